/*
 * A push message: an int type, plus msg, info and sound strings. An unset type reads as 0, so a
 * caller switching on type should not treat 0 as a real type.
 */
package com.bravaren.jiujiurider.bean;

public class PushMessageBean {
    private int type;
    private String msg;
    private String info;
    private String sound;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }
}
