/*
 * Creates the shared HTTP client when the process starts, before any activity can send a request,
 * and keeps the logged-in user's data in memory; getUserInfoData returns null until it is set or
 * after clearUserInfo.
 */
package com.telsalia.discuz.base;

import android.app.Application;

import com.telsalia.discuz.data.UserInfoData;

public class MyApplication extends Application {
    private UserInfoData userInfoData;

    @Override
    public void onCreate() {
        super.onCreate();
        HTTP.initHttp(this);
    }

    public void setUserInfoData(UserInfoData data) {
        userInfoData = data;
    }

    public UserInfoData getUserInfoData() {
        return userInfoData;
    }

    public void clearUserInfo() {
         userInfoData = null;
    }
}
