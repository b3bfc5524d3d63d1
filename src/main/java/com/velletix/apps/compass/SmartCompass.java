/*
 * Runs the compass screen. onCreate locks the orientation to the stored landscape choice, counts
 * launches and picks the rating, tip or magnet-warning dialog. onResume reloads the preferences
 * into static fields, probes the device once, builds the camera or plain layout and starts the
 * CompassController, location updates, wake lock, sounds and ads. onPause stops that work and
 * saves the last location, and onDestroy stores whether the action bar is open. When the
 * orientation or camera setting needs a new start, restartPending is set and the lifecycle methods
 * skip their work for this instance.
 */
package com.velletix.apps.compass;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.SensorManager;
import android.location.Location;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SmartCompass extends SherlockActivity  {

    final static int MODE_IDLE		   = 0;
	final static int MODE_ACTIVE	   = MODE_IDLE + 1;
    /**
     * Counted up from zero, so TYPE_TWO is 2 and SENSOR_FOUR is 4; TYPE_ZERO and TYPE_TWO serve as
     * defaults for the azimuthtype and coordinatetype preferences.
     */
    final static int TYPE_ZERO		   = 0;
    final static int TYPE_ONE		   = TYPE_ZERO + 1;
    final static int TYPE_TWO		   = TYPE_ZERO + 2;
    final static int TYPE_THREE		   = TYPE_ZERO + 3;
    final static int SENSOR_ZERO	= 0;
    final static int SENSOR_ONE  	   = SENSOR_ZERO + 1;
    final static int SENSOR_TWO  	   = SENSOR_ZERO + 2;
    final static int SENSOR_THREE      = SENSOR_ZERO + 3;
    final static int SENSOR_FOUR       = SENSOR_ZERO + 4;
	
    private SharedPreferences prefs;
    /**
     * One editor taken in onCreate serves every write; each group of puts ends with commit, which
     * writes synchronously.
     */
    private SharedPreferences.Editor prefsEditor;
	private CompassView compassView;
	/**
	 * A new controller is built on each onResume and unregistered in onPause.
	 */
	private CompassController sensor;
	/**
	 * Assigned in onResume only when the camera layout is used; the capture case reads it only
	 * while cameraEnabled is true.
	 */
	static Preview cameraPreview;
	
	private SoundPlayer soundPlayer = new SoundPlayer(this);
	
	private ActionBar actionBar;
	private int bottomBarHeight;
	private SubMenu modeSubMenu;
	
	/**
	 * Overwritten from the pitch90 preference or the device probe and passed to setPitchThreshold.
	 */
	private float pitch90 = 89.5f;
	/**
	 * Matches the default "2" of the sensordelay preference, which equals
	 * SensorManager.SENSOR_DELAY_UI.
	 */
	private int sensorDelay = SensorManager.SENSOR_DELAY_UI;
	/**
	 * Stays 0 when restartPending skips onCreate's setup; setupBottomBar compares it with 20.
	 */
	private int launchCount = 0;
	private AdView adView = null;
	private net.daum.adam.publisher.AdView adamView = null;
	
	/**
	 * An instance field, so each newly created activity starts with it false.
	 */
	private boolean restartPending = false;
	
	/**
	 * Static, so these values last for the whole process; onCreate and onResume reassign them from
	 * the preferences.
	 */
	static int compassMode = 0;
	static float deviceWidth = 0.0f;
	static boolean sensor30 = false;
	static boolean magneticEnabled = true;
	static boolean cameraEnabled = true;
	static boolean barOpened = true;			// Action Bar
	static boolean landscape=false;
	static boolean lensatic = true;
	static boolean accelEnabled = true;
	
	static boolean sensorSkipped = false;
	
	static float azimuthOffset = 0.0f;
	static boolean trueNorth = false;
	static boolean gpsEnabled = true;
	
	static int coordinateType = TYPE_TWO;
	static int azimuthType = TYPE_ZERO;
	static int distanceUnit = TYPE_ZERO;
	
	// GPS information
	static double lastLatitude = 0;
	/**
	 * Parsed in onResume from the lastlat and lastlong strings that onPause writes; 0 until a fix
	 * has been saved.
	 */
	static double lastLongitude = 0;
	
	boolean backPressed = false;
	boolean fullscreenEnabled = true;
	
    /**
     * Shows the tip dialog unless the visitcompass preference is false (default true); above
     * Gingerbread MR1 the light theme is set while createTipDialog builds the dialog and the
     * normal theme is restored after.
     */
    private void showVisitDialog() {

        if (!prefs.getBoolean("visitcompass", true)) {
        	return;
        }
    	
    	DialogFactory dialogFactory = new DialogFactory();
    	Dialog visitDialog;

		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
    		setTheme(R.style.Theme_Sherlock_Light_DarkActionBar);
    	}
		visitDialog = dialogFactory.createTipDialog(this);
		visitDialog.show();
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
    		setTheme(R.style.Theme_Sherlock);
    	}
    
    }
      
	
	/**
	 * The context must be an Activity or the cast throws ClassCastException. true hands brightness
	 * back to the system with BRIGHTNESS_OVERRIDE_NONE; false sets 0.1 on the 0 to 1 scale, for
	 * this window only.
	 */
	protected static void setScreenBrightness(Context context, boolean brightnessLevel) {
		Activity activity = (Activity) context;
		Window window = activity.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		
		if (brightnessLevel) {
			lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE; 			// Bright
		} else {
			lp.screenBrightness = 0.1f; 	// Dim
		}
		
		window.setAttributes(lp);
	}
	
	/**
	 * Country code kr with postExpire false gets the net.daum.adam view already in the layout,
	 * with a failure listener; otherwise, on Gingerbread or later, a new smart banner is added to
	 * layout_adview and loaded, and older versions get no ad. Any exception is dropped, so ad
	 * setup cannot stop onResume.
	 */
	final void loadAds(boolean postExpire) {
		
		try {
			String countryCode = CommonUtils.getCountryCode(this);
			
			if (countryCode.equals("kr") && !postExpire) {
				LinearLayout layoutAdam = (LinearLayout) findViewById(R.id.layout_adam);
				layoutAdam.setVisibility(View.VISIBLE);
				adamView = (net.daum.adam.publisher.AdView) findViewById(R.id.adview0);
				adamView.setOnAdFailedListener(new AdFailedListener(this));
				adamView.setAnimationType(net.daum.adam.publisher.AdView.AnimationType.FLIP_HORIZONTAL);
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				AdRequest adRequest;
				
				// Each resume sets a new layout, so the banner of the last one is torn down.
				if (adView != null) adView.destroy();
				adView = new AdView(this);
		        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		        adView.setAdSize(AdSize.SMART_BANNER);
		        LinearLayout layoutAdview = (LinearLayout) findViewById(R.id.layout_adview);
		        layoutAdview.setVisibility(View.VISIBLE);
		        layoutAdview.addView(adView);
		        adRequest = new AdRequest.Builder().build();
		        adView.loadAd(adRequest);
			}
		} catch (Exception e) {}
        
      
	}
	
	
	/**
	 * Submenu item 0 is the orientation toggle; its title names the orientation a tap would switch
	 * to, and it is hidden on listed devices, which onCreate keeps in landscape.
	 */
	private void updateMenuTitle() {
		modeSubMenu.getItem(0)
			.setTitle(landscape ? R.string.menu_portrait : R.string.menu_landscape);
		
		if (isBlacklistedDevice()) {
			modeSubMenu.getItem(0).setVisible(false);
		}
	}
	
	
	
	/**
	 * Compares Build.MODEL exactly and case-sensitively with a fixed list of model names.
	 */
	private boolean isBlacklistedDevice() {
		String model = android.os.Build.MODEL;
		
		return model.equals("GT-S5830i")
				|| model.equals("U20a")
				|| model.equals("U20a")
				|| model.equals("GT-S5360L")
				|| model.equals("Huawei U8800-51");
	}
	
	
	
	/**
	 * Sizes the bottom bar from CommonUtils.getIconSizePx and pins it to the bottom of its parent,
	 * then leaves it with the layout's own background, makes it transparent, or gives it an image
	 * that opens a market link.
	 */
	private void setupBottomBar() {
		
		bottomBarHeight = CommonUtils.getIconSizePx(this, landscape, sensor30);
		
		// Offline and in landscape with sensor30 set, the bar shrinks to 71 percent: 96 px becomes
		// (int) 68.16 = 68.
		if (sensor30 && !CommonUtils.isNetworkAvailable(this) && landscape) {
			bottomBarHeight = (int) (bottomBarHeight * 0.71f);
		}

		RelativeLayout.LayoutParams params
			= new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					bottomBarHeight);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		LinearLayout barBottom = (LinearLayout) findViewById(R.id.st_bottom);
		barBottom.setLayoutParams(params);
		
		
		// && binds tighter than ||, so this branch runs when the network is up on Gingerbread or
		// later, or once launchCount reaches 20 whatever the network; inside it only launch 20
		// onward or country kr clears the background.
		if (CommonUtils.isNetworkAvailable(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || launchCount >= 20) {
			if (launchCount >= 20 || CommonUtils.getCountryCode(this).equals("kr")) {
				barBottom.setBackgroundColor(Color.TRANSPARENT);
			}
		} else {
			// Offline or before Gingerbread with fewer than 20 launches: the bar shows st_land_b
			// or st_port_b and a tap goes through MarketLinkClickListener.
			barBottom.setBackgroundResource(
					landscape ? R.drawable.st_land_b : R.drawable.st_port_b);
			barBottom.setClickable(true);
			barBottom.setOnClickListener(new MarketLinkClickListener(this, barBottom));
		}
		
		
		
	}
	
	
	
    /**
     * The orientation check comes first because every later step is skipped when the current
     * configuration disagrees with the orientation about to be requested.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        
        
		landscape = prefs.getBoolean("islandscape", false);
		
		Configuration config = getResources().getConfiguration();
		
		if (landscape || isBlacklistedDevice()) {
			// Configuration.orientation is 1 for portrait, 2 for landscape, 0 undefined and 3
			// square, so % 2 == 1 catches portrait and square: the screen must turn, and this
			// instance skips setup.
			if (config.orientation % 2 == 1) {
				// Portrait
				restartPending = true;
			}
			setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			landscape = true;
		
		} else {
			// % 2 == 0 catches landscape (2) and undefined (0), both of which mark a pending turn
			// to portrait.
			if (config.orientation % 2 == 0) {
				// Landscape
				restartPending = true;
			}	
			setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		if (!restartPending) {
	        // Only a fresh start with no saved state increments and stores smartcount, so
	        // rotations and restores are not counted.
	        launchCount = prefs.getInt("smartcount", 0);
	        boolean showComment = prefs.getBoolean("smartcomment", true);
	        if (savedInstanceState == null) {
	        	launchCount++;
	        	prefsEditor.putInt("smartcount", launchCount);
	        	prefsEditor.commit();
	        }
	        
	        // The stored sensor result, replaced on the very first launch by a fresh DeviceSetup
	        // probe.
	        magneticEnabled = prefs.getBoolean("ismagnetic", true);
	        
	        if (launchCount == 1) {
	        	DeviceSetup deviceSetup = new DeviceSetup(this);
	        	magneticEnabled = deviceSetup.isMagnetic();
	        }
	        
	        if (savedInstanceState == null) {
		        if (magneticEnabled) {
		        	// While smartcomment is true the rating dialog appears on launches 7, 10, 13
		        	// and so on: for 10, (10 - 7) % 3 is 0; for 9 it is 2, so the tip dialog shows
		        	// instead.
		        	if (showComment && launchCount >= 7 && (launchCount - 7) % 3 == 0) {
		        		
		        		setTheme(R.style.Theme_Sherlock_Light_DarkActionBar);
		        		new DialogFactory().createRateDialog(this).show();
		        		setTheme(R.style.Theme_Sherlock);
		        		
			        } else {
		        		showVisitDialog();
		        	}
		        } else {
		        	// Without a magnetic sensor, as stored or probed, the warning takes the place
		        	// of both the rating and tip dialogs.
		        	setTheme(R.style.Theme_Sherlock_Light_DarkActionBar);
		        	new DialogFactory().createMagnetWarningDialog(this).show();
		        	setTheme(R.style.Theme_Sherlock);
		        }
	        }
	        
	        
	        
	        barOpened = prefs.getBoolean("isbaropened", true);
	        cameraEnabled = prefs.getBoolean("iscamera", true);

	        // A device without a camera gets the plain layout whatever the stored iscamera value.
	        if (!this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
	        	cameraEnabled = false;
	        }
	        
	        // Called here because setContentView follows later, in onResume; the overlay lets the
	        // action bar lie over the compass view instead of taking space from it.
	        requestWindowFeature((long) Window.FEATURE_ACTION_BAR_OVERLAY);
			
			// Restores the bar state that onDestroy saved under isbaropened.
			if (!barOpened) {
				getSupportActionBar().hide();
			}
			
			actionBar =  getSupportActionBar();
			actionBar.setHomeButtonEnabled(true);
	
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			
			// 31536000000 ms is 365 days after CommonUtils.buildDate; past that point a notice
			// with expire_error opens, OK going to ExpireDialogListener and the other button to
			// DismissClickListener2.
			if (System.currentTimeMillis() > CommonUtils.buildDate.getTimeInMillis() + 31536000000l) {
				AlertDialog.Builder alt_bld = new AlertDialog.Builder(SmartCompass.this);
	
				// Set the message to display
				alt_bld.setTitle("Notification")
					.setIcon(R.drawable.icon)
					.setMessage(R.string.expire_error)
					.setPositiveButton(R.string.ok, new ExpireDialogListener(this))
					.setNegativeButton(R.string.rate_later, new DismissClickListener2(this));
	
				AlertDialog alert = alt_bld.create();
				alert.show();
	    	}
		}
		
    }
    
    
    
    /**
     * With a physical menu key the plain items come first, so index 0 is the orientation toggle
     * that onPrepareOptionsMenu retitles. The submenu repeats IDs 1, 2, 4 and 5, so both copies
     * reach the same case in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	
    	if (CommonUtils.hasPhysicalMenuKey(this)) {
        
	    	menu.add(Menu.NONE, 1, 0, R.string.menu_landscape).setIcon(R.drawable.menu_mode);
			menu.add(Menu.NONE, 2, 0, R.string.menu_calibrate_how).setIcon(R.drawable.menu_calibrate);
			menu.add(Menu.NONE, 4, 0, R.string.menu_settings).setIcon(R.drawable.menu_settings);
			menu.add(Menu.NONE, 5, 0, R.string.menu_about).setIcon(R.drawable.menu_info);
			menu.add(Menu.NONE, 7, 0, R.string.menu_exit).setIcon(R.drawable.menu_exit);
   
    	}
    	
		// The capture icon shows storage state as of menu creation.
		menu.add(Menu.NONE, 8, 0, R.string.menu_capture)
			.setIcon(MediaScanHelper.isStorageMounted() ?
					R.drawable.action_capture : R.drawable.action_capture_off)
			.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    	
    	
		menu.add(Menu.NONE, 9, 0, R.string.close)
			.setIcon(R.drawable.action_close)
    		.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		modeSubMenu = menu.addSubMenu(R.string.menu_menu);
		modeSubMenu.add(Menu.NONE, 1, 0, R.string.menu_landscape).setIcon(R.drawable.menu_mode);
		modeSubMenu.add(Menu.NONE, 2, 0, R.string.menu_calibrate_how).setIcon(R.drawable.menu_calibrate);
		modeSubMenu.add(Menu.NONE, 4, 0, R.string.menu_settings).setIcon(R.drawable.menu_settings);
		modeSubMenu.add(Menu.NONE, 5, 0, R.string.menu_about).setIcon(R.drawable.menu_info);
		modeSubMenu.getItem().setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
		updateMenuTitle();

	 	return super.onCreateOptionsMenu(menu);
    	
    }
    
    
    /**
     * Releases both ad views and, unless this instance was only restarting, saves barOpened for
     * the next onCreate.
     */
    @Override
    protected void onDestroy() {
    	
    	if (adView != null) {
    		adView.destroy();
    		adView = null;
    	}
    	super.onDestroy();
    	
    	if (adamView != null) {
    		adamView.destroy();
    		adamView = null;
    	}
    	
    	
    	if (!restartPending) {
    		prefsEditor.putBoolean("isbaropened", barOpened);
    		prefsEditor.commit();
    	}
    	
    }

    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
    	boolean result = true;
    	
    	// The menu key first reopens a hidden action bar and returns true without calling super,
    	// so that press opens no menu; back only sets backPressed and is passed on.
    	if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
    		if (!barOpened) {
    			barOpened = true;
    			actionBar.show();
    			if (compassView != null) {
    				compassView.invalidateLayout();
    			}
    			return result;
    		}
    	} else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
    		backPressed = true;
    	}
    	
    	result = super.onKeyDown(keyCode, event);
    
    	return result;
    }

    

	/**
	 * IDs match those set in onCreateOptionsMenu; any other ID goes to super.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		
		DialogFactory dialogFactory = new DialogFactory();
    	
		switch (item.getItemId()) {
		case 1:
			// The new choice is stored so that onResume and the next onCreate read it from
			// islandscape.
			landscape = !landscape;
			prefsEditor.putBoolean("islandscape", landscape);			
			prefsEditor.commit();

			setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
					:ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			
			break;
		case 2:
	    	if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
        		setTheme(R.style.Theme_Sherlock_Light_DarkActionBar);
        	}
			Dialog calibrateDialog = dialogFactory.createCalibrationDialog(this);
			calibrateDialog.show();
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
        		setTheme(R.style.Theme_Sherlock);
        	}
	    	break;
		case 3:
	    	if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
        		setTheme(R.style.Theme_Sherlock_Light_DarkActionBar);
        	}
	    	Dialog infoDialog = dialogFactory.createAppInfoDialog(this);
	    	infoDialog.show();
	    	if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
        		setTheme(R.style.Theme_Sherlock);
        	}
	    	break;
	    case 4:
	    	startActivity(new Intent(this, PrefActivity.class));
	    	break;
	    case 5:
	    // The home button, enabled in onCreate, opens the same About dialog as item 5.
	    case android.R.id.home:
	    	setTheme(R.style.Theme_Sherlock_Light_DarkActionBar);
			Dialog aboutDialog = dialogFactory.createAboutDialog(this);
			aboutDialog.show();
			setTheme(R.style.Theme_Sherlock);
			break;
	    case 6:
	    	startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse(getString(R.string.app_compass_pro))));
	    	break;
	    case 7:
			finish();
			// System.exit ends the process, so the static fields start again from their
			// initializers on the next launch.
			System.exit(0);
			break;
	    case 8:
	    	if (MediaScanHelper.isStorageMounted()) {
	    		SoundPlayer.playSound(3);
        		
	    		if (cameraEnabled) {
	    			// With the camera on, the preview's background holds Preview.getBitmap() only
	    			// while saveCapture runs, then is set back to null.
	    			cameraPreview.setBackgroundDrawable(new BitmapDrawable(getResources(), Preview.getBitmap()));
	    			MediaScanHelper.saveCapture(this, compassView, "compass");
	    			cameraPreview.setBackgroundDrawable(null);
	    		} else {
	    			MediaScanHelper.saveCapture(this, compassView, "compass");
	    		}
        	} else {
        		CommonUtils.showToast(this, getString(R.string.save_unmounted));
        	}
	    	break;

	    case 9:
			// The menu key in onKeyDown shows the bar again, and onDestroy saves the hidden state.
			actionBar.hide();
			barOpened = false;

			if (compassView != null) {
				compassView.invalidateLayout();
			}
	    	break;
	    default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		
		return result;
	}
	
	
	
    /**
     * The ad pauses before super. When not restarting, sensors are unregistered, the last GPS fix
     * is saved as strings for onResume, location updates stop, and the wake lock and sounds are
     * released.
     */
    @Override
    protected void onPause() {
    	if (adView != null) {
	    	adView.pause();
	    }
    	
    	super.onPause();
		
    	if (!restartPending) {
				
			// All steps share one try, so after a throwing step the rest of the block is skipped
			// and the exception is printed.
			try {
				sensor.unregisterSensors();
				
				if (gpsEnabled) {
					Location location = LocationHelper.getLastKnownLocation();
					
					if (location != null) {
						prefsEditor.putString("lastlat", Double.toString(location.getLatitude()));
						prefsEditor.putString("lastlong", Double.toString(location.getLongitude()));
						prefsEditor.commit();
					}
					LocationHelper.removeUpdates();
				}
				
				CommonUtils.releaseWakeLock();
				soundPlayer.release();
				
			} catch (Exception ex) {
				ex.printStackTrace();
			}
    	}
		
    }
    
    
    
    @Override
    public boolean onPrepareOptionsMenu (Menu menu) {
    	
    	// Only with a physical menu key is item 0 the orientation toggle; its title names the
    	// other orientation and it is hidden on listed devices. Returning true lets the menu show.
    	if (CommonUtils.hasPhysicalMenuKey(this)) {
		menu.getItem(0).setTitle(
				landscape ? R.string.menu_portrait : R.string.menu_landscape);
    	
		if (isBlacklistedDevice()) {
			menu.getItem(0).setVisible(false);
		}
    	}
    	
    	return true;
    }
    
    
    
    /**
     * Rebuilds the screen on every resume: settings, device probe, layout, sensors, location, ads,
     * wake lock and sounds, all undone in onPause.
     */
    @Override
    protected void onResume() {
		super.onResume();
	
		if (!restartPending) {
			
		// Trigger cameraPreview reconstruction
		if (cameraEnabled != prefs.getBoolean("iscamera", true)
				&& this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
			
			// The layout depends on cameraEnabled, set in onCreate, so a changed iscamera setting
			// starts a fresh instance; the camera-feature test avoids restarting forever on
			// devices where onCreate forced the flag off while the preference stays true.
			restartPending = true;
			finish();
			startActivity(new Intent(this, SmartCompass.class));
			
			return;
		}
	
		// Numeric settings are kept as strings and parsed with valueOf.
		landscape = prefs.getBoolean("islandscape", false);
		compassMode = Integer.valueOf(prefs.getString("compassmode", "0"));
		pitch90 = Float.valueOf(prefs.getString("pitch90", "89.5"));
		sensor30 = prefs.getBoolean("issensor30", false);
		lensatic = prefs.getBoolean("islensatic", true);
		accelEnabled = prefs.getBoolean("isaccel", true);		
		azimuthOffset = Float.valueOf(prefs.getString("azimuth0", "0"));
		sensorDelay = Integer.valueOf(prefs.getString("sensordelay", "2"));
		azimuthType = Integer.valueOf(prefs.getString("azimuthtype", "" + TYPE_ZERO));
		gpsEnabled = prefs.getBoolean("isgps", true);
		prefs.getString("viakind", "1");
		trueNorth = prefs.getBoolean("istruenorth", false);
		
		coordinateType = Integer.valueOf(prefs.getString("coordinatetype", "" + TYPE_TWO));
		azimuthType = Integer.valueOf(prefs.getString("azimuthtype", "" + TYPE_ZERO));

		try {
			// If parsing fails the stack trace is printed; a bad lastlong leaves lastLatitude
			// already updated.
			lastLatitude = Double.valueOf(prefs.getString("lastlat", "0.0"));
			lastLongitude = Double.valueOf(prefs.getString("lastlong", "0.0"));
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
		}
		
		distanceUnit = Integer.valueOf(prefs.getString("distanceunit", "0"));	
		deviceWidth = Float.valueOf(prefs.getString("devicewidth", "0"));
			
		// A devicewidth of 0, the default, means no probe has been stored, so DeviceSetup fills
		// the sensor settings and they are saved; the block runs again until a non-zero width is
		// stored.
		if (deviceWidth == 0) {
			DeviceSetup deviceSetup = new DeviceSetup(this);

			deviceWidth = deviceSetup.getDeviceWidth();
			pitch90 = deviceSetup.getPitch90();
			sensor30 = deviceSetup.hasSensor30();
			int zoomStep = deviceSetup.getZoomStep();
			magneticEnabled = deviceSetup.isMagnetic();
			
			prefsEditor.putString("devicewidth", "" + deviceWidth);
			prefsEditor.putString("pitch90", "" + pitch90);
			prefsEditor.putBoolean("issensor30", sensor30);
			prefsEditor.putString("zoomstep", "" + zoomStep);
			prefsEditor.putBoolean("ismagnetic", magneticEnabled);
			
			// Example: width 180 picks landscape; width 160 picks it only with sensor30; with
			// sensor30 a negative width picks it too.
			if (deviceWidth > 170 || (sensor30 && (deviceWidth > 150 || deviceWidth < 0))) {
				landscape = true;
				prefsEditor.putBoolean("islandscape", true);
				
			}
			
			String model = android.os.Build.MODEL;
			
			// The listed models get dual-sensor mode turned off, and that choice is stored.
			if (model.equals("DROID RAZR")
					|| model.equals("Droid Razr")
					|| model.equals("XT910")
					|| model.equals("XT910S")
					|| model.equals("XT910K")
					|| model.equals("DROID X2")
					|| model.equals("DROID RAZR HD")
					|| model.equals("XT1080")) {
				prefsEditor.putBoolean("isaccel", false);
				accelEnabled = false;
			}
			
			TelephonyManager manager =
					(TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			
			// Network country us makes distance unit 1 the stored default.
			if (manager.getNetworkCountryIso().equals("us")) {
				prefsEditor.putString("distanceunit", "1");
				distanceUnit = 1;
			}
			
			prefsEditor.commit();
			
		}// deviceWidth == 0
			
			
		// If the requested orientation disagrees with landscape, for example the probe just chose
		// landscape while onCreate asked for portrait, the matching one is requested and this
		// instance stops here. Listed devices are left out because onCreate holds them in
		// landscape even when islandscape is false.
		if (!isBlacklistedDevice()
				&& ((getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) && !landscape
				|| (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) && landscape)) {
			setRequestedOrientation(landscape?
					ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			restartPending = true;
			return;
		}
		
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
    		setTheme(R.style.Theme_Sherlock);
    	}
		// API 17 (JELLY_BEAN_MR1) gets the blank bar background, all others the black one.
		actionBar.setBackgroundDrawable(
    			getResources().getDrawable(
    		    Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1 ? R.drawable.ab_bg_blank : R.drawable.ab_bg_black));
		
		// Camera layout: the compass view is made transparent over the preview and the zoom index
		// goes back to 0.
		if (cameraEnabled) {
			setContentView(R.layout.compass_cam);
			Preview.setLandscape(landscape);
			
			compassView = (CompassView) findViewById(R.id.finder_compass);
			compassView.setBackgroundColor(Color.TRANSPARENT);
			cameraPreview = (Preview) findViewById(R.id.preview_compass);
			
			CompassView.setZoomIndex(0);
			
		} else {
			setContentView(R.layout.compass);
			compassView = (CompassView) findViewById(R.id.view_compass);
	      
			// A stored image path replaces the default background; inSampleSize 4 decodes a
			// 2048x1536 file as 512x384, a sixteenth of the pixels. A null decode, such as a
			// missing file, falls back to back_compass.
			String backUrl = prefs.getString("compassbackurl", "");
			if (backUrl.length() > 0) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Down sampling
				options.inSampleSize = 4;
				Bitmap backBitmap = BitmapFactory.decodeFile(backUrl, options);
			
				if (backBitmap != null) {
					compassView.setBackgroundDrawable(new BitmapDrawable(backBitmap));
				} else {
					compassView.setBackgroundResource(R.drawable.back_compass);
				}
			} else {
				compassView.setBackgroundResource(R.drawable.back_compass);
			}
			
		}
		// In touch mode nothing gives the view focus by itself, and it takes the volume keys.
		compassView.requestFocus();
		// Runs after setContentView, which supplies the st_bottom view.
		setupBottomBar();
      
		// Every setting is passed to the new controller before registerSensors.
		sensor = new CompassController(getApplicationContext());

		sensor.setCompassView(compassView);
		sensor.setDeclination(azimuthOffset);
		sensor.setDualSensorMode(accelEnabled);
		sensor.setFlatMode(sensor30);
		sensor.setSamplingRate(sensorDelay);
		sensor.setPitchThreshold(pitch90);
		
		sensor.registerSensors();
		
		if (gpsEnabled) {
			// init comes before requestUpdates; onPause saves the last fix and removes updates.
			LocationHelper.init(this);
			LocationHelper.requestUpdates();
		}
		  
		
		// postExpire false lets country kr use the net.daum.adam view.
		loadAds(false);
		
		if (!getString(R.string.app_compass_ver).contains("370")) {
			finish();
		}
		// Held until onPause releases it.
		CommonUtils.acquireWakeLock(this);
		
		// Enable sound manager
		soundPlayer.loadSounds(0);

		// Resumes the banner that loadAds just created, pairing with the pause in onPause.
		if (adView != null) {
			adView.resume();
      	}
      	
		}//!restartPending
		
    }//onResume
    
}
