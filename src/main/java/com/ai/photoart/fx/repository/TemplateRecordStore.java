/*
 * Keeps the user's uploaded video templates in a JsonRecordStore file keyed by each record's
 * primary key. Inserts and updates both go through put, so inserting a key that is already stored
 * replaces that record in place. Readers subscribe to lists of copies, which are pushed again
 * after every put or delete.
 */
package com.ai.photoart.fx.repository;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.beans.CustomTemplateRecord;

import java.util.List;

import io.reactivex.Observable;

/**
 * The video templates the user uploaded for custom face swap, kept on the device.
 */
public class TemplateRecordStore {
    private static final String STORE_FILE = "custom_template_records.json";
    private static volatile TemplateRecordStore instance;

    private final JsonRecordStore<CustomTemplateRecord> store;

    private TemplateRecordStore() {
        store = new JsonRecordStore<>(App.context(), STORE_FILE, CustomTemplateRecord.class, CustomTemplateRecord::getPrimaryKey);
    }

    public static TemplateRecordStore getInstance() {
        if (instance == null) {
            synchronized (TemplateRecordStore.class) {
                if (instance == null) {
                    instance = new TemplateRecordStore();
                }
            }
        }
        return instance;
    }

    public void insertRecord(CustomTemplateRecord record) {
        store.put(record);
    }

    public void updateRecord(CustomTemplateRecord record) {
        store.put(record);
    }

    public void delete(CustomTemplateRecord record) {
        store.remove(record);
    }

    /**
     * Emits the templates now and after every change.
     */
    public Observable<List<CustomTemplateRecord>> getAllRecords() {
        return store.observe();
    }

    /**
     * Emits the template of that key now and after every change of it.
     */
    public Observable<CustomTemplateRecord> observeRecord(String primaryKey) {
        return store.observe()
                .flatMap(list -> {
                    for (CustomTemplateRecord record : list) {
                        if (primaryKey != null && primaryKey.equals(record.getPrimaryKey())) {
                            return Observable.just(record);
                        }
                    }
                    return Observable.<CustomTemplateRecord>empty();
                });
    }
}
