// Stand-in for the Google Mobile Ads SDK.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.google.android.gms.ads.nativead.NativeAd;

/** Shows a native ad's headline; a click on the view is a click on the ad. */
public class TemplateView extends FrameLayout {
    private final TextView headline;
    private NativeAd nativeAd;

    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        // The library inflates a template layout named by attrs; here one headline TextView is
        // added.
        super(context, attrs);
        headline = new TextView(context);
        addView(headline);
    }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        headline.setText(ad.getHeadline());
        setOnClickListener(v -> ad.performClick());
        ad.recordImpression();
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }
}
