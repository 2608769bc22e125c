/*
 * Plain holder for an address split into region levels, a place name and its coordinates.
 */
package app.melrodor;

public class GeoInfo {
    public String country;
    public String district;
    public String province;
    public String city;
    public String address;
    public String poiName;
    public double longitude;
    public double latitude;
}
