// Plain stand-in for the Facebook Audience Network SDK's Ad marker interface (the real SDK can't be had here).
package com.facebook.ads;

public interface Ad {
}
