/*
 * One entry of an order list page: the order's number, type, name, price, is_yuyue flag, start and
 * end addresses, distances to both ends, and any added price. Every value except the int type is a
 * String. Nothing is computed or checked, and unset strings stay null.
 */
package com.bravaren.jiujiurider.bean;

public class OrderSonBean {
    private String order_no;
    private int order_type;
    private String order_name;
    /**
     * Price is text. Parse it before adding add_price, because adding two strings with + joins
     * them into one string rather than summing them.
     */
    private String order_price;
    private String is_yuyue;
    private String start_address;
    private String end_address;
    /**
     * Both distances are strings, with no unit attached in this class.
     */
    private String start_distance;
    private String end_distance;
    private String add_price;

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

    public String getOrder_name() {
        return order_name;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getIs_yuyue() {
        return is_yuyue;
    }

    public void setIs_yuyue(String is_yuyue) {
        this.is_yuyue = is_yuyue;
    }

    public String getStart_address() {
        return start_address;
    }

    public void setStart_address(String start_address) {
        this.start_address = start_address;
    }

    public String getEnd_address() {
        return end_address;
    }

    public void setEnd_address(String end_address) {
        this.end_address = end_address;
    }

    public String getStart_distance() {
        return start_distance;
    }

    public void setStart_distance(String start_distance) {
        this.start_distance = start_distance;
    }

    public String getEnd_distance() {
        return end_distance;
    }

    public void setEnd_distance(String end_distance) {
        this.end_distance = end_distance;
    }

    public String getAdd_price() {
        return add_price;
    }

    public void setAdd_price(String add_price) {
        this.add_price = add_price;
    }
}
