/*
 * Shrinks an image file to a JPEG within a kilobyte budget. compressImage picks a target
 * resolution and budget from the side ratio and the long side, or returns the source when it is
 * already small; scaleAndSave then chains decodeSampledBitmap, rotateBitmap and saveBitmap, each
 * taking the previous bitmap. Output goes to the cache folder given to the constructor, and
 * saveBitmap recycles the bitmap it receives.
 */
package com.lanrevel.live.app.sdks.upload;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCompressor {
    private File cacheDir;

    public ImageCompressor(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * Reads only the dimensions first via inJustDecodeBounds, then decodes again with
     * inSampleSize, with width bounded by maxSidePx and height by maxVSizePx. Example: 3000x4000
     * against limits 1500 and 2000 gives ratios 2 and 2, so it decodes near 1500x2000.
     */
    private Bitmap decodeSampledBitmap(String filename, int maxSidePx, int maxVSizePx) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        Bitmap srcBmp = BitmapFactory.decodeFile(filename, opts);
        int height = opts.outHeight;
        int width = opts.outWidth;
        int rate = 1;
        if (height > maxVSizePx || width > maxSidePx) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while (halfHeight / rate > maxVSizePx && halfWidth / rate > maxSidePx) {
                rate *= 2;
            }
        }
        opts.inSampleSize = rate;
        opts.inJustDecodeBounds = false;
        // Ceiling ratio of each side to its limit; when either exceeds 1 the larger one replaces
        // the power-of-two rate, e.g. 4000 over 1500 rounds up to 3.
        int heightRate = (int) Math.ceil(opts.outHeight / (float) maxVSizePx);
        int widthRate = (int) Math.ceil(opts.outWidth / (float) maxSidePx);
        if (heightRate > 1 || widthRate > 1) {
            if (heightRate > widthRate) {
                opts.inSampleSize = heightRate;
            } else {
                opts.inSampleSize = widthRate;
            }
        }
        opts.inJustDecodeBounds = false;
        srcBmp = BitmapFactory.decodeFile(filename, opts);
        return srcBmp;
    }

    private File scaleAndSave(String filePath, String compressPath, int destWidthPx, int destHeightPx, int rotateAngle, long maxFileSizeKb) {
        Bitmap bitmap = decodeSampledBitmap(filePath, destWidthPx, destHeightPx);
        bitmap = rotateBitmap(rotateAngle, bitmap);
        return saveBitmap(compressPath, bitmap, maxFileSizeKb);
    }

    private Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
        return rotatedBitmap;
    }

    /**
     * Starts at quality 90 and drops by 6 while the size in whole kilobytes exceeds maxFileSizeKb,
     * stopping at quality 6 even if the limit is not met. Integer division means 150.9 KB counts
     * as 150.
     */
    private File saveBitmap(String path, Bitmap bmp, long maxFileSizeKb) {
        int quality = 90;
        // Parent folder is the text before the last slash; if it cannot be created, null is
        // returned before any encoding.
        File tmpDir = new File(path.substring(0, path.lastIndexOf("/")));
        if (!tmpDir.exists()) {
            if (!tmpDir.mkdirs()) {
                return null;
            }
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        while ((bos.toByteArray().length / 1024) > maxFileSizeKb && quality > 6) {
            bos.reset();//重置baos即情况baos
            quality -= 6;//每次减少6
            //将压缩后的图片保存到baos中
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        }
        //释放bitmap
        bmp.recycle();
        // The bytes already sit in bos, so recycling earlier does not affect the write; an
        // IOException is only printed and the File is still returned.
        try {
            //将bitmap保存到指定路径中
            FileOutputStream fos = new FileOutputStream(path);
            fos.write(bos.toByteArray());
            fos.flush();
            fos.close();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new File(path);
    }

    /**
     * Output is named after outFilename, or the current milliseconds when it is null; the
     * getImageSize result is read as width then height.
     */
    public File compressImage(File file, String outFilename) {
        String filePath = cacheDir.getAbsolutePath() + File.separator + (null == outFilename ? System.currentTimeMillis() : outFilename) + ".jpg";
        double maxVSizePx = 1280.0;
        String sourceFilePath = file.getAbsolutePath();
        int rotateAngle = ImageUtils.getRotateDegree(file);
        int[] imgSize = ImageUtils.getImageSize(file);
        int destWidthPx = imgSize[0];
        int destHeightPx = imgSize[1];
        long sourceFileKB = file.length() / 1024;
        // Odd sides are rounded up by one, so 1281 becomes 1282.
        if (destWidthPx % 2 == 1) {
            destWidthPx += 1;
        }
        if (destHeightPx % 2 == 1) {
            destHeightPx += 1;
        }
        int minSidePx = destWidthPx > destHeightPx ? destHeightPx : destWidthPx;
        int maxSidePx = destWidthPx > destHeightPx ? destWidthPx : destHeightPx;
        double ratioSideSize = minSidePx / (double) maxSidePx;
        // Target size in KB depends on the aspect ratio and the pixel count of the scaled image
        if (ratioSideSize <= 1 && ratioSideSize > 0.5625) {
            // Only this branch returns a source under 1664 px and 150 KB unchanged; otherwise
            // 1200x1600 budgets 1,920,000 / 2,768,896 * 150 ≈ 104 KB, with a 60 KB floor.
            if (maxSidePx < 1664) {
                if (sourceFileKB < 150) {
                    return file;
                }
                double destFileSizeKb = (minSidePx * maxSidePx / Math.pow(1664.0, 2)) * 150.0;
                destFileSizeKb = destFileSizeKb < 60.0 ? 60.0 : destFileSizeKb;
                return scaleAndSave(sourceFilePath, filePath, destWidthPx, destHeightPx, rotateAngle, (long) destFileSizeKb);
            } else if (maxSidePx >= 1664 && maxSidePx < 4990) {
                // Short side becomes the width limit and long side the height limit, both halved;
                // 3000x4000 gives 1500x2000 and about 144 KB.
                destWidthPx = minSidePx / 2;
                destHeightPx = maxSidePx / 2;
                double destFileSizeKb = (destWidthPx * destHeightPx / Math.pow(2495.0, 2)) * 300.0;
                destFileSizeKb = destFileSizeKb < 60.0 ? 60.0 : destFileSizeKb;
                return scaleAndSave(sourceFilePath, filePath, destWidthPx, destHeightPx, rotateAngle, (long) destFileSizeKb);
            } else if (maxSidePx >= 4990 && maxSidePx < 10240) {
                destWidthPx = minSidePx / 4;
                destHeightPx = maxSidePx / 4;
                double destFileSizeKb = (destWidthPx * destHeightPx / Math.pow(2560.0, 2)) * 300.0;
                destFileSizeKb = destFileSizeKb < 100.0 ? 100.0 : destFileSizeKb;
                return scaleAndSave(sourceFilePath, filePath, destWidthPx, destHeightPx, rotateAngle, (long) destFileSizeKb);
            } else {
                // Divides both sides by the number of whole 1280 px steps in the long side, e.g.
                // 12800 px gives 10.
                int multippleVal = maxSidePx / 1280 == 0 ? 1 : (int) (maxSidePx / 1280);
                destWidthPx = minSidePx / multippleVal;
                destHeightPx = maxSidePx / multippleVal;
                double destFileSizeKb = (destWidthPx * destHeightPx / Math.pow(2560.0, 2)) * 300.0;
                destFileSizeKb = destFileSizeKb < 100.0 ? 100.0 : destFileSizeKb;
                return scaleAndSave(sourceFilePath, filePath, destWidthPx, destHeightPx, rotateAngle, (long) destFileSizeKb);
            }
        } else if (ratioSideSize <= 0.5625 && ratioSideSize > 0.5) {
            // Covers ratios in (0.5, 0.5625]: 1080x1920 has divisor 1, so it keeps its size, and
            // budgets 2,073,600 / 3,686,400 * 400 = 225 KB.
            if (maxSidePx < 1280 && sourceFileKB < 200) {
                return file;
            }
            int multippleVal = maxSidePx / 1280 == 0 ? 1 : (int) (maxSidePx / 1280);
            destWidthPx = minSidePx / multippleVal;
            destHeightPx = maxSidePx / multippleVal;
            double destFileSizeKb = (destWidthPx * destHeightPx / (2304 * 1600.0)) * 400.0;
            destFileSizeKb = destFileSizeKb < 100.0 ? 100.0 : destFileSizeKb;
            return scaleAndSave(sourceFilePath, filePath, destWidthPx, destHeightPx, rotateAngle, (long) destFileSizeKb);
        } else {
            // The long side may reach 1280 divided by the ratio; 1000x4000 has ratio 0.25,
            // allowance 5120, divisor 1 and a budget near 305 KB.
            double multippleVal = Math.ceil(maxSidePx / (maxVSizePx / ratioSideSize));
            destWidthPx = minSidePx / (int) multippleVal;
            destHeightPx = maxSidePx / (int) multippleVal;
            double destFileSizeKb = (destWidthPx * destHeightPx / (maxVSizePx / ratioSideSize * maxVSizePx)) * 500.0;
            destFileSizeKb = destFileSizeKb < 100.0 ? 100.0 : destFileSizeKb;
            return scaleAndSave(sourceFilePath, filePath, destWidthPx, destHeightPx, rotateAngle, (long) destFileSizeKb);
        }
    }
}
