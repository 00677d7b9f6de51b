/*
 * Shows the signed-in user's share text, link and reward, and copies text plus link to the
 * clipboard. onCreate wires the views and the copy button, then getData fetches ShareData. The
 * reply both fills the views and becomes the shareData field that the copy button reads. A uid of
 * "0" in that reply is taken as not signed in: the login screen opens and this one closes.
 */
package com.telsalia.discuz.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.telsalia.discuz.R;
import com.telsalia.discuz.base.Function;
import com.telsalia.discuz.base.HTTP;
import com.telsalia.discuz.config.Url;
import com.telsalia.discuz.data.ShareData;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;

public class ShareActivity extends AppCompatActivity {

    private TextView shareUser, shareReward, shareText, shareLink;
    /**
     * Null until the first reply is parsed; the copy button checks it and tells the user the data
     * is still loading.
     */
    private ShareData shareData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        ((TextView) findViewById(R.id.titleName)).setText("分享赚钱");
        ImageView goBack = (ImageView) findViewById(R.id.goBack);
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        shareUser = (TextView) findViewById(R.id.shareUser);
        shareReward = (TextView) findViewById(R.id.shareReward);
        shareText = (TextView) findViewById(R.id.shareText);
        shareLink = (TextView) findViewById(R.id.shareLink);
        Button copyBtn = (Button) findViewById(R.id.copyBtn);
        copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareData == null) {
                    Toast.makeText(ShareActivity.this, "数据获取中...", Toast.LENGTH_SHORT).show();
                    return;
                }
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Text and link are joined with no separator, so any spacing between them must
                // already be in the text; "tag" is only the clip's label.
                cm.setPrimaryClip(ClipData.newPlainText("tag", shareData.getText() + shareData.getLink()));
                Toast toast = Toast.makeText(ShareActivity.this, "复制成功，快去分享吧！", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });

        getData();
    }

    private void getData() {
        Request request = new Request.Builder()
                .url(Url.SHARE_INDEX)
                .build();
        HTTP.onRequest(request, new HTTP.OnCallBack() {
            @Override
            public void onError(Call call, IOException e) {
                Toast.makeText(ShareActivity.this, "网络连接失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call call, String json) throws IOException {
                // Assigned before the uid check, so the field holds the reply even on the login
                // path.
                shareData = JSON.parseObject(json, ShareData.class);
                if (shareData.getUid().equals("0")) {
                    Function.login(ShareActivity.this);
                    finish();
                } else {
                    shareUser.setText(shareData.getUser());
                    shareReward.setText(shareData.getReward());
                    shareText.setText(shareData.getText());
                    shareLink.setText(shareData.getLink());
                }
            }
        });
    }
}
