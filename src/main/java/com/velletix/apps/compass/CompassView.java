/*
 * Draws an Android compass dial that turns with the device heading, along with bearing text, GPS
 * coordinates and altitude, a magnetic-field readout and camera zoom buttons, and handles the taps
 * and volume keys that drive them. Callers push sensor readings through setAttitude and
 * setMagneticValue, and onDraw turns them into the picture; most layout and mode choices are read
 * from static fields of SmartCompass on every frame. Geometry, scaled bitmaps and paths are
 * rebuilt in onDraw only while layoutDirty is set, which the constructor default, invalidateLayout
 * and refreshColors arrange, so anything that moves the layout must go through one of those.
 * zoomIndex and zoomPanelVisible are static and so shared by every instance; setZoomIndex writes
 * both, and zoom steps are forwarded to Preview.setZoom.
 */
package com.velletix.apps.compass;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.GeomagneticField;
import android.location.Location;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.actionbarsherlock.app.SherlockActivity;

public final class CompassView extends View {
	/**
	 * Kept for string lookups and cast to SherlockActivity in onTouchEvent, so the menu and
	 * mode-button taps work only when the view lives in such an activity.
	 */
	Context context;
	/**
	 * Refreshed from LocationHelper on each frame while GPS is enabled; null means no location,
	 * and loadCoordinates is only called after that check.
	 */
	private Location location = null;
	private Paint paint;
	/**
	 * northPath and headingPath are rebuilt in the layout pass of onDraw, sliderTrackPath only
	 * there and only with the accelerometer in portrait, and magneticBarPath on every frame that
	 * draws the field bar.
	 */
	private Path northPath, headingPath, magneticBarPath, sliderTrackPath;
	/**
	 * Either the shared paint, in compass mode 2, or null; bitmaps drawn through it pick up
	 * paint's current settings such as alpha, while null draws them with Canvas defaults.
	 */
	private Paint overlayPaint;
	/**
	 * Decoded once in the constructor; an OutOfMemoryError there leaves the ones not yet decoded
	 * null, and only borderBitmap is decoded again later. borderBitmap and needleBitmap may be
	 * replaced by scaled copies in onDraw.
	 */
	private Bitmap crossBitmap, needleBitmap, borderBitmap, menuBitmap,
			zoomInBitmap, zoomOutBitmap, zoomInDisabledBitmap,
			zoomOutDisabledBitmap, circleModeBitmap;
	private int viewWidth, viewHeight, topOffset;
	/**
	 * Starts true and is only ever set to false, in the layout pass when the canvas is narrower
	 * than it is tall; nothing in this class sets it back.
	 */
	private boolean portrait = true;
	/**
	 * Degrees as stored by setAttitude after its corrections; pitch and roll also decide, through
	 * isCompact, which of the two layouts is drawn.
	 */
	private float azimuth = 0, pitch = 0, roll = 0;
	private int magneticValue = 0, primaryColor,
			secondaryColor, tertiaryColor, blackColor, magneticColor;
	/**
	 * Zero means not yet known: onDraw computes it from GeomagneticField while it is zero, and
	 * setAttitude only adds it when non-zero.
	 */
	private float declination = 0;
	/**
	 * Layout geometry in pixels, set in the layout pass of onDraw; fieldLevelY is recomputed each
	 * frame from magneticValue.
	 */
	private float centerX, centerY, ringMargin, ringRadius, tickLength,
			arrowWidth, pixelsPerMm, fieldLevelY;
	private float textHeight;
	/**
	 * Scratch text shared by formatBearing and onDraw; formatBearing overwrites it as a side
	 * effect, so a value read from it holds only until the next call.
	 */
	private String displayText = "";
	private String northLabel, southLabel, eastLabel, westLabel,
			cardinalLabel;
	/**
	 * Static, so the zoom panel state and level outlive any one instance and are shared by all of
	 * them.
	 */
	private static boolean zoomPanelVisible = false;
	private static int zoomIndex = 0;
	/**
	 * Refreshed from Preview.isZoomSupported in every layout pass; while false, setZoom does
	 * nothing and the zoom buttons are neither drawn nor hit-tested.
	 */
	private boolean zoomEnabled = true;
	private final Rect clipRect;
	/**
	 * One rectangle reused for the preview cut-out arcs, the slider track and the field bar, so
	 * each user sets it right before adding its arc.
	 */
	private RectF arcRect;
	/**
	 * Multiplies every text size and several margins; set from SmartCompass.deviceWidth in the
	 * layout pass and otherwise left at its last value.
	 */
	private float textScale = 1;
	private final float landscapeScale = 1.7f;
	private String accuracyText = "", altitudeText = "";
	private String longitudeText = "", latitudeText = "";
	private int topBarHeight = 0, bottomBarHeight = 0;
	private final int maskColor, actionColor;
	/**
	 * True until the first layout pass, and again after invalidateLayout or refreshColors; onDraw
	 * clears it after recomputing geometry.
	 */
	private boolean layoutDirty = true;
	/**
	 * Tilt limits in degrees used by isCompact to choose between the flat dial layout and the
	 * upright bearing layout.
	 */
	private final float minTilt = 25.0f, maxTilt = 160.0f;
	/**
	 * strongFieldLimit and weakFieldLimit, in the units of magneticValue, bound the colour bands
	 * of fieldStrengthColor.
	 */
	private final int smallSize = 49, strongFieldLimit = 89, weakFieldLimit = 29;

	public CompassView(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		northPath = new Path();
		headingPath = new Path();
		magneticBarPath = new Path();
		sliderTrackPath = new Path();
		clipRect = new Rect();
		arcRect = new RectF();
		// densityDpi is pixels per inch and an inch is 25.4 mm, so 320 dpi gives about 12.6 px/mm;
		// onDraw may replace this from SmartCompass.deviceWidth.
		pixelsPerMm = getContext().getResources().getDisplayMetrics().densityDpi / 25.4f;
		Resources res = getResources();
		maskColor = res.getColor(R.color.mask_color);
		actionColor = res.getColor(R.color.action_color);
			// Compass mode 2 picks the red palette, routes bitmaps through paint and calls
			// setScreenBrightness with false; refreshColors repeats this choice when the mode
			// changes.
			if (SmartCompass.compassMode == 2) {
				overlayPaint = paint;
				primaryColor = res.getColor(R.color.red_color);
				secondaryColor = res.getColor(R.color.redlight_color);
				tertiaryColor = res.getColor(R.color.orangelight_color);
				SmartCompass.setScreenBrightness(context, false);
			} else {
				overlayPaint = null;
				primaryColor = res.getColor(R.color.white_color);
				secondaryColor = res.getColor(R.color.graylight_color);
				tertiaryColor = res.getColor(R.color.orange_color);
			}
			blackColor = res.getColor(R.color.black_color);
		// A failed decode is logged and followed by a GC request instead of ending the
		// constructor; the bitmaps after the failing one stay null.
		try {
			// Mode 3 uses its own cross image; in that mode the ring, ticks and border are never
			// drawn, only the cross and texts.
			if (SmartCompass.compassMode != 3) {
				crossBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.cross_compass);
			} else {
				crossBitmap = BitmapFactory.decodeResource(getResources(),
						R.drawable.cross_measure);
			}
			needleBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.needle_compass);
			borderBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.border_steel);
			menuBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.menu_action);
			zoomInBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.zoom_in);
			zoomOutBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.zoom_out);
			zoomInDisabledBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.zoom_in_no);
			zoomOutDisabledBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.zoom_out_no);
			circleModeBitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.circle_mode);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			System.gc();
		}

		northLabel = this.context.getString(R.string.direction_north);
		southLabel = this.context.getString(R.string.direction_south);
		eastLabel = this.context.getString(R.string.direction_east);
		westLabel = this.context.getString(R.string.direction_west);
		// Focus lets the view receive the volume keys handled in onKeyDown.
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	/**
	 * Builds the heading text in the format chosen by SmartCompass.azimuthType and leaves the
	 * label part in displayText too. A negative azimuth is brought into range by one addition of
	 * 360, so inputs are expected between -360 and 360.
	 */
	private String formatBearing(float azimuth) {
		int degree, index;
		String result = "";
		if (SmartCompass.azimuthType == 1
				|| SmartCompass.azimuthType == 2) {
			float positiveAzimuth;
			if (azimuth >= 0) {
				positiveAzimuth = azimuth;
			} else {
				positiveAzimuth = azimuth + 360;
			}
			int mils;
			// A full circle is 6000 mils for type 2 and 6400 for type 1; e.g. -90 becomes 270 and
			// then 6400 × 270 / 360 = 4800 mils. The cast truncates.
			if (SmartCompass.azimuthType == 2) {
				mils = (int) (6000 * positiveAzimuth / 360.0f);
			} else {
				mils = (int) (6400 * positiveAzimuth / 360.0f);
			}
			result = String.valueOf(mils) + " mils";
		} else if (SmartCompass.azimuthType == 3) {
			if (azimuth >= 0) {
				degree = (int) azimuth;
			} else {
				degree = (int) (azimuth + 360);
			}
			// Quadrant form: the exact cardinal angles print a single letter, and every other
			// angle is measured from N or S toward E or W, e.g. 135 gives degree / 90 = 1 and so S
			// 45˚E, and 300 gives N 60˚W.
			switch (degree) {
			case 0:
			case 360:
				displayText = "N";
				break;
			case 90:
				displayText = "E";
				break;
			case 180:
				displayText = "S";
				break;
			case 270:
				displayText = "W";
				break;
			default:
				switch (degree / 90) {
				case 0:
					displayText = northLabel + " " + degree + "˚" + eastLabel;
					break;
				case 1:
					displayText = southLabel + " " + (180 - degree) + "˚"
							+ eastLabel;
					break;
				case 2:
					displayText = southLabel + " " + (degree - 180) + "˚"
							+ westLabel;
					break;
				case 3:
					displayText = northLabel + " " + (360 - degree) + "˚"
							+ westLabel;
					break;
				default:
					displayText = "";
					break;
				}
				break;
			}
			result = displayText;
		} else if (SmartCompass.azimuthType == 4) {
			if (azimuth >= 0) {
				degree = (int) azimuth;
			} else {
				degree = (int) (azimuth + 360);
			}
			// index numbers the 22.5° sectors of the original heading before degree is turned to
			// its reverse, and the labels are swapped to match; e.g. 30 gives index 1 and degree
			// 210, printed as 210˚ with the south and west labels.
			index = (int) (degree / 22.5f);
			if (degree >= 180) {
				degree = degree - 180;
			} else {
				degree = degree + 180;
			}
			switch (index) {
			case 0:
			case 15:
				displayText = southLabel;
				break;
			case 1:
			case 2:
				displayText = southLabel + westLabel;
				break;
			case 3:
			case 4:
				displayText = westLabel;
				break;
			case 5:
			case 6:
				displayText = northLabel + westLabel;
				break;
			case 7:
			case 8:
				displayText = northLabel;
				break;
			case 9:
			case 10:
				displayText = northLabel + eastLabel;
				break;
			case 11:
			case 12:
				displayText = eastLabel;
				break;
			case 13:
			case 14:
				displayText = southLabel + eastLabel;
				break;
			default:
				displayText = "";
				break;
			}
			result = degree + "˚" + displayText;
		} else {
			if (azimuth >= 0) {
				degree = (int) azimuth;
			} else {
				degree = (int) (azimuth + 360);
			}
			// Sixteen 22.5° sectors are paired into eight labels, so each spans 45° centred on its
			// direction: 0–22 and 338–359 are north, 23–67 north-east. A degree of 360 or more
			// gives index 16, which falls to the empty label.
			index = (int) (degree / 22.5f);
			switch (index) {
			case 0:
			case 15:
				displayText = northLabel;
				break;
			case 1:
			case 2:
				displayText = northLabel + eastLabel;
				break;
			case 3:
			case 4:
				displayText = eastLabel;
				break;
			case 5:
			case 6:
				displayText = southLabel + eastLabel;
				break;
			case 7:
			case 8:
				displayText = southLabel;
				break;
			case 9:
			case 10:
				displayText = southLabel + westLabel;
				break;
			case 11:
			case 12:
				displayText = westLabel;
				break;
			case 13:
			case 14:
				displayText = northLabel + westLabel;
				break;
			default:
				displayText = "";
				break;
			}
			result = degree + "˚" + displayText;
		}
		return result;
	}

	/**
	 * Paints the background for the dial at (cX, cY). With showPreview it leaves the disc
	 * uncovered: four rectangles fill everything outside the circle's bounding square, and the
	 * path fills that square's corners. Otherwise it fills the disc with the mask colour. The path
	 * is allocated on every call.
	 */
	private void drawIndicator(float cX, float cY, float radius,
			Canvas canvas, boolean showPreview) {
		Path clippingPathPortrait = new Path();
		paint.setStyle(Paint.Style.FILL);
		if (showPreview) {
			paint.setColor(actionColor);
			canvas.drawRect(0, 0, viewWidth, (int) (cY - radius), paint);
			canvas.drawRect(0, (int) (cY - radius), (int) (cX - radius),
					(int) (cY + radius), paint);
			canvas.drawRect((int) (cX + radius), (int) (cY - radius),
					viewWidth, (int) (cY + radius), paint);
			canvas.drawRect(0, (int) (cY + radius), viewWidth, viewHeight,
					paint);
			arcRect.set((int) (cX - radius), (int) (cY - radius), (int) (cX + radius), (int) (cY + radius));
			clippingPathPortrait.moveTo((int) cX, (int) (cY - radius));
			clippingPathPortrait.lineTo((int) (cX - radius),
					(int) (cY - radius));
			clippingPathPortrait
					.lineTo((int) (cX - radius), (int) (cY + radius));
			clippingPathPortrait.lineTo((int) cX, (int) (cY + radius));
			// addArc starts a new contour at the bottom point (90°) sweeping 180° through the left
			// side; the second arc sweeps -180° through the right side, so each half-square
			// outline is closed against its semicircle.
			clippingPathPortrait.addArc(arcRect, 90,180);
			clippingPathPortrait.lineTo((int) (cX + radius),
					(int) (cY - radius));
			clippingPathPortrait.lineTo((int) (cX + radius),
					(int) (cY + radius));
			clippingPathPortrait.lineTo((int) cX, (int) (cY + radius));
			clippingPathPortrait.addArc(arcRect, 90, -180);
			canvas.drawPath(clippingPathPortrait, paint);
		} else {
			paint.setColor(maskColor);
			canvas.drawCircle(cX, cY, radius, paint);
		}
	}

	/**
	 * Sets the static level directly and hides the panel; unlike setZoom it does not pass the
	 * level on to Preview.
	 */
	static void setZoomIndex(int val) {
		zoomIndex = val;
		zoomPanelVisible = false;
	}

	/**
	 * Called by the key and touch handlers with zoomIndex plus or minus one. An out-of-range step
	 * leaves zoomIndex unchanged, so zoom-in at maxZoomIndex sends -99 and the drawn level stays
	 * at the end.
	 */
	private void setZoom(int val) {
		if (zoomEnabled) {
			// Accepts 0 to maxZoomIndex inclusive, and anything else is passed on as -99. Nothing
			// happens while zoom is unsupported.
			if (val <= CommonUtils.maxZoomIndex && val >= 0) {
				zoomIndex = val;
				Preview.setZoom(zoomIndex);
			} else {
				Preview.setZoom(-99);
			}
		}
	}

	/**
	 * True selects the flat layout with needle, rotating labels and heading triangle; false the
	 * upright layout with the large centred bearing and cross. With the accelerometer, upright
	 * needs pitch between 12.5 and 160 and pitch or |roll| at least 25: pitch 90 and roll 0 is
	 * upright, pitch 5 is flat. Without it, any |pitch| or |roll| of 25 or more is upright.
	 */
	private boolean isCompact() {
		if (SmartCompass.accelEnabled) {
			return !(pitch > 12.5f && (pitch >= minTilt || Math.abs(roll) >= minTilt) && pitch < maxTilt);
		} else {
			return !(Math.abs(pitch) >= minTilt || Math.abs(roll) >= minTilt);
		}
	}

	/**
	 * Maps field strength to one of five colours with alpha 0xAA: up to 29, 30–38, 39–69, 70–88,
	 * and 89 and above, the last bands split at strongFieldLimit - 20 and strongFieldLimit.
	 */
	private int fieldStrengthColor(int magnetic) {
		int col;
		if (magnetic < 39) {
			// Normal
			col = (magnetic <= weakFieldLimit) ? 0xAA00C0FF : 0xAA66FFFF;
		} else {
			if (magnetic > (strongFieldLimit - 20)) {
				// High
				col = (magnetic >= strongFieldLimit) ? 0xAAFF0000 : 0xAAFF7FD5;
			} else {
				// Medium
				col = 0xAA00FF00;
			}
		}
		// With the camera on in mode 2 the mask keeps only the top alpha bit, so alpha 0xAA
		// becomes 0x80 and the colour is more transparent.
		if ((SmartCompass.cameraEnabled && SmartCompass.compassMode == 2)) {
			col &= 0x80FFFFFF;
		}
		return col;
	}	


	/**
	 * Formats location into latitudeText and longitudeText with the formatter for
	 * SmartCompass.coordinateType: 0 to 3 each pick one, and every value from 4 up uses the UTM
	 * formatter. location must be non-null.
	 */
	private void loadCoordinates() {
		GalleryItem coords = null;
		if (SmartCompass.coordinateType == 0) {
			coords = CoordinateFormatter.formatDecimal(context,
					location.getLatitude(), location.getLongitude());
		} else if (SmartCompass.coordinateType == 1) {
			coords = CoordinateFormatter.formatDegreesMinutes(
					context, location.getLatitude(), location.getLongitude());
		} else if (SmartCompass.coordinateType == 2) {
			coords = CoordinateFormatter.formatDms(context,
					location.getLatitude(), location.getLongitude());
		} else if (SmartCompass.coordinateType == 3) {
			coords = CoordinateFormatter.formatMgrs(context,
					location.getLatitude(), location.getLongitude());
		} else if (SmartCompass.coordinateType >= 4) {
			coords = CoordinateFormatter.formatUtm(context,
					location.getLatitude(), location.getLongitude());
		}
		latitudeText = coords.latitudeDegrees;
		longitudeText = coords.longitudeDegrees;
	}

	/**
	 * Only marks the layout for recomputation; the new geometry takes effect when the view is next
	 * drawn.
	 */
	protected void invalidateLayout() {
		layoutDirty = true;
	}

	/**
	 * Applies corrections in order: without the accelerometer roll is subtracted from the heading,
	 * sensor30 shifts roll by -90, one wrap brings 360 and up back below 360, and a known
	 * declination is added for true north. The declination comes after the wrap and the sum is not
	 * rewrapped: 355 plus a declination of 10 is stored as 365.
	 */
	void setAttitude(float a, float p, float r) {
		azimuth = a;
		pitch = p;
		roll = r;
		if (!SmartCompass.accelEnabled) {
			azimuth = azimuth - roll;
		}
		if (SmartCompass.sensor30) {
			roll = roll - 90;
		}

		if (azimuth >= 360) {
			azimuth = azimuth - 360;
		}

		if (SmartCompass.gpsEnabled && SmartCompass.trueNorth) {
			if (declination != 0)
				azimuth = azimuth + declination;
		}
	}

	/**
	 * Shown with a μT suffix; the field bar caps its fill at 200 while the text shows the raw
	 * number.
	 */
	void setMagneticValue(int value) {
		magneticValue = value;
	}

	/**
	 * Re-applies the palette for the current compass mode and sets screen brightness true in every
	 * mode except 2; it also marks the layout dirty so the next frame re-runs the layout pass.
	 */
	protected void refreshColors() {
		layoutDirty = true;
		Resources res = getResources();		
		if (SmartCompass.compassMode == 2) {
			overlayPaint = paint;
			primaryColor = res.getColor(R.color.red_color);
			secondaryColor = res.getColor(R.color.redlight_color);
			tertiaryColor = res.getColor(R.color.orangelight_color);
		} else {
			overlayPaint = null;
			primaryColor = res.getColor(R.color.white_color);
			secondaryColor = res.getColor(R.color.graylight_color);
			tertiaryColor = res.getColor(R.color.orange_color);
		}
		SmartCompass.setScreenBrightness(context, SmartCompass.compassMode != 2);
	}

	@SuppressLint("DrawAllocation")
	@Override
	public void onDraw(Canvas canvas) {
		// Layout pass: runs on the first frame and after invalidateLayout or refreshColors, and
		// derives every position below from the canvas size, bar heights and SmartCompass
		// settings.
		if (layoutDirty) {
			viewWidth = canvas.getWidth();
			viewHeight = canvas.getHeight();

			if (viewWidth < viewHeight)
				portrait = false;
			// Bar heights come from CommonUtils for the current orientation and sensor mode;
			// topBarHeight also sizes the menu tap area in onTouchEvent.
			topBarHeight = CommonUtils.getButtonSizePx(this.context, portrait, SmartCompass.sensor30);
			bottomBarHeight = CommonUtils.getIconSizePx(this.context, portrait, SmartCompass.sensor30);
			// The longest side, plus the top bar when portrait is false, divided by deviceWidth;
			// e.g. portrait with a 1280 px long side and deviceWidth 110 gives about 11.6 px/mm.
			// Values of 1 or less keep the density-based figure.
			if (SmartCompass.deviceWidth > 1) {
				pixelsPerMm = ((portrait ? 0 : topBarHeight)
						+ Math.max(viewWidth, viewHeight))
						/ SmartCompass.deviceWidth;
			}
			// With the action bar open everything below it is offset by its height; with it closed
			// the centre rises by 0.35 of the bar height instead, e.g. height 1000 and bar 100
			// give centerY (1000 - 70) / 2 = 465.
			topOffset = (SmartCompass.barOpened) ? topBarHeight : 0;
			centerX = viewWidth / 2;
			centerY = ((SmartCompass.barOpened ? 0 : -topBarHeight * 0.7f) + viewHeight) / 2;
			// When portrait is false the centre also rises by a third of the bottom bar, using
			// integer division.
			centerY -= portrait ? 0 : bottomBarHeight / 3;			
			// Between 150 and 160 gives 1.35; over 170, or with sensor30 over 150 or negative,
			// gives landscapeScale; between 50 and 75 gives 0.9. Other widths keep the previous
			// textScale, which starts at 1.
			if (SmartCompass.deviceWidth > 150
					&& SmartCompass.deviceWidth < 160) {
				textScale = 1.35f;
			} else if (SmartCompass.deviceWidth > 170
					|| (SmartCompass.sensor30 && (SmartCompass.deviceWidth > 150 || SmartCompass.deviceWidth < 0))) {
				textScale = landscapeScale;
			} else if (SmartCompass.deviceWidth > 50
					&& SmartCompass.deviceWidth < 75) {
				textScale = 0.9f;
			}
			try {
				// The border is rescaled only when its width lies outside 68%–89% of the shorter
				// side, except on the device model and codenames excluded here. Too small grows it
				// to 75% (65% with sensor30), too large shrinks it to 80%; e.g. shorter side 720
				// and border 400 give 720 × 0.75 / 400 = 1.35, a 540 px border. The needle is
				// scaled by the same ratio.
				if ((borderBitmap.getWidth() < (Math.min(viewWidth, viewHeight) * 0.68f) || 
					borderBitmap.getWidth() > (Math.min(viewWidth, viewHeight) * 0.89f)) && 
					(!Build.MODEL.equals("Nexus 7") || 
						(!Build.DEVICE.equals("grouper") && !Build.DEVICE.equals("tilapia")))) {
						float sizeRatio = Math.min(viewWidth, viewHeight) * (borderBitmap.getWidth() < (Math.min(viewWidth,
								viewHeight) * 0.68f) ? (!SmartCompass.sensor30 ? 0.75f : 0.65f) : 0.8f)
								/ borderBitmap.getWidth();
						// A zero shorter side would give ratio 0 and an empty bitmap, so the size
						// is kept instead.
						if (sizeRatio <= 0) {
							sizeRatio = 1f;
						}
						borderBitmap = Bitmap
								.createScaledBitmap(borderBitmap, (int) (borderBitmap.getWidth() * sizeRatio),
										(int) (borderBitmap.getHeight() * sizeRatio),
									false);
					needleBitmap = Bitmap.createScaledBitmap(needleBitmap,
							(int) (needleBitmap.getWidth() * sizeRatio),
							(int) (needleBitmap.getHeight() * sizeRatio),
							false);
				}
				// Re-decodes the border if it is null at this point, since the ring geometry below
				// reads its width.
				if (borderBitmap == null) {
					borderBitmap = BitmapFactory.decodeResource(
							getResources(), R.drawable.border_steel); // reload
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				System.gc();
			}
			// The ring follows the border image: ringRadius equals half the border width, e.g.
			// shorter side 720 and border 540 give ringMargin 90 and ringRadius 270. tickLength is
			// a sixteenth of the border width in whole pixels, 33 here.
			ringMargin = (Math.min(canvas.getWidth(), canvas.getHeight()) - borderBitmap
					.getWidth()) / 2;
			ringRadius = Math.min(viewWidth, viewHeight) / 2 - ringMargin;
			tickLength = borderBitmap.getWidth() / 16;
			// A margin wider than 4 mm is divided by 2.21 after ringRadius is fixed, so only the
			// field bar and text margins shrink; e.g. 90 px at 12 px/mm is 7.5 mm and becomes
			// about 40.7 px.
			if ((ringMargin / pixelsPerMm) > 4f)
				ringMargin = ringMargin / 2.21f;
			// arrowWidth is the width of the field bar and its track.
			arrowWidth = ringMargin * 2 / 3;
			// With the accelerometer in portrait the dial moves left by ringMargin to leave room
			// for the field bar at the right edge, and the track outline is built here: down the
			// right side, a half circle at the bottom, up the left side and across the top.
			if (SmartCompass.accelEnabled) {
				sliderTrackPath.reset();
				if (portrait) {
					centerX = viewWidth / 2 - ringMargin;
					sliderTrackPath.moveTo(viewWidth - ringMargin
							+ arrowWidth / 2, ringMargin * 1.5f + topOffset);
					sliderTrackPath.lineTo(viewWidth - ringMargin
							+ arrowWidth / 2, viewHeight - ringMargin / 2
							- arrowWidth / 2 - bottomBarHeight);					
						arcRect.set((int) (viewWidth - ringMargin - arrowWidth / 2), (int) (viewHeight - ringMargin / 2
								- arrowWidth - bottomBarHeight), (int) (viewWidth - ringMargin + arrowWidth / 2),
								(int) (viewHeight - ringMargin / 2) - bottomBarHeight);
					sliderTrackPath.addArc(arcRect, 0, 180);
					sliderTrackPath.lineTo((int) (viewWidth - ringMargin
							- arrowWidth / 2), ringMargin * 1.5f + topOffset);
					sliderTrackPath.lineTo(viewWidth - ringMargin + arrowWidth
							/ 2, ringMargin * 1.5f + topOffset);					
				}
			}
			//north path
			northPath.reset();
			// North marker: a triangle whose tip points toward the centre just inside the ticks
			// and whose base lies just outside the ring; it is drawn in the upright layout inside
			// the roll rotation.
			northPath.moveTo(centerX, centerY - ringRadius + tickLength + 2);
			northPath.lineTo(centerX - (tickLength / 2) - 2, centerY
					- ringRadius - tickLength / 3 - 1);
			northPath.lineTo(centerX + (tickLength / 2) + 2, centerY
					- ringRadius - tickLength / 3 - 1);
			//heading triangle (for accelerometer mode) 
			headingPath.reset();
			// Heading marker for the flat layout: tip at the top edge below topOffset, base 4/3 of
			// a tick lower, with the heading text drawn beneath it.
			headingPath.moveTo(centerX, topOffset + 2);
			headingPath.lineTo(centerX - (tickLength / 2) - 2, topOffset
					+ (tickLength * 4 / 3) - 1);
			headingPath.lineTo(centerX + (tickLength / 2) + 2, topOffset
					+ (tickLength * 4 / 3) - 1);
			zoomEnabled = Preview.isZoomSupported();
			layoutDirty = false;
		}
		//draw bar background		
		if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1)
				&& SmartCompass.barOpened) {
			paint.setColor(maskColor);
			canvas.drawRect(0, 0, viewWidth, topBarHeight, paint);
		}
		// Draw the compass background and border
		if (SmartCompass.compassMode != 3) {
			// The preview cut-out is used only with the camera on in mode 1; otherwise a mask disc
			// sits behind the border.
			drawIndicator(
					centerX,
					centerY,
					ringRadius,
					canvas,
					SmartCompass.cameraEnabled && SmartCompass.compassMode == 1);
			if (borderBitmap != null) {
				canvas.drawBitmap(borderBitmap, centerX - borderBitmap.getWidth()
								/ 2, centerY - borderBitmap.getHeight() / 2,
								overlayPaint);
			}
		}
		// Draws compass
		canvas.save();
		if (portrait) {
			canvas.rotate(-azimuth - roll, centerX, centerY);
		} else {
			canvas.rotate(-azimuth - roll + 90, centerX, centerY);
		}
		if (isCompact()) {
			canvas.drawBitmap(needleBitmap, centerX - needleBitmap.getWidth()
					/ 2, centerY - needleBitmap.getHeight() / 2, overlayPaint);
		}
		if (SmartCompass.compassMode != 3) {
			// draw orientation labels
			paint.setStrokeWidth(2);
			// Thirty-six steps of 10°, rotating the canvas after each, so every mark is drawn at
			// the top and lands at i × 10 degrees. Every ninth step gets a cardinal label, other
			// multiples of three a smaller number, and each step a tick: long and black every 30°,
			// short otherwise.
			for (int i = 0; i < 36; i++) {
				if (i % 9 == 0) {
					switch (i) {
					case 0:
						cardinalLabel = northLabel;
						break;
					case 9:
						cardinalLabel = eastLabel;
						break;
					case 18:
						cardinalLabel = southLabel;
						break;
					case 27:
						cardinalLabel = westLabel;
						break;
					default:
						cardinalLabel = "";
						break;
					}
					paint.setTextSize(pixelsPerMm * 4f * textScale);
					textHeight = paint.measureText("M");
					paint.setColor(primaryColor);
					canvas.drawText(cardinalLabel, centerX
							- paint.measureText(cardinalLabel) / 2, centerY
							- ringRadius + textHeight + tickLength + 2, paint);

				} else if (i % 3 == 0) {
					// Type 3 labels give the angle from the nearest north or south point: 30°,
					// 150°, 210° and 330° read 30, the other numbered steps 60. Type 4 labels are
					// shifted by 180, e.g. step 3 reads 210 and step 21 reads 30.
					if (SmartCompass.azimuthType == 3) {
						if (i == 3 || i == 15 || i == 21 || i == 33) {
							cardinalLabel = "30";
						} else {
							cardinalLabel = "60";
						}
					} else if (SmartCompass.azimuthType == 4) {
						int d = (i > 18) ? i - 18 : i + 18;
						cardinalLabel = String.valueOf(d * 10);
					} else {
						cardinalLabel = String.valueOf(i * 10);
					}
					paint.setTextSize(pixelsPerMm * 2.3f * textScale);
					textHeight = paint.measureText("M");
					paint.setColor(secondaryColor);
					canvas.drawText(cardinalLabel, centerX
							- paint.measureText(cardinalLabel) / 2, centerY
							- ringRadius + textHeight + tickLength + 4, paint);
				}
				if (i % 3 == 0) {
					paint.setColor(blackColor);
					canvas.drawLine(centerX, centerY - ringRadius + 1, centerX,
							centerY - ringRadius + tickLength + 1, paint);
				} else {
					paint.setColor(maskColor);
					canvas.drawLine(centerX, centerY - ringRadius + tickLength
							* 2 / 3, centerX, centerY - ringRadius + tickLength
							+ 1, paint);
				}
				canvas.rotate(10, centerX, centerY);
			}
			// Undoes the heading rotation; the circles below look the same at any angle, so they
			// are drawn unrotated.
			canvas.restore();
			// inner and outer ring of tickmarks
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(maskColor);
			canvas.drawCircle(centerX, centerY, ringRadius, paint);
			canvas.drawCircle(centerX, centerY, ringRadius - tickLength * 2 / 3, paint);
			paint.setStrokeWidth(1);
			canvas.drawCircle(centerX, centerY, ringRadius - tickLength, paint);
			paint.setStyle(Paint.Style.FILL);
		} else {
			canvas.restore();
			paint.setStrokeWidth(1);
		}
		// bearing text and cross
		if (SmartCompass.compassMode != 3) {
			canvas.save();
			if (portrait) {
				canvas.rotate(-roll, centerX, centerY);
			} else {
				canvas.rotate(-roll + 90, centerX, centerY);
			}
		}
		// Upright layout: the big bearing is filled and then stroked in black for an outline,
		// above the cross; mode 3 puts it near the bottom instead.
		if (!isCompact()) {
			displayText = formatBearing(azimuth);
			paint.setTextSize(pixelsPerMm * 6.5f * textScale);
			paint.setColor(primaryColor);
			if (SmartCompass.compassMode != 3) {
				canvas.drawText(displayText, centerX
						- paint.measureText(displayText) / 2, centerY
						- crossBitmap.getHeight(), paint);
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(blackColor);
				canvas.drawText(displayText, centerX
						- paint.measureText(displayText) / 2, centerY
						- crossBitmap.getHeight(), paint);
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(tertiaryColor);
				canvas.drawPath(northPath, paint);
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(maskColor);
				canvas.drawPath(northPath, paint);
				paint.setStyle(Paint.Style.FILL);
			} else {
				canvas.drawText(displayText,
						centerX - paint.measureText(displayText) / 2, portrait ?
						viewHeight - ringMargin - bottomBarHeight
								: (viewHeight) - ringMargin * 0.5f - textHeight
										* 3.8f - ringMargin * 2.5f, paint);
				paint.setStyle(Paint.Style.STROKE);
				paint.setColor(blackColor);
				canvas.drawText(displayText,
						centerX - paint.measureText(displayText) / 2, portrait ? 
						viewHeight - ringMargin - bottomBarHeight
									: (viewHeight) - ringMargin * 0.5f - textHeight
											* 3.8f - ringMargin * 2.5f, paint);
				paint.setStyle(Paint.Style.FILL);

			}
			// The cross is drawn with paint, not overlayPaint, so paint's current alpha applies to
			// it.
			canvas.drawBitmap(crossBitmap, centerX - crossBitmap.getWidth() / 2, centerY - crossBitmap.getHeight() / 2,
							paint);
		}
		// in planar mode the rotation is undone here
		if (isCompact() && SmartCompass.compassMode != 3) {
			canvas.restore();
		}
		// AltAccuracy
		paint.setTextSize(pixelsPerMm * 2.5f * textScale);
		textHeight = paint.measureText("M");
		paint.setColor(secondaryColor);
		if (SmartCompass.gpsEnabled) {
			// The last known location is fetched on every frame, and the coordinate text is
			// rebuilt from it each time.
			location = LocationHelper.getLastKnownLocation();
			if (location != null) {
				loadCoordinates();
				if (SmartCompass.compassMode != 3) {
					canvas.drawText(latitudeText, centerX - paint.measureText(latitudeText) / 2,centerY + crossBitmap.getHeight()
									+ textHeight * (0.1f + textScale), paint);
					canvas.drawText(longitudeText, centerX - paint.measureText(longitudeText) / 2, centerY + crossBitmap.getHeight()
									+ textHeight * (1.3f + textScale), paint);
				} else {
					paint.setColor(primaryColor);
					canvas.drawText(
							latitudeText,
							pixelsPerMm * 2 * textScale,
							viewHeight - ringMargin * 0.5f - textHeight * 2.2f - bottomBarHeight, paint);
					canvas.drawText(
							longitudeText,
							pixelsPerMm * 2 * textScale,
							viewHeight - ringMargin * 0.5f - textHeight * 1.1f - bottomBarHeight, paint);
					paint.setColor(secondaryColor);
				}
				// Altitude in metres is shown as metres, feet at 3.28 per metre, or yards as feet
				// / 3; e.g. 100 m reads 328 ft or 109 yd. Without altitude the no-satellite
				// message is shown with the horizontal accuracy in the same unit.
				if (location.hasAltitude()) {
					if (SmartCompass.distanceUnit == 0) {
						altitudeText = this.context.getString(R.string.altitude) + " "
								+ CommonUtils.oneDecimalFormat.format(location.getAltitude())
								+ " m";
					} else if (SmartCompass.distanceUnit == 1) {
						altitudeText = this.context.getString(R.string.altitude)
								+ " " + (int) (location.getAltitude() * 3.28)
								+ " ft";
					} else {
						altitudeText = this.context.getString(R.string.altitude)
								+ " "
								+ (int) (location.getAltitude() * 3.28 / 3)
								+ " yd";
					}
					displayText = altitudeText;
					accuracyText = "";
				} else {
					displayText = this.context
							.getString(R.string.nosatellite_msg);
					if (SmartCompass.distanceUnit == 0) {
						accuracyText = "±"
								+ CommonUtils.oneDecimalFormat.format(location.getAccuracy()) + " m";
					} else if (SmartCompass.distanceUnit == 1) {
						accuracyText = "±" + (int) (location.getAccuracy() * 3.28)
								+ " ft";
					} else {
						accuracyText = "±"
								+ (int) (location.getAccuracy() * 3.28 / 3)
								+ " yd";
					}
					altitudeText = displayText + " " + accuracyText;
				}
				// Below the cross in the dial modes; at the bottom left, side by side, in mode 3.
				if (SmartCompass.compassMode != 3) {
					canvas.drawText(displayText, centerX
							- paint.measureText(displayText) / 2,
							centerY + crossBitmap.getHeight() + textHeight * (2.6f + textScale),
							paint);
					canvas.drawText(accuracyText, centerX
							- paint.measureText(accuracyText) / 2,
							centerY + crossBitmap.getHeight() + textHeight * (3.8f + textScale),
							paint);
				} else {
					canvas.drawText(displayText,
							pixelsPerMm * 2.0f * textScale, viewHeight
									- ringMargin * 0.5f - bottomBarHeight,
							paint);
					canvas.drawText(accuracyText, pixelsPerMm * 2.0f * textScale
							+ paint.measureText(displayText + " "), viewHeight
							- ringMargin * 0.5f - bottomBarHeight, paint);
				}
			}
			// Declination comes from the current location, or failing that from the last saved
			// coordinates at altitude 0 when both are non-zero. A result of exactly 0 keeps the
			// check true, so it is computed again on the next frame.
			if (SmartCompass.trueNorth && declination == 0) {
				if (location != null) {
					GeomagneticField gmf = new GeomagneticField(
							(float) location.getLatitude(),
							(float) location.getLongitude(),
							(float) location.getAltitude(),
							System.currentTimeMillis());
					declination = gmf.getDeclination();
				} else if (SmartCompass.lastLatitude != 0
						&& SmartCompass.lastLongitude != 0) {
					GeomagneticField gmf = new GeomagneticField(
							(float) SmartCompass.lastLatitude,
							(float) SmartCompass.lastLongitude, 0,
							System.currentTimeMillis());
					declination = gmf.getDeclination();
				}
			}
		}
		// Computed every frame since the field bar and the text below both use it.
		magneticColor = fieldStrengthColor(magneticValue);
		// magnetic field strength text
		if ((!SmartCompass.gpsEnabled || location == null) && SmartCompass.accelEnabled && SmartCompass.compassMode != 3) {
			paint.setColor(magneticColor);
			displayText = this.context.getString(R.string.magnetic_field);
			canvas.drawText(displayText, centerX - paint.measureText(displayText) / 2, centerY + crossBitmap.getHeight()
							+ textHeight * (1.0f + textScale), paint);
			displayText = String.valueOf(magneticValue) + " μT";
			canvas.drawText(displayText, centerX - paint.measureText(displayText) / 2, centerY + crossBitmap.getHeight()
							+ textHeight * (2.5f + textScale), paint);
		}
		// in compass mode the rotation is undone here
		if (!isCompact() && SmartCompass.compassMode != 3) {
			canvas.restore();
		}
		// Draws measure heading indicator (for accelerometer mode)
		if (isCompact()) {
			if (portrait) {
				displayText = formatBearing(azimuth + roll);
			} else {
				displayText = formatBearing(azimuth + roll - 90);
			}
			paint.setTextSize(pixelsPerMm * 6.5f * textScale);
			paint.setColor(primaryColor);
			canvas.drawText(displayText, centerX
					- paint.measureText(displayText) / 2, topOffset + tickLength
					+ (pixelsPerMm * 6.5f * textScale), paint);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(blackColor);
			canvas.drawText(displayText, centerX
					- paint.measureText(displayText) / 2, topOffset + tickLength
					+ (pixelsPerMm * 6.5f * textScale), paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(tertiaryColor);
			canvas.drawPath(headingPath, paint);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(maskColor);
			canvas.drawPath(headingPath, paint);
			paint.setStyle(Paint.Style.FILL);
		}
		// The calibration line sits at the bottom right, moved left past the field bar in
		// accelerometer portrait, and in mode 3 raised one line when the true-north line is also
		// shown.
		if (SmartCompass.azimuthOffset != 0) {
			paint.setColor(secondaryColor);
			paint.setTextSize(pixelsPerMm * 2.5f * textScale);
			textHeight = paint.measureText("M");
			displayText = this.context.getString(R.string.calibrate_azimuth)
					+ " = " + SmartCompass.azimuthOffset + "˚";
			if (SmartCompass.compassMode != 3) {
				if (portrait) {
					canvas.drawText(
							displayText,
							viewWidth
									- paint.measureText(displayText)
									- pixelsPerMm * 1f
									* textScale
									- ((SmartCompass.accelEnabled) ? ringMargin * 2
											: 0),
							viewHeight - ringMargin * 0.5f - bottomBarHeight, paint);
				} else {
					canvas.drawText(
							displayText,
							viewWidth - paint.measureText(displayText)
									- pixelsPerMm * 1f,
							viewHeight - ringMargin * 0.5f - bottomBarHeight, paint);
				}
			} else {
				canvas.drawText(
						displayText,
						viewWidth - paint.measureText(displayText)
								- pixelsPerMm * 2.0f
								* textScale
								- ((portrait && SmartCompass.accelEnabled) ? ringMargin * 2
										: 0),
						viewHeight - ringMargin * 0.5f
								- ((SmartCompass.gpsEnabled && SmartCompass.trueNorth) ? textHeight * 1.2f
										: 0) - bottomBarHeight, paint);
			}
		}
		// Shows the declination once known, else the magnetic-north label; in landscape dial modes
		// it sits just under the border instead of at the bottom edge.
		if (SmartCompass.gpsEnabled && SmartCompass.trueNorth) {
			if (declination != 0) {
				displayText = this.context.getString(R.string.true_north)
						+ " : "
						+ CommonUtils.oneDecimalFormat.format(declination) + "˚";
			} else {
				displayText = this.context.getString(R.string.magnetic_north);
			}
			paint.setTextSize(pixelsPerMm * 2.6f * textScale);
			paint.setColor(secondaryColor);
			textHeight = paint.measureText("M");
			if (SmartCompass.compassMode != 3) {				
				if (portrait) {
					canvas.drawText(displayText,
							centerX - paint.measureText(displayText) / 2, viewHeight
									- ringMargin * 0.5f - bottomBarHeight, paint);
				} else {
					canvas.drawText(displayText,
							centerX - paint.measureText(displayText) / 2,
							centerY + borderBitmap.getHeight() / 2 + ringMargin, paint);
				}
			} else {
				canvas.drawText(
						displayText,
						viewWidth - paint.measureText(displayText)
								- pixelsPerMm * 2.0f
								* textScale
								- ((portrait && SmartCompass.accelEnabled) ? ringMargin * 2
										: 0),
						viewHeight - ringMargin * 0.5f - bottomBarHeight, paint);
			}
		}
		// Lensatic crosshair across the view in the upright camera layout, stopping short of the
		// field bar in accelerometer portrait, with roll and pitch at the bottom left; in mode 3
		// they are lifted above the GPS lines when GPS is on.
		if (!isCompact() && SmartCompass.lensatic
				&& SmartCompass.cameraEnabled) {
			paint.setColor(secondaryColor);
			paint.setStrokeWidth(2);
			canvas.drawLine(centerX, topOffset, centerX, (viewHeight), paint);
			canvas.drawLine(0, centerY, viewWidth
					- ((SmartCompass.accelEnabled && portrait) ? ringMargin * 2
							: 0), centerY, paint);
			paint.setTextSize(pixelsPerMm * 2.5f * textScale);
			paint.setColor(primaryColor);
			if (SmartCompass.compassMode != 3) {
				canvas.drawText(
				"Roll   = " + CommonUtils.oneDecimalFormat.format(roll) + "˚", pixelsPerMm * 2.0f * textScale,
						viewHeight - ringMargin * 0.5f - paint.measureText("M") * 1.2f - bottomBarHeight, paint);
				canvas.drawText(
				"Pitch = " + CommonUtils.oneDecimalFormat.format(pitch) + "˚", pixelsPerMm * 2.0f * textScale,
						viewHeight - ringMargin * 0.5f - bottomBarHeight, paint);
			} else {
				canvas.drawText(
						"Roll   = " + CommonUtils.oneDecimalFormat.format(roll) + "˚",
						pixelsPerMm * 2.0f * textScale,
						viewHeight
								- ringMargin
								* 0.5f
								- paint.measureText("M") * (SmartCompass.gpsEnabled ? 5f : 1.2f) - bottomBarHeight,
						paint);
				canvas.drawText(
						"Pitch = " + CommonUtils.oneDecimalFormat.format(pitch) + "˚",
						pixelsPerMm * 2.0f * textScale,
						viewHeight
								- ringMargin
								* 0.5f
								- paint.measureText("M")
								* (SmartCompass.gpsEnabled ? 3.8f : 0) - bottomBarHeight, paint);
			}
			paint.setStrokeWidth(1);
		}
		// Draw magnetic field bar
		if (SmartCompass.accelEnabled && portrait) {
			paint.setColor(maskColor);
			clipRect.set((int) (viewWidth - ringMargin * 2), topOffset, viewWidth, viewHeight);
			canvas.drawRect(clipRect, paint);
			paint.setColor(secondaryColor);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(sliderTrackPath, paint);
			paint.setStyle(Paint.Style.FILL);

			// The fill top sits above the track bottom by magneticValue / 200 of the usable
			// height, capped at 200; e.g. height 1280, margin 40, bottom bar 96, no top offset and
			// 50 μT give 1164 - 1104 × 50 / 200 = 888.
			fieldLevelY = (viewHeight) - ringMargin * 0.5f - bottomBarHeight
					- (viewHeight - ringMargin * 2  - bottomBarHeight - topOffset)
					* Math.min(magneticValue, 200) / 200;
			// The column is rebuilt each frame with the track's outline but starting at
			// fieldLevelY.
			magneticBarPath.reset();
			magneticBarPath.moveTo(viewWidth - ringMargin + arrowWidth / 2,
					fieldLevelY);
			magneticBarPath.lineTo(viewWidth - ringMargin + arrowWidth / 2,
					viewHeight - ringMargin / 2 - arrowWidth / 2 - bottomBarHeight);
			arcRect.set((int) (viewWidth - ringMargin - arrowWidth / 2), (int) (viewHeight - ringMargin / 2
					- arrowWidth - bottomBarHeight), (int) (viewWidth - ringMargin + arrowWidth / 2),
					(int) (viewHeight - ringMargin / 2) - bottomBarHeight);
			magneticBarPath.addArc(arcRect,0, 180);
			magneticBarPath.lineTo((int) (viewWidth - ringMargin - arrowWidth / 2),
					fieldLevelY);
			magneticBarPath.lineTo(viewWidth - ringMargin + arrowWidth / 2, fieldLevelY);			
			paint.setColor(magneticColor);
			canvas.drawPath(magneticBarPath, paint);
			paint.setTextSize(pixelsPerMm * 2.3f * textScale);
			paint.setColor(secondaryColor);
			// The 200μT label is hidden from 185 up so it doesn't overlap the value drawn just
			// above the fill top.
			if (magneticValue < 185) {
				canvas.drawText("200μT", viewWidth - ringMargin - 2
						* paint.measureText("200μT") / 3, ringMargin * 1.5f - pixelsPerMm + topOffset,
						paint);
			}
			paint.setColor(primaryColor);
			canvas.drawText(
					String.valueOf(magneticValue),
					viewWidth - ringMargin
							- paint.measureText(String.valueOf(magneticValue))
							/ 2, fieldLevelY - pixelsPerMm, paint);
			paint.setColor(secondaryColor);
			canvas.drawText(
					this.context.getString(R.string.magnetic_field),
					viewWidth
							- pixelsPerMm
							- paint.measureText(this.context
							.getString(R.string.magnetic_field)),
					centerY - pixelsPerMm * 0.5f, paint);
		}
		// draw menu icon
		if (!SmartCompass.barOpened) {
			// The icon is centred in a topBarHeight square at the top right, left of the field
			// strip in accelerometer portrait; onTouchEvent uses the same square as the tap area.
			canvas.drawBitmap(
					menuBitmap,
					viewWidth - ((portrait && SmartCompass.accelEnabled) ? ringMargin * 2 : 0) - menuBitmap.getWidth()
									- (topBarHeight - menuBitmap.getWidth()) / 2,
					(topBarHeight - menuBitmap.getWidth()) / 2, overlayPaint);
		}
		// draw compass mode button
		canvas.drawBitmap(circleModeBitmap, pixelsPerMm * 1f * textScale,
				topOffset + pixelsPerMm * 1f * textScale, overlayPaint);
		// draw zoom buttons
		if (zoomEnabled) {
			// Buttons show when the panel is open, or always in camera mode 1. The disabled images
			// mark the ends, 0 and maxZoomIndex.
			if (zoomPanelVisible
					|| (SmartCompass.cameraEnabled && SmartCompass.compassMode == 1)) {
				// Portrait puts the out and in buttons side by side ending two margins from the
				// right edge, centred on viewHeight / 12 below the top bar; otherwise they sit
				// either side of the centre line under the border. onTouchEvent tests the same
				// rectangles.
				if (portrait) {
					// zoom out
					if (zoomIndex == 0) {
						canvas.drawBitmap(
								zoomOutDisabledBitmap,
								viewWidth
										- ringMargin
										* 2
										- zoomInBitmap.getWidth()
										- zoomOutDisabledBitmap.getWidth() + 1,
								viewHeight / 12 - zoomOutDisabledBitmap.getHeight() / 2
										+ topBarHeight,
										overlayPaint);
					} else {
						canvas.drawBitmap(
								zoomOutBitmap,
								viewWidth - ringMargin * 2
										- zoomInBitmap.getWidth()
										- zoomOutBitmap.getWidth() + 1,
								viewHeight / 12 - zoomOutBitmap.getHeight() / 2 + topBarHeight,
										overlayPaint);
					}
					// zoom in
					if (zoomIndex == CommonUtils.maxZoomIndex) {
						canvas.drawBitmap(zoomInDisabledBitmap, viewWidth
                                        - ringMargin * 2
                                        - zoomInBitmap.getWidth(), viewHeight
                                        / 12
                                        - zoomInDisabledBitmap.getHeight() / 2
                                        + topBarHeight, overlayPaint);
					} else {
						canvas.drawBitmap(zoomInBitmap, viewWidth
                                        - ringMargin * 2
                                        - zoomInBitmap.getWidth(), viewHeight
                                        / 12 - zoomInBitmap.getHeight() / 2
                                        + topBarHeight, overlayPaint);
					}
				} else {
					// zoom out
					if (zoomIndex == 0) {
						canvas.drawBitmap(
								zoomOutDisabledBitmap,
								viewWidth / 2 - zoomOutDisabledBitmap.getWidth()
										+ 1,
								centerY + borderBitmap.getHeight() / 2 + ringMargin * 1.5f,
								overlayPaint);
					} else {
						canvas.drawBitmap(
								zoomOutBitmap,
								viewWidth / 2 - zoomOutDisabledBitmap.getWidth()
										+ 1,
								centerY + borderBitmap.getHeight() / 2 + ringMargin * 1.5f,
								overlayPaint);
					}
					// zoom in
					if (zoomIndex == CommonUtils.maxZoomIndex) {
						canvas.drawBitmap(zoomInDisabledBitmap, viewWidth / 2,
								centerY + borderBitmap.getHeight() / 2
										+ ringMargin * 1.5f, overlayPaint);
					} else {
						canvas.drawBitmap(zoomInBitmap, viewWidth / 2, centerY
								+ borderBitmap.getHeight() / 2
								+ ringMargin * 1.5f, overlayPaint);
					}
				}
			}
		}
	}

	/**
	 * Returns true for the volume keys it handles, so the event is consumed; every other key goes
	 * to the View default.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean eventProcessed;
		// without camera zoom the volume keys fall through to the default handling
		switch (keyCode) {
		// Volume up first opens a hidden panel when at level 0, then steps up. If its camera test
		// fails, control drops into the volume-down case, whose identical test also fails, and
		// ends in the default branch.
		case KeyEvent.KEYCODE_VOLUME_UP:
			if (SmartCompass.cameraEnabled && zoomEnabled) {
				if (zoomIndex == 0 && !zoomPanelVisible) {
					zoomPanelVisible = true;
				}
				setZoom(zoomIndex + 1);
				eventProcessed = true;
				break;
			}
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			if (SmartCompass.cameraEnabled && zoomEnabled) {
				// At level 0 volume down toggles the panel instead of stepping.
				if (zoomIndex > 0) {
					setZoom(zoomIndex - 1);
				} else {
					zoomPanelVisible = !zoomPanelVisible;
				}
				eventProcessed = true;
				break;
			}
		default:
			eventProcessed = super.onKeyDown(keyCode, event);
			break;
		}
		return eventProcessed;
	}

	/**
	 * Acts only on ACTION_DOWN and returns true for every event, so the view consumes the whole
	 * gesture. A tap is tested against the menu square, then the mode button, and against the zoom
	 * buttons only when the mode button misses.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int eventaction = event.getAction();
		int x = (int) event.getX();
		int y = (int) event.getY();
		if (eventaction == MotionEvent.ACTION_DOWN) {
			// menu button
			if (!SmartCompass.barOpened) {
				if (portrait && SmartCompass.accelEnabled) {
					// Hit area: a topBarHeight-wide column at the top right, shifted left of the
					// field strip in accelerometer portrait, as the icon is drawn. Showing the
					// action bar changes topOffset and centerY, so the layout is invalidated.
					if ((x >= viewWidth - ringMargin * 2 - topBarHeight) && (x <= viewWidth - ringMargin * 2) && y <= topBarHeight) {
						SmartCompass.barOpened = true;
						((SherlockActivity) context).getSupportActionBar().show();
						invalidateLayout();
					}
				} else if (x >= viewWidth - topBarHeight && y <= topBarHeight) {
					SmartCompass.barOpened = true;
					((SherlockActivity) context).getSupportActionBar().show();
					invalidateLayout();
				}
			}
			// compass mode button
			if ( x < circleModeBitmap.getWidth() + pixelsPerMm * 2.0f * textScale &&
						y < circleModeBitmap.getHeight() + topOffset + pixelsPerMm * 2.0f * textScale) {
				// Above GINGERBREAD_MR1 the activity theme is switched to the light variant only
				// while the dialog is built and then set back; the choice goes to
				// CompassModeClickListener with this view.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
					((SherlockActivity) context).setTheme(R.style.Theme_Sherlock_Light_DarkActionBar);
				}
				new AlertDialog.Builder(context).setItems(R.array.entries_compassmode, new CompassModeClickListener(this)).show();
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
					((SherlockActivity) context).setTheme(R.style.Theme_Sherlock);
				}
				SoundPlayer.playSound(0);
			} 
			// zoom buttons
			else {
				if (zoomEnabled) {
					if (zoomPanelVisible
							|| (SmartCompass.cameraEnabled && SmartCompass.compassMode == 1)) {
						// Portrait: a row centred on viewHeight / 12 below the top bar; the in
						// button is the rightmost image and the out button the one to its left, as
						// drawn in onDraw.
						if (portrait) { // Zoom in/out on touch
							if (y > viewHeight / 12 - zoomInBitmap.getHeight() / 2
									+ topBarHeight
									&& y < viewHeight / 12 + zoomInBitmap.getHeight() / 2
											+ topBarHeight) {
								if (x > viewWidth - ringMargin * 2
										- zoomInBitmap.getWidth()
										&& x < viewWidth - ringMargin * 2
												- zoomInBitmap.getWidth()
												+ zoomInBitmap.getWidth()) {
									setZoom(zoomIndex + 1);
								} else if (x > viewWidth - ringMargin * 2 - 
										zoomInBitmap.getWidth() - zoomOutBitmap.getWidth()
										&& x < viewWidth - ringMargin * 2
												- zoomInBitmap.getWidth()) {
									setZoom(zoomIndex - 1);
								}
							}
						} else { // Zoom in/out on touch
							// Otherwise the row lies under the border, with zoom in to the right
							// of the centre line and zoom out to its left.
							if (y > centerY + borderBitmap.getHeight() / 2 + ringMargin * 1.5f
											&& y < centerY
													+ borderBitmap.getHeight()
													/ 2
													+ zoomOutBitmap
															.getHeight()
													+ ringMargin * 1.5f) {
								if (x > viewWidth / 2
										&& x < viewWidth / 2
												+ zoomInBitmap.getWidth())
									setZoom(zoomIndex + 1);
								else if (x > viewWidth / 2
										- zoomOutBitmap.getWidth()
										&& x < viewWidth / 2)
									setZoom(zoomIndex - 1);
							}
						}
					}
				}
			}
		}
		return true;
	}
}
