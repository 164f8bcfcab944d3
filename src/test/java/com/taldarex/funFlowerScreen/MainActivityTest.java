/*
 * Drives the main screen through Robolectric. A touch drops a favorite image centred on the
 * finger, with vibration and sound unless settings turn them off. Accelerometer samples that
 * change on both axes twice in a row close the screen. Settings are changed by clicking radios on
 * a real settings screen, and the main screen is expected to follow those stored choices.
 */
package com.taldarex.funFlowerScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
	/**
	 * This sensor is known only to the shadow SensorManager, and only once a test adds it.
	 */
	private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

	/**
	 * Sends a single ACTION_DOWN at (x, y) to the root layout, then runs the main looper so that
	 * work posted by the touch handler is done before any check.
	 */
	private ViewGroup touch(MainActivity main, float x, float y) {
		ViewGroup layout = main.findViewById(R.id.layout);
		layout.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		return layout;
	}

	@Test
	public void touchDropsFavoriteCentredOnFingerWithVibrationAndSound() {
		// The only favorite, so the dropped image must be img5.
		new SharedPreference().addFavorite(app, String.valueOf(R.drawable.img5));
		// The host's set-up: Robolectric's MediaPlayer prepares only sources it has media info for.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.soundeffect), new ShadowMediaPlayer.MediaInfo());
		// Captures the shadow of each MediaPlayer created, so the test can count the players and
		// read their source and state.
		final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

		ViewGroup layout = touch(Robolectric.setupActivity(MainActivity.class), 200, 300);

		assertEquals(1, layout.getChildCount());
		View image = layout.getChildAt(0);
		Bitmap bitmap = BitmapFactory.decodeResource(app.getResources(), R.drawable.img5);
		// Halving uses integers: a 101-pixel-wide image touched at x 200 is expected at 200 - 50 =
		// 150.
		assertEquals(200 - bitmap.getWidth() / 2, image.getX(), 0);
		assertEquals(300 - bitmap.getHeight() / 2, image.getY(), 0);
		Bitmap shown = ((BitmapDrawable) image.getBackground()).getBitmap();
		// The centre pixel must have this fixed colour, which ties the background to the img5
		// bitmap.
		assertEquals(Color.rgb(0, 128, 128), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
		assertEquals(100, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertEquals(1, players.size());
		assertEquals(R.raw.soundeffect, players.get(0).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		// Once the sound has played, its player is released.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
	}

	@Test
	public void touchDoesNotVibrateWhenVibrationIsOff() {
		ActivitySettings settings = Robolectric.setupActivity(ActivitySettings.class);
		settings.findViewById(R.id.optVibrationOff).performClick();
		settings.findViewById(R.id.optSoundOff).performClick();
		// Sound is off as well, so unlike the touch test above this one registers no media info
		// for the player.
		touch(Robolectric.setupActivity(MainActivity.class), 10, 10);
		assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
	}

	private void sample(float x, float y) {
		// z stays fixed, so only x and y change between samples.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {x, y, 9.8f}).build());
	}

	@Test
	public void shakeOnTwoAxesInTwoConsecutiveSamplesFinishes() {
		// The sensor is added before setup so that it already exists when the activity sets up.
		shadowOf(sensors).addSensor(accelerometer);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		sample(0, 0);
		// One axis alone is no jump.
		sample(20, 0);
		// Both axes move by 10, which counts as a first jump.
		sample(10, 10);
		// A calm sample disarms the first jump.
		sample(10, 10);
		// Both axes move by 10 again, but after the calm sample this is only a first jump.
		sample(0, 0);
		assertFalse(main.isFinishing());
		// A second jump straight after the first one finishes the screen.
		sample(10, 10);
		assertTrue(main.isFinishing());
		// Ending the lifecycle must leave no listener registered.
		controller.pause().stop().destroy();
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
	}

	@Test
	public void shakeOffRegistersNoListener() {
		shadowOf(sensors).addSensor(accelerometer);
		// With shake fix off, a main screen started afterwards must not listen to the sensor at
		// all.
		Robolectric.setupActivity(ActivitySettings.class).findViewById(R.id.optShakeFixOff).performClick();
		Robolectric.setupActivity(MainActivity.class);
		assertTrue(shadowOf(sensors).getListeners().isEmpty());
	}
}
