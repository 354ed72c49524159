/*
 * Task detail: a type name, a flow string, and a list of KeyValueBean entries under info.
 */
package com.bravaren.jiujiurider.bean;

import java.util.List;

public class TaskDetailBean {
    private String type_name;
    private String flow;
    /**
     * Null until set, which differs from an empty list.
     */
    private List<KeyValueBean> info;

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getFlow() {
        return flow;
    }

    public void setFlow(String flow) {
        this.flow = flow;
    }

    public List<KeyValueBean> getInfo() {
        return info;
    }

    public void setInfo(List<KeyValueBean> info) {
        this.info = info;
    }
}
