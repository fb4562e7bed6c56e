/*
 * Animates an upload's progress bar on a worker thread, easing the shown value toward the
 * percentage FileUploader reports for the message's id. run calls updateProgress every 100–199 ms
 * until the shown value reaches 100. It then copies any uploaded URL into the message and marks it
 * as no longer uploading.
 */
package com.miraro.chatbot.faq.mqtt;

import android.text.TextUtils;

import com.miraro.chatbot.model.ChatMessage2;
import com.miraro.chatbot.utils.FileUploader;
import com.miraro.chatbot.view.ProcessImageView;

import java.util.Random;

public class ProgressTask implements Runnable {
  /**
   * Value last shown on the view; updateProgress keeps it at or below the uploader's reported
   * value.
   */
  private int progress = 0;
  private ProcessImageView progressView;
  private ChatMessage2 item;
  private String itemId;
  private String progressTag;
  private Random random;

  public ProgressTask(ProcessImageView progressView, ChatMessage2 item) {
    super();
    this.progressView = progressView;
    this.item = item;
    this.itemId = item.getId();
    this.progressTag = item.getTag();
    this.random = new Random();
  }

  /**
   * Waits 100 to 199 ms. An interrupt restores the flag so that the loop in run stops.
   */
  private void sleepBriefly() {
    try {
      Thread.sleep(random.nextInt(100) + 100);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }

  /**
   * A shown value ahead of the real one drops to it. When the real value is under 100, the shown
   * value advances by random.nextInt(50)*0.1 truncated, which is 0 to 4: for example, 10 with a
   * draw of 37 becomes 13. Once the real value is 100, it climbs in steps of 10–14 with a short
   * sleep between steps.
   */
  private void updateProgress() {
    int uploadProgress = FileUploader.getProgress(itemId);
    if (progress > uploadProgress) {
      progress = uploadProgress;
      progressView.setProgress(uploadProgress, progressTag);
    }

    if (uploadProgress < 100 && progress < uploadProgress) {
      progress = (int) (progress + random.nextInt(50) * 0.1f);
      if (progress > uploadProgress) {
        progress = uploadProgress;
      }

      progressView.setProgress(progress, progressTag);
    } else if (uploadProgress == 100 && progress < uploadProgress) {
      while (progress < 100) {
        progress = progress + (random.nextInt(5) + 10);
        if (progress > 100) {
          progress = 100;
        }

        progressView.setProgress(progress, progressTag);
        sleepBriefly();
      }
    }

    if (progress >= 100) {
      // 101 is passed once the shown value has reached 100, after the last regular update.
      progressView.setProgress(101, progressTag);
    }
  }

  @Override public void run() {

    // Loops until the progress reaches 100. If the uploader never reports 100, the loop runs
    // until the thread is interrupted.
    while (!Thread.currentThread().isInterrupted()) {
      updateProgress();
      if (progress >= 100) {
        String url = FileUploader.getUploadedUrl(item.getId());
        if (!TextUtils.isEmpty(url)) {
          // Upload id and URL are set only when the uploader returns a URL; uploading is cleared
          // either way.
          item.setUploadId(item.getId());
          item.setUploadedUrl(url);
        }
        item.setUploading(false);
        break;
      }
      sleepBriefly();
    }

  }
}
