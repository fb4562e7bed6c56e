/*
 * Shows a received request for a gift: the requested gift's icon and a send area. A click on the
 * send area passes the view, the row position and the message to the holder's item-click listener.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanrevel.live.R;
import com.tencent.qcloud.tim.uikit.modules.chat.model.GiftRequestMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageReceivedDemandGiftHolder extends MessageContentHolder {

    private SimpleDraweeView mIvGift;
    private TextView mTvGiftDesc;
    private LinearLayout mLlSend;

    public MessageReceivedDemandGiftHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initVariableViews() {
        mIvGift = rootView.findViewById(R.id.iv_gift);
        mTvGiftDesc = rootView.findViewById(R.id.tv_gift_desc);
        mLlSend = rootView.findViewById(R.id.ll_send);
    }

    @Override
    public void layoutVariableViews(MessageInfo messageInfo, int position) {
        // The cast needs the message data to be a GiftRequestMessage.
        GiftRequestMessage giftRequestMessage = (GiftRequestMessage) messageInfo.getData();

        mIvGift.setVisibility(View.VISIBLE);
        mIvGift.setImageURI(giftRequestMessage.iconUrl);

        // A new listener is attached on every bind so that the click reports the position and
        // message of the current binding, not of an earlier message shown in this reused row.
        mLlSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When no item-click listener is set, clicks on the send area do nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position, messageInfo);
                }
            }
        });
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_receive_demand_gift;
    }
}
