/*
 * Wraps a TencentLocation for the LocationInfo interface and fills far more fields than the other
 * two adapters. Name, the address chain from nation down to village and street number, city and
 * phone codes, indoor data, GPS signal, coordinate type, direction, mock flag and extras are all
 * read from the SDK object. Each such getter first lets PatchProxy supply a result, then returns
 * the SDK value, or 0, "" or null when the wrapped location or one of its strings is null. Only
 * the source name, POI list, description and isEmpty do not read the location.
 */
package app.location.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.tencent.map.geolocation.TencentLocation;

import java.util.ArrayList;
import java.util.List;

public class TencentLocationInfo implements LocationInfo {

    /**
     * Wrapped SDK location, not checked in the constructor. Every getter that reads it tests it
     * for null first, so an adapter around null yields defaults.
     */
    public final TencentLocation tencentLocation;

    public TencentLocationInfo(TencentLocation tencentLocation) {
        this.tencentLocation = tencentLocation;
    }

    @Override
    @NonNull
    public String getSourceName() {
        // Fixed tag "tencent", independent of the location and with no PatchProxy call.
        return "tencent";
    }

    @Override
    @NonNull
    public String getProvider() {
        // Keys 1 to 31 are each used once in this class, though not in declaration order
        // (getGPSRssi uses "22", getExtra "31"), so the next unused key is 32.
        Object apply = PatchProxy.apply(null, this, TencentLocationInfo.class, "1");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        if (tencentLocation != null && tencentLocation.getProvider() != null) {
            return tencentLocation.getProvider();
        }
        return "";
    }

    @Override
    public double getLatitude() {
        Object apply = PatchProxy.apply(null, this, TencentLocationInfo.class, "2");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).doubleValue();
        }
        // The null test comes first in the conditional, so getLatitude() is never called on a null
        // location, and 0.0 is returned instead.
        return tencentLocation == null ? 0.0d : tencentLocation.getLatitude();
    }

    @Override
    public double getLongitude() {
        Object apply = PatchProxy.apply(null, this, TencentLocationInfo.class, "3");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).doubleValue();
        }
        return tencentLocation == null ? 0.0d : tencentLocation.getLongitude();
    }

    @Override
    public double getAltitude() {
        Object apply = PatchProxy.apply(null, this, TencentLocationInfo.class, "4");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).doubleValue();
        }
        // Altitude is passed through as a double, with 0.0 standing for both a missing location
        // and a reported altitude of zero.
        return tencentLocation == null ? 0.0d : tencentLocation.getAltitude();
    }

    @Override
    public float getAccuracy() {
        Object apply = PatchProxy.apply(null, this, TencentLocationInfo.class, "5");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).floatValue();
        }
        // floatValue narrows a boxed replacement, so a Double 0.1 comes back as the float nearest
        // to it.
        return tencentLocation == null ? 0.0f : tencentLocation.getAccuracy();
    }

    @NonNull
    @Override
    public String getName() {
        Object apply = PatchProxy.apply(null, this, TencentLocationInfo.class, "6");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // Both the location and the string it returns are tested, so a null name from the SDK
        // becomes "" and the @NonNull contract holds; the same double test recurs in the string
        // getters below.
        if (tencentLocation != null && tencentLocation.getName() != null) {
            return tencentLocation.getName();
        }
        return "";
    }

    @NonNull
    @Override
    public String getAddress() {
        Object apply = PatchProxy.apply(null, this, TencentLocationInfo.class, "7");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        if (tencentLocation != null && tencentLocation.getAddress() != null) {
            return tencentLocation.getAddress();
        }
        return "";
    }

    @NonNull
    @Override
    public String getNation() {
        Object apply = PatchProxy.apply(null, this, TencentLocationInfo.class, "8");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        if (tencentLocation != null && tencentLocation.getNation() != null) {
            return tencentLocation.getNation();
        }
        return "";
    }

    @NonNull
    @Override
    public String getProvince() {
        Object apply = PatchProxy.apply(null, this, TencentLocationInfo.class, "9");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        if (tencentLocation != null && tencentLocation.getProvince() != null) {
            return tencentLocation.getProvince();
        }
        return "";
    }

    @NonNull
    @Override
    public String getCity() {
        Object apply = PatchProxy.apply(null, this, TencentLocationInfo.class, "10");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        if (tencentLocation != null && tencentLocation.getCity() != null) {
            return tencentLocation.getCity();
        }
        return "";
    }

    @NonNull
    @Override
    public String getDistrict() {
        Object apply = PatchProxy.apply(null, this, TencentLocationInfo.class, "11");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        if (tencentLocation != null && tencentLocation.getDistrict() != null) {
            return tencentLocation.getDistrict();
        }
        return "";
    }

    /**
     * Town and village are read from the SDK here, while the AMap and system adapters return ""
     * for both.
     */
    @NonNull
    @Override
    public String getTown() {
        Object apply = PatchProxy.apply(null, this, TencentLocationInfo.class, "12");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        if (tencentLocation != null && tencentLocation.getTown() != null) {
            return tencentLocation.getTown();
        }
        return "";
    }

    @NonNull
    @Override
    public String getVillage() {
        Object apply = PatchProxy.apply(null, this, TencentLocationInfo.class, "13");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        if (tencentLocation != null && tencentLocation.getVillage() != null) {
            return tencentLocation.getVillage();
        }
        return "";
    }

    @NonNull
    @Override
    public String getStreet() {
        Object apply = PatchProxy.apply(null, this, TencentLocationInfo.class, "14");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        if (tencentLocation != null && tencentLocation.getStreet() != null) {
            return tencentLocation.getStreet();
        }
        return "";
    }

    @NonNull
    @Override
    public String getStreetNo() {
        Object apply = PatchProxy.apply(null, this, TencentLocationInfo.class, "15");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        if (tencentLocation != null && tencentLocation.getStreetNo() != null) {
            return tencentLocation.getStreetNo();
        }
        return "";
    }

    /**
     * The SDK's getAreaStat() result is a boxed number, unboxed here with intValue() once the
     * location is known to be non-null.
     */
    @Override
    public int getAreaStat() {
        Object apply = PatchProxy.apply(null, this, TencentLocationInfo.class, "16");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        return tencentLocation == null ? 0 : tencentLocation.getAreaStat().intValue();
    }

    @NonNull
    @Override
    public List<PoiItem> getPoiList() {
        Object apply = PatchProxy.apply(null, this, TencentLocationInfo.class, "17");
        if (apply != PatchProxyResult.class) {
            return (List) apply;
        }
        // Nothing is read from the location. Without a replacement, a new empty ArrayList is made
        // per call, so adding to it does not affect later calls.
        return new ArrayList<>();
    }

    @Override
    public float getBearing() {
        Object apply = PatchProxy.apply(null, this, TencentLocationInfo.class, "18");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).floatValue();
        }
        return tencentLocation == null ? 0.0f : tencentLocation.getBearing();
    }

    @Override
    public float getSpeed() {
        Object apply = PatchProxy.apply(null, this, TencentLocationInfo.class, "19");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).floatValue();
        }
        return tencentLocation == null ? 0.0f : tencentLocation.getSpeed();
    }

    @Override
    public long getTime() {
        Object apply = PatchProxy.apply(null, this, TencentLocationInfo.class, "20");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).longValue();
        }
        // 0 is an int literal widened to long; a null location and an SDK time of 0 both read as
        // 0.
        return tencentLocation == null ? 0 : tencentLocation.getTime();
    }

    @Override
    public long getElapsedRealtime() {
        Object apply = PatchProxy.apply(null, this, TencentLocationInfo.class, "21");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).longValue();
        }
        // Passed through as the SDK reports it, with no unit conversion; 0 when there is no
        // location.
        return tencentLocation == null ? 0 : tencentLocation.getElapsedRealtime();
    }

    @NonNull
    @Override
    public String getIndoorBuildingId() {
        Object apply = PatchProxy.apply(null, this, TencentLocationInfo.class, "23");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        if (tencentLocation != null && tencentLocation.getIndoorBuildingId() != null) {
            return tencentLocation.getIndoorBuildingId();
        }
        return "";
    }

    @NonNull
    @Override
    public String getIndoorBuildingFloor() {
        Object apply = PatchProxy.apply(null, this, TencentLocationInfo.class, "24");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        if (tencentLocation != null && tencentLocation.getIndoorBuildingFloor() != null) {
            return tencentLocation.getIndoorBuildingFloor();
        }
        return "";
    }

    @NonNull
    @Override
    public String getCityCode() {
        Object apply = PatchProxy.apply(null, this, TencentLocationInfo.class, "27");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        if (tencentLocation != null && tencentLocation.getCityCode() != null) {
            return tencentLocation.getCityCode();
        }
        return "";
    }

    @NonNull
    @Override
    public String getCityPhoneCode() {
        Object apply = PatchProxy.apply(null, this, TencentLocationInfo.class, "28");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // Only this adapter fills the city phone code; the other two return "" for it.
        if (tencentLocation != null && tencentLocation.getCityPhoneCode() != null) {
            return tencentLocation.getCityPhoneCode();
        }
        return "";
    }

    /**
     * Description is not read from the SDK and has no PatchProxy call, so it is always "" here,
     * unlike the AMap adapter.
     */
    @NonNull
    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public int getGPSRssi() {
        Object apply = PatchProxy.apply(null, this, TencentLocationInfo.class, "22");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // Signal value from the SDK, or 0 with no location, which is also what the other two
        // adapters always return.
        return tencentLocation == null ? 0 : tencentLocation.getGPSRssi();
    }

    @Override
    public Bundle getExtra() {
        Object apply = PatchProxy.apply(null, this, TencentLocationInfo.class, "31");
        if (apply != PatchProxyResult.class) {
            return (Bundle) apply;
        }
        // May be null both when there is no location and when the SDK returns null, so callers
        // must check.
        return tencentLocation != null ? tencentLocation.getExtra() : null;
    }

    @Override
    public int getCoordinateType() {
        Object apply = PatchProxy.apply(null, this, TencentLocationInfo.class, "29");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // 0 stands for both a missing location and an SDK coordinate type of 0, so this value
        // alone does not show which occurred.
        return tencentLocation == null ? 0 : tencentLocation.getCoordinateType();
    }

    @Override
    public double getDirection() {
        Object apply = PatchProxy.apply(null, this, TencentLocationInfo.class, "26");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).doubleValue();
        }
        // Direction is a double while bearing above is a float; both default to zero without a
        // location.
        return tencentLocation == null ? 0.0d : tencentLocation.getDirection();
    }

    @Override
    public int isMockGps() {
        Object apply = PatchProxy.apply(null, this, TencentLocationInfo.class, "30");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // The SDK's int flag passes through unchanged, and 0 is also returned when there is no
        // location.
        return tencentLocation == null ? 0 : tencentLocation.isMockGps();
    }

    @Override
    public int getIndoorLocationType() {
        Object apply = PatchProxy.apply(null, this, TencentLocationInfo.class, "25");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // Read only after the null test; 0 is returned when there is no location.
        return tencentLocation == null ? 0 : tencentLocation.getIndoorLocationType();
    }
    /**
     * Passes this adapter, not the raw TencentLocation, to LocationUtils.isEmpty; no PatchProxy
     * call precedes it.
     */
    @Override
    public boolean isEmpty() {
        return LocationUtils.isEmpty(this);
    }
}
