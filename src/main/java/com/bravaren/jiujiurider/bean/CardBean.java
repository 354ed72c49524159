/*
 * One bank card of the rider: its id, the bank's name and the card number, all held as strings.
 */
package com.bravaren.jiujiurider.bean;

public class CardBean {
    private String id;
    private String bank_name;
    /**
     * As a String, the card number keeps leading zeros and lengths that would not fit in an int.
     */
    private String bank_card_no;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_card_no() {
        return bank_card_no;
    }

    public void setBank_card_no(String bank_card_no) {
        this.bank_card_no = bank_card_no;
    }
}
