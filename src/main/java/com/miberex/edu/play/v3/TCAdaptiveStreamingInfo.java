/*
 * A mutable holder for an int definition and package, DRM-type and URL strings. The no-argument
 * constructor leaves the int at 0 and the strings null, and toString prints all four fields.
 */
package com.miberex.edu.play.v3;

public class TCAdaptiveStreamingInfo {
    public int definition;
    public String videoPackage;
    public String drmType;
    public String url;

    public TCAdaptiveStreamingInfo() {
    }

    @Override
    public String toString() {
        return "TCAdaptiveStreamingInfo{" +
                "definition=" + definition +
                ", videoPackage='" + videoPackage + '\'' +
                ", drmType='" + drmType + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
