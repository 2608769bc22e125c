package app.location.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * One location fix, whichever source (system, AMap, Tencent) gave it. Strings are never null:
 * a value the source does not supply reads as "".
 */
public interface LocationInfo {

    /** The source's own name: "system", "amap" or "tencent". */
    @NonNull
    String getSourceName();

    @NonNull
    String getProvider();

    double getLatitude();

    double getLongitude();

    double getAltitude();

    float getAccuracy();

    /** The name of the place; sources without one give "". */
    @NonNull
    default String getName() {
        return "";
    }

    @NonNull
    String getAddress();

    @NonNull
    String getNation();

    @NonNull
    String getProvince();

    @NonNull
    String getCity();

    @NonNull
    String getDistrict();

    @NonNull
    String getTown();

    @NonNull
    String getVillage();

    @NonNull
    String getStreet();

    @NonNull
    String getStreetNo();

    @NonNull
    List<PoiItem> getPoiList();

    float getBearing();

    float getSpeed();

    long getTime();

    long getElapsedRealtime();

    @NonNull
    String getIndoorBuildingId();

    @NonNull
    String getIndoorBuildingFloor();

    @NonNull
    String getCityCode();

    @NonNull
    String getCityPhoneCode();

    @NonNull
    String getDescription();

    int getGPSRssi();

    Bundle getExtra();

    int getCoordinateType();

    int getAreaStat();

    double getDirection();

    int isMockGps();

    int getIndoorLocationType();

    /** True when the fix holds no position. */
    boolean isEmpty();
}
