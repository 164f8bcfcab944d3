/*
 * Starts the app from its manifest launcher intent and checks the splash: first-run seeding of
 * favorites, the start button, and store links that fall back to a web page. The other screen
 * tests reuse launch to reach the app as a user would, after the interstitial's timer has run.
 * checkActivities and handle decide which store intents can resolve, so each test chooses which
 * link is able to open.
 */
package com.taldarex.funFlowerScreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivitySplashTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/** Starts the app as the launcher does: from the manifest's launcher intent. */
	static Activity launch(Application app) throws Exception {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// asSubclass throws ClassCastException if the launcher class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
		// The interstitial's timer runs out.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		return activity;
	}

	@Test
	public void launchOpensSplashAndSeedsFavoritesOnlyOnFirstRun() throws Exception {
		assertTrue(launch(app) instanceof ActivitySplash);
		List<String> favorites = new SharedPreference().loadFavorites(app);
		// Eleven ids, from img1 to img11 going by the checks below, are seeded on first run.
		assertEquals(11, favorites.size());
		assertTrue(favorites.contains(String.valueOf(R.drawable.img1)));
		assertTrue(favorites.contains(String.valueOf(R.drawable.img11)));

		new SharedPreference().removeFavorite(app, String.valueOf(R.drawable.img1));
		// The second launch finds a stored list, so seeding is skipped and img1 stays removed,
		// leaving 10.
		launch(app);
		assertEquals(10, new SharedPreference().loadFavorites(app).size());
	}

	@Test
	public void startOpensMainScreenAndFinishesSplash() throws Exception {
		Activity splash = launch(app);
		splash.findViewById(R.id.btnStart).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void rateUsOpensStoreDetailsOrWebPageWithoutStore() throws Exception {
		Activity splash = launch(app);
		splash.findViewById(R.id.btnRateUs).performClick();
		// Without checkActivities, Robolectric records any started intent, so the store intent
		// shows up even though nothing handles it.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.taldarex.funFlowerScreen", intent.getDataString());

		// From here, an intent that no activity resolves fails to start. Only the web page is
		// registered, so the splash is expected to fall back to it.
		shadowOf(app).checkActivities(true);
		handle("http://play.google.com/store/apps/details?id=com.taldarex.funFlowerScreen");
		splash.findViewById(R.id.btnRateUs).performClick();
		assertEquals("http://play.google.com/store/apps/details?id=com.taldarex.funFlowerScreen", shadowOf(app).getNextStartedActivity().getDataString());
	}

	@Test
	public void otherAppsOpensStoreSearchOrWebPageWithoutStore() throws Exception {
		Activity splash = launch(app);
		shadowOf(app).checkActivities(true);
		handle("http://play.google.com/store/apps/developer?id=SamplePublisher");
		splash.findViewById(R.id.btnOtherApps).performClick();
		assertEquals("http://play.google.com/store/apps/developer?id=SamplePublisher", shadowOf(app).getNextStartedActivity().getDataString());

		// Once the store search also resolves, the store link is expected in preference to the web
		// page.
		handle("market://search?q=pub:SamplePublisher");
		splash.findViewById(R.id.btnOtherApps).performClick();
		assertEquals("market://search?q=pub:SamplePublisher", shadowOf(app).getNextStartedActivity().getDataString());
	}

	/**
	 * Registers a handler for ACTION_VIEW on exactly this URI so that checkActivities lets it
	 * start; the package and class given here are never launched.
	 */
	private void handle(String uri) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "store";
		info.activityInfo.name = "store.View";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
	}
}
