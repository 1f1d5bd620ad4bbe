/*
 * Maps a video definition code to a display label taken from string resources, using two different
 * schemes. getSaasLanguage compares the code exactly against a fixed list. getMtsLanguage matches
 * substrings without regard to case and can append a suffix. Neither method keeps state: each
 * reads only the given Context and string.
 */
package com.miberex.edu.ui.activity;

import android.content.Context;
import android.text.TextUtils;

import com.miberex.edu.R;

public class QualityLanguage {


    /**
     * 获取saas视频质量
     */
    public static String getSaasLanguage(Context context, String definition) {
        // Each comparison calls equals on the literal, so a null definition simply matches
        // nothing. The match is case-sensitive, so "hd" is not treated as "HD".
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

        if ("OD".equals(definition)) {
            return context.getString(R.string.alivc_od_definition);
        }
        // Every code not listed above falls back to the OD label, including null, lowercase forms
        // and unknown values.
        return context.getString(R.string.alivc_od_definition);
    }

    /**
     * Returns null for null, empty or unmatched input. Branch order matters because the tests are
     * substring checks: XLD is tested before LD because "XLD" contains "LD", and FHD before HD for
     * the same reason. For example, "fhd" reaches the FHD branch, not HD.
     */
    public static String getMtsLanguage(Context context, String definition) {
        if (TextUtils.isEmpty(definition)) {
            return null;
        } else if (definition.toUpperCase().contains("XLD")) {
            String name = context.getString(R.string.alivc_mts_xld_definition);
            // Case is ignored only for matching; the underscore test uses the raw string. Only the
            // piece after the first underscore is kept: "ld_720_x" splits into ld, 720 and x,
            // giving the LD label followed by "_720".
            if (definition.contains("_")) {
                name = name + "_" + definition.split("_")[1];
            }
            return name;
        } else if (definition.toUpperCase().contains("LD")) {
            String name = context.getString(R.string.alivc_mts_ld_definition);
            if (definition.contains("_")) {
                name = name + "_" + definition.split("_")[1];
            }
            return name;
        } else if (definition.toUpperCase().contains("SD")) {
            String name = context.getString(R.string.alivc_mts_sd_definition);
            if (definition.contains("_")) {
                name = name + "_" + definition.split("_")[1];
            }
            return name;
        } else if (definition.toUpperCase().contains("FHD")) {
            String name = context.getString(R.string.alivc_mts_fhd_definition);
            if (definition.contains("_")) {
                name = name + "_" + definition.split("_")[1];
            }
            return name;
        } else if (definition.toUpperCase().contains("HD")) {
            String name = context.getString(R.string.alivc_mts_hd_definition);
            if (definition.contains("_")) {
                name = name + "_" + definition.split("_")[1];
            }
            return name;
        }
        return null;
    }
}
