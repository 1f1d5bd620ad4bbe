/*
 * Returns a new, empty, mutable HashMap on each call, ready for request parameters.
 */
package com.miberex.edu.net;

import java.util.HashMap;
import java.util.Map;

public class MapFactory {

    public static Map<String, String> create() {

        return new HashMap<>();
    }
}
