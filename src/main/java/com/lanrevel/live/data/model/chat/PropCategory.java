/*
 * Gift prop category: an id and a name read from categoryid and categoryname, and the VPBProp list
 * read from vpbprops, all exposed through getters and setters.
 */
package com.lanrevel.live.data.model.chat;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class PropCategory implements Serializable {
    @JSONField(name = "categoryid")
    private int categoryId;

    @JSONField(name = "vpbprops")
    private List<VPBProp> vpbProps;

    @JSONField(name = "categoryname")
    private String categoryName;

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Returns the stored list itself, so changes made through it change this category; it is null
     * if the JSON had no vpbprops.
     */
    public List<VPBProp> getVpbProps() {
        return vpbProps;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setVpbProps(List<VPBProp> vpbProps) {
        this.vpbProps = vpbProps;
    }
}
