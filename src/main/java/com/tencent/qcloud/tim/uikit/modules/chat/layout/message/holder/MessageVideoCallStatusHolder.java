/*
 * Shows a video-call status message as one line of text, plus a tv_send button that calls
 * LiveActivity.makeCall. On bind, the text colour is taken from the chat properties by sender
 * side, and the message's call status is mapped to text. For the cancel, error, no answer,
 * offline, busy and rejected statuses, the sender sees the A description and the other side the B
 * description, while the accepted status shows the formatted call duration. The button uses the
 * current chat's anchor, not any data from the tapped message.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;
import android.widget.TextView;

import com.lanrevel.live.R;
import com.lanrevel.live.data.model.anchor.AnchorInfo;
import com.lanrevel.live.module.live.LiveActivity;
import com.lanrevel.live.util.ResourceUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatSessionManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.model.VideoCallStatusMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageVideoCallStatusHolder extends MessageContentHolder {


    public MessageVideoCallStatusHolder(View itemView) {
        super(itemView);
    }

    /**
     * Besides showing the status, this view supplies the Context that the button's click handler
     * passes to makeCall.
     */
    private TextView mReceiverText;

    @Override
    public void initVariableViews() {
        mReceiverText = rootView.findViewById(R.id.call_video_status_tv);
        // Set once when the views are created, not per bind, because the handler reads only the
        // current chat session and no per-message data.
        rootView.findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatInfo chatInfo = ChatSessionManager.getInstance().getCurrentChatInfo();
                // With no current chat, or a chat without an anchor, the tap does nothing.
                if (chatInfo != null) {
                    AnchorInfo anchorInfo = chatInfo.getAnchorInfo();
                    if (anchorInfo != null) {
                        LiveActivity.makeCall(mReceiverText.getContext(), anchorInfo);
                    }
                }
            }
        });
    }

    @Override
    public void layoutVariableViews(MessageInfo messageInfo, int position) {
        // The cast needs the message data to be a VideoCallStatusMessage.
        VideoCallStatusMessage videoCallMessage = (VideoCallStatusMessage) messageInfo.getData();
        mReceiverText.setVisibility(View.VISIBLE);

        if (messageInfo.isSelf()) {
            // A colour value of 0 counts as unset and keeps the layout's own text colour; the
            // received side does the same with the left colour.
            if (properties.getRightTextColor() != 0) {
                mReceiverText.setTextColor(properties.getRightTextColor());
            }
        } else {
            if (properties.getLeftTextColor() != 0) {
                mReceiverText.setTextColor(properties.getLeftTextColor());
            }

        }

        // Each known status is checked in turn; isSelf picks the A description for the sender and
        // the B description for the receiver.
        if (videoCallMessage.getCallStatus() == VideoCallStatusMessage.NewStatus.CallWithCancel.status) {
            if (messageInfo.isSelf()) {
                mReceiverText.setText(VideoCallStatusMessage.NewStatus.CallWithCancel.ADescription);
            } else {
                mReceiverText.setText(VideoCallStatusMessage.NewStatus.CallWithCancel.BDescription);
            }
        } else if (videoCallMessage.getCallStatus() == VideoCallStatusMessage.NewStatus.CallWithError.status) {
            if (messageInfo.isSelf()) {
                mReceiverText.setText(VideoCallStatusMessage.NewStatus.CallWithError.ADescription);
            } else {
                mReceiverText.setText(VideoCallStatusMessage.NewStatus.CallWithError.BDescription);
            }
        } else if (videoCallMessage.getCallStatus() == VideoCallStatusMessage.NewStatus.CallWithNoAnswer.status) {
            if (messageInfo.isSelf()) {
                mReceiverText.setText(VideoCallStatusMessage.NewStatus.CallWithNoAnswer.ADescription);
            } else {
                mReceiverText.setText(VideoCallStatusMessage.NewStatus.CallWithNoAnswer.BDescription);
            }
        } else if (videoCallMessage.getCallStatus() == VideoCallStatusMessage.NewStatus.CallWithOffline.status) {
            if (messageInfo.isSelf()) {
                mReceiverText.setText(VideoCallStatusMessage.NewStatus.CallWithOffline.ADescription);
            } else {
                mReceiverText.setText(VideoCallStatusMessage.NewStatus.CallWithOffline.BDescription);
            }
        } else if (videoCallMessage.getCallStatus() == VideoCallStatusMessage.NewStatus.CallWithBusy.status) {
            if (messageInfo.isSelf()) {
                mReceiverText.setText(VideoCallStatusMessage.NewStatus.CallWithBusy.ADescription);
            } else {
                mReceiverText.setText(VideoCallStatusMessage.NewStatus.CallWithBusy.BDescription);
            }
        } else if (videoCallMessage.getCallStatus() == VideoCallStatusMessage.NewStatus.CallWithRejected.status) {
            if (messageInfo.isSelf()) {
                mReceiverText.setText(VideoCallStatusMessage.NewStatus.CallWithRejected.ADescription);
            } else {
                mReceiverText.setText(VideoCallStatusMessage.NewStatus.CallWithRejected.BDescription);
            }
        } else if (videoCallMessage.getCallStatus() == VideoCallStatusMessage.NewStatus.CallWithOtherAccept.status) {
            // An accepted call shows the same text on both sides: R.string.video_call_duration
            // formatted with getDuration. A status that matches none of the branches leaves the
            // text unchanged.
            mReceiverText.setText(String.format(ResourceUtils.getStringRes(R.string.video_call_duration), videoCallMessage.getDuration()));
        }
    }


    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_video_call_status;
    }
}
