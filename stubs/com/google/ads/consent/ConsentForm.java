// Stand-in for Google's consent SDK (an ad service, not rebuilt here): the form loads later on the
// main thread (an activity that is finishing cannot show it: a form error) and shows as a plain
// dialog with one button per option it was built with. The button closes the form with that
// choice, and a personalized or non-personalized choice is kept as the app's consent status.
package com.google.ads.consent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class ConsentForm {
    private final Builder mBuilder;

    private ConsentForm(Builder builder) {
        mBuilder = builder;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mBuilder.mContext instanceof Activity && ((Activity) mBuilder.mContext).isFinishing()) {
                mBuilder.mListener.onConsentFormError("The activity is finishing");
            } else {
                mBuilder.mListener.onConsentFormLoaded();
            }
        });
    }

    public void show() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mBuilder.mContext)
                .setTitle("Your data, your choice")
                .setMessage("Privacy policy: " + mBuilder.mPrivacyUrl)
                .setCancelable(false);
        if (mBuilder.mPersonalized) {
            dialog.setPositiveButton("Personalized ads", (d, which) -> close(ConsentStatus.PERSONALIZED, false));
        }
        if (mBuilder.mNonPersonalized) {
            dialog.setNegativeButton("Non-personalized ads", (d, which) -> close(ConsentStatus.NON_PERSONALIZED, false));
        }
        if (mBuilder.mAdFree) {
            dialog.setNeutralButton("Ad-free", (d, which) -> close(ConsentStatus.UNKNOWN, true));
        }
        dialog.show();
        mBuilder.mListener.onConsentFormOpened();
    }

    private void close(ConsentStatus status, boolean adFree) {
        if (!adFree) {
            ConsentInformation.getInstance(mBuilder.mContext).setConsentStatus(status);
        }
        mBuilder.mListener.onConsentFormClosed(status, adFree);
    }

    public static class Builder {
        private final Context mContext;
        private final URL mPrivacyUrl;
        private ConsentFormListener mListener;
        private boolean mPersonalized, mNonPersonalized, mAdFree;

        public Builder(Context context, URL privacyUrl) {
            mContext = context;
            mPrivacyUrl = privacyUrl;
        }

        public Builder withListener(ConsentFormListener listener) {
            mListener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            mPersonalized = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            mNonPersonalized = true;
            return this;
        }

        public Builder withAdFreeOption() {
            mAdFree = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
