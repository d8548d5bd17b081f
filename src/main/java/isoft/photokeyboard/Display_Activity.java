/*
 * Shows a button that opens the system display settings and manages a static interstitial ad. The
 * ad is reloaded on each resume, destroyed when the screen is destroyed, and shown on back only
 * once it has finished loading.
 */
package isoft.photokeyboard;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import app.keypad.ui.DisplayAdListener;

import b.b.c.h;

import com.facebook.ads.InterstitialAd;

import matrixapps.myphotonkeyboard.R;

public class Display_Activity extends h {
	
	/**
	 * Static, so it is shared by every instance of this screen; onDestroy of any instance clears
	 * it.
	 */
	public static InterstitialAd interstitialAd;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_display_);
		getWindow().setFlags(1024, 1024);

		Button b = (Button) findViewById(R.id.gotosetting);
		
		b.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Settings.ACTION_DISPLAY_SETTINGS));
			}
		});
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		// A new ad is created and loaded on each resume, replacing the static one.
		// The ad of the last resume is destroyed before it is replaced.
		if (interstitialAd != null) {
			interstitialAd.destroy();
		}
		interstitialAd = new InterstitialAd(Display_Activity.this,
				getResources().getString(R.string.fb_interstitial));
		interstitialAd.setAdListener(new DisplayAdListener(Display_Activity.this));
		interstitialAd.loadAd();
	}

	@Override
	public void onDestroy() {
		if (interstitialAd != null) {
			interstitialAd.destroy();
			interstitialAd = null;
		}
		super.onDestroy();
	}
	
	

	@Override
	public void onBackPressed() {
		f.a();
		if (interstitialAd != null  && interstitialAd.isAdLoaded()) {
			interstitialAd.show();
		}
	}

}
