// Plain stand-in for the Facebook SDK's internal ImageRequest (the real SDK can't be had here).
package com.facebook.internal;

import android.content.Context;
import android.net.Uri;

public class ImageRequest {
    private final Context context;
    private final Uri imageUri;
    private final Callback callback;

    private ImageRequest(Builder builder) {
        this.context = builder.context;
        this.imageUri = builder.imageUri;
        this.callback = builder.callback;
    }

    Context getContext() {
        return context;
    }

    Uri getImageUri() {
        return imageUri;
    }

    Callback getCallback() {
        return callback;
    }

    public interface Callback {
        void onCompleted(ImageResponse response);
    }

    public static class Builder {
        private final Context context;
        private final Uri imageUri;
        private Callback callback;

        /**
         * The uri is not checked here, while the SDK's builder rejects a null one.
         */
        public Builder(Context context, Uri imageUri) {
            this.context = context;
            this.imageUri = imageUri;
        }

        public Builder setCallback(Callback callback) {
            this.callback = callback;
            return this;
        }

        public ImageRequest build() {
            return new ImageRequest(this);
        }
    }
}
