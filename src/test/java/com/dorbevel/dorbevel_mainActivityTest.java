/*
 * Drives the main, rate and privacy screens through Robolectric, checking the tab lists, pager and
 * tab marker, the volume bar, the loading overlay and Back, the ad-container switch and the store
 * links. Most tests begin with startMain, and assertOpensOnlyWithAStore is shared with
 * dorbevel_myRing_infoTest to check that a store link starts nothing until a handler for its exact
 * uri is registered.
 */
package com.dorbevel;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class dorbevel_mainActivityTest {

	/**
	 * setup runs create, start, resume and visible; idling the main looper then runs posted work,
	 * so views are laid out and list rows exist when tests call getChildAt.
	 */
	static dorbevel_mainActivity startMain() {
		dorbevel_mainActivity main = Robolectric.buildActivity(dorbevel_mainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	// The control starts the view intent of uri only once an app, as a store would, handles it.
	static void assertOpensOnlyWithAStore(Activity activity, View control, String uri) {
		control.performClick();
		// No handler is registered yet, so the first click must start nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "store";
		store.activityInfo.name = "store.Main";
		// Registers a handler for exactly this view intent, so the second click resolves and
		// starts it.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), store);
		control.performClick();
		assertEquals(uri, shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void twoTabsWithRingtonesAndMarker() {
		dorbevel_mainActivity main = startMain();
		ListView rings = main.findViewById(R.id.dorbevel_tab1_list);
		// One row per entry of tab 1's rings array.
		assertEquals(3, rings.getAdapter().getCount());
		// Bell.wav shows as Bell once its extension is cut.
		assertEquals("Bell", ((TextView) rings.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
		assertEquals("00:01", ((TextView) rings.getChildAt(0).findViewById(android.R.id.text2)).getText().toString());
		assertEquals(2, main.mypager.getAdapter().getCount());
		ImageView marker = main.findViewById(R.id.dorbevel_ring_main_tab1_iv);
		// Leaving page 0 hides the tab 1 marker; clicking tab 1's header must bring both the page
		// and the marker back.
		main.mypager.setCurrentItem(1);
		assertEquals(View.GONE, marker.getVisibility());
		main.findViewById(R.id.dorbevel_ring_main_tab1_rl).performClick();
		assertEquals(0, main.mypager.getCurrentItem());
		assertEquals(View.VISIBLE, marker.getVisibility());
	}

	@Test
	public void rowOpensRingtoneScreenAndMoreAppsNeedsAStore() {
		dorbevel_mainActivity main = startMain();
		ListView rings = main.findViewById(R.id.dorbevel_tab1_list);
		// Position 1 is the second ring, so the intent must carry Chime.wav.
		rings.performItemClick(rings.getChildAt(1), 1, 1);
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(dorbevel_myRing_info.class.getName(), opened.getComponent().getClassName());
		assertEquals("Chime.wav", ((dorbevel_myRing) opened.getSerializableExtra(dorbevel_fragment_tab1.flag)).getName());

		// More apps calls mesg(0) on the activity, which must lead to this store search.
		assertOpensOnlyWithAStore(main, main.findViewById(R.id.dorbevel_tab1_more), "market://search?q=pub:Sample+Studio");
	}

	@Test
	public void tab2LoadsAppsOnceWhenFirstShown() throws Exception {
		dorbevel_mainActivity main = startMain();
		// Tab 2 stays empty until its page is first shown.
		assertEquals(0, main.Tab2.applist.size());
		main.mypager.setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		ListView apps = (ListView) main.Tab2.getView();
		assertEquals(2, apps.getChildCount());
		View row = apps.getChildAt(0);
		assertEquals("Sample Wallpapers", ((TextView) row.findViewById(R.id.dorbevel_wp_setting_item_recomname)).getText().toString());
		ImageView icon = row.findViewById(R.id.dorbevel_wp_setting_item_recomicon);
		// Glide loads the icon off the main thread; this polls up to 100 times at 20 ms, about two
		// seconds, idling the looper so the result is delivered.
		for (int i = 0; i < 100 && icon.getDrawable() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(icon.getDrawable());
		// Showing the page again must not load the apps a second time, which would double the list
		// to 4.
		main.mypager.setCurrentItem(0);
		main.mypager.setCurrentItem(1);
		assertEquals(2, main.Tab2.applist.size());
	}

	@Test
	public void volumeBarFollowsMusicStreamBothWays() {
		dorbevel_mainActivity main = startMain();
		AudioManager audio = main.audioManager;
		int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		SeekBar bar = main.findViewById(R.id.dorbevel_main_volume);
		TextView percent = main.findViewById(R.id.dorbevel_main_volumetv);
		assertEquals(max, bar.getMax());
		assertEquals(audio.getStreamVolume(AudioManager.STREAM_MUSIC), bar.getProgress());

		// Moving the bar sets the music stream volume; the label is progress times 100 over max in
		// integer math, so with a max of 15 a progress of 7 shows 46 %.
		bar.setProgress(max / 2);
		assertEquals(max / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals((max / 2) * 100 / max + " %", percent.getText().toString());

		// Changing the volume elsewhere and broadcasting the volume change must move the bar;
		// idling delivers the broadcast.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
		main.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(max, bar.getProgress());
		assertEquals("100 %", percent.getText().toString());
	}

	@Test
	public void overlayBlocksUntilTheAdFailsAndFollowsMesg() {
		// Only create runs here, so the overlay is still up and takes the touch.
		ActivityController<dorbevel_mainActivity> controller = Robolectric.buildActivity(dorbevel_mainActivity.class).create();
		View loading = controller.get().findViewById(R.id.dorbevel_loding_rl);
		assertEquals(View.VISIBLE, loading.getVisibility());
		long now = SystemClock.uptimeMillis();
		assertTrue(loading.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0)));
		// After start, resume and idle, the failed ad load has hidden the overlay; mesg(1) shows
		// it and mesg(2) hides it.
		controller.start().resume().visible();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, loading.getVisibility());
		controller.get().mesg(1);
		assertEquals(View.VISIBLE, loading.getVisibility());
		controller.get().mesg(2);
		assertEquals(View.GONE, loading.getVisibility());
	}

	@Test
	public void backHidesOverlayThenOpensRateScreen() {
		dorbevel_mainActivity main = startMain();
		// With the overlay up, the first Back only hides it and clears isload; the second opens
		// the rate screen and finishes the main screen.
		main.mesg(1);
		main.onBackPressed();
		assertEquals(View.GONE, main.loading.getVisibility());
		assertFalse(main.isload);
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertEquals(dorbevel_ring_rate_activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void rateOpensStorePageOnlyWithAStoreAndExitCloses() {
		// Starts the main screen before the rate screen, whose rate uri comes from
		// dorbevel_mainActivity.packgename and must end in com.dorbevel.
		startMain();
		dorbevel_ring_rate_activity rate = Robolectric.buildActivity(dorbevel_ring_rate_activity.class).setup().get();
		assertOpensOnlyWithAStore(rate, rate.findViewById(R.id.dorbevel_rate_rate), "market://details?id=com.dorbevel");
		rate.findViewById(R.id.dorbevel_rate_exit).performClick();
		assertTrue(rate.isFinishing());
	}

	@Test
	public void nativeAdContainersFollowTheSwitch() {
		dorbevel_mainActivity main = startMain();
		// With the switch on, the container shows, but the template inside stays gone since no
		// native ad arrives.
		assertEquals(View.VISIBLE, main.linearlayout_my_template1.getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.my_template1).getVisibility());
		// The switch is a shared static, so it is put back in finally even when an assertion
		// fails.
		dorbevel_0ad.Ads_Native_MainActivity = "0";
		try {
			assertEquals(View.GONE, startMain().linearlayout_my_template1.getVisibility());
			// The privacy screen's ad container follows the same switch.
			dorbevel_privacy_policy policy = Robolectric.buildActivity(dorbevel_privacy_policy.class).setup().get();
			assertEquals(View.GONE, policy.linearlayout_my_template2.getVisibility());
		} finally {
			dorbevel_0ad.Ads_Native_MainActivity = "1";
		}
	}

	@Test
	public void privacyScreenShowsPolicyAndOpensFreshMainScreen() {
		dorbevel_privacy_policy policy = Robolectric.buildActivity(dorbevel_privacy_policy.class).setup().get();
		assertEquals(dorbevel_data_privacy_policy.dorbevel_privacy_policy_text, policy.dorbevel_privacy_policy_text.getText().toString());
		policy.dorbevel_privacy_policy_menu.performClick();
		Intent main = shadowOf(policy).getNextStartedActivity();
		assertEquals(dorbevel_mainActivity.class.getName(), main.getComponent().getClassName());
		// These two flags start the main screen in a new task that replaces the old one, so Back
		// cannot return to the policy.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
	}
}
