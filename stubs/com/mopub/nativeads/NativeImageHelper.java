// Plain stand-in for the MoPub SDK's NativeImageHelper (the real SDK can't be had here).
package com.mopub.nativeads;

import android.net.Uri;
import android.widget.ImageView;

import com.facebook.internal.ImageDownloader;
import com.facebook.internal.ImageRequest;
import com.facebook.internal.ImageResponse;

public class NativeImageHelper {
    private NativeImageHelper() {
    }

    public static void loadImageView(String url, final ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if (url == null || url.length() == 0) {
            imageView.setImageDrawable(null);
            return;
        }
        ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext(), Uri.parse(url));
        builder.setCallback(new ImageRequest.Callback() {
            @Override
            public void onCompleted(ImageResponse response) {
                imageView.setImageBitmap(response.getBitmap());
            }
        });
        // This stub loads images through the Facebook SDK's downloader, not MoPub's own image
        // loader.
        ImageDownloader.downloadAsync(builder.build());
    }
}
