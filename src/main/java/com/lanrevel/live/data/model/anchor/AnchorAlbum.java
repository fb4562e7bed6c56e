/*
 * Carries one album entry as two strings, url and type, filled by fastjson from the keys named in
 * @JSONField, and is Serializable so Java serialization can write the whole object.
 */
package com.lanrevel.live.data.model.anchor;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * One item of /user/{uid}/albums.
 */
public class AnchorAlbum implements Serializable {

    @JSONField(name = "url")
    private String url;

    @JSONField(name = "type")
    private String type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
