/*
 * Payment channel data that fastjson fills from JSON: a name, icon and type, plus an optional
 * filter whose values list holds sub-channels, each with its own title, value, channel type and
 * thumbnail. Each nested class is Serializable as well, so a whole channel tree can be serialized
 * together.
 */
package com.lanrevel.live.data.model.billing.pre;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class PayChannel implements Serializable {
    @JSONField(name = "name")
    public String channelName;

    @JSONField(name = "icon")
    public String icon;

    @JSONField(name = "type")
    public String channelType;

    @JSONField(name = "filter")
    public Filter filter;

    public static class Filter implements Serializable {
        @JSONField(name = "key")
        public String key;

        @JSONField(name = "currency")
        public String currency;

        @JSONField(name = "values")
        public List<SubPayChannel> subPayChannels;
    }

    public static class SubPayChannel implements Serializable {
        @JSONField(name = "title")
        public String title;

        @JSONField(name = "value")
        public String value;

        /**
         * The JSON key openBrowserType is read into a boolean named third, because the annotation
         * and not the field name decides the mapping.
         */
        @JSONField(name = "openBrowserType")
        public boolean third;

        @JSONField(name = "channel")
        public String channelType;

        @JSONField(name = "thumbnail")
        public String thumbnail;

        /**
         * Left as an untyped JSONObject, so readers look up its keys themselves.
         */
        @JSONField(name = "pts")
        public JSONObject pts;

        /**
         * Unlike the other fields, this one has no JSONField annotation, so fastjson knows it only
         * by its Java name.
         */
        public boolean selected;
    }
}
