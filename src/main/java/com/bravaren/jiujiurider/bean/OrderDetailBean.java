/*
 * Flattens the order data a task screen needs into one Serializable object, so it can travel in a
 * Bundle. Every field type is a String, double or int, which Java serialization handles without
 * extra work. Setters do no checking, and each field is filled on its own by whoever builds the
 * object.
 */
package com.bravaren.jiujiurider.bean;

import java.io.Serializable;

/**
 * A task screen's order, filled from whichever order bean its type uses; passed to TaskStatusFragment
 * in a Bundle.
 */
public class OrderDetailBean implements Serializable {
    private String order_no;
    private int order_type;
    /**
     * Addresses sit beside double coordinates. The coordinates default to 0.0 when unset, so a 0.0
     * cannot be told apart from a real zero.
     */
    private String startAddress;
    private String endAddress;
    private double startLat;
    private double startLon;
    private double endLat;
    private double endLon;
    private String startTime;
    /**
     * Defaults to 0 when never set.
     */
    private int flow_state;
    private String phone;
    /**
     * Kept apart from phone, so screens can hold both a start contact and an end contact.
     */
    private String endPhone;
    private String remark;
    /**
     * A string, unlike the boolean a name like this might suggest, so compare it by value with
     * equals.
     */
    private String is_yuyue;
    private String distance;
    private String jiedan_time;
    /**
     * Rider coordinates are strings, while the start and end coordinates are doubles, so they must
     * be parsed before any distance math.
     */
    private String rider_lat;
    private String rider_lon;
    /**
     * Both startTime and start_time exist, each with its own accessors. Setting one leaves the
     * other unchanged, so readers must use the one their writer filled.
     */
    private String start_time;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public double getStartLat() {
        return startLat;
    }

    public void setStartLat(double startLat) {
        this.startLat = startLat;
    }

    public double getStartLon() {
        return startLon;
    }

    public void setStartLon(double startLon) {
        this.startLon = startLon;
    }

    public double getEndLat() {
        return endLat;
    }

    public void setEndLat(double endLat) {
        this.endLat = endLat;
    }

    public double getEndLon() {
        return endLon;
    }

    public void setEndLon(double endLon) {
        this.endLon = endLon;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getFlow_state() {
        return flow_state;
    }

    public void setFlow_state(int flow_state) {
        this.flow_state = flow_state;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEndPhone() {
        return endPhone;
    }

    public void setEndPhone(String endPhone) {
        this.endPhone = endPhone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIs_yuyue() {
        return is_yuyue;
    }

    public void setIs_yuyue(String is_yuyue) {
        this.is_yuyue = is_yuyue;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getJiedan_time() {
        return jiedan_time;
    }

    public void setJiedan_time(String jiedan_time) {
        this.jiedan_time = jiedan_time;
    }

    public String getRider_lat() {
        return rider_lat;
    }

    public void setRider_lat(String rider_lat) {
        this.rider_lat = rider_lat;
    }

    public String getRider_lon() {
        return rider_lon;
    }

    public void setRider_lon(String rider_lon) {
        this.rider_lon = rider_lon;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }
}
