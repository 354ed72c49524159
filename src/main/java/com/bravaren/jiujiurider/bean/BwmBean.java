/*
 * Holds a type 1 order: number, type, price, flow_state, rider position and a list of labelled
 * detail rows. The nested OrderInfoBean carries two places, buy_address with buy_lat and buy_lon,
 * and address with lat and lon, along with the content, times, distance and contact number. Unlike
 * BwjBean it does not implement Serializable, so it cannot be placed in a Bundle with
 * putSerializable.
 */
package com.bravaren.jiujiurider.bean;

import java.util.List;

/**
 * An order of type 1 (帮我买) from Order/orderInfo.
 */
public class BwmBean {
    /**
     * The labelled rows for the order's detail list, kept in the order they were received. The
     * field stays null until setOrder_key_value is called.
     */
    private List<KeyValueBean> order_key_value;
    private String order_type;
    private String price;
    private String is_yuyue;
    private OrderInfoBean order_info;
    private String order_no;
    /**
     * The only numeric field of the outer class; it stays 0 until set. All other outer fields are
     * strings.
     */
    private int flow_state;
    /**
     * Separate from the mobile field inside OrderInfoBean; the two numbers are stored
     * independently.
     */
    private String member_mobile;
    private String jiedan_time;
    /**
     * Rider coordinates are strings, while the place coordinates in OrderInfoBean are double, so
     * the rider's values must be parsed before the two can be compared.
     */
    private String rider_lat;
    private String rider_lon;
    private String start_time;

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

    public String getIs_yuyue() {
        return is_yuyue;
    }

    public void setIs_yuyue(String is_yuyue) {
        this.is_yuyue = is_yuyue;
    }

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public void setOrder_info(OrderInfoBean order_info) {
        this.order_info = order_info;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public int getFlow_state() {
        return flow_state;
    }

    public void setFlow_state(int flow_state) {
        this.flow_state = flow_state;
    }

    public String getMember_mobile() {
        return member_mobile;
    }

    public void setMember_mobile(String member_mobile) {
        this.member_mobile = member_mobile;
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

    /**
     * Unrelated to the classes of the same name nested in BwpdBean and BwsqBean. Code that uses
     * more than one of them must write the outer class name, for example BwmBean.OrderInfoBean.
     */
    public static class OrderInfoBean {
        private String content;
        /**
         * buy_lat and buy_lon belong with buy_address and buy_time; lat and lon belong with
         * address. As doubles they read 0.0 until set.
         */
        private double buy_lat;
        private double buy_lon;
        private double lat;
        private double lon;
        private String buy_time;
        private String buy_address;
        private String address;
        /**
         * A flag kept as a String, not a boolean; comparing it is up to the caller.
         */
        private String is_box;
        /**
         * The distance is a string as received. The class never computes it from the coordinates
         * above.
         */
        private String distance;
        private String mobile;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public double getBuy_lat() {
            return buy_lat;
        }

        public void setBuy_lat(double buy_lat) {
            this.buy_lat = buy_lat;
        }

        public double getBuy_lon() {
            return buy_lon;
        }

        public void setBuy_lon(double buy_lon) {
            this.buy_lon = buy_lon;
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

        public String getBuy_time() {
            return buy_time;
        }

        public void setBuy_time(String buy_time) {
            this.buy_time = buy_time;
        }

        public String getBuy_address() {
            return buy_address;
        }

        public void setBuy_address(String buy_address) {
            this.buy_address = buy_address;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIs_box() {
            return is_box;
        }

        public void setIs_box(String is_box) {
            this.is_box = is_box;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
