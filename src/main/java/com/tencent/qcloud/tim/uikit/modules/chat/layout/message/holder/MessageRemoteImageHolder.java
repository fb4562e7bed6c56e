/*
 * Shows a remote image message. On bind, the code loads imageUrl through a Fresco controller that
 * replaces the view's previous one. When the final image arrives, the view is sized to a fixed
 * width with a height that keeps the image's aspect ratio, and the placeholder is hidden. A tap on
 * the frame opens PhotoViewActivity with the URL, but only when the URL is non-empty.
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
import com.tencent.qcloud.tim.uikit.component.photoview.PhotoViewActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.model.ImageMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageRemoteImageHolder extends MessageContentHolder {

    /**
     * Target width in pixels for the displayed image; the height is derived from it.
     */
    private static final int DEFAULT_MAX_SIZE = 540;

    private SimpleDraweeView contentImage;
    private ImageView placeHolder;

    public MessageRemoteImageHolder(View itemView) {
        super(itemView);
    }

    /**
     * The width is fixed at 540 px and the height keeps the source ratio. For example, a 1080x720
     * image gives 720/1080*540 = 360, and a 400x800 image gives 1080. The math is done in float
     * and then truncated to int.
     */
    private void adjustParams(SimpleDraweeView simpleDraweeView, int originWidth, int originHeight) {
        ViewGroup.LayoutParams params = simpleDraweeView.getLayoutParams();
        params.width = DEFAULT_MAX_SIZE;
        params.height = (int) ((float) originHeight / (float) originWidth * DEFAULT_MAX_SIZE);
        simpleDraweeView.setLayoutParams(params);
    }

    private void loadImage(String url) {
        // Passing the view's current controller as the old one lets Fresco reuse it for this
        // recycled row.
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                .setOldController(contentImage.getController());

        // Only the final-image callback acts; the intermediate, failure, release and submit stages
        // change nothing, so the placeholder stays visible unless a final image is set.
        ControllerListener listener = new ControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, Animatable anim) {
                // Sizing waits for this callback because the real pixel size is only known once
                // the image has loaded.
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

        // The listener is set before build, so the controller that gets built reports to it.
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
        final ImageMessage imageMessage = (ImageMessage) msg.getData();
        // Clears the frame's background so only the image fills the content area.
        msgContentFrame.setBackground(null);

        loadImage(imageMessage.imageUrl);

        msgContentFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty URL makes the tap do nothing.
                if (TextUtils.isEmpty(imageMessage.imageUrl)) return;
                final Intent intent = new Intent(TUIKit.getContext(), PhotoViewActivity.class);
                // Needed because the activity is started from TUIKit's context rather than an
                // Activity; Android requires NEW_TASK when starting from a non-Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The photo screen receives the remote URL under the "image_data" key.
                intent.putExtra("image_data", imageMessage.imageUrl);
                TUIKit.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_long_click_remote_image;
    }
}
