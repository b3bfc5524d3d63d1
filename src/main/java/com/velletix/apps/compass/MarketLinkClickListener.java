/*
 * Handles clicks in two stages. While the compass's fullscreenEnabled flag is set and the API
 * level is at least Gingerbread, a click adds a banner image to the layout, grows it from nothing
 * to full size about its centre over 2.5 s, and clears the flag. Any later click empties the
 * layout and opens a market search for the publisher; if the launch fails, the exception is caught
 * and its trace printed.
 */
package com.velletix.apps.compass;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

class MarketLinkClickListener implements View.OnClickListener {
    final SmartCompass compass;
    private final LinearLayout layout;

    MarketLinkClickListener(SmartCompass compass, LinearLayout layout) {
        this.compass = compass;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        if (compass.fullscreenEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            ImageView iv= new ImageView(this.compass);
            // SmartCompass.landscape is a static flag that picks the landscape or portrait banner.
            iv.setImageResource(SmartCompass.landscape ? R.drawable.st_banner_land : R.drawable.st_banner_port);
            layout.addView(iv);
            ScaleAnimation scaleAnimation= 
                new ScaleAnimation(0, 1, 0, 1, 
                           Animation.RELATIVE_TO_SELF, 0.5f,
                           Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(2500);
            iv.setAnimation(scaleAnimation);
            scaleAnimation.start();
            compass.fullscreenEnabled=false;
        } else {
            // Go to Market and open the publisher page
            layout.removeAllViews();
            try {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=pub:\"Sample Apps\""));
                compass.startActivity(marketIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
