// Stand-in for Android-PickerView 4.x (com.contrarywind:Android-PickerView, not served here): a dialog
// with one NumberPicker over the items given to setPicker; confirming calls onOptionsSelect.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final OptionsPickerBuilder mOptions;
    private List<T> mItems = new ArrayList<>();

    public OptionsPickerView(OptionsPickerBuilder options) {
        mOptions = options;
    }

    /**
     * Only the single-column form is here, so the dialog has one wheel. Android-PickerView also
     * takes second and third column lists for linked wheels.
     */
    public void setPicker(List<T> items) {
        mItems = items == null ? new ArrayList<T>() : items;
    }

    public void show() {
        // With no items this stub shows nothing, whereas Android-PickerView still shows its picker
        // with empty wheels.
        if (mItems.isEmpty()) {
            return;
        }
        final NumberPicker picker = new NumberPicker(mOptions.context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        String[] names = new String[mItems.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(mItems.get(i));
        }
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setWrapSelectorWheel(mOptions.cyclic1);
        // NumberPicker.setTextSize exists only from API 29, so on older devices contentTextSize is
        // ignored here. The library applies it to its wheels on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    mOptions.contentTextSize, mOptions.context.getResources().getDisplayMetrics()));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mOptions.context).setView(picker);
        if (mOptions.titleText != null) {
            TextView title = new TextView(mOptions.context);
            title.setText(mOptions.titleText);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mOptions.titleSize);
            title.setGravity(Gravity.CENTER);
            int pad = (int) (12 * mOptions.context.getResources().getDisplayMetrics().density);
            title.setPadding(pad, pad, pad, pad);
            builder.setCustomTitle(title);
        }
        final AlertDialog dialog = builder
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .create();
        dialog.setCanceledOnTouchOutside(mOptions.outSideCancelable);
        dialog.show();

        final Button submit = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        submit.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                dialog.dismiss();
                if (mOptions.listener != null) {
                    // The second and third indexes are always 0 in this stub. Android-PickerView
                    // passes the selected index of each column it shows.
                    mOptions.listener.onOptionsSelect(picker.getValue(), 0, 0, v);
                }
            }
        });
        Button cancel = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (mOptions.submitColor != 0) {
            submit.setTextColor(mOptions.submitColor);
        }
        if (mOptions.cancelColor != 0) {
            cancel.setTextColor(mOptions.cancelColor);
        }
    }
}
