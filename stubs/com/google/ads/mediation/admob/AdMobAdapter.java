// Stand-in for AdMob's adapter class, used as the key of the request's network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
