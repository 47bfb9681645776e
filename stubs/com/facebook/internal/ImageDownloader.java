// Plain stand-in for the Facebook SDK's internal ImageDownloader (the real SDK can't be had here).
package com.facebook.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ImageDownloader {
    private ImageDownloader() {
    }

    public static void downloadAsync(final ImageRequest request) {
        if (request == null) {
            return;
        }
        // Each call starts its own thread and reads the image afresh with no cache, unlike the
        // SDK's downloader.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = readBitmap(request.getContext(), request.getImageUri());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        ImageRequest.Callback callback = request.getCallback();
                        if (callback != null) {
                            callback.onCompleted(new ImageResponse(bitmap));
                        }
                    }
                });
            }
        }, "ImageDownloader").start();
    }

    private static Bitmap readBitmap(Context context, Uri uri) {
        InputStream stream = null;
        try {
            stream = openStream(context, uri);
            if (stream == null) {
                return null;
            }
            return BitmapFactory.decodeStream(stream);
        } catch (Exception e) {
            // Any failure here gives a null bitmap and no error, whereas the SDK's response
            // carries the exception.
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static InputStream openStream(Context context, Uri uri) throws IOException {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null) {
            return null;
        }
        if ("file".equals(scheme) || "content".equals(scheme) || "android.resource".equals(scheme)) {
            if (context == null) {
                return null;
            }
            return context.getContentResolver().openInputStream(uri);
        }
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return new URL(uri.toString()).openStream();
        }
        return null;
    }
}
