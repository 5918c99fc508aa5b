/*
 * Tests the ringtone screen, opened each time by clicking the first row of tab 1 on a real main
 * screen. Setup serves the media and contacts authorities from dorbevel_rowsProvider, so the
 * ringtone row the screen writes and a contact's ringtone can be read back. Helpers set the
 * write-settings app-op, drop the network and run the sleep-timer picker. The tests cover
 * playback, the settings panel, the order of permission requests, setting sounds, contacts, the
 * timer and the links out.
 */
package com.dorbevel;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.TimePickerDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class dorbevel_myRing_infoTest {
	/**
	 * Kept so tests can pause and resume the screen.
	 */
	ActivityController<dorbevel_myRing_info> controller;
	dorbevel_myRing_info info;

	@Before
	public void openBellFromTab1() {
		// The device's media info. Longer than any test runs: the shadow player's looping piles up
		// its events with every loop.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		// Both authorities are served by dorbevel_rowsProvider, so the ringtone row the screen
		// inserts and the contact row a test inserts can be read back.
		Robolectric.setupContentProvider(dorbevel_rowsProvider.class, "media");
		Robolectric.setupContentProvider(dorbevel_rowsProvider.class, ContactsContract.AUTHORITY);
		dorbevel_mainActivity main = dorbevel_mainActivityTest.startMain();
		ListView rings = main.findViewById(R.id.dorbevel_tab1_list);
		// Opening through a real tab 1 click gives the screen the same intent tab 1 builds,
		// carrying Bell.
		rings.performItemClick(rings.getChildAt(0), 0, 0);
		controller = Robolectric.buildActivity(dorbevel_myRing_info.class, shadowOf(main).getNextStartedActivity()).setup();
		info = controller.get();
	}

	/**
	 * Resource id the view's background was made from, used to tell which play, pause or alarm
	 * drawable a button shows.
	 */
	static int icon(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	// The write-settings grant is the device's app-op; it is allowed unless a test says otherwise.
	void writeSettings(int mode) {
		shadowOf((AppOpsManager) info.getSystemService(Context.APP_OPS_SERVICE))
				.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), info.getPackageName(), mode);
	}

	/**
	 * No active network; the screen then answers network-gated controls with a toast.
	 */
	void noNetwork() {
		shadowOf((ConnectivityManager) info.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void showsNameDurationAndBackground() throws Exception {
		assertEquals("Bell", info.name.getText().toString());
		assertEquals("00:01", info.time.getText().toString());
		// The background picture loads asynchronously; up to 100 polls of 20 ms each, idling the
		// looper each time.
		for (int i = 0; i < 100 && info.bg.getDrawable() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotNull(info.bg.getDrawable());
	}

	@Test
	public void playTogglesLoopingPlaybackAndPausesOnLeaveOrCall() {
		// A first click starts looping playback and shows pause; a second pauses and shows play.
		info.play.performClick();
		assertTrue(info.mediaPlayer.isPlaying());
		assertTrue(info.mediaPlayer.isLooping());
		assertEquals(R.drawable.dorbevel_button_pause, icon(info.play));
		info.play.performClick();
		assertFalse(info.mediaPlayer.isPlaying());
		assertEquals(R.drawable.dorbevel_button_play, icon(info.play));

		info.play.performClick();
		// Leaving the screen pauses playback, except while the sleep timer runs, when isAlarmOpen
		// keeps it playing.
		controller.pause();
		assertFalse(info.mediaPlayer.isPlaying());
		controller.resume();
		info.play.performClick();
		info.isAlarmOpen = true;
		controller.pause();
		assertTrue(info.mediaPlayer.isPlaying());

		// A ringing call must stop playback and reset the icon even with the timer on.
		shadowOf((TelephonyManager) info.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(info.mediaPlayer.isPlaying());
		assertEquals(R.drawable.dorbevel_button_play, icon(info.play));
	}

	@Test
	public void settingsPanelTogglesWithANetworkAndBackClosesItFirst() {
		// The settings button toggles the panel; with the panel open, Back closes it instead of
		// the screen, and only a second Back finishes.
		info.seting.performClick();
		assertEquals(View.VISIBLE, info.settingll.getVisibility());
		info.seting.performClick();
		assertEquals(View.GONE, info.settingll.getVisibility());
		info.seting.performClick();
		info.onBackPressed();
		assertEquals(View.GONE, info.settingll.getVisibility());
		assertFalse(info.isFinishing());
		info.onBackPressed();
		assertTrue(info.isFinishing());
	}

	@Test
	public void settingsAlarmToneAndTimerNeedANetwork() {
		noNetwork();
		// Each control is checked on its own, with the toast record reset first so an older toast
		// cannot pass.
		for (View control : new View[]{info.seting, info.alerm, info.alarm}) {
			ShadowToast.reset();
			control.performClick();
			assertEquals("Need Internet Connection...", ShadowToast.getTextOfLatestToast());
		}
		// Offline, none of them may open the panel, the time picker or a permission request.
		assertEquals(View.GONE, info.settingll.getVisibility());
		assertNull(info.pickerDialog);
		assertNull(shadowOf(info).getLastRequestedPermission());
	}

	@Test
	public void asksForWriteSettingsThenStorageBeforeSetting() {
		// Order under test: the write-settings grant comes first, through the settings screen
		// started for result with code RINGTONE, then the storage permission with the same code.
		writeSettings(AppOpsManager.MODE_ERRORED);
		info.phone.performClick();
		ShadowActivity.IntentForResult ask = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, ask.intent.getAction());
		assertEquals(dorbevel_myRing_info.RINGTONE, ask.requestCode);

		writeSettings(AppOpsManager.MODE_ALLOWED);
		// Allowing the app-op before the result lets the screen go on to the storage request.
		shadowOf(info).receiveResult(ask.intent, Activity.RESULT_OK, null);
		ShadowActivity.PermissionsRequest storage = shadowOf(info).getLastRequestedPermission();
		assertEquals(dorbevel_myRing_info.RINGTONE, storage.requestCode);
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, storage.requestedPermissions[0]);

		// A denied storage grant only toasts; a granted one sets the ringtone.
		info.onRequestPermissionsResult(storage.requestCode, storage.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
		assertEquals("Authorization failed", ShadowToast.getTextOfLatestToast());
		info.onRequestPermissionsResult(storage.requestCode, storage.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
		assertEquals("Bell is set as ringtone", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setsRingtoneNotificationAndAlarmThroughOneMediaStoreRow() {
		// With storage already granted and write-settings allowed by default, one click copies the
		// ring to system/picx under external storage and sets it.
		shadowOf(info.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		info.phone.performClick();
		File copied = new File(Environment.getExternalStorageDirectory(), "system/picx/Bell.wav");
		assertEquals(8044, copied.length());
		// Notification and alarm reuse the same copy.
		info.notifill.performClick();
		assertEquals("Bell is set as notification sound", ShadowToast.getTextOfLatestToast());
		info.alerm.performClick();
		assertEquals("Bell is set as alarm sound", ShadowToast.getTextOfLatestToast());

		// All three defaults must point to one row, whose _data is the copy's path and whose three
		// flags add up to 3, as when each is 1.
		Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(info, RingtoneManager.TYPE_RINGTONE);
		assertEquals(ringtone, RingtoneManager.getActualDefaultRingtoneUri(info, RingtoneManager.TYPE_NOTIFICATION));
		assertEquals(ringtone, RingtoneManager.getActualDefaultRingtoneUri(info, RingtoneManager.TYPE_ALARM));
		Cursor row = info.getContentResolver().query(ringtone, new String[]{"_data", "is_ringtone", "is_notification", "is_alarm"}, null, null, null);
		assertTrue(row.moveToFirst());
		assertEquals(copied.getAbsolutePath(), row.getString(0));
		assertEquals(3, row.getInt(1) + row.getInt(2) + row.getInt(3));
	}

	@Test
	public void pickedContactGetsTheRingtoneAndACancelledPickNothing() {
		// READ_CONTACTS is asked with request code contacts; once granted, a contact pick over
		// Contacts.CONTENT_URI is started.
		info.contanct.performClick();
		ShadowActivity.PermissionsRequest read = shadowOf(info).getLastRequestedPermission();
		assertEquals(dorbevel_myRing_info.contacts, read.requestCode);
		assertEquals(Manifest.permission.READ_CONTACTS, read.requestedPermissions[0]);
		info.onRequestPermissionsResult(read.requestCode, read.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
		ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.intent.getData());

		// Ann is put straight into the in-memory contacts table so the result has a row to update.
		ContentValues ann = new ContentValues();
		ann.put(ContactsContract.Contacts.DISPLAY_NAME, "Ann");
		Uri contact = info.getContentResolver().insert(ContactsContract.Contacts.CONTENT_URI, ann);
		// A cancelled pick must leave custom_ringtone null.
		info.onActivityResult(dorbevel_myRing_info.contacts, Activity.RESULT_CANCELED, null);
		Cursor row = info.getContentResolver().query(contact, new String[]{ContactsContract.Contacts.CUSTOM_RINGTONE}, null, null, null);
		assertTrue(row.moveToFirst());
		assertNull(row.getString(0));

		info.onActivityResult(dorbevel_myRing_info.contacts, Activity.RESULT_OK, new Intent().setData(contact));
		row = info.getContentResolver().query(contact, new String[]{ContactsContract.Contacts.CUSTOM_RINGTONE}, null, null, null);
		assertTrue(row.moveToFirst());
		assertTrue(row.getString(0).startsWith("content://media/"));
		assertEquals("successful assinged ringtone Bell to Ann", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Opens the timer picker, sets hours and minutes, presses OK and idles so posted work runs;
	 * returns the picker.
	 */
	TimePickerDialog pick(int hour, int minute) {
		info.alarm.performClick();
		TimePickerDialog picker = info.pickerDialog;
		picker.updateTime(hour, minute);
		picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return picker;
	}

	@Test
	public void sleepTimerCountsDownThenStopsPlaybackAndCloses() {
		info.play.performClick();
		// One minute is 60 seconds; the label already shows 00:00:59, drops to 00:00:58 a second
		// later, and idling 60 more seconds passes the end.
		pick(0, 1);
		assertEquals(View.VISIBLE, info.alarmTime.getVisibility());
		assertEquals(R.drawable.dorbevel_icon_list, icon(info.alarm));
		assertEquals("00:00:59", info.alarmTime.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("00:00:58", info.alarmTime.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		// At the end the player is released to null and the screen finishes.
		assertNull(info.mediaPlayer);
		assertTrue(info.isFinishing());
	}

	@Test
	public void sleepTimerZeroStartsNothingCancelClearsAndSecondTapStops() {
		// A zero time starts no timer.
		pick(0, 0);
		assertFalse(info.isAlarmOpen);
		assertNull(info.timer);

		// hour is set by hand so that the check that Cancel resets it to 0 means something; Cancel
		// also drops pickerDialog.
		info.hour = 1;
		info.alarm.performClick();
		info.pickerDialog.getButton(TimePickerDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, info.hour);
		assertNull(info.pickerDialog);

		pick(0, 5);
		assertTrue(info.isAlarmOpen);
		// A tap on the alarm button while the timer runs stops it: timer cleared, label hidden,
		// alarm icon back.
		info.alarm.performClick();
		assertFalse(info.isAlarmOpen);
		assertNull(info.timer);
		assertEquals(View.GONE, info.alarmTime.getVisibility());
		assertEquals(R.drawable.dorbevel_alarm, icon(info.alarm));
	}

	@Test
	public void moreOpensTheStoreSearchOnlyWithAStore() {
		// The more1 button must act like tab 1's More apps link.
		dorbevel_mainActivityTest.assertOpensOnlyWithAStore(info, info.more1, "market://search?q=pub:Sample+Studio");
	}

	@Test
	public void privacyOpensInAFreshTaskAndGoBackCloses() {
		// Privacy opens the policy screen in a fresh task; goback finishes this screen.
		info.button_privacy_policy.performClick();
		Intent policy = shadowOf(info).getNextStartedActivity();
		assertEquals(dorbevel_privacy_policy.class.getName(), policy.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, policy.getFlags());
		info.goback.performClick();
		assertTrue(info.isFinishing());
	}

	@Test
	public void liveWallpaperPreviewOpensTheChooserForTheComponent() {
		// The helper must send the live wallpaper chooser with the given package and class as the
		// component extra.
		info.startLiveWallpaperPrevivew(info, "com.example", "com.example.Wall");
		Intent chooser = shadowOf(info).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
		assertEquals(new ComponentName("com.example", "com.example.Wall"),
				chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}
}
