package app.location;

/** Distances between points given in degrees, on a sphere of the earth's mean radius. */
public final class GeoUtil {
	private static final double EARTH_RADIUS_METERS = 6371008.8D;

	private GeoUtil() {}

	/** The great-circle distance in meters between (lon1, lat1) and (lon2, lat2). */
	public static double distance(double lon1, double lat1, double lon2, double lat2) {
		double phi1 = Math.toRadians(lat1);
		double phi2 = Math.toRadians(lat2);
		double dPhi = phi2 - phi1;
		double dLambda = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dPhi / 2) * Math.sin(dPhi / 2)
				+ Math.cos(phi1) * Math.cos(phi2) * Math.sin(dLambda / 2) * Math.sin(dLambda / 2);
		return 2 * EARTH_RADIUS_METERS * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
