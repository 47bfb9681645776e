/*
 * A Renderer that also exposes the View it holds through getView.
 */
package com.evlato.insface.shareson.ad.task;

import android.content.Context;
import android.view.View;

public abstract class ViewSlot extends Renderer
{
    public ViewSlot(AdItem item, Context context) {
        super(item, context);
    }

    public abstract View getView();
}
