/*
 * Renders a chat message in the aihelp_msg_right layout, either as text or, for types "1" and "2",
 * as an image in a ProcessImageView with a frame-animation spinner. findViews (run from the super
 * constructor) collects the views and the display width. bindData then picks text or image mode,
 * sets the status indicator, loads the image and sets the optional icon. Images load through
 * Universal Image Loader, whose listener hides the spinner and, for uploads, starts a ProgressTask
 * thread. For type "2", a background thread can extract a thumbnail and post it back on the UI
 * thread.
 */
package com.miraro.chatbot.view.evaluation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.faq.mqtt.ProgressTask;
import com.miraro.chatbot.model.ChatMessage2;
import com.miraro.chatbot.utils.DensityUtils;
import com.miraro.chatbot.utils.FileUploader;
import com.miraro.chatbot.utils.ImageUploadProcessor;
import com.miraro.chatbot.utils.LogBuffer;
import com.miraro.chatbot.utils.MediaFiles;
import com.miraro.chatbot.utils.NetworkUtils;
import com.miraro.chatbot.utils.ChatMessageSender;
import com.miraro.chatbot.utils.ResourceHelper;
import com.miraro.chatbot.view.MessageClickListener;
import com.miraro.chatbot.view.ProcessImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.Locale;

public class RightMessageView extends MessageView {
    private LinearLayout messageArea;
    private TextView contentText;
    private ImageView image;
    private ProgressBar loadingBar;
    private ImageView alertIcon;
    private ProcessImageView uploadImage;
    private ImageView uploadProgress;
    private WindowManager windowManager;
    /**
     * Set only for types "1" and "2" when a display is available; otherwise it stays 0.0.
     */
    private float displayWidth;

    public RightMessageView(Activity activity, ChatMessage2 message) {
        super(activity, message, "aihelp_msg_right");
    }

    /**
     * The icon name is resolved as a drawable resource. An id of 0 means it was not found, so the
     * image is left unchanged; a failure in getDrawable is only printed.
     */
    private void loadIcon() {
        if (!TextUtils.isEmpty(message.getIconName())) {
            int resID = ResourceHelper.getResourceId(activity, "drawable", message.getIconName());
            if (resID != 0) {
                try {
                    Drawable icon = activity.getResources().getDrawable(resID);
                    image.setImageDrawable(icon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void loadContent() {
        // Type "1" prefers the stored local path and falls back to resolving the content when that
        // path is empty.
        if ("1".equals(message.getType())) {
            String localPath = message.getLocalPath();
            if (TextUtils.isEmpty(localPath)) {
                localPath = MediaFiles.resolveImagePath(activity, message.getContent(), "1");
            }
            startLoadingAnimation();
            displayImage2(localPath);
        } else if ("2".equals(message.getType())) {
            String url = message.getContent();
            String localPath = message.getLocalPath();
            startLoadingAnimation();
            // The content is resolved first; the local path is tried only when that yields an
            // empty path.
            String resolvedPath = MediaFiles.resolveImagePath(activity, url, "2");
            if (TextUtils.isEmpty(resolvedPath)) {
                resolvedPath = MediaFiles.resolveImagePath(activity, localPath, "2");
            }

            // The uploaded URL is looked up by content first, then by the local path if one
            // exists.
            String uploadUrl = FileUploader.getUploadedUrl(url);
            if (TextUtils.isEmpty(uploadUrl)) {
                if (!TextUtils.isEmpty(localPath)) {
                    uploadUrl = FileUploader.getUploadedUrl(localPath);
                }
            }
            if (TextUtils.isEmpty(uploadUrl) && url.startsWith("file://") || url.equals(resolvedPath)) {
                if (!TextUtils.isEmpty(localPath)) {
                    File file = new File(localPath.substring(7));
                    if (file.exists()) {
                        displayImage2(localPath);
                        bindPreviewClick();
                    }
                } else {
                    // Online, showImage chooses between the loader and a background thumbnail
                    // extraction; offline, the loader is tried on the URL directly.
                    if (NetworkUtils.checkNetwork(activity)) {
                        showImage(uploadProgress, url);
                    } else {
                        displayImage2(url);
                        bindPreviewClick();
                    }
                }

            } else {
                displayImage2(resolvedPath);
            }
        }
    }

    private void updateStatusView() {
        // Status 1 shows the loading bar, status 2 shows the alert icon with a resend click, and
        // any other value hides both.
        if (message.getStatus() == 1) {
            loadingBar.setVisibility(View.VISIBLE);
            alertIcon.setVisibility(View.GONE);
        } else if (message.getStatus() == 2) {
            loadingBar.setVisibility(View.GONE);
            alertIcon.setVisibility(View.VISIBLE);
            alertIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resends type, content, extra and local path only while ElvaCore reports
                    // notify as disabled; otherwise the tap does nothing.
                    if (!ElvaCore.getInstance().isNotifyEnabled()) {
                        ChatMessageSender.sendMessage(activity, message.getType(), message.getContent(),
                                message.getExtra(), message.getLocalPath());
                    }
                }
            });
        } else {
            loadingBar.setVisibility(View.GONE);
            alertIcon.setVisibility(View.GONE);
        }
    }

    // 处理图片
    private void displayImage2(String str) {
        // Memory and disk caching let a later bind of the same URI reuse the loaded bitmap.
        DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .build();
        ImageLoader.getInstance().displayImage(str, uploadImage, imageOptions, new ImageLoadListener(uploadProgress));
    }

    /**
     * The wrapped view is the spinner (uploadProgress), shown while loading and hidden when
     * loading completes.
     */
    class ImageLoadListener extends SimpleImageLoadingListener {
        private ImageView view;

        public ImageLoadListener(ImageView view) {
            this.view = view;
        }

        @Override
        public void onLoadingComplete(String imageUri, View loadedView, Bitmap loadedImage) {
            this.view.setVisibility(View.GONE);
            // For upload messages this clears the loading flag; the tap handler is bound only
            // after the image has loaded.
            if (message.isUpload()) {
                message.setLoading(false);
            }
            uploadImage.setOnClickListener(new MessageClickListener(message));
            uploadImage.setProgress(101, message.getType());
        }

        @Override
        public void onLoadingStarted(String imageUri, View loadedView) {
            this.view.setVisibility(View.VISIBLE);
            if (message.isUpload()) {
                if (NetworkUtils.checkNetwork(activity)) {
                    LogBuffer.logOnly("获取上传进度[2]：" + message.getContent());
                    // Each load start for an upload on a connected network launches a new
                    // ProgressTask thread bound to uploadImage.
                    new Thread(new ProgressTask(uploadImage, message)).start();
                }
            } else {
                uploadImage.setProgress(101, message.getType());
            }
        }
    }

    private void applyRtlBackground() {
        // activity.getDrawable needs API 21, so older devices keep the default bubble even in
        // Arabic.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Locale.getDefault().getLanguage() != null && Locale.getDefault().getLanguage().trim().equals("ar")) {
                messageArea.setBackground(activity.getDrawable(
                        ResourceHelper.getResourceId(activity, "drawable", "aihelp_chat_bot_msg_bg_right_ar")));
            }
        }
    }

    // 上传图片loading动画
    private void startLoadingAnimation() {
        // The cast needs uploadProgress to hold an AnimationDrawable. Posting with a 100 ms delay
        // starts the animation after the current layout pass instead of during binding.
        final AnimationDrawable frameAnimation = (AnimationDrawable) uploadProgress.getDrawable();
        uploadProgress.postDelayed(new Runnable() {
            @Override
            public void run() {
                frameAnimation.start();
            }
        }, 100);
    }

    private void showImage(final ImageView imageView, final String path) {
        if (path.startsWith("file://")) {
            displayImage2(path);
        } else {
            uploadProgress.setVisibility(View.VISIBLE);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    downloadImage(imageView, path);
                }
            }).start();
        }
        bindPreviewClick();
    }

    private void downloadImage(final ImageView imageView, final String path) {
        String url = MediaFiles.resolveImagePath(activity, path, "2");
        // Runs on the background thread. The loading flag is cleared before extraction, and a
        // thumbnail is made only when resolveImagePath returns the path unchanged.
        message.setLoading(false);
        if (path.equals(url)) {
            final Bitmap thumb_bt = MediaFiles.extractVideoThumbnail(path);
            if (thumb_bt != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The thumbnail is scaled to displayWidth / 3.3 pixels wide, keeping its
                        // aspect ratio. For example, 1080 / 3.3 / 640 ≈ 0.511, so a 640×360 frame
                        // becomes 327×184 with corners of radius 12.
                        float scale = (float) displayWidth / 3.3f / thumb_bt.getWidth();
                        int width = (int) (thumb_bt.getWidth() * scale);
                        int height = (int) (thumb_bt.getHeight() * scale);
                        imageView.setVisibility(View.GONE);
                        uploadImage.setVisibility(View.VISIBLE);
                        uploadImage.setImageBitmap(ImageUploadProcessor.createRoundedBitmap(thumb_bt, width, height, 12));
                        // The thumbnail is saved under the app's files directory, keyed by the
                        // source path.
                        MediaFiles.saveThumbnail(thumb_bt, path, activity.getFilesDir().getAbsolutePath());
                        uploadImage.setProgress(101, "2");
                    }
                });
            }
        }
    }

    private void bindPreviewClick() {
        // Returns without binding when no window manager or display is available. The listener is
        // set through runOnUiThread so this can be called from the download thread.
        WindowManager windowManager = activity.getWindowManager();
        if (windowManager == null) {
            return;
        }
        final Display display = windowManager.getDefaultDisplay();
        if (display == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (display != null && uploadImage != null) {
                    uploadImage.setOnClickListener(new MessageClickListener(message));
                }
            }
        });
    }

    @Override
    protected void bindData() {
        // Image types hide the text, show uploadImage and, on API 16+, remove the bubble
        // background.
        if ("1".equals(message.getType()) ||
                "2".equals(message.getType())) {
            contentText.setVisibility(View.GONE);
            uploadImage.setVisibility(View.VISIBLE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                messageArea.setBackground(null);
            }
        } else {
            // The text width is capped at the screen width minus 220 dp on large screens or 130 dp
            // otherwise. For example, a 1080 px screen at density 3 gives 1080 − 390 = 690 px.
            int maxWidth = DensityUtils.getScreenWidth(activity);
            if (DensityUtils.isLargeScreen(activity)) {
                contentText.setMaxWidth(maxWidth - DensityUtils.dpToPx(activity, 220));
            } else {
                contentText.setMaxWidth(maxWidth - DensityUtils.dpToPx(activity, 130));
            }

            contentText.setText(message.getContent());
        }

        // The status indicator is set before the content loads; the icon is set last.
        updateStatusView();
        loadContent();
        loadIcon();
    }

    @Override
    protected void findViews() {
        messageArea = (LinearLayout) rootLayout.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_msg_right_area"));
        contentText = (TextView) rootLayout.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_msg_right_content"));
        image = (ImageView) rootLayout.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_imageView1"));
        loadingBar = (ProgressBar) rootLayout.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_pb_loading_content"));
        alertIcon = (ImageView) rootLayout.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_iv_gantanhao_content"));
        // The upload views are looked up only for types "1" and "2", so for other types
        // uploadImage and uploadProgress stay null. Only the image branches use them.
        if ("1".equals(message.getType())) {
            uploadImage = (ProcessImageView) rootLayout.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_upload_img"));
            uploadProgress = (ImageView) rootLayout.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_upload_image_prog"));
            windowManager = activity.getWindowManager();
        } else if ("2".equals(message.getType())) {
            uploadImage = (ProcessImageView) rootLayout.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_upload_img"));
            uploadProgress = (ImageView) rootLayout.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_upload_image_prog"));
            windowManager = activity.getWindowManager();
        }
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            if (display != null) {
                displayWidth = display.getWidth();
            }
        }
        // Runs last, during the super constructor, so it sees messageArea already found.
        applyRtlBackground();
    }
}
