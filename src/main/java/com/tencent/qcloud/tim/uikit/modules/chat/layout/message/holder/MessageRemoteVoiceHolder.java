/*
 * Lays out a voice message as a play icon and a duration label inside a frame whose width grows
 * with the clip length. Binding mirrors the icon's position and direction for sent versus received
 * messages and shows an unread marker for unread received clips. If the message has no local file
 * path yet, binding asks PropDownloadManager for one. A tap either stops whatever the shared
 * AudioPlayer is playing, or, once a local path exists, animates the icon, marks the message read
 * and plays the file. The static icon is restored when playback completes.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrevel.live.R;
import com.lanrevel.live.callback.ValueCallback;
import com.lanrevel.live.module.chat.helper.PropDownloadManager;
import com.lanrevel.live.util.ResourceUtils;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.chat.model.VoiceMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DensityUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtils;

/**
 * 此类用于实现聊天对话界面中的语音消息界面展示布局。
 */
public class MessageRemoteVoiceHolder extends MessageContentHolder {

    /**
     * Frame width for a zero-second clip; each second adds 6 dp until AUDIO_MAX_WIDTH caps it.
     */
    private static final int AUDIO_MIN_WIDTH = DensityUtils.dpToPx(60);
    private static final int AUDIO_MAX_WIDTH = DensityUtils.dpToPx(250);

    private TextView audioTimeText;

    private ImageView audioPlayImage;

    private LinearLayout audioContentView;

    /**
     * Read status values compared with getReadStatus and written with setReadStatus.
     */
    private static final int UNREAD = 0;

    private static final int READ = 1;

    public MessageRemoteVoiceHolder(View itemView) {
        super(itemView);
    }

    /**
     * Uses the cached local file when the download manager already has this URL; otherwise it
     * starts a download and records the path when the callback returns. Until then getDataPath
     * stays empty, and a tap shows the try-later toast.
     */
    private void downloadVoice(final MessageInfo messageInfo, VoiceMessage voiceMessage) {
        if (PropDownloadManager.getInstance().isDownloaded(voiceMessage.voiceUrl)) {
            messageInfo.setDataPath(PropDownloadManager.getInstance().getLocalPath(voiceMessage.voiceUrl));
        } else {
            PropDownloadManager.getInstance().downloadWithCallback(voiceMessage.voiceUrl, new ValueCallback<String>() {
                @Override
                public void accept(String path) {
                    // An empty path from the callback leaves the data path unset, so the next bind
                    // of this message starts another download.
                    if (!TextUtils.isEmpty(path)) {
                        messageInfo.setDataPath(path);
                    }
                }
            });
        }
    }


    @Override
    public void initVariableViews() {
        audioTimeText = rootView.findViewById(R.id.audio_time_tv);
        audioPlayImage = rootView.findViewById(R.id.play_voice_iv);
        audioContentView = rootView.findViewById(R.id.voice_content_ll);
    }

    @Override
    public void layoutVariableViews(final MessageInfo messageInfo, int position) {
        final VoiceMessage voiceMessage = (VoiceMessage) messageInfo.getData();
        // New params are built on every bind so that alignment rules from the previous message in
        // this reused row do not carry over.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        if (messageInfo.isSelf()) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.rightMargin = 24;
            audioPlayImage.setImageResource(R.drawable.f_icon_play_received_3);
            // Sent messages use the same received-style icon turned 180 degrees so it faces the
            // other way.
            audioPlayImage.setRotation(180);
            // Removing and then re-adding puts the icon after the duration text for sent messages;
            // received messages re-add it at index 0, before the text. The remove comes first
            // because a view that still has a parent cannot be added again.
            audioContentView.removeView(audioPlayImage);
            audioContentView.addView(audioPlayImage);
            // Sent messages never show the unread marker.
            unreadAudioText.setVisibility(View.GONE);
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.leftMargin = 24;
            audioPlayImage.setImageResource(R.drawable.f_icon_play_received_3);
            audioContentView.removeView(audioPlayImage);
            audioContentView.addView(audioPlayImage, 0);
            if (messageInfo.getReadStatus() == UNREAD) {
                // Vertically centres the unread marker with a 10 px left margin, then shows it.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) isReadText.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                layoutParams.leftMargin = 10;
                unreadAudioText.setVisibility(View.VISIBLE);
                unreadAudioText.setLayoutParams(layoutParams);
            } else {
                unreadAudioText.setVisibility(View.GONE);
            }
        }
        audioContentView.setLayoutParams(params);
        // A download starts only when no local path has been recorded, so rebinding an
        // already-resolved message does not fetch it again.
        if (TextUtils.isEmpty(messageInfo.getDataPath())) {
            downloadVoice(messageInfo, voiceMessage);
        }

        ViewGroup.LayoutParams lp = msgContentFrame.getLayoutParams();
        // For example, a 10 s clip gives 60 dp + 60 dp = 120 dp, while a 40 s clip gives 60 + 240
        // = 300 dp, which the check below cuts to 250 dp.
        lp.width = AUDIO_MIN_WIDTH + DensityUtils.dpToPx(voiceMessage.duration * 6); //设置语音长度
        if (lp.width > AUDIO_MAX_WIDTH) {
            lp.width = AUDIO_MAX_WIDTH;
        }
        msgContentFrame.setLayoutParams(lp);
        // The duration is shown followed by two apostrophes, so 12 becomes 12''; a zero duration
        // leaves the label's text unchanged.
        if(voiceMessage.duration != 0){
            audioTimeText.setText(voiceMessage.duration + "''");
        }

        msgContentFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the shared player is busy, this tap only stops it, whichever message was
                // playing, and does not start this clip.
                if (AudioPlayer.getInstance().isPlaying()) {
                    AudioPlayer.getInstance().stop();
                    return;
                }
                // No local file yet, because the download is still pending or failed: a toast asks
                // the user to try later.
                if (TextUtils.isEmpty(messageInfo.getDataPath())) {
                    ToastUtils.showToast(ResourceUtils.getStringRes(R.string.audio_try_later));
                    return;
                }
                audioPlayImage.setImageResource(R.drawable.f_icon_play_received_2);
                if (messageInfo.isSelf()) {
                    audioPlayImage.setRotation(180);
                }

                // The cast needs f_icon_play_received_2 to be an animation drawable; the frames
                // run until playback completes.
                final AnimationDrawable drawable = (AnimationDrawable) audioPlayImage.getDrawable();

                drawable.start();
                // Marked read when playback starts, not when it ends, and the unread marker is
                // hidden at once.
                messageInfo.setReadStatus(READ);
                unreadAudioText.setVisibility(View.GONE);

                AudioPlayer.getInstance().startPlay(messageInfo.getDataPath(), new AudioPlayer.PlayCompleteCallback() {
                    @Override
                    public void onComplete(Boolean success) {
                        // Posting to the icon view runs the reset on the UI thread, whatever
                        // thread delivers the completion.
                        audioPlayImage.post(new Runnable() {
                            @Override
                            public void run() {
                                // Runs whether success is true or false, so the animation stops
                                // even when playback fails.
                                drawable.stop();
                                audioPlayImage.setImageResource(R.drawable.f_icon_play_received_3);
                                if (messageInfo.isSelf()) {
                                    audioPlayImage.setRotation(180);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_voice_remote;
    }

}
