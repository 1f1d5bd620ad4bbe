// Stand-in for CityPicker (liji.library.dev:citypickerview, not served here): a dialog with three
// NumberPickers (province / city / district) over a small built-in list of regions.
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.ArrayList;
import java.util.List;

public class CityPickerView {

    /** Province|city:district,district;city:district,... */
    private static final String[] REGIONS = {
            "北京市|北京市:东城区,西城区,朝阳区,丰台区,海淀区",
            "上海市|上海市:黄浦区,徐汇区,长宁区,静安区,浦东新区",
            "河南省|郑州市:中原区,二七区,管城回族区,金水区,惠济区;洛阳市:老城区,西工区,涧西区,洛龙区;开封市:龙亭区,鼓楼区,禹王台区",
            "广东省|广州市:越秀区,海珠区,天河区,白云区;深圳市:罗湖区,福田区,南山区,宝安区",
            "浙江省|杭州市:上城区,拱墅区,西湖区,滨江区;宁波市:海曙区,江北区,鄞州区",
            "四川省|成都市:锦江区,青羊区,金牛区,武侯区,成华区",
    };

    private Context mContext;
    private CityConfig mConfig = new CityConfig.Builder().build();
    private OnCityItemClickListener mListener;
    private final List<ProvinceBean> mProvinces = new ArrayList<>();

    /**
     * Unlike the library, which reads its full region data from files bundled with it, init only
     * parses the REGIONS table, so a default or a choice outside those rows cannot be shown.
     */
    public void init(Context context) {
        mContext = context;
        mProvinces.clear();
        for (String region : REGIONS) {
            String[] provinceAndCities = region.split("\\|");
            ProvinceBean province = new ProvinceBean(provinceAndCities[0]);
            for (String cityText : provinceAndCities[1].split(";")) {
                String[] cityAndDistricts = cityText.split(":");
                CityBean city = new CityBean(cityAndDistricts[0]);
                for (String district : cityAndDistricts[1].split(",")) {
                    city.getCityList().add(new DistrictBean(district));
                }
                province.getCityList().add(city);
            }
            mProvinces.add(province);
        }
    }

    public void setConfig(CityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void showCityPicker() {
        final NumberPicker provincePicker = newPicker();
        final NumberPicker cityPicker = newPicker();
        final NumberPicker districtPicker = newPicker();

        int p = indexOf(mProvinces, mConfig.getDefaultProvinceName());
        int c = indexOf(mProvinces.get(p).getCityList(), mConfig.getDefaultCityName());
        int d = indexOf(mProvinces.get(p).getCityList().get(c).getCityList(), mConfig.getDefaultDistrict());
        fill(provincePicker, mProvinces, p, mConfig.isProvinceCyclic());
        fill(cityPicker, mProvinces.get(p).getCityList(), c, mConfig.isCityCyclic());
        fill(districtPicker, mProvinces.get(p).getCityList().get(c).getCityList(), d, mConfig.isDistrictCyclic());

        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                List<CityBean> cities = mProvinces.get(newVal).getCityList();
                fill(cityPicker, cities, 0, mConfig.isCityCyclic());
                fill(districtPicker, cities.get(0).getCityList(), 0, mConfig.isDistrictCyclic());
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                CityBean city = mProvinces.get(provincePicker.getValue()).getCityList().get(newVal);
                fill(districtPicker, city.getCityList(), 0, mConfig.isDistrictCyclic());
            }
        });

        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (NumberPicker picker : new NumberPicker[]{provincePicker, cityPicker, districtPicker}) {
            row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }

        TextView title = new TextView(mContext);
        title.setText(mConfig.getTitle());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mConfig.getTitleTextSize());
        title.setGravity(Gravity.CENTER);
        int pad = dp(12);
        title.setPadding(pad, pad, pad, pad);

        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setCustomTitle(title)
                .setView(row)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProvinceBean province = mProvinces.get(provincePicker.getValue());
                        CityBean city = province.getCityList().get(cityPicker.getValue());
                        DistrictBean district = city.getCityList().get(districtPicker.getValue());
                        if (mListener != null) {
                            mListener.onSelected(province, city, district);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.onCancel();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (mListener != null) {
                            mListener.onCancel();
                        }
                    }
                })
                .create();
        dialog.show();
        styleButton(dialog.getButton(DialogInterface.BUTTON_POSITIVE),
                mConfig.getConfirmTextSize(), mConfig.getConfirmTextColorStr());
        styleButton(dialog.getButton(DialogInterface.BUTTON_NEGATIVE),
                mConfig.getCancelTextSize(), mConfig.getCancelTextColorStr());
    }

    private NumberPicker newPicker() {
        NumberPicker picker = new NumberPicker(mContext);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Below API 29 the configured line height has no effect in this stub; the library draws
        // its own wheel dividers, so the setting there does not hang on the platform version.
        if (mConfig.getLineHeigh() > 0 && Build.VERSION.SDK_INT >= 29) {
            picker.setSelectionDividerHeight(dp(mConfig.getLineHeigh()));
        }
        return picker;
    }

    private static void fill(NumberPicker picker, List<?> items, int selected, boolean cyclic) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).toString();
        }
        // Values must be cleared before the range shrinks, or NumberPicker indexes past the old array.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(selected);
        picker.setWrapSelectorWheel(cyclic);
    }

    private static int indexOf(List<?> items, String name) {
        for (int i = 0; i < items.size(); i++) {
            if (!TextUtils.isEmpty(name) && name.equals(items.get(i).toString())) {
                return i;
            }
        }
        return 0;
    }

    private static void styleButton(Button button, int textSize, String color) {
        if (button == null) {
            return;
        }
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        if (!TextUtils.isEmpty(color)) {
            button.setTextColor(Color.parseColor(color));
        }
    }

    private int dp(int value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }
}
