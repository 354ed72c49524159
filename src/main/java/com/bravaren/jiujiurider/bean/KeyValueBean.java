package com.bravaren.jiujiurider.bean;

/**
 * One labelled row of an order's details (order_key_value of Order/orderInfo, info of Order/show),
 * shown by OrderDetailAdapter.
 */
public class KeyValueBean {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
