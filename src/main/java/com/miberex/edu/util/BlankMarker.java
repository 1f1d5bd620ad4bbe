package com.miberex.edu.util;

/**
 * EventBus event with no data: the server answered that the login is no longer valid.
 */
public class BlankMarker {
}
