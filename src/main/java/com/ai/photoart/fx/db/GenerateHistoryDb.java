/*
 * Room database holding only the generate history entity at schema version 1, without exporting
 * the schema; Room generates the body of getGenerateHistoryDao.
 */
package com.ai.photoart.fx.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.ai.photoart.fx.beans.GenerateHistoryModel;

/**
 * The database of the generate history.
 */
@Database(entities = {GenerateHistoryModel.class}, version = 1, exportSchema = false)
public abstract class GenerateHistoryDb extends RoomDatabase {

    public abstract GenerateHistoryDao getGenerateHistoryDao();
}
