package com.evranex.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;
import android.content.Context;

/**
 * The THP database: the metered-paywall row and the signed-in user's profile.
 */
@Database(entities = {MPTable.class, UserProfileTable.class}, version = 1, exportSchema = false)
@TypeConverters(Converters.class)
public abstract class THPDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "thp_database";

    private static THPDatabase sInstance;
    private static Context sContext;

    public abstract MPTableDao mpTableDao();

    public abstract UserProfileDao userProfileDao();

    public static synchronized THPDatabase getInstance(Context context) {
        // One database per application.
        if (sInstance == null || sContext != context.getApplicationContext()) {
            sContext = context.getApplicationContext();
            sInstance = Room.databaseBuilder(context.getApplicationContext(), THPDatabase.class, DATABASE_NAME)
                    .build();
        }
        return sInstance;
    }
}
