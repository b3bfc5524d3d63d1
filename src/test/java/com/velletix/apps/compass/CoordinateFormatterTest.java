/*
 * Plain unit tests of the static CoordinateFormatter conversions at two known points: one north
 * and west of the equator, one south of it. The formatters return a GalleryItem whose latitude and
 * longitude string fields carry the printed parts, whatever kind of coordinate they hold. The
 * reverse MGRS conversion and the degree, minute and second parsers are checked for their clamping
 * and sign rules.
 */
package com.velletix.apps.compass;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class CoordinateFormatterTest {

    @Test
    public void mgrsPartsOfKnownPoints() {
        // For MGRS the six string fields hold, in order, the zone, band, two square letters,
        // easting and northing.
        GalleryItem north = CoordinateFormatter.formatMgrs(38.8977, -77.0365);
        assertEquals("18 S U J 23394 07395", north.latitudeDegrees + " " + north.latitudeMinutes + " "
                + north.latitudeSeconds + " " + north.longitudeDegrees + " " + north.longitudeMinutes + " "
                + north.longitudeSeconds);
        GalleryItem south = CoordinateFormatter.formatMgrs(-34.6, -58.38);
        assertEquals("21 H U B 73458 70448", south.latitudeDegrees + " " + south.latitudeMinutes + " "
                + south.latitudeSeconds + " " + south.longitudeDegrees + " " + south.longitudeMinutes + " "
                + south.longitudeSeconds);
    }

    @Test
    public void utmZoneBandEastingAndNorthing() {
        // Default locale US, so the grouping separator is a comma, as in "373,459E".
        Locale.setDefault(Locale.US);
        GalleryItem utm = CoordinateFormatter.formatUtm(null, -34.6, -58.38);
        assertEquals("21H", utm.latitudeDegrees);
        // Easting and northing are joined by two spaces.
        assertEquals("373,459E  6,170,449N", utm.longitudeDegrees);
    }

    @Test
    public void mgrsReadsBackToThePointAndMalformedGivesZero() {
        // The northing 07395 is passed as the int 7395; reading back lands within 2e-5 degrees of
        // the point.
        GalleryItem point = CoordinateFormatter.fromMgrs(18, 'S', 'U', 'J', 23394, 7395);
        assertEquals(38.8977, point.latitude, 2e-5);
        assertEquals(-77.0365, point.longitude, 2e-5);
        GalleryItem south = CoordinateFormatter.fromMgrs(21, 'H', 'U', 'B', 73458, 70448);
        assertEquals(-34.6, south.latitude, 2e-5);
        assertEquals(-58.38, south.longitude, 2e-5);

        // The band letter 'I' makes the input malformed, and the result is 0, 0.
        GalleryItem malformed = CoordinateFormatter.fromMgrs(18, 'I', 'U', 'J', 23394, 7395);
        assertEquals(0, malformed.latitude, 0);
        assertEquals(0, malformed.longitude, 0);
    }

    @Test
    public void degreesAndMinutesToDecimalClampAndKeepTheSign() {
        // 30 minutes is 0.5 degrees; with a negative degree part the fraction is subtracted, and 0
        // degrees stays positive.
        assertEquals(10.5, CoordinateFormatter.degreesMinutesToDecimal(10, 30), 1e-9);
        assertEquals(-10.5, CoordinateFormatter.degreesMinutesToDecimal(-10, 30), 1e-9);
        assertEquals(0.5, CoordinateFormatter.degreesMinutesToDecimal(0, 30), 1e-9);
        // Minutes above range clamp to 89.9999 and negative minutes to 0.
        assertEquals(10 + 89.9999 / 60, CoordinateFormatter.degreesMinutesToDecimal(10, 95), 1e-9);
        assertEquals(10, CoordinateFormatter.degreesMinutesToDecimal(10, -5), 1e-9);

        // 30'36" is 30/60 + 36/3600 = 0.5 + 0.01, so 10.51.
        assertEquals(10.51, CoordinateFormatter.degreesMinutesSecondsToDecimal(10, 30, 36), 1e-9);
        assertEquals(-10.51, CoordinateFormatter.degreesMinutesSecondsToDecimal(-10, 30, 36), 1e-9);
        assertEquals(0.51, CoordinateFormatter.degreesMinutesSecondsToDecimal(0, 30, 36), 1e-9);
        // Here out-of-range minutes clamp to 89 whole minutes and seconds to 89.9999.
        assertEquals(10 + 89 / 60.0 + 89.9999 / 3600,
                CoordinateFormatter.degreesMinutesSecondsToDecimal(10, 95, 95), 1e-9);
        assertEquals(10, CoordinateFormatter.degreesMinutesSecondsToDecimal(10, -5, -5), 1e-9);
    }

    @Test
    public void degreesBetweenMinusOneAndZeroKeepTheSign() {
        // -0.5 prints its degree part as "-0" so the sign is kept when the whole degrees are zero;
        // 0.5 degrees is 30 minutes.
        GalleryItem minutes = CoordinateFormatter.formatDegreesMinutes(-0.5, 0.25);
        assertEquals("-0 30.0000 0 15.0000", minutes.latitudeDegrees + " " + minutes.latitudeMinutes
                + " " + minutes.longitudeDegrees + " " + minutes.longitudeMinutes);
        GalleryItem seconds = CoordinateFormatter.formatDms(0.25, -0.51);
        assertEquals("0 15 00.00 -0 30 36.00", seconds.latitudeDegrees + " " + seconds.latitudeMinutes + " "
                + seconds.latitudeSeconds + " " + seconds.longitudeDegrees + " " + seconds.longitudeMinutes
                + " " + seconds.longitudeSeconds);
    }
}
