/*
 * Persists `Order` rows in the `order` table and reads them back. `insertOrder` and `updateOrder`
 * each write one `Order` inside a transaction, through adapters built once in the constructor, and
 * return lazy Rx types that run on subscription. `getOrderById` and `getOrdersByStatusAndType`
 * bind their arguments when the `Maybe` is built, then query and map each cursor row column by
 * column into a new `Order`. The insert and update SQL list the same 14 columns in the same order
 * as their bind indices 1 to 14, so a column added to one must be added to both and to every
 * cursor mapping.
 */
package com.lanrevel.live.data.local.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class OrderDaoImpl implements OrderDao {
  private final RoomDatabase __db;

  /**
   * Shared by every insertOrder call; holds the INSERT SQL and the field-to-placeholder binding.
   */
  private final EntityInsertionAdapter<Order> __insertionAdapterOfOrder;

  /**
   * Matches the target row by `order_id` and overwrites all 14 columns from the given `Order`.
   */
  private final EntityDeletionOrUpdateAdapter<Order> __updateAdapterOfOrder;

  public OrderDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrder = new EntityInsertionAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        // Placeholder n receives column n in this list, for example placeholder 9 is
        // create_timestamp; bind below must keep that order.
        return "INSERT OR ABORT INTO `order` (`order_id`,`uid`,`channel_name`,`product_id`,`product_type`,`price`,`currency`,`region`,`create_timestamp`,`last_modify_timestamp`,`type`,`status`,`tracked`,`check_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Order value) {
        // Each nullable string field is bound as SQL NULL when null, otherwise as text.
        if (value.orderId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.orderId);
        }
        if (value.uid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.uid);
        }
        if (value.channelName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.channelName);
        }
        if (value.productId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.productId);
        }
        if (value.productType == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.productType);
        }
        if (value.price == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.price);
        }
        if (value.currency == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.currency);
        }
        if (value.region == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.region);
        }
        // The timestamps, status and checkCount are bound directly as integers with no null
        // branch.
        stmt.bindLong(9, value.createTimestamp);
        stmt.bindLong(10, value.lastModifyTimestamp);
        if (value.type == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.type);
        }
        stmt.bindLong(12, value.status);
        final int _tmp;
        // Stored as 1 for true and 0 for false; the reads map any non-zero value back to true.
        _tmp = value.tracked ? 1 : 0;
        stmt.bindLong(13, _tmp);
        stmt.bindLong(14, value.checkCount);
      }
    };
    // Deletion adapter is created but never kept
    new EntityDeletionOrUpdateAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `order` WHERE `order_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Order value) {
        if (value.orderId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.orderId);
        }
      }
    };
    this.__updateAdapterOfOrder = new EntityDeletionOrUpdateAdapter<Order>(__db) {
      @Override
      public String createQuery() {
        // order_id appears both in SET and in WHERE, and both take the same field, so an update
        // can never move a row to a new id.
        return "UPDATE OR ABORT `order` SET `order_id` = ?,`uid` = ?,`channel_name` = ?,`product_id` = ?,`product_type` = ?,`price` = ?,`currency` = ?,`region` = ?,`create_timestamp` = ?,`last_modify_timestamp` = ?,`type` = ?,`status` = ?,`tracked` = ?,`check_count` = ? WHERE `order_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Order value) {
        if (value.orderId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.orderId);
        }
        if (value.uid == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.uid);
        }
        if (value.channelName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.channelName);
        }
        if (value.productId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.productId);
        }
        if (value.productType == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.productType);
        }
        if (value.price == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.price);
        }
        if (value.currency == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.currency);
        }
        if (value.region == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.region);
        }
        stmt.bindLong(9, value.createTimestamp);
        stmt.bindLong(10, value.lastModifyTimestamp);
        if (value.type == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.type);
        }
        stmt.bindLong(12, value.status);
        final int _tmp;
        _tmp = value.tracked ? 1 : 0;
        stmt.bindLong(13, _tmp);
        stmt.bindLong(14, value.checkCount);
        // Placeholder 15 is the WHERE key; if orderId is null, `order_id = NULL` matches no row
        // and the update affects 0 rows.
        if (value.orderId == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.orderId);
        }
      }
    };
  }

  @Override
  public Maybe<Order> getOrderById(String orderId) {
    final String _sql = "SELECT * FROM `order` WHERE order_id=?";
    // The second argument, 1, is the number of placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (orderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, orderId);
    }
    // The argument is bound once here, so every subscription to this Maybe reruns the query with
    // that same id.
    return Maybe.fromCallable(new Callable<Order>() {
      @Override
      public Order call() throws Exception {
        // The read runs without an explicit transaction or cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_name");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "product_type");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "create_timestamp");
          final int _cursorIndexOfLastModifyTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify_timestamp");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "tracked");
          final int _cursorIndexOfCheckCount = CursorUtil.getColumnIndexOrThrow(_cursor, "check_count");
          final Order _result;
          // Only the first row is mapped; any further rows are ignored.
          if (_cursor.moveToFirst()) {
            _result = new Order();
            _result.orderId = _cursor.getString(_cursorIndexOfOrderId);
            _result.uid = _cursor.getString(_cursorIndexOfUid);
            _result.channelName = _cursor.getString(_cursorIndexOfChannelName);
            _result.productId = _cursor.getString(_cursorIndexOfProductId);
            _result.productType = _cursor.getString(_cursorIndexOfProductType);
            _result.price = _cursor.getString(_cursorIndexOfPrice);
            _result.currency = _cursor.getString(_cursorIndexOfCurrency);
            _result.region = _cursor.getString(_cursorIndexOfRegion);
            _result.createTimestamp = _cursor.getLong(_cursorIndexOfCreateTimestamp);
            _result.lastModifyTimestamp = _cursor.getLong(_cursorIndexOfLastModifyTimestamp);
            _result.type = _cursor.getString(_cursorIndexOfType);
            _result.status = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTracked);
            _result.tracked = _tmp != 0;
            _result.checkCount = _cursor.getInt(_cursorIndexOfCheckCount);
          } else {
            // In RxJava 3, returning null from Maybe.fromCallable completes the Maybe without a
            // value, so a missing id shows up as an empty Maybe rather than an error.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound statement is released only when this callable is finalized, not after each
        // query, so it stays usable for repeated subscriptions.
        _statement.release();
      }
    });
  }

  @Override
  public Completable insertOrder(final Order order) {
    // Nothing is written until subscription; a conflict under OR ABORT throws, and the Completable
    // reports it as an error.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // If the insert throws, the transaction is not marked successful and endTransaction rolls
        // it back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfOrder.insert(order);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Maybe<List<Order>> getOrdersByStatusAndType(int status, String sourceType) {
    final String _sql = "SELECT * FROM `order` WHERE status =? AND type =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // status takes placeholder 1 and type takes placeholder 2, in the order they appear in the
    // SQL.
    _statement.bindLong(_argIndex, status);
    _argIndex = 2;
    if (sourceType == null) {
      // A null sourceType binds NULL, and `type = NULL` matches no rows, so the result is an empty
      // list.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceType);
    }
    // A list is always returned, even when empty, so this Maybe emits a value rather than
    // completing empty when nothing matches.
    return Maybe.fromCallable(new Callable<List<Order>>() {
      @Override
      public List<Order> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfChannelName = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_name");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
          final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "product_type");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
          final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
          final int _cursorIndexOfCreateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "create_timestamp");
          final int _cursorIndexOfLastModifyTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modify_timestamp");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfTracked = CursorUtil.getColumnIndexOrThrow(_cursor, "tracked");
          final int _cursorIndexOfCheckCount = CursorUtil.getColumnIndexOrThrow(_cursor, "check_count");
          // Presized from the cursor's row count so the list does not grow while rows are added.
          final List<Order> _result = new ArrayList<Order>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Order _item;
            _item = new Order();
            _item.orderId = _cursor.getString(_cursorIndexOfOrderId);
            _item.uid = _cursor.getString(_cursorIndexOfUid);
            _item.channelName = _cursor.getString(_cursorIndexOfChannelName);
            _item.productId = _cursor.getString(_cursorIndexOfProductId);
            _item.productType = _cursor.getString(_cursorIndexOfProductType);
            _item.price = _cursor.getString(_cursorIndexOfPrice);
            _item.currency = _cursor.getString(_cursorIndexOfCurrency);
            _item.region = _cursor.getString(_cursorIndexOfRegion);
            _item.createTimestamp = _cursor.getLong(_cursorIndexOfCreateTimestamp);
            _item.lastModifyTimestamp = _cursor.getLong(_cursorIndexOfLastModifyTimestamp);
            _item.type = _cursor.getString(_cursorIndexOfType);
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTracked);
            _item.tracked = _tmp != 0;
            _item.checkCount = _cursor.getInt(_cursorIndexOfCheckCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Integer> updateOrder(final Order order) {
    // The Single emits the number of rows changed: for example 1 when a row with the order's id
    // exists, 0 when none does.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handle binds the order into the shared UPDATE statement and returns the affected-row
          // count it reports.
          _total += __updateAdapterOfOrder.handle(order);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          // Always ends the transaction; it commits only if setTransactionSuccessful was reached,
          // otherwise the update is rolled back.
          __db.endTransaction();
        }
      }
    });
  }
}
