package com.fenvonia.extra.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenvonia.extra.LCApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {
    /**
     * Writes the image at path as a JPEG of at most maxKb kilobytes (lowering the quality step by
     * step) into the cache folder and returns that file.
     */
    public static File compressImage(String path, int maxKb) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        File file = new File(LCApplication.getInstance().getCacheDir(), System.currentTimeMillis() + ".jpg");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() / 1024 > maxKb && quality > 10) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(out.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
        return file;
    }
}
