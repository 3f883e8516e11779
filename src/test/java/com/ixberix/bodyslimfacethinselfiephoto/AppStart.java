/*
 * Launches the activity the manifest marks as launcher and waits until the promo grid and the
 * banner show downloaded icons. It then renders the whole window into target/home.png and prints
 * the labels, promo names and banner texts on screen. Nothing is asserted. If the wait times out,
 * the picture simply shows whatever had loaded.
 */
package com.ixberix.bodyslimfacethinselfiephoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.BodySlime.PerfectMe.BodyShapeEditor.bodyretouch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start: runs the app as a user would, with the catalog stand-in, and shows what its home screen shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	/**
	 * Home screen label views, printed in this order.
	 */
	static final int[] WORDS = { R.id.tvCamera, R.id.tvGallery, R.id.tvmywork, R.id.tvrecomand, R.id.tvsetting,
			R.id.tvRateUs, R.id.tvShare, R.id.tvmoreapp };

	@Test
	public void start() throws Exception {
		Apps.reset(true);
		Context app = RuntimeEnvironment.getApplication();
		// Resolving the launcher through the package manager starts whichever activity the
		// manifest declares, as tapping the launcher icon would.
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		final Activity home = Robolectric.buildActivity(
				Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();

		final RecyclerView grid = (RecyclerView) home.findViewById(R.id.recyler_grid_ads);
		// Drawables from one resource share a ConstantState, so an icon equal to this one still
		// shows the app icon rather than a downloaded image.
		final Drawable.ConstantState placeholder = home.getDrawable(R.drawable.appicon).getConstantState();
		Apps.waitFor(() -> {
			// Starts false for an empty grid, so the wait also covers the grid being filled.
			boolean loaded = grid.getChildCount() > 0;
			for (int i = 0; i < grid.getChildCount(); i++) {
				ImageView icon = (ImageView) grid.getChildAt(i).findViewById(R.id.android_gridview_image_ads);
				loaded &= icon.getDrawable().getConstantState() != placeholder;
			}
			return loaded && ((ImageView) home.findViewById(R.id.topadicon)).getDrawable().getConstantState() != placeholder;
		});

		DisplayMetrics screen = home.getResources().getDisplayMetrics();
		View root = home.getWindow().getDecorView();
		// Measuring and laying out the decor view at exactly the screen size before drawing gives
		// a full-screen snapshot.
		root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, screen.widthPixels, screen.heightPixels);
		Bitmap shot = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// FileOutputStream throws if the target folder does not exist.
		FileOutputStream out = new FileOutputStream("target/home.png");
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		StringBuilder shown = new StringBuilder("Home screen buttons:");
		for (int id : WORDS) {
			shown.append(" [").append(((TextView) home.findViewById(id)).getText()).append(']');
		}
		shown.append("\nPromo grid:");
		for (int i = 0; i < grid.getChildCount(); i++) {
			shown.append(" [").append(((TextView) grid.getChildAt(i).findViewById(R.id.appname_gridview_ads)).getText())
					.append(']');
		}
		shown.append("\nBanner: ").append(((TextView) home.findViewById(R.id.topadname)).getText()).append(" - ")
				.append(((TextView) home.findViewById(R.id.topadsinstall)).getText())
				.append("\nScreen written to target/home.png");
		System.out.println(shown);
	}
}
