/* Stand-in for the ads SDK's interstitial ad (no ad service is rebuilt, so the SDK is left out):
   no ad ever loads, so isLoaded() answers false and showing does nothing. */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	/**
	 * The listener is dropped, so onAdLoaded is never called, unlike the SDK, which calls it once
	 * an ad loads.
	 */
	public void setAdListener(AdListener listener) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
