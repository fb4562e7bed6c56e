/*
 * Holds one tab entry from the language JSON: a key, a title and a privilege flag, all public
 * fields that fastjson fills directly.
 */
package com.lanrevel.live.data.model.discover;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class TabInfo implements Serializable {

    @JSONField(name = "key")
    public String key;

    @JSONField(name = "privilege")
    public boolean privilege;

    @JSONField(name = "title")
    public String title;
}
