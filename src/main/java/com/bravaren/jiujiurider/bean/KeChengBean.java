/*
 * One course item: title, description, content and a URL, each a string with a plain getter and
 * setter.
 */
package com.bravaren.jiujiurider.bean;

public class KeChengBean {
    private String title;
    private String describe;
    private String content;
    /**
     * Stored as given; the class does not check or open it.
     */
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
