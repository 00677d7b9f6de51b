/*
 * Shows a list of investment records fetched from the server and lets the user extract a record
 * through a confirmation dialog. onCreate wires the back button and item clicks, then getData
 * loads the list, adds a header and sets the adapter; autoLogDataList and autoLogAdapter stay null
 * until that response arrives. A click on an eligible row opens a dialog whose confirm button
 * calls extractAction, which posts the request and, on success, marks the row as extracted and
 * refreshes the list.
 */
package com.telsalia.discuz.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.telsalia.discuz.R;
import com.telsalia.discuz.adapter.AutoLogAdapter;
import com.telsalia.discuz.base.HTTP;
import com.telsalia.discuz.base.MyApplication;
import com.telsalia.discuz.config.Url;
import com.telsalia.discuz.data.AutoLogData;
import com.telsalia.discuz.entity.MessageEntity;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class AutoLogActivity extends AppCompatActivity {

    /**
     * Filled from getData's response; indexes into it are data positions, one less than ListView
     * positions because of the header.
     */
    private List<AutoLogData> autoLogDataList;
    private ListView autoLog;
    private AutoLogAdapter autoLogAdapter;
    /**
     * Holds the most recently built dialog so the button handlers and extractAction's success path
     * can dismiss it.
     */
    private AlertDialog extractDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_log);

        ImageView goBack = (ImageView) findViewById(R.id.goBack);
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titleName = (TextView) findViewById(R.id.titleName);
        titleName.setText("投资列表");

        autoLog = (ListView) findViewById(R.id.autoLog);
        autoLog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // the list has a header view, so data positions are shifted by one
                final int p = position - 1;
                // Only rows with extract 1 and status "1" open the dialog; for example tapping the
                // header gives position 0, so p is -1 and nothing happens, while the first data
                // row gives p 0.
                if (p >= 0 && autoLogDataList.get(p).getExtract() == 1 && autoLogDataList.get(p).getStatus().equals("1")) {
                    // built for the clicked item each time, so it shows and extracts that item
                    View extractView = View.inflate(AutoLogActivity.this, R.layout.dialog_auto_log_extract, null);
                    extractDialog =
                            new AlertDialog.Builder(AutoLogActivity.this).setView(extractView).setCancelable(false).create();
                    TextView moneyCash = (TextView) extractView.findViewById(R.id.moneyCash);
                    TextView moneyCoin = (TextView) extractView.findViewById(R.id.moneyCoin);
                    Button negativeBtn = (Button) extractView.findViewById(R.id.negativeButton);
                    Button positiveBtn = (Button) extractView.findViewById(R.id.positiveButton);
                    moneyCash.setText(autoLogDataList.get(p).getMoneyCash());
                    moneyCoin.setText(autoLogDataList.get(p).getMoneyCoin());
                    negativeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            extractDialog.dismiss();
                        }
                    });
                    positiveBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // p is final and captured, so confirming always extracts the row that
                            // opened this dialog.
                            extractAction(autoLogDataList.get(p).getAid(), p);
                        }
                    });
                    extractDialog.show();
                }
            }
        });
        getData();
    }

    /**
     * Posts subget=true and the form hash from the user info held by MyApplication to AUTO_EXTRACT
     * plus the row's aid; position is the data index to update on success.
     */
    private void extractAction(String aid, final int position) {
        RequestBody requestBody = new FormBody.Builder()
                .add("subget", "true")
                .add("formhash", ((MyApplication) getApplication()).getUserInfoData().getVariables().getFormhash())
                .build();
        Request request = new Request.Builder()
                .url(Url.AUTO_EXTRACT + aid)
                .post(requestBody)
                .build();
        HTTP.onRequest(request, new HTTP.OnCallBack() {
            @Override
            public void onError(Call call, IOException e) {
                Toast.makeText(AutoLogActivity.this, "网络连接失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call call, String body) throws IOException {
                MessageEntity messageEntity = JSON.parseObject(body, MessageEntity.class);
                Toast toast = Toast.makeText(AutoLogActivity.this, messageEntity.getMessagestr(), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                // On any other messageval the message is still shown but the dialog stays open,
                // and since it is not cancelable the user closes it with the negative button.
                if (messageEntity.getMessageval().equals("success")) {
                    // Setting status to "2" makes the row fail the status "1" check, so it can no
                    // longer open the extract dialog.
                    autoLogDataList.get(position).setStatus("2");
                    autoLogAdapter.notifyDataSetChanged();
                    extractDialog.dismiss();
                }
            }
        });
    }

    /**
     * Fetches the list from AUTO_LOG once, from onCreate.
     */
    private void getData() {
        Request request = new Request.Builder()
                .url(Url.AUTO_LOG)
                .build();
        HTTP.onRequest(request, new HTTP.OnCallBack() {
            @Override
            public void onError(Call call, IOException e) {
                Toast.makeText(AutoLogActivity.this, "网络连接失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call call, String body) throws IOException {
                autoLogDataList = JSON.parseArray(body, AutoLogData.class);
                View autoLogHeader = View.inflate(AutoLogActivity.this, R.layout.header_auto_log, null);
                // The header is added before setAdapter, which older ListView versions require,
                // and its presence is what shifts click positions by one.
                autoLog.addHeaderView(autoLogHeader);
                autoLogAdapter = new AutoLogAdapter(AutoLogActivity.this, autoLogDataList);
                autoLog.setAdapter(autoLogAdapter);
            }
        });
    }
}
