/*
 * Keeps generation history in a Room database that is opened lazily on first use, with its DAO
 * cached alongside. The singleton's inserts, deletes and Observable of all rows each go through
 * getDao(). Inserts and deletes run synchronously on the calling thread. The builder does not
 * allow main-thread queries, so Room rejects those calls on the main thread.
 */
package com.ai.photoart.fx.repository;

import androidx.room.Room;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.GenerateHistoryModel;
import com.ai.photoart.fx.db.GenerateHistoryDb;
import com.ai.photoart.fx.db.GenerateHistoryDao;

import io.reactivex.Observable;

import java.util.List;

/**
 * @description: DB
 */
public class GenerateHistoryRepository {
    private static GenerateHistoryRepository instance = null;
    private GenerateHistoryDb database;
    private GenerateHistoryDao historyDao;

    private GenerateHistoryRepository() {
    }

    /**
     * Opening is deferred until the first DAO access. fallbackToDestructiveMigration drops and
     * recreates the tables when the schema version changes without a migration, so stored history
     * is lost instead of the open failing.
     */
    private GenerateHistoryDb getDatabase() {
        if (database == null) {
            String name = StringFogHelper.decode(
                   "", ""
            );
            // the hidden name is blank here, and Room refuses a blank name
            database = Room.databaseBuilder(App.context(), GenerateHistoryDb.class,
                    name.isEmpty() ? GenerateHistoryDb.class.getSimpleName() : name)
                    .fallbackToDestructiveMigration()
                    .build();
        }

        return database;
    }

    /**
     * Cached after the first call, so later calls reuse one DAO from the same database.
     */
    private GenerateHistoryDao getDao() {
        if (historyDao == null) {
            historyDao = getDatabase().getGenerateHistoryDao();
        }

        return historyDao;
    }

    public static GenerateHistoryRepository getInstance() {
        if (null == instance) {
            synchronized (GenerateHistoryRepository.class) {
                if (null == instance) {
                    instance = new GenerateHistoryRepository();
                }
            }
        }
        return instance;
    }

    public void insertAll(List<GenerateHistoryModel> historyModels) {
        getDao().insertList(historyModels);
    }

    public void insert(GenerateHistoryModel... items) {
        getDao().insertModels(items);
    }

    /**
     * Wraps the DAO's reactive query as an Observable. The query itself runs when a caller
     * subscribes.
     */
    public Observable<List<GenerateHistoryModel>> observeAll() {
        return getDao().getAllHistory().toObservable();
    }


    public void delete(GenerateHistoryModel... items) {
        getDao().deleteModels(items);
    }
}
