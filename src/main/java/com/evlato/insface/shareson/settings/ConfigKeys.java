/*
 * Holds the name of the event for a slot whose keys have all been tried.
 */
package com.evlato.insface.shareson.settings;

public class ConfigKeys {

    // event sent when every key of a slot has been tried
    public static final String KEY_SLOT_KEYS_EXHAUSTED = "slot_keys_exhausted";
}
