/*
 * Stand-in for the coordinate library's error (geo.coords.mgrs): raised for a malformed MGRS
 * reference.
 */
package geo.coords.mgrs;

public class CoordinateException extends Exception {
    public CoordinateException(String message, Throwable cause) {
        super(message, cause);
    }
}
