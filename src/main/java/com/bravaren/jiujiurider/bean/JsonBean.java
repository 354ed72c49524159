/*
 * The province's name is what the picker displays, through IPickerViewData. Its cities and their
 * AreaBean districts nest below it, exposed only through getters, since the classes have no
 * setters.
 */
package com.bravaren.jiujiurider.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * A province of the area picker (City/index or assets/province.json), read by Gson:
 * {"name":"…","city":[{"name":"…","area":[{"area_name":"…","area_code":"…"}]}]}.
 */
public class JsonBean implements IPickerViewData {
    private String name;
    private List<CityBean> city;

    /**
     * Returns the field city under a different method name. It hands back the list itself, so
     * changes the caller makes to it show up in the bean.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    /**
     * Does not implement IPickerViewData; a city's text has to come from getName.
     */
    public static class CityBean {
        private String name;
        private List<AreaBean> area;

        public String getName() {
            return name;
        }

        public List<AreaBean> getArea() {
            return area;
        }
    }
}
