/*
 * Carries the data for the time-based earnings screen: timestamps and counters for the current
 * sign-in, team and income totals as text, and display names. It also holds lists of ClockBean
 * records for sign-in logs and avatars, plus a single current clock entry. Each getter returns the
 * field as stored, so the lists come back as the same objects. Numbers default to 0 and objects to
 * null until set.
 */
package com.telsalia.discuz.data;

import java.util.List;

/**
 * 时间赚钱
 */

public class ClockData {
    private String uid;
    /**
     * The field starts with a capital letter. setClockAction relies on the parameter clockAction
     * differing only in case, so no this. is needed. Renaming either one to match the other would
     * turn the assignment into a self-assignment.
     */
    private String ClockAction;
    /**
     * time, countDown, clockTime, todayStartTime and todayEndTime are longs; keep arithmetic
     * between them in long so large values do not overflow an int.
     */
    private long time;//当前时间
    private long countDown;//签到倒计时
    private long clockTime;//签到时间
    /**
     * A count of sign-ins, stored as a long, while ClockBean keeps its own count as a String.
     */
    private long alreadyClock;//已签到次数
    /**
     * These totals are text, unlike countDown and alreadyClock, so they must be parsed before any
     * sum.
     */
    private String userCount;//团队总人数
    private String moneyCount;//时间赚钱总利息
    private String alreadySuccess;//已成功
    private String alreadyFailure;//已失败
    private String endTime;
    private String investCount;//投资总额
    private String coinName;//积分名称
    private String cashName;//余额名称
    private String rule;//规则
    private String qq;//技术QQ
    private String clockCount;//总收益
    private String incomeCount;//预计收益

    /**
     * Overlaps countDown in meaning but is an int, so the two are set independently and may
     * disagree.
     */
    private int countDownTime;//签到倒计时
    private int clockMoney;//费用
    private int extract;//可提取

    private List<ClockBean> clockLogs;
    /**
     * avatar reuses ClockBean, so each avatar entry carries the full set of log fields, most of
     * which may stay unset.
     */
    private List<ClockBean> avatar;

    private ClockBean clock;
    private long todayStartTime;
    private long todayEndTime;
    private String pluginName;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getClockAction() {
        return ClockAction;
    }

    /**
     * The getter and setter pairs are out of order here, and again for coinName and cashName;
     * match them by field name, not by position.
     */
    public void setPluginName(String pluginName) {
        this.pluginName = pluginName;
    }

    public String getPluginName() {
        return pluginName;
    }

    public void setClockAction(String clockAction) {
        ClockAction = clockAction;
    }

    public long getTodayStartTime() {
        return todayStartTime;
    }

    public void setTodayStartTime(long todayStartTime) {
        this.todayStartTime = todayStartTime;
    }

    public long getTodayEndTime() {
        return todayEndTime;
    }

    public void setTodayEndTime(long todayEndTime) {
        this.todayEndTime = todayEndTime;
    }

    public long getAlreadyClock() {
        return alreadyClock;
    }

    public void setAlreadyClock(long alreadyClock) {
        this.alreadyClock = alreadyClock;
    }

    public long getClockTime() {
        return clockTime;
    }

    public void setClockTime(long clockTime) {
        this.clockTime = clockTime;
    }

    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        this.countDown = countDown;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getCountDownTime() {
        return countDownTime;
    }

    public void setCountDownTime(int countDownTime) {
        this.countDownTime = countDownTime;
    }

    public int getClockMoney() {
        return clockMoney;
    }

    public void setClockMoney(int clockMoney) {
        this.clockMoney = clockMoney;
    }

    public int getExtract() {
        return extract;
    }

    public void setExtract(int extract) {
        this.extract = extract;
    }

    public String getUserCount() {
        return userCount;
    }

    public void setUserCount(String userCount) {
        this.userCount = userCount;
    }

    public String getMoneyCount() {
        return moneyCount;
    }

    public void setMoneyCount(String moneyCount) {
        this.moneyCount = moneyCount;
    }

    public String getAlreadySuccess() {
        return alreadySuccess;
    }

    public void setAlreadySuccess(String alreadySuccess) {
        this.alreadySuccess = alreadySuccess;
    }

    public String getAlreadyFailure() {
        return alreadyFailure;
    }

    public void setAlreadyFailure(String alreadyFailure) {
        this.alreadyFailure = alreadyFailure;
    }

    public String getInvestCount() {
        return investCount;
    }

    public void setInvestCount(String investCount) {
        this.investCount = investCount;
    }

    public String getIncomeCount() {
        return incomeCount;
    }

    public void setIncomeCount(String incomeCount) {
        this.incomeCount = incomeCount;
    }

    public String getClockCount() {
        return clockCount;
    }

    public void setClockCount(String clockCount) {
        this.clockCount = clockCount;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getCoinName() {
        return coinName;
    }

    public void setCashName(String cashName) {
        this.cashName = cashName;
    }

    public String getCashName() {
        return cashName;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public List<ClockBean> getAvatar() {
        return avatar;
    }

    public void setAvatar(List<ClockBean> avatar) {
        this.avatar = avatar;
    }

    public ClockBean getClock() {
        return clock;
    }

    public void setClock(ClockBean clock) {
        this.clock = clock;
    }

    public List<ClockBean> getClockLogs() {
        return clockLogs;
    }

    public void setClockLogs(List<ClockBean> clockLogs) {
        this.clockLogs = clockLogs;
    }

    /**
     * One sign-in record, used for the log list, the avatar list and the current clock entry.
     */
    public static class ClockBean {
        private String id;
        private String uid;
        private String username;
        private String income;
        private String money;
        /**
         * Since an int starts at 0, a bean whose status is never set reads the same as success.
         */
        private int status;//返回0为成功。
        private String count;//签到次数
        private long dateline;
        /**
         * clocktime differs only in case from the outer clockTime field; they belong to different
         * classes and are not linked.
         */
        private long clocktime;
        private long signtime;
        private boolean continuity;//是否连签

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getClocktime() {
            return clocktime;
        }

        public void setClocktime(long clocktime) {
            this.clocktime = clocktime;
        }

        public long getSigntime() {
            return signtime;
        }

        public void setSigntime(long signtime) {
            this.signtime = signtime;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public long getDateline() {
            return dateline;
        }

        public void setDateline(long dateline) {
            this.dateline = dateline;
        }

        public boolean isContinuity() {
            return continuity;
        }

        public void setContinuity(boolean continuity) {
            this.continuity = continuity;
        }
    }
}
