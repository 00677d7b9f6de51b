/*
 * Plain bean for one investment record of the automatic earning feature. It is filled by JSON
 * parsing through its setters and read through its getters, and holds no logic.
 */
package com.telsalia.discuz.data;

/**
 * 自动赚钱 投资记录
 */
public class AutoLogData {
    private String aid;
    private String money;//投资金额
    private String income;//收益
    /**
     * Seconds rather than milliseconds, so a Java date needs endtime * 1000L.
     */
    private long endtime;//到期时间(秒)
    /**
     * Kept as a string, so compare against "1" or "2", not numbers.
     */
    private String status;//1 投资中 2 已完成
    /**
     * Unlike status this is an int, compared with 1.
     */
    private int extract;//1 可提取
    private String moneyCash;//提取余额
    private String moneyCoin;//提取数字币

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setExtract(int extract) {
        this.extract = extract;
    }

    public void setMoneyCash(String moneyCash) {
        this.moneyCash = moneyCash;
    }

    public void setMoneyCoin(String moneyCoin) {
        this.moneyCoin = moneyCoin;
    }

    public String getAid() {
        return aid;
    }

    public String getMoney() {
        return money;
    }

    public String getIncome() {
        return income;
    }

    public long getEndtime() {
        return endtime;
    }

    public String getStatus() {
        return status;
    }

    public int getExtract() {
        return extract;
    }

    public String getMoneyCash() {
        return moneyCash;
    }

    public String getMoneyCoin() {
        return moneyCoin;
    }
}
