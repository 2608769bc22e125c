/*
 * A location point with provider "gps", plus a sample time and a type byte.
 */
package app.location;

public final class GpsPoint extends LocationPoint {
	public long sampleTime;
	public byte type;

	public GpsPoint() {
		super("gps");
	}
}
