/*
 * Carries six string fields, uid, link, text, modle, user and reward, each with a setter and a
 * getter that store and return the value unchanged. Nothing is validated or defaulted, so unset
 * fields read as null, and the type holds no nested objects.
 */
package com.telsalia.discuz.data;

public class ShareData {
    private String uid;
    private String link;
    private String text;
    private String modle;
    private String user;
    private String reward;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setModle(String modle) {
        this.modle = modle;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getUid() {
        return uid;
    }

    public String getLink() {
        return link;
    }

    public String getText() {
        return text;
    }

    public String getModle() {
        return modle;
    }

    public String getUser() {
        return user;
    }

    public String getReward() {
        return reward;
    }
}
