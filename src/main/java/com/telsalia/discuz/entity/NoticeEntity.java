/*
 * Holds four strings, newpush, newpm, newprompt and newmypost, each stored and returned unchanged
 * with no parsing. Both RegisterData and UserInfoData use this type for their notice field, so a
 * change here reaches both.
 */
package com.telsalia.discuz.entity;

public class NoticeEntity {
    private String newpush;
    private String newpm;
    private String newprompt;
    private String newmypost;

    public void setNewpush(String newpush) {
        this.newpush = newpush;
    }

    public void setNewpm(String newpm) {
        this.newpm = newpm;
    }

    public void setNewprompt(String newprompt) {
        this.newprompt = newprompt;
    }

    public void setNewmypost(String newmypost) {
        this.newmypost = newmypost;
    }

    public String getNewpush() {
        return newpush;
    }

    public String getNewpm() {
        return newpm;
    }

    public String getNewprompt() {
        return newprompt;
    }

    public String getNewmypost() {
        return newmypost;
    }
}
