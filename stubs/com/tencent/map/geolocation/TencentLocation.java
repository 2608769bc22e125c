// Stand-in for the Tencent location SDK's fix (the SDK's location engine is not rebuilt here).
package com.tencent.map.geolocation;

import android.os.Bundle;

public interface TencentLocation {

    String getProvider();

    double getLatitude();

    double getLongitude();

    double getAltitude();

    float getAccuracy();

    String getName();

    String getAddress();

    String getNation();

    String getProvince();

    String getCity();

    String getDistrict();

    String getTown();

    String getVillage();

    String getStreet();

    String getStreetNo();

    Integer getAreaStat();

    float getBearing();

    float getSpeed();

    long getTime();

    long getElapsedRealtime();

    String getIndoorBuildingId();

    String getIndoorBuildingFloor();

    String getCityCode();

    String getCityPhoneCode();

    int getGPSRssi();

    Bundle getExtra();

    int getCoordinateType();

    double getDirection();

    int isMockGps();

    int getIndoorLocationType();
}
