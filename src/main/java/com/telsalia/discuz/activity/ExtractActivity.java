/*
 * Shows the signed-in user's withdrawal requests and lets them file a new one. onCreate first
 * checks the user info kept by MyApplication. Without it, the login screen opens and this screen
 * closes before the form or list is wired. Otherwise getData fetches the request log into
 * ExtractAdapter. The submit button passes the trimmed amount and account to extractAction, which
 * checks the minimum, posts the form with the user's formhash and reloads the log after a
 * "success" reply.
 */
package com.telsalia.discuz.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.telsalia.discuz.R;
import com.telsalia.discuz.adapter.ExtractAdapter;
import com.telsalia.discuz.base.Function;
import com.telsalia.discuz.base.HTTP;
import com.telsalia.discuz.base.MyApplication;
import com.telsalia.discuz.config.Global;
import com.telsalia.discuz.config.Url;
import com.telsalia.discuz.data.ExtractData;
import com.telsalia.discuz.data.UserInfoData;
import com.telsalia.discuz.entity.MessageEntity;

import java.io.IOException;
import java.math.BigInteger;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ExtractActivity extends AppCompatActivity {

    private EditText extractAmount, extractAccount;
    private ExtractAdapter extractAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extract);

        ((TextView) findViewById(R.id.titleName)).setText("申请提现");
        ImageView goBack = (ImageView) findViewById(R.id.goBack);
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        UserInfoData userInfoData = ((MyApplication) getApplication()).getUserInfoData();
        // Returning here leaves extractAmount, extractAccount and extractAdapter null and skips
        // getData, so nothing below runs for a user who is not signed in.
        if (userInfoData == null) {
            Function.login(this);
            finish();
            return;
        }

        extractAmount = (EditText) findViewById(R.id.extractAmount);
        extractAccount = (EditText) findViewById(R.id.extractAccount);
        Button extractSubmit = (Button) findViewById(R.id.extractSubmit);
        extractSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                extractAction(extractAmount.getText().toString().trim(), extractAccount.getText().toString().trim());
            }
        });
        // Starts with null data; getData fills it once the log arrives.
        extractAdapter = new ExtractAdapter(this, null);
        ((ListView) findViewById(R.id.extractList)).setAdapter(extractAdapter);

        getData();
    }

    // 提现记录
    private void getData() {
        // A plain GET with no parameters; the reply is parsed as a JSON array of ExtractData and
        // handed to the adapter's updateAdapter.
        Request request = new Request.Builder()
                .url(Url.EXTRACT_LOG)
                .build();
        HTTP.onRequest(request, new HTTP.OnCallBack() {
            @Override
            public void onError(Call call, IOException e) {
                Toast.makeText(ExtractActivity.this, "网络连接失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call call, String json) throws IOException {
                extractAdapter.updateAdapter(JSON.parseArray(json, ExtractData.class));
            }
        });
    }

    // 提现申请
    private void extractAction(String money, String account) {
        // The empty check must come first, since new BigInteger("") would throw. Comparing as
        // BigInteger keeps long digit strings from overflowing: with a limit of 100, "99" compares
        // as -1 and is refused, while "100" compares as 0 and passes.
        if (money.isEmpty() || new BigInteger(money).compareTo(BigInteger.valueOf(Global.EXTRACT)) < 0) {
            Toast toast = Toast.makeText(this, "提现金额不能少于" + Global.EXTRACT + "！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        // The formhash is read from the user info that onCreate checked, and is posted with the
        // amount and account.
        RequestBody requestBody = new FormBody.Builder()
                .add("money", money)
                .add("account", account)
                .add("formhash", ((MyApplication) getApplication()).getUserInfoData().getVariables().getFormhash())
                .build();
        Request request = new Request.Builder()
                .url(Url.EXTRACT_ACTION)
                .post(requestBody)
                .build();
        HTTP.onRequest(request, new HTTP.OnCallBack() {
            @Override
            public void onError(Call call, IOException e) {
                Toast.makeText(ExtractActivity.this, "网络连接失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call call, String json) throws IOException {
                // The toast always shows the server's message text; only a messageval of "success"
                // reloads the log so the new request appears.
                MessageEntity msg = JSON.parseObject(json, MessageEntity.class);
                Toast toast = Toast.makeText(ExtractActivity.this, msg.getMessagestr(), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                if ("success".equals(msg.getMessageval())) {
                    getData();
                }
            }
        });
    }
}
