/*
 * Stand-in for the coordinate library's MGRS point (geo.coords.mgrs). Easting and northing lie
 * within the 100 km square; the math is handed on to mil.nga:mgrs, which uses the standard
 * lettering only.
 */
package geo.coords.mgrs;

import mil.nga.mgrs.MGRS;

public class MgrsPoint {
    private String reference;
    private MGRS mgrs;

    public MgrsPoint(UtmPoint utmPoint, boolean alternateLettering) {
        mgrs = utmPoint.utm.toMGRS();
    }

    /**
     * A reference from its parts; digits is the count of easting and northing digits together.
     * decode must run before the point is read.
     */
    public MgrsPoint(int zone, char band, char column, char row, int easting, int northing,
            int digits, boolean alternateLettering) {
        String format = "%0" + digits / 2 + "d";
        reference = zone + "" + band + column + row
                + String.format(format, easting) + String.format(format, northing);
    }

    public void decode() throws CoordinateException {
        try {
            mgrs = MGRS.parse(reference);
            mgrs.toPoint();
        } catch (Exception e) {
            throw new CoordinateException("Malformed MGRS reference " + reference, e);
        }
    }

    public LatLonPoint toLatLon() {
        mil.nga.grid.features.Point point = mgrs.toPoint();
        return new LatLonPoint(point.getLatitude(), point.getLongitude());
    }

    public int getZoneNumber() {
        return mgrs.getZone();
    }

    public char getZoneLetter() {
        return mgrs.getBand();
    }

    public char getColumnLetter() {
        return mgrs.getColumn();
    }

    public char getRowLetter() {
        return mgrs.getRow();
    }

    public long getEasting() {
        return mgrs.getEasting();
    }

    public long getNorthing() {
        return mgrs.getNorthing();
    }

    /** The reference with digits figures of easting and northing together, e.g. 10. */
    public String format(int digits) {
        return mgrs.coordinate(digits / 2);
    }
}
