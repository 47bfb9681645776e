/*
 * Base type for one loaded ad: its key, the raw data from the network, the slot it is shown in and
 * load and show timestamps. A show time of 0 means never shown, and the cache and getBestItem rely
 * on that. Subclasses supply a Renderer; both render methods set the slot, create a view, then
 * bind data. The ViewGroup variant adds the result to the container and cross-fades it over the
 * child shown before. Bitmap accessors fall back to app resources, and needsRemoval and release
 * are hooks for subclasses.
 */
package com.evlato.insface.shareson.ad.task;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import com.DesDecryptor;
import com.chat.messenger.us.chat.R;
import com.evlato.liyceal.manery.fecal.manager.AppManager;

import java.lang.ref.WeakReference;
import java.util.Comparator;

public abstract class AdItem {
    /**
     * Orders by ascending show time, so never-shown items (0) come first and equal show times
     * compare as equal.
     */
    public static final Comparator<AdItem> PRIORITY_ORDER = new Comparator<AdItem>() {
        @Override
        public int compare(AdItem o1, AdItem o2) {
            return compareItems(o1, o2);
        }

        public int compareItems(AdItem object1, AdItem object2) {
            if (object1.getShowTime() == object2.getShowTime()) {
                return 0;
            }
            return object1.getShowTime() > object2.getShowTime() ? 1 : -1;
        }
    };
    protected WeakReference<Bitmap> cachedCover;
    protected WeakReference<Bitmap> cachedIcon;
    protected long loadTime;
    protected AdKey key;
    protected long showTime;
    protected Object data;
    protected int slot;

    /**
     * Builds without a parent (createView(null)) and returns whatever bindView yields, without
     * attaching it anywhere.
     */
    public Object render(int slot, Context context) {
        Renderer renderer = createRenderer(context, slot);
        renderer.createView(null);
        return renderer.bindView(data);
    }

    public AdKey getKey() {
        return key;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public int getSlot() {
        return slot;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }

    public String getTitle() {
        return DesDecryptor.decrypt("");
    }

    public String getBody() {
        return DesDecryptor.decrypt("");
    }

    /**
     * Defaults ignore the callback and decode a bundled resource on every call; subclasses can
     * return network images.
     */
    public Bitmap getIconBitmap(BitmapCallback callback) {
        return BitmapFactory.decodeResource(AppManager.getInstance().getContext().getResources(), R.mipmap.ic_launcher);
    }

    public Bitmap getCoverBitmap(BitmapCallback callback) {
        return BitmapFactory.decodeResource(AppManager.getInstance().getContext().getResources(), R.drawable.mc_ic_main);
    }

    /**
     * Hits call the callback synchronously and return the bitmap. A cleared or absent reference
     * returns null without calling the callback, so the caller must load the bitmap itself.
     */
    protected Bitmap resolveCachedBitmap(WeakReference<Bitmap> cache, BitmapCallback callback) {
        if (cache != null) {
            Bitmap bitmap = cache.get();
            if (bitmap != null) {
                callback.onBitmapReady(bitmap);
                return bitmap;
            }
        }
        return null;
    }

    public boolean isShowTimeZero() {
        return showTime == 0;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    protected abstract Renderer createRenderer(Context context);

    public long getShowTime() {
        return showTime;
    }

    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }

    public Object getData() {
        return data;
    }

    /**
     * Always returns root, even when bindView gives null and nothing was added.
     */
    public View render(int slot, final ViewGroup root) {
        Renderer renderer = createRenderer(root.getContext(), slot);
        renderer.createView(root);
        final View view = renderer.bindView(data);
        if (view != null) {
            root.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            final int childCount = root.getChildCount();
            if (childCount > 1) {
                final View previous = root.getChildAt(childCount - 2);
                // With at least two children, the second-to-last is the view shown before this
                // one; it is faded out while the new view is faded in over 1000 ms.
                if (previous == view) {
                    return root;
                }

                // cross-fade from the previous view to the new one
                final ValueAnimator animator = ValueAnimator.ofFloat(0, 1.f);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float scale = (Float) animation.getAnimatedValue();
                        previous.setAlpha(1 - scale);
                        view.setAlpha(scale);
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // After the fade, children are removed from the front until one remains,
                        // which keeps the view added last.
                        while (root.getChildCount() > 1) {
                            root.removeViewAt(0);
                        }
                    }
                });
                animator.setDuration(1000);
                animator.start();

            }
        }
        return root;
    }

    public interface BitmapCallback {
        public void onBitmapReady(Bitmap bitmap);
    }

    public AdItem(AdKey key) {
        this.key = key;
    }

    /**
     * Records the slot on the item before the subclass builds its renderer, so the renderer can
     * read item.getSlot().
     */
    public Renderer createRenderer(Context context, int slot) {
        setSlot(slot);
        return createRenderer(context);
    }

    /**
     * Defaults: nothing needs removal and release does nothing; subclasses override to expire
     * items and free SDK resources, which ItemCache calls.
     */
    public boolean needsRemoval() {
        return false;
    }

    public void release() {

    }
}
