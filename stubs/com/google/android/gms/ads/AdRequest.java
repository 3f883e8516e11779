/* Stand-in for the ads SDK's ad request and its builder (no ad service is rebuilt, so the SDK is left out). */
package com.google.android.gms.ads;

public final class AdRequest {
	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
