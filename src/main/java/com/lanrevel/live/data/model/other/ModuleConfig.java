/*
 * Holds the single module_key string, which fastjson reads into moduleKey.
 */
package com.lanrevel.live.data.model.other;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ModuleConfig implements Serializable {

    @JSONField(name = "module_key")
    public String moduleKey;
}
