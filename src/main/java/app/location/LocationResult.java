/*
 * Carries a location result: address, time and country, plus the AMapLocation it came from.
 */
package app.location;

import com.amap.api.location.AMapLocation;
import com.welbelio.as_2;
import com.welbelio.at_2;

/**
 * 定位结果
 */
@as_2(a = "c")
public class LocationResult {
	@at_2(a = "a2", b = 6)
	public String address;
	@at_2(a = "a3", b = 5)
	public long time;
	@at_2(a = "a4", b = 6)
	public String country;
	/**
	 * Unlike the other three fields, this one carries no at_2 annotation.
	 */
	public AMapLocation location;

	public final AMapLocation getLocation() {
		return location;
	}

	/**
	 * The setters and getters store and return the fields as given, with no checks.
	 */
	public final void setTime(long time) {
		this.time = time;
	}

	public final void setLocation(AMapLocation location) {
		this.location = location;
	}

	public final void setCountry(String country) {
		this.country = country;
	}

	public final String getCountry() {
		return country;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final String getAddress() {
		return address;
	}

	public final long getTime() {
		return time;
	}
}
