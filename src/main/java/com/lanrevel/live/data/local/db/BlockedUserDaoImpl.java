/*
 * Stores and reads blocked-user rows in the `block_user` table of a Room database. `insert` and
 * `deleteByUserId` each run one statement inside a transaction, wrapped in a lazy `Completable`.
 * `getAllBlockUsers` runs its SELECT at once on the calling thread and returns a plain list. The
 * insertion adapter and the shared delete statement are built once in the constructor and reused
 * on every call.
 */
package com.lanrevel.live.data.local.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Completable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class BlockedUserDaoImpl implements BlockUserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BlockUser> __insertionAdapterOfBlockUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

  public BlockedUserDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // OR ABORT makes a constraint conflict throw, and the `Completable` then reports that
    // exception as an error.
    this.__insertionAdapterOfBlockUser = new EntityInsertionAdapter<BlockUser>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `block_user` (`user_id`,`reported`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlockUser value) {
        // A null user id is stored as SQL NULL rather than failing the bind.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        final int _tmp;
        // The boolean is stored as an integer: true becomes 1 and false becomes 0.
        _tmp = value.getReported() ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }
    };
    this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM block_user  WHERE user_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Completable insert(final BlockUser blockUser) {
    // Nothing is written until subscription, and each new subscription runs the insert again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped, so endTransaction rolls the
        // transaction back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfBlockUser.insert(blockUser);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public List<BlockUser> getAllBlockUsers() {
    final String _sql = "SELECT * FROM `block_user`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfReported = CursorUtil.getColumnIndexOrThrow(_cursor, "reported");
      // The list is presized from the row count, so an empty table yields an empty list, never
      // null.
      final List<BlockUser> _result = new ArrayList<BlockUser>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BlockUser _item;
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        final boolean _tmpReported;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfReported);
        // Any non-zero stored value reads back as true, not only 1.
        _tmpReported = _tmp != 0;
        _item = new BlockUser(_tmpUserId,_tmpReported);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing in finally also covers getColumnIndexOrThrow throwing when a column
      // is missing.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Completable deleteByUserId(final String userId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is acquired per call and returned to the pool in the finally block
        // after the transaction ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        __db.beginTransaction();
        try {
          // The affected-row count is discarded, so deleting an id that has no row still completes
          // normally; a null id gives `user_id = NULL`, which matches no row.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByUserId.release(_stmt);
        }
      }
    });
  }
}
