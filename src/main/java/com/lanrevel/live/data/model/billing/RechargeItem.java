/*
 * Groups recharge orders under one date string. fastjson fills date and the items list, and each
 * ItemsBean holds one order's time, price and type. Both classes are Serializable, so a group and
 * its orders can be passed or stored as one object graph.
 */
package com.lanrevel.live.data.model.billing;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * One date group of recharge orders from /pay/orders.
 */
public class RechargeItem implements Serializable {

    @JSONField(name = "date")
    private String date;

    /**
     * There is no initializer, so items stays null when the payload lacks the key, and callers
     * must check it before iterating.
     */
    @JSONField(name = "items")
    private List<ItemsBean> items;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One paid order: pay time in epoch seconds, price as text, type "inapp" or "subs".
     */
    public static class ItemsBean implements Serializable {

        /**
         * Defaults to 0 when pay_time is absent, because a primitive long cannot hold null.
         */
        @JSONField(name = "pay_time")
        private long payTime;

        @JSONField(name = "price")
        private String price;

        @JSONField(name = "type")
        private String type;

        public long getPayTime() {
            return payTime;
        }

        public void setPayTime(long payTime) {
            this.payTime = payTime;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
