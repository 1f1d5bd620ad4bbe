package com.aliyun.svideo.recorder.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.aliyun.svideo.recorder.bean.AlivcRecordInputParam;

/**
 * Plain stand-in for the Aliyun svideo recorder module's recording screen (not rebuilt here):
 * opened with the recording settings, it shows "录制视频" with the allowed length in seconds.
 * No camera recorder runs here.
 */
public class AlivcSvideoRecordActivity extends Activity {
    public static final String EXTRA_INPUT_PARAM = "input_param";
    public static final String EXTRA_SIGN = "sign";

    public static void startRecord(Context context, AlivcRecordInputParam param, String sign) {
        Intent intent = new Intent(context, AlivcSvideoRecordActivity.class);
        intent.putExtra(EXTRA_INPUT_PARAM, param);
        intent.putExtra(EXTRA_SIGN, sign);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlivcRecordInputParam param = (AlivcRecordInputParam) getIntent().getSerializableExtra(EXTRA_INPUT_PARAM);
        TextView titleView = new TextView(this);
        String text = "录制视频";
        if (param != null) {
            text += " " + param.getMinDuration() / 1000 + "-" + param.getMaxDuration() / 1000 + "秒";
        }
        titleView.setText(text);
        setContentView(titleView);
    }
}
