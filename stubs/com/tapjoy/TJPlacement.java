// Stand-in for Tapjoy's TJPlacement (an ad network, not rebuilt here): the app never creates one.
package com.tapjoy;

public class TJPlacement {
    public boolean isContentReady() {
        return false;
    }

    public void showContent() {
    }
}
