/*
 * Holds one exam question: its title, four option texts a to d, the answer string as received, and
 * the rider's local choice. Only checkPosition changes on the device; the other fields are read as
 * stored.
 */
package com.bravaren.jiujiurider.bean;

/**
 * An exam question of Rider/question. checkPosition is the rider's choice, kept locally: 0-3 for A-D,
 * 999 while unanswered.
 */
public class AssessmentOfBean {
    private String id;
    private String title;
    /**
     * Kept exactly as received. The class never compares it with checkPosition; any such check is
     * left to the caller.
     */
    private String answer;
    private String a;
    private String b;
    private String c;
    private String d;
    /**
     * Starts at 999, so a newly created question counts as unanswered until setCheckPosition
     * stores a choice.
     */
    private int checkPosition = 999;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getB() {
        return b;
    }

    public void setB(String b) {
        this.b = b;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public int getCheckPosition() {
        return checkPosition;
    }

    /**
     * The value is not range-checked, so any int is stored as given, including 999 to clear a
     * choice.
     */
    public void setCheckPosition(int checkPosition) {
        this.checkPosition = checkPosition;
    }
}
