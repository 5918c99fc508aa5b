package com.dorbevel;

/**
 * Ad settings: the ad unit ids, and a switch for each placement, "1" on and "0" off.
 */
public class dorbevel_0ad {
	public static String Admob_Interstitial = "ca-app-pub-3940256099942544/1033173712";
	public static String Admob_Native = "ca-app-pub-3940256099942544/2247696110";
	/**
	 * Also switches the privacy screen's native ad; a test sets it to "0" and back.
	 */
	public static String Ads_Native_MainActivity = "1";
	public static String Ads_Native_menu_list = "1";
	public static String Ads_Interstitial_MainActivity = "1";
}
