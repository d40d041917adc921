/*
 * Stores and reads one MPTable record in SQLite through Room. Two adapters bind every MPTable
 * field to the 25 columns, one for insert and one for update, and a shared statement empties the
 * table. Each read runs its own SELECT and maps only the first row of the cursor, so the table is
 * treated as holding a single row; none of the queries has a WHERE clause. Writes run inside a
 * transaction that commits only if the statement returns, and reads release their cursor and
 * pooled query in finally. getArticleIdsFlowable is the only read that re-runs its query whenever
 * MPTable changes.
 */
package com.evranex.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import io.reactivex.Flowable;

import java.util.Set;
import java.util.concurrent.Callable;

/**
 * The adapter fields use raw types and two methods return a raw Set, which would otherwise raise
 * unchecked warnings.
 */
@SuppressWarnings({
        "unchecked",
        "deprecation"
})
public class MPTableDao_Impl implements MPTableDao {
    // Every adapter and query runs against this database, and it also owns the transactions opened
    // by the write methods.
    private final RoomDatabase __db;
    // Built once and reused by insertMpTableData; binds an MPTable to the INSERT statement.
    private final EntityInsertionAdapter __insertionAdapterOfMPTable;
    // Used by updateMPTable; binds an MPTable to the UPDATE statement, whose WHERE clause matches
    // the row's id.
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfMPTable;
    // Pooled DELETE statement, which deleteAll must acquire and release around each use.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Wires the three write helpers to the given database, which every read query below also uses.
    public MPTableDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMPTable = new EntityInsertionAdapter<MPTable>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes bind indexes 1 to 25 in bind below. nullif(?, 0)
                // turns an id of 0 into NULL, so an MPTable still holding id 0 leaves the choice
                // of id to SQLite when id is the integer primary key. A nonzero id is inserted as
                // given, and OR ABORT makes a duplicate fail the statement.
                return "INSERT OR ABORT INTO `MPTable`(`id`,`cycleUniqueId`,`cycleName`,`networkCurrentTimeInMilli`,`allowedTimeInSecs`,`expiryTimeInMillis`,`startTimeInMillis`,`allowedArticleCounts`,`isMpFeatureEnabled`,`isTaboolaNeeded`,`isMpBannerNeeded`,`mpBannerMsg`,`showFullAccessBtn`,`fullAccessBtnName`,`showSignInBtn`,`signInBtnName`,`signInBtnNameBoldWord`,`showSignUpBtn`,`signUpBtnName`,`signUpBtnNameBoldWord`,`nonSignInBlockerTitle`,`nonSignInBlockerDescription`,`expiredUserBlockerTitle`,`expiredUserBlockerDescription`,`readArticleIds`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MPTable value) {
                // Index 1 is the value nullif checks: a getId() of 0 is stored as NULL, while 7
                // stays 7.
                stmt.bindLong(1, value.getId());
                // Each nullable String goes through bindNull when it is null, because bindString
                // does not accept a null value.
                if (value.getCycleUniqueId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCycleUniqueId());
                }
                if (value.getCycleName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCycleName());
                }
                // Times and counts are bound straight as longs, with no null branch.
                stmt.bindLong(4, value.getNetworkCurrentTimeInMilli());
                stmt.bindLong(5, value.getAllowedTimeInSecs());
                stmt.bindLong(6, value.getExpiryTimeInMillis());
                stmt.bindLong(7, value.getStartTimeInMillis());
                stmt.bindLong(8, value.getAllowedArticleCounts());
                final int _tmp;
                // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for
                // false; getMPTable reverses this.
                _tmp = value.isMpFeatureEnabled() ? 1 : 0;
                stmt.bindLong(9, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isTaboolaNeeded() ? 1 : 0;
                stmt.bindLong(10, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isMpBannerNeeded() ? 1 : 0;
                stmt.bindLong(11, _tmp_2);
                if (value.getMpBannerMsg() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getMpBannerMsg());
                }
                final int _tmp_3;
                _tmp_3 = value.isShowFullAccessBtn() ? 1 : 0;
                stmt.bindLong(13, _tmp_3);
                if (value.getFullAccessBtnName() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getFullAccessBtnName());
                }
                final int _tmp_4;
                _tmp_4 = value.isShowSignInBtn() ? 1 : 0;
                stmt.bindLong(15, _tmp_4);
                if (value.getSignInBtnName() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getSignInBtnName());
                }
                if (value.getSignInBtnNameBoldWord() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getSignInBtnNameBoldWord());
                }
                final int _tmp_5;
                _tmp_5 = value.isShowSignUpBtn() ? 1 : 0;
                stmt.bindLong(18, _tmp_5);
                if (value.getSignUpBtnName() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getSignUpBtnName());
                }
                if (value.getSignUpBtnNameBoldWord() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getSignUpBtnNameBoldWord());
                }
                if (value.getNonSignInBlockerTitle() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getNonSignInBlockerTitle());
                }
                if (value.getNonSignInBlockerDescription() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getNonSignInBlockerDescription());
                }
                if (value.getExpiredUserBlockerTitle() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getExpiredUserBlockerTitle());
                }
                if (value.getExpiredUserBlockerDescription() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getExpiredUserBlockerDescription());
                }
                final String _tmp_6;
                // The set of read article ids is stored as one text column through
                // Converters.setToString. A null result is bound as NULL, and all reads pass the
                // column back through Converters.stringToSet.
                _tmp_6 = com.evranex.db.Converters.setToString(value.getReadArticleIds());
                if (_tmp_6 == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, _tmp_6);
                }
            }
        };
        // Serves updateMPTable: handle() binds one entity and runs the UPDATE.
        this.__updateAdapterOfMPTable = new EntityDeletionOrUpdateAdapter<MPTable>(__db) {
            @Override
            public String createQuery() {
                // Sets all 25 columns, id included, on the row whose id equals parameter 26. OR
                // REPLACE means a new value that clashes with a unique constraint deletes the
                // clashing row instead of failing. If no row has that id, nothing changes.
                return "UPDATE OR REPLACE `MPTable` SET `id` = ?,`cycleUniqueId` = ?,`cycleName` = ?,`networkCurrentTimeInMilli` = ?,`allowedTimeInSecs` = ?,`expiryTimeInMillis` = ?,`startTimeInMillis` = ?,`allowedArticleCounts` = ?,`isMpFeatureEnabled` = ?,`isTaboolaNeeded` = ?,`isMpBannerNeeded` = ?,`mpBannerMsg` = ?,`showFullAccessBtn` = ?,`fullAccessBtnName` = ?,`showSignInBtn` = ?,`signInBtnName` = ?,`signInBtnNameBoldWord` = ?,`showSignUpBtn` = ?,`signUpBtnName` = ?,`signUpBtnNameBoldWord` = ?,`nonSignInBlockerTitle` = ?,`nonSignInBlockerDescription` = ?,`expiredUserBlockerTitle` = ?,`expiredUserBlockerDescription` = ?,`readArticleIds` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MPTable value) {
                // Indexes 1 to 25 follow the SET list in the same order as the insert binding, so
                // both bind methods must change together when a column is added.
                stmt.bindLong(1, value.getId());
                if (value.getCycleUniqueId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCycleUniqueId());
                }
                if (value.getCycleName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCycleName());
                }
                stmt.bindLong(4, value.getNetworkCurrentTimeInMilli());
                stmt.bindLong(5, value.getAllowedTimeInSecs());
                stmt.bindLong(6, value.getExpiryTimeInMillis());
                stmt.bindLong(7, value.getStartTimeInMillis());
                stmt.bindLong(8, value.getAllowedArticleCounts());
                final int _tmp;
                _tmp = value.isMpFeatureEnabled() ? 1 : 0;
                stmt.bindLong(9, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isTaboolaNeeded() ? 1 : 0;
                stmt.bindLong(10, _tmp_1);
                final int _tmp_2;
                _tmp_2 = value.isMpBannerNeeded() ? 1 : 0;
                stmt.bindLong(11, _tmp_2);
                if (value.getMpBannerMsg() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getMpBannerMsg());
                }
                final int _tmp_3;
                _tmp_3 = value.isShowFullAccessBtn() ? 1 : 0;
                stmt.bindLong(13, _tmp_3);
                if (value.getFullAccessBtnName() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getFullAccessBtnName());
                }
                final int _tmp_4;
                _tmp_4 = value.isShowSignInBtn() ? 1 : 0;
                stmt.bindLong(15, _tmp_4);
                if (value.getSignInBtnName() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getSignInBtnName());
                }
                if (value.getSignInBtnNameBoldWord() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getSignInBtnNameBoldWord());
                }
                final int _tmp_5;
                _tmp_5 = value.isShowSignUpBtn() ? 1 : 0;
                stmt.bindLong(18, _tmp_5);
                if (value.getSignUpBtnName() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getSignUpBtnName());
                }
                if (value.getSignUpBtnNameBoldWord() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getSignUpBtnNameBoldWord());
                }
                if (value.getNonSignInBlockerTitle() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getNonSignInBlockerTitle());
                }
                if (value.getNonSignInBlockerDescription() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getNonSignInBlockerDescription());
                }
                if (value.getExpiredUserBlockerTitle() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getExpiredUserBlockerTitle());
                }
                if (value.getExpiredUserBlockerDescription() == null) {
                    stmt.bindNull(24);
                } else {
                    stmt.bindString(24, value.getExpiredUserBlockerDescription());
                }
                final String _tmp_6;
                _tmp_6 = com.evranex.db.Converters.setToString(value.getReadArticleIds());
                if (_tmp_6 == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, _tmp_6);
                }
                // Parameter 26 is the WHERE key. It takes the same getId() value as parameter 1,
                // so the row keeps its id.
                stmt.bindLong(26, value.getId());
            }
        };
        // Lets deleteAll reuse one compiled DELETE across calls instead of preparing it each time.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM MPTable";
            }
        };
    }

    @Override
    public void insertMpTableData(MPTable mpTable) {
        // The insert runs in its own transaction. If insert throws, setTransactionSuccessful is
        // skipped, endTransaction rolls the row back, and the exception reaches the caller.
        __db.beginTransaction();
        try {
            __insertionAdapterOfMPTable.insert(mpTable);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateMPTable(MPTable mpTable) {
        __db.beginTransaction();
        try {
            // handle() counts the rows it changed, but this method does not return that count, so
            // the caller cannot tell whether any row had that id.
            __updateAdapterOfMPTable.handle(mpTable);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // Acquired before the transaction and released in finally after endTransaction, so the
        // statement is handed back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    // Returns null when the table is empty; if there are several rows, only the first one the
    // cursor yields is mapped.
    @Override
    public MPTable getMPTable() {
        final String _sql = "SELECT * from MPTable";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Columns are looked up by name rather than by position, so SELECT * works whatever
            // the table's column order is. A missing column throws before any row is read.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCycleUniqueId = _cursor.getColumnIndexOrThrow("cycleUniqueId");
            final int _cursorIndexOfCycleName = _cursor.getColumnIndexOrThrow("cycleName");
            final int _cursorIndexOfNetworkCurrentTimeInMilli = _cursor.getColumnIndexOrThrow("networkCurrentTimeInMilli");
            final int _cursorIndexOfAllowedTimeInSecs = _cursor.getColumnIndexOrThrow("allowedTimeInSecs");
            final int _cursorIndexOfExpiryTimeInMillis = _cursor.getColumnIndexOrThrow("expiryTimeInMillis");
            final int _cursorIndexOfStartTimeInMillis = _cursor.getColumnIndexOrThrow("startTimeInMillis");
            final int _cursorIndexOfAllowedArticleCounts = _cursor.getColumnIndexOrThrow("allowedArticleCounts");
            final int _cursorIndexOfIsMpFeatureEnabled = _cursor.getColumnIndexOrThrow("isMpFeatureEnabled");
            final int _cursorIndexOfIsTaboolaNeeded = _cursor.getColumnIndexOrThrow("isTaboolaNeeded");
            final int _cursorIndexOfIsMpBannerNeeded = _cursor.getColumnIndexOrThrow("isMpBannerNeeded");
            final int _cursorIndexOfMpBannerMsg = _cursor.getColumnIndexOrThrow("mpBannerMsg");
            final int _cursorIndexOfShowFullAccessBtn = _cursor.getColumnIndexOrThrow("showFullAccessBtn");
            final int _cursorIndexOfFullAccessBtnName = _cursor.getColumnIndexOrThrow("fullAccessBtnName");
            final int _cursorIndexOfShowSignInBtn = _cursor.getColumnIndexOrThrow("showSignInBtn");
            final int _cursorIndexOfSignInBtnName = _cursor.getColumnIndexOrThrow("signInBtnName");
            final int _cursorIndexOfSignInBtnNameBoldWord = _cursor.getColumnIndexOrThrow("signInBtnNameBoldWord");
            final int _cursorIndexOfShowSignUpBtn = _cursor.getColumnIndexOrThrow("showSignUpBtn");
            final int _cursorIndexOfSignUpBtnName = _cursor.getColumnIndexOrThrow("signUpBtnName");
            final int _cursorIndexOfSignUpBtnNameBoldWord = _cursor.getColumnIndexOrThrow("signUpBtnNameBoldWord");
            final int _cursorIndexOfNonSignInBlockerTitle = _cursor.getColumnIndexOrThrow("nonSignInBlockerTitle");
            final int _cursorIndexOfNonSignInBlockerDescription = _cursor.getColumnIndexOrThrow("nonSignInBlockerDescription");
            final int _cursorIndexOfExpiredUserBlockerTitle = _cursor.getColumnIndexOrThrow("expiredUserBlockerTitle");
            final int _cursorIndexOfExpiredUserBlockerDescription = _cursor.getColumnIndexOrThrow("expiredUserBlockerDescription");
            final int _cursorIndexOfReadArticleIds = _cursor.getColumnIndexOrThrow("readArticleIds");
            final MPTable _result;
            // moveToFirst is false only for an empty result, which takes the null branch below.
            if (_cursor.moveToFirst()) {
                _result = new MPTable();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setCycleUniqueId(_cursor.getString(_cursorIndexOfCycleUniqueId));
                _result.setCycleName(_cursor.getString(_cursorIndexOfCycleName));
                _result.setNetworkCurrentTimeInMilli(_cursor.getLong(_cursorIndexOfNetworkCurrentTimeInMilli));
                _result.setAllowedTimeInSecs(_cursor.getLong(_cursorIndexOfAllowedTimeInSecs));
                _result.setExpiryTimeInMillis(_cursor.getLong(_cursorIndexOfExpiryTimeInMillis));
                _result.setStartTimeInMillis(_cursor.getLong(_cursorIndexOfStartTimeInMillis));
                _result.setAllowedArticleCounts(_cursor.getInt(_cursorIndexOfAllowedArticleCounts));
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsMpFeatureEnabled);
                // Any nonzero value reads as true, which matches the 1 or 0 that the insert and
                // update adapters write.
                _result.setMpFeatureEnabled(_tmp != 0);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsTaboolaNeeded);
                _result.setTaboolaNeeded(_tmp_1 != 0);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsMpBannerNeeded);
                _result.setMpBannerNeeded(_tmp_2 != 0);
                _result.setMpBannerMsg(_cursor.getString(_cursorIndexOfMpBannerMsg));
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfShowFullAccessBtn);
                _result.setShowFullAccessBtn(_tmp_3 != 0);
                _result.setFullAccessBtnName(_cursor.getString(_cursorIndexOfFullAccessBtnName));
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfShowSignInBtn);
                _result.setShowSignInBtn(_tmp_4 != 0);
                _result.setSignInBtnName(_cursor.getString(_cursorIndexOfSignInBtnName));
                _result.setSignInBtnNameBoldWord(_cursor.getString(_cursorIndexOfSignInBtnNameBoldWord));
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfShowSignUpBtn);
                _result.setShowSignUpBtn(_tmp_5 != 0);
                _result.setSignUpBtnName(_cursor.getString(_cursorIndexOfSignUpBtnName));
                _result.setSignUpBtnNameBoldWord(_cursor.getString(_cursorIndexOfSignUpBtnNameBoldWord));
                _result.setNonSignInBlockerTitle(_cursor.getString(_cursorIndexOfNonSignInBlockerTitle));
                _result.setNonSignInBlockerDescription(_cursor.getString(_cursorIndexOfNonSignInBlockerDescription));
                _result.setExpiredUserBlockerTitle(_cursor.getString(_cursorIndexOfExpiredUserBlockerTitle));
                _result.setExpiredUserBlockerDescription(_cursor.getString(_cursorIndexOfExpiredUserBlockerDescription));
                final String _tmp_6;
                _tmp_6 = _cursor.getString(_cursorIndexOfReadArticleIds);
                // A NULL column still goes through Converters.stringToSet, so that converter
                // decides what an absent set becomes.
                _result.setReadArticleIds(com.evranex.db.Converters.stringToSet(_tmp_6));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Both are released even when a getter throws. The RoomSQLiteQuery returns to a shared
            // pool and must not be used after release.
            _cursor.close();
            _statement.release();
        }
    }

    // Unlike getArticleIds, this emits again after every write Room reports for MPTable, running
    // the same query each time.
    @Override
    public Flowable<Set> getArticleIdsFlowable() {
        final String _sql = "SELECT readArticleIds from MPTable";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table-name array tells RxRoom which invalidations re-run call(). The statement
        // acquired above is reused by every run, which is why call() closes only the cursor.
        return RxRoom.createFlowable(__db, new String[]{"MPTable"}, new Callable<Set>() {
            @Override
            public Set call() throws Exception {
                final Cursor _cursor = __db.query(_statement);
                try {
                    final Set _result;
                    // With an empty table, call() returns null; RxJava streams cannot carry null,
                    // so that run produces no item for subscribers.
                    if (_cursor.moveToFirst()) {
                        final String _tmp;
                        _tmp = _cursor.getString(0);
                        _result = com.evranex.db.Converters.stringToSet(_tmp);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Reads one column of the first row. It returns null both for an empty table and for a stored
    // NULL message.
    @Override
    public String getMpBannerMsg() {
        final String _sql = "SELECT mpBannerMsg from MPTable";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getString(0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns 0 when the table is empty, so a caller cannot tell a missing row from a stored count
    // of 0.
    @Override
    public int getAllowedArticleCounts() {
        final String _sql = "SELECT allowedArticleCounts from MPTable";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Reads allowedTimeInSecs, the column bound at index 5 on write; an empty table gives 0.
    @Override
    public int getAllowedArticleTimesInSecs() {
        final String _sql = "SELECT allowedTimeInSecs from MPTable";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns null both for an empty table and for a NULL cycleName.
    @Override
    public String getCycleName() {
        final String _sql = "SELECT cycleName from MPTable";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getString(0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns false when the table is empty, so a missing row reads the same as a disabled
    // feature.
    @Override
    public boolean isMpFeatureEnabled() {
        final String _sql = "SELECT isMpFeatureEnabled from MPTable";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final boolean _result;
            if (_cursor.moveToFirst()) {
                int _tmp;
                _tmp = _cursor.getInt(0);
                // Same rule as in getMPTable: any nonzero value stored in the column counts as
                // enabled.
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // One-shot read of the query the Flowable watches; returns null when the table is empty.
    @Override
    public Set getArticleIds() {
        final String _sql = "SELECT readArticleIds from MPTable";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final Set _result;
            if (_cursor.moveToFirst()) {
                final String _tmp;
                _tmp = _cursor.getString(0);
                _result = com.evranex.db.Converters.stringToSet(_tmp);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Start time bound at index 7; returns 0 when there is no row.
    @Override
    public long getStartTimeInMillis() {
        final String _sql = "SELECT startTimeInMillis from MPTable";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final long _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Expiry time bound at index 6. It returns 0 when there is no row, which is also what a stored
    // 0 returns.
    @Override
    public long getExpiryTimeInMillis() {
        final String _sql = "SELECT expiryTimeInMillis from MPTable";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final long _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getLong(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
