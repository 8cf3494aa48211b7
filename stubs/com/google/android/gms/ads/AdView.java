// Stand-in for the Google Mobile Ads SDK's banner view, which no registry here serves: it keeps
// the size, unit id and request it is given, and shows or fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;
    private AdRequest adRequest;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Keeps the request; no network is reached. */
    public void loadAd(AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    /**
     * Exists only here; the SDK's AdView offers no getter for its request.
     */
    public AdRequest getLoadedRequest() {
        return adRequest;
    }
}
