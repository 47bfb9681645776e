/*
 * Base for screens that show ads. It starts a slot's loading, shows its cached item into a
 * container or as a full screen, and removes the slot's callbacks when done. requestAd registers
 * the callbacks first, then uses a cached item or starts a load. Native items go to UnknowActivity
 * through a cached renderer, while other items display themselves.
 */
package com.evlato.logicact.policea.sliding.hookon.weson;

import android.app.Activity;
import android.view.ViewGroup;

import com.evlato.insface.shareson.ad.manager.AdManager;
import com.evlato.insface.shareson.ad.task.AdItem;
import com.evlato.insface.shareson.ad.task.Renderer;
import com.evlato.insface.shareson.ad.task.ViewSlot;
import com.evlato.insface.shareson.cannery.LineMainService;
import com.evlato.insface.shareson.falices.UnknowActivity;

/**
 * 广告页面的基类：按广告位加载、显示和请求广告
 */
public class BaseActivity extends Activity {

    protected void startLineService(int slot) {
        LineMainService.startTask(slot);
    }

    /**
     * Removes all four of the slot's callbacks so later results no longer reach this screen. Loads
     * already started are not stopped here.
     */
    protected void stopLineService(int slot) {
        AdManager adManager = LineMainService.getAdManager();
        adManager.removeViewCallback(slot);
        adManager.removeActionCallback(slot);
        adManager.removeCloseCallback(slot);
        adManager.removeLoadCallback(slot);
    }

    protected boolean showAdInto(int slot, ViewGroup container) {
        return LineMainService.showView(slot, container);
    }

    // shows the slot's ad (now when one is cached, else once it loads); a click on it calls back
    protected void requestAd(final int slot, AdManager.ActionCallback callback) {
        AdManager adManager = LineMainService.getAdManager();
        // Both callbacks are set before the cache is checked, so an item loading after the check
        // still goes to showItem.
        adManager.setActionCallback(slot, callback);
        adManager.setViewCallback(slot, new AdManager.ViewCallback() {
            @Override
            public void onView(AdItem item) {
                showItem(slot, item);
            }
        });
        AdItem item = adManager.getBestItem(slot);
        if (item != null) {
            showItem(slot, item);
        } else {
            // Loading starts only when nothing is cached.
            startLineService(slot);
        }
    }

    private void showItem(int slot, AdItem item) {
        // A ViewSlot renderer (a native ad) is built here and shown full screen. Any other
        // renderer leaves display to the item itself, given this activity.
        Renderer renderer = item.createRenderer(this, slot);
        if (renderer instanceof ViewSlot) {
            // 原生广告全屏显示
            renderer.createView(null);
            renderer.bindView(item.getData());
            // The renderer is cached before launch so that the new activity finds it when it
            // starts.
            UnknowActivity.setCachedAd((ViewSlot) renderer);
            UnknowActivity.launch(this);
        } else {
            // 插屏广告由广告平台自己显示
            item.render(slot, this);
        }
    }
}
