// Stand-in for a Tencent TUIKit configuration class (TUIKit is not served by any registry),
// under the name the app calls; it holds one int setting that the app sets with catch__2.
package com.tencent.qcloud.tim.uikit.try_;

public class if_ {

    private int value;

    public void catch__2(int value) {
        this.value = value;
    }
}
