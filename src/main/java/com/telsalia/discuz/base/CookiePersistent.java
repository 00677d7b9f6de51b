/*
 * Keeps HTTP cookies in memory, grouped by request host, and can write one host's cookies to
 * SharedPreferences, from which the constructor restores them. Each stored preference maps a host
 * to a set of Cookie.toString strings, which the constructor parses back with Cookie.parse. add,
 * get and addToStore are synchronized on the instance, so the shared map is touched by one call at
 * a time.
 */
package com.telsalia.discuz.base;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookie 按域名保存，登录时写入 SharedPreferences，重启后读回
 */
public class CookiePersistent {
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();
    private final SharedPreferences preferences;

    public CookiePersistent(Context context) {
        preferences = context.getSharedPreferences("cookies", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            // Only the host is stored, so each restored cookie is parsed against a plain http URL
            // for that host.
            HttpUrl url = HttpUrl.parse("http://" + entry.getKey() + "/");
            for (Object saved : (Set<?>) entry.getValue()) {
                Cookie cookie = Cookie.parse(url, (String) saved);
                // Strings that Cookie.parse rejects come back as null and are dropped.
                if (cookie != null) {
                    add(url, cookie);
                }
            }
        }
    }

    public synchronized void add(HttpUrl url, Cookie cookie) {
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies == null) {
            hostCookies = new HashMap<>();
            cookies.put(url.host(), hostCookies);
        }
        hostCookies.put(cookie.name() + "@" + cookie.domain() + cookie.path(), cookie);
    }

    public synchronized List<Cookie> get(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies != null) {
            Iterator<Cookie> iterator = hostCookies.values().iterator();
            while (iterator.hasNext()) {
                Cookie cookie = iterator.next();
                // Expired cookies are removed while reading, through the iterator so removal does
                // not break the loop; live ones are returned only if they match the URL.
                if (cookie.expiresAt() < System.currentTimeMillis()) {
                    iterator.remove();
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }

    // 保存该域名的 Cookie
    public synchronized void addToStore(HttpUrl url) {
        Set<String> saved = new HashSet<>();
        Map<String, Cookie> hostCookies = cookies.get(url.host());
        if (hostCookies != null) {
            for (Cookie cookie : hostCookies.values()) {
                saved.add(cookie.toString());
            }
        }
        // The saved set replaces any earlier set for the host and is empty when no cookies are
        // held; apply() writes in the background.
        preferences.edit().putStringSet(url.host(), saved).apply();
    }
}
