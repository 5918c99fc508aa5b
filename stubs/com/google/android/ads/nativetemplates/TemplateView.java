// Stand-in for the Google native ad templates, which are not served here: an empty frame, since
// the ads stand-in never delivers a native ad to put in it.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
    }

    /**
     * Drops the ad; the real view displays it.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
    }
}
