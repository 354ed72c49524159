/*
 * Holds the order's number, flow_state, start time and rider position, with start and end details
 * nested in BwjOrderInfoBean. Both the outer and the nested class implement Serializable, which
 * lets the whole object go into a Bundle in one piece. Unlike the other order beans, this one has
 * no price or order_key_value list.
 */
package com.bravaren.jiujiurider.bean;

import java.io.Serializable;

/**
 * An order of type 7 (寄) from Order/orderInfo; handed to BwjTaskStatusFragment in a Bundle.
 */
public class BwjBean implements Serializable {
    private BwjOrderInfoBean order_info;
    /**
     * A plain int, so it is 0 until setFlow_state stores a value.
     */
    private int flow_state;
    private String order_no;
    private String is_yuyue;
    private String start_time;
    /**
     * The rider's coordinates are kept as strings and must be parsed before they can be used as
     * numbers.
     */
    private String rider_lat;
    private String rider_lon;
    private String jiedan_time;

    public BwjOrderInfoBean getOrder_info() {
        return order_info;
    }

    public void setOrder_info(BwjOrderInfoBean order_info) {
        this.order_info = order_info;
    }

    public int getFlow_state() {
        return flow_state;
    }

    public void setFlow_state(int flow_state) {
        this.flow_state = flow_state;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getIs_yuyue() {
        return is_yuyue;
    }

    public void setIs_yuyue(String is_yuyue) {
        this.is_yuyue = is_yuyue;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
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

    public String getJiedan_time() {
        return jiedan_time;
    }

    public void setJiedan_time(String jiedan_time) {
        this.jiedan_time = jiedan_time;
    }

    /**
     * Must stay Serializable: it is a field of BwjBean, and serializing the outer object would
     * fail if this nested object could not be serialized. Any field added here needs a
     * serializable type as well.
     */
    public static class BwjOrderInfoBean implements Serializable {
        private String start_address;
        private String end_address;
        private String start_mobile;
        /**
         * Start coordinates are strings here, while the other order beans keep their place
         * coordinates as double.
         */
        private String start_lat;
        private String start_lon;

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

        public String getStart_mobile() {
            return start_mobile;
        }

        public void setStart_mobile(String start_mobile) {
            this.start_mobile = start_mobile;
        }

        public String getStart_lat() {
            return start_lat;
        }

        public void setStart_lat(String start_lat) {
            this.start_lat = start_lat;
        }

        public String getStart_lon() {
            return start_lon;
        }

        public void setStart_lon(String start_lon) {
            this.start_lon = start_lon;
        }
    }
}
