/*
 * Shows a remote video message as its thumbnail image. On bind, the thumb URL is loaded through a
 * Fresco controller that replaces the view's previous one. Once the final thumbnail arrives, the
 * view is resized to a fixed width with a height that keeps the thumbnail's ratio, and the
 * placeholder is hidden. A tap opens VideoViewActivity with the video URL, and only when videoUrl
 * is non-empty.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.lanrevel.live.R;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.component.video.VideoViewActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.model.VideoMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageRemoteVideoHolder extends MessageContentHolder {

    /**
     * Width in pixels given to the thumbnail view; the height is scaled from it.
     */
    private static final int DEFAULT_MAX_SIZE = 540;

    private SimpleDraweeView contentImage;
    private ImageView placeHolder;

    public MessageRemoteVideoHolder(View itemView) {
        super(itemView);
    }

    /**
     * The width is forced to 540 px and the height follows the thumbnail ratio. For example, a
     * 1280x720 thumbnail gives 720/1280*540 = 303.75, which is truncated to 303.
     */
    private void adjustParams(SimpleDraweeView simpleDraweeView, int originWidth, int originHeight) {
        ViewGroup.LayoutParams params = simpleDraweeView.getLayoutParams();
        params.width = DEFAULT_MAX_SIZE;
        params.height = (int) ((float) originHeight / (float) originWidth * DEFAULT_MAX_SIZE);
        simpleDraweeView.setLayoutParams(params);
    }

    /**
     * The view's existing controller is passed as the old one so Fresco can reuse it for this
     * recycled row.
     */
    private void loadImage(String url) {
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                .setOldController(contentImage.getController());

        // Only onFinalImageSet does anything; on any other stage, including failure, the
        // placeholder stays as it is.
        ControllerListener listener = new ControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, Animatable anim) {
                // Resizing happens here because the thumbnail's real dimensions are known only
                // after it loads.
                adjustParams(contentImage, imageInfo.getWidth(), imageInfo.getHeight());
                placeHolder.setVisibility(View.GONE);
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {

            }

            @Override
            public void onRelease(String id) {

            }

            @Override
            public void onSubmit(String id, Object callerContext) {

            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {

            }
        };

        // The listener is attached before build so the built controller reports its stages to it.
        AbstractDraweeController controller1 = controller
                .setControllerListener(listener)
                .setUri(Uri.parse(url))
                .build();
        contentImage.setController(controller1);
    }

    @Override
    public void initVariableViews() {
        contentImage = rootView.findViewById(R.id.long_click_optional_iv);
        placeHolder = rootView.findViewById(R.id.placeholder_iv);
    }

    @Override
    public void layoutVariableViews(final MessageInfo msg, int position) {
        final VideoMessage videoMessage = (VideoMessage) msg.getData();
        // Removes the frame background so the thumbnail alone fills the content area.
        msgContentFrame.setBackground(null);

        // The thumbnail URL is what is loaded here, not the video URL.
        loadImage(videoMessage.thumb);

        msgContentFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check uses videoUrl, not thumb, so a message with a thumbnail but no video
                // URL still shows its image but ignores taps.
                if (TextUtils.isEmpty(videoMessage.videoUrl)) return;
                Intent intent = new Intent(TUIKit.getContext(), VideoViewActivity.class);
                // Passed as a parsed Uri under "camera_video_path", unlike the image holder, which
                // passes a String.
                intent.putExtra("camera_video_path", Uri.parse(videoMessage.videoUrl));
                // setFlags replaces any existing flags with NEW_TASK, which Android requires
                // because the start comes from TUIKit's context rather than an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                TUIKit.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_long_click_remote_video;
    }
}
