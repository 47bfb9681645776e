/*
 * Base for one load attempt against one AdKey. tryLoad applies the readiness check and then hands
 * off to the subclass load. Subclasses may report a delay that CallbackDispatcher uses as a
 * cooldown after the load ends.
 */
package com.evlato.insface.shareson.ad.task;

import android.content.Context;

import com.evlato.insface.shareson.ads.support.AdGate;
import com.evlato.insface.shareson.support.StringUtils;

public abstract class AdRequest2 {
    protected AdKey key;
    protected int slot;

    public AdKey getKey() {
        return key;
    }

    public AdRequest2(AdKey key) {
        this.key = key;
    }

    /**
     * Types 2, 8 and 12 are limited per hour for this slot and type through AdGate; every other
     * type is always ready.
     */
    public boolean isReady() {
        if (key.getType() == 2 || key.getType() == 8
                || key.getType() == 12) {
            return AdGate.isWithinHourlyLimit(slot, key.getType());
        } else {
            return true;
        }
    }

    /**
     * 0 means no cooldown; a positive value is milliseconds during which the dispatcher skips this
     * key again.
     */
    public long getDelay() {
        return 0;
    }

    public boolean hasUnitId() {
        return !StringUtils.isEmpty(key.getName());
    }

    public abstract void load(Context context, AdListener2 listener);

    /**
     * A request that is not ready reports onAdSkipped synchronously and never calls load.
     */
    public void tryLoad(Context context, AdListener2 listener) {
        if (!isReady()) {
            listener.onAdSkipped(this);
            return;
        }
        load(context, listener);
    }

    public int getSlot() {
        return slot;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }
}
