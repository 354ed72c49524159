/*
 * Holds a type 2 or type 3 order: number, type, price, flow_state, rider position, start time and
 * labelled detail rows. The nested OrderInfoBean describes two endpoints, send and get, each with
 * an address, double coordinates and a phone number. It also holds one shared send_get_time and
 * the parcel's content, weight, bao, is_box, remarks and distance. Neither class implements
 * Serializable, so the object travels between screens only by other means than a Bundle's
 * putSerializable.
 */
package com.bravaren.jiujiurider.bean;

import java.util.List;

/**
 * An order of type 2 (送) or 3 (取) from Order/orderInfo.
 */
public class BwsqBean {
    /**
     * The labelled detail rows, null until setOrder_key_value is called.
     */
    private List<KeyValueBean> order_key_value;
    private String order_type;
    private String price;
    private String is_yuyue;
    private OrderInfoBean order_info;
    private String order_no;
    /**
     * An int, so it reads 0 until set; all other outer fields are strings or objects.
     */
    private int flow_state;
    private String jiedan_time;
    /**
     * The rider's position is kept as strings, while both endpoint positions in OrderInfoBean are
     * doubles. The rider's values must be parsed before any distance to an endpoint can be worked
     * out.
     */
    private String rider_lat;
    private String rider_lon;
    /**
     * A plain string; the class does not parse it.
     */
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
     * Has two places where the other order beans have one. Its name clashes with the OrderInfoBean
     * nested in BwmBean and BwpdBean, so code that mixes them must write BwsqBean.OrderInfoBean.
     */
    public static class OrderInfoBean {
        private String content;
        private String is_box;
        /**
         * Kept as received, like is_box. The class gives neither field a meaning.
         */
        private String bao;
        /**
         * send_address, send_lat, send_lon and send_mobile describe one endpoint; the matching
         * get_ fields describe the other. Mixing a send_ field with a get_ field points at two
         * different places.
         */
        private String send_address;
        private String get_address;
        /**
         * As doubles, these read 0.0 until set, so an unset endpoint looks like a real coordinate
         * of zero.
         */
        private double send_lat;
        private double send_lon;
        private double get_lat;
        private double get_lon;
        /**
         * One time value covers both endpoints. There are no separate send and get times.
         */
        private String send_get_time;
        private String remarks;
        /**
         * Weight and distance are strings as received and must be parsed before any arithmetic.
         */
        private String weight;
        private String distance;
        /**
         * Each endpoint has its own phone number; the outer class holds none.
         */
        private String send_mobile;
        private String get_mobile;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getIs_box() {
            return is_box;
        }

        public void setIs_box(String is_box) {
            this.is_box = is_box;
        }

        public String getBao() {
            return bao;
        }

        public void setBao(String bao) {
            this.bao = bao;
        }

        public String getSend_address() {
            return send_address;
        }

        public void setSend_address(String send_address) {
            this.send_address = send_address;
        }

        public String getGet_address() {
            return get_address;
        }

        public void setGet_address(String get_address) {
            this.get_address = get_address;
        }

        public double getSend_lat() {
            return send_lat;
        }

        public void setSend_lat(double send_lat) {
            this.send_lat = send_lat;
        }

        public double getSend_lon() {
            return send_lon;
        }

        public void setSend_lon(double send_lon) {
            this.send_lon = send_lon;
        }

        public double getGet_lat() {
            return get_lat;
        }

        public void setGet_lat(double get_lat) {
            this.get_lat = get_lat;
        }

        public double getGet_lon() {
            return get_lon;
        }

        public void setGet_lon(double get_lon) {
            this.get_lon = get_lon;
        }

        public String getSend_get_time() {
            return send_get_time;
        }

        public void setSend_get_time(String send_get_time) {
            this.send_get_time = send_get_time;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getSend_mobile() {
            return send_mobile;
        }

        public void setSend_mobile(String send_mobile) {
            this.send_mobile = send_mobile;
        }

        public String getGet_mobile() {
            return get_mobile;
        }

        public void setGet_mobile(String get_mobile) {
            this.get_mobile = get_mobile;
        }
    }
}
