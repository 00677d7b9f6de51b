/*
 * Registers a new account from a four-field form. When the server accepts it, the user is signed
 * straight in by reusing LoginActivity.getUserInfo, which stores the user info and closes this
 * screen. registerAction posts the fields with a fixed regsubmit flag. Only a messageval of
 * "register_succeed" counts as success; any other reply shows the server's text or a generic
 * failure.
 */
package com.telsalia.discuz.activity;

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
import com.telsalia.discuz.config.Url;
import com.telsalia.discuz.data.RegisterData;
import com.telsalia.discuz.entity.MessageEntity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class RegisterActivity extends AppCompatActivity {

    private EditText username, password, password2, email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        ((TextView) findViewById(R.id.titleName)).setText("用户注册");
        ImageView goBack = (ImageView) findViewById(R.id.goBack);
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        username = (EditText) findViewById(R.id.username);
        password = (EditText) findViewById(R.id.password);
        password2 = (EditText) findViewById(R.id.password2);
        email = (EditText) findViewById(R.id.email);
        Button registerSubmit = (Button) findViewById(R.id.registerSubmit);
        registerSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                registerAction();
            }
        });
    }

    private void registerAction() {
        // All four fields are sent as typed, and regsubmit is always "yes".
        RequestBody requestBody = new FormBody.Builder()
                .add("username", username.getText().toString())
                .add("password", password.getText().toString())
                .add("password2", password2.getText().toString())
                .add("email", email.getText().toString())
                .add("regsubmit", "yes")
                .build();
        Request request = new Request.Builder()
                .url(Url.REGISTER_URL)
                .post(requestBody)
                .build();
        HTTP.onRequest(request, new HTTP.OnCallBack() {
            @Override
            public void onError(Call call, IOException e) {
                Toast.makeText(RegisterActivity.this, "网络连接失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call call, String json) throws IOException {
                RegisterData registerData = JSON.parseObject(json, RegisterData.class);
                MessageEntity msg = registerData.getMessage();
                // A missing message object counts as failure, and the null test also keeps the
                // else branch from reading it.
                if (msg != null && "register_succeed".equals(msg.getMessageval())) {
                    // Passing this activity lets getUserInfo finish registration once the user
                    // info is stored. If that second request fails, the screen stays open with
                    // only a network error shown.
                    LoginActivity.getUserInfo(RegisterActivity.this, msg.getMessagestr());
                } else {
                    Toast.makeText(RegisterActivity.this, msg != null ? msg.getMessagestr() : "注册失败！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
