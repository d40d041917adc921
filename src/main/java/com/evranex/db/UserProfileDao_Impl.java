package com.evranex.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.evranex.model.UserProfile;

/**
 * Reads and writes UserProfileTable through Room.
 */
@SuppressWarnings({
        "unchecked",
        "deprecation"
})
public class UserProfileDao_Impl implements UserProfileDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfUserProfileTable;
    private final SharedSQLiteStatement __preparedStmtOfUpdateUserProfile;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public UserProfileDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserProfileTable = new EntityInsertionAdapter<UserProfileTable>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `UserProfileTable`(`userId`,`userProfile`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserProfileTable value) {
                if (value.getUserId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUserId());
                }
                final String _tmp;
                _tmp = com.evranex.db.Converters.userProfileToString(value.getUserProfile());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
            }
        };
        this.__preparedStmtOfUpdateUserProfile = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE UserProfileTable SET userProfile = ? WHERE userId = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM UserProfileTable";
            }
        };
    }

    @Override
    public void insertUserProfile(UserProfileTable userProfile) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfUserProfileTable.insert(userProfile);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updateUserProfile(String userId, UserProfile userProfile) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserProfile.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            final String _tmp;
            _tmp = com.evranex.db.Converters.userProfileToString(userProfile);
            if (_tmp == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _tmp);
            }
            _argIndex = 2;
            if (userId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, userId);
            }
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateUserProfile.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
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

    @Override
    public UserProfileTable getUserProfileTable() {
        final String _sql = "SELECT * FROM UserProfileTable";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfUserProfile = _cursor.getColumnIndexOrThrow("userProfile");
            final UserProfileTable _result;
            if (_cursor.moveToFirst()) {
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final UserProfile _tmpUserProfile;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfUserProfile);
                _tmpUserProfile = com.evranex.db.Converters.stringToUserProfile(_tmp);
                _result = new UserProfileTable(_tmpUserId, _tmpUserProfile);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
