/*
 * Declares the Room operations for BreifingTable: an insert, a delete of every row, and a read
 * that returns one row.
 */
package com.evranex.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

@Dao
public interface BreifingDao {
    @Insert
    void insertBreifing(BreifingTable breifintTable);

    @Query("DELETE FROM BreifingTable")
    void deleteAll();

    @Query("SELECT * FROM BreifingTable")
    BreifingTable getBreifingTable();
}
