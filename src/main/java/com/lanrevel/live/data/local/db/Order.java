/*
 * Room entity whose fields map one-to-one onto the columns of the order table; Room reads and
 * writes the public fields directly and needs the no-argument constructor. The column names and
 * nullability must match the CREATE TABLE and the validation in UserDatabase_Impl, or opening the
 * database fails.
 */
package com.lanrevel.live.data.local.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A purchase order kept on the device until the server has confirmed it. type is "google" or
 * "web"; status 0 means not paid yet.
 */
@Entity(tableName = "order")
public class Order {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "order_id")
    public String orderId;

    @ColumnInfo(name = "uid")
    public String uid;

    @ColumnInfo(name = "channel_name")
    public String channelName;

    @ColumnInfo(name = "product_id")
    public String productId;

    @ColumnInfo(name = "product_type")
    public String productType;

    @ColumnInfo(name = "price")
    public String price;

    @ColumnInfo(name = "currency")
    public String currency;

    @ColumnInfo(name = "region")
    public String region;

    /**
     * Primitive long, int and boolean fields become NOT NULL INTEGER columns; tracked is stored as
     * 0 or 1.
     */
    @ColumnInfo(name = "create_timestamp")
    public long createTimestamp;

    @ColumnInfo(name = "last_modify_timestamp")
    public long lastModifyTimestamp;

    @ColumnInfo(name = "type")
    public String type;

    @ColumnInfo(name = "status")
    public int status;

    @ColumnInfo(name = "tracked")
    public boolean tracked;

    @ColumnInfo(name = "check_count")
    public int checkCount;

    public Order() {
    }

    @NonNull
    @Override
    public String toString() {
        // Prints only the id, product, type, status and check count; uid, price, currency and
        // region are left out.
        return "Order{orderId=" + orderId + ", productId=" + productId + ", type=" + type
                + ", status=" + status + ", checkCount=" + checkCount + "}";
    }
}
