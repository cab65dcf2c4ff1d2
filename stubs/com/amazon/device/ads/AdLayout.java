// Stand-in for Amazon Ads' banner view (an ad network, not rebuilt here): a plain view.
package com.amazon.device.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdLayout extends FrameLayout implements Ad {
    private AdListener mListener;

    public AdLayout(Context context) {
        super(context);
    }

    public void setListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd(AdTargetingOptions options) {
        AdRegistration.load(this, mListener);
    }
}
