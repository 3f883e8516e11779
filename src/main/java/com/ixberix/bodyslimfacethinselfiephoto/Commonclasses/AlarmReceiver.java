/*
 * Posts a daily reminder notification that opens HomeScreen, unless the stored day of the month
 * already equals today's.
 */
package com.ixberix.bodyslimfacethinselfiephoto.Commonclasses;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.BodySlime.PerfectMe.BodyShapeEditor.bodyretouch.R;

import java.util.Calendar;

public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// remind only when the app was not opened today
		if (Preferencemanager.getSavedDay() == Calendar.getInstance().get(Calendar.DATE)) {
			return;
		}
		// The default saved day of 0 matches no day of the month, so a day that was never stored
		// always lets the reminder through. Request code 0 with FLAG_UPDATE_CURRENT reuses one
		// pending intent rather than adding one per reminder.
		PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, HomeScreen.class),
				PendingIntent.FLAG_UPDATE_CURRENT);
		// Auto-cancel removes the reminder once it is tapped. The fixed id 1 passed to notify
		// makes a new reminder replace an unread one instead of stacking.
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.appicon)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText("Come back and shape a new photo today")
				.setContentIntent(open)
				.setAutoCancel(true)
				.build();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, notification);
	}
}
