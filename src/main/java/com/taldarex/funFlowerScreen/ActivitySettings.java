/*
 * Lets the user switch sound, vibration and shake-to-close on or off, and opens the favorite-image
 * picker. Each option is a pair of radio buttons, and each button's state lives in its own private
 * preferences file, named after its key. Loading the screen reads every file to set the checks,
 * and every click rewrites both files of its pair. The main screen reads only the "On" keys, so
 * those are the values that change its behavior.
 */
package com.taldarex.funFlowerScreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ActivitySettings extends Activity {
	Button btnBack, btnSelectImage;
	RadioButton optSoundOn,optSoundOff,optVibrationOn,optVibrationOff,optShakeFixOn,optShakeFixOff;
	
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		// Enable ADS
		AdView adView = (AdView)this.findViewById(R.id.adMob);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		// Enable Buttons
		btnBack = (Button) findViewById(R.id.btnBack);
		btnSelectImage = (Button) findViewById(R.id.btnSelectImage);
		optSoundOn = (RadioButton) findViewById(R.id.optSoundOn);
		optSoundOff = (RadioButton) findViewById(R.id.optSoundOff);
		optVibrationOn = (RadioButton) findViewById(R.id.optVibrationOn);
		optVibrationOff = (RadioButton) findViewById(R.id.optVibrationOff);
		optShakeFixOn = (RadioButton) findViewById(R.id.optShakeFixOn);
		optShakeFixOff = (RadioButton) findViewById(R.id.optShakeFixOff);
		// Set default sound selection.
		SharedPreferences settings = getSharedPreferences("optSoundOn", MODE_PRIVATE);
		optSoundOn.setChecked(settings.getBoolean("optSoundOn", true));
		settings = getSharedPreferences("optSoundOff", MODE_PRIVATE);
		optSoundOff.setChecked(settings.getBoolean("optSoundOff", false));
		// Set default vibration selection.
		settings = getSharedPreferences("optVibrationOn", MODE_PRIVATE);
		optVibrationOn.setChecked(settings.getBoolean("optVibrationOn", true));
		settings = getSharedPreferences("optVibrationOff", MODE_PRIVATE);
		optVibrationOff.setChecked(settings.getBoolean("optVibrationOff", false));
		// Set default shake selection.
		settings = getSharedPreferences("optShakeFixOn", MODE_PRIVATE);
		optShakeFixOn.setChecked(settings.getBoolean("optShakeFixOn", true));
		settings = getSharedPreferences("optShakeFixOff", MODE_PRIVATE);
		optShakeFixOff.setChecked(settings.getBoolean("optShakeFixOff", false));
		// Button Events.
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
        		ActivitySettings.this.finish();
			}
		});
		
		// Opens the image picker on top of this screen; its back button finishes it and lands here
		// again.
		btnSelectImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		        	Intent in = new Intent(getApplicationContext(), ActivitySelectImage.class);
		        	startActivity(in);				
			}
		});
		
		// Both buttons of the pair are written, not just the clicked one, so each file holds the
		// checked state its button shows at the moment of the click.
		optSoundOn.setOnClickListener(new View.OnClickListener(){
		    public void onClick(View v) {
		    	//Sound ON
		    	SharedPreferences settings = getSharedPreferences("optSoundOn", MODE_PRIVATE);
		    	SharedPreferences.Editor editor = settings.edit();
		    	editor.putBoolean("optSoundOn", optSoundOn.isChecked());
		    	// commit writes to storage before returning, so the value is in place when the
		    	// next screen reads it.
		    	editor.commit();
		    	//Sound OFF
		    	editor = getSharedPreferences("optSoundOff", MODE_PRIVATE).edit();
		    	editor.putBoolean("optSoundOff", optSoundOff.isChecked());
		    	editor.commit();
		    }
		});
		
		// Same writes as the sound-on handler in the other order, so the stored result does not
		// depend on which button was clicked.
		optSoundOff.setOnClickListener(new View.OnClickListener(){
		    public void onClick(View v) {
		    	//Sound OFF
		    	SharedPreferences settings = getSharedPreferences("optSoundOff", MODE_PRIVATE);
		    	SharedPreferences.Editor editor = settings.edit();
		    	editor.putBoolean("optSoundOff", optSoundOff.isChecked());
		    	editor.commit();
		    	//Sound ON
		    	editor = getSharedPreferences("optSoundOn", MODE_PRIVATE).edit();
		    	editor.putBoolean("optSoundOn", optSoundOn.isChecked());
		    	editor.commit();
		    }
		});
		
		// The main screen reads "optVibrationOn" on every touch, so a change made here applies at
		// the next touch.
		optVibrationOn.setOnClickListener(new View.OnClickListener(){
		    public void onClick(View v) {
		    	//Vibration ON
		    	SharedPreferences settings = getSharedPreferences("optVibrationOn", MODE_PRIVATE);
		    	SharedPreferences.Editor editor = settings.edit();
		    	editor.putBoolean("optVibrationOn", optVibrationOn.isChecked());
		    	editor.commit();
		    	//Vibration OFF
		    	editor = getSharedPreferences("optVibrationOff", MODE_PRIVATE).edit();
		    	editor.putBoolean("optVibrationOff", optVibrationOff.isChecked());
		    	editor.commit();
		    }
		});
		
		optVibrationOff.setOnClickListener(new View.OnClickListener(){
		    public void onClick(View v) {
		    	//Vibration OFF
		    	SharedPreferences settings = getSharedPreferences("optVibrationOff", MODE_PRIVATE);
		    	SharedPreferences.Editor editor = settings.edit();
		    	editor.putBoolean("optVibrationOff", optVibrationOff.isChecked());
		    	editor.commit();
		    	//Vibration ON
		    	editor = getSharedPreferences("optVibrationOn", MODE_PRIVATE).edit();
		    	editor.putBoolean("optVibrationOn", optVibrationOn.isChecked());
		    	editor.commit();
		    }
		});

		// The main screen reads "optShakeFixOn" only when it is created, so a change made here
		// applies the next time that screen opens.
		optShakeFixOn.setOnClickListener(new View.OnClickListener(){
		    public void onClick(View v) {
		    	//Shake ON
		    	SharedPreferences settings = getSharedPreferences("optShakeFixOn", MODE_PRIVATE);
		    	SharedPreferences.Editor editor = settings.edit();
		    	editor.putBoolean("optShakeFixOn", optShakeFixOn.isChecked());
		    	editor.commit();
		    	//Shake OFF
		    	editor = getSharedPreferences("optShakeFixOff", MODE_PRIVATE).edit();
		    	editor.putBoolean("optShakeFixOff", optShakeFixOff.isChecked());
		    	editor.commit();
		    }
		});
		
		optShakeFixOff.setOnClickListener(new View.OnClickListener(){
		    public void onClick(View v) {
		    	//Shake OFF
		    	SharedPreferences settings = getSharedPreferences("optShakeFixOff", MODE_PRIVATE);
		    	SharedPreferences.Editor editor = settings.edit();
		    	editor.putBoolean("optShakeFixOff", optShakeFixOff.isChecked());
		    	editor.commit();
		    	//Shake ON
		    	editor = getSharedPreferences("optShakeFixOn", MODE_PRIVATE).edit();
		    	editor.putBoolean("optShakeFixOn", optShakeFixOn.isChecked());
		    	editor.commit();
		    }
		});		
	}	
}
