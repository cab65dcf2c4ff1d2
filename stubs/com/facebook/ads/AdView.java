// Stand-in for Facebook Audience Network's banner view (an ad network, not rebuilt here): the
// app never creates one.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void destroy() {
        removeAllViews();
    }
}
