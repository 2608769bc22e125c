/*
 * A mutable location fix holding position, motion, accuracy and times; everything except the
 * provider is zero by default.
 */
package app.location;

public class LocationPoint {
	public String provider;
	public long gpsTime = 0L;
	public long systemTime = 0L;
	public double latitude = 0D;
	public double longitude = 0D;
	public double altitude = 0D;
	public float speed = 0f;
	public float bearing = 0f;
	public float accuracy = 0f;
	public boolean mock = false;

	public LocationPoint(String provider) {
		this.provider = provider;
	}

	public final double distanceTo(LocationPoint location) {
		// Passes longitude before latitude to GeoUtil.distance; a null target gives 0.
		return location != null ? GeoUtil.distance(longitude, latitude, location.longitude, location.latitude) : 0D;
	}
}
