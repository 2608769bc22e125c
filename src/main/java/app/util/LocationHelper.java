/*
 * Provides a process-wide helper that finds the device position. requestLocation gets the
 * LocationManager lazily and picks an enabled provider, preferring network over GPS. It then
 * stores the last known fix in a shared Coordinates, or registers locationListener. The listener
 * stores the first update it receives and unregisters itself. getLocation retries provider
 * selection while none is chosen and returns whatever Coordinates is cached, which is null until a
 * fix arrives. CityInfo turns a Coordinates into address fields through a Geocoder.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.gson.annotations.SerializedName;
import com.kuaishou.merchant.core.App;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;
import java.util.Locale;

import app.log3.ShopCodebaseLog;
import app.log3.ShopErrorLog;

/**
 * 定位帮助类
 */
public class LocationHelper {

    public static final String TAG = "x";
    /**
     * The field is volatile so the double-checked locking in getInstance publishes a fully
     * constructed helper.
     */
    public static volatile LocationHelper instance;

    public LocationManager locationManager;
    public String provider;
    /**
     * This object is created once and then updated in place, so a reference a caller got earlier
     * reflects later fixes.
     */
    public Coordinates location;
    public Context context;

    public LocationHelper(Context context) {
        this.context = context;
    }

    /**
     * The context only matters on the first call, and later calls ignore their argument.
     */
    public static LocationHelper getInstance(Context context) {
        Object result = PatchProxy.applyOneRefs(context, null, LocationHelper.class, "1");
        if (result != PatchProxyResult.class) {
            return (LocationHelper) result;
        }

        if (instance == null) {
            synchronized (LocationHelper.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating a helper.
                if (instance == null) {
                    instance = new LocationHelper(context);
                }
            }
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    public synchronized Coordinates getLocation() {
        Object result = PatchProxy.apply(null, this, LocationHelper.class, "6");
        if (result != PatchProxyResult.class) {
            return (Coordinates) result;
        }
        // Provider selection happens only inside requestLocation, which runs again while no
        // provider is selected.
        if (locationManager == null || provider == null) {
            requestLocation();
        }

        // Once a provider is set, the last known fix is queried again on every call, so later
        // calls pick up newer fixes.
        if (locationManager != null && provider != null) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                saveLocation(location);
            } else {
                // Updates are requested no more often than every 3000 ms and only after at least 1
                // m of movement.
                locationManager.requestLocationUpdates(provider, 3000, 1, locationListener);
            }
        }
        // This reads the Coordinates field, because the local Location only exists inside the if
        // block. It is null if no fix has arrived yet.
        return location;
    }

    /**
     * Callbacks only log, except onLocationChanged, which stores the fix through applyLocation
     * and then stops the updates.
     */
    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // The hook is keyed on the anonymous listener's own class.
            if (PatchProxy.applyVoidOneRefs(location, this, getClass(), "4")) {
                return;
            }
            if (location != null) {
                ShopCodebaseLog.debug(getTag(), "new Longitude && Latitude：" + location.getLongitude() + "   " + location.getLatitude());
                // The fix goes through the static applyLocation wrapper into saveLocation, and so
                // into the shared Coordinates.
                applyLocation(LocationHelper.this, location);
                if (locationManager != null) {
                    // The listener unregisters itself after the first non-null fix, so each
                    // registration yields a single fix.
                    locationManager.removeUpdates(this);
                }
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            if (PatchProxy.isSupport(getClass())) {
                if (PatchProxy.applyVoidThreeRefs(provider, status, extras, this, getClass(), "1")) {
                        return;
                }
            }
            ShopCodebaseLog.debug(getTag(), "onStatusChanged() called with: provider = [" + provider + "], status = [" + status + "], extras = [" + extras + "]");
        }

        @Override
        public void onProviderEnabled(String provider) {
            if (PatchProxy.applyVoidOneRefs(provider, this, getClass(), "2")) {
                return;
            }
            ShopCodebaseLog.debug(getTag(),"onProviderEnabled: " + provider);

        }

        @Override
        public void onProviderDisabled(String provider) {
            if (PatchProxy.applyVoidOneRefs(provider, this, getClass(), "3")) {
                return;
            }
            ShopCodebaseLog.debug(getTag(),"onProviderDisabled: " + provider);

        }
    };

    public final void selectProvider() {
        if (PatchProxy.applyVoid(null, this, LocationHelper.class, "4")) {
            return;
        }
        // getProviders(true) lists only the providers that are currently enabled.
        List<String> providers = locationManager.getProviders(true);
        // Network wins over GPS when both are enabled. If neither is enabled, provider becomes
        // null, which makes requestLocation log and stop.
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
            ShopCodebaseLog.debug(TAG, "use Network");

        } else if (providers.contains(LocationManager.GPS_PROVIDER)){
            provider = LocationManager.GPS_PROVIDER;
            ShopCodebaseLog.debug(TAG, "use GPS");

        } else {
            provider = null;
        }
    }

    public final void initLocationManager() {
        if (PatchProxy.applyVoid(null, this, LocationHelper.class, "3")) {
            return;
        }
        // getSystemService can return null, and requestLocation checks for that right after this
        // call.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public final void saveLocation(Location location) {
        if (PatchProxy.applyVoidOneRefs(location, this, LocationHelper.class, "5")) {
            return;
        }
        if (location == null) {
            return;
        }
        // The Coordinates is allocated only on the first fix and overwritten on later ones.
        if (this.location == null) {
            this.location = new Coordinates();
        }

        this.location.latitude = location.getLatitude();
        this.location.longitude = location.getLongitude();
    }

    public static String getTag() {
        return TAG;
    }

    public static void applyLocation(LocationHelper locationHelper, Location location) {
        locationHelper.saveLocation(location);
    }

    public static class Coordinates {
        @SerializedName("latitude")
        public double latitude;
        @SerializedName("longitude")
        public double longitude;
    }

    /**
     * Holds the reverse-geocoded description of a coordinate pair. Every string defaults to "" and
     * result is 1.
     */
    public static class CityInfo {
        /**
         * 地址-国名
         */
        @SerializedName("country")
        public String country;
        /**
         * 地址
         */
        @SerializedName("address")
        public String address;
        /**
         * 地址-省、直辖市、自治区等
         */
        @SerializedName("province")
        public String province;
        /**
         * 地址-城市
         */
        @SerializedName("city")
        public String city;
        /**
         * 地址-乡镇等
         */
        @SerializedName("subLocality")
        public String subLocality;
        /**
         * 纬度
         */
        @SerializedName("latitude")
        public double latitude;
        /**
         * 经度
         */
        @SerializedName("longitude")
        public double longitude;
        /**
         * 结果
         */
        @SerializedName("result")
        public int result;
        /**
         * 定位时间戳
         */
        @SerializedName("locationTime")
        public long locationTime;


        public CityInfo(Coordinates coordinates) {

            this.latitude = coordinates.latitude;
            this.longitude = coordinates.longitude;

            // The Geocoder is built from the most recently created Activity and the default
            // locale.
            Geocoder geocoder = new Geocoder(App.Companion.getInstance().getLastCreatedActivity(),
                    Locale.getDefault());
            List<Address> addressList;
            address = "";
            country = "";
            province = "";
            subLocality = "";
            city = "";
            // result is set to 1 before geocoding and is not changed afterwards, even when the
            // lookup fails.
            result = 1;

            try {
                // getFromLocation blocks and asks for at most one address. A null field keeps the
                // value it had before, and an empty list or a caught exception leaves every string
                // as "".
                addressList = geocoder.getFromLocation(latitude, longitude, 1);
                for (Address address1 : addressList) {
                    country = address1.getCountryName() == null ? country : address1.getCountryName();
                    address = address1.getAddressLine(0) == null ? address : address1.getAddressLine(0);
                    city = address1.getLocality() == null ? city : address1.getLocality();
                    province = address1.getAdminArea() == null ? province : address1.getAdminArea();
                    subLocality = address1.getSubLocality() == null ? subLocality : address1.getSubLocality();
                }
            } catch (Exception e) {
                ShopCodebaseLog.debug("LocationCityInfo", "getLocationError");
            }
        }

    }

    @SuppressLint("MissingPermission")
    public synchronized void requestLocation() {
        if (PatchProxy.applyVoid(null, this, LocationHelper.class, "2")) {
            return;
        }
        // The manager is fetched only once it is first needed.
        if(locationManager == null){
            initLocationManager();
        }
        if (locationManager == null){
            ShopErrorLog.logMessage(TAG, "fail to get locationManager");
            return;
        }

        // The provider is re-selected on each request, so a provider enabled since the last call
        // can be chosen.
        selectProvider();

        if (provider == null){
            ShopErrorLog.logMessage(TAG, "no location provider can be use!");
            return;
        }

        // This repeats the getLocation lookup, so a direct call to requestLocation also fills the
        // cache or starts updates.
        Location location = locationManager.getLastKnownLocation(provider);
        if (location != null) {
            saveLocation(location);
        } else {
            locationManager.requestLocationUpdates(provider, 3000, 1, locationListener);
        }
    }
}
