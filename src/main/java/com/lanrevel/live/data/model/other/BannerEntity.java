/*
 * Represents one banner with an id, a target uri, and a thumbnail or an svga field, filled by
 * fastjson through the no-argument constructor.
 */
package com.lanrevel.live.data.model.other;

import com.alibaba.fastjson.annotation.JSONField;
import com.lanrevel.live.util.RandomUtils;

import java.io.Serializable;

public class BannerEntity implements Serializable {

    @JSONField(name = "ID")
    public String id;

    @JSONField(name = "url")
    public String uri;

    @JSONField(name = "thumbnail")
    public String thumbnail;

    @JSONField(name = "svga")
    public String svga;

    public BannerEntity() {
    }

    /**
     * Sets the given uri and picks one media field at random: svga when the boolean is true,
     * otherwise thumbnail. Exactly one of the two ends up non-null.
     */
    public BannerEntity(String uri) {
        boolean nextRandomBoolean = RandomUtils.nextRandomBoolean();
        if (nextRandomBoolean) {
            svga = "http://cdn.example/public/files/97e4daa36a8e2a4ad828ccb17ed8bb3d.svga";
        } else {
            thumbnail = "https://media.example/storage1/M05/1B/0D/aPODC2GEzCeAKq0XAAnOY8shPV4260.gif";
        }
        this.uri = uri;
    }
}
