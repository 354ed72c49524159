/*
 * Holds three values, jie, haoping and tuijian, each a string with a plain getter and setter.
 * Callers must parse them before doing any arithmetic.
 */
package com.bravaren.jiujiurider.bean;

public class ChengJiuBean {
    private String jie;
    private String haoping;
    private String tuijian;

    public String getJie() {
        return jie;
    }

    public void setJie(String jie) {
        this.jie = jie;
    }

    public String getHaoping() {
        return haoping;
    }

    public void setHaoping(String haoping) {
        this.haoping = haoping;
    }

    public String getTuijian() {
        return tuijian;
    }

    public void setTuijian(String tuijian) {
        this.tuijian = tuijian;
    }
}
