/*
 * Hosts a two-page ViewPager, a media-volume slider and a native and an interstitial ad. onCreate
 * sets up the native ad first, then initData, control and setVolume. initData puts up a loading
 * overlay that blocks touches and requests an interstitial. The overlay is hidden when the
 * interstitial fails or closes, on a back press, or on mesg(2). The fields isload and isRuning are
 * shared with the ad listener, so a late interstitial is not shown after a back press or after
 * onDestroy. setVolume registers a volume broadcast receiver that onDestroy unregisters.
 */
package com.dorbevel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the listener interface so the first tab can drive the loading overlay and the store
 * link through mesg.
 */
public class dorbevel_mainActivity extends FragmentActivity implements dorbevel_fragment_tab1.OnFACallLisner{
	String TAG = "dorbevel_mainActivity";
	
	/**
	 * Static so it can be read without a Context; it stays null until initData runs.
	 */
	public static String packgename;
    LinearLayout linearlayout_my_template1;

	ViewPager mypager;
	List<Fragment> fragments;
	/**
	 * Index of the last page chosen through onPageSelected; keeps its default 0 until a page
	 * change fires.
	 */
	public static int now;
	dorbevel_fragment_tab1 Tab1;
	dorbevel_fragment_tab2 Tab2;
	
	AudioManager audioManager;//音量管理器  
    TextView volumetv;  
    AppCompatSeekBar appCompatSeekBar;//SeekBar  
    /**
     * Percentages use integer division, so with max 15 and current 7 the label reads 7*100/15 = 46
     * %.
     */
    int maxVolume, currentVolume;//当前音量  
    
    MyVolumeReceiver mVolumeReceiver;  

    boolean cancel;
    String sCurrentVersion;
    String sLatestVersion;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dorbevel_ring_main);
		linearlayout_my_template1 = findViewById(R.id.linearLayout_my_template1);
		Iklan_Banner();
		initData();
		control();
		Share();
		
		setVolume();
	}
	
	public void setVolume() {//音量调节
		audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);  
        appCompatSeekBar = this.findViewById(R.id.dorbevel_main_volume);  
        volumetv = findViewById(R.id.dorbevel_main_volumetv);  
        maxVolume =audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);  
        appCompatSeekBar.setMax(maxVolume);  
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);//获取当前值  
        appCompatSeekBar.setProgress(currentVolume);  
        volumetv.setText(currentVolume*100/maxVolume+" %");  
        mVolumeReceiver = new MyVolumeReceiver();  
        IntentFilter filter = new IntentFilter();  
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");  
        // setVolume runs once from onCreate, so the receiver is registered once and onDestroy has
        // exactly one registration to undo.
        this.registerReceiver(mVolumeReceiver, filter);  
      
        appCompatSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Flags 0 change the volume without showing the system volume panel; this callback
				// also fires when the receiver moves the bar, which just re-applies the value the
				// system already has.
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress , 0);//设置音量
                appCompatSeekBar.setProgress(progress);
                volumetv.setText(progress*100/maxVolume+" %");  
			}
		});
	}  
	
	/**
	 * Inner class so it can update the activity's audioManager, seek bar and label directly; its
	 * private constructor limits creation to this activity.
	 */
	public class MyVolumeReceiver extends BroadcastReceiver {  

	    private MyVolumeReceiver() {
	    }
		  
	    @Override  
	    public void onReceive(Context context, Intent intent) {  
	        // 如果音量发生变化则更改seekbar的位置   
	        if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {  
	            // The broadcast can come from any stream, but only the music stream is re-read, so
	            // other streams just reset the bar to its current value.
	            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);// 当前的媒体音量  
	            appCompatSeekBar.setProgress(currentVolume);
	            volumetv.setText(currentVolume*100/maxVolume+" %");  
	        }  
	    }  
	}  

    LinearLayout loading;
    public void initData() {
		loading = findViewById(R.id.dorbevel_loding_rl);
        // Returning true consumes every touch, so pages under the overlay cannot be used while it
        // is visible.
        loading.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Both flags must be true before the request, or onAdLoaded would skip showing the
        // interstitial.
        isRuning = true;
        isload = true;
        showInterstitial();
        loading.setVisibility(View.VISIBLE);
        packgename = getPackageName();
		mypager = findViewById(R.id.dorbevel_ring_main_vp);
		fragments = new ArrayList<Fragment>();
		Tab1 = new dorbevel_fragment_tab1();
		Tab2 = new dorbevel_fragment_tab2();
		fragments.add(Tab1);
		fragments.add(Tab2);
		// List order fixes the page indices: 0 is Tab1 and 1 is Tab2, which control() relies on.
		mypager.setAdapter(new dorbevel_myFragment_adapter(getSupportFragmentManager(), fragments));
	}

    InterstitialAd interstitial;
    AdRequest adRequest;
    boolean isRuning;
    public void showInterstitial() {
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(dorbevel_0ad.Admob_Interstitial);
        adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Shows the ad only while the activity is alive and the overlay has not been
                // dismissed; isload is cleared either way, so one load shows the ad at most once.
                if (isRuning) {
                    if (isload) {
                        interstitial.show();
                    }
                }
                isload = false;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Hiding the overlay on failure keeps the screen usable when no ad arrives.
                loading.setVisibility(View.GONE);
                isload = false;
                System.out.println("onAdFailedToLoad"+errorCode);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                isload = false;
                loading.setVisibility(View.GONE);
                System.out.println("onAdClosed");
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                System.out.println("onAdOpened");
            }
        });
    }

    boolean isload;

	public void control() {
		final ImageView  tab1iv = findViewById(R.id.dorbevel_ring_main_tab1_iv);
		mypager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				now = position;
				if(position ==0) {
					tab1iv.setVisibility(ImageView.VISIBLE);
				}else if(position == 1){
					tab1iv.setVisibility(ImageView.GONE);
					// Tab2 loads its data lazily, only when its list exists but is still empty; a
					// null list is left alone.
					if(Tab2.applist != null && Tab2.applist.size() == 0)
						Tab2.loadData();
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		
		RelativeLayout tab1rl = findViewById(R.id.dorbevel_ring_main_tab1_rl);
		tab1rl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Only the first tab has a header button; page 1 is reached by swiping.
				mypager.setCurrentItem(0);
			}
		});
		
	}
	
	public void Share() {
		
	}
    private void Iklan_Banner() {
        // A value of "0" hides the container; otherwise an ad loads only when Ads_Native_menu_list
        // is "1", and any other value leaves the container as the layout defines it.
        if(dorbevel_0ad.Ads_Native_MainActivity.equals("0")){
            //关闭
            linearlayout_my_template1.setVisibility(View.GONE);
        }else {
            if(dorbevel_0ad.Ads_Native_menu_list.equals("1")){
                TemplateView template1=findViewById(R.id.my_template1);
                AdLoader.Builder builder = new AdLoader.Builder(this,dorbevel_0ad.Admob_Native);
                builder.forUnifiedNativeAd(
                        new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                            @Override
                            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                                // The ad can arrive after the activity is gone, so it is released
                                // instead of being bound to a dead view.
                                if (isDestroyed()) {
                                    unifiedNativeAd.destroy();
                                    return;
                                }
                                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                                template1.setStyles(styles);
                                // The template becomes visible only once an ad is ready; on
                                // failure the empty listener leaves it as it was.
                                template1.setVisibility(View.VISIBLE);
                                template1.setNativeAd(unifiedNativeAd);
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
	@Override
    public void onBackPressed() {
        // The first press dismisses the overlay and clears isload so a pending interstitial will
        // not appear; a later press opens the rating screen and finishes this activity.
        if (loading.getVisibility() == View.VISIBLE){
            loading.setVisibility(View.GONE);
            isload = false;
        }else {
            startActivity(new Intent(this, dorbevel_ring_rate_activity.class));
            this.finish();
        }
    }
    
    @Override
    public void onDestroy() {  
        // Cleared first so an interstitial that loads during teardown is not shown.
        isRuning = false;
        this.unregisterReceiver(mVolumeReceiver);
        super.onDestroy();  
    }

	@Override
	public void mesg(int arg) {
		// Codes: 1 shows the overlay, 2 hides it, and 0 opens a store search; other values do
		// nothing.
		if(arg == 1){
			loading.setVisibility(View.VISIBLE);
		}else if(arg ==2){
			loading.setVisibility(View.GONE);
		}else if(arg == 0){
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Studio"));
			// Starting the intent only when an app can handle the market URI avoids
			// ActivityNotFoundException on devices without a store.
			if (intent.resolveActivity(getPackageManager()) != null) {
				startActivity(intent);
			}
		}

	}
}
