// Stand-in for CityPicker (liji.library.dev:citypickerview, not served here): picker result listener.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public abstract class OnCityItemClickListener {

    /** Called with the chosen province, city and district when the user confirms. */
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }

    /** Called when the picker is closed without confirming. */
    public void onCancel() {
    }
}
