// Stand-in for CityPicker (liji.library.dev:citypickerview, not served here): look and preset of the
// city picker, made with CityConfig.Builder.
package com.lljjcoder.citywheel;

public class CityConfig {

    private final Builder mBuilder;

    private CityConfig(Builder builder) {
        mBuilder = builder;
    }

    public String getTitle() {
        return mBuilder.title;
    }

    public int getTitleTextSize() {
        return mBuilder.titleTextSize;
    }

    public String getDefaultProvinceName() {
        return mBuilder.province;
    }

    public String getDefaultCityName() {
        return mBuilder.city;
    }

    public String getDefaultDistrict() {
        return mBuilder.district;
    }

    public int getCancelTextSize() {
        return mBuilder.cancelTextSize;
    }

    public int getConfirmTextSize() {
        return mBuilder.confirmTextSize;
    }

    public boolean isProvinceCyclic() {
        return mBuilder.provinceCyclic;
    }

    public boolean isCityCyclic() {
        return mBuilder.cityCyclic;
    }

    public boolean isDistrictCyclic() {
        return mBuilder.districtCyclic;
    }

    public int getLineHeigh() {
        return mBuilder.lineHeigh;
    }

    public String getConfirmTextColorStr() {
        return mBuilder.confirmTextColor;
    }

    public String getCancelTextColorStr() {
        return mBuilder.cancelTextColor;
    }

    public static class Builder {

        private String title = "选择地区";
        private int titleTextSize = 18;
        private String province;
        private String city;
        private String district;
        private int cancelTextSize = 16;
        private int confirmTextSize = 16;
        private boolean provinceCyclic;
        private boolean cityCyclic;
        private boolean districtCyclic;
        private int lineHeigh;
        private String confirmTextColor;
        private String cancelTextColor;
        // NumberPicker always shows three rows, so the count is taken but has no effect here.
        private int visibleItems = 5;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleTextSize(int size) {
            this.titleTextSize = size;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder cancelTextSize(int size) {
            this.cancelTextSize = size;
            return this;
        }

        public Builder confirmTextSize(int size) {
            this.confirmTextSize = size;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        /** Height in dp of the lines around the selected row. */
        public Builder setLineHeigh(int lineHeigh) {
            this.lineHeigh = lineHeigh;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            this.visibleItems = count;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
