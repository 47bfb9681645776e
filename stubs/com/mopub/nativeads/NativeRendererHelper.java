// Plain stand-in for the MoPub SDK's NativeRendererHelper (the real SDK can't be had here).
package com.mopub.nativeads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

public class NativeRendererHelper {
    private NativeRendererHelper() {
    }

    public static void addTextView(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        textView.setText(text);
    }

    public static void updateExtras(View mainView, Map<String, Integer> extrasIds, Map<String, Object> extras) {
        if (mainView == null || extrasIds == null || extras == null) {
            return;
        }
        for (Map.Entry<String, Integer> entry : extrasIds.entrySet()) {
            Integer id = entry.getValue();
            if (id == null) {
                continue;
            }
            View found = mainView.findViewById(id);
            Object value = extras.get(entry.getKey());
            // This stub fills only text views; MoPub also loads string values as image URLs into
            // image views.
            if (found instanceof TextView && value instanceof String) {
                ((TextView) found).setText((String) value);
            }
        }
    }

    public static void addPrivacyInformationIcon(ImageView imageView, String imageUrl, final String clickThroughUrl) {
        if (imageView == null) {
            return;
        }
        NativeImageHelper.loadImageView(imageUrl, imageView);
        if (clickThroughUrl == null || clickThroughUrl.length() == 0) {
            imageView.setVisibility(View.INVISIBLE);
            imageView.setOnClickListener(null);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickThroughUrl));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(intent);
            }
        });
    }
}
