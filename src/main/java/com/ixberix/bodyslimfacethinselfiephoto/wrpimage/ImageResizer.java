/*
 * Decodes pictures from a Uri at reduced size, and scales bitmaps and dp values for display.
 */
package com.ixberix.bodyslimfacethinselfiephoto.wrpimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.ixberix.bodyslimfacethinselfiephoto.ImageUtils;

import java.io.IOException;
import java.io.InputStream;

public class ImageResizer {

	/** Decodes the picture behind the Uri, sampled down as far as the given size allows. */
	public static Bitmap decodeUri(Context context, Uri uri, float width, float height) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only fills in the picture's dimensions, allocating no pixels; the second
		// pass decodes with the sample size computed from them.
		options.inJustDecodeBounds = true;
		decode(context, uri, options);
		options.inSampleSize = ImageUtils.calculateInSampleSize(options, (int) width, (int) height);
		options.inJustDecodeBounds = false;
		return decode(context, uri, options);
	}

	private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
		// Each pass opens a fresh stream, because the previous pass consumed its own.
		InputStream in = context.getContentResolver().openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}

	/** Fits the bitmap inside maxWidth x maxHeight, keeping its aspect ratio. */
	public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
		// The smaller ratio wins so both sides fit, and it can also enlarge: a 500 x 250 bitmap
		// fitted into 720 x 720 uses 1.44 and becomes 720 x 360.
		float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
		return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
				Math.round(bitmap.getHeight() * scale), true);
	}

	public static int dpToPx(Context context, int dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}
}
