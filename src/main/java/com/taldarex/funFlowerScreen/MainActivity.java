/*
 * Full-screen canvas where each touch-down drops a randomly chosen favorite image, centred on the
 * touch point, with an optional vibration and sound, and a strong shake closes the screen. The
 * shake option is read once at creation; when it is on, an accelerometer listener keeps the last
 * two readings. Images come from the stored favorites, or from all eleven bundled drawables when
 * loadFavorites returns null.
 */
package com.taldarex.funFlowerScreen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.List;
import java.util.Random;

public class MainActivity extends Activity implements View.OnTouchListener {
	private Context context;
	private float xPreviousAccel, xAccel; 
	private float yPreviousAccel, yAccel; 
	private float zPreviousAccel, zAccel;
	private boolean firstUpdate = true;
	/**
	 * Per-axis threshold in m/s²; a shake needs at least two axes to change by more than this
	 * between consecutive readings.
	 */
	private final int shakeThreshold = 9; 
	/**
	 * Set by one strong reading and cleared by a calm one; a second strong reading while it is set
	 * closes the screen.
	 */
	private boolean shakeInitiated = false; 
	RelativeLayout layout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		boolean boolShakeFixOn = getSharedPreferences("optShakeFixOn", MODE_PRIVATE).getBoolean("optShakeFixOn", true);
		if (boolShakeFixOn) {
			// get reference to SensorManager
			mySensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
			mySensorManager.registerListener(mySensorEventListener,
					mySensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);
		}		
		context = this;
		layout = (RelativeLayout) findViewById(R.id.layout);
	    layout.setOnTouchListener(this);		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The listener was registered only when the shake option was on.
		if (mySensorManager != null) {
			mySensorManager.unregisterListener(mySensorEventListener);
		}
	}
	    
	    private boolean isAccelerationChanged() { 
	        float deltaX = Math.abs(xPreviousAccel - xAccel); 
	        float deltaY = Math.abs(yPreviousAccel - yAccel); 
	        float deltaZ = Math.abs(zPreviousAccel - zAccel); 
	        // Example: previous (0, 0, 9.8) and current (10, 12, 9.8) give deltas of 10, 12 and 0,
	        // so x and y both exceed 9 and the result is true; one axis alone never counts.
	        return (deltaX > shakeThreshold && deltaY > shakeThreshold) 
	                || (deltaX > shakeThreshold && deltaZ > shakeThreshold) 
	                || (deltaY > shakeThreshold && deltaZ > shakeThreshold); 
	    } 
	     
	    private void executeShakeAction() { 
	    	finish();
	       
	    } 

	    private SensorManager mySensorManager; 
	    private final SensorEventListener mySensorEventListener = new SensorEventListener() { 
	         
	        public void onAccuracyChanged(Sensor sensor, int accuracy) { 
	        } 

	        public void onSensorChanged(SensorEvent se) { 
	            updateAccelParameters(se.values[0], se.values[1], se.values[2]); 
	            // Two strong readings in a row finish the screen; a strong reading followed by a
	            // calm one resets, so a single jolt does nothing.
	            if ((!shakeInitiated) && isAccelerationChanged()) { 
	                shakeInitiated = true;   
	            } else if ((shakeInitiated) && isAccelerationChanged()) { 
	                executeShakeAction(); 
	            } else if ((shakeInitiated) && (!isAccelerationChanged())) { 
	                shakeInitiated = false;   
	            }             
	        } 
	    }; 
	    private void updateAccelParameters(float xNewAccel, float yNewAccel, float zNewAccel) { 
	        // The first event also fills the previous slots, so the first comparison gives
	        // all-zero deltas and cannot start a shake.
	        if (firstUpdate) { 
	            xPreviousAccel = xNewAccel; 
	            yPreviousAccel = yNewAccel; 
	            zPreviousAccel = zNewAccel; 
	            firstUpdate = false; 
	        } else { 
	            xPreviousAccel = xAccel; 
	            yPreviousAccel = yAccel; 
	            zPreviousAccel = zAccel; 
	        } 
	        xAccel = xNewAccel; 
	        yAccel = yNewAccel; 
	        zAccel = zNewAccel; 
	    }
	    
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Place an image at the touch point.
	    switch (event.getAction()) {
	        case MotionEvent.ACTION_DOWN:
	    		addViewToExistingView((int)event.getX(), (int)event.getY());
	    		
				// Both options default to true when never saved, matching the settings screen's
				// defaults.
				boolean boolVibrateOn = getSharedPreferences("optVibrationOn", MODE_PRIVATE).getBoolean("optVibrationOn", true);
				boolean boolSoundOn = getSharedPreferences("optSoundOn", MODE_PRIVATE).getBoolean("optSoundOn", true);
				
				if (boolVibrateOn) {
					DeviceAlertUtil.vibrationAlert(context, 100);
				}
				if (boolSoundOn) {
					DeviceAlertUtil.soundAlert(context, R.raw.soundeffect);					
				}
	            break;
	    }
		// Returning true keeps the rest of each gesture coming to this listener, but only
		// ACTION_DOWN acts on it.
		return true;
	}
	
	void addViewToExistingView(int x_cord, int y_cord) {
	    
	    SharedPreference shared = new SharedPreference();
        List<String> selectedImages = shared.loadFavorites(context);
		int resID = R.drawable.img1;
		Random r = new Random();
		if (selectedImages != null) {
			int randomNumber = 1;
			// With n favorites, nextInt(n)+1 gives 1 to n and the get below subtracts one; for n =
			// 3 and nextInt returning 2, randomNumber is 3 and index 2 is used.
			if (selectedImages.size() > 1) {
				randomNumber = r.nextInt(selectedImages.size()) + 1;
			}
			resID = Integer.valueOf(selectedImages.get(randomNumber-1));
		} else {
			// nextInt(11)+1 yields 1 to 11, so every case can be reached and resID is always
			// replaced.
			int randomNumber = r.nextInt(11) + 1;
			switch (randomNumber) {
			case 1:
				resID = R.drawable.img1;
				break;
			case 2:
				resID = R.drawable.img2;
				break;
			case 3:
				resID = R.drawable.img3;
				break;
			case 4:
				resID = R.drawable.img4;
				break;
			case 5:
				resID = R.drawable.img5;
				break;
			case 6:
				resID = R.drawable.img6;
				break;
			case 7:
				resID = R.drawable.img7;
				break;
			case 8:
				resID = R.drawable.img8;
				break;
			case 9:
				resID = R.drawable.img9;
				break;
			case 10:
				resID = R.drawable.img10;
				break;
			case 11:
				resID = R.drawable.img11;
				break;
			}
		}

	    // The bitmap is decoded only to learn its size; the image itself is drawn as the new
	    // layout's background.
	    Bitmap b = BitmapFactory.decodeResource(context.getResources(), resID);
	    int centre_x = b.getWidth()/2;
	    int centre_y = b.getHeight()/2;
		  
		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams( 
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT); 
		LinearLayout new_layout = new LinearLayout(context); 
		new_layout.setLayoutParams(lparams);
		new_layout.setBackgroundResource(resID);
		// Subtracting half the size centres the image on the touch: a 200 by 100 image touched at
		// (300, 400) is placed at (200, 350).
		new_layout.setX(x_cord-centre_x);
		new_layout.setY(y_cord-centre_y);
		layout.addView(new_layout);
	}
}
