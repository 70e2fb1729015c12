// Stand-in for the AMap location SDK (the served location jar needs its own Android service and
// AMap's location server, neither of which can be had here; a positioning service is not rebuilt):
// a fix with its address, or an error code (0 = success, 12 = location permission missing).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    int errorCode = LOCATION_SUCCESS;
    String errorInfo = "success";
    String locationDetail = "";
    String province = "";
    String city = "";
    String district = "";
    String address = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }
}
