/*
 * Reads and writes settings in the private SharedPreferences file named settings. It reaches that
 * file through the Application kept by AppSingleton, so it works only after that Application has
 * been created.
 */
package com.ixberix.bodyslimfacethinselfiephoto.Commonclasses;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.BodySlime.PerfectMe.BodyShapeEditor.bodyretouch.R;

import java.io.File;

public class Preferencemanager {

	private static SharedPreferences preferences() {
		return AppSingleton.instance.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	/**
	 * With no stored value, this defaults to a folder named after the app at the root of external
	 * storage.
	 */
	public static String getDefaultLocation() {
		return preferences().getString("defaultLocation", new File(Environment.getExternalStorageDirectory(),
				AppSingleton.instance.getString(R.string.app_name)).getPath());
	}

	public static void setDefaultLocation(String location) {
		preferences().edit().putString("defaultLocation", location).apply();
	}

	public static int getSavedDay() {
		return preferences().getInt("savedDay", 0);
	}

	/**
	 * apply updates the in-memory value at once and writes to disk in the background, so a
	 * following getSavedDay already sees the new day.
	 */
	public static void setSavedDay(int day) {
		preferences().edit().putInt("savedDay", day).apply();
	}

	public static int getLaunchCount() {
		return preferences().getInt("launchCount", 0);
	}

	public static void setLaunchCount(int count) {
		preferences().edit().putInt("launchCount", count).apply();
	}
}
