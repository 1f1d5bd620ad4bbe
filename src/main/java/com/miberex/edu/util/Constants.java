package com.miberex.edu.util;

/**
 * Keys and values the screens share.
 */
public class Constants {

    /** The storage permissions asked for before a picture is picked or saved. */
    public static final String[] STORAGE_PERMISSIONS = Defines.PERMISSION_STORAGE;

    /** Extra of the intent that brings MainActivity back to the front after a restart. */
    public static final String EXTRA_RESTART = "restart";
}
