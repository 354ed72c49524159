/*
 * Order detail, split into top-level fields and a nested OrderInfoBean that holds addresses,
 * coordinates, time, distance and the end mobile. A caller must reach through getOrder_info() for
 * those values, and that object is null when never set. The class has no logic or validation.
 */
package com.bravaren.jiujiurider.bean;

import java.util.List;

/**
 * An order of type 6 (代驾) from Order/orderInfo.
 */
public class WnbDriverBean {
    /**
     * A list of KeyValueBean entries, null when never set.
     */
    private List<KeyValueBean> order_key_value;
    /**
     * A String here, while OrderDetailBean stores order_type as an int, so copying it across needs
     * Integer.parseInt. That call throws on null or non-digit text.
     */
    private String order_type;
    private String price;
    private String is_yuyue;
    /**
     * Null unless set, so calls like getOrder_info().getStart_lat() throw a NullPointerException
     * when it is missing.
     */
    private OrderInfoBean order_info;
    private String order_no;
    /**
     * An int, 0 when unset, matching the int flow_state of OrderDetailBean.
     */
    private int flow_state;
    /**
     * The member's phone is kept at the top level, while end_mobile lives in order_info.
     */
    private String member_mobile;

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

    public static class OrderInfoBean {
        private String content;
        private String start_address;
        private String end_address;
        /**
         * Coordinates are doubles that default to 0.0 when unset, so 0.0 may mean missing data
         * rather than a real point.
         */
        private double start_lat;
        private double start_lon;
        private double end_lat;
        private double end_lon;
        /**
         * A raw string; no time format is enforced here.
         */
        private String help_time;
        /**
         * Text, unlike the double coordinates, so parse it before doing any math.
         */
        private String distance;
        private String end_mobile;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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

        public double getStart_lat() {
            return start_lat;
        }

        public void setStart_lat(double start_lat) {
            this.start_lat = start_lat;
        }

        public double getStart_lon() {
            return start_lon;
        }

        public void setStart_lon(double start_lon) {
            this.start_lon = start_lon;
        }

        public double getEnd_lat() {
            return end_lat;
        }

        public void setEnd_lat(double end_lat) {
            this.end_lat = end_lat;
        }

        public double getEnd_lon() {
            return end_lon;
        }

        public void setEnd_lon(double end_lon) {
            this.end_lon = end_lon;
        }

        public String getHelp_time() {
            return help_time;
        }

        public void setHelp_time(String help_time) {
            this.help_time = help_time;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getEnd_mobile() {
            return end_mobile;
        }

        public void setEnd_mobile(String end_mobile) {
            this.end_mobile = end_mobile;
        }
    }
}
