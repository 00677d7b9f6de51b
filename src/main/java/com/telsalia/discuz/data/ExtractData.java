/*
 * Bean for one withdrawal request, parsed from a JSON array in ExtractActivity; the setters serve
 * the parser and the getters serve the list.
 */
package com.telsalia.discuz.data;

/**
 * 提现记录
 */
public class ExtractData {
    private String logid;
    private String money;//提现金额
    /**
     * Seconds, so multiply by 1000L for a Java date; status, by contrast, is a string.
     */
    private long dateline;//申请时间(秒)
    private String status;//3 完成 2 关闭 其他 等待处理

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setDateline(long dateline) {
        this.dateline = dateline;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLogid() {
        return logid;
    }

    public String getMoney() {
        return money;
    }

    public long getDateline() {
        return dateline;
    }

    public String getStatus() {
        return status;
    }
}
