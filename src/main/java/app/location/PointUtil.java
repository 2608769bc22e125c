/*
 * Copies position, accuracy and motion from src to dst, setting sampleTime and gpsTime to
 * timeMicros and systemTime to millis; dst keeps its own provider, type and mock.
 */
package app.location;

public final class PointUtil {
    public static void copy(GpsPoint dst, GpsPoint src, long timeMicros, long millis) {
        dst.sampleTime = timeMicros;
        dst.gpsTime = timeMicros;
        dst.systemTime = millis;
        dst.longitude = src.longitude;
        dst.latitude = src.latitude;
        dst.altitude = src.altitude;
        dst.accuracy = src.accuracy;
        dst.speed = src.speed;
        dst.bearing = src.bearing;
    }
}
