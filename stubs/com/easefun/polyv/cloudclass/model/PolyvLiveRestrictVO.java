package com.easefun.polyv.cloudclass.model;

/**
 * Plain stand-in for the Polyv cloud-class SDK's live restriction reply (the SDK is not rebuilt
 * here). The app only names it as the reply type of PolyvLiveJsonApi and reads no field of it.
 */
public class PolyvLiveRestrictVO {
}
