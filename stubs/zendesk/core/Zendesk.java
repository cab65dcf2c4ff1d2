// Stand-in for Zendesk's core SDK (support, not rebuilt here): keeps its settings.
package zendesk.core;

import android.content.Context;

public enum Zendesk {
    INSTANCE;

    private String mUrl, mAppId, mClientId;
    private AnonymousIdentity mIdentity;

    public void init(Context context, String url, String appId, String clientId) {
        mUrl = url;
        mAppId = appId;
        mClientId = clientId;
    }

    public void setIdentity(AnonymousIdentity identity) {
        mIdentity = identity;
    }
}
