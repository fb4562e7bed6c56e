// Stand-in for a Tencent TUIKit configuration class (TUIKit is not served by any registry),
// under the name the app calls: the general settings, here the user's own face URL and nickname.
package com.tencent.qcloud.tim.uikit.try_;

public class do_ {

    private String userFaceUrl;
    private String userNickname;

    /** Sets the face URL of the logged-in user. */
    public void const__2(String faceUrl) {
        this.userFaceUrl = faceUrl;
    }

    /** Sets the nickname of the logged-in user. */
    public void super__2(String nickname) {
        this.userNickname = nickname;
    }
}
