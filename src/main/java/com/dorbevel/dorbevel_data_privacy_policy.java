/*
 * Keeps the policy wording as one static string, so the privacy screen and its test read exactly
 * the same text.
 */
package com.dorbevel;

/**
 * The app's privacy policy, shown by dorbevel_privacy_policy.
 */
public class dorbevel_data_privacy_policy {
	/**
	 * Paragraphs are split by pairs of newlines; the main screen test compares the text shown on
	 * screen against this constant.
	 */
	public static String dorbevel_privacy_policy_text = "Privacy Policy\n\n"
			+ "This app does not collect, store or send any personal information.\n\n"
			+ "Permissions: contacts are read only to give the contact you pick a ringtone; storage "
			+ "and system settings are written only to save a ringtone and make it your ringtone, "
			+ "notification or alarm sound. Nothing leaves your device.\n\n"
			+ "Ads: the app shows ads from Google AdMob, which may use your device's advertising "
			+ "identifier as its own privacy policy describes.\n\n"
			+ "Changes to this policy are shown on this screen.";
}
