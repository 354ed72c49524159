/*
 * Carries every rider field as a String, each with a getter and setter and no logic. Numeric
 * values such as income, point, money, count and earnest_money therefore reach callers as text.
 * Any field that was never set is null rather than zero or empty, and the class keeps no rule
 * linking one field to another.
 */
package com.bravaren.jiujiurider.bean;

/**
 * The rider as Login/index, Rider/riderInfo, Rider/check and Rider/sharenum return it.
 */
public class LoginBean {
    /**
     * Stored beside the profile fields. An instance whose token was never set holds null, so a
     * caller that copies this value over a saved token would lose it.
     */
    private String token;
    private String rider_id;
    private String mobile;
    private String rider_no;
    private String true_name;
    /**
     * Amounts are text. Double.parseDouble throws a NullPointerException on null and a
     * NumberFormatException on an empty string, so guard both before doing arithmetic.
     */
    private String income;
    private String point;
    private String avatar_url;
    private String zhifubao_no;
    private String driving_license;
    /**
     * Level is a String here, while LevelBean keeps it as an int, so comparing the two needs a
     * conversion.
     */
    private String level;
    /**
     * The check and state fields are strings. Compare them with equals, not ==, because two equal
     * strings need not be the same object.
     */
    private String rider_info_check;
    private String earnest_money;
    private String earnest_money_state;
    private String face_recognition_check;
    private String exam_check;
    private String money;
    /**
     * Text, like the other numbers. Parse it before comparing, because "10" sorts before "9" as a
     * string.
     */
    private String count;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRider_id() {
        return rider_id;
    }

    public void setRider_id(String rider_id) {
        this.rider_id = rider_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRider_no() {
        return rider_no;
    }

    public void setRider_no(String rider_no) {
        this.rider_no = rider_no;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getZhifubao_no() {
        return zhifubao_no;
    }

    public void setZhifubao_no(String zhifubao_no) {
        this.zhifubao_no = zhifubao_no;
    }

    public String getDriving_license() {
        return driving_license;
    }

    public void setDriving_license(String driving_license) {
        this.driving_license = driving_license;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRider_info_check() {
        return rider_info_check;
    }

    public void setRider_info_check(String rider_info_check) {
        this.rider_info_check = rider_info_check;
    }

    public String getEarnest_money() {
        return earnest_money;
    }

    public void setEarnest_money(String earnest_money) {
        this.earnest_money = earnest_money;
    }

    public String getEarnest_money_state() {
        return earnest_money_state;
    }

    public void setEarnest_money_state(String earnest_money_state) {
        this.earnest_money_state = earnest_money_state;
    }

    public String getFace_recognition_check() {
        return face_recognition_check;
    }

    public void setFace_recognition_check(String face_recognition_check) {
        this.face_recognition_check = face_recognition_check;
    }

    public String getExam_check() {
        return exam_check;
    }

    public void setExam_check(String exam_check) {
        this.exam_check = exam_check;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
