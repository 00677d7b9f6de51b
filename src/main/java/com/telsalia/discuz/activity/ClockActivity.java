/*
 * Shows the user's state in a daily clock-in challenge and lets them join by paying or sign in
 * when the time comes. getData fetches the state into clockData and rebuilds the screen from it:
 * the pool amount, participant avatars, today's result and what the main button does. The button
 * action lives in acType, and a countdown is driven by mTimer and ClockTimerTask. After a pay or
 * sign request succeeds, getData runs again so the screen matches the server. A Handler replays
 * the dog animation every three seconds until onDestroy removes its messages.
 */
package com.telsalia.discuz.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.telsalia.discuz.R;
import com.telsalia.discuz.base.Function;
import com.telsalia.discuz.base.HTTP;
import com.telsalia.discuz.base.MyApplication;
import com.telsalia.discuz.config.Url;
import com.telsalia.discuz.data.ClockData;
import com.telsalia.discuz.entity.MessageEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ClockActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView moneyCountTitle, moneyCount, userCount, already;
    private LinearLayout avatarGroup;
    private Button ruleBtn, clockBtn, clockShareBtn;
    private ImageView clockToday, clockYesterday, clockDog, clockLogs;
    private ImageView userAvatar;
    private TextView userStatus;
    private FrameLayout userTips;
    private TextView bonusTime;

    private ClockData clockData;

    private AlertDialog ruleDialog;
    private AlertDialog payDialog;

    private AnimationDrawable dogAnim;

    /**
     * Chooses what a tap on clockBtn does: 0 ignores it, 1 opens the pay dialog and 2 sends the
     * sign request. It stays 0 until the first successful fetch, so taps before data arrives do
     * nothing.
     */
    private int acType = 0;
    /**
     * Flag set to 1 while the screen is built when the fetched state calls for a countdown; it is
     * read once after the branches to decide whether to schedule mTimer.
     */
    private int timer = 0;
    /**
     * Seconds left in the countdown, copied from the server's value and lowered by one on each
     * ClockTimerTask tick.
     */
    private int timeDownTime = 0;
    /**
     * Only one timer is kept at a time; getData cancels the old one before a refresh may schedule
     * a new one, so ticks from an earlier countdown don't overwrite the button.
     */
    private Timer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock);


        ((TextView) findViewById(R.id.titleName)).setText("早起约泡");
        ImageView goBack = (ImageView) findViewById(R.id.goBack);
        goBack.setOnClickListener(this);


        moneyCountTitle = (TextView) findViewById(R.id.moneyCountTitle);
        moneyCount = (TextView) findViewById(R.id.moneyCount);
        userCount = (TextView) findViewById(R.id.userCount);
        already = (TextView) findViewById(R.id.already);
        avatarGroup = (LinearLayout) findViewById(R.id.avatarGroup);
        ruleBtn = (Button) findViewById(R.id.ruleBtn);
        clockBtn = (Button) findViewById(R.id.clockBtn);
        clockShareBtn = (Button) findViewById(R.id.clockShareBtn);
        clockToday = (ImageView) findViewById(R.id.clockToday);
        clockYesterday = (ImageView) findViewById(R.id.clockYesterday);
        clockDog = (ImageView) findViewById(R.id.clockDog);
        clockLogs = (ImageView) findViewById(R.id.clockLogs);
        userTips = (FrameLayout) findViewById(R.id.userTips);
        userStatus = (TextView) findViewById(R.id.userStatus);
        userAvatar = (ImageView) findViewById(R.id.userAvatar);
        bonusTime = (TextView) findViewById(R.id.bonusTime);

        // Starts the animation loop in mHandler, which reposts itself; onDestroy clears its queue
        // so the loop ends with the activity.
        mHandler.sendEmptyMessage(0);

        getData();
        ruleBtn.setOnClickListener(this);
        clockBtn.setOnClickListener(this);
        clockShareBtn.setOnClickListener(this);
        clockLogs.setOnClickListener(this);
    }

    /**
     * Fetches the challenge state and rebuilds every part of the screen from it. It is called on
     * create and again after each successful pay or sign request, so each step below resets what
     * an earlier call left behind.
     */
    private void getData() {
        Request request = new Request.Builder()
                .url(Url.CLOCK_INDEX)
                .build();
        HTTP.onRequest(request, new HTTP.OnCallBack() {
            @Override
            public void onError(Call call, IOException e) {
                Toast.makeText(ClockActivity.this, "网络链接失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call call, String json) throws IOException {
                clockData = JSON.parseObject(json, ClockData.class);

                // A uid of "0" in the answer sends the user to log in and closes this screen, so
                // none of the fields below are read for a logged-out user.
                if (clockData.getUid().equals("0")) {
                    Function.login(ClockActivity.this);
                    finish();

                } else {
                    // every answer sets the button's action and countdown afresh
                    acType = 0;
                    timer = 0;
                    if (mTimer != null) {
                        mTimer.cancel();
                    }

                    // Once the server time is past today's end time, the title names tomorrow's
                    // pool instead of today's.
                    if (clockData.getTime() > clockData.getTodayEndTime()) {
                        moneyCountTitle.setText("明日" + clockData.getClockAction() + "可瓜分金额 ( 元 )");
                    } else {
                        moneyCountTitle.setText("今日" + clockData.getClockAction() + "可瓜分金额 ( 元 )");
                    }

                    moneyCount.setText(clockData.getMoneyCount());

                    userCount.setText(Html.fromHtml("当前有<font color='#ffe5bb'>" + clockData.getUserCount() + "</font>人参与" + clockData.getClockAction() + "挑战"));

                    // Old avatars are cleared first because a refresh would otherwise append a
                    // second set.
                    avatarGroup.removeAllViews();
                    for (int i = 0; i < clockData.getAvatar().size(); i++) {
                        CircleImageView imageView = new CircleImageView(ClockActivity.this);
                        Picasso.with(ClockActivity.this).load(Url.USER_AVATAR + clockData.getAvatar().get(i).getUid()).into(imageView);
                        // Each avatar is a 36dp circle with a -10dp left margin, so neighbours
                        // overlap by 10dp.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Function.dpToPx(ClockActivity.this, 36), Function.dpToPx(ClockActivity.this, 36));
                        params.setMargins(Function.dpToPx(ClockActivity.this, -10), 0, 0, 0);
                        avatarGroup.addView(imageView, params);
                    }

                    // A continuing clock counts down. No clock means the user hasn't joined and
                    // must pay. Status 0 allows signing once the server time passes countDown and
                    // counts down before that. Any other status asks for payment to continue.
                    if (clockData.getClock() != null && clockData.getClock().isContinuity()) {
                        clockBtn.setText(clockData.getClockAction() + "倒计时：" + "00 时 00 分 00 秒");
                        timer = 1;
                    } else if (clockData.getClock() == null) {
                        clockBtn.setText("支付1元参与挑战");
                        acType = 1;
                    } else if (clockData.getClock().getStatus() == 0) {
                        if (clockData.getTime() > clockData.getCountDown()){
                            clockBtn.setText(clockData.getClockAction());
                            acType = 2;
                        } else {
                            clockBtn.setText(clockData.getClockAction() + "倒计时：" + "00 时 00 分 00 秒");
                            timer = 1;
                        }
                    } else {
                        clockBtn.setText("支付1元继续挑战");
                        acType = 1;
                    }

                    // The timer fires at once and then every 1000 ms, so the button shows the real
                    // remaining time immediately instead of the placeholder zeros.
                    if (timer == 1) {
                        timeDownTime = clockData.getCountDownTime();
                        mTimer = new Timer();
                        mTimer.schedule(new ClockTimerTask(), 0, 1000);
                    }

                    // After today's start time the today image is shown, before it the yesterday
                    // image; exactly one of the two is visible.
                    if (clockData.getTime() > clockData.getTodayStartTime()) {
                        clockToday.setVisibility(View.VISIBLE);
                        clockYesterday.setVisibility(View.GONE);
                    } else {
                        clockToday.setVisibility(View.GONE);
                        clockYesterday.setVisibility(View.VISIBLE);
                    }

                    already.setText(Html.fromHtml(
                            "<font color='#FF801A'>" + clockData.getAlreadySuccess() + "</font> 成功&nbsp &nbsp &nbsp " +
                                    "<font color='#6DB247'>" + clockData.getAlreadyFailure() + "</font> 失败"));

                    // The result panel appears only for a positive status. Statuses 1 and 2 show
                    // the success text, with 2 adding the income. Status 3 shows the failure text,
                    // and other positive values leave the previous text in place.
                    if (clockData.getClock() != null && clockData.getClock().getStatus() > 0) {
                        userTips.setVisibility(View.VISIBLE);
                        Picasso.with(ClockActivity.this).load(Url.USER_AVATAR + clockData.getClock().getUid()).into(userAvatar);
                        if (clockData.getClock().getStatus() == 1) {
                            userStatus.setText(Html.fromHtml("恭喜你，今日" + clockData.getClockAction() + "成功！" +
                                    "<font color='#32a7ad'>正在瓜分金额</font><br>明日再接再厉哦！"));
                        } else if (clockData.getClock().getStatus() == 2) {
                            userStatus.setText(Html.fromHtml("恭喜你，今日" + clockData.getClockAction() + "成功！" +
                                    "瓜分金额<font color='#32a7ad'>" + clockData.getClock().getIncome() + "元</font><br>明日再接再厉哦！"));
                        } else if (clockData.getClock().getStatus() == 3) {
                            userStatus.setText("非常遗憾，今日" + clockData.getClockAction() + "失败！\n明日请按时" + clockData.getClockAction() + "才能瓜分奖金哦！");
                        }
                    } else {
                        userTips.setVisibility(View.GONE);
                    }

                    // The announcement line shows only strictly between today's start and end
                    // times, and is hidden at either bound.
                    if (clockData.getTime() > clockData.getTodayStartTime() && clockData.getTime() < clockData.getTodayEndTime()) {
                        bonusTime.setVisibility(View.VISIBLE);
                        bonusTime.setText("- 每日" + clockData.getEndTime() + "公布当日战况 敬请期待 -");
                    } else {
                        bonusTime.setVisibility(View.GONE);
                    }

                }

            }
        });
    }

    /**
     * Posts the join payment with the user's formhash taken from the logged-in user data. On
     * success it shows the server message centred, closes the pay dialog and refetches so the
     * button leaves the pay state.
     */
    private void payAction() {
        RequestBody requestBody = new FormBody.Builder()
                .add("subpay", "true")
                .add("formhash", ((MyApplication) getApplication()).getUserInfoData().getVariables().getFormhash())
                .build();

        Request request = new Request.Builder()
                .url(Url.CLOCK_PAY)
                .post(requestBody)
                .build();


        HTTP.onRequest(request, new HTTP.OnCallBack() {
            @Override
            public void onError(Call call, IOException e) {
                Toast.makeText(ClockActivity.this, "网络连接失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call call, String json) throws IOException {
                MessageEntity msg = JSON.parseObject(json, MessageEntity.class);
                Toast toast = Toast.makeText(ClockActivity.this, msg.getMessagestr(), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                // Refetching after the dialog closes makes getData set acType and the countdown
                // from the new server state.
                payDialog.dismiss();
                getData();
            }
        });

    }


    /**
     * Sends the sign request for today, shows the server's message centred and refetches so the
     * button and result panel reflect the sign.
     */
    private void signAction() {
        Request request = new Request.Builder()
                .url(Url.CLOCK_SIGN)
                .build();


        HTTP.onRequest(request, new HTTP.OnCallBack() {
            @Override
            public void onError(Call call, IOException e) {
                Toast.makeText(ClockActivity.this, "网络连接失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call call, String json) throws IOException {
                MessageEntity msg = JSON.parseObject(json, MessageEntity.class);
                Toast toast = Toast.makeText(ClockActivity.this, msg.getMessagestr(), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                getData();
            }
        });

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.goBack:
                finish();
                break;

            case R.id.ruleBtn:
                // The rule dialog reads clockData, so a tap before the first fetch is ignored.
                if (clockData == null) break;
                // The dialog and its rule and contact texts are built on the first tap and reused
                // afterwards.
                if (ruleDialog == null) {
                    View dialogView = View.inflate(this, R.layout.dialog_clock_rule, null);
                    ruleDialog = new AlertDialog.Builder(this)
                            .setView(dialogView)
                            .setCancelable(false)
                            .create();

                    TextView ruleText = (TextView) dialogView.findViewById(R.id.ruleText);
                    TextView ruleQQ = (TextView) dialogView.findViewById(R.id.ruleQQ);
                    Button negativeBtn = (Button) dialogView.findViewById(R.id.negativeButton);
                    negativeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ruleDialog.dismiss();
                        }
                    });

                    ruleText.setText(Html.fromHtml(clockData.getRule()));
                    ruleQQ.setText("客服QQ：" + clockData.getQq());
                }
                ruleDialog.show();
                break;

            case R.id.clockLogs:
                Intent logs = new Intent(this, ClockLogActivity.class);
                startActivity(logs);
                break;

            case R.id.clockShareBtn:
                Toast.makeText(this, "开发中...", Toast.LENGTH_SHORT).show();
                break;

            case R.id.clockBtn:

                // Only actions 1 and 2 do anything; during a countdown acType is 0 and the tap is
                // ignored.
                if (acType == 1) {
                    // Like the rule dialog, the pay dialog is built once, and its amounts come
                    // from the clockData present on the first tap.
                    if (payDialog == null) {
                        View dialogView = View.inflate(this, R.layout.dialog_clock_pay, null);
                        payDialog = new AlertDialog.Builder(this)
                                .setView(dialogView)
                                .setCancelable(false)
                                .create();

                        TextView payMoney = (TextView) dialogView.findViewById(R.id.payMoney);
                        TextView payCoin = (TextView) dialogView.findViewById(R.id.payCoin);
                        Button negativeBtn = (Button) dialogView.findViewById(R.id.negativeButton);
                        Button positiveBtn = (Button) dialogView.findViewById(R.id.positiveButton);
                        negativeBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                payDialog.dismiss();
                            }
                        });
                        positiveBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                payAction();
                            }
                        });

                        payMoney.setText("支付金额：" + clockData.getClockMoney() + " 元");
                        // The coin amount shown is clockMoney multiplied by extract, followed by
                        // the coin name.
                        payCoin.setText("支付方式：" + clockData.getClockMoney() * clockData.getExtract() + " " + clockData.getCoinName());

                    }
                    payDialog.show();
                } else if (acType == 2) {
                    signAction();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ClockTimerTask from writing to views of a destroyed activity.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Message 0 reloads the dog animation drawable, restarts it from the first frame and queues
     * itself again after 3000 ms, giving an endless loop that only removeCallbacksAndMessages
     * ends.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    clockDog.setBackgroundResource(R.drawable.anim_clock_dog);
                    dogAnim = (AnimationDrawable) clockDog.getBackground();
                    dogAnim.stop();
                    dogAnim.start();

                    mHandler.sendEmptyMessageDelayed(0, 3000);
                    break;
            }
        }
    };

    /**
     * Runs on the Timer thread but does all its work through runOnUiThread, since it touches
     * clockBtn and shared fields. Each tick either shows the remaining time and counts down, or at
     * zero switches the button to the sign action and stops the timer.
     */
    private class ClockTimerTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // When the count reaches zero the button becomes the sign action, matching the
                    // acType 2 branch in getData.
                    if (timeDownTime == 0) {
                        clockBtn.setText(clockData.getClockAction());
                        acType = 2;
                        mTimer.cancel();
                    } else {
                        // Splits the seconds into hours, minutes and seconds: 3725 gives 3725/3600
                        // = 1 hour, 3725/60 % 60 = 2 minutes and 3725 % 60 = 5 seconds, shown
                        // without zero padding.
                        clockBtn.setText(clockData.getClockAction() + "倒计时：" + timeDownTime / 3600 + " 时 " + timeDownTime / 60 % 60 + " 分 " + timeDownTime % 60 + " 秒");
                        timeDownTime--;
                    }
                }
            });
        }
    }
}
