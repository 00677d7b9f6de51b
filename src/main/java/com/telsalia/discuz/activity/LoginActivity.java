/*
 * Signs a user in with a username and password form, then loads that user's info into
 * MyApplication before closing. loginAction posts the field text to Url.LOGIN_URL. Only a
 * messageval of "login_succeed" leads on to getUserInfo; any other reply shows the server's text
 * or a generic failure. getUserInfo is static and takes the calling activity, so RegisterActivity
 * reuses the same second step after registering. The register link swaps this screen for
 * RegisterActivity.
 */
package com.telsalia.discuz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.telsalia.discuz.R;
import com.telsalia.discuz.base.HTTP;
import com.telsalia.discuz.base.MyApplication;
import com.telsalia.discuz.config.Url;
import com.telsalia.discuz.data.LoginData;
import com.telsalia.discuz.data.UserInfoData;
import com.telsalia.discuz.entity.MessageEntity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class LoginActivity extends AppCompatActivity {

    private EditText username, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ((TextView) findViewById(R.id.titleName)).setText("用户登录");
        ImageView goBack = (ImageView) findViewById(R.id.goBack);
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        username = (EditText) findViewById(R.id.username);
        password = (EditText) findViewById(R.id.password);
        Button loginBtn = (Button) findViewById(R.id.loginBtn);
        TextView toRegister = (TextView) findViewById(R.id.toRegister);
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginAction();
            }
        });
        toRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent register = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(register);
                // Finishing here replaces login with registration, so going back from registration
                // does not return to this form.
                finish();
            }
        });
    }

    private void loginAction() {
        // Both fields are sent as typed, without trimming.
        RequestBody requestBody = new FormBody.Builder()
                .add("username", username.getText().toString())
                .add("password", password.getText().toString())
                .build();
        Request request = new Request.Builder()
                .url(Url.LOGIN_URL)
                .post(requestBody)
                .build();
        HTTP.onRequest(request, new HTTP.OnCallBack() {
            @Override
            public void onError(Call call, IOException e) {
                Toast.makeText(LoginActivity.this, "网络连接失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call call, String json) throws IOException {
                LoginData loginData = JSON.parseObject(json, LoginData.class);
                MessageEntity msg = loginData.getMessage();
                // A reply without a message object counts as failure; the same null test lets the
                // else branch fall back to "登录失败！" instead of reading the message.
                if (msg != null && "login_succeed".equals(msg.getMessageval())) {
                    getUserInfo(LoginActivity.this, msg.getMessagestr());
                } else {
                    Toast.makeText(LoginActivity.this, msg != null ? msg.getMessagestr() : "登录失败！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // 登录或注册成功后获取用户信息，提示并关闭页面
    static void getUserInfo(final Activity activity, final String message) {
        // Success is only reported after this second request. Its JSON is parsed as UserInfoData
        // and stored in MyApplication, which ExtractActivity reads to decide whether a user is
        // signed in.
        Request request = new Request.Builder()
                .url(Url.USER_INFO)
                .build();
        HTTP.onRequest(request, new HTTP.OnCallBack() {
            @Override
            public void onError(Call call, IOException e) {
                // On a network error the calling activity stays open and no user info is stored,
                // so the success message is never shown.
                Toast.makeText(activity, "网络连接失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call call, String json) throws IOException {
                UserInfoData userInfoData = JSON.parseObject(json, UserInfoData.class);
                ((MyApplication) activity.getApplication()).setUserInfoData(userInfoData);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                // Finishes whichever activity was passed in, the login or the register screen.
                activity.finish();
            }
        });
    }
}
