/*
 * One page of the rider's bill records: a page number and a list of entries. Each entry holds an
 * amount, a type label and a creation time.
 */
package com.bravaren.jiujiurider.bean;

import java.util.List;

public class BillBean {
    private int page_num;
    private List<ListBean> list;

    public int getPage_num() {
        return page_num;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Every field is a String, so an amount has to be parsed before it can be added up or compared
     * as a number.
     */
    public static class ListBean {
        private String money;
        private String type_name;
        private String create_time;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
