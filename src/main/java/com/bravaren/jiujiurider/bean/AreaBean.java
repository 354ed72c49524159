package com.bravaren.jiujiurider.bean;

/**
 * A district of a JsonBean city, read by Gson.
 */
public class AreaBean {
    private String area_name;
    private String area_code;

    public String getArea_name() {
        return area_name;
    }

    public String getArea_code() {
        return area_code;
    }
}
