/*
 * Two int flags, sign and is_up, which read as 0 when unset.
 */
package com.bravaren.jiujiurider.bean;

public class SignBean {
    private int sign;
    private int is_up;

    public int getSign() {
        return sign;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public int getIs_up() {
        return is_up;
    }

    public void setIs_up(int is_up) {
        this.is_up = is_up;
    }
}
