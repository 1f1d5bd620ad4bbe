/*
 * A plain holder of four public strings and one int, whose toString joins every field into a
 * single line.
 */
package com.miberex.edu.play.v3;

public class SuperPlayerVideoId {
    public String fileId;
    public String timeout;
    /**
     * Starts at -1 rather than Java's default of zero.
     */
    public int exper = -1;
    public String us;
    public String sign;

    @Override
    public String toString() {
        return "SuperPlayerVideoId{" +
                ", fileId='" + fileId + '\'' +
                ", timeout='" + timeout + '\'' +
                ", exper=" + exper +
                ", us='" + us + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
