/*
 * Builds each of the application's AlertDialogs on demand from a Context. Most builders stack
 * TextViews and ImageViews in a vertical LinearLayout inside a ScrollView, set that as the
 * dialog's view, and attach button handlers from small listener classes that each receive this
 * factory as owner. Some of those handlers persist a flag in the default SharedPreferences or
 * finish the activity. The factory itself keeps no state, so every call returns a new dialog.
 */
package com.velletix.apps.compass;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A factory that creates all dialogs used in this application.
 */
public class DialogFactory {
	
	public DialogFactory(){}
    
    /**
     * Info dialog: each 20 sp heading is followed by body text at the default size, in the order
     * info1, motion image, info2, update notes and pro notes; the positive button only dismisses
     * through OkDismissListener.
     */
    public Dialog createAppInfoDialog(final Context context){
    	ScrollView sv = new ScrollView(context);
    	LinearLayout ll = new LinearLayout(context);
    	sv.addView(ll);
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
    	builder.setView(sv);
    	builder.setTitle(R.string.app_compass_ver);
    	builder.setIcon(R.drawable.icon);
    	ll.setOrientation(LinearLayout.VERTICAL);
    	// Padding here is in raw pixels, not density-scaled, so the margin looks thinner on dense
    	// screens.
    	ll.setPadding(10, 10, 10, 10);
    	TextView t = new TextView(context);
    	t.setTextSize(20.0f);
        t.setText(R.string.info1_title_compass);
        ll.addView(t);
    	t = new TextView(context);
    	t.setText(R.string.info1_msg_compass);
    	ll.addView(t);		
    	ImageView iv = new ImageView(context);
    	iv.setImageResource(R.drawable.compass_motion8);		
    	ll.addView(iv);    	
    	// A 10 sp TextView holding only a newline acts as a vertical spacer between sections; the
    	// other layouts reuse this pattern.
    	t = new TextView(context);
    	t.setTextSize(10.0f);
        t.setText("\n");
        ll.addView(t);
    	t = new TextView(context);
    	t.setTextSize(20.0f);
        t.setText(R.string.info2_title_compass);
        ll.addView(t);		
    	t = new TextView(context);
    	t.setText(R.string.info2_msg_compass);
    	ll.addView(t);    	
    	t = new TextView(context);
    	t.setText(R.string.info_update);
    	t.setTextSize(20.0f);
    	ll.addView(t);
    	t = new TextView(context);
    	t.setText(R.string.info_update_compass);
    	ll.addView(t);
    	t = new TextView(context);
    	t.setText(R.string.pro_title);
    	t.setTextSize(20.0f);
    	ll.addView(t);
    	t = new TextView(context);
    	t.setText(R.string.pro_msg);
    	ll.addView(t);
    	builder.setPositiveButton(R.string.ok, new OkDismissListener(this));
    	builder.setNeutralButton("Youtube", new YoutubeCompassClickListener(this, context));
    	builder.setNegativeButton(R.string.visit_homepage,
        		new HomepageClickListener(this, context));
    	return builder.create();
    }

    /**
     * Calibration help: title, spacer, first instruction, motion image, a two-line spacer, then
     * the second instruction, with a single button on the positive side.
     */
    public Dialog createCalibrationDialog(Context context) {
    	ScrollView sv = new ScrollView(context);
    	LinearLayout ll = new LinearLayout(context);
    	sv.addView(ll);
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
    	builder.setView(sv);    	
    	builder.setTitle(R.string.menu_calibrate);
    	builder.setIcon(R.drawable.menu_calibrate);
    	ll.setOrientation(LinearLayout.VERTICAL);
    	ll.setPadding(10, 10, 10, 10);
    	TextView t = new TextView(context);
    	t.setText(R.string.info_title_calibrate);
    	t.setTextSize(20.0f);
    	ll.addView(t);
    	t = new TextView(context);
    	t.setTextSize(10.0f);
        t.setText("\n");
        ll.addView(t);
    	t = new TextView(context);
    	t.setText(R.string.info_msg_calibrate1);
    	ll.addView(t);
    	ImageView iv = new ImageView(context);
    	iv.setImageResource(R.drawable.compass_motion8);
    	ll.addView(iv);
    	t = new TextView(context);
    	t.setTextSize(10.0f);
        t.setText("\n\n");
        ll.addView(t);        
        t = new TextView(context);
    	t.setText(R.string.info_msg_calibrate2);
    	ll.addView(t);
    	builder.setPositiveButton(R.string.ok, new DismissOnlyClickListener(this));
    	// The listener is created but not attached to any button
        new YoutubeCalibrateClickListener(this, context);
    	return builder.create();
    }
    
    /**
     * Uses a plain message instead of a custom view; getText results are joined into one String,
     * so any styling in those text resources is dropped.
     */
    public Dialog createAboutDialog(final Context context){
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
    	builder.setTitle(R.string.app_compass_ver);
    	builder.setIcon(R.drawable.icon);
    	builder.setMessage(context.getString(R.string.developed_by) + " " 
    			+ context.getString(R.string.developer_name)
    			+ "\n" + context.getText(R.string.my_email)
    			+ "\n\n" + context.getText(R.string.about_msg)
    			+ "\n" + context.getText(R.string.my_homepage));
    	builder.setPositiveButton(R.string.ok, new CloseDialogClickListener(this));
    	builder.setNeutralButton(R.string.more_apps,
        		new MoreAppsListener(this, context));
    	builder.setNegativeButton(R.string.send_email,
        		new FeedbackEmailListener(this, context));
    	return builder.create();
    }
    
    /**
     * Startup tip: shows the motion image and first calibration instruction at 15 sp, optionally a
     * second image, and offers OK or a button that stores visitcompass as false.
     */
    public Dialog createTipDialog(final Context context){
    	ScrollView sv = new ScrollView(context);
    	LinearLayout ll = new LinearLayout(context);
    	sv.addView(ll);
    	ll.setOrientation(LinearLayout.VERTICAL);
    	ll.setPadding(20, 10, 20, 10);
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
    	builder.setView(sv);
    	ImageView iv = new ImageView(context);
    	iv.setImageResource(R.drawable.compass_motion8);
    	ll.addView(iv);
    	TextView t = new TextView(context);
    	t.setTextSize(15.0f);
    	t.setText(R.string.info_msg_calibrate1);
    	ll.addView(t);
    	t = new TextView(context);
    	t.setTextSize(10.0f);
        t.setText("\n");
        ll.addView(t);
        float angle = (new DeviceSetup(context)).getAngle();
        // The cover image is added only when the angle lies strictly between 95 and 135 and the
        // platform is API 16 or newer; an angle of 100 on API 16 adds it, while exactly 95 or 135,
        // or any angle on API 15, does not.
        if ((angle > 95) && (angle < 135) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)) {
        	iv = new ImageView(context);
        	iv.setImageResource(R.drawable.compass_viewcover);
        	ll.addView(iv);
        }    
    	builder.setPositiveButton(R.string.ok, new DismissDialogListener(this));
    	builder.setNegativeButton(R.string.noshow_msg,
        		new NoShowListener(this, context));
    	return builder.create();
    }
    
    /**
     * Consent prompt with fixed Korean text instead of string resources; because
     * setCancelable(false) blocks back-key dismissal, the user must either agree, which stores the
     * preference, or cancel, which finishes the activity.
     */
    public Dialog createLocationConsentDialog(final Context context){
    	ScrollView sv = new ScrollView(context);
    	LinearLayout ll = new LinearLayout(context);
    	sv.addView(ll);
    	ll.setOrientation(LinearLayout.VERTICAL);
    	ll.setPadding(10, 10, 10, 10);
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
    	builder.setTitle("위치정보 이용에 대한 동의");
    	builder.setCancelable(false);
     	builder.setView(sv);
     	
     	TextView t = new TextView(context);
     	t.setTextSize(15.0f);
        t.setText("본 나침반 앱은 사용자의 GPS 위치정보를 화면에 보여줍니다.");
        ll.addView(t);
      
    	builder.setPositiveButton("동의합니다",
    			new AgreeLocationListener(this, context));
    	builder.setNegativeButton("취소",
        		new CancelExitListener(this, context));    	
    	return builder.create();    	
    }
    
    /**
     * Magnetic sensor error dialog: OK only dismisses, while the exit button ends the whole
     * process through ExitListener.
     */
    public Dialog createMagnetWarningDialog(final Context context){
    	ScrollView sv = new ScrollView(context);
    	LinearLayout ll = new LinearLayout(context);
    	sv.addView(ll);
    	ll.setOrientation(LinearLayout.VERTICAL);
    	ll.setPadding(20, 10, 20, 10);
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
    	builder.setView(sv);
    	
    	ImageView iv = new ImageView(context);
    	iv.setImageResource(R.drawable.compass_magnet);
    	ll.addView(iv);
    	
    	TextView t = new TextView(context);
    	t.setTextSize(15.0f);
    	t.setText(R.string.no_magnetic_error);
    	ll.addView(t);
    	
    	builder.setPositiveButton(R.string.ok,
    			new MagnetDismissListener(this));
    	builder.setNegativeButton(R.string.menu_exit,
        		new ExitListener(this));
    	return builder.create();
    }
    
    /**
     * Rating prompt that the back key cannot close. A single Editor is created here and given to
     * both the rate and never listeners, so either button writes through the same instance.
     */
    public Dialog createRateDialog(final Context context){
    	// Preparations for smart comments
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(context);
    	builder.setTitle(R.string.rate_title);
    	builder.setIcon(R.drawable.icon_star);
    	builder.setMessage(context.getString(R.string.rate_msg));
    	builder.setCancelable(false);
    	builder.setPositiveButton(R.string.ok, new RateListener(this, context, editor));
    	builder.setNeutralButton(R.string.rate_later, new DismissClickListener(this));
    	builder.setNegativeButton(R.string.rate_never,
        		new DisableCommentClickListener(this, editor));
    	return builder.create();
    }
    
}
