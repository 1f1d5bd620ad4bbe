/*
 * Turns video quality codes into display labels taken from string resources. getDefinitionName
 * matches whole codes exactly. getMtsDefinitionName matches keywords anywhere in the flag,
 * ignoring case, and keeps the text after the first underscore as a suffix.
 */
package com.miberex.edu.ui.activity.oldactivity;

import android.content.Context;
import android.text.TextUtils;

import com.miberex.edu.R;

public class DefinitionLabels {
    
    /**
     * Matching is exact and case-sensitive, so "hd" or a null code matches no branch and falls
     * through to the final return.
     */
    public static String getDefinitionName(Context context, String definition) {
        
        if ("FD".equals(definition)) {
            return context.getString(R.string.alivc_fd_definition);
        }
        
        if ("LD".equals(definition)) {
            return context.getString(R.string.alivc_ld_definition);
        }
        
        if ("SD".equals(definition)) {
            return context.getString(R.string.alivc_sd_definition);
        }
        
        if ("HD".equals(definition)) {
            return context.getString(R.string.alivc_hd_definition);
        }
        
        if ("2K".equals(definition)) {
            return context.getString(R.string.alivc_k2_definition);
        }
        
        if ("4K".equals(definition)) {
            return context.getString(R.string.alivc_k4_definition);
        }
        
        if ("SQ".equals(definition)) {
            return context.getString(R.string.alivc_sq_definition);
        }
        
        if ("HQ".equals(definition)) {
            return context.getString(R.string.alivc_hq_definition);
        }
        
        // This branch and the fallback below return the same label, so any unknown code is shown
        // with the OD label.
        if ("OD".equals(definition)) {
            return context.getString(R.string.alivc_od_definition);
        }
        return context.getString(R.string.alivc_od_definition);
    }
    
    
    /**
     * Returns null for a null or empty flag, and also when none of the keywords occurs in it.
     */
    public static String getMtsDefinitionName(Context context, String mtsflag) {
        if (TextUtils.isEmpty(mtsflag)) {
            return null;
        }
        String prefix;
        // The order of the checks matters: "XLD" contains "LD" and "FHD" contains "HD", so the
        // longer keyword must be tested first. For example, "fhd_1080" upper-cases to "FHD_1080",
        // misses XLD, LD and SD, and matches FHD, which gives the FHD label plus "_1080".
        if (mtsflag.toUpperCase().contains("XLD")){
            prefix = context.getString(R.string.alivc_mts_xld_definition);
            // The underscore test runs on the original flag. Only the second segment is kept, so
            // "ld_720_a" gives the LD label plus "_720".
            if (mtsflag.contains("_")) {
                prefix = prefix + "_" + mtsflag.split("_")[1];
            }
            return prefix;
        } else if (mtsflag.toUpperCase().contains("LD")) {
            prefix = context.getString(R.string.alivc_mts_ld_definition);
            if (mtsflag.contains("_")) {
                prefix = prefix + "_" + mtsflag.split("_")[1];
            }
            return prefix;
        } else if (mtsflag.toUpperCase().contains("SD")) {
            prefix = context.getString(R.string.alivc_mts_sd_definition);
            if (mtsflag.contains("_")) {
                prefix = prefix + "_" + mtsflag.split("_")[1];
            }
            return prefix;
        } else if (mtsflag.toUpperCase().contains("FHD")) {
            prefix = context.getString(R.string.alivc_mts_fhd_definition);
            if (mtsflag.contains("_")) {
                prefix = prefix + "_" + mtsflag.split("_")[1];
            }
            return prefix;
        } else if (mtsflag.toUpperCase().contains("HD")) {
            prefix = context.getString(R.string.alivc_mts_hd_definition);
            if (mtsflag.contains("_")) {
                prefix = prefix + "_" + mtsflag.split("_")[1];
            }
            return prefix;
            
        }
        return null;
    }
    
    
}
