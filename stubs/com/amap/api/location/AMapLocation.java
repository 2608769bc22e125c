// Stand-in for the AMap location SDK's fix (the SDK's location engine is not rebuilt here): a system
// Location plus the address parts the SDK fills in; their getters keep the SDK's shrunk names.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private String poiName;
    private String province;
    private String street;
    private String streetNum;
    private String description;
    private String address;
    private String buildingId;
    private String city;
    private String cityCode;
    private String country;
    private String district;
    private String floor;
    private int errorCode;
    private String errorInfo = "success";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    /** Name of the place (POI). */
    public String b0() { return poiName; }

    /** Province. */
    public String c0() { return province; }

    /** Street. */
    public String h0() { return street; }

    /** Street number. */
    public String i0() { return streetNum; }

    /** Description of the fix. */
    public String z() { return description; }
    public void setDescription(String description) { this.description = description; }

    /** Address. */
    public String B() { return address; }
    public void setAddress(String address) { this.address = address; }

    /** Indoor building id. */
    public String E() { return buildingId; }

    /** City. */
    public String F() { return city; }

    /** City code. */
    public String H() { return cityCode; }

    /** Country. */
    public String J() { return country; }
    public void setCountry(String country) { this.country = country; }

    /** District. */
    public String O() { return district; }

    /** Indoor floor. */
    public String V() { return floor; }
    public void setFloor(String floor) { this.floor = floor; }

    /** Error code of the fix: 0 is a success, any other value a failure. */
    public int P() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }

    /** Error message that goes with the error code. */
    public String U() { return errorInfo; }
    public void setErrorInfo(String errorInfo) { this.errorInfo = errorInfo; }
}
