// Stand-in for Facebook Audience Network's AdSettings (an ad network, not rebuilt here).
package com.facebook.ads;

public class AdSettings {
    public static void setDataProcessingOptions(String[] options) {
    }
}
