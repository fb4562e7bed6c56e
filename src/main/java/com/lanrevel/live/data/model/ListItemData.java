/*
 * Holds one page of a paged list response: the keys nowpage, totalpage, pagesize and totalsize
 * fill four int counters, and items carries the page's elements of type T. The class only stores
 * values; nothing here checks that the counters agree with each other or with the size of items.
 */
package com.lanrevel.live.data.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class ListItemData<T> implements Serializable {

    @JSONField(name = "nowpage")
    private int nowpage;

    @JSONField(name = "totalpage")
    private int totalpage;

    @JSONField(name = "pagesize")
    private int pagesize;

    @JSONField(name = "totalsize")
    private int totalsize;

    @JSONField(name = "items")
    private List<T> items;

    public ListItemData() {
    }

    /**
     * Leaves the four counters at 0, so a list wrapped this way reads as page 0 of 0 until the
     * setters are called.
     */
    public ListItemData(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public int getNowpage() {
        return nowpage;
    }

    public void setNowpage(int nowpage) {
        this.nowpage = nowpage;
    }

    public int getTotalpage() {
        return totalpage;
    }

    public void setTotalpage(int totalpage) {
        this.totalpage = totalpage;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public int getTotalsize() {
        return totalsize;
    }

    public void setTotalsize(int totalsize) {
        this.totalsize = totalsize;
    }
}
