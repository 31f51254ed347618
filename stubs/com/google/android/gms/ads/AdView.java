// Stand-in for the ad SDK's banner view, which no registry here serves: the layouts hold it and
// the screens call loadAd, but no ad service is reached and nothing is shown but the layout's own
// background.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike the SDK, skips its ad-size and unit-ID check.
     */
    public void loadAd(AdRequest request) {
    }
}
