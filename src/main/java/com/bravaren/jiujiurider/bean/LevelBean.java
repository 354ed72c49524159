/*
 * Holds a rider's level result as nested plain objects: the level number and name, a start and end
 * time pair, a list of msg/cha reasons, and the three string lists under quesheng. No method
 * computes anything. Each getter returns the stored reference, so every caller shares, and can
 * change, the same lists and nested objects.
 */
package com.bravaren.jiujiurider.bean;

import java.util.List;

public class LevelBean {
    /**
     * Null until set, so getLevel().getLevel() throws a NullPointerException when no level object
     * was supplied.
     */
    private LevelInfoBean level;
    /**
     * Start and end times stay as the strings received. Nothing here parses or orders them, so a
     * caller comparing times must parse them first.
     */
    private CountTimeBean count_time;
    /**
     * A list that was never set is null, which is not the same as an empty list, so callers should
     * check for both before iterating.
     */
    private List<ReasonBean> reason;
    private QueShengBean quesheng;

    public LevelInfoBean getLevel() {
        return level;
    }

    public void setLevel(LevelInfoBean level) {
        this.level = level;
    }

    public CountTimeBean getCount_time() {
        return count_time;
    }

    public void setCount_time(CountTimeBean count_time) {
        this.count_time = count_time;
    }

    public List<ReasonBean> getReason() {
        return reason;
    }

    public void setReason(List<ReasonBean> reason) {
        this.reason = reason;
    }

    public QueShengBean getQuesheng() {
        return quesheng;
    }

    public void setQuesheng(QueShengBean quesheng) {
        this.quesheng = quesheng;
    }

    public static class LevelInfoBean {
        /**
         * An int, so a level that was never set reads as 0 rather than null.
         */
        private int level;
        private String level_name;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getLevel_name() {
            return level_name;
        }

        public void setLevel_name(String level_name) {
            this.level_name = level_name;
        }
    }

    public static class CountTimeBean {
        private String start_time;
        private String end_time;

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }

    public static class ReasonBean {
        private String msg;
        private String cha;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getCha() {
            return cha;
        }

        public void setCha(String cha) {
            this.cha = cha;
        }
    }

    public static class QueShengBean {
        private List<String> j;
        private List<String> p;
        private List<String> t;

        public List<String> getJ() {
            return j;
        }

        public void setJ(List<String> j) {
            this.j = j;
        }

        public List<String> getP() {
            return p;
        }

        public void setP(List<String> p) {
            this.p = p;
        }

        public List<String> getT() {
            return t;
        }

        public void setT(List<String> t) {
            this.t = t;
        }
    }
}
