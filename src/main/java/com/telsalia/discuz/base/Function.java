/*
 * Static helpers for checking external storage, creating an app folder on it, opening the login
 * screen and converting dp to pixels.
 */
package com.telsalia.discuz.base;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.telsalia.discuz.activity.LoginActivity;

import java.io.File;

/**
 * 公共方法
 */
public class Function {
    /**
     * SD卡是否可用
     */
    public static boolean SDCardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 创建并返回应用在SD卡上的目录
     */
    public static String createMyPath() {
        File myPath = new File(Environment.getExternalStorageDirectory(), "discuz");
        if (!myPath.exists()) {
            myPath.mkdirs();
        }
        return myPath.getAbsolutePath();
    }

    /**
     * 打开登录页
     */
    public static void login(Context context) {
        Intent login = new Intent(context, LoginActivity.class);
        context.startActivity(login);
    }

    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus
        // 0.5 gives 5.0, so the result is 5 instead of 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
