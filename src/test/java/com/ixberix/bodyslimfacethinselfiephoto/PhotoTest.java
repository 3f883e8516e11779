/*
 * Drives the app's photo flow under Robolectric. Before every test a fresh HomeScreen is launched.
 * The tests click its buttons, catch the intents it starts and answer them with JPEG files written
 * on the spot. A picked or camera picture must reach the crop screen through the static
 * HomeScreen.croppedBitmap, turned as its EXIF tag says. cropAndSave then drives CropActivity and
 * reads back the file it writes into AppState.defaultLocation, the folder that the My work viewer
 * lists and the Setting screen changes. The calls must follow the flow: pick or camera first, then
 * cropScreenFor, then cropAndSave.
 */
package com.ixberix.bodyslimfacethinselfiephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.BodySlime.PerfectMe.BodyShapeEditor.bodyretouch.R;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.AppState;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.HomeScreen;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.Preferencemanager;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.Setting;
import com.ixberix.bodyslimfacethinselfiephoto.myfavourite.MyImageViewer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Native graphics mode makes Bitmap.compress and BitmapFactory encode and decode real pixels,
 * which the size checks below rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest {

	/**
	 * The screen every test starts from; launchHome replaces it before each test.
	 */
	HomeScreen home;

	@Before
	public void launchHome() throws Exception {
		Apps.reset(false);
		home = Apps.launch();
		// Drops whatever the launch itself started, so the next getNextStartedActivity sees only
		// activities started by a test's own clicks.
		shadowOf(home).clearNextStartedActivities();
	}

	/**
	 * Writes a blank JPEG of the given pixel size. With rotate90 only the EXIF orientation tag
	 * changes, so the pixels stay 300x200 while a reader that honours the tag should see 200x300.
	 */
	static void jpeg(File file, int width, int height, boolean rotate90) throws Exception {
		// The parent may not exist yet, for example the save folder in the My work test.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		if (rotate90) {
			ExifInterface exif = new ExifInterface(file.getPath());
			exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
			exif.saveAttributes();
		}
	}

	/** The picture HomeScreen hands on has the given proportions, and the crop screen is opened. */
	Intent cropScreenFor(int width, int height) {
		Intent crop = shadowOf(home).getNextStartedActivity();
		assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
		Bitmap picture = HomeScreen.croppedBitmap;
		// Compares cross products so that any scaled copy passes. The slack lets a side be one
		// pixel off: for 300x200, a 151x100 picture gives 151*200-100*300 = 200 <= 300.
		assertTrue(Math.abs(picture.getWidth() * height - picture.getHeight() * width) <= Math.max(width, height));
		return crop;
	}

	Intent pickFromGallery() throws Exception {
		File picked = new File(home.getCacheDir(), "picked.jpg");
		jpeg(picked, 300, 200, false);
		pick(picked);
		return cropScreenFor(300, 200);
	}

	void pick(File picked) {
		home.findViewById(R.id.frmOpenGallery).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// receiveResult runs HomeScreen's onActivityResult at once, with the request code the pick
		// was started with.
		shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
	}

	/** Drags from one corner to the other on the crop screen, taps Done and decodes the saved file. */
	static Bitmap cropAndSave(Intent intent, int fromX, int fromY, int toX, int toY) {
		// setup runs create, start and resume, so the view exists before the touches below.
		CropActivity crop = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
		View image = crop.findViewById(R.id.ivCrop);
		// Coordinates are in the image view's own pixels. Only down and move are sent, and the
		// crop test shows that the corners may come in either order.
		image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
		crop.findViewById(R.id.btnDone).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		assertTrue(crop.isFinishing());
		// Lists the folder only after Done, so a folder changed in Settings is the one read.
		// Exactly one file is allowed, so each test can save only once per folder.
		File[] saved = new File(AppState.defaultLocation).listFiles();
		assertEquals(1, saved.length);
		return BitmapFactory.decodeFile(saved[0].getPath());
	}

	/** The device's media scanner, asked for a Uri of the camera's file:// output on targets below 30: the file's own. */
	public static class MediaScanner extends ContentProvider {
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}

		public boolean onCreate() {
			return true;
		}

		/**
		 * Only call is answered; queries and writes get null or 0.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return null;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void cameraPictureIsTurnedUprightAndOpensTheCropScreen() throws Exception {
		// Registered under the MediaStore authority so that calls HomeScreen makes to it after the
		// capture reach MediaScanner.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		home.findViewById(R.id.frmOpenCamera).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		assertEquals(HomeScreen.tempPhotoFile.getPath(), output.getPath());
		// Stands in for the camera app: writes a landscape JPEG tagged as turned into the very
		// file HomeScreen asked for.
		jpeg(HomeScreen.tempPhotoFile, 300, 200, true);
		// With null data the picture can only be read from the output file.
		shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, null);
		// The 300x200 pixels tagged rotate 90 must arrive as 200x300.
		cropScreenFor(200, 300);
	}

	@Test
	public void sampleSizeIsTheLargestPowerOfTwoKeepingBothSidesAtLeastTheRequestedSize() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Sample 4 gives 1000x750, which still covers 1000x700, while 8 would give 500x375, too
		// small. For 1000x800, 4 leaves 750 < 800, so 2 gives 2000x1500. A requested width of 5000
		// is never covered, so the answer stays 1.
		options.outWidth = 4000;
		options.outHeight = 3000;
		assertEquals(4, ImageUtils.calculateInSampleSize(options, 1000, 700));
		assertEquals(2, ImageUtils.calculateInSampleSize(options, 1000, 800));
		assertEquals(1, ImageUtils.calculateInSampleSize(options, 5000, 100));
	}

	@Test
	public void galleryPictureOpensTheCropScreen() throws Exception {
		pickFromGallery();
	}

	@Test
	public void turnedGalleryPictureIsSavedUprightAndAnUnknownTypeIsLeftWhole() throws Exception {
		File jpg = new File(home.getCacheDir(), "turned.jpg");
		jpeg(jpg, 300, 200, true);
		pick(jpg);
		cropScreenFor(200, 300);
		// The decoded source must already be upright: 200 wide, not the 300 the pixels hold.
		assertEquals(200, ImageUtils.sourceBitmap.getWidth());

		File jfif = new File(home.getCacheDir(), "turned.jfif");
		jpeg(jfif, 300, 200, true);
		pick(jfif);
		// BitmapFactory ignores EXIF, so width 300 shows that the .jfif file was not rewritten
		// turned.
		assertEquals(300, BitmapFactory.decodeFile(jfif.getPath()).getWidth());
	}

	@Test
	public void cropSavesTheDraggedPartOrSaysThereIsNoPicture() throws Exception {
		Bitmap saved = cropAndSave(pickFromGallery(), 100, 50, 20, 10);
		// The drag from (100,50) to (20,10) spans 80x40 whatever its direction.
		assertEquals(80, saved.getWidth());
		assertEquals(40, saved.getHeight());

		// With no picture handed on, CropActivity must refuse and finish even when started with no
		// intent.
		HomeScreen.croppedBitmap = null;
		CropActivity crop = Robolectric.buildActivity(CropActivity.class).setup().get();
		assertEquals("Error getting image, try again", ShadowToast.getTextOfLatestToast());
		assertTrue(crop.isFinishing());
	}

	@Test
	public void myWorkShowsSavedPicturesNewestFirstOrSaysThereAreNone() throws Exception {
		home.findViewById(R.id.frmmywork).performClick();
		MyImageViewer viewer = Robolectric.buildActivity(MyImageViewer.class, shadowOf(home).getNextStartedActivity())
				.setup().get();
		// The save folder starts empty, so the empty notice shows.
		assertEquals(View.VISIBLE, viewer.findViewById(R.id.tvEmpty).getVisibility());

		File older = new File(AppState.defaultLocation, "older.jpg");
		File newer = new File(AppState.defaultLocation, "newer.jpg");
		jpeg(older, 100, 100, false);
		jpeg(newer, 100, 50, false);
		// Two files written this quickly may share a timestamp, so the older one is set a minute
		// earlier to fix the order.
		older.setLastModified(newer.lastModified() - 60000);
		home.findViewById(R.id.frmmywork).performClick();
		viewer = Robolectric.buildActivity(MyImageViewer.class, shadowOf(home).getNextStartedActivity()).setup().get();
		LinearLayout images = (LinearLayout) viewer.findViewById(R.id.llImages);
		assertEquals(View.GONE, viewer.findViewById(R.id.tvEmpty).getVisibility());
		// The pictures start at child 1, newest first.
		assertEquals("newer.jpg", images.getChildAt(1).getContentDescription());
		assertEquals("older.jpg", images.getChildAt(2).getContentDescription());
		// The 100-pixel-wide file must give a drawable 320 wide.
		assertEquals(320, ((ImageView) images.getChildAt(1)).getDrawable().getIntrinsicWidth());
	}

	@Test
	public void settingsKeepANewFolderForTheCropAndRefuseAnEmptyOne() throws Exception {
		String folder = new File(home.getFilesDir(), "chosen").getPath();
		home.findViewById(R.id.frmsetting).performClick();
		Setting setting = Robolectric.buildActivity(Setting.class, shadowOf(home).getNextStartedActivity()).setup().get();
		EditText field = (EditText) setting.findViewById(R.id.etLocation);
		// The field opens holding the current save folder.
		assertEquals(AppState.defaultLocation, field.getText().toString());
		// A blank of only spaces counts as empty: a toast is shown and the screen stays open.
		field.setText(" ");
		setting.findViewById(R.id.btnSave).performClick();
		assertEquals("Enter a folder to save pictures in", ShadowToast.getTextOfLatestToast());
		assertFalse(setting.isFinishing());

		field.setText(folder);
		setting.findViewById(R.id.btnSave).performClick();
		// The saved folder is stored in preferences and is also the one the next crop writes to.
		assertEquals(folder, Preferencemanager.getDefaultLocation());
		// A drag with no extent, from (5,5) to (5,5), saves the whole picture, as the width check
		// below shows.
		Bitmap saved = cropAndSave(pickFromGallery(), 5, 5, 5, 5);
		assertEquals(folder, AppState.defaultLocation);
		assertEquals(HomeScreen.croppedBitmap.getWidth(), saved.getWidth());
	}
}
