/*
 * Shows the catalog's apps in two tabs, featured and other, over one list. Both lists come from
 * static fields filled by HomeScreen. Choosing a tab disables it and rebinds the list, and tapping
 * a row opens that app's url. The binding is static so AdScreen reuses it.
 */
package com.ixberix.bodyslimfacethinselfiephoto.recommaned;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.BodySlime.PerfectMe.BodyShapeEditor.bodyretouch.R;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.HomeScreen;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

public class ScrollableTabsActivity1 extends Activity implements View.OnClickListener {

	View featuredTab, otherTab;
	ListView appList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scrollable_tabs);
		featuredTab = findViewById(R.id.tabFeatured);
		otherTab = findViewById(R.id.tabOther);
		appList = (ListView) findViewById(R.id.lvApps);
		featuredTab.setOnClickListener(this);
		otherTab.setOnClickListener(this);
		// Selects the featured tab at start, so that list shows first with its tab disabled.
		onClick(featuredTab);
	}

	@Override
	public void onClick(View tab) {
		// The shown tab is disabled, so only the other one can be pressed.
		featuredTab.setEnabled(tab != featuredTab);
		otherTab.setEnabled(tab != otherTab);
		showApps(this, appList, tab == featuredTab ? HomeScreen.featuredApps : HomeScreen.otherApps);
	}

	/** Lists the apps with icon and name; a tap opens the app's url as the home screen's grid does. */
	public static void showApps(final Activity activity, ListView list, final List<HashMap<String, String>> apps) {
		// Each row maps name to the icon view and appname to the text view.
		SimpleAdapter adapter = new SimpleAdapter(activity, apps, R.layout.app_item,
				new String[] { "name", "appname" }, new int[] { R.id.appIcon, R.id.appName });
		adapter.setViewBinder(new SimpleAdapter.ViewBinder() {
			@Override
			public boolean setViewValue(View view, Object data, String text) {
				// Returning false lets SimpleAdapter bind the text itself. For the icon, the name
				// value is appended to HomeScreen's image base url and loaded by ImageLoader.
				if (!(view instanceof ImageView)) {
					return false;
				}
				ImageLoader.getInstance().displayImage(HomeScreen.imageBaseUrl + text, (ImageView) view,
						HomeScreen.imageOptions);
				return true;
			}
		});
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String url = apps.get(position).get("url");
				Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
						| Intent.FLAG_ACTIVITY_NEW_DOCUMENT
						| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				try {
					activity.startActivity(marketIntent);
				} catch (ActivityNotFoundException e) {
					// On ActivityNotFoundException it retries with a plain view intent for the
					// same url, without the flags.
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				}
			}
		});
	}
}
