/*
 * Runs the app's home menu. onCreate sizes every menu tile in proportion to the screen, sets up
 * the shared image-loader options, schedules a daily repeating alarm, shows or loads an
 * interstitial, prepares the temp photo file and, when online, starts ProductFetchTask. That task
 * downloads the catalog in the background and fills the static app lists, then messages the static
 * handler, whose callback runs loadAds on the main thread to fill the grid (AdGridAdapter,
 * AdViewHolder) and the top banner. Camera and gallery taps go through openImageSource and
 * onActivityResult, where correctOrientation and rotateAndSaveImage rewrite tempPhotoFile before
 * CropActivity is started with croppedBitmap. Many fields are public static so other screens share
 * them, and onResume reacts to the flags those screens set.
 */
package com.ixberix.bodyslimfacethinselfiephoto.Commonclasses;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.BodySlime.PerfectMe.BodyShapeEditor.bodyretouch.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ixberix.bodyslimfacethinselfiephoto.CropActivity;
import com.ixberix.bodyslimfacethinselfiephoto.ImageUtils;
import com.ixberix.bodyslimfacethinselfiephoto.Tutorial.IntroActivity;
import com.ixberix.bodyslimfacethinselfiephoto.myfavourite.MyImageViewer;
import com.ixberix.bodyslimfacethinselfiephoto.recommaned.JsonHttpClient;
import com.ixberix.bodyslimfacethinselfiephoto.recommaned.ScrollableTabsActivity1;
import com.ixberix.bodyslimfacethinselfiephoto.wrpimage.ImageResizer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeScreen extends Activity implements View.OnClickListener {

	/**
	 * Prefix joined with a catalog entry's "name" value to build each icon URL in loadAds and
	 * onBindViewHolder.
	 */
	public static String imageBaseUrl = "http://apps.example/catalog/image/";
	/**
	 * Catalog endpoint requested with GET by fetchProducts; the reply must carry an int "success"
	 * and a "products" array.
	 */
	public static String productsUrl = "http://apps.example/catalog/get_all_products.php";

	/**
	 * Catalog entries whose "icon" value is not 1; cleared at the start of each successful fetch,
	 * refilled and then shuffled.
	 */
	public static ArrayList<HashMap<String, String>> otherApps = new ArrayList<HashMap<String, String>>();

	/**
	 * imageNames, appNames and appUrls are parallel lists rebuilt together from featuredApps in
	 * loadAds, so index i in each refers to the same app and grid positions index straight into
	 * them.
	 */
	public static ArrayList<String> imageNames = new ArrayList<String>();
	public static ArrayList<String> appNames = new ArrayList<String>();
	public static ArrayList<String> appUrls = new ArrayList<String>();

	/**
	 * Screen height minus 109 dp and width minus 4 dp, set in onCreate; the same values as
	 * imageHeight and imageWidth.
	 */
	public static int cropHeight;
	public static int cropWidth;

	Bitmap bitmap;
	/**
	 * Image handed to CropActivity: the picked picture decoded to fit imageWidth by imageHeight
	 * and then scaled; it keeps its previous value if decoding throws IOException.
	 */
	public static Bitmap croppedBitmap;


	/**
	 * Values stored in pickMode so openImageSource knows which source to launch.
	 */
	private static int modeCamera = 1, modeGallery = 2;

	/**
	 * Working JPEG that camera captures write to and rotateAndSaveImage overwrites; it sits under
	 * the app's folder on external storage when that is mounted, otherwise in the internal files
	 * directory.
	 */
	public static File tempPhotoFile;
	private String permissionTag = "Marshmallow Permission";

	/**
	 * Connectivity snapshot taken once in onCreate; this class never refreshes it.
	 */
	public static boolean isOnline;

	FrameLayout shareFrame, cameraFrame, galleryFrame, myWorkFrame, settingFrame, rateUsFrame, moreAppsFrame,
			recommendFrame;
	int screenWidth, screenHeight;

	public static DisplayImageOptions imageOptions;
	ImageLoader imageLoader;

	private AdView adView;

	/**
	 * Static so ProductFetchTask can reach it; any message sent to it runs loadAds on the main
	 * thread, which keeps view changes off the background thread.
	 */
	public static Handler handler;

	Random random = new Random();
	/**
	 * Holds 0 or 1, drawn on each More Apps tap; only 1 shows a loaded interstitial first, so
	 * about half of those taps show one.
	 */
	int randomChoice = 0;

	/**
	 * Set from outside to ask for a grid rebuild; onResume clears it and calls loadAds once.
	 */
	public static boolean needsReload = false;

	/**
	 * Featured catalog apps with the promoted ones in front; a new empty list is made on every
	 * onCreate, and fetchProducts appends to it without clearing.
	 */
	public static ArrayList<HashMap<String, String>> featuredApps;

	/**
	 * Featured entries whose uid is 1, 2 or 3; after the shuffle they are inserted ahead of
	 * featuredApps.
	 */
	public static ArrayList<HashMap<String, String>> promotedApps;

	/**
	 * Column count for the ad grid's GridLayoutManager.
	 */
	private int gridSpanCount = 3;

	File tempFile;

	AppSingleton appSingleton;

	AppState appState;

	int pageSize = 33;

	/**
	 * Counts promoted entries across fetches; nothing in this class resets it.
	 */
	int promotedCount = 0;

	/**
	 * Creates the shared AppSingleton on first construction only, so every HomeScreen instance
	 * reuses the same one.
	 */
	public HomeScreen() {
		if (AppSingleton.instance == null) {
			AppSingleton.instance = new AppSingleton();
		}
		appSingleton = AppSingleton.instance;
		appState = AppState.getInstance();
	}

	/**
	 * Client reused for the catalog request; products keeps the last "products" array read.
	 */
	JsonHttpClient jsonClient = new JsonHttpClient();
	JSONArray products = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_screen);


		// Every size below is screen width times a design value over 720, or screen height times a
		// design value over 1280; for example, on a 1080 by 1920 screen the menu's top margin is
		// 1920×270/1280 = 405 px.
		DisplayMetrics dm = getResources().getDisplayMetrics(); screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		LinearLayout viewframe = (LinearLayout) findViewById(R.id.viewframe);
		RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) viewframe.getLayoutParams();
		// Editing the LayoutParams object in place takes effect because the first layout pass runs
		// after onCreate returns.
		llp.topMargin=screenHeight*270/1280;



		shareFrame = (FrameLayout) findViewById(R.id.frmShareWithFriends);
		shareFrame.setOnClickListener(this);

		moreAppsFrame = (FrameLayout) findViewById(R.id.frmmoreapp);
		moreAppsFrame.setOnClickListener(this);

		cameraFrame = (FrameLayout) findViewById(R.id.frmOpenCamera);
		cameraFrame.setOnClickListener(this);

		galleryFrame = (FrameLayout) findViewById(R.id.frmOpenGallery);
		galleryFrame.setOnClickListener(this);

		myWorkFrame = (FrameLayout) findViewById(R.id.frmmywork);
		myWorkFrame.setOnClickListener(this);

		recommendFrame = (FrameLayout) findViewById(R.id.frmrecomand);
		recommendFrame.setOnClickListener(this);

		settingFrame = (FrameLayout) findViewById(R.id.frmsetting);
		settingFrame.setOnClickListener(this);

		rateUsFrame = (FrameLayout) findViewById(R.id.frmRateUs);
		rateUsFrame.setOnClickListener(this);
		//open camera
		int width000 = screenWidth * 300 / 720;
		// Tile width is 300/720 of the screen and its height a quarter of that: 300×75 at 720 px
		// wide, and 450×112 at 1080 px, where integer division truncates 112.5.
		int height000 = width000 * 100 / 400;

		LinearLayout.LayoutParams params000 = (LinearLayout.LayoutParams) cameraFrame
				.getLayoutParams();
		params000.width = width000;
		params000.height = height000;
		int width001 = screenWidth * 60 / 720;
		FrameLayout.LayoutParams params001 = (FrameLayout.LayoutParams) findViewById(R.id.ivCamera)
				.getLayoutParams();
		params001.height = width001;
		params001.width = width001;
		// The icon is a square 60/720 of the screen wide, with a left margin of half its size; at
		// 1080 px that is a 90 px icon after 45 px, and the label's margin of 120/720 (180 px)
		// starts past both (135 px).
		params001.leftMargin = 30 * width001 / 60;

		TextView tv011 = (TextView) findViewById(R.id.tvCamera);
		// The text size is set in raw pixels through scaleWidth, so it follows screen width rather
		// than density; 44 at 1080 px becomes 66 px.
		tv011.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(44));
		FrameLayout.LayoutParams cdlp1 = (FrameLayout.LayoutParams) tv011
				.getLayoutParams();
		cdlp1.leftMargin = 120 * screenWidth / 720;



		/*****open gallery**/
		int width002 = screenWidth * 300 / 720;
		// Same geometry as the camera tile, plus a gap above it of 20/1280 of the screen height.
		int height002 = width002 * 100 / 400;

		LinearLayout.LayoutParams params002 = (LinearLayout.LayoutParams) galleryFrame
				.getLayoutParams();
		params002.width = width002;
		params002.height = height002;
		params002.topMargin=screenHeight * 20/1280;
		int width003 = screenWidth * 60 / 720;
		FrameLayout.LayoutParams params003 = (FrameLayout.LayoutParams) findViewById(R.id.ivGallery)
				.getLayoutParams();
		params003.height = width003;
		params003.width = width003;
		params003.leftMargin = 30 * width003 / 60;

		TextView tv013 = (TextView) findViewById(R.id.tvGallery);
		tv013.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(44));
		FrameLayout.LayoutParams cdlp3 = (FrameLayout.LayoutParams) tv013
				.getLayoutParams();
		cdlp3.leftMargin = 120 * screenWidth / 720;




		LinearLayout.LayoutParams seperator = (LinearLayout.LayoutParams) findViewById(R.id.vSeperator).getLayoutParams();
		// The separator's thickness uses width over 1280, so at 1080 px it is 3 px (4320/1280 =
		// 3.375, truncated); side margins of 100/720 each leave it 520/720 of the width.
		seperator.height=screenWidth*4/1280;

		seperator.bottomMargin=screenHeight * 20/1280;
		seperator.topMargin=screenHeight * 10/1280;
		seperator.rightMargin=screenWidth * 100/720;
		seperator.leftMargin=screenWidth * 100/720;
		/*****my work**/
		int width004 = screenWidth * 300 / 720;
		// Here the height is a third of the width rather than a quarter: 450×150 at 1080 px.
		int height004 = width004 * 100 / 300;

		LinearLayout.LayoutParams params004= (LinearLayout.LayoutParams) myWorkFrame
				.getLayoutParams();
		params004.width = width004;
		params004.height = height004;

		int width005 = screenWidth * 60 / 720;
		FrameLayout.LayoutParams params005 = (FrameLayout.LayoutParams) findViewById(R.id.ivmywork)
				.getLayoutParams();
		params005.height = width005;
		params005.width = width005;
		params005.leftMargin = 30 * width005 / 60;

		TextView tv015 = (TextView) findViewById(R.id.tvmywork);
		tv015.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(34));
		FrameLayout.LayoutParams cdlp5 = (FrameLayout.LayoutParams) tv015
				.getLayoutParams();
		cdlp5.leftMargin = 120 * screenWidth / 720;

		/*****recommend**/
		int width006 = screenWidth * 400 / 720;
		// The recommend tile is wider, 400/720 of the screen, and keeps the 4:1 shape.
		int height006 = width006 * 100 / 400;
		LinearLayout.LayoutParams params006 = (LinearLayout.LayoutParams) recommendFrame
				.getLayoutParams();
		params006.width = width006;
		params006.height = height006;

		int width007 = screenWidth * 60 / 720;
		FrameLayout.LayoutParams params007 = (FrameLayout.LayoutParams) findViewById(R.id.ivrecomand)
				.getLayoutParams();
		params007.height = width007;
		params007.width = width007;
		params007.leftMargin = 30 * width007 / 60;

		TextView tv017 = (TextView) findViewById(R.id.tvrecomand);
		tv017.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(44));
		FrameLayout.LayoutParams cdlp6 = (FrameLayout.LayoutParams) tv017
				.getLayoutParams();
		cdlp6.leftMargin = 120 * screenWidth / 720;
		//setting
		int width008 = screenWidth * 520 / 720;
		// Rows from here on start from 520/720 of the width and are then cut to 60%; at 1080 px
		// width008 is 780, the final width is 468, and the height is 780×80/520 = 120.
		int height008 = width008 * 80 / 520;
		LinearLayout.LayoutParams params008 = (LinearLayout.LayoutParams) settingFrame
				.getLayoutParams();

		params008.width = (int) (width008*.6);
		params008.height = height008;
		params008.topMargin=screenHeight*20/1280;

		int width009 = screenWidth * 60 / 720;
		FrameLayout.LayoutParams params009 = (FrameLayout.LayoutParams) findViewById(R.id.ivsetting)
				.getLayoutParams();
		params009.height = width009;
		params009.width = width009;
		params009.leftMargin = 30 * width009 / 60;
		TextView tv019 = (TextView) findViewById(R.id.tvsetting);
		tv019.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(35));
		FrameLayout.LayoutParams cdlp9 = (FrameLayout.LayoutParams) tv019
				.getLayoutParams();
		cdlp9.leftMargin = 120 * screenWidth / 720;

		//rate us
		int width0010 = screenWidth * 520 / 720;
		int height0010 = width0010 * 80 / 520;
		LinearLayout.LayoutParams params0010 = (LinearLayout.LayoutParams) rateUsFrame
				.getLayoutParams();

		params0010.width = (int) (width0010*.6);
		params0010.height = height0010;
		params0010.topMargin=screenHeight*20/1280;

		int width0011 = screenWidth * 60 / 720;
		FrameLayout.LayoutParams params0011 = (FrameLayout.LayoutParams) findViewById(R.id.ivRateUs)
				.getLayoutParams();
		params0011.height = width0011;
		params0011.width = width0011;
		params0011.leftMargin = 30 * width0011 / 60;

		TextView tv0011 = (TextView) findViewById(R.id.tvRateUs);
		tv0011.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(35));
		FrameLayout.LayoutParams cdlp11 = (FrameLayout.LayoutParams) tv0011
				.getLayoutParams();
		cdlp11.leftMargin = 120 * screenWidth / 720;
		//share

		int width0012 = screenWidth * 520 / 720;
		// The share row uses 100/520 instead of 80/520, so it is taller: 150 px at 1080 px wide.
		int height0012 = width0012 * 100/ 520;
		LinearLayout.LayoutParams params0012 = (LinearLayout.LayoutParams) shareFrame
				.getLayoutParams();

		params0012.width = (int) (width0012*.6);
		params0012.height = height0012;
		params0012.topMargin=screenHeight*20/1280;

		int width0013 = screenWidth * 60 / 720;
		FrameLayout.LayoutParams params0013 = (FrameLayout.LayoutParams) findViewById(R.id.ivShare)
				.getLayoutParams();
		params0013.height = width0013;
		params0013.width = width0013;
		params0013.leftMargin = 30 * width0013 / 60;

		TextView tv0013 = (TextView) findViewById(R.id.tvShare);
		tv0013.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(35));
		FrameLayout.LayoutParams cdlp13 = (FrameLayout.LayoutParams) tv0013
				.getLayoutParams();
		cdlp13.leftMargin = 120 * screenWidth / 720;



		/********more apps**********/
		int width0014 = screenWidth * 400 / 720;
		// The more-apps tile matches the recommend tile's 400/720 width and 4:1 shape, plus the
		// standard top gap.
		int height0014 = width0014 * 100 / 400;
		LinearLayout.LayoutParams params0014= (LinearLayout.LayoutParams) moreAppsFrame
				.getLayoutParams();
		params0014.width = width0014;
		params0014.height = height0014;
		params0014.topMargin=screenHeight*20/1280;

		int width0015 = screenWidth * 60 / 720;
		FrameLayout.LayoutParams params0015 = (FrameLayout.LayoutParams) findViewById(R.id.ivmoreapp)
				.getLayoutParams();
		params0015.height = width0015;
		params0015.width = width0015;
		params0015.leftMargin = 30 * width0015 / 60;
		TextView tv0015 = (TextView) findViewById(R.id.tvmoreapp);
		tv0015.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleWidth(35));
		FrameLayout.LayoutParams cdlp15= (FrameLayout.LayoutParams) tv0015
				.getLayoutParams();
		cdlp15.leftMargin = 120 * screenWidth / 720;


		// Both lists are recreated before the fetch starts, so ProductFetchTask always appends
		// into these new instances.
		featuredApps = new ArrayList<HashMap<String, String>>();
		promotedApps = new ArrayList<HashMap<String, String>>();

		AppState.defaultLocation = Preferencemanager.getDefaultLocation();

		// Returning false lets Handler also run its own handleMessage, which does nothing here, so
		// loadAds is the only effect of a message.
		handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message arg0) {
				loadAds();
				return false;
			}
		});

		// The AppState copies of the screen size are the ones loadAds and AdViewHolder use for
		// sizing.
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		AppState.screenWidth = metrics.widthPixels;
		AppState.screenHeight = metrics.heightPixels;

		imageLoader = ImageLoader.getInstance();
		// The image loader must be initialised before any displayImage call; the options show the
		// app icon while loading, on failure and for an empty URI, and cache images both in memory
		// and on disk.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));

		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showImageForEmptyUri(R.drawable.appicon);
		builder.showImageOnFail(R.drawable.appicon);
		builder.showImageOnLoading(R.drawable.appicon);
		builder.cacheInMemory(true);
		builder.cacheOnDisk(true);
		imageOptions = builder.build();

		DisplayMetrics dt = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dt);
		// Trims 4 dp from the width and 109 dp from the height to get the box that croppedBitmap
		// is decoded and scaled into.
		imageWidth = dt.widthPixels-ImageResizer.dpToPx(HomeScreen.this,4);
		imageHeight = dt.heightPixels-ImageResizer.dpToPx(HomeScreen.this,109);

		DisplayMetrics dmt = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dmt);
		cropWidth = dmt.widthPixels-ImageResizer.dpToPx(HomeScreen.this,4);
		cropHeight = dmt.heightPixels-ImageResizer.dpToPx(HomeScreen.this,109);

		AppState.loadInterstitial(getResources().getString(R.string.interstitial_ad), this);

		AppState.adCounter = 0;

		isOnline = isNetworkAvailable();
		try
		{
			// Pulses from 90% to full size around the centre, reversing every 500 ms with no end;
			// one Animation object drives both views, and the try block keeps a failure here from
			// stopping onCreate.
			ScaleAnimation animation=new ScaleAnimation(0.9f, 1, 0.9f,1,Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
			animation.setDuration(500);
			animation.setFillAfter(true);
			animation.setRepeatMode(Animation.REVERSE);
			animation.setRepeatCount(Animation.INFINITE);
			findViewById(R.id.button3).startAnimation(animation);
			recommendFrame.startAnimation(animation);
		}
		catch(Exception aw)
		{
			aw.printStackTrace();
		}

		// Stores today's day of the month whenever it differs from the saved one.
		int dateToSave = Calendar.getInstance().get(Calendar.DATE);

		if (Preferencemanager.getSavedDay() != dateToSave) {
			Preferencemanager.setSavedDay(dateToSave);
		}
		// daily reminder at 21:00
		Calendar cal = Calendar.getInstance();
		// Picks the next 21:00:00 local time; if that has already passed today it moves to
		// tomorrow, so opening the app at 22:15 sets the first alarm for the next evening.
		cal.set(Calendar.HOUR_OF_DAY, 21);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		if (cal.before(Calendar.getInstance())) {
			cal.add(Calendar.DATE, 1);
		}
		Intent alarmIntent = new Intent(HomeScreen.this, AlarmReceiver.class);
		// Request code 0 with FLAG_UPDATE_CURRENT means every launch replaces the same pending
		// broadcast rather than adding more alarms.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(
				HomeScreen.this, 0, alarmIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		// RTC_WAKEUP wakes the device; the interval 1000×60×60×24 is 86,400,000 ms, one day.
		am.setRepeating(AlarmManager.RTC_WAKEUP,
				cal.getTimeInMillis(), 1000 * 60 * 60 * 24, pendingIntent);

		// The intro screen opens only on the very first launch, because the count is raised right
		// after this check.
		if(Preferencemanager.getLaunchCount() == 0){
			Intent immg =new Intent(HomeScreen.this,IntroActivity.class);
			startActivity(immg);
		}

		Preferencemanager.setLaunchCount(Preferencemanager.getLaunchCount()+1);

		// A preloaded interstitial is shown at once; otherwise a new one is requested and shown as
		// soon as it loads, and it is stored in AppState so showAdIfLoaded can use it later.
		if (AppState.interstitialAd != null && AppState.interstitialAd.isLoaded())
		{
			AppState.interstitialAd.show();

		}
		else
		{
			final InterstitialAd interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(getResources().getString(R.string.interstitial_ad));
			interstitial.loadAd(new AdRequest.Builder().build());
			interstitial.setAdListener(new AdListener()
			{
				public void onAdLoaded()
				{
					AppState.interstitialAd=interstitial;
					AppState.interstitialAd.show();
				}
			});
		}

		// cancel notification when user opens the app
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// cancelAll removes every notification this app has posted.
		manager.cancelAll();

		isNetworkAvailable();

		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			tempPhotoFile = new File(Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName(),
					"temp_photo.jpg");

		} else {
			tempPhotoFile = new File(getFilesDir(), "temp_photo.jpg");
		}
		// Creates the temp file's missing parent folders so later FileOutputStream writes to
		// tempPhotoFile can open it.
		File parent = tempPhotoFile.getParentFile();
		if (!parent.exists()) {
			parent.mkdirs();
		}
		DisplayMetrics displayMetrics1 = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics1);
		ImageUtils.screenHeight = displayMetrics1.heightPixels;

		ImageUtils.screenWidth = displayMetrics1.widthPixels;

		// The catalog is fetched only when connected; offline, the grid and banner stay empty.
		if (isNetworkAvailable()) {
			new ProductFetchTask().execute();
		}

		// Logs the Base64 SHA digest of each signing certificate of this package.
		logKeyHashes();

	}

	/**
	 * Fades a view between 60% and full opacity every 300 ms, reversing forever; loadAds uses it
	 * on the banner's install label.
	 */
	public void setAlphaAnimation(View v) {
		AlphaAnimation animation = new AlphaAnimation(0.6f, 1.0f);
		animation.setDuration(300);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.REVERSE);
		v.startAnimation(animation);
	}


	/**
	 * True only when an active network exists and reports connected; no active network at all
	 * gives false.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Any failure while reading signatures or hashing is logged and swallowed, so onCreate always
	 * carries on.
	 */
	private void logKeyHashes() {
		try
		{
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);

			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Log.e("hash key", new String(Base64.encode(md.digest(), 0)));
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			Log.e("name not found", e.toString());
		}
		catch (NoSuchAlgorithmException e)
		{
			Log.e("no such an algorithm", e.toString());
		}catch (Exception e){
			Log.e("exception", e.toString());
		}
	}

	/**
	 * Runs on the main thread after the catalog fetch; it rebuilds the three parallel lists from
	 * featuredApps, attaches a new three-column adapter, and fills the top banner from
	 * featuredApps index 1. If featuredApps has fewer than two entries, get(1) throws inside the
	 * inner try, so the banner is shown without an icon, name or click handler, while the grid is
	 * still set up.
	 */
	final void loadAds() {
		try {
			//Adding list of keys to array of other apps.
			appNames.clear();
			imageNames.clear();
			appUrls.clear();
			// The lists follow featuredApps' order, so grid position i, imageNames i and appUrls i
			// all describe featuredApps entry i.
			for (int i = 0; i < featuredApps.size(); i++) {
				appNames.add(featuredApps.get(i).get("appname"));
				imageNames.add(featuredApps.get(i).get("name"));
				appUrls.add(featuredApps.get(i).get("url"));
			}
			// Grid view

			GridLayoutManager lLayout = new GridLayoutManager(this, gridSpanCount);
			RecyclerView rView = (RecyclerView) findViewById(R.id.recyler_grid_ads);

			rView.setHasFixedSize(true);
			rView.setLayoutManager(lLayout);
			rView.setNestedScrollingEnabled(false);
			// The adapter keeps the imageNames list itself, so each item count is read from it at
			// layout time.
			rView.setAdapter(new AdGridAdapter(this, imageNames));

			try {
				ImageView imgLayout = (ImageView) findViewById(R.id.topadicon);
				LinearLayout llay = (LinearLayout) findViewById(R.id.lineartopAd);
				llay.setVisibility(View.VISIBLE);

				TextView txt_name = (TextView) findViewById(R.id.topadname);
				txt_name.setVisibility(View.VISIBLE);
				// Selecting the TextView is what lets a marquee-ellipsized label scroll.
				txt_name.setSelected(true);

				TextView install = (TextView) findViewById(R.id.topadsinstall);
				install.setVisibility(View.VISIBLE);
				setAlphaAnimation(install);

				LinearLayout.LayoutParams params0012 = (LinearLayout.LayoutParams) imgLayout.getLayoutParams();
				// The banner icon is a square one fifth of the screen width, the install label a
				// quarter by an eighth, the name half the width: at 1080 px that is 216, 270×135
				// and 540.
				params0012.width = AppState.screenWidth / 5;
				params0012.height = AppState.screenWidth / 5;

				LinearLayout.LayoutParams params0013 = (LinearLayout.LayoutParams) install.getLayoutParams();
				params0013.width = AppState.screenWidth / 4;
				params0013.height = AppState.screenWidth / 8;

				LinearLayout.LayoutParams params0014 = (LinearLayout.LayoutParams) txt_name.getLayoutParams();
				params0014.width = AppState.screenWidth / 2;

				String iconName = featuredApps.get(1).get("name");
				try {
					// The listener's callbacks are empty; the options' placeholder covers loading
					// and failure.
					imageLoader.displayImage(HomeScreen.imageBaseUrl + iconName, imgLayout, HomeScreen.imageOptions, new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						}

						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {

						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}

				txt_name.setText(featuredApps.get(1).get("appname"));
				llay.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// The banner always opens appUrls index 1, the same entry whose icon and
						// name it shows.
						int position = 1;

						String url = HomeScreen.appUrls.get(position);
						Uri marketUri = Uri.parse(url);
						Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
						// These flags open the store page as its own document without leaving a
						// history entry.
						marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
								| Intent.FLAG_ACTIVITY_NEW_DOCUMENT
								| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
						try {
							startActivity(marketIntent);
						} catch (ActivityNotFoundException e) {
							// When nothing handles the flagged intent, the same URL is retried
							// with a plain VIEW intent.
							startActivity(new Intent(Intent.ACTION_VIEW,
									Uri.parse(url)));
						}
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * Shows the shared interstitial only if it has already loaded; it never starts a load.
	 */
	private static void showAdIfLoaded() {
		if (AppState.interstitialAd != null && AppState.interstitialAd.isLoaded()) {
			AppState.interstitialAd.show();
		}
	}

	@Override
	public void onBackPressed() {


		// Online, back opens AdScreen and never calls super, so HomeScreen stays underneath;
		// offline, a confirmation dialog asks before quitting.
		if (isNetworkAvailable()) {
			Intent ik = new Intent(HomeScreen.this,AdScreen.class);
			startActivity(ik);
		}
		else
		{
			AlertDialog alertDialog;
			AlertDialog.Builder adb = new AlertDialog.Builder(HomeScreen.this);
			adb.setCancelable(true);
			adb.setMessage(R.string.sure_exit);
			adb.setPositiveButton(R.string.alert_yes_button, new
					AlertDialog.OnClickListener()
					{
						public void onClick(DialogInterface arg0, int arg1)
						{
							finish();
							// killProcess ends the whole app process, not only this activity.
							android.os.Process.killProcess(android.os.Process.myPid());
						}
					});
			adb.setNegativeButton(R.string.alert_no_button, new
					AlertDialog.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							dialog.cancel();
						}
					});
			alertDialog = adb.create();
			alertDialog.show();
			return;
		}
	}


	/**
	 * Dispatches by comparing the tapped view with the frame fields, so each frame must have been
	 * given this listener in onCreate.
	 */
	@Override
	public void onClick(View v) {
		if (v == shareFrame) {

			shareApp();
		} else if (v == cameraFrame) {

			// pickMode has to be set before openImageSource runs, because that method branches on
			// it.
			pickMode = modeCamera;
			openImageSource();
		} else if (v == galleryFrame) {

			pickMode = modeGallery;
			openImageSource();
		} else if (v == myWorkFrame) {

			Intent ik = new Intent(this, MyImageViewer.class);
			startActivity(ik);
		} else if (v == recommendFrame) {

			if (isNetworkAvailable()) {
				Intent ik = new Intent(this, ScrollableTabsActivity1.class);
				startActivity(ik);
			} else {
				Toast.makeText(getApplicationContext(),
						"Internet Not Available", Toast.LENGTH_SHORT).show();
			}
		} else if (v == rateUsFrame) {

			rateUs();
		} else if (v == moreAppsFrame) {


			randomChoice = random.nextInt(2);

			if (randomChoice == 1) {
				showAdIfLoaded();
			}
			// Opens the developer's store listing, named by the developerName string resource.
			String url = "https://play.google.com/store/apps/developer?id=" + getResources().getString(R.string.developerName);
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		} else if (v == settingFrame) {

			Intent ik = new Intent(HomeScreen.this, Setting.class);
			startActivity(ik);

		}
	}

	private void openImageSource() {

		// Resets AppState.adTrigger before leaving for the picker. The camera (request 99) is told
		// to write into tempPhotoFile; the gallery (request 98) accepts any image type; pickMode 0
		// launches nothing.
		AppState.adTrigger = 0;
		if (pickMode == modeCamera) {
			tempFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");

			Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhotoFile));
			startActivityForResult(i, 99);
		} else if (pickMode == modeGallery) {
			Intent i = new Intent(Intent.ACTION_PICK);
			i.setType("image/*");
			startActivityForResult(i, 98);
		}
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored, and request 7 from CropActivity falls through
		// to default.
		if (resultCode == Activity.RESULT_OK) {


			switch (requestCode) {

				case 98:
					// The gallery Uri is turned into a file path by ImageUtils.getPath, and
					// correctOrientation copies that image, rotated if needed, into tempPhotoFile;
					// a null result means it failed and already showed a toast, so nothing more
					// happens.
					Uri targetUri98 = data.getData();
					String orientationCorrectPath98 = correctOrientation(ImageUtils.getPath(getApplicationContext(), targetUri98));
					if (orientationCorrectPath98 != null) {
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inJustDecodeBounds = false;

						// This first decode loads the full image and fills the options' outWidth
						// and outHeight, which calculateInSampleSize reads; the second decode then
						// applies that sample size.
						bitmap = BitmapFactory.decodeFile(tempPhotoFile.getAbsolutePath(), options);

						options.inSampleSize = ImageUtils.calculateInSampleSize(options, ImageUtils.screenWidth, ImageUtils.screenHeight - 100);
						options.inJustDecodeBounds = false;
						bitmap = BitmapFactory.decodeFile(tempPhotoFile.getAbsolutePath(), options);
						ImageUtils.sourceBitmap=bitmap;

						try
						{
							// croppedBitmap is decoded from the picked Uri itself, not from
							// tempPhotoFile.
							croppedBitmap=ImageResizer.decodeUri(HomeScreen.this,data.getData(),imageWidth,imageHeight);
							croppedBitmap=ImageResizer.scaleBitmap(croppedBitmap,(int)imageWidth,(int)imageHeight);
						}
						catch (IOException e1)
						{
							e1.printStackTrace();
						}
						Intent i = new Intent(HomeScreen.this, CropActivity.class);
						// CropActivity is started with request code 7 and reads croppedBitmap and
						// ImageUtils.sourceBitmap set just above.
						startActivityForResult(i, 7);
					}
					break;


				case 99:
					// For camera shots the orientation pass reads and rewrites tempPhotoFile
					// itself.
					String orientationCorrectPath99 = correctOrientation(tempPhotoFile.getAbsolutePath());

					if (orientationCorrectPath99 != null) {
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inJustDecodeBounds = false;

						bitmap = BitmapFactory.decodeFile(tempPhotoFile.getAbsolutePath(), options);

						options.inSampleSize = ImageUtils.calculateInSampleSize(options, ImageUtils.screenWidth, ImageUtils.screenHeight - 100);
						options.inJustDecodeBounds = false;
						bitmap = BitmapFactory.decodeFile(tempPhotoFile.getAbsolutePath(), options);
						ImageUtils.sourceBitmap=bitmap;

						try
						{
							// Here croppedBitmap comes from tempPhotoFile after its orientation
							// pass.
							croppedBitmap=ImageResizer.decodeUri(HomeScreen.this,Uri.fromFile(tempPhotoFile),imageWidth,imageHeight);
							croppedBitmap=ImageResizer.scaleBitmap(croppedBitmap,(int)imageWidth,(int)imageHeight);
						}
						catch (IOException e2)
						{
							e2.printStackTrace();
						}
						Intent i = new Intent(HomeScreen.this, CropActivity.class);
						startActivityForResult(i, 7);

					}
					break;

				default:
					break;
			}

		}

	}



	/**
	 * Turns the EXIF orientation into clockwise degrees: ROTATE_90 gives 90, ROTATE_180 gives 180,
	 * ROTATE_270 gives 270, NORMAL or UNDEFINED give 0, and any other tag value, such as a flip,
	 * gives 90. It returns rotateAndSaveImage's result, or null with a toast if reading EXIF
	 * throws.
	 */
	private String correctOrientation(final String originalImagePath) {
		String orientationCorrectImagePath = null;
		int rotate = 0;
		try {
			ExifInterface exif = new ExifInterface(originalImagePath);

			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotate = 270;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotate = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotate = 90;
					break;
				case ExifInterface.ORIENTATION_UNDEFINED:
				case ExifInterface.ORIENTATION_NORMAL:
					rotate = 0;
					break;
				default:
					rotate = 90;
					break;
			}

			orientationCorrectImagePath = rotateAndSaveImage(rotate, originalImagePath);
		} catch (Exception e) {
			Toast.makeText(HomeScreen.this, "Error getting image, try again", Toast.LENGTH_LONG).show();
			orientationCorrectImagePath = null;
		}
		return orientationCorrectImagePath;
	}

	/**
	 * Decodes the image downsampled to about the screen and writes it as JPEG into tempPhotoFile;
	 * with a rotation it also rotates and rewrites the original file when its extension is png,
	 * jpg or jpeg. It returns the original path on success and null on any exception.
	 */
	private String rotateAndSaveImage(int rotate, String originalImagePath) {
		String rotatedImagePath;
		if (rotate > 0) {
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				// A bounds-only pass: the decode returns no pixels, only the size used to pick the
				// sample size.
				BitmapFactory.decodeFile(originalImagePath, options);

				options.inSampleSize = ImageUtils.calculateInSampleSize(options, ImageUtils.screenWidth, ImageUtils.screenHeight - 100);

				options.inJustDecodeBounds = false;
				Bitmap originalImage;
				originalImage = BitmapFactory.decodeFile(originalImagePath, options);

				// An unrotated copy is written first; the rotated image then overwrites the same
				// file below.
				FileOutputStream out0 = new FileOutputStream(tempPhotoFile);
				originalImage.compress(Bitmap.CompressFormat.JPEG, 100, out0);
				out0.close();

				Matrix matrix = new Matrix();
				// The rotation is applied only for 180 or for landscape bitmaps: a 4000×3000 image
				// tagged 90 becomes 3000×4000, while a 3000×4000 image with the same tag is saved
				// as it is.
				if (rotate == 180 || originalImage.getWidth()>originalImage.getHeight()){
				matrix.setRotate(rotate);
				originalImage = Bitmap.createBitmap(originalImage, 0, 0, originalImage.getWidth(), originalImage.getHeight(), matrix, true);}
				FileOutputStream out = new FileOutputStream(tempPhotoFile.getAbsolutePath());
				originalImage.compress(Bitmap.CompressFormat.JPEG, 100, out);
				String fileName = originalImagePath.substring(originalImagePath.lastIndexOf("/") + 1);
				// The extension is taken after the last dot of the file name; other extensions, or
				// a name without a dot (which yields the whole name), leave the original file
				// untouched.
				String extension = fileName.substring(fileName.lastIndexOf(".") + 1);

				if (extension.equalsIgnoreCase("png")) {
					FileOutputStream out2 = new FileOutputStream(originalImagePath);
					originalImage.compress(Bitmap.CompressFormat.PNG, 100, out2);
					out2.close();
				} else if (extension.equalsIgnoreCase("jpeg") || extension.equalsIgnoreCase("jpg")) {
					FileOutputStream out2 = new FileOutputStream(originalImagePath);
					originalImage.compress(Bitmap.CompressFormat.JPEG, 100, out2);
					out2.close();
				}
				// The tempPhotoFile stream is flushed and closed only after the original file has
				// been rewritten.
				out.flush();
				out.close();

				rotatedImagePath = originalImagePath;
			} catch (Exception e) {
				Toast.makeText(HomeScreen.this, "Error getting image, try again", Toast.LENGTH_LONG).show();
				rotatedImagePath = null;
			}
		} else {
			try {

				// With no rotation the original file is only read; tempPhotoFile gets a
				// downsampled JPEG copy of it.
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(originalImagePath, options);

				options.inSampleSize = ImageUtils.calculateInSampleSize(options, ImageUtils.screenWidth, ImageUtils.screenHeight - 100);

				options.inJustDecodeBounds = false;
				Bitmap originalImage;
				originalImage = BitmapFactory.decodeFile(originalImagePath, options);

				FileOutputStream out0 = new FileOutputStream(tempPhotoFile);
				originalImage.compress(Bitmap.CompressFormat.JPEG, 100, out0);
				out0.flush();
				out0.close();
				rotatedImagePath = originalImagePath;
			} catch (Exception e) {
				Toast.makeText(HomeScreen.this, "Error getting image, try again", Toast.LENGTH_LONG).show();
				rotatedImagePath = null;
			}
		}
		return rotatedImagePath;
	}

	/**
	 * True only if PackageManager finds the package; NameNotFoundException gives false.
	 */
	private boolean isPackageInstalled(String packagename) {
		PackageManager pm = getPackageManager();
		boolean installed = false;
		try {
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	/**
	 * Scales a size given for a 720 px wide screen to the current screen width.
	 */
	private int scaleWidth(int value) {
		// Integer arithmetic truncates: 44 at 1080 px gives 66, while 35 gives 52 (37800/720 =
		// 52.5).
		return screenWidth * value / 720;
	}

	/**
	 * Tries the store's market: URI first and falls back to the web page when no app handles
	 * market links.
	 */
	protected void rateUs() {
		String appPackage = getPackageName();
		try {
			Intent browseIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + appPackage));
			startActivity(browseIntent);
		} catch (ActivityNotFoundException prEx) {
			Intent browseIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + appPackage));
			startActivity(browseIntent);
		}
	}

	/**
	 * Sends a plain-text message containing the app name and its store link through the system
	 * chooser.
	 */
	private void shareApp() {
		String shareMessage = "Hey,I'm using this " + getResources().getString(R.string.app_name) + " app and it is awesome.Just Install this app from PlayStore : " + "https://play.google.com/store/apps/details?id=" + getPackageName();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
		startActivity(Intent.createChooser(intent, "Share via..."));
	}

	/**
	 * Decode bounds for croppedBitmap set in onCreate; they are cast to int for scaleBitmap.
	 */
	float imageWidth, imageHeight;

	/**
	 * Stays 0 until the camera or gallery tile is tapped.
	 */
	int pickMode = 0;

	@Override
	protected void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (adView != null) {
			adView.resume();
		}
		super.onResume();

		// A pending grid rebuild is done once here, with the flag cleared first.
		if (needsReload) {
			needsReload = false;
			loadAds();
		}
		// adTrigger 1 or showAdOnResume shows the interstitial once, if loaded; both flags are
		// cleared before showing so the next resume does not repeat it.
		if (AppState.adTrigger == 1 || AppState.showAdOnResume) {
			AppState.adTrigger = 0;
			AppState.showAdOnResume = false;

			showAdIfLoaded();
		}


	}

	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}

		super.onDestroy();

	}

	/**
	 * Holds one grid cell, sizing the card to screen/3.5 by screen/3.35 and the icon to a screen/6
	 * square: at 1080 px that is 308×322 and 180. A tap opens the store link for the cell's
	 * position.
	 */
	public final class AdViewHolder extends RecyclerView.ViewHolder implements
			View.OnClickListener {
		ImageView iconView;
		TextView nameView;
		CardView cardView;

		public AdViewHolder(View itemView) {

			super(itemView);
			itemView.setOnClickListener(this);
			iconView = (ImageView) itemView
					.findViewById(R.id.android_gridview_image_ads);
			nameView = (TextView) itemView
					.findViewById(R.id.appname_gridview_ads);
			cardView = (CardView) itemView.findViewById(R.id.card_view_ads_item);

			FrameLayout.LayoutParams cardparams = (FrameLayout.LayoutParams) cardView
					.getLayoutParams();
			cardparams.width = (int) (AppState.screenWidth / 3.5);
			cardparams.height = (int) (AppState.screenWidth / 3.35);

			LinearLayout.LayoutParams paramsIv = (LinearLayout.LayoutParams) iconView
					.getLayoutParams();
			paramsIv.width = AppState.screenWidth / 6;
			paramsIv.height = AppState.screenWidth / 6;

		}

		@Override
		public void onClick(View arg0) {

			int position = getAdapterPosition();
			// The adapter position indexes appUrls, which loadAds builds alongside imageNames, so
			// the link matches the icon shown.
			String url = appUrls.get(position);

			Uri marketUri = Uri.parse(url);
			// Same flags and browser fallback as the top banner's click handler.
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
			marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
					| Intent.FLAG_ACTIVITY_NEW_DOCUMENT
					| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
			try {

				startActivity(marketIntent);
			} catch (ActivityNotFoundException e) {
				// market app not installed, open in browser instead
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		}
	}


	/**
	 * The item count is the size of the names list given to it (imageNames); binding reads
	 * appNames and imageNames at the same index, which relies on loadAds building them together.
	 */
	public final class AdGridAdapter extends RecyclerView.Adapter {
		ArrayList<String> items = new ArrayList<String>();

		private Context context;

		public AdGridAdapter(Context context, ArrayList<String> names) {
			this.context = context;
			this.items = names;
		}

		@Override
		public int getItemCount() {
			return items.size();
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
			View viewone;
			viewone = LayoutInflater.from(viewGroup.getContext())
					.inflate(R.layout.gridview_item_ads, null);
			AdViewHolder gvh1 = new AdViewHolder(viewone);
			return gvh1;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

			final AdViewHolder vh = (AdViewHolder) viewHolder;
			// The cell's label comes from appNames and its icon URL from imageBaseUrl plus
			// imageNames at the same index.
			vh.nameView.setText(appNames.get(i));

			try {
				imageLoader.displayImage(HomeScreen.imageBaseUrl + imageNames.get(i),
						vh.iconView, HomeScreen.imageOptions,
						new ImageLoadingListener() {
							@Override
							public void onLoadingStarted(String s, View view) {

							}

							@Override
							public void onLoadingFailed(String s, View view,
									FailReason failReason) {

							}

							@Override
							public void onLoadingComplete(String s, View view,
									Bitmap bitmap) {

							}

							@Override
							public void onLoadingCancelled(String s, View view) {

							}
						});
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}


	/**
	 * Runs fetchProducts off the main thread; onPostExecute, already on the UI thread, messages
	 * the handler so loadAds runs whether or not the fetch found anything.
	 */
	final class ProductFetchTask extends AsyncTask<Object, Object, Object> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {

			return fetchProducts();
		}

		@Override
		protected void onPostExecute(Object result) {

			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					handler.sendEmptyMessage(0);
				}
			});
		}

		/**
		 * Requests the catalog and keeps only entries whose url does not contain this app's
		 * package and whose target package is not installed, sorting them into promoted, featured
		 * and other lists. It always returns null; the results live in the shared lists.
		 */
		private String fetchProducts() {

			ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
			//getting JSON string from URL

			JSONObject json = jsonClient.makeHttpRequest(productsUrl, "GET", params);
			try {
				//Checking for SUCCESS TAG
				int success = json.getInt("success");
				if (success == 1) {

					//products found
					//getting array of products
					products = json.getJSONArray("products");
					promotedApps.clear();
					otherApps.clear();

					//looping through all products
					for (int i = 0; i < products.length(); i++) {
						JSONObject product = products.getJSONObject(i);

				/*Storing each json item in variable*/
						if (!product.getString("url").contains(getPackageName())) {


							//checking if the package is installed
							String packageName = product.getString("url").split("=")[1].split("&")[0];
							boolean isAppInstalled = isPackageInstalled(packageName);

							if (!isAppInstalled) {

								String uid = product.getString("uid");
								String name = product.getString("name");
								String url = product.getString("url");
								String appName = product.getString("appname");
								String iconType = product.getString("icon");

								HashMap<String, String> map = new HashMap<String, String>();

								//adding each child node to HashMap key=>value
								map.put("uid", uid);
								map.put("name", name);
								map.put("url", url);
								map.put("appname", appName);
								map.put("icontype", iconType);

								/*checking with icontype 1 = featured apps and 2= others apps*/
								if (Integer.parseInt(iconType) == 1) {

									/*checking with product uid 1, 2 or 3 = promoted apps, shown first*/
									if (Integer.parseInt(uid) == 1 || Integer.parseInt(uid) == 2 || Integer.parseInt(uid) == 3) {
										promotedCount++;
										promotedApps.add(map);

									} else {
										featuredApps.add(map);
									}
								} else {
									otherApps.add(map);
								}
							}
						}
					}
					// Shuffling changes the order of the grid on every fetch.
					Collections.shuffle(featuredApps);
					Collections.shuffle(otherApps);

					// Each promoted entry is inserted at index 0 in turn, so they end up in
					// reverse order of arrival: A, B, C are placed as C, B, A, followed by the
					// shuffled featured apps.
					for (int i = 0; i < promotedApps.size(); i++) {
						featuredApps.add(0, promotedApps.get(i));

					}


				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}
	}
}
