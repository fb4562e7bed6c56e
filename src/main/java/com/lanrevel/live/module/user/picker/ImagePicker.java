/*
 * Lets an activity or fragment get one image from the camera or the gallery, optionally cropped
 * square with uCrop, and hands the resulting Uri to an ImageSelectCallback. A caller builds the
 * picker, sets the listener and max size, and then calls takePhoto or pickFromGallery. The caller
 * must also forward its own onActivityResult here, where the request code picks the branch. Camera
 * photos and crop outputs go to a "temp_upload_avatar" folder in the external cache.
 * PhotographHelper keeps the pending photo file from camera launch until the result arrives.
 */
package com.lanrevel.live.module.user.picker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.lanrevel.live.R;
import com.lanrevel.live.util.log.Logger;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class ImagePicker {
  // 处理从相册选择图片的 requestCode
  private static final int REQUEST_CODE_SELECT_IMAGE = 101;
  // 处理拍照的 requestCode
  private static final int REQUEST_CODE_TAKE_PHOTO = 100;
  // 调用 ucrop 进行裁剪的 requestCode
  private static final int REQUEST_CODE_UCROP = 69;
  /**
   * Shared folder for camera captures and crop outputs, created by either constructor.
   */
  private File tempDir;
  private PhotographHelper photographHelper;
  private Fragment fragment;
  private AppCompatActivity activity;

  private UCrop.Options cropOptions;
  /**
   * Passed to uCrop as the output size limit; both stay 0 unless setMaxResultSize is called.
   */
  private int maxWidth;
  private int maxHeight;
  // 是否开启裁剪功能
  private boolean cropEnabled = true;
  private ImageSelectCallback listener;

  public interface ImageSelectCallback {
    void onSelectSuccess(Uri resultUri);

    void onSelectFailed(String reason);
  }

  /**
   * openCrop decides whether results pass through cropImage before they reach the listener.
   */
  public ImagePicker(AppCompatActivity activity, boolean openCrop) {
    this.activity = activity;
    this.cropEnabled = openCrop;
    if (activity == null) throw new IllegalArgumentException("activity is null");

    tempDir = new File(activity.getExternalCacheDir(), "temp_upload_avatar");
    if (!tempDir.exists()) {
      tempDir.mkdirs();
    }
  }

  /**
   * Results then come back through the fragment, so the fragment's onActivityResult must forward
   * them here; a null fragment, or one without an activity, throws.
   */
  public ImagePicker(Fragment fragment) {
    this.fragment = fragment;
    if (fragment != null)
      this.activity = (AppCompatActivity) fragment.getActivity();
    if (activity == null) throw new IllegalArgumentException("fragment has detached");

    tempDir = new File(activity.getExternalCacheDir(), "temp_upload_avatar");
    if (!tempDir.exists()) {
      tempDir.mkdirs();
    }
  }

  /**
   * Builds the helper against the fragment when there is one, so the camera result goes to the
   * same component that started the camera.
   */
  private PhotographHelper createHelper() {
    if (fragment != null) {
      return new PhotographHelper(fragment, tempDir, REQUEST_CODE_TAKE_PHOTO);
    } else {
      return new PhotographHelper(activity, tempDir, REQUEST_CODE_TAKE_PHOTO);
    }
  }

  /**
   * The helper is created once and reused, so its file still points at the last capture when the
   * result arrives.
   */
  public void takePhoto() {
    if (photographHelper == null) {
      photographHelper = createHelper();
    }
    photographHelper.takePhoto();
  }

  public ImagePicker setMaxResultSize(int width, int height) {
    this.maxWidth = width;
    this.maxHeight = height;
    return this;
  }

  public ImagePicker setListener(ImageSelectCallback callback) {
    this.listener = callback;
    return this;
  }

  /**
   * Unknown request codes match no case and are ignored, so a host can forward every result here.
   */
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case REQUEST_CODE_TAKE_PHOTO:
        // Needs the helper made by takePhoto or setPhotoFile; without it, or when the camera is
        // cancelled, the flow goes to handleSelectError.
        if (resultCode == Activity.RESULT_OK && photographHelper != null) {
          File photoFile = photographHelper.getFile();
          if (cropEnabled) {
            cropImage(Uri.fromFile(photoFile));
          } else {
            if (listener != null)
              listener.onSelectSuccess(Uri.fromFile(photoFile));
          }
          break;
        }
        // A camera failure is reported once here.
        handleSelectError();
        break;

      case REQUEST_CODE_SELECT_IMAGE:
        if (resultCode == Activity.RESULT_OK && data != null) {
          final Uri uri = data.getData();
          // A result without a data Uri produces no callback.
          if (cropEnabled) {
            if (uri != null) cropImage(uri);
          } else {
            if (listener != null && uri != null)
              listener.onSelectSuccess(uri);
          }
          break;
        }
        // A failed gallery pick is likewise reported once here.
        handleSelectError();
        break;

      case REQUEST_CODE_UCROP:
        // UCrop.getOutput reads the cropped file's Uri from the result intent; if that Uri is
        // null, no callback is made.
        if (resultCode == Activity.RESULT_OK && data != null) {
          if (listener != null) {
            final Uri resultUri = UCrop.getOutput(data);
            if (resultUri != null) {
              listener.onSelectSuccess(resultUri);
            }
          }
        } else {
          if (listener != null)
            listener.onSelectFailed(activity.getString(R.string.image_selected_failed));
          Logger.getInstance().e("SelectPicHandler", "select image error");
          handleSelectError();
        }

        break;
    }
  }

  /**
   * Returns null before any capture; with setPhotoFile, it lets a caller carry a pending capture
   * file over to a new picker instance.
   */
  public File getPhotoFile() {
    if (photographHelper != null) {
      return photographHelper.getFile();
    }
    return null;
  }

  public void setPhotoFile(File photoFile) {
    if (photographHelper == null) {
      photographHelper = createHelper();
    }
    photographHelper.setFile(photoFile);
  }

  /**
   * 从相册选择照片
   */
  public void pickFromGallery() {
    // If no app handles the pick intent, the request is only logged and the listener hears
    // nothing.
    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    PackageManager pm = activity.getPackageManager();

    if (intent.resolveActivity(pm) != null) {
      if (fragment != null) {
        fragment.startActivityForResult(
          Intent.createChooser(intent, activity.getString(R.string.user_add_picturePickerTitle)),
          REQUEST_CODE_SELECT_IMAGE);
      } else {
        activity.startActivityForResult(
          Intent.createChooser(intent, activity.getString(R.string.user_add_picturePickerTitle)),
          REQUEST_CODE_SELECT_IMAGE);
      }
    } else {
      Logger.getInstance().e("SelectPicHandler", "system can not support gallery");
    }
  }

  private void handleSelectError() {
    if (listener != null) {
      listener.onSelectFailed(activity.getString(R.string.image_selected_failed));
    }
    Logger.getInstance().e("SelectPicHandler", "select image error");

  }

  private void cropImage(Uri source) {
    // Each crop gets a fresh random file name in tempDir, so earlier crop outputs are not
    // overwritten.
    final Uri target = Uri.fromFile(new File(tempDir, UUID.randomUUID().toString() + ".jpg"));
    if (cropOptions == null) {
      cropOptions = new UCrop.Options();
      cropOptions.setStatusBarColor(ContextCompat.getColor(activity, R.color.primary_black));
      cropOptions.setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
      cropOptions.setToolbarWidgetColor(ContextCompat.getColor(activity, R.color.white));
      cropOptions.setCompressionFormat(Bitmap.CompressFormat.JPEG);
    }

    // The 9:9 ratio makes the crop square. With a fragment, the intent is started from it so its
    // onActivityResult gets the code. start(activity) uses uCrop's own request code, which
    // REQUEST_CODE_UCROP is set to match.
    if (fragment != null) {
      fragment.startActivityForResult(UCrop.of(source, target)
        .withOptions(cropOptions)
        .withAspectRatio(9, 9)
        .withMaxResultSize(maxWidth, maxHeight)
        .getIntent(activity), REQUEST_CODE_UCROP);
    } else {
      UCrop.of(source, target)
        .withOptions(cropOptions)
        .withAspectRatio(9, 9)
        .withMaxResultSize(maxWidth, maxHeight)
        .start(activity);
    }
  }

  /**
   * Launches the system camera with an output file it creates in the given folder, and keeps that
   * file so its owner can read it once the camera returns.
   */
  private class PhotographHelper {
    private Fragment fragment;
    private Activity activity;
    private int requestCode;
    private File dir;
    private File file;

    PhotographHelper(Activity activity, File photoDir, int requestCode) {
      this.activity = activity;
      this.dir = photoDir;
      this.requestCode = requestCode;
    }

    PhotographHelper(Fragment fragment, File photoDir, int requestCode) {
      Activity atv = fragment.getActivity();
      if (atv == null) throw new IllegalArgumentException("Activity is null");

      this.activity = atv;
      this.fragment = fragment;
      this.dir = photoDir;
      this.requestCode = requestCode;
    }

    private boolean isCameraAvailable() {
      final PackageManager packageManager = activity.getPackageManager();
      final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      return intent.resolveActivity(packageManager) != null;
    }

    private boolean createTempFile() {
      if (dir == null) {
        Logger.getInstance().e("PhotographHelper", "photo dir is null");
        return false;
      }
      if (!dir.exists()) {
        dir.mkdirs();
      }
      // Names are timestamps to the second. createNewFile returns false if the file already
      // exists, as for a second call within the same second, and takePhoto then stops.
      final String time = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date());
      file = new File(dir, time + ".jpg");
      try {
        return file.createNewFile();
      } catch (IOException e) {
        e.printStackTrace();
        return false;
      }

    }

    public void takePhoto() {
      if (!isCameraAvailable()) {
        Logger.getInstance().e("PhotographHelper", "platform unsupport take photos");
        return;
      }
      if (!createTempFile()) {
        Logger.getInstance().e("PhotographHelper", "can not create temp file");
        return;
      }

      // The camera app writes the image to the EXTRA_OUTPUT Uri, not into the result intent.
      Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

      Uri fileUri;
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
        fileUri = Uri.fromFile(file);
      } else {
        fileUri = FileProvider.getUriForFile(activity,
          activity.getPackageName() + ".provider",
          file);
      }
      intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
      if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else if (activity != null) {
        activity.startActivityForResult(intent, requestCode);
      } else {
        Logger.getInstance().e("PhotographHelper", "fragment or activity can not null");
      }
    }

    public File getFile() {
      return file;
    }

    public void setFile(File file) {
      this.file = file;
    }
  }
}
