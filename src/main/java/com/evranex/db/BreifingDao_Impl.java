/*
 * Saves, clears and loads BreifingTable rows through Room. Each row holds an id, three RecoBean
 * lists stored as text via Converters, and three time strings. The insert and the delete-all each
 * run inside a transaction that commits only when setTransactionSuccessful is reached. The delete
 * statement is taken from a shared pool and handed back around that transaction. The read runs an
 * unfiltered SELECT and builds at most one object from its first row.
 */
package com.evranex.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.evranex.model.RecoBean;

import java.util.List;

@SuppressWarnings("unchecked")
public class BreifingDao_Impl implements BreifingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBreifingTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BreifingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBreifingTable = new EntityInsertionAdapter<BreifingTable>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an id of 0 is inserted as NULL while an id
        // of 5 is inserted as 5. INSERT OR ABORT makes any constraint clash throw instead of
        // replacing a row.
        return "INSERT OR ABORT INTO `BreifingTable`(`id`,`morning`,`noon`,`evening`,`morningTime`,`noonTime`,`eveningTime`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BreifingTable value) {
        // The id is bound directly with bindLong and has no null branch, unlike the six columns
        // after it.
        stmt.bindLong(1, value.getId());
        final String _tmp;
        // Each list is converted to a string first, and when the converter returns null the column
        // is bound as SQL NULL.
        _tmp = Converters.beanListToString(value.getMorning());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.beanListToString(value.getNoon());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.beanListToString(value.getEvening());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        if (value.getMorningTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMorningTime());
        }
        if (value.getNoonTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNoonTime());
        }
        if (value.getEveningTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEveningTime());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BreifingTable";
        return _query;
      }
    };
  }

  @Override
  public void insertBreifing(BreifingTable breifintTable) {
    __db.beginTransaction();
    try {
      // If the insert aborts on a constraint clash, the exception skips setTransactionSuccessful,
      // and endTransaction rolls the write back before the exception propagates.
      __insertionAdapterOfBreifingTable.insert(breifintTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public BreifingTable getBreifingTable() {
    final String _sql = "SELECT * FROM BreifingTable";
    // The query takes no bound arguments because it has no placeholders and no WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // All seven column indexes are looked up before any row is read, so a missing column throws
      // before anything is mapped.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMorning = _cursor.getColumnIndexOrThrow("morning");
      final int _cursorIndexOfNoon = _cursor.getColumnIndexOrThrow("noon");
      final int _cursorIndexOfEvening = _cursor.getColumnIndexOrThrow("evening");
      final int _cursorIndexOfMorningTime = _cursor.getColumnIndexOrThrow("morningTime");
      final int _cursorIndexOfNoonTime = _cursor.getColumnIndexOrThrow("noonTime");
      final int _cursorIndexOfEveningTime = _cursor.getColumnIndexOrThrow("eveningTime");
      final BreifingTable _result;
      // Only the first row is mapped; an empty table returns null and any further rows are
      // skipped.
      if(_cursor.moveToFirst()) {
        _result = new BreifingTable();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        final List<RecoBean> _tmpMorning;
        // Each list column goes back through stringToBeanList, the reverse of the conversion used
        // on insert.
        _tmpMorning = Converters.stringToBeanList(_cursor.getString(_cursorIndexOfMorning));
        _result.setMorning(_tmpMorning);
        final List<RecoBean> _tmpNoon;
        _tmpNoon = Converters.stringToBeanList(_cursor.getString(_cursorIndexOfNoon));
        _result.setNoon(_tmpNoon);
        final List<RecoBean> _tmpEvening;
        _tmpEvening = Converters.stringToBeanList(_cursor.getString(_cursorIndexOfEvening));
        _result.setEvening(_tmpEvening);
        final String _tmpMorningTime;
        _tmpMorningTime = _cursor.getString(_cursorIndexOfMorningTime);
        _result.setMorningTime(_tmpMorningTime);
        final String _tmpNoonTime;
        _tmpNoonTime = _cursor.getString(_cursorIndexOfNoonTime);
        _result.setNoonTime(_tmpNoonTime);
        final String _tmpEveningTime;
        _tmpEveningTime = _cursor.getString(_cursorIndexOfEveningTime);
        _result.setEveningTime(_tmpEveningTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, which still happens when a
      // conversion throws.
      _cursor.close();
      _statement.release();
    }
  }
}
