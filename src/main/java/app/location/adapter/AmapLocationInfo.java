/*
 * Wraps an AMapLocation so the rest of the program can read it through the LocationInfo interface,
 * alongside the system and Tencent adapters in this package. Each getter that reads the wrapped
 * location first lets PatchProxy supply a replacement result. Failing that, it returns the SDK
 * value, falling back to 0 or "" when the location is null and, in most string getters, also when
 * the string read from it is null. Getters with no PatchProxy call return constants whatever the
 * location holds, and isEmpty passes the whole adapter to LocationUtils.
 */
package app.location.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.amap.api.location.AMapLocation;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class AmapLocationInfo implements LocationInfo {

    /**
     * Wrapped SDK location, which may be null because the constructor does not check it. The
     * getters that read it test for null first, so an adapter around null reports defaults instead
     * of throwing. Being public, it also lets holders of this adapter reach the AMapLocation
     * directly.
     */
    public final AMapLocation amapLocation;

    public AmapLocationInfo(AMapLocation amapLocation) {
        this.amapLocation = amapLocation;
    }

    /**
     * Fixed tag naming the source: it is not read from the location and has no PatchProxy call, so
     * it is "amap" even when the location is null.
     */
    @Override
    @NonNull
    public String getSourceName() {
        return "amap";
    }

    /**
     * 获取提供者信息
     * @return location provider
     */
    @NonNull
    @Override
    public String getProvider() {
        // PatchProxy.apply is asked first and hands back the PatchProxyResult.class object itself
        // as a no-result marker. Any other return value is cast to this method's type and used in
        // place of the body below. Each method in this class has its own string key, 1 to 21 here,
        // so the next unused key is 22.
        Object apply = PatchProxy.apply(null, this, AmapLocationInfo.class, "1");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // Both the location and its provider string are tested, so either being null gives "" and
        // the @NonNull promise holds.
        if (amapLocation != null && amapLocation.getProvider() != null) {
            return amapLocation.getProvider();
        }
        return "";
    }

    @Override
    public double getLatitude() {
        Object apply = PatchProxy.apply(null, this, AmapLocationInfo.class, "2");
        if (apply != PatchProxyResult.class) {
            // A replacement value arrives boxed; going through Number accepts an Integer, Float or
            // Double alike, so a returned Integer 30 becomes 30.0.
            return ((Number) apply).doubleValue();
        }
        if (amapLocation != null) {
            return amapLocation.getLatitude();
        }
        // With no location the latitude is 0.0, the same value a location at 0.0 would give, so
        // callers cannot tell the two apart from this getter alone.
        return 0.0d;
    }

    @Override
    public double getLongitude() {
        Object apply = PatchProxy.apply(null, this, AmapLocationInfo.class, "3");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).doubleValue();
        }
        if (amapLocation != null) {
            return amapLocation.getLongitude();
        }
        return 0.0d;
    }

    @Override
    public double getAltitude() {
        Object apply = PatchProxy.apply(null, this, AmapLocationInfo.class, "4");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).doubleValue();
        }
        if (amapLocation != null) {
            return amapLocation.getAltitude();
        }
        return 0.0d;
    }

    @Override
    public float getAccuracy() {
        Object apply = PatchProxy.apply(null, this, AmapLocationInfo.class, "5");
        if (apply != PatchProxyResult.class) {
            // floatValue narrows a boxed Double, so a replacement of 12.345678901 comes back as
            // the float 12.345679.
            return ((Number) apply).floatValue();
        }
        if (amapLocation != null) {
            return amapLocation.getAccuracy();
        }
        return 0.0f;
    }

    @NonNull
    @Override
    public String getName() {
        Object apply = PatchProxy.apply(null, this, AmapLocationInfo.class, "6");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        if (amapLocation != null) {
            return amapLocation.b0();
        }
        return "";
    }

    @NonNull
    @Override
    public String getAddress() {
        Object apply = PatchProxy.apply(null, this, AmapLocationInfo.class, "7");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // B() is called twice, once for the test and once for the value; "" is returned when the
        // location is null or B() yields null.
        if (amapLocation != null && amapLocation.B() != null) {
            return amapLocation.B();
        }
        return "";
    }

    @NonNull
    @Override
    public String getNation() {
        Object apply = PatchProxy.apply(null, this, AmapLocationInfo.class, "8");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        if (amapLocation != null && amapLocation.J() != null) {
            return amapLocation.J();
        }
        return "";
    }

    @NonNull
    @Override
    public String getProvince() {
        Object apply = PatchProxy.apply(null, this, AmapLocationInfo.class, "9");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        if (amapLocation != null && amapLocation.c0() != null) {
            return amapLocation.c0();
        }
        return "";
    }

    @NonNull
    @Override
    public String getCity() {
        Object apply = PatchProxy.apply(null, this, AmapLocationInfo.class, "10");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        if (amapLocation != null && amapLocation.F() != null) {
            return amapLocation.F();
        }
        return "";
    }

    @NonNull
    @Override
    public String getDistrict() {
        Object apply = PatchProxy.apply(null, this, AmapLocationInfo.class, "11");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        if (amapLocation != null && amapLocation.O() != null) {
            return amapLocation.O();
        }
        return "";
    }

    /**
     * No PatchProxy call and no read of the location: town and village are always "" for this
     * source.
     */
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
        Object apply = PatchProxy.apply(null, this, AmapLocationInfo.class, "12");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        if (amapLocation != null && amapLocation.h0() != null) {
            return amapLocation.h0();
        }
        return "";
    }

    @NonNull
    @Override
    public String getStreetNo() {
        Object apply = PatchProxy.apply(null, this, AmapLocationInfo.class, "13");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        if (amapLocation != null && amapLocation.i0() != null) {
            return amapLocation.i0();
        }
        return "";
    }

    @NonNull
    @Override
    public List<PoiItem> getPoiList() {
        // Nothing is read from the location. Unless PatchProxy supplies a list, a new empty
        // ArrayList is built on each call, so a caller that adds to it does not change what later
        // calls return.
        Object apply = PatchProxy.apply(null, this, AmapLocationInfo.class, "14");
        if (apply != PatchProxyResult.class) {
            return (List) apply;
        }
        return new ArrayList<>();
    }

    @Override
    public float getBearing() {
        Object apply = PatchProxy.apply(null, this, AmapLocationInfo.class, "15");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).floatValue();
        }
        if (amapLocation != null) {
            return amapLocation.getBearing();
        }
        return 0.0f;
    }

    @Override
    public float getSpeed() {
        Object apply = PatchProxy.apply(null, this, AmapLocationInfo.class, "16");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).floatValue();
        }
        if (amapLocation != null) {
            return amapLocation.getSpeed();
        }
        return 0.0f;
    }

    @Override
    public long getTime() {
        Object apply = PatchProxy.apply(null, this, AmapLocationInfo.class, "17");
        if (apply != PatchProxyResult.class) {
            // longValue keeps a boxed Long exact, while a boxed Double would be truncated toward
            // zero.
            return ((Number) apply).longValue();
        }
        if (amapLocation != null) {
            return amapLocation.getTime();
        }
        return 0L;
    }

    @Override
    @NonNull
    public String getIndoorBuildingId() {
        Object apply = PatchProxy.apply(null, this, AmapLocationInfo.class, "18");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        if (amapLocation != null && amapLocation.E() != null) {
            return amapLocation.E();
        }
        return "";
    }

    @Override
    @NonNull
    public String getIndoorBuildingFloor() {
        Object apply = PatchProxy.apply(null, this, AmapLocationInfo.class, "19");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        if (amapLocation != null && amapLocation.V() != null) {
            return amapLocation.V();
        }
        return "";
    }

    @NonNull
    @Override
    public String getCityCode() {
        Object apply = PatchProxy.apply(null, this, AmapLocationInfo.class, "20");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        if (amapLocation != null && amapLocation.H() != null) {
            return amapLocation.H();
        }
        return "";
    }

    /**
     * The next two getters have no PatchProxy call in front of them, and neither do the later ones
     * that return 0 or null, so the proxy cannot change their constants.
     */
    @NonNull
    @Override
    public String getCityPhoneCode() {
        return "";
    }

    @Override
    public long getElapsedRealtime() {
        return 0L;
    }

    @NonNull
    @Override
    public String getDescription() {
        Object apply = PatchProxy.apply(null, this, AmapLocationInfo.class, "21");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        if (amapLocation != null && amapLocation.z() != null) {
            return amapLocation.z();
        }
        return "";
    }

    @Override
    public int getGPSRssi() {
        return 0;
    }

    /**
     * Returns null rather than an empty Bundle, so callers must check before reading extras.
     */
    @Override
    public Bundle getExtra() {
        return null;
    }

    @Override
    public int getCoordinateType() {
        return 0;
    }

    @Override
    public int getAreaStat() {
        return 0;
    }

    @Override
    public double getDirection() {
        return 0.0d;
    }

    @Override
    public int isMockGps() {
        return 0;
    }

    @Override
    public int getIndoorLocationType() {
        return 0;
    }
    /**
     * Hands this adapter, not the raw AMapLocation, to LocationUtils.isEmpty, with no PatchProxy
     * call of its own.
     */
    @Override
    public boolean isEmpty() {
        return LocationUtils.isEmpty(this);
    }
}
