/*
 * Holds two strings, messageval and messagestr, which are set and returned unchanged; both are
 * null until their setters run.
 */
package com.telsalia.discuz.entity;

public class MessageEntity {
    private String messageval;
    private String messagestr;

    public void setMessageval(String messageval) {
        this.messageval = messageval;
    }

    public void setMessagestr(String messagestr) {
        this.messagestr = messagestr;
    }

    public String getMessageval() {
        return messageval;
    }

    public String getMessagestr() {
        return messagestr;
    }
}
