/*
 * Declares the Room contract for the user-profile table: read the whole row, insert a row, update
 * the stored profile matched by userId (returning the changed-row count), and clear the table.
 */
package com.evranex.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.evranex.model.UserProfile;

@Dao
public interface UserProfileDao {
    @Query("SELECT * FROM UserProfileTable")
    UserProfileTable getUserProfileTable();

    @Insert
    void insertUserProfile(UserProfileTable userProfile);

    @Query("UPDATE UserProfileTable SET userProfile = :userProfile WHERE userId = :userId")
    int updateUserProfile(String userId, UserProfile userProfile);

    @Query("DELETE FROM UserProfileTable")
    void deleteAll();
}
