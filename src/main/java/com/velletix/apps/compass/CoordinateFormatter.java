/*
 * Converts coordinates between decimal degrees and display forms: decimal, degrees-minutes,
 * degrees-minutes-seconds, MGRS and UTM, and also from degree parts or MGRS parts back to decimal.
 * Results go into a GalleryItem built with two empty strings, with its string fields filled per
 * format. Overloads without a Context split the numbers into separate fields, with a leading minus
 * for south or west. Overloads with a Context put one labelled string into latitudeDegrees and
 * longitudeDegrees, taking the hemisphere labels from string resources.
 */
package com.velletix.apps.compass;

import android.content.Context;

import geo.coords.mgrs.CoordinateException;
import geo.coords.mgrs.LatLonPoint;
import geo.coords.mgrs.MgrsPoint;
import geo.coords.mgrs.UtmPoint;

import java.text.DecimalFormat;

public class CoordinateFormatter {
    
    /**
     * Minutes are clamped to 0..89.9999 and added away from zero: (10, 30) gives 10.5, (-10, 30)
     * gives -10.5. Degrees of 0 count as positive, so (0, 30) gives 0.5.
     */
    public static double degreesMinutesToDecimal(int degrees, double minutes) {
        if(minutes>=90.0000) minutes=89.9999;
        else if(minutes<0) minutes=00.0000;
        if(degrees>=0) return (degrees+(minutes/60));
        else return (degrees-(minutes/60));
    }
    
    /**
     * Clamps minutes to 0..89 and seconds to 0..89.9999, then applies both away from zero: (10,
     * 30, 36) gives 10 + 0.5 + 0.01 = 10.51. Dividing by 60.0 keeps the minutes part fractional;
     * int minutes / 60 would give 0 for 30.
     */
    public static double degreesMinutesSecondsToDecimal(int degrees, int minutes, double seconds) {
        if(minutes>=90) minutes=89;
        else if(minutes<0) minutes=00;
        if(seconds>=90.0000) seconds=89.9999;
        else if(seconds<0) seconds=00.0000;
        if(degrees>=0) return (degrees+(minutes/60.0)+(seconds/3600));
        else return (degrees-(minutes/60.0)-(seconds/3600));
    }

    /**
     * Keeps the sign and six decimals, so (37.5, -122.25) gives "37.500000" and "-122.250000".
     * DecimalFormat uses the default locale's decimal separator.
     */
    public static GalleryItem formatDecimalDegrees(double lat, double lon) {
        DecimalFormat df = new DecimalFormat("0.000000");
        GalleryItem result = new GalleryItem("", "");
        result.latitudeDegrees = df.format(lat);
        result.longitudeDegrees = df.format(lon);
        return result;
    }

    /**
     * Only latitude and longitude are set. A CoordinateException from decode or toLatLon leaves
     * both at 0, which a caller cannot tell apart from a real point at 0, 0; the trace is only
     * printed.
     */
    public static GalleryItem fromMgrs(int zone, char band, char col, char row, int e, int n) {
        GalleryItem result = new GalleryItem("", "");
        LatLonPoint point = new LatLonPoint(0.0, 0.0);
        MgrsPoint ma = new MgrsPoint(zone, band, col, row, e, n, 10, false);
        try {
            ma.decode();
            point = ma.toLatLon();
            result.latitude = point.getLatitude();
            result.longitude = point.getLongitude();
        } catch (CoordinateException ex) {
            result.longitude = 0;
            result.latitude = 0;
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Each coordinate becomes one labelled string: latitude -12.5 gives the south label, a space
     * and "12.500000".
     */
    public static GalleryItem formatDecimal(Context ctx, double lat, double lon) {
        GalleryItem result = new GalleryItem("", "");
        result.latitudeDegrees = formatDecimalWithHemisphere(lat, ctx.getString(R.string.latitude_north), ctx.getString(R.string.latitude_south));
        result.longitudeDegrees = formatDecimalWithHemisphere(lon, ctx.getString(R.string.longitude_east), ctx.getString(R.string.longitude_west));
        return result;
    }

    private static String formatDecimalWithHemisphere(double val, String north, String south) {
        DecimalFormat df = new DecimalFormat("0.000000");
        // Only strictly positive values get the north or east label, so 0 is shown with the south
        // or west label. Negative values are flipped, so no minus sign is printed.
        if (val > 0) {
            return north + " " + df.format(val);
        } else {
            return south + " " + df.format(-val);
        }
    }

    /**
     * Minutes use the pattern 00.0000, so 5.5 minutes prints as "05.5000".
     */
    public static GalleryItem formatDegreesMinutes(double lat, double lon) {
        DecimalFormat df = new DecimalFormat("00.0000");
        GalleryItem result = new GalleryItem("", "");
        
        // The int cast truncates toward zero, so degrees keep the sign and minutes are made
        // positive: -33.5 gives "-33" and "30.0000". Between -1 and 0 the degrees read "-0".
        int deg = (int) lat;
        double min = Math.abs((lat - deg) * 60);
        result.latitudeDegrees = (lat < 0 ? "-" : "") + Math.abs(deg);
        result.latitudeMinutes = df.format(min);
        
        deg = (int) lon;
        min = Math.abs((lon - deg) * 60);
        result.longitudeDegrees = (lon < 0 ? "-" : "") + Math.abs(deg);
        result.longitudeMinutes = df.format(min);
        
        return result;
    }
    
    public static GalleryItem formatDegreesMinutes(Context ctx, double lat, double lon) {
        GalleryItem result = new GalleryItem("", "");
        result.latitudeDegrees = formatDegreesMinutesWithHemisphere(lat, ctx.getString(R.string.latitude_north), ctx.getString(R.string.latitude_south));
        result.longitudeDegrees = formatDegreesMinutesWithHemisphere(lon, ctx.getString(R.string.longitude_east), ctx.getString(R.string.longitude_west));
        return result;
    }
    
    /**
     * Degrees are truncated toward zero and negated for south or west: 37.25 gives the north
     * label, " 37", the symbol and " 15.0000'". Between -1 and 0, -deg is 0, so only the label
     * carries the hemisphere.
     */
    private static String formatDegreesMinutesWithHemisphere(double val, String north, String south) {
        DecimalFormat df = new DecimalFormat("00.0000");
        double min;
        int deg;
        deg = (int) val;
        min = Math.abs((val - deg) * 60);
        if (val > 0) {
            return north + " " + deg + "\u02da " + df.format(min) + "'";
        } else {
            return south + " " + (-deg) + "\u02da " + df.format(min) + "'";
        }
    }

    public static GalleryItem formatDms(double lat, double lon) {
        DecimalFormat df = new DecimalFormat("00.00");
        GalleryItem result = new GalleryItem("", "");
        int deg;
        int min;
        double sec;
        
        // Minutes are truncated, and seconds come from the fraction times 3600 modulo 60: 10.51
        // gives 30 minutes and 1836 % 60 = 36, shown as "36.00". Java's % keeps the dividend's
        // sign, hence the abs for negative coordinates.
        deg = (int) lat;
        min = (int) Math.abs((lat - deg) * 60);
        sec = Math.abs(((lat - deg) * 3600) % 60);
        result.latitudeDegrees = (lat < 0 ? "-" : "") + Math.abs(deg);
        result.latitudeMinutes = Integer.toString(min);
        result.latitudeSeconds = df.format(sec);
        
        deg = (int) lon;
        min = (int) Math.abs((lon - deg) * 60);
        sec = Math.abs(((lon - deg) * 3600) % 60);
        result.longitudeDegrees = (lon < 0 ? "-" : "") + Math.abs(deg);
        result.longitudeMinutes = Integer.toString(min);
        result.longitudeSeconds = df.format(sec);
        
        return result;
    }

    public static GalleryItem formatDms(Context ctx, double lat, double lon) {
        GalleryItem result = new GalleryItem("", "");
        result.latitudeDegrees = formatDmsWithHemisphere(lat, ctx.getString(R.string.latitude_north), ctx.getString(R.string.latitude_south));
        result.longitudeDegrees = formatDmsWithHemisphere(lon, ctx.getString(R.string.longitude_east), ctx.getString(R.string.longitude_west));
        return result;
    }

    /**
     * Same split as formatDms, with minutes padded to two digits by nf (5 becomes "05") and
     * seconds to 00.00, each followed by its mark.
     */
    private static String formatDmsWithHemisphere(double val, String north, String south) {
        DecimalFormat df = new DecimalFormat("00.00");
        DecimalFormat nf = new DecimalFormat("00");
        double sec;
        int deg;
        int min;
        deg = (int) val;
        min = (int) Math.abs((val - deg) * 60);
        sec = Math.abs(((val - deg) * 3600) % 60);
        if (val > 0) {
            return north + " " + deg + "\u02da " + nf.format(min) + "' " + df.format(sec) + '"';
        } else {
            return south + " " + (-deg) + "\u02da " + nf.format(min) + "' " + df.format(sec) + '"';
        }
    }
    
    /**
     * Spreads the six MGRS parts over the six fields regardless of their names. Zone number, zone
     * letter and column letter go in the latitude fields; row letter, easting and northing go in
     * the longitude fields. Easting and northing are padded to five digits, so 123 becomes
     * "00123".
     */
    public static GalleryItem formatMgrs(double lat, double lon) {
        DecimalFormat df = new DecimalFormat("00000");
        GalleryItem result = new GalleryItem("", "");
        LatLonPoint point = new LatLonPoint(lat, lon);
        UtmPoint utmPoint = point.toUtm();
        MgrsPoint mgrs = new MgrsPoint(utmPoint, false);
        result.latitudeDegrees = Integer.toString(mgrs.getZoneNumber());
        result.latitudeMinutes = mgrs.getZoneLetter() + "";
        result.latitudeSeconds = mgrs.getColumnLetter() + "";
        result.longitudeDegrees = mgrs.getRowLetter() + "";
        result.longitudeMinutes = df.format(mgrs.getEasting());
        result.longitudeSeconds = df.format(mgrs.getNorthing());
        return result;
    }
    
    /**
     * Puts the MGRS label in latitudeDegrees and the whole grid reference from mgrs.format(10) in
     * longitudeDegrees.
     */
    public static GalleryItem formatMgrs(Context ctx, double lat, double lon) {
        GalleryItem result = new GalleryItem("", "");
        LatLonPoint point = new LatLonPoint(lat, lon);
        UtmPoint utmPoint = point.toUtm();
        MgrsPoint mgrs = new MgrsPoint(utmPoint, false);
        result.latitudeDegrees = ctx.getString(R.string.mgrs);
        result.longitudeDegrees = mgrs.format(10);
        return result;
    }
    
    /**
     * Zone number and letter are joined without a space. Easting and northing are rounded to whole
     * numbers and grouped, so 500000.4 becomes "500,000" followed by E and two spaces.
     */
    public static GalleryItem formatUtm(Context ctx, double lat, double lon) {
        GalleryItem result = new GalleryItem("", "");
        LatLonPoint point = new LatLonPoint(lat, lon);
        UtmPoint utmPoint = point.toUtm();
        DecimalFormat df = new DecimalFormat("#,###");
        result.latitudeDegrees = utmPoint.getZoneNumber() + "" + utmPoint.getZoneLetter();
        result.longitudeDegrees = df.format(utmPoint.getEasting()) + "E  " + df.format(utmPoint.getNorthing()) + "N";
        return result;
    }
}
