/*
 * Shows the user's challenge record. A single request on create fetches the totals and the list of
 * past entries. The totals go into a header view above the list, and the entries go to
 * ClockLogAdapter. A logged-out answer sends the user to log in and closes the screen.
 */
package com.telsalia.discuz.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.telsalia.discuz.R;
import com.telsalia.discuz.adapter.ClockLogAdapter;
import com.telsalia.discuz.base.Function;
import com.telsalia.discuz.base.HTTP;
import com.telsalia.discuz.config.Url;
import com.telsalia.discuz.data.ClockData;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;

public class ClockLogActivity extends AppCompatActivity {

    private ListView logList;
    private ClockData clockData;
    private ClockLogAdapter logAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_log);

        ((TextView) findViewById(R.id.titleName)).setText("我的战绩");
        ImageView goBack = (ImageView) findViewById(R.id.goBack);
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        logList = (ListView) findViewById(R.id.logList);

        getData();
    }

    /**
     * Fetches the record once; since this runs only from onCreate, the header below is added a
     * single time.
     */
    private void getData() {
        Request request = new Request.Builder()
                .url(Url.CLOCK_LOGS)
                .build();

        HTTP.onRequest(request, new HTTP.OnCallBack() {
            @Override
            public void onError(Call call, IOException e) {
                Toast.makeText(ClockLogActivity.this, "网络连接失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call call, String json) throws IOException {
                clockData = JSON.parseObject(json, ClockData.class);

                // A uid of "0" marks a logged-out user: the login screen opens and this one
                // finishes without touching the list.
                if (clockData.getUid().equals("0")) {
                    Function.login(ClockLogActivity.this);
                    finish();
                } else {

                    View headerView = View.inflate(ClockLogActivity.this, R.layout.list_header_clock_log, null);
                    // The header is added with no data object and isSelectable false, so taps on
                    // the totals are not list item clicks.
                    logList.addHeaderView(headerView ,null, false);

                    TextView investCount = (TextView) headerView.findViewById(R.id.investCount);
                    TextView incomeCount = (TextView) headerView.findViewById(R.id.incomeCount);
                    TextView clockCount = (TextView) headerView.findViewById(R.id.clockCount);
                    TextView clockCountTitle = (TextView) headerView.findViewById(R.id.clockCountTitle);
                    TextView bonusTime = (TextView) headerView.findViewById(R.id.bonusTime);

                    investCount.setText(clockData.getInvestCount());
                    incomeCount.setText(clockData.getIncomeCount());
                    clockCount.setText(clockData.getClockCount());
                    clockCountTitle.setText("成功"+clockData.getClockAction()+"(天)");
                    bonusTime.setText("每天" + clockData.getEndTime() + "成功"+clockData.getClockAction()+"后来此页面查看领奖");

                    // The adapter receives the action name as well as the entries, so each row can
                    // use the same action word as the header.
                    logAdapter = new ClockLogAdapter(ClockLogActivity.this, clockData.getClockLogs(), clockData.getClockAction());
                    logList.setAdapter(logAdapter);

                }
            }
        });
    }

}
