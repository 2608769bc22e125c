package app.location.adapter;

/**
 * A point of interest near a fix.
 */
public class PoiItem {

    public String name;

    public String address;

    public double latitude;

    public double longitude;
}
