/*
 * Two strings, promoter_no and down_url, held without any validation.
 */
package com.bravaren.jiujiurider.bean;

public class UpdateBean {
    private String promoter_no;
    private String down_url;

    public String getPromoter_no() {
        return promoter_no;
    }

    public void setPromoter_no(String promoter_no) {
        this.promoter_no = promoter_no;
    }

    public String getDown_url() {
        return down_url;
    }

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }
}
