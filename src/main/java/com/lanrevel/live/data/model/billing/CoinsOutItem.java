/*
 * Groups coin transactions under one date string, as read from JSON: the outer object holds the
 * date and a list of ItemsBean entries, and each entry records sender and receiver ids, a time, a
 * coin amount, a type code and a message. All fields are plain storage; nothing here sorts the
 * items, checks that they fall on the given date or sums their coins.
 */
package com.lanrevel.live.data.model.billing;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class CoinsOutItem implements Serializable {

    @JSONField(name = "date")
    private String date;

    @JSONField(name = "items")
    private List<ItemsBean> items;

    public String getDate() {
        return date;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean implements Serializable {

        @JSONField(name = "from_uid")
        private String fromUid;

        @JSONField(name = "to_uid")
        private String toUid;

        /**
         * A long kept as received; this class applies no unit or time-zone conversion.
         */
        @JSONField(name = "time")
        private long time;

        @JSONField(name = "coins")
        private int coins;

        /**
         * Filled from the short key t; the meaning of its values is not defined in this class.
         */
        @JSONField(name = "t")
        private int type;

        @JSONField(name = "msg")
        private String msg;


        public int getCoins() {
            return coins;
        }

        public String getFromUid() {
            return fromUid;
        }

        public String getMsg() {
            return msg;
        }

        public long getTime() {
            return time;
        }

        public String getToUid() {
            return toUid;
        }

        public int getType() {
            return type;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        public void setFromUid(String fromUid) {
            this.fromUid = fromUid;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setToUid(String toUid) {
            this.toUid = toUid;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
