/* Stand-in for the ads SDK's banner view (no ad service is rebuilt, so the SDK is left out): resume, pause and destroy do nothing. */
package com.google.android.gms.ads;

/**
 * Unlike the SDK's AdView, a ViewGroup, this is no view, so it can't sit in a layout.
 */
public final class AdView {
	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}
}
