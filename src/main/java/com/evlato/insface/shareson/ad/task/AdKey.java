/*
 * Identifies an ad source by name, type and id. It is used as the HashMap key for cached items,
 * pending requests, listeners and cooldowns. equals and hashCode cover the same three fields, so
 * two keys built with equal values find the same entries. Changing a field after the key is stored
 * in a map makes its entries unreachable.
 */
package com.evlato.insface.shareson.ad.task;

import android.text.TextUtils;

import com.DesDecryptor;

public class AdKey {
    String name;
    int type;
    int id;

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof AdKey) {
            AdKey _op = (AdKey) o;
            // TextUtils.equals treats two null names as equal, matching hashCode, which turns a
            // null name into the same text both times.
            return type == _op.type && id == _op.id && TextUtils.equals(name, _op.name);
        }
        return false;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int hashCode() {
        return (name + DesDecryptor.decrypt("")+ type + DesDecryptor.decrypt("")+ id).hashCode();
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String toString() {
        return hashCode() + DesDecryptor.decrypt("") + name + DesDecryptor.decrypt("") + type + DesDecryptor.decrypt("") + id + DesDecryptor.decrypt("");
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
