/*
 * When an ad request fails, hides the layout_adam container in SmartCompass and then, unless the
 * compass's backPressed flag is set, calls compass.loadAds(true).
 */
package com.velletix.apps.compass;

import android.view.View;
import android.widget.LinearLayout;

import net.daum.adam.publisher.AdView.OnAdFailedListener;
import net.daum.adam.publisher.impl.AdError;

// Listener for Ad failure responses.
class AdFailedListener implements OnAdFailedListener {
    final SmartCompass compass;

    AdFailedListener (SmartCompass scp) {
        compass = scp;
    }

    @Override
    public void OnAdFailed(AdError err, String msg) {
        LinearLayout layout = (LinearLayout)compass.findViewById (R.id.layout_adam);
        layout.setVisibility (View.GONE);
        if (!compass.backPressed) compass.loadAds(true);
    }
}
