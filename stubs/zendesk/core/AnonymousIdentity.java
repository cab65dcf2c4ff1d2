// Stand-in for Zendesk's AnonymousIdentity (support, not rebuilt here).
package zendesk.core;

public class AnonymousIdentity {
}
