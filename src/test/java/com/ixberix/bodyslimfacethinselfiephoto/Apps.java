/*
 * Shared test setup. It starts the catalog server once per JVM, points HomeScreen's urls at it,
 * clears static state and sets connectivity. It also launches HomeScreen and polls for
 * asynchronous results.
 */
package com.ixberix.bodyslimfacethinselfiephoto;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.HomeScreen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import catalog.CatalogServer;

/** Shared steps of the tests: the catalog stand-in, the network state, launching the home screen. */
class Apps {

	static String catalog;

	/** Points HomeScreen at the catalog stand-in; emptied names make a wait for the grid wait for this launch's fetch. */
	static void reset(boolean online) throws Exception {
		// The static field keeps one server for every test in the run; later resets only re-point
		// the urls.
		if (catalog == null) {
			catalog = CatalogServer.start(new File("stubs/catalog"));
		}
		HomeScreen.productsUrl = catalog + "get_all_products.php";
		HomeScreen.imageBaseUrl = catalog + "image/";
		HomeScreen.appNames.clear();
		HomeScreen.croppedBitmap = null;
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Online keeps the current active network info. Offline sets none, so connectivity checks
		// see no network.
		shadowOf(cm).setActiveNetworkInfo(online ? cm.getActiveNetworkInfo() : null);
	}

	static HomeScreen launch() {
		return Robolectric.buildActivity(HomeScreen.class).setup().get();
	}

	/** Runs the main looper until the condition holds; work on other threads gets ten seconds. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		// Each round sleeps 20 ms, then runs queued main-thread work. A timeout returns quietly,
		// so the caller's assertions report the failure.
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
