/*
 * Android creates the application once in every process of the app, so onCreate guards the heavy
 * work behind a process-name check. Whatever runs before that check runs in every process;
 * everything after it runs only where the process name equals the package name.
 */
package com.lanrevel.live.app;

import android.app.Application;
import android.text.TextUtils;

import com.facebook.FacebookSdk;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.google.firebase.FirebaseApp;
import com.lanrevel.live.app.sdks.AdjustSdk;
import com.lanrevel.live.app.sdks.AppCenterSdk;
import com.lanrevel.live.app.sdks.ImSdkManager;
import com.lanrevel.live.app.sdks.InstallReferrerSdk;
import com.lanrevel.live.module.chat.helper.PropDownloadManager;
import com.lanrevel.live.util.AppUtils;

/**
 * The application: sets the app context first (the stores, the database and the SDK glue read
 * it), then starts the image pipeline and the SDKs, in the main process only.
 */
public class LiveApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the process check, so every process has the context.
        AppState.setAppContext(this);
        // Any other process of the app stops here and starts none of the SDKs.
        if (!TextUtils.equals(getPackageName(), AppUtils.getCurrentProcessName(this))) return;
        AppState.setChannel(AppUtils.getChannelName(this));
        // Encoded images in Java buffers: Fresco's native memory chunks need its native library,
        // which the host lacks (there a network image never arrives).
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
        FirebaseApp.initializeApp(this);
        FacebookSdk.sdkInitialize(this);
        AppCenterSdk.initAppCenter(this);
        AdjustSdk.initAdjust(this);
        InstallReferrerSdk.fetchInstallReferrer(this);
        ImSdkManager.initImSdk(this);
        PropDownloadManager.init(this);
    }
}
