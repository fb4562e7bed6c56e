/*
 * A message payload whose two support flags default to true and whose clientAppId defaults to "1".
 * fastjson keeps these defaults for any key the JSON omits.
 */
package com.lanrevel.live.data.model.other;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DefaultRtmMessage implements Serializable {

    @JSONField(name = "isSupportReqGift")
    public boolean isSupportReqGift = true;
    @JSONField(name = "isSupportReqRecharge")
    public boolean isSupportReqRecharge = true;
    @JSONField(name = "clientAppId")
    public String clientAppId = "1";

}
