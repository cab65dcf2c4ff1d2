// Stand-in for Facebook Audience Network's AdSettings (an ad network, not rebuilt here).
package com.facebook.ads;

public class AdSettings {
    private static String[] sDataProcessingOptions = new String[0];

    public static void setDataProcessingOptions(String[] options) {
        sDataProcessingOptions = options;
    }
}
