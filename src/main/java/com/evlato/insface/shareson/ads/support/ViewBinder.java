/*
 * Holds the resource ids a native ad layout uses for its title, text, call to action, main image,
 * icon and privacy icon, all fixed once built.
 */
package com.evlato.insface.shareson.ads.support;

import java.util.Collections;
import java.util.Map;

/**
 * The layout of a native ad and the ids of its views.
 */
public class ViewBinder {

    final int layoutId;
    final int titleId;
    final int textId;
    final int callToActionId;
    final int mainImageId;
    final int iconImageId;
    final int privacyIconId;
    /**
     * Always the shared empty map, so no extra ids can be added; putting into it throws
     * UnsupportedOperationException.
     */
    final Map<String, Integer> extrasIds = Collections.emptyMap();

    public ViewBinder(int layoutId, int titleId, int textId, int callToActionId, int mainImageId, int iconImageId,
                      int privacyIconId) {
        this.layoutId = layoutId;
        this.titleId = titleId;
        this.textId = textId;
        this.callToActionId = callToActionId;
        this.mainImageId = mainImageId;
        this.iconImageId = iconImageId;
        this.privacyIconId = privacyIconId;
    }
}
