/*
 * Posted by SessionManager.setMainInfo; the response argument is not stored.
 */
package com.lanrevel.live.app.event;

import com.lanrevel.live.data.model.user.MainInfoResponse;

public class MainInfoEvent {

    public MainInfoEvent(MainInfoResponse mainInfoResp) {
    }
}
