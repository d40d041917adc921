package com.evranex.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.evranex.model.UserProfile;

/**
 * The signed-in user's profile, one row per user id.
 */
@Entity
public class UserProfileTable {

    @PrimaryKey
    @NonNull
    private String userId;
    private UserProfile userProfile;

    public UserProfileTable(@NonNull String userId, UserProfile userProfile) {
        this.userId = userId;
        this.userProfile = userProfile;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }
}
