/*
 * Builds update details from a server response string in the constructor and exposes them through
 * getters. Values are stored only when every nested check passes, ending with a version code from
 * the "vc" entry that is greater than an.a(context); otherwise all four fields keep their
 * defaults, 0 and null.
 */
package abc.abc.abc.update;

import android.content.Context;

import org.json.JSONObject;

import x.y.h.an;
import x.y.h.at;
import x.y.h.ay;
import x.y.h.v;

public class AppUpdateInfo {
    private int versionCode;//版本号
    private String versionName;//版本名
    private String updateTips;//更新提示
    private String url;//更新apk地址

    /**
     * The four setters run together only after every read has finished, so a Throwable raised
     * anywhere in the chain goes to v.a and leaves all fields unset rather than partly filled.
     */
    public AppUpdateInfo(Context context, String appUpdateResult) {
        try {
            if (!ay.a(appUpdateResult)) {
                JSONObject object = at.a(appUpdateResult);
                if (object != null) {
                    if (at.a(object, "c", 0) == 0) {
                        JSONObject data = at.a(object, "d", (JSONObject) null);
                        if (data != null) {
                            String url = at.a(data, "u" + "rl", (String) null);
                            if (!ay.a(url)) {
                                int versionCode = at.a(data, "v" + "c", 0);
                                // An offered version that is not greater, for example 12 against
                                // an an.a result of 12, is treated as no update and nothing is
                                // stored.
                                if (versionCode > an.a(context)) {
                                    String versionName = at.a(data, "v" + "n", (String) null);
                                    String updateTips = at.a(data, "ti" + "ps", (String) null);

                                    setUpdateTips(updateTips);
                                    setUrl(url);
                                    setVersionCode(versionCode);
                                    setVersionName(versionName);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            v.a(throwable);
        }
    }

    void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    void setUpdateTips(String updateTips) {
        this.updateTips = updateTips;
    }

    void setUrl(String url) {
        this.url = url;
    }

    /**
     * 更新提示
     */
    public String getUpdateTips() {
        return updateTips;
    }

    /**
     * 更新apk地址
     */
    public String getUrl() {
        return url;
    }

    /**
     * 最新版本号
     */
    public int getVersionCode() {
        return versionCode;
    }

    /**
     * 版本名称
     */
    public String getVersionName() {
        return versionName;
    }
}
