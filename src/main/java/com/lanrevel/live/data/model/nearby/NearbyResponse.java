/*
 * Wraps one nearby-search result: a location string and the NearbyInfo list that fastjson reads
 * from the items key. The list is returned and replaced by reference, and it stays null when items
 * is absent.
 */
package com.lanrevel.live.data.model.nearby;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class NearbyResponse implements Serializable {

    @JSONField(name = "location")
    private String location;

    @JSONField(name = "items")
    private List<NearbyInfo> nearbyInfos;

    public String getLocation() {
        return location;
    }

    public List<NearbyInfo> getNearbyInfos() {
        return nearbyInfos;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setNearbyInfos(List<NearbyInfo> nearbyInfos) {
        this.nearbyInfos = nearbyInfos;
    }
}
