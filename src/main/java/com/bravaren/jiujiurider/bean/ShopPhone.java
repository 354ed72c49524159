package com.bravaren.jiujiurider.bean;

/**
 * The shop's phone of /app/index/getshopTel, read by Gson.
 */
public class ShopPhone {
    public String mobile;
}
