package com.taldarex.funFlowerScreen;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Favorite images: drawable resource ids as decimal strings, kept comma-separated in one
 * preference so that they last across screens and restarts.
 */
public class SharedPreference {
	private static final String PREFS_NAME = "favorites";
	private static final String FAVORITES = "favorites";

	/**
	 * Returns the stored ids, or null when nothing was ever stored (the first run).
	 */
	public List<String> loadFavorites(Context context) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		if (!settings.contains(FAVORITES)) {
			return null;
		}
		return new ArrayList<String>(Arrays.asList(TextUtils.split(settings.getString(FAVORITES, ""), ",")));
	}

	public void addFavorite(Context context, String id) {
		List<String> favorites = loadFavorites(context);
		if (favorites == null) {
			favorites = new ArrayList<String>();
		}
		favorites.add(id);
		saveFavorites(context, favorites);
	}

	public void removeFavorite(Context context, String id) {
		List<String> favorites = loadFavorites(context);
		if (favorites != null) {
			favorites.remove(id);
			saveFavorites(context, favorites);
		}
	}

	private void saveFavorites(Context context, List<String> favorites) {
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(FAVORITES, TextUtils.join(",", favorites)).commit();
	}
}
