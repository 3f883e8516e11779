/*
 * Lists every file in the save folder as a full-width image, newest first, in a vertical layout.
 * Each file is decoded down with ImageResizer to roughly the screen width and then scaled to
 * exactly that width. Files that fail to open or decode are skipped.
 */
package com.ixberix.bodyslimfacethinselfiephoto.myfavourite;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.BodySlime.PerfectMe.BodyShapeEditor.bodyretouch.R;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.AppState;
import com.ixberix.bodyslimfacethinselfiephoto.wrpimage.ImageResizer;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

public class MyImageViewer extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_image_viewer);
		LinearLayout images = (LinearLayout) findViewById(R.id.llImages);
		// listFiles gives null when the folder is missing or cannot be listed, and that is treated
		// as no files.
		File[] files = new File(AppState.defaultLocation).listFiles();
		if (files == null) {
			files = new File[0];
		}
		// newest first
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				return Long.compare(b.lastModified(), a.lastModified());
			}
		});
		int width = getResources().getDisplayMetrics().widthPixels;
		for (File file : files) {
			Bitmap bitmap;
			try {
				bitmap = ImageResizer.decodeUri(this, Uri.fromFile(file), width, width);
			} catch (IOException e) {
				continue;
			}
			if (bitmap == null) {
				continue;
			}
			ImageView image = new ImageView(this);
			// A height limit of Integer.MAX_VALUE leaves width as the only limit, so a 1000 x 500
			// picture on a 720-pixel screen becomes 720 x 360.
			image.setImageBitmap(ImageResizer.scaleBitmap(bitmap, width, Integer.MAX_VALUE));
			image.setContentDescription(file.getName());
			images.addView(image);
		}
		findViewById(R.id.tvEmpty).setVisibility(images.getChildCount() == 1 ? View.VISIBLE : View.GONE);
	}
}
