/*
 * Robolectric tests for the screens built on the catalog: the intro, the recommended tabs, the
 * exit screen and the daily reminder. Most start with Apps.reset and a HomeScreen launch. They
 * take the intent HomeScreen started and build that activity from it. They then click its views
 * and check lists, toasts, finishing and whether the process was killed.
 */
package com.ixberix.bodyslimfacethinselfiephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.BodySlime.PerfectMe.BodyShapeEditor.bodyretouch.R;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.AdScreen;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.HomeScreen;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.Preferencemanager;
import com.ixberix.bodyslimfacethinselfiephoto.Tutorial.IntroActivity;
import com.ixberix.bodyslimfacethinselfiephoto.recommaned.ScrollableTabsActivity1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CatalogScreensTest {

	HomeScreen home;

	/** Launches the home screen online and waits for the catalog. */
	void afterCatalogFetch() throws Exception {
		Apps.reset(true);
		home = Apps.launch();
		Apps.waitFor(() -> !HomeScreen.appNames.isEmpty());
		// Drops the intro and any other start-up launches, so getNextStartedActivity later returns
		// only what the test itself triggers.
		shadowOf(home).clearNextStartedActivities();
	}

	/**
	 * Joins the shown rows' app names with a semicolon, counting only rows the list has laid out
	 * as children.
	 */
	static String names(ListView list) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			names.append(((TextView) list.getChildAt(i).findViewById(R.id.appName)).getText()).append(';');
		}
		return names.toString();
	}

	@Test
	public void introClosesOnItsButton() throws Exception {
		Apps.reset(false);
		home = Apps.launch();
		// On a fresh install, the first activity HomeScreen starts is the intro.
		IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, shadowOf(home).getNextStartedActivity())
				.setup().get();
		intro.findViewById(R.id.btnGotIt).performClick();
		assertTrue(intro.isFinishing());
	}

	@Test
	public void recommendedListsBothTabsAndOpensATappedApp() throws Exception {
		afterCatalogFetch();
		home.findViewById(R.id.frmrecomand).performClick();
		ScrollableTabsActivity1 tabs = Robolectric
				.buildActivity(ScrollableTabsActivity1.class, shadowOf(home).getNextStartedActivity()).setup().get();
		ListView list = (ListView) tabs.findViewById(R.id.lvApps);
		// The featured order is Green, Red, Blue. After switching tabs, the looper must idle
		// before the other list's two rows appear.
		assertEquals("Green App;Red App;Blue App;", names(list));
		tabs.findViewById(R.id.tabOther).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getChildCount());
		shadowOf(list).performItemClick(0);
		String url = shadowOf(tabs).getNextStartedActivity().getDataString();
		// The tapped row's intent carries that app's url as its data.
		assertEquals(HomeScreen.otherApps.get(0).get("url"), url);
	}

	@Test
	public void recommendedOfflineSaysSo() throws Exception {
		Apps.reset(false);
		home = Apps.launch();
		home.findViewById(R.id.frmrecomand).performClick();
		assertEquals("Internet Not Available", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backOnlineAsksOnTheAdScreen() throws Exception {
		afterCatalogFetch();
		// With the catalog fetched and the network online, back opens AdScreen rather than a
		// dialog.
		home.onBackPressed();
		Intent intent = shadowOf(home).getNextStartedActivity();
		AdScreen ads = Robolectric.buildActivity(AdScreen.class, intent).setup().get();
		assertEquals("Green App;Red App;Blue App;", names((ListView) ads.findViewById(R.id.lvApps)));
		ads.findViewById(R.id.btnNo).performClick();
		assertTrue(ads.isFinishing());
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));

		// A second AdScreen built from the same intent checks the yes button apart from no.
		ads = Robolectric.buildActivity(AdScreen.class, intent).setup().get();
		ads.findViewById(R.id.btnYes).performClick();
		assertTrue(ads.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void reminderIsPostedOnlyWhenTheAppWasNotOpenedToday() throws Exception {
		Apps.reset(false);
		home = Apps.launch();
		NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
		AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
		// Right after launch the saved day is today, so firing the alarm posts nothing.
		shadowOf(alarms).peekNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, shadowOf(notifications).size());

		// x % 28 + 1 always differs from x for a day of the month from 0 to 31: 15 becomes 16, 28
		// becomes 1 and 31 becomes 4. The next alarm therefore sees a day on which the app was not
		// opened.
		Preferencemanager.setSavedDay(Preferencemanager.getSavedDay() % 28 + 1);
		shadowOf(alarms).peekNextScheduledAlarm().operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		List<Notification> posted = shadowOf(notifications).getAllNotifications();
		assertEquals(1, posted.size());
		// The notification's tap intent must target HomeScreen.
		Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
		assertEquals(HomeScreen.class.getName(), open.getComponent().getClassName());
	}
}
