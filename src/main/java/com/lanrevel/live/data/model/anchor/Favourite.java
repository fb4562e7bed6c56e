/*
 * Describes one named preference in a category with a description, where the JSON key value holds
 * a list of strings in the values field.
 */
package com.lanrevel.live.data.model.anchor;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class Favourite implements Serializable {

    @JSONField(name = "category")
    public String category;

    @JSONField(name = "name")
    public String name;

    @JSONField(name = "description")
    public String  description;

    @JSONField(name = "value")
    public List<String> values;
}
