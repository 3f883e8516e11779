/*
 * Lets the user drag a rectangle over the picture HomeScreen left in a static field, then saves
 * that part as a JPEG in the folder named by AppState. Touch events keep one shared selection and
 * the yellow frame on the image's overlay in step. The done button clips the selection to the
 * picture and falls back to the whole picture when nothing usable is selected. It finishes with
 * RESULT_OK only after the file is written.
 */
package com.ixberix.bodyslimfacethinselfiephoto;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.BodySlime.PerfectMe.BodyShapeEditor.bodyretouch.R;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.AppState;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.HomeScreen;
import com.ixberix.bodyslimfacethinselfiephoto.wrpimage.ImageResizer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CropActivity extends Activity implements View.OnTouchListener, View.OnClickListener {

	Bitmap picture;
	Rect selection = new Rect();
	/**
	 * This corner is fixed on ACTION_DOWN; each later event spans the rectangle from here to the
	 * finger.
	 */
	int startX, startY;
	GradientDrawable frame = new GradientDrawable();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		picture = HomeScreen.croppedBitmap;
		if (picture == null) {
			Toast.makeText(this, "Error getting image, try again", Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		setContentView(R.layout.activity_crop);
		ImageView image = (ImageView) findViewById(R.id.ivCrop);
		ViewGroup.LayoutParams params = image.getLayoutParams();
		params.width = HomeScreen.cropWidth;
		params.height = HomeScreen.cropHeight;
		image.setImageBitmap(picture);
		frame.setStroke(ImageResizer.dpToPx(this, 2), Color.YELLOW);
		image.getOverlay().add(frame);
		image.setOnTouchListener(this);
		findViewById(R.id.btnDone).setOnClickListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int x = (int) event.getX(), y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			startX = x;
			startY = y;
		}
		// min and max order the corners so dragging up or left works. For example, down at (300,
		// 200) then move to (100, 50) gives left 100, top 50, right 300, bottom 200.
		selection.set(Math.min(startX, x), Math.min(startY, y), Math.max(startX, x), Math.max(startY, y));
		frame.setBounds(selection);
		v.invalidate();
		// Returning true claims the gesture, so move and up events keep arriving.
		return true;
	}

	@Override
	public void onClick(View v) {
		// Works on a copy because intersect changes the rectangle in place, which leaves the
		// on-screen selection untouched. For a 250 x 150 picture, (100, 50, 300, 200) clips to
		// (100, 50, 250, 150), a 150 x 100 crop. A tap, which makes an empty selection, or a
		// selection fully outside the picture takes the whole picture.
		Rect part = new Rect(selection);
		if (part.isEmpty() || !part.intersect(0, 0, picture.getWidth(), picture.getHeight())) {
			part.set(0, 0, picture.getWidth(), picture.getHeight());
		}
		Bitmap cropped = Bitmap.createBitmap(picture, part.left, part.top, part.width(), part.height());
		File folder = new File(AppState.defaultLocation);
		folder.mkdirs();
		File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			cropped.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
		} catch (IOException e) {
			Toast.makeText(this, "Could not save the picture", Toast.LENGTH_LONG).show();
			return;
		}
		Toast.makeText(this, "Saved to " + file.getPath(), Toast.LENGTH_LONG).show();
		setResult(RESULT_OK);
		finish();
	}
}
