/*
 * Data for one home-page tile: which measurement it shows, an item type number, the text to
 * display and whether that text is a default. The enum ties each measurement to its title string
 * resource, which NewUIAdapter displays.
 */
package com.example.bozhilun.android.b31.model;

import com.example.bozhilun.android.R;

/**
 * 主页模块
 */
public class NewUIBean {

    /**
     * Nine measurements in all. Tile order comes from the order of the list handed to the adapter,
     * not from the order of this enum.
     */
    public enum EnumItemBean {
        ITEM_HEART(R.string.item_heart),
        ITEM_BLOOD(R.string.item_blood),
        ITEM_SPORT(R.string.item_sport),
        ITEM_SLEEP(R.string.item_sleep),
        ITEM_SPO2(R.string.item_spo2),
        ITEM_TEMP(R.string.item_temp),
        ITEM_WATER(R.string.item_water),
        ITEM_FAT(R.string.item_fat),
        ITEM_UV(R.string.item_uv);

        private final int titleRes;

        EnumItemBean(int titleRes) {
            this.titleRes = titleRes;
        }

        public int getTitleRes() {
            return titleRes;
        }
    }

    private EnumItemBean enumItemBean;
    private int itemType;
    private String value;
    /**
     * When true, NewUIAdapter draws the value in grey instead of black.
     */
    private boolean isDefault;

    public NewUIBean(EnumItemBean enumItemBean, int itemType, String value, boolean isDefault) {
        this.enumItemBean = enumItemBean;
        this.itemType = itemType;
        this.value = value;
        this.isDefault = isDefault;
    }

    public EnumItemBean getEnumItemBean() {
        return enumItemBean;
    }

    public int getItemType() {
        return itemType;
    }

    public String getValue() {
        return value;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
