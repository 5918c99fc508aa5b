/*
 * Shows the privacy policy text from dorbevel_data_privacy_policy. It loads a native ad into its
 * own template, with the same flag checks as the main activity. Its button returns to the main
 * activity in a fresh task.
 */
package com.dorbevel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class dorbevel_privacy_policy extends Activity {

 TextView dorbevel_privacy_policy_text;
  Button dorbevel_privacy_policy_menu;
    LinearLayout linearlayout_my_template2;


    @Override
	 protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.dorbevel_privacy_policy);

        dorbevel_privacy_policy_menu = findViewById(R.id.dorbevel_privacy_policy_menu);
        dorbevel_privacy_policy_text = findViewById(R.id.dorbevel_privacy_policy_text);
        linearlayout_my_template2 = findViewById(R.id.linearLayout_my_template2);

        Iklan_Banner();

        // Text comes from a static field, so it is the same on every visit and needs no loading.
        dorbevel_privacy_policy_text.setText(dorbevel_data_privacy_policy.dorbevel_privacy_policy_text);

        dorbevel_privacy_policy_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(dorbevel_privacy_policy.this, dorbevel_mainActivity.class);
                // NEW_TASK with CLEAR_TASK clears the current back stack, so the main activity
                // starts alone and back cannot return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                dorbevel_privacy_policy.this.startActivity(intent);
            }
        });
    }

    private void Iklan_Banner() {
        // Checks the same Ads_Native_MainActivity and Ads_Native_menu_list flags as the main
        // activity, so both screens show or hide their native ads together.
        if(dorbevel_0ad.Ads_Native_MainActivity.equals("0")){
            //关闭
            linearlayout_my_template2.setVisibility(View.GONE);
        }else {
            if(dorbevel_0ad.Ads_Native_menu_list.equals("1")){
                TemplateView template2=findViewById(R.id.my_template2);
                AdLoader.Builder builder = new AdLoader.Builder(this,dorbevel_0ad.Admob_Native);
                builder.forUnifiedNativeAd(
                        new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                            @Override
                            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                                // An ad that arrives after this activity is destroyed is released
                                // rather than attached to a view that is gone.
                                if (isDestroyed()) {
                                    unifiedNativeAd.destroy();
                                    return;
                                }
                                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                                template2.setStyles(styles);
                                // The template shows only after an ad loads; the empty failure
                                // listener leaves it in its layout state.
                                template2.setVisibility(View.VISIBLE);
                                template2.setNativeAd(unifiedNativeAd);
                            }
                        })
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                            }
                        })
                        .withNativeAdOptions(new NativeAdOptions.Builder().build()).build().loadAd(new AdRequest.Builder().build());
            }
        }

    }
}
