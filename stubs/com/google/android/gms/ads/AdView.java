/*
 * Stand-in for the AdMob banner view (com.google.android.gms.ads). No ad service can be reached
 * here, so it is a plain view that takes its settings and a request, loads nothing, and, having
 * no ad to show, measures to no size so that it takes no room on the bar.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /** Nothing is loaded: there is no ad server. */
    public void loadAd(AdRequest request) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
