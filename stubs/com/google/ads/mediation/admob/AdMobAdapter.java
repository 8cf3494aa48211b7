// Stand-in for the Google Mobile Ads SDK's AdMob adapter, which no registry here serves: only its
// class is used, as the key of a request's extras.
package com.google.ads.mediation.admob;

/**
 * Empty, unlike the SDK class, which is a working mediation adapter.
 */
public final class AdMobAdapter {
}
