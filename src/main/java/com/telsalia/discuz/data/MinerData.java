/*
 * Holds the values for the coin improvement screen: user and coin names, limits and balances kept
 * as text, and the activity output, an income multiplier and a timer as numbers. It also holds
 * payout settings and a list of FeedList entries, each with a title and a date. Getters return
 * fields as stored. Several fields are declared after the methods that use them, which Java
 * allows, since a field's position does not limit where methods may use it.
 */
package com.telsalia.discuz.data;

import java.util.List;

/**
 * 币种改进
 */
public class MinerData {
    private String uid;
    private String username;
    private String userCoin;//个人最多币数
    private String coinName;//币种名称
    private String minerName;//挖矿名称
    /**
     * A long that defaults to 0, so an unset output cannot be told apart from a real zero.
     */
    private long output;//活动产量
    private String pluginTitle;//改进开关
    private String cashName;//余额单位
    private String cashNum;//余额数量
    /**
     * changePer and cashNum are text, so any rate applied to the cash balance needs both parsed
     * first.
     */
    private String changePer;//余额转币转化率（1%）
    private String aliPay;//是否启用支付宝提现
    private String limitPay;//支付宝提现限制
    private String receiveAccount;//支付宝帐号
    private String receiveAccountName;//支付宝姓名

    public String getReceiveAccountName() {
        return receiveAccountName;
    }

    public void setReceiveAccountName(String receiveAccountName) {
        this.receiveAccountName = receiveAccountName;
    }

    public String getReceiveAccount() {
        return receiveAccount;
    }

    public void setReceiveAccount(String receiveAccount) {
        this.receiveAccount = receiveAccount;
    }

    public String getLimitPay() {
        return limitPay;
    }

    public void setLimitPay(String limitPay) {
        this.limitPay = limitPay;
    }

    public String getAliPay() {
        return aliPay;
    }

    public void setAliPay(String aliPay) {
        this.aliPay = aliPay;
    }

    public String getPluginTitle() {
        return pluginTitle;
    }

    public void setPluginTitle(String pluginTitle) {
        this.pluginTitle = pluginTitle;
    }

    public String getCoinName() {
        return coinName;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public String getCashName() {
        return cashName;
    }

    public void setCashName(String cashName) {
        this.cashName = cashName;
    }

    public String getCashNum() {
        return cashNum;
    }

    public void setCashNum(String cashNum) {
        this.cashNum = cashNum;
    }

    public String getChangePer() {
        return changePer;
    }

    public void setChangePer(String changePer) {
        this.changePer = changePer;
    }

    public String getMinerName() {
        return minerName;
    }

    public void setMinerName(String minerName) {
        this.minerName = minerName;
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

    public String getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(String userCoin) {
        this.userCoin = userCoin;
    }

    /**
     * Declared mid-class, like incomeRatio, timer and feedList below; its position has no effect
     * on initialization, which sets it to null.
     */
    private String userMiner;//个人挖矿最多挖矿机

    public String getUserMiner() {
        return userMiner;
    }

    public void setUserMiner(String userMiner) {
        this.userMiner = userMiner;
    }

    public long getOutput() {
        return output;
    }

    public void setOutput(long output) {
        this.output = output;
    }

    /**
     * setIncomeRatio and getIncomeRatio come before the field they use, which is legal, since
     * method bodies may refer to fields declared later.
     */
    public void setIncomeRatio(int incomeRatio) {
        this.incomeRatio = incomeRatio;
    }

    public int getIncomeRatio() {
        return incomeRatio;
    }

    private int incomeRatio;//活动收益倍数

    /**
     * No unit is given here; it defaults to 0 until set.
     */
    private int timer;

    public int getTimer() {
        return timer;
    }

    public void setTimer(int timer) {
        this.timer = timer;
    }

    public List<FeedList> getFeedList() {
        return feedList;
    }

    public void setFeedList(List<FeedList> feedList) {
        this.feedList = feedList;
    }

    /**
     * Null until setFeedList is called; getFeedList returns this same list, not a copy.
     */
    private List<FeedList> feedList;

    /**
     * Each entry holds a title and a date, both as text; the date is not parsed here, so its
     * format is whatever the setter received.
     */
    public static class FeedList {
        private String title;
        private String date;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
