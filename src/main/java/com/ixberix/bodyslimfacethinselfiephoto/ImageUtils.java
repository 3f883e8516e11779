/*
 * Helpers for loading pictures: picking a power-of-two sample size for decoding and resolving a
 * Uri to a file path.
 */
package com.ixberix.bodyslimfacethinselfiephoto;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

public class ImageUtils {

	public static int screenWidth, screenHeight;
	public static Bitmap sourceBitmap;

	/** The largest power of two that keeps both sides at least the requested size. */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Doubles while both halved sides still reach the request. A 4000 x 3000 image asked for
		// 1080 x 1080 gives 2, since 2000 x 1500 fits but 1000 x 750 does not.
		int inSampleSize = 1;
		while (options.outWidth / (inSampleSize * 2) >= reqWidth
				&& options.outHeight / (inSampleSize * 2) >= reqHeight) {
			inSampleSize *= 2;
		}
		return inSampleSize;
	}

	/** A content:// Uri's file path from MediaStore, a file:// Uri's own path. */
	public static String getPath(Context context, Uri uri) {
		if ("content".equals(uri.getScheme())) {
			Cursor cursor = context.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA },
					null, null, null);
			if (cursor == null) {
				return null;
			}
			try {
				// Takes the data column of the first row; a query with no row gives null, as a
				// null cursor does.
				return cursor.moveToFirst() ? cursor.getString(0) : null;
			} finally {
				cursor.close();
			}
		}
		return uri.getPath();
	}
}
