/*
 * Opens the settings screen from the splash's button and checks that each on/off radio pair writes
 * its choice to preferences, and that a fresh settings screen reads it back. Every pair starts on
 * and is switched off. The screen is reopened and each pair switched on, then a new screen is
 * opened once per pair to check the stored value.
 */
package com.taldarex.funFlowerScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivitySettingsTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Each row holds an on radio, then its off radio; the on radio is expected checked by default.
	 */
	private final int[][] pairs = {
			{R.id.optSoundOn, R.id.optSoundOff},
			{R.id.optVibrationOn, R.id.optVibrationOff},
			{R.id.optShakeFixOn, R.id.optShakeFixOff}};

	private Activity open() throws Exception {
		ActivitySplashTest.launch(app).findViewById(R.id.btnSettings).performClick();
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(ActivitySettings.class.getName(), intent.getComponent().getClassName());
		// Builds the screen from the intent the splash actually sent, so it gets what a real start
		// would give it.
		return Robolectric.buildActivity(ActivitySettings.class, intent).setup().get();
	}

	/**
	 * Expects each radio's state as a boolean in a preferences file and under a key both named
	 * after the radio's resource entry name. The defaults false and true make a missing value fail
	 * either check.
	 */
	private void assertStored(Activity settings, int checked, int unchecked) {
		String on = app.getResources().getResourceEntryName(checked);
		String off = app.getResources().getResourceEntryName(unchecked);
		assertTrue(app.getSharedPreferences(on, Context.MODE_PRIVATE).getBoolean(on, false));
		assertFalse(app.getSharedPreferences(off, Context.MODE_PRIVATE).getBoolean(off, true));
		assertTrue(((RadioButton) settings.findViewById(checked)).isChecked());
		assertFalse(((RadioButton) settings.findViewById(unchecked)).isChecked());
	}

	@Test
	public void eachRadioStoresItsPairAndReopeningReadsItBack() throws Exception {
		Activity settings = open();
		for (int[] pair : pairs) {
			assertTrue(((RadioButton) settings.findViewById(pair[0])).isChecked());
			assertFalse(((RadioButton) settings.findViewById(pair[1])).isChecked());
			settings.findViewById(pair[1]).performClick();
			assertStored(settings, pair[1], pair[0]);
		}
		// A new screen must show off for every pair, so the state can only have come from storage.
		settings = open();
		for (int[] pair : pairs) {
			assertStored(settings, pair[1], pair[0]);
			settings.findViewById(pair[0]).performClick();
			assertStored(settings, pair[0], pair[1]);
		}
		for (int[] pair : pairs) {
			assertStored(open(), pair[0], pair[1]);
		}
	}

	@Test
	public void backClosesAndSelectImageOpensPicker() throws Exception {
		Activity settings = open();
		settings.findViewById(R.id.btnSelectImage).performClick();
		// Only the started intent is checked; the picker screen itself is not built.
		assertEquals(ActivitySelectImage.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		settings.findViewById(R.id.btnBack).performClick();
		assertTrue(settings.isFinishing());
	}
}
