/*
 * Gives the default locale's country code, not a measured position.
 */
package com.evlato.sealine.facel;

import java.util.Locale;

public class GDLocationBean {

    // the country of the device's default locale
    public String getLocation() {
        return Locale.getDefault().getCountry();
    }
}
