/*
 * Probes the microphone and a camera by opening each one briefly, exercising it once, and
 * releasing it before returning a status code or flag.
 */
package com.tencent.qcloud.tim.uikit.component.video.device;

import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.tencent.qcloud.tim.uikit.utils.LogUtils;

public class HardwareCheck {
    private final static String TAG = "for";

    // AudioRecord 1:可用 -1:不可用 -2:无效
    public static int checkMicrophone() {
        int sampleRate = 44100;
        // The minimum buffer size for 44.1 kHz mono 16-bit input sets the length of the single
        // test read, and 100 times it sets the recorder's internal buffer.
        int size = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size * 100);
        short[] buffer = new short[size];
        try {
            audioRecord.startRecording();
        } catch (Exception e) {
            // If startRecording throws, the recorder is released and -2 is returned, which is the
            // same code an empty read gives.
            audioRecord.release();
            return -2;
        }
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            audioRecord.stop();
            audioRecord.release();
            LogUtils.i(TAG, "录音机被占用");
            return -1;
        } else {
            // One read decides the result: a positive sample count gives 1, and zero or a negative
            // error code gives -2. Each branch stops and releases the recorder before returning.
            int s = audioRecord.read(buffer, 0, size);
            if (s > 0) {
                audioRecord.stop();
                audioRecord.release();
                return 1;
            } else {
                audioRecord.stop();
                audioRecord.release();
                LogUtils.i(TAG, "录音的结果为空");
                return -2;
            }
        }
    }

    // 相机
    public static synchronized boolean isCameraAvailable(int cameraId) {
        // The method is synchronized, so two calls through this class never open a camera at the
        // same time.
        boolean isAvailable = false;
        Camera camera = null;
        try {
            // Opening the camera and writing its own parameters back must both succeed. Any
            // exception yields false, and finally releases whatever was opened.
            camera = Camera.open(cameraId);
            Camera.Parameters mParameters = camera.getParameters();
            camera.setParameters(mParameters);
            isAvailable = true;
        } catch (Exception e) {
            e.printStackTrace();
            isAvailable = false;
        } finally {
            //释放Camera
            if (camera != null) {
                camera.release();
            }
        }
        return isAvailable;
    }
}
