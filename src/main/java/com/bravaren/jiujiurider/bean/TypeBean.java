/*
 * Holds a single name string.
 */
package com.bravaren.jiujiurider.bean;

public class TypeBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
