/*
 * Checks the image picker against stored favorites through Robolectric: the grid's rows, their
 * ticks, and taps that add or remove ids through SharedPreference. Robolectric gives each test its
 * own application and preferences. Each test therefore sets up its favorites itself, either by
 * running the splash's first-run seeding or by adding a single id.
 */
package com.taldarex.funFlowerScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivitySelectImageTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Asks the adapter for a new view with no recycled view. A tap on it reaches only the row
	 * view's own click listener, and a later call shows the state after that tap.
	 */
	private View row(Activity picker, int position) {
		GridView grid = picker.findViewById(R.id.gridview);
		return grid.getAdapter().getView(position, null, grid);
	}

	private boolean ticked(View row) {
		return ((CheckBox) row.findViewById(R.id.chkSelect)).isChecked();
	}

	@Test
	public void gridShowsElevenImagesTickedWhereFavoriteAndTapTogglesStoredTick() throws Exception {
		ActivitySplashTest.launch(app);
		// The splash seeds every image, so after this removal row 0 (img1) is ticked and row 1
		// (img2) is not; rows are expected in img1, img2 order.
		new SharedPreference().removeFavorite(app, String.valueOf(R.drawable.img2));
		Activity picker = Robolectric.setupActivity(ActivitySelectImage.class);
		assertEquals(11, ((GridView) picker.findViewById(R.id.gridview)).getAdapter().getCount());
		assertTrue(ticked(row(picker, 0)));
		assertFalse(ticked(row(picker, 1)));

		row(picker, 0).performClick();
		row(picker, 1).performClick();
		List<String> favorites = new SharedPreference().loadFavorites(app);
		assertFalse(favorites.contains(String.valueOf(R.drawable.img1)));
		assertTrue(favorites.contains(String.valueOf(R.drawable.img2)));
		// These rows are fresh views, so the ticks must follow the stored list and not just the
		// checkbox that was tapped.
		assertFalse(ticked(row(picker, 0)));
		assertTrue(ticked(row(picker, 1)));
	}

	@Test
	public void lastFavoriteCannotBeUnticked() {
		// With empty preferences this makes img3 the sole favorite, shown at row 2.
		new SharedPreference().addFavorite(app, String.valueOf(R.drawable.img3));
		Activity picker = Robolectric.setupActivity(ActivitySelectImage.class);
		row(picker, 2).performClick();
		assertEquals("Atleast one image is required.", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList(String.valueOf(R.drawable.img3)), new SharedPreference().loadFavorites(app));
		assertTrue(ticked(row(picker, 2)));

		row(picker, 0).performClick();
		// Adding still works while one favorite remains: img1 joins img3.
		assertEquals(2, new SharedPreference().loadFavorites(app).size());
	}

	@Test
	public void backCloses() {
		Activity picker = Robolectric.setupActivity(ActivitySelectImage.class);
		picker.findViewById(R.id.btnBack).performClick();
		assertTrue(picker.isFinishing());
	}
}
