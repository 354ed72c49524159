/*
 * Holds a type 4 or type 5 order: number, type, price, flow_state and labelled detail rows, plus
 * one place in OrderInfoBean. That place has an address, double coordinates and a contact number,
 * and its time is stored as separate day, hour and minute strings next to uu_time and list_time.
 * Unlike BwmBean and BwsqBean, it has no rider coordinates and no start_time.
 */
package com.bravaren.jiujiurider.bean;

import java.util.List;

/**
 * An order of type 4 (排队) or 5 (万能帮) from Order/orderInfo.
 */
public class BwpdBean {
    /**
     * The labelled detail rows, null until setOrder_key_value is called.
     */
    private List<KeyValueBean> order_key_value;
    private String order_type;
    private String price;
    private String order_no;
    private OrderInfoBean order_info;
    /**
     * An int, so it reads 0 until a value is stored.
     */
    private int flow_state;
    private String is_yuyue;
    private String jiedan_time;

    public List<KeyValueBean> getOrder_key_value() {
        return order_key_value;
    }

    public void setOrder_key_value(List<KeyValueBean> order_key_value) {
        this.order_key_value = order_key_value;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public void setOrder_info(OrderInfoBean order_info) {
        this.order_info = order_info;
    }

    public int getFlow_state() {
        return flow_state;
    }

    public void setFlow_state(int flow_state) {
        this.flow_state = flow_state;
    }

    public String getIs_yuyue() {
        return is_yuyue;
    }

    public void setIs_yuyue(String is_yuyue) {
        this.is_yuyue = is_yuyue;
    }

    public String getJiedan_time() {
        return jiedan_time;
    }

    public void setJiedan_time(String jiedan_time) {
        this.jiedan_time = jiedan_time;
    }

    /**
     * A separate type from BwmBean.OrderInfoBean and BwsqBean.OrderInfoBean despite the shared
     * name. It has one place instead of two.
     */
    public static class OrderInfoBean {
        private String address;
        /**
         * As doubles, lat and lon read 0.0 until set, which cannot be told apart from a real zero
         * coordinate.
         */
        private double lat;
        private double lon;
        private String uu_time;
        private String mobile;
        private String content;
        /**
         * Day, hour and minute are three separate strings. Joining them into a time, or checking
         * them, is left to the caller.
         */
        private String day;
        private String hour;
        private String minute;
        private String list_time;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public String getUu_time() {
            return uu_time;
        }

        public void setUu_time(String uu_time) {
            this.uu_time = uu_time;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getHour() {
            return hour;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public String getMinute() {
            return minute;
        }

        public void setMinute(String minute) {
            this.minute = minute;
        }

        public String getList_time() {
            return list_time;
        }

        public void setList_time(String list_time) {
            this.list_time = list_time;
        }
    }
}
