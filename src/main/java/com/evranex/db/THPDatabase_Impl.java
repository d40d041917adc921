package com.evranex.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Opens the THP database for Room: creates its tables, checks them after a migration and hands
 * out the DAOs.
 */
@SuppressWarnings("unchecked")
public class THPDatabase_Impl extends THPDatabase {
    private volatile MPTableDao _mPTableDao;

    private volatile UserProfileDao _userProfileDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MPTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cycleUniqueId` TEXT, `cycleName` TEXT, `networkCurrentTimeInMilli` INTEGER NOT NULL, `allowedTimeInSecs` INTEGER NOT NULL, `expiryTimeInMillis` INTEGER NOT NULL, `startTimeInMillis` INTEGER NOT NULL, `allowedArticleCounts` INTEGER NOT NULL, `isMpFeatureEnabled` INTEGER NOT NULL, `isTaboolaNeeded` INTEGER NOT NULL, `isMpBannerNeeded` INTEGER NOT NULL, `mpBannerMsg` TEXT, `showFullAccessBtn` INTEGER NOT NULL, `fullAccessBtnName` TEXT, `showSignInBtn` INTEGER NOT NULL, `signInBtnName` TEXT, `signInBtnNameBoldWord` TEXT, `showSignUpBtn` INTEGER NOT NULL, `signUpBtnName` TEXT, `signUpBtnNameBoldWord` TEXT, `nonSignInBlockerTitle` TEXT, `nonSignInBlockerDescription` TEXT, `expiredUserBlockerTitle` TEXT, `expiredUserBlockerDescription` TEXT, `readArticleIds` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `UserProfileTable` (`userId` TEXT NOT NULL, `userProfile` TEXT, PRIMARY KEY(`userId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"850155d6fb65fe4f10fdcec9d391c446\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `MPTable`");
                _db.execSQL("DROP TABLE IF EXISTS `UserProfileTable`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsMPTable = new HashMap<String, TableInfo.Column>(25);
                _columnsMPTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsMPTable.put("cycleUniqueId", new TableInfo.Column("cycleUniqueId", "TEXT", false, 0));
                _columnsMPTable.put("cycleName", new TableInfo.Column("cycleName", "TEXT", false, 0));
                _columnsMPTable.put("networkCurrentTimeInMilli", new TableInfo.Column("networkCurrentTimeInMilli", "INTEGER", true, 0));
                _columnsMPTable.put("allowedTimeInSecs", new TableInfo.Column("allowedTimeInSecs", "INTEGER", true, 0));
                _columnsMPTable.put("expiryTimeInMillis", new TableInfo.Column("expiryTimeInMillis", "INTEGER", true, 0));
                _columnsMPTable.put("startTimeInMillis", new TableInfo.Column("startTimeInMillis", "INTEGER", true, 0));
                _columnsMPTable.put("allowedArticleCounts", new TableInfo.Column("allowedArticleCounts", "INTEGER", true, 0));
                _columnsMPTable.put("isMpFeatureEnabled", new TableInfo.Column("isMpFeatureEnabled", "INTEGER", true, 0));
                _columnsMPTable.put("isTaboolaNeeded", new TableInfo.Column("isTaboolaNeeded", "INTEGER", true, 0));
                _columnsMPTable.put("isMpBannerNeeded", new TableInfo.Column("isMpBannerNeeded", "INTEGER", true, 0));
                _columnsMPTable.put("mpBannerMsg", new TableInfo.Column("mpBannerMsg", "TEXT", false, 0));
                _columnsMPTable.put("showFullAccessBtn", new TableInfo.Column("showFullAccessBtn", "INTEGER", true, 0));
                _columnsMPTable.put("fullAccessBtnName", new TableInfo.Column("fullAccessBtnName", "TEXT", false, 0));
                _columnsMPTable.put("showSignInBtn", new TableInfo.Column("showSignInBtn", "INTEGER", true, 0));
                _columnsMPTable.put("signInBtnName", new TableInfo.Column("signInBtnName", "TEXT", false, 0));
                _columnsMPTable.put("signInBtnNameBoldWord", new TableInfo.Column("signInBtnNameBoldWord", "TEXT", false, 0));
                _columnsMPTable.put("showSignUpBtn", new TableInfo.Column("showSignUpBtn", "INTEGER", true, 0));
                _columnsMPTable.put("signUpBtnName", new TableInfo.Column("signUpBtnName", "TEXT", false, 0));
                _columnsMPTable.put("signUpBtnNameBoldWord", new TableInfo.Column("signUpBtnNameBoldWord", "TEXT", false, 0));
                _columnsMPTable.put("nonSignInBlockerTitle", new TableInfo.Column("nonSignInBlockerTitle", "TEXT", false, 0));
                _columnsMPTable.put("nonSignInBlockerDescription", new TableInfo.Column("nonSignInBlockerDescription", "TEXT", false, 0));
                _columnsMPTable.put("expiredUserBlockerTitle", new TableInfo.Column("expiredUserBlockerTitle", "TEXT", false, 0));
                _columnsMPTable.put("expiredUserBlockerDescription", new TableInfo.Column("expiredUserBlockerDescription", "TEXT", false, 0));
                _columnsMPTable.put("readArticleIds", new TableInfo.Column("readArticleIds", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMPTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMPTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMPTable = new TableInfo("MPTable", _columnsMPTable, _foreignKeysMPTable, _indicesMPTable);
                final TableInfo _existingMPTable = TableInfo.read(_db, "MPTable");
                if (! _infoMPTable.equals(_existingMPTable)) {
                    throw new IllegalStateException("Migration didn't properly handle MPTable(com.evranex.db.MPTable).\n"
                            + " Expected:\n" + _infoMPTable + "\n"
                            + " Found:\n" + _existingMPTable);
                }
                final HashMap<String, TableInfo.Column> _columnsUserProfileTable = new HashMap<String, TableInfo.Column>(2);
                _columnsUserProfileTable.put("userId", new TableInfo.Column("userId", "TEXT", true, 1));
                _columnsUserProfileTable.put("userProfile", new TableInfo.Column("userProfile", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfileTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserProfileTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserProfileTable = new TableInfo("UserProfileTable", _columnsUserProfileTable, _foreignKeysUserProfileTable, _indicesUserProfileTable);
                final TableInfo _existingUserProfileTable = TableInfo.read(_db, "UserProfileTable");
                if (! _infoUserProfileTable.equals(_existingUserProfileTable)) {
                    throw new IllegalStateException("Migration didn't properly handle UserProfileTable(com.evranex.db.UserProfileTable).\n"
                            + " Expected:\n" + _infoUserProfileTable + "\n"
                            + " Found:\n" + _existingUserProfileTable);
                }
            }
        }, "850155d6fb65fe4f10fdcec9d391c446", "850155d6fb65fe4f10fdcec9d391c446");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "MPTable", "UserProfileTable");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `MPTable`");
            _db.execSQL("DELETE FROM `UserProfileTable`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public MPTableDao mpTableDao() {
        if (_mPTableDao != null) {
            return _mPTableDao;
        } else {
            synchronized (this) {
                if (_mPTableDao == null) {
                    _mPTableDao = new MPTableDao_Impl(this);
                }
                return _mPTableDao;
            }
        }
    }

    @Override
    public UserProfileDao userProfileDao() {
        if (_userProfileDao != null) {
            return _userProfileDao;
        } else {
            synchronized (this) {
                if (_userProfileDao == null) {
                    _userProfileDao = new UserProfileDao_Impl(this);
                }
                return _userProfileDao;
            }
        }
    }
}
