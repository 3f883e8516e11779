/*
 * Shows the featured apps list and asks whether to leave. Yes closes every activity in the task
 * and then ends the process. No closes only this screen.
 */
package com.ixberix.bodyslimfacethinselfiephoto.Commonclasses;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.BodySlime.PerfectMe.BodyShapeEditor.bodyretouch.R;
import com.ixberix.bodyslimfacethinselfiephoto.recommaned.ScrollableTabsActivity1;

public class AdScreen extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ad_screen);
		// Reads the catalog list that HomeScreen holds in a static field.
		ScrollableTabsActivity1.showApps(this, (ListView) findViewById(R.id.lvApps), HomeScreen.featuredApps);
		findViewById(R.id.btnYes).setOnClickListener(this);
		findViewById(R.id.btnNo).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnYes) {
			finishAffinity();
			android.os.Process.killProcess(android.os.Process.myPid());
		} else {
			finish();
		}
	}
}
