/*
 * Acts as the launch menu: it starts loading a full-screen ad and a banner, seeds the
 * favorite-image list on first run and wires four buttons. It then shows the full-screen ad five
 * seconds later, if it has finished loading by then. The seeded favorites are the string forms of
 * the eleven drawable ids, the same form the picker grid and the main screen read back.
 */
package com.taldarex.funFlowerScreen;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class ActivitySplash extends Activity {
	Button btnStart, btnRate, btnSettings, btnOtherApps;
	ImageView view;
	private InterstitialAd interstitialEnter;
	Handler handler;
	Runnable r;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//Request ADS
		AdRequest adRequestInter = new AdRequest.Builder().build();
		AdRequest adRequestAdMob = new AdRequest.Builder().build();
		setContentView(R.layout.activity_splash);
		//Interstitial Ads		
		interstitialEnter = new InterstitialAd(this);
		interstitialEnter.setAdUnitId(getString(R.string.inter));
		interstitialEnter.loadAd(adRequestInter);
		//Enable Buttons
		btnStart = (Button) findViewById(R.id.btnStart);
		btnSettings = (Button) findViewById(R.id.btnSettings);
		btnRate = (Button) findViewById(R.id.btnRateUs);
		btnOtherApps = (Button) findViewById(R.id.btnOtherApps);
		//Admob Ads
		AdView adView = (AdView)this.findViewById(R.id.adMob);
		adView.loadAd(adRequestAdMob);
		//Set Default Favorite Images.
		SharedPreference shared = new SharedPreference();
		List<String> selectedImages = shared.loadFavorites(getApplicationContext());
		// Seeding happens only when loadFavorites returns null; a list that comes back non-null,
		// even an empty one, is left as it is.
		if (selectedImages == null){
			shared.addFavorite(getApplicationContext(), String.valueOf(R.drawable.img1));
			shared.addFavorite(getApplicationContext(), String.valueOf(R.drawable.img2));
			shared.addFavorite(getApplicationContext(), String.valueOf(R.drawable.img3));
			shared.addFavorite(getApplicationContext(), String.valueOf(R.drawable.img4));
			shared.addFavorite(getApplicationContext(), String.valueOf(R.drawable.img5));
			shared.addFavorite(getApplicationContext(), String.valueOf(R.drawable.img6));
			shared.addFavorite(getApplicationContext(), String.valueOf(R.drawable.img7));
			shared.addFavorite(getApplicationContext(), String.valueOf(R.drawable.img8));
			shared.addFavorite(getApplicationContext(), String.valueOf(R.drawable.img9));
			shared.addFavorite(getApplicationContext(), String.valueOf(R.drawable.img10));
			shared.addFavorite(getApplicationContext(), String.valueOf(R.drawable.img11));
		}
		// Button Click on Start
		btnStart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
	        	// The menu finishes after starting the main screen, so pressing back there does
	        	// not return here.
	        	Intent i = new Intent(ActivitySplash.this, MainActivity.class);
	        	startActivity(i);
	        	ActivitySplash.this.finish();	    		
			}
		});		
		// Button Click on Settings
		btnSettings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
	        	Intent i = new Intent(ActivitySplash.this, ActivitySettings.class);
	        	startActivity(i);
			}
		});		
		// Button Click on Rate Us
		btnRate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The store app's own scheme is tried first; if no installed app handles it,
				// startActivity throws ActivityNotFoundException and the web page of the same
				// listing opens instead.
				Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.taldarex.funFlowerScreen"));
				try {
				startActivity(rateIntent);
				} catch( ActivityNotFoundException e) {
					startActivity(new Intent( Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.taldarex.funFlowerScreen")));
				}
			}
		});	
		// More Apps Button Click
		btnOtherApps.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
				// Same fallback as the rate button: the store's publisher search first, then the
				// matching web page.
				startActivity(new Intent( Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:SamplePublisher")));
				} catch( ActivityNotFoundException e) {
					startActivity(new Intent( Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=SamplePublisher")));
				}
			}
		});
		// Trigger Interstitial Ads
		handler = new Handler();
		r = new Runnable() {
            @Override
            public void run() {
                // The check runs only once, when the delay ends: if the ad is still loading,
                // nothing is shown and the runnable is not posted again.
                if (interstitialEnter.isLoaded()) {
                	interstitialEnter.show();
                } 
            }
        };
        // 5000 ms means the ad can appear five seconds after the menu is built.
        handler.postDelayed(r, 5000);
	}	
}
