// Stand-in for Luban (top.zibin.luban, not served): compresses images with android.graphics. An
// image above the ignoreBy size (KB) is decoded with Luban's sample size and written as a JPEG
// (quality 60) into the app cache's luban_disk_cache folder; a smaller one is passed on as it
// is. Work runs on a background thread; the listener is called on the main thread, once per source.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<Uri> sources = new ArrayList<>();
        private int ignoreSizeKb = 100;
        private OnNewCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(List<Uri> list) {
            sources.addAll(list);
            return this;
        }

        public Builder ignoreBy(int size) {
            ignoreSizeKb = size;
            return this;
        }

        public Builder setCompressListener(OnNewCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            if (listener != null) {
                main.post(listener::onStart);
            }
            List<Uri> work = new ArrayList<>(sources);
            new Thread(() -> {
                for (Uri uri : work) {
                    String source = uri.toString();
                    try {
                        File result = compress(uri);
                        if (listener != null) {
                            main.post(() -> listener.onSuccess(source, result));
                        }
                    } catch (Exception e) {
                        if (listener != null) {
                            main.post(() -> listener.onError(source, e));
                        }
                    }
                }
            }, "luban").start();
        }

        private File compress(Uri uri) throws IOException {
            File localFile = uri.getScheme() == null || "file".equals(uri.getScheme()) ? new File(uri.getPath()) : null;
            File dir = new File(context.getCacheDir(), "luban_disk_cache");
            dir.mkdirs();
            long length = localFile != null ? localFile.length() : size(uri);
            if (length <= ignoreSizeKb * 1024L) {
                if (localFile != null) {
                    return localFile;
                }
                File copy = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
                try (InputStream in = open(uri); OutputStream out = new FileOutputStream(copy)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                return copy;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = open(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = computeSize(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            Bitmap bitmap;
            try (InputStream in = open(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                throw new IOException("cannot decode image " + uri);
            }
            File target = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            try (OutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            } finally {
                bitmap.recycle();
            }
            return target;
        }

        private InputStream open(Uri uri) throws IOException {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            return in;
        }

        private long size(Uri uri) throws IOException {
            long total = 0;
            try (InputStream in = open(uri)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    total += n;
                }
            }
            return total;
        }

        /** Luban's sample size: keeps the short side near 1280 px for common aspect ratios. */
        private static int computeSize(int width, int height) {
            width = width % 2 == 1 ? width + 1 : width;
            height = height % 2 == 1 ? height + 1 : height;
            int longSide = Math.max(width, height);
            int shortSide = Math.min(width, height);
            if (longSide <= 0) {
                return 1;
            }
            float scale = (float) shortSide / longSide;
            if (scale <= 1 && scale > 0.5625) {
                if (longSide < 1664) {
                    return 1;
                } else if (longSide < 4990) {
                    return 2;
                } else if (longSide < 10240) {
                    return 4;
                }
                return Math.max(1, longSide / 1280);
            } else if (scale <= 0.5625 && scale > 0.5) {
                return Math.max(1, longSide / 1280);
            }
            return (int) Math.ceil(longSide / (1280.0 / scale));
        }
    }
}
