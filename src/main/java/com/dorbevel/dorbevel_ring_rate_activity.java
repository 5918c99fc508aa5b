/*
 * Wires the two buttons once in onCreate; the rate uri is built from
 * dorbevel_mainActivity.packgename, a static read at click time.
 */
package com.dorbevel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

/**
 * Opened by Back on the main screen: rate opens this app's store page, exit closes the screen.
 */
public class dorbevel_ring_rate_activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dorbevel_ring_rate);
		findViewById(R.id.dorbevel_rate_rate).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + dorbevel_mainActivity.packgename));
				// Without an app that handles market: uris the click does nothing, instead of
				// startActivity throwing ActivityNotFoundException.
				if (intent.resolveActivity(getPackageManager()) != null) {
					startActivity(intent);
				}
			}
		});
		findViewById(R.id.dorbevel_rate_exit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes only this screen.
				finish();
			}
		});
	}
}
