/*
 * Summary of an order in progress: its number, its type as both an int and a display name, and its
 * start and end addresses. Every field is independent, with no validation.
 */
package com.bravaren.jiujiurider.bean;

public class OnGoingBean {
    private String order_no;
    /**
     * The int type and order_type_name are set separately, so nothing here keeps the two
     * consistent.
     */
    private int order_type;
    private String order_type_name;
    private String start_address;
    private String end_address;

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

    public String getOrder_type_name() {
        return order_type_name;
    }

    public void setOrder_type_name(String order_type_name) {
        this.order_type_name = order_type_name;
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
}
