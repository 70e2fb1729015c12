// Stand-in for the AMap search SDK (the served search jar asks AMap's server, which can't be had
// here): an input tip (a suggested place for typed text). The app only declares a list of them;
// this stand-in makes none.
package com.amap.api.services.help;

public class Tip {
}
