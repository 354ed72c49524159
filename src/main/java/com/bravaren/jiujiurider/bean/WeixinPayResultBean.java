/*
 * Holds the six string values that a WeChat pay request needs: partner id, prepay id, package,
 * nonce, timestamp and sign. Values are stored exactly as given; nothing here builds or checks the
 * sign.
 */
package com.bravaren.jiujiurider.bean;

/**
 * WeChat pay parameters of EarnestMoney/pay; the caller renames the key package to packageName.
 */
public class WeixinPayResultBean {
    private String partnerid;
    private String prepayid;
    /**
     * The field cannot be named package, because that is a Java keyword; hence the name
     * packageName.
     */
    private String packageName;
    private String noncestr;
    /**
     * The timestamp is a string, passed on without conversion.
     */
    private String timestamp;
    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
