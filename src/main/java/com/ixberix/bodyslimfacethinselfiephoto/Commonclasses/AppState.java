package com.ixberix.bodyslimfacethinselfiephoto.Commonclasses;

import android.content.Context;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.h;

public class AppState {

	private static AppState instance;

	public static String defaultLocation;
	public static int screenWidth, screenHeight;
	public static int adTrigger, adCounter;
	public static boolean showAdOnResume;
	public static h interstitialAd;

	public static AppState getInstance() {
		if (instance == null) {
			instance = new AppState();
		}
		return instance;
	}

	public static void loadInterstitial(String adUnitId, Context context) {
		interstitialAd = new h(context);
		interstitialAd.a(adUnitId);
		interstitialAd.a(new c_2.a().a());
	}
}
