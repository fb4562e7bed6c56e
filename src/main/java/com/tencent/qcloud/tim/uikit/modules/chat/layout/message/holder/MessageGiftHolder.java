/*
 * Shows a gift chat message as one image, loaded from the gift's imageUrl into the image view of
 * the long-click content layout.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrevel.live.R;
import com.tencent.qcloud.tim.uikit.modules.chat.model.GiftMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageGiftHolder extends MessageContentHolder {
    private SimpleDraweeView simpleDraweeView;

    public MessageGiftHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initVariableViews() {
        // The id belongs to the layout returned by getVariableLayout, which is inflated before
        // this lookup.
        simpleDraweeView = rootView.findViewById(R.id.long_click_optional_iv);
    }

    @Override
    public void layoutVariableViews(MessageInfo msg, int position) {
        // The cast needs the message data to be a GiftMessage; any other type throws
        // ClassCastException.
        GiftMessage giftMessage = (GiftMessage) msg.getData();
        // Made visible on every bind because the row view is reused across messages.
        simpleDraweeView.setVisibility(View.VISIBLE);
        simpleDraweeView.setImageURI(giftMessage.imageUrl);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_long_click;
    }
}
