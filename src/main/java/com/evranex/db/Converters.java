package com.evranex.db;

import android.arch.persistence.room.TypeConverter;

import com.evranex.model.UserProfile;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashSet;
import java.util.Set;

/**
 * Stores the THP database's non-SQL column types as JSON text.
 */
public class Converters {

    private static final Gson sGson = new Gson();

    @TypeConverter
    public static String setToString(Set set) {
        return set == null ? null : sGson.toJson(set);
    }

    @TypeConverter
    public static Set stringToSet(String value) {
        return value == null ? null : sGson.<Set<String>>fromJson(value, new TypeToken<HashSet<String>>() {
        }.getType());
    }

    @TypeConverter
    public static String userProfileToString(UserProfile userProfile) {
        return userProfile == null ? null : sGson.toJson(userProfile);
    }

    @TypeConverter
    public static UserProfile stringToUserProfile(String value) {
        return value == null ? null : sGson.fromJson(value, UserProfile.class);
    }
}
