package com.bravaren.jiujiurider.bean;

/**
 * A row of the side menu (name and icon) or a cell of the level table (name, highlighted when true).
 */
public class LeftBean {
    private String name;
    private int imageResource;
    private boolean isTrue;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public boolean isTrue() {
        return isTrue;
    }

    public void setTrue(boolean isTrue) {
        this.isTrue = isTrue;
    }
}
