/*
 * One page of order list entries: page_num and a list of OrderSonBean. The list stays null until
 * set.
 */
package com.bravaren.jiujiurider.bean;

import java.util.List;

public class OrderBean {
    private int page_num;
    private List<OrderSonBean> list;

    public int getPage_num() {
        return page_num;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    public List<OrderSonBean> getList() {
        return list;
    }

    public void setList(List<OrderSonBean> list) {
        this.list = list;
    }
}
