/*
 * One rider entry for display: avatar URL, true name, rider number, level and num_money, all held
 * as strings with plain getters and setters.
 */
package com.bravaren.jiujiurider.bean;

public class HonorBean {
    /**
     * The getter and setter follow the field's spelling, avater, so a renamed field must keep them
     * matched.
     */
    private String avater_url;
    private String true_name;
    private String rider_no;
    private String level;
    /**
     * A string as received; it must be parsed before sorting or adding by amount.
     */
    private String num_money;

    public String getAvater_url() {
        return avater_url;
    }

    public void setAvater_url(String avater_url) {
        this.avater_url = avater_url;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getRider_no() {
        return rider_no;
    }

    public void setRider_no(String rider_no) {
        this.rider_no = rider_no;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getNum_money() {
        return num_money;
    }

    public void setNum_money(String num_money) {
        this.num_money = num_money;
    }
}
