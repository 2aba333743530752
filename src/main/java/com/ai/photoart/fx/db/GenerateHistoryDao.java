/*
 * Room data access object for the generate history table. It inserts, deletes and updates models
 * singly or in lists, deletes by timestamp, and streams the whole table newest first.
 */
package com.ai.photoart.fx.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ai.photoart.fx.beans.GenerateHistoryModel;

import java.util.List;

import io.reactivex.Flowable;

/**
 * Access to the generate history table.
 */
@Dao
public abstract class GenerateHistoryDao {

    /**
     * REPLACE overwrites a row that conflicts with an inserted one instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertModels(GenerateHistoryModel... models);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertList(List<GenerateHistoryModel> models);

    @Delete
    public abstract void deleteModels(GenerateHistoryModel... models);

    @Delete
    public abstract void deleteList(List<GenerateHistoryModel> models);

    @Update
    public abstract void updateModels(GenerateHistoryModel... models);

    @Update
    public abstract void updateList(List<GenerateHistoryModel> models);

    /**
     * Removes every row with this timestamp, not just one, if several share it.
     */
    @Query("DELETE FROM Tb_Generate_History WHERE timestamps = :timestamps")
    public abstract void deleteByTimestamp(long timestamps);

    /**
     * Room re-emits the list whenever the table changes, sorted by timestamps descending.
     */
    @Query("SELECT * FROM Tb_Generate_History ORDER BY timestamps DESC")
    public abstract Flowable<List<GenerateHistoryModel>> getAllHistory();
}
