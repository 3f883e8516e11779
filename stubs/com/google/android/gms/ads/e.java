/* Stand-in for the ads SDK's banner view (the SDK is not served and no ad service is rebuilt): resume, pause and destroy do nothing. */
package com.google.android.gms.ads;

public final class e {
	public void a() {
	}

	public void b() {
	}

	public void c() {
	}
}
