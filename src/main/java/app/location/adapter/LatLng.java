/*
 * An immutable pair set once in the constructor; CoordinateTransform returns one whether or not it
 * shifted the point.
 */
package app.location.adapter;

/**
 * A latitude and longitude pair, in degrees.
 */
public class LatLng {

    private final double latitude;
    private final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
