/*
 * Stores and reads BookmarkTable rows through Room, each row holding an aid string and a RecoBean
 * kept as text via Converters. The constructor builds one insertion adapter and three shared
 * statements, all on the same database. Every write runs its single statement inside a
 * transaction, so a thrown exception ends it without the success mark and nothing is committed.
 * Shared statements are acquired before each call and released in finally. Reads build a fresh
 * query, map each cursor row back through Converters, and close the cursor before returning.
 */
package com.evranex.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.evranex.model.RecoBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class BookmarkTableDao_Impl implements BookmarkTableDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBookmarkTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBookmarkArticle;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBookmark;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BookmarkTableDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE removes a clashing row and writes this one, so inserting twice with the
    // same key keeps the later bean instead of failing.
    this.__insertionAdapterOfBookmarkTable = new EntityInsertionAdapter<BookmarkTable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `BookmarkTable`(`aid`,`bean`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookmarkTable value) {
        // A null aid, or a bean the converter turns into null, is bound as SQL NULL instead of
        // being passed to bindString.
        if (value.getAid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAid());
        }
        final String _tmp;
        _tmp = Converters.recobeanToString(value.getBean());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteBookmarkArticle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BookmarkTable WHERE aid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBookmark = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE BookmarkTable SET bean = ? WHERE aid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BookmarkTable";
        return _query;
      }
    };
  }

  @Override
  public void insertBookmark(BookmarkTable arg) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookmarkTable.insert(arg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteBookmarkArticle(String aid) {
    // The statement is acquired before beginTransaction and released after endTransaction, so it
    // stays out of other callers' hands for the whole call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBookmarkArticle.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null aid binds NULL, and "aid = NULL" is never true in SQL, so a null argument deletes
      // nothing and the method returns 0.
      if (aid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, aid);
      }
      // The result is the number of rows removed, for example 1 when a bookmark with that aid
      // existed and 0 when none did.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBookmarkArticle.release(_stmt);
    }
  }

  @Override
  public int updateBookmark(String aid, RecoBean bean) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBookmark.acquire();
    __db.beginTransaction();
    try {
      // Placeholders are numbered from 1 in the order they appear, so the bean goes to index 1
      // (SET bean = ?) and the aid to index 2 (WHERE aid = ?); swapping them would write the aid
      // into bean.
      int _argIndex = 1;
      final String _tmp;
      _tmp = Converters.recobeanToString(bean);
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _tmp);
      }
      _argIndex = 2;
      if (aid == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, aid);
      }
      // The count is 0 when no row has this aid, so an update never creates a missing bookmark.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBookmark.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The deleted-row count is ignored, so this method reports nothing to its caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<BookmarkTable> getAllBookmark() {
    final String _sql = "SELECT * FROM BookmarkTable";
    // The second argument is the number of bound parameters, zero here because the query has no
    // placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws if a column is absent, and the finally block still closes the
      // cursor.
      final int _cursorIndexOfAid = _cursor.getColumnIndexOrThrow("aid");
      final int _cursorIndexOfBean = _cursor.getColumnIndexOrThrow("bean");
      // The list is presized to the row count, and an empty table yields an empty list, not null.
      final List<BookmarkTable> _result = new ArrayList<BookmarkTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookmarkTable _item;
        final String _tmpAid;
        _tmpAid = _cursor.getString(_cursorIndexOfAid);
        final RecoBean _tmpBean;
        _tmpBean = Converters.stringToRecobean(_cursor.getString(_cursorIndexOfBean));
        _item = new BookmarkTable(_tmpAid,_tmpBean);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BookmarkTable getBookmarkArticle(String aid) {
    final String _sql = "SELECT * FROM BookmarkTable WHERE aid = ?";
    // A null aid binds NULL, which no row matches, so the method then returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (aid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, aid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAid = _cursor.getColumnIndexOrThrow("aid");
      final int _cursorIndexOfBean = _cursor.getColumnIndexOrThrow("bean");
      final BookmarkTable _result;
      // Only the first matching row is read; any other rows with the same aid are ignored, and
      // with no match the result is null.
      if(_cursor.moveToFirst()) {
        final String _tmpAid;
        _tmpAid = _cursor.getString(_cursorIndexOfAid);
        final RecoBean _tmpBean;
        _tmpBean = Converters.stringToRecobean(_cursor.getString(_cursorIndexOfBean));
        _result = new BookmarkTable(_tmpAid,_tmpBean);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the same WHERE aid = ? query as getBookmarkArticle but returns every matching row, with
   * an empty list when none match or aid is null.
   */
  @Override
  public List<BookmarkTable> getBookmarkArticles(String aid) {
    final String _sql = "SELECT * FROM BookmarkTable WHERE aid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (aid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, aid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAid = _cursor.getColumnIndexOrThrow("aid");
      final int _cursorIndexOfBean = _cursor.getColumnIndexOrThrow("bean");
      final List<BookmarkTable> _result = new ArrayList<BookmarkTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookmarkTable _item;
        final String _tmpAid;
        _tmpAid = _cursor.getString(_cursorIndexOfAid);
        final RecoBean _tmpBean;
        _tmpBean = Converters.stringToRecobean(_cursor.getString(_cursorIndexOfBean));
        _item = new BookmarkTable(_tmpAid,_tmpBean);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
