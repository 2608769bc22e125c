/*
 * Wraps a platform android.location.Location for the LocationInfo interface. Latitude and
 * longitude come from a LatLng that CoordinateTransform builds once in the constructor. Altitude,
 * accuracy, bearing, speed, time, elapsed realtime and extras are read straight from the Location
 * after a PatchProxy check. Address, indoor, signal and area getters have no source here and
 * return "" or 0 constants, and isEmpty passes the adapter to LocationUtils.
 */
package app.location.adapter;

import android.location.Location;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class SystemLocationInfo implements LocationInfo {

    /**
     * Raw platform location; the constructor reads from it, so any instance that was built holds a
     * non-null Location.
     */
    public final Location systemLocation;
    /**
     * Converted coordinate computed once at construction; changes made later to the Location
     * object's latitude or longitude do not reach it.
     */
    public final LatLng coordinate;

    public SystemLocationInfo(Location location) {
        this.systemLocation = location;
        // Requires a non-null location: reading its latitude here throws NullPointerException
        // otherwise, so no instance is created.
        this.coordinate = CoordinateTransform.transform(location.getLatitude(),
                location.getLongitude());
    }

    @Override
    @NonNull
    public String getProvider() {
        // Keys here are not in declaration order ("3" comes before "1"). What counts is that each
        // method in this class keeps its own key, and 1 to 11 are taken.
        Object apply = PatchProxy.apply(null, this, SystemLocationInfo.class, "3");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        if (systemLocation != null && systemLocation.getProvider() != null) {
            return systemLocation.getProvider();
        }
        return "";
    }

    /**
     * 纬度
     *
     * @return 纬度
     */
    @Override
    public double getLatitude() {
        Object apply = PatchProxy.apply(null, this, SystemLocationInfo.class, "1");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).doubleValue();
        }
        // Returns the LatLng from CoordinateTransform, not systemLocation.getLatitude(), so
        // latitude and longitude follow the converted pair while the other fields below are raw.
        return coordinate != null ? coordinate.getLatitude() : 0.0d;
    }

    /**
     * 经度
     */
    @Override
    public double getLongitude() {
        Object apply = PatchProxy.apply(null, this, SystemLocationInfo.class, "2");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).doubleValue();
        }
        return coordinate != null ? coordinate.getLongitude() : 0.0d;
    }

    /**
     * 海拔
     * @return 海拔
     */
    @Override
    public double getAltitude() {
        Object apply = PatchProxy.apply(null, this, SystemLocationInfo.class, "4");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).doubleValue();
        }
        return systemLocation != null ? systemLocation.getAltitude() : 0.0d;
    }

    /**
     * 精度 （米）
     *
     * @return 精度（米）
     */
    @Override
    public float getAccuracy() {
        Object apply = PatchProxy.apply(null, this, SystemLocationInfo.class, "5");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).floatValue();
        }
        return systemLocation != null ? systemLocation.getAccuracy() : 0.0f;
    }

    @NonNull
    @Override
    public List<PoiItem> getPoiList() {
        Object apply = PatchProxy.apply(null, this, SystemLocationInfo.class, "6");
        if (apply != PatchProxyResult.class) {
            return (List) apply;
        }
        return new ArrayList<>();
    }

    @Override
    public float getBearing() {
        Object apply = PatchProxy.apply(null, this, SystemLocationInfo.class, "7");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).floatValue();
        }
        return systemLocation != null ? systemLocation.getBearing() : 0.0f;
    }

    @Override
    public float getSpeed() {
        Object apply = PatchProxy.apply(null, this, SystemLocationInfo.class, "8");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).floatValue();
        }
        return systemLocation != null ? systemLocation.getSpeed() : 0.0f;
    }

    @Override
    public long getTime() {
        Object apply = PatchProxy.apply(null, this, SystemLocationInfo.class, "9");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).longValue();
        }
        // The literal 0 is an int widened to long by the conditional.
        return systemLocation != null ? systemLocation.getTime() : 0;
    }

    @Override
    public long getElapsedRealtime() {
        Object apply = PatchProxy.apply(null, this, SystemLocationInfo.class, "10");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).longValue();
        }
        long j = 0;
        // Location.getElapsedRealtimeNanos exists only from API level 17, so older devices and a
        // null location get 0; the value, when read, is in nanoseconds.
        if (Build.VERSION.SDK_INT >= 17 && systemLocation != null) {
            j = systemLocation.getElapsedRealtimeNanos();
        }
        return j;
    }

    @Nullable
    @Override
    public Bundle getExtra() {
        Object apply = PatchProxy.apply(null, this, SystemLocationInfo.class, "11");
        if (apply != PatchProxyResult.class) {
            return (Bundle) apply;
        }
        // Null either when there is no location or when the platform Location carries no extras,
        // hence @Nullable.
        return systemLocation != null ? systemLocation.getExtras() : null;
    }

    @NonNull
    @Override
    public String getDescription() {
        return "";
    }

    /**
     * The indoor, signal and address getters from here on have no PatchProxy call and never read
     * the Location, so they return their constants whatever it holds.
     */
    @NonNull
    @Override
    public String getIndoorBuildingId() {
        return "";
    }

    @NonNull
    @Override
    public String getIndoorBuildingFloor() {
        return "";
    }

    @Override
    public int getGPSRssi() {
        return 0;
    }

    @NonNull
    @Override
    public String getAddress() {
        return "";
    }

    @NonNull
    @Override
    public String getNation() {
        return "";
    }

    @NonNull
    @Override
    public String getProvince() {
        return "";
    }

    @NonNull
    @Override
    public String getCity() {
        return "";
    }

    @NonNull
    @Override
    public String getDistrict() {
        return "";
    }

    @NonNull
    @Override
    public String getTown() {
        return "";
    }

    @NonNull
    @Override
    public String getVillage() {
        return "";
    }

    @NonNull
    @Override
    public String getStreet() {
        return "";
    }

    @NonNull
    @Override
    public String getStreetNo() {
        return "";
    }

    @NonNull
    @Override
    public String getCityCode() {
        return "";
    }

    @NonNull
    @Override
    public String getCityPhoneCode() {
        return "";
    }

    @Override
    public int getCoordinateType() {
        return 0;
    }

    @Override
    public int getAreaStat() {
        return 0;
    }

    @NonNull
    @Override
    public String getSourceName() {
        return "system";
    }

    @Override
    public double getDirection() {
        return 0.0d;
    }
    /**
     * Passes this adapter, not the raw Location, to LocationUtils.isEmpty.
     */
    @Override
    public boolean isEmpty() {
        return LocationUtils.isEmpty(this);
    }
    /**
     * Constant 0 with no PatchProxy call; it is not read from the Location.
     */
    @Override
    public int isMockGps() {
        return 0;
    }
    @Override
    public int getIndoorLocationType() {
        return 0;
    }
}
