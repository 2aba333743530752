package com.ai.photoart.fx.repository;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.beans.CustomGenerateRecord;

import java.util.List;
import java.util.NoSuchElementException;

import io.reactivex.Observable;

/**
 * The custom video face swaps kept on the device.
 */
public class RecordRepository {
    private static final String STORE_FILE = "custom_generate_records.json";
    private static volatile RecordRepository instance;

    private final JsonRecordStore<CustomGenerateRecord> store;

    private RecordRepository() {
        store = new JsonRecordStore<>(App.context(), STORE_FILE, CustomGenerateRecord.class, CustomGenerateRecord::getPrimaryKey);
    }

    public static RecordRepository getInstance() {
        if (instance == null) {
            synchronized (RecordRepository.class) {
                if (instance == null) {
                    instance = new RecordRepository();
                }
            }
        }
        return instance;
    }

    public CustomGenerateRecord findByPrimaryKey(String primaryKey) {
        return store.find(primaryKey);
    }

    /**
     * Emits the record of that key, or an error when there is none.
     */
    public Observable<CustomGenerateRecord> fetchRecord(String primaryKey) {
        return Observable.fromCallable(() -> {
            CustomGenerateRecord record = store.find(primaryKey);
            if (record == null) {
                throw new NoSuchElementException(primaryKey);
            }
            return record;
        });
    }

    /**
     * Emits the records now and after every change.
     */
    public Observable<List<CustomGenerateRecord>> getAllRecords() {
        return store.observe();
    }

    /**
     * Adds the record, or replaces the stored one with the same key.
     */
    public void update(CustomGenerateRecord record) {
        store.put(record);
    }

    /**
     * Removes the stored record with the same key.
     */
    public void delete(CustomGenerateRecord record) {
        store.remove(record);
    }
}
