/*
 * Holds a list of records in memory, loaded lazily from one JSON array file under the app's files
 * dir, and rewrites the whole file after each put or remove. Records are matched with
 * Objects.equals on the string that KeyOf gives. After every write the store pushes a new list of
 * copies through a BehaviorSubject, which exists only once observe has been called. The other
 * methods are synchronized on the store, so loading, writes and these pushes run one at a time.
 */
package com.ai.photoart.fx.repository;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * A list of records kept as one JSON file in the app's files dir, keyed by a string, with change notifications.
 */
class JsonRecordStore<T> {

    interface KeyOf<T> {
        String key(T record);
    }

    private final Context context;
    private final String fileName;
    private final Class<T> recordClass;
    private final KeyOf<T> keyOf;
    private final Gson gson = new Gson();
    private ArrayList<T> records;
    private BehaviorSubject<List<T>> subject;

    JsonRecordStore(Context context, String fileName, Class<T> recordClass, KeyOf<T> keyOf) {
        this.context = context.getApplicationContext();
        this.fileName = fileName;
        this.recordClass = recordClass;
        this.keyOf = keyOf;
    }

    private File file() {
        return new File(context.getFilesDir(), fileName);
    }

    @SuppressWarnings("unchecked")
    private ArrayList<T> records() {
        if (records == null) {
            records = new ArrayList<>();
            File file = file();
            if (file.exists()) {
                try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                    // T is erased at run time, so an empty T[] is built from recordClass to give
                    // Gson the array class to read; an empty file gives null.
                    T[] array = (T[]) gson.fromJson(reader, Array.newInstance(recordClass, 0).getClass());
                    if (array != null) {
                        records.addAll(Arrays.asList(array));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An unreadable file is moved aside to its name plus .bak. The list stays
                    // empty, and the next persist writes a new file in its place.
                    file.renameTo(new File(file.getPath() + ".bak"));
                }
            }
        }
        return records;
    }

    private void persist() {
        // A failed write is only logged, and subscribers are still told of the change.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file()), StandardCharsets.UTF_8)) {
            gson.toJson(records(), writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (subject != null) {
            subject.onNext(snapshot());
        }
    }

    /** A copy of each record, as a database hands them out: a record changed in the store leaves an emitted one as it was. */
    private List<T> snapshot() {
        List<T> copies = new ArrayList<>();
        for (T record : records()) {
            // Each copy is a Gson round trip, so only the fields Gson writes survive in it.
            copies.add(gson.fromJson(gson.toJson(record), recordClass));
        }
        return copies;
    }

    /**
     * Returns the stored instance itself, not a copy. Changing it alters the in-memory list, but
     * the file and subscribers see nothing until put is called.
     */
    synchronized T find(String key) {
        for (T record : records()) {
            if (Objects.equals(keyOf.key(record), key)) {
                return record;
            }
        }
        return null;
    }

    /**
     * Adds the record, or replaces the one with the same key.
     */
    synchronized void put(T record) {
        ArrayList<T> list = records();
        String key = keyOf.key(record);
        for (int i = 0; i < list.size(); i++) {
            if (Objects.equals(keyOf.key(list.get(i)), key)) {
                list.set(i, record);
                persist();
                return;
            }
        }
        // A replaced record keeps its place, and a new key goes to the front: with keys a then b
        // put, the list reads b, a.
        list.add(0, record);
        persist();
    }

    synchronized void remove(T record) {
        ArrayList<T> list = records();
        String key = keyOf.key(record);
        // Walks backwards so that removing index i doesn't shift an element not yet visited. Every
        // record with the key goes, and the file is rewritten even when none matched.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (Objects.equals(keyOf.key(list.get(i)), key)) {
                list.remove(i);
            }
        }
        persist();
    }

    /**
     * Emits the records now and after every change.
     */
    synchronized Observable<List<T>> observe() {
        if (subject == null) {
            // Created on first use with the current list, so every subscriber, early or late,
            // first gets the latest list.
            subject = BehaviorSubject.createDefault(snapshot());
        }
        return subject;
    }
}
