/* Stand-in for the ads SDK's interstitial ad (the SDK is not served and no ad service is rebuilt):
   no ad ever loads, so a.a() (is loaded) answers false and showing does nothing. */
package com.google.android.gms.ads;

import android.content.Context;

public final class h {
	public final State a = new State();

	public h(Context context) {
	}

	public void a(String adUnitId) {
	}

	public void a(c_2 request) {
	}

	public void a(AdListener listener) {
	}

	public void a() {
	}

	public static final class State {
		public boolean a() {
			return false;
		}
	}
}
