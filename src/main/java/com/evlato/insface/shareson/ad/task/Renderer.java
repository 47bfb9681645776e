/*
 * Turns an AdItem's data into a View: createView is called first, then bindView with the item's
 * data. It keeps the item and context it was built with.
 */
package com.evlato.insface.shareson.ad.task;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class Renderer {
    public AdItem item;
    protected Context context;

    public Renderer(AdItem item, Context context) {
        this.item = item;
        this.context = context;
    }

    public abstract View bindView(Object data);

    public abstract View createView(ViewGroup viewGroup);
}
