/*
 * Holds the settings and account values for the automatic earnings screen as a plain bean with one
 * getter and setter per field. Every value, including amounts, percentages and day counts, is kept
 * as a String. Callers parse numbers themselves and must handle null or non-numeric text. Fields
 * left unset read as null.
 */
package com.telsalia.discuz.data;

/**
 * 自动赚钱数据
 */

public class AutoData {
    /**
     * uid is text, not a number, so compare it with equals rather than ==.
     */
    private String uid;
    private String username;
    /**
     * autotz and autotx hold raw text; nothing here turns them into booleans, so the meaning of
     * each value rests with the caller.
     */
    private String autotz;
    private String autotx;
    private String code;//淘宝信誉开关(官方开启)
    /**
     * These three limits are kept as text; compared as strings, "9" would sort after "100", so
     * convert them before checking them against a balance.
     */
    private String coinPay;//最低自动赚钱支付余额
    private String coinCash;//软妹币 提现门槛 (软妹币大于多少才能提现)
    private String coinCashNum;//软妹币 单次提现多少额度 (限制单次提现额度)
    private String changePer;//软妹币 余额转换百分比(比如10%，转换100软妹币只扣除10余额=实际10软币)
    /**
     * invest and day are counts of days held as text, e.g. "30" rather than 30.
     */
    private String invest;//自动赚钱 投资天数
    private String team;//团队 人数
    private String huibao;//团队小组 回报 利率
    private String day;//时间自动赚 赚多少天
    private String aliPay;//是否启用支付宝提现
    /**
     * The three payout fields can stay null when the server leaves them out, so code reading them
     * must check for null first.
     */
    private String limitPay;//支付宝提现限制 (!有提现申请数据此接口不能获取)
    private String receiveAccount;//支付宝账号 (!有提现申请数据此接口不能获取)
    private String receiveAccountName;//支付宝真实姓名 (!有提现申请数据此接口不能获取)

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

    public String getAutotz() {
        return autotz;
    }

    public void setAutotz(String autotz) {
        this.autotz = autotz;
    }

    public String getAutotx() {
        return autotx;
    }

    public void setAutotx(String autotx) {
        this.autotx = autotx;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCoinPay() {
        return coinPay;
    }

    public void setCoinPay(String coinPay) {
        this.coinPay = coinPay;
    }

    public String getCoinCash() {
        return coinCash;
    }

    public void setCoinCash(String coinCash) {
        this.coinCash = coinCash;
    }

    public String getCoinCashNum() {
        return coinCashNum;
    }

    public void setCoinCashNum(String coinCashNum) {
        this.coinCashNum = coinCashNum;
    }

    public String getChangePer() {
        return changePer;
    }

    public void setChangePer(String changePer) {
        this.changePer = changePer;
    }

    public String getInvest() {
        return invest;
    }

    public void setInvest(String invest) {
        this.invest = invest;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getHuibao() {
        return huibao;
    }

    public void setHuibao(String huibao) {
        this.huibao = huibao;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getAliPay() {
        return aliPay;
    }

    public void setAliPay(String aliPay) {
        this.aliPay = aliPay;
    }

    public String getLimitPay() {
        return limitPay;
    }

    public void setLimitPay(String limitPay) {
        this.limitPay = limitPay;
    }

    public String getReceiveAccount() {
        return receiveAccount;
    }

    public void setReceiveAccount(String receiveAccount) {
        this.receiveAccount = receiveAccount;
    }

    public String getReceiveAccountName() {
        return receiveAccountName;
    }

    public void setReceiveAccountName(String receiveAccountName) {
        this.receiveAccountName = receiveAccountName;
    }
}
