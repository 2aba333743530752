/*
 * Room-style data access for GenerateHistoryModel rows: three statement adapters and one shared
 * delete statement turn model fields into bound SQL arguments, and getAllHistory reads rows back
 * into models through a cursor. Each write method wraps its work in a database transaction that
 * commits only when setTransactionSuccessful runs before endTransaction, so a thrown exception
 * rolls the whole batch back. SQL text and column names all come from StringFogHelper.decode at
 * the point of use. The read side returns a Flowable that reruns its query when the watched table
 * changes, so callers observe the history list rather than fetching it once.
 */
package com.ai.photoart.fx.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ai.photoart.fx.StringFogHelper;
import com.ai.photoart.fx.beans.GenerateHistoryModel;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class GenerateHistoryDaoImpl extends GenerateHistoryDao {
  private final RoomDatabase database;

  /**
   * Binds the six model fields to positions 1 to 6 in the order timestamp, image path, business
   * type, style id, gender, skin tone; the read path passes constructor arguments in that same
   * order.
   */
  private final EntityInsertionAdapter<GenerateHistoryModel> insertionAdapter;

  /**
   * Shared by both delete methods; it binds the timestamp as the statement's only argument, so no
   * other field of the model is passed to the delete.
   */
  private final EntityDeletionOrUpdateAdapter<GenerateHistoryModel> deletionAdapter;

  /**
   * Binds the six column values at positions 1 to 6 and then the timestamp again at position 7, so
   * the timestamp fills both a column slot and the statement's last argument.
   */
  private final EntityDeletionOrUpdateAdapter<GenerateHistoryModel> updateAdapter;

  /**
   * One compiled statement is reused across calls to deleteByTimestamp; each acquire must be
   * paired with a release so the next caller can reuse it.
   */
  private final SharedSQLiteStatement deleteByTimestampStatement;

  public GenerateHistoryDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<GenerateHistoryModel>(__db) {
      @Override
      public String createQuery() {
        return StringFogHelper.decode("", "");
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GenerateHistoryModel entity) {
        statement.bindLong(1, entity.getTimestamps());
        // A null getter result is bound as SQL NULL instead of being passed to bindString; the
        // same pattern repeats for every string column here and in the update adapter.
        if (entity.getImagePath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getImagePath());
        }
        if (entity.getBusinessType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getBusinessType());
        }
        if (entity.getStyleId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getStyleId());
        }
        if (entity.getGender() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getGender());
        }
        if (entity.getSkinTone() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSkinTone());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<GenerateHistoryModel>(__db) {
      @Override
      public String createQuery() {
        return StringFogHelper.decode("", "");
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GenerateHistoryModel entity) {
        statement.bindLong(1, entity.getTimestamps());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<GenerateHistoryModel>(__db) {
      @Override
      public String createQuery() {
        return StringFogHelper.decode("", "");
      }

      @Override
      public void bind(SupportSQLiteStatement statement, GenerateHistoryModel entity) {
        statement.bindLong(1, entity.getTimestamps());
        if (entity.getImagePath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getImagePath());
        }
        if (entity.getBusinessType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getBusinessType());
        }
        if (entity.getStyleId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getStyleId());
        }
        if (entity.getGender() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getGender());
        }
        if (entity.getSkinTone() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSkinTone());
        }
        // Position 7 repeats the timestamp after the six column values; if columns are added it
        // must move to one past the last column.
        statement.bindLong(7, entity.getTimestamps());
      }
    };
    this.deleteByTimestampStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        StringFogHelper.decode("", "");
        final String _query = StringFogHelper.decode("", "");
        return _query;
      }
    };
  }

  /**
   * Inserts every model inside one transaction, so a failure partway leaves none of the batch
   * stored; assertNotSuspendingTransaction rejects the call before any work starts if it comes
   * from within a suspending transaction.
   */
  @Override
  public void insertModels(final GenerateHistoryModel... models) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(models);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * List form of insertModels with the same single-transaction behaviour.
   */
  @Override
  public void insertList(final List<GenerateHistoryModel> models) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(models);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Runs the deletion statement once per model, all in one transaction; an empty array commits
   * without changing anything.
   */
  @Override
  public void deleteModels(final GenerateHistoryModel... models) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deletionAdapter.handleMultiple(models);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteList(final List<GenerateHistoryModel> models) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deletionAdapter.handleMultiple(models);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Rebinds all six columns plus the trailing timestamp for each model; one transaction covers the
   * whole batch.
   */
  @Override
  public void updateModels(final GenerateHistoryModel... models) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updateAdapter.handleMultiple(models);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateList(final List<GenerateHistoryModel> models) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updateAdapter.handleMultiple(models);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Binds the timestamp to argument 1 before opening the transaction; the finally block ends the
   * transaction first and then releases the statement, so it is returned even when the delete
   * throws.
   */
  @Override
  public void deleteByTimestamp(final long timestamps) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByTimestampStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timestamps);
    database.beginTransaction();
    try {
      // The affected-row count returned here is discarded, so deleting a timestamp that has no row
      // is not reported.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByTimestampStatement.release(_stmt);
    }
  }

  @Override
  public Flowable<List<GenerateHistoryModel>> getAllHistory() {
    StringFogHelper.decode("", "");
    final String _sql = StringFogHelper.decode("", "");
    // Acquired with zero arguments because the query takes no bound parameters; the callable keeps
    // using it on every rerun, and it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells RxRoom which table to watch, so writes to it through this
    // database make the Flowable emit a freshly queried list; false means the query is not run
    // inside a transaction.
    return RxRoom.createFlowable(database, false, new String[]{StringFogHelper.decode("", "")}, new Callable<List<GenerateHistoryModel>>() {
      @Override
      public List<GenerateHistoryModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are looked up once per run; getColumnIndexOrThrow fails that emission
          // if a named column is missing from the result.
          final int _cursorIndexOfTimestamps = CursorUtil.getColumnIndexOrThrow(_cursor, StringFogHelper.decode("", ""));
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, StringFogHelper.decode("", ""));
          final int _cursorIndexOfBusinessType = CursorUtil.getColumnIndexOrThrow(_cursor, StringFogHelper.decode("", ""));
          final int _cursorIndexOfStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, StringFogHelper.decode("", ""));
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, StringFogHelper.decode("", ""));
          final int _cursorIndexOfSkinTone = CursorUtil.getColumnIndexOrThrow(_cursor, StringFogHelper.decode("", ""));
          // Presized to the cursor's row count; an empty table yields an empty list, never null.
          final List<GenerateHistoryModel> _result = new ArrayList<GenerateHistoryModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GenerateHistoryModel _item;
            final long _tmpTimestamps;
            // Read with getLong and no null check, matching the primitive timestamp.
            _tmpTimestamps = _cursor.getLong(_cursorIndexOfTimestamps);
            final String _tmpImagePath;
            // Each string column maps SQL NULL back to a null field, mirroring the bindNull
            // branches on the write side.
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            }
            final String _tmpBusinessType;
            if (_cursor.isNull(_cursorIndexOfBusinessType)) {
              _tmpBusinessType = null;
            } else {
              _tmpBusinessType = _cursor.getString(_cursorIndexOfBusinessType);
            }
            final String _tmpStyleId;
            if (_cursor.isNull(_cursorIndexOfStyleId)) {
              _tmpStyleId = null;
            } else {
              _tmpStyleId = _cursor.getString(_cursorIndexOfStyleId);
            }
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            final String _tmpSkinTone;
            if (_cursor.isNull(_cursorIndexOfSkinTone)) {
              _tmpSkinTone = null;
            } else {
              _tmpSkinTone = _cursor.getString(_cursorIndexOfSkinTone);
            }
            _item = new GenerateHistoryModel(_tmpTimestamps,_tmpImagePath,_tmpBusinessType,_tmpStyleId,_tmpGender,_tmpSkinTone);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so every rerun frees its cursor even when building a model throws.
          _cursor.close();
        }
      }

      // Releases the query object only when the callable is garbage-collected, since the Flowable
      // may rerun the query at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Empty because every column maps to a long or a String, which need no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
