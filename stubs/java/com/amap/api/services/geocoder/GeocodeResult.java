// Stand-in for the AMap search SDK (the served search jar asks AMap's server, which can't be had
// here): the answer to an address-to-point question. The app asks none, so this stand-in never
// makes one.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
