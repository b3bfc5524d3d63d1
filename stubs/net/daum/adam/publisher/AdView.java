/*
 * Stand-in for the Adam banner view (net.daum.adam.publisher). There is no ad server to reach, so
 * once the view is shown with a listener set it reports a failure to that listener.
 */
package net.daum.adam.publisher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import net.daum.adam.publisher.impl.AdError;

public class AdView extends View {

    public interface OnAdFailedListener {
        void OnAdFailed(AdError error, String message);
    }

    public enum AnimationType {
        FLIP_HORIZONTAL
    }

    private OnAdFailedListener failedListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The failure is posted, so it reaches the listener once the view is attached and shown. */
    public void setOnAdFailedListener(OnAdFailedListener listener) {
        failedListener = listener;
        post(new Runnable() {
            @Override
            public void run() {
                if (failedListener != null) {
                    failedListener.OnAdFailed(new AdError(), "No ad server");
                }
            }
        });
    }

    public void setAnimationType(AnimationType animationType) {
    }

    public void destroy() {
        failedListener = null;
    }
}
