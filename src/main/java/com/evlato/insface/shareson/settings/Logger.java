package com.evlato.insface.shareson.settings;

/**
 * The same logging as {@link DebugLog}, under the name the screens use.
 */
public class Logger extends DebugLog {
}
