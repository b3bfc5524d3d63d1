/*
 * Stand-in for the coordinate library's latitude/longitude point (geo.coords.mgrs). The UTM
 * conversion is handed on to mil.nga:mgrs.
 */
package geo.coords.mgrs;

import mil.nga.grid.features.Point;
import mil.nga.mgrs.MGRS;
import mil.nga.mgrs.utm.UTM;

public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public UtmPoint toUtm() {
        Point point = Point.point(longitude, latitude);
        return new UtmPoint(UTM.from(point), MGRS.from(point).getBand());
    }
}
