/*
 * Connects OkHttp's cookie callbacks to a shared CookiePersistent: cookies from each response are
 * handed to it per URL and read back before each request. After the login URL answers, it also
 * calls addToStore. getInstance creates the one CookieStore lazily, and it must set the context
 * first, because the field initializer reads the static mContext.
 */
package com.telsalia.discuz.base;

import android.content.Context;
import android.util.Log;

import com.telsalia.discuz.config.Url;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookie
 */
public class CookieStore implements CookieJar {
    private static volatile CookieStore instance = null;
    private static Context mContext;
    private final CookiePersistent cookieStore = new CookiePersistent(mContext);

    public static CookieStore getInstance(Context context) {
        mContext = context;
        if (instance == null) {
            synchronized (CookieStore.class) {
                instance = new CookieStore();
            }
        }
        return instance;
    }

    public CookiePersistent getCookieStore() {
        return cookieStore;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (cookies != null && cookies.size() > 0) {
            for (Cookie item : cookies) {
                cookieStore.add(url, item);
            }
        }
        // Matches only when the whole URL string, query included, equals LOGIN_URL, and runs even
        // when the response set no cookies.
        if (Url.LOGIN_URL.equals(url.toString())) {
            cookieStore.addToStore(url);
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        Log.d("tag", "loadForRequest: " + url);
        List<Cookie> cookies = cookieStore.get(url);
        return cookies != null ? cookies : new ArrayList<Cookie>();
    }
}
