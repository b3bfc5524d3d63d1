/*
 * Stand-in for the coordinate library's UTM point (geo.coords.mgrs): a mil.nga:mgrs UTM position
 * with its latitude band letter.
 */
package geo.coords.mgrs;

import mil.nga.mgrs.utm.UTM;

public class UtmPoint {
    final UTM utm;
    private final char band;

    UtmPoint(UTM utm, char band) {
        this.utm = utm;
        this.band = band;
    }

    public int getZoneNumber() {
        return utm.getZone();
    }

    public char getZoneLetter() {
        return band;
    }

    public double getEasting() {
        return utm.getEasting();
    }

    public double getNorthing() {
        return utm.getNorthing();
    }
}
