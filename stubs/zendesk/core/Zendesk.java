// Stand-in for Zendesk's core SDK (support, not rebuilt here): no server to reach.
package zendesk.core;

import android.content.Context;

public enum Zendesk {
    INSTANCE;

    public void init(Context context, String url, String appId, String clientId) {
    }

    public void setIdentity(AnonymousIdentity identity) {
    }
}
