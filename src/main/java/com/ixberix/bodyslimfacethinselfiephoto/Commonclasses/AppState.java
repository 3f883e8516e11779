/*
 * Holds static values shared across screens, such as the folder pictures are saved in. It also
 * holds a lazily created instance and the current interstitial ad.
 */
package com.ixberix.bodyslimfacethinselfiephoto.Commonclasses;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AppState {

	private static AppState instance;

	public static String defaultLocation;
	public static int screenWidth, screenHeight;
	public static int adTrigger, adCounter;
	public static boolean showAdOnResume;
	public static InterstitialAd interstitialAd;

	public static AppState getInstance() {
		if (instance == null) {
			instance = new AppState();
		}
		return instance;
	}

	/**
	 * Replaces any earlier interstitial in the static field and starts loading at once, so the ad
	 * may not be ready when this returns.
	 */
	public static void loadInterstitial(String adUnitId, Context context) {
		interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId(adUnitId);
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}
}
