/*
 * Stores a list of text lines under a string id, both as a Room table row and as a fastjson
 * object. The DatabaseUtils type converters let Room persist the List<String> column.
 */
package com.lanrevel.live.data.model.other;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.alibaba.fastjson.annotation.JSONField;
import com.lanrevel.live.data.local.db.DatabaseUtils;

import java.io.Serializable;
import java.util.List;

@Entity(tableName = "fake_script")
@TypeConverters(DatabaseUtils.class)
public class FakeScript implements Serializable {

    @NonNull
    @JSONField(name = "ID")
    @ColumnInfo(name = "id")
    @PrimaryKey
    public String id;

    @JSONField(name = "text")
    @ColumnInfo(name = "text")
    public List<String> text;

    /**
     * Room ignores index and never stores it. It starts at -1, before any valid position in text.
     */
    @Ignore
    public int index = -1;
}
