// Stand-in for Zendesk's Support SDK (support, not rebuilt here).
package zendesk.support;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    public void init(Zendesk zendesk) {
    }
}
