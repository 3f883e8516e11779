/* Stand-in for the ads SDK's ad request and its builder (the SDK is not served and no ad service is rebuilt). */
package com.google.android.gms.ads;

public final class c_2 {
	public static final class a {
		public c_2 a() {
			return new c_2();
		}
	}
}
