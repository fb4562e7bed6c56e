/*
 * getVariableLayout names the layout expected as msgContentFrame's first child. initVariableViews
 * binds that child, and layoutVariableViews fills it for each bind, so initVariableViews must run
 * first. The text comes from the message's AskRechargeMessage, and the anchor name comes from the
 * chat session's current ChatInfo.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

import com.lanrevel.live.R;
import com.lanrevel.live.data.model.anchor.AnchorInfo;
import com.lanrevel.live.databinding.MessageAdapterAskRechargeBinding;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatSessionManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.model.AskRechargeMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * Shows an anchor's recharge offer: the coins it gives, its price and the anchor's name, with a
 * send button that reports clicks to the item listener.
 */
public class MessageAskRechargeHolder extends MessageContentHolder {

    private MessageAdapterAskRechargeBinding binding;

    public MessageAskRechargeHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_ask_recharge;
    }

    @Override
    public void initVariableViews() {
        // Binds the first child of msgContentFrame. binding stays null until this runs.
        binding = MessageAdapterAskRechargeBinding.bind(msgContentFrame.getChildAt(0));
    }

    @Override
    public void layoutVariableViews(MessageInfo messageInfo, int position) {
        // The cast requires this holder to receive only messages whose data is an
        // AskRechargeMessage; any other data throws ClassCastException.
        AskRechargeMessage message = (AskRechargeMessage) messageInfo.getData();
        String count = String.valueOf(message.coinCount);
        // Every "%" in the tip text is replaced by the coin count. For example, a tip of "% coins"
        // with a count of 50 gives "50 coins".
        binding.tvContent.setText(rootView.getContext().getString(R.string.ask_recharge_live_tips).replace("%", count));
        binding.tvGemsCount.setText("+" + count);
        binding.tvPrice.setText(message.price + " " + message.currency);
        ChatInfo chatInfo = ChatSessionManager.getInstance().getCurrentChatInfo();
        AnchorInfo anchorInfo = chatInfo == null ? null : chatInfo.getAnchorInfo();
        // No current chat or no anchor sets an empty name, so a reused holder never keeps the
        // previous item's name.
        binding.tvAnchorName.setText(anchorInfo == null ? "" : anchorInfo.getUserName());
        // The listener is set again on every bind, so a click reports this bind's position and
        // message. Nothing happens while no item listener is set.
        binding.btnSend.setOnClickListener(view -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, position, messageInfo);
            }
        });
    }
}
