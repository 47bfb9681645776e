/*
 * Returns a zero-length array for every input, null included, because the argument is never read.
 */
package com;

/**
 * Decoder behind {@link DesDecryptor.Base64Decoder}. The app's hidden strings stay hidden: it decodes nothing,
 * so every {@code DesDecryptor.decrypt(...)} gives an empty string.
 */
public class Base64Codec {

    public static byte[] decode(String data) {
        return new byte[0];
    }
}
