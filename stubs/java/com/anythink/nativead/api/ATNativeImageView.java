// Stand-in for TopOn / AnyThink's ATNativeImageView (the TopOn SDK is not served by any registry):
// an image view that loads its picture from a URL (through Fresco here).
package com.anythink.nativead.api;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;

public class ATNativeImageView extends SimpleDraweeView {

    public ATNativeImageView(Context context) {
        super(context);
    }

    public void setImage(String url) {
        setImageURI(url);
    }
}
