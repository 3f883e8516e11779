/*
 * Robolectric tests of HomeScreen's start-up and buttons. They cover first and later launches, the
 * daily alarm and the catalog order. They also cover the store and share intents, the promo grid
 * and banner, the offline exit dialog and JsonHttpClient's failure result. Each test calls
 * Apps.reset first, so the catalog urls, cached names and network state start known.
 */
package com.ixberix.bodyslimfacethinselfiephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.BodySlime.PerfectMe.BodyShapeEditor.bodyretouch.R;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.AlarmReceiver;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.HomeScreen;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.Preferencemanager;
import com.ixberix.bodyslimfacethinselfiephoto.Tutorial.IntroActivity;
import com.ixberix.bodyslimfacethinselfiephoto.recommaned.JsonHttpClient;

import org.apache.http.NameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	/**
	 * Joins each app's appname with a semicolon to check order.
	 */
	static String appNames(ArrayList<HashMap<String, String>> apps) {
		StringBuilder names = new StringBuilder();
		for (HashMap<String, String> app : apps) {
			names.append(app.get("appname")).append(';');
		}
		return names.toString();
	}

	@Test
	public void startOpensIntroOnceCountsLaunchesSetsTheAlarmAndFetchesTheCatalog() throws Exception {
		Apps.reset(true);
		// started at 22:xx local time, the reminder waits for tomorrow's 21:00
		TimeZone zone = TimeZone.getDefault();
		// Picks a whole-hour offset that puts local time at 22. At 09:xx UTC, (22 - 9 + 24) % 24
		// gives 13 hours, and whole hours keep the minutes, so the local hour stays 22 for the
		// rest of that UTC hour.
		TimeZone evening = new SimpleTimeZone((22 - (int) (System.currentTimeMillis() / 3600000 % 24) + 24) % 24 * 3600000, "evening");
		// Only the launch runs in this zone. The finally block restores the default so later code
		// keeps its own zone.
		TimeZone.setDefault(evening);
		HomeScreen home;
		try {
			home = Apps.launch();
		} finally {
			TimeZone.setDefault(zone);
		}
		// A first launch starts the intro and counts one launch.
		assertEquals(IntroActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1, Preferencemanager.getLaunchCount());
		assertEquals("Camera", ((TextView) home.findViewById(R.id.tvCamera)).getText().toString());
		assertEquals("More Apps", ((TextView) home.findViewById(R.id.tvmoreapp)).getText().toString());

		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm();
		// Read back in the same zone, the trigger must be 21:00 and still in the future, so it
		// falls on the next day. It repeats daily and targets AlarmReceiver.
		Calendar at = Calendar.getInstance(evening);
		at.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
		assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		assertEquals(AlarmReceiver.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		Apps.waitFor(() -> !HomeScreen.appNames.isEmpty());
		// promoted apps (uid 1-3) come first, the last one promoted leading
		assertEquals("Green App;Red App;Blue App;", appNames(HomeScreen.featuredApps));
		assertEquals(2, HomeScreen.otherApps.size());

		// A second launch in the same test starts no intro and raises the count to 2.
		HomeScreen second = Apps.launch();
		assertNull(shadowOf(second).getNextStartedActivity());
		assertEquals(2, Preferencemanager.getLaunchCount());
	}

	/**
	 * Launches offline, clears the start-up launches, clicks the given frame and returns the
	 * intent that click started.
	 */
	Intent clicked(int frame) throws Exception {
		Apps.reset(false);
		HomeScreen home = Apps.launch();
		shadowOf(home).clearNextStartedActivities();
		home.findViewById(frame).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void rateUsOpensTheStorePage() throws Exception {
		Intent intent = clicked(R.id.frmRateUs);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.BodySlime.PerfectMe.BodyShapeEditor.bodyretouch", intent.getDataString());
	}

	@Test
	public void shareOffersTheShareText() throws Exception {
		Intent intent = clicked(R.id.frmShareWithFriends);
		assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
		// The chooser wraps the send intent as EXTRA_INTENT.
		Intent share = intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hey,I'm using this Body Shape Editor app"));
	}

	@Test
	public void moreAppsOpensTheDeveloperPage() throws Exception {
		Intent intent = clicked(R.id.frmmoreapp);
		assertEquals("https://play.google.com/store/apps/developer?id=ixberix", intent.getDataString());
	}

	@Test
	public void promoGridAndBannerShowTheFeaturedAppsAfterTheFetch() throws Exception {
		Apps.reset(true);
		HomeScreen home = Apps.launch();
		Apps.waitFor(() -> !HomeScreen.appNames.isEmpty());
		// One more idle lets UI work posted after the names were filled reach the grid and the
		// banner.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(home).clearNextStartedActivities();

		RecyclerView grid = (RecyclerView) home.findViewById(R.id.recyler_grid_ads);
		// Three featured apps fill the grid, and the third cell opens the blue app's store page.
		// The banner shows the red app and opens its page.
		assertEquals(3, grid.getAdapter().getItemCount());
		assertEquals("Green App", ((TextView) grid.getChildAt(0).findViewById(R.id.appname_gridview_ads)).getText());
		grid.getChildAt(2).performClick();
		assertEquals("market://details?id=com.example.blueapp", shadowOf(home).getNextStartedActivity().getDataString());

		assertEquals("Red App", ((TextView) home.findViewById(R.id.topadname)).getText());
		home.findViewById(R.id.lineartopAd).performClick();
		assertEquals("market://details?id=com.example.redapp", shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void backOfflineAsksBeforeEndingTheApp() throws Exception {
		Apps.reset(false);
		HomeScreen home = Apps.launch();
		// Offline, back shows a confirmation dialog; its positive button finishes HomeScreen and
		// kills the process.
		home.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(home.getString(R.string.sure_exit), shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void jsonClientAnswersAnEmptyObjectWhenTheRequestFails() throws Exception {
		Apps.reset(true);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		JsonHttpClient client = new JsonHttpClient();
		// A closed local port refuses the connection, and the catalog's image url returns no JSON
		// object. Both end in the catch and yield an empty object.
		assertEquals(0, client.makeHttpRequest("http://127.0.0.1:1/", "GET", params).length());
		assertEquals(0, client.makeHttpRequest(HomeScreen.imageBaseUrl + "red.png", "GET", params).length());
	}
}
