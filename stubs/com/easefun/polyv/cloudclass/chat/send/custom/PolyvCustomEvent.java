package com.easefun.polyv.cloudclass.chat.send.custom;

/**
 * Plain stand-in for the Polyv cloud-class SDK's custom chat event (the SDK is not rebuilt here).
 * The app only names this type in view-holder signatures; it carries no members.
 */
public class PolyvCustomEvent<T> {
}
