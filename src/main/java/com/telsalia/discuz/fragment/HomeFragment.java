/*
 * Builds the home tab: a looping image slider with indicator dots, a notice line, an invite-code
 * red-packet dialog and buttons that open other screens or share the app. Home content comes as
 * JSON in the host activity's "homeData" intent extra and is parsed once. The slider is driven by
 * a single-thread scheduler that posts to mHandler every six seconds. The scheduler is shut down
 * in onStop and rebuilt in onResume. Each onResume also refreshes the invite-code status from the
 * server into msgCode, which the dialog and inputCode branch on.
 */
package com.telsalia.discuz.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSON;
import com.telsalia.discuz.R;
import com.telsalia.discuz.activity.BrowserActivity;
import com.telsalia.discuz.activity.ClockActivity;
import com.telsalia.discuz.activity.RegisterActivity;
import com.telsalia.discuz.activity.ShareActivity;
import com.telsalia.discuz.adapter.HomeSliderAdapter;
import com.telsalia.discuz.base.Function;
import com.telsalia.discuz.base.HTTP;
import com.telsalia.discuz.base.MyApplication;
import com.telsalia.discuz.config.Url;
import com.telsalia.discuz.data.HomeData;
import com.telsalia.discuz.data.UserInfoData;
import com.telsalia.discuz.entity.MessageEntity;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Request;

public class HomeFragment extends Fragment implements View.OnClickListener {
    // 组件
    private HomeData homeData;
    private Context mContext;
    private AlertDialog codeDialog;
    private View dialogView;
    /**
     * Recreated by every initSlider call, so onResume checks isShutdown on whatever instance
     * onStop last shut down.
     */
    public ScheduledExecutorService sliderAuto;
    private LinearLayout sliderDots, inputCode, everydaySign, autoBtn, minerBtn, shareBtn1, shareBtn2;
    private ViewPager sliderPager;
    private HomeSliderAdapter sliderAdapter;
    private TextView notice;
    private TextView shareBtn, registerBtn;
    // 数据
    private String homeJson;
    /**
     * Null until the first getCode response arrives; its messageval ("login", "code" or "input")
     * selects both the dialog layout and the action in inputCode.
     */
    private MessageEntity msgCode;
    /**
     * pageCount is a virtual page count far larger than the real slide count, so the slider can
     * appear endless. autoStop is 0 normally and 1 while the user drags; its value is sent as the
     * message "what", so timer ticks are ignored during a drag.
     */
    private int pageCount, currentPosition, sliderSize, autoStop = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View view = View.inflate(mContext, R.layout.fragment_home, null);
        sliderDots = (LinearLayout) view.findViewById(R.id.sliderDots);
        sliderPager = (ViewPager) view.findViewById(R.id.sliderPager);
        notice = (TextView) view.findViewById(R.id.notice);
        inputCode = (LinearLayout) view.findViewById(R.id.inputCode);
        everydaySign = (LinearLayout) view.findViewById(R.id.everydaySign);
        registerBtn = (TextView) view.findViewById(R.id.registerBtn);
        autoBtn = (LinearLayout) view.findViewById(R.id.autoBtn);
        minerBtn = (LinearLayout) view.findViewById(R.id.minerBtn);
        shareBtn = (TextView) view.findViewById(R.id.shareBtn);
        shareBtn1 = (LinearLayout) view.findViewById(R.id.shareBtn1);
        shareBtn2 = (LinearLayout) view.findViewById(R.id.shareBtn2);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order below matters: initSlider sets sliderSize, which initPoints needs to know how
        // many dots to create.
        homeJson = getActivity().getIntent().getStringExtra("homeData");
        homeData = JSON.parseObject(homeJson, HomeData.class);
        initSlider();
        initPoints();
        notice.setOnClickListener(this);
        inputCode.setOnClickListener(this);
        everydaySign.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        autoBtn.setOnClickListener(this);
        minerBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        shareBtn1.setOnClickListener(this);
        shareBtn2.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onActivityCreated runs before the first onResume, so sliderAuto is already set here.
        // Re-running initSlider also rebuilds the adapter and resets the slider to its middle
        // page, but the dots are not added again.
        if (sliderAuto.isShutdown()) initSlider(); // onStop 停掉的定时重新开始
        initView();
        getCode();
    }

    // 初始化UI
    private void initView() {
        if (homeData != null) {
            // Only the first notice entry is shown, and the same entry is used by the notice click
            // handler.
            notice.setText("最新动态：" + homeData.getNotice().get(0).getSubject());
        }
        UserInfoData userInfoData = ((MyApplication) getActivity().getApplication()).getUserInfoData();
        // A member uid of "0" is treated like no user: the register button is shown instead of the
        // share button.
        if (userInfoData != null && !userInfoData.getVariables().getMember_uid().equals("0")) {
            registerBtn.setVisibility(View.GONE);
            shareBtn.setVisibility(View.VISIBLE);
        } else {
            shareBtn.setVisibility(View.GONE);
            registerBtn.setVisibility(View.VISIBLE);
        }
    }

    // 初始化轮播栏下面的点
    private void initPoints() {
        // 初始化轮播点
        for (int i = 0; i < sliderSize; i++) {
            // The first dot starts selected because initSlider opens on a page whose index is a
            // multiple of sliderSize, which maps to slide 0.
            ImageView imageView = new ImageView(mContext);
            if (i == 0)
                imageView.setImageResource(R.drawable.slider_dot_select);
            else
                imageView.setImageResource(R.drawable.slider_dot_normal);
            // 添加点到线性布局
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(Function.dpToPx(mContext, 10), Function.dpToPx(mContext, 10));
            params.setMargins(Function.dpToPx(mContext, 1), Function.dpToPx(mContext, 1), Function.dpToPx(mContext, 1), Function.dpToPx(mContext, 3));
            sliderDots.addView(imageView, params);
        }
    }

    // 初始化轮播插件
    public void initSlider() {
        // Worked example: 4 slides gives pageCount 200 and a start position of 100. 100 % 4 = 0
        // shows the first slide, with 100 pages of room on each side before the edge wrap in
        // onPageSelected is needed.
        sliderSize = homeData != null ? homeData.getSlider().size() : 3;
        pageCount = sliderSize * 50;
        currentPosition = sliderSize * 25;
        sliderAuto = Executors.newSingleThreadScheduledExecutor();
        // The first tick is after 6 seconds, then one every 6 seconds. Each tick drops any queued
        // slider messages and sends autoStop as the message code, so only one advance is pending
        // at a time.
        sliderAuto.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                mHandler.removeCallbacksAndMessages(null);
                mHandler.sendEmptyMessage(autoStop);
            }
        }, 6, 6, TimeUnit.SECONDS);
        sliderAdapter = new HomeSliderAdapter(mContext, homeData != null ? homeData.getSlider() : null, pageCount);
        sliderPager.setAdapter(sliderAdapter);
        sliderPager.setCurrentItem(currentPosition);
        sliderPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Edge wrap, with 4 slides and 200 pages: reaching page 199 sets currentPosition
                // to 3, and reaching page 0 sets it to 196. Both show the same slide as before
                // because 199 % 4 = 3 = 3 % 4 and 0 % 4 = 0 = 196 % 4. The jump itself happens
                // later, when scrolling goes idle.
                if (position == pageCount - 1)
                    currentPosition = sliderSize - 1;
                else if (position == 0)
                    currentPosition = pageCount - sliderSize;
                else
                    currentPosition = position;
                // 同步点
                int realPosition = currentPosition % sliderSize;
                // Only the dot at realPosition gets the selected image. This assumes one dot per
                // slide, as created by initPoints.
                for (int i = 0; i < sliderDots.getChildCount(); i++) {
                    ImageView imageView = (ImageView) sliderDots.getChildAt(i);
                    if (i == realPosition)
                        imageView.setImageResource(R.drawable.slider_dot_select);
                    else
                        imageView.setImageResource(R.drawable.slider_dot_normal);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        autoStop = 0;
                        // The jump is done here, without animation, rather than in onPageSelected
                        // so a running scroll is not interrupted. When the position is not at a
                        // wrap target, setCurrentItem is not called.
                        if (currentPosition == sliderSize - 1 || currentPosition == pageCount - sliderSize)
                            sliderPager.setCurrentItem(currentPosition, false);
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        // Dragging pauses auto-advance until the pager settles to idle again.
                        // Other scroll states leave autoStop unchanged.
                        autoStop = 1;
                        break;
                }
            }
        });
    }

    // 不显示时停掉定时
    @Override
    public void onStop() {
        super.onStop();
        // shutdown only stops future ticks; a message already posted to mHandler can still advance
        // the pager.
        if (sliderAuto != null) sliderAuto.shutdown();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.everydaySign:
                Intent sign = new Intent(mContext, ClockActivity.class);
                mContext.startActivity(sign);
                break;
            case R.id.inputCode:
                // getCode runs asynchronously from onResume, so a tap can come before msgCode is
                // set.
                if (msgCode == null) {
                    Toast.makeText(mContext, "数据获取中...", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The dialog and its view are built once and reused. The listeners below are set
                // again on every open, each replacing the previous one.
                if (codeDialog == null) {
                    dialogView = View.inflate(mContext, R.layout.dialog_red_packet, null);
                    codeDialog = new AlertDialog.Builder(mContext)
                            .setView(dialogView)
                            .setCancelable(false)
                            .create();
                }
                // 获取dialog元素
                LinearLayout btnClose = (LinearLayout) dialogView.findViewById(R.id.btnClose);
                TextView openMoney = (TextView) dialogView.findViewById(R.id.openMoney);
                final TextView codeText = (TextView) dialogView.findViewById(R.id.codeText);
                final EditText codeEdit = (EditText) dialogView.findViewById(R.id.codeEdit);
                // 关闭事件
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        codeDialog.dismiss();
                    }
                });
                // 领取事件
                openMoney.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        inputCode(codeEdit.getText().toString());
                    }
                });
                // 显示处理
                if (msgCode.getMessageval().equals("login")) {
                    codeEdit.setVisibility(View.GONE);
                    codeText.setVisibility(View.VISIBLE);
                    codeText.setText("请先登录");
                } else if (msgCode.getMessageval().equals("code")) {
                    codeEdit.setVisibility(View.GONE);
                    codeText.setVisibility(View.VISIBLE);
                    codeText.setText("推荐人：" + msgCode.getMessagestr());
                } else if (msgCode.getMessageval().equals("input")) {
                    codeEdit.setVisibility(View.VISIBLE);
                    codeText.setVisibility(View.GONE);
                }
                codeDialog.show();
                break;
            case R.id.notice:
                if (homeData == null) break;
                // Type "1" means the message is a path appended to Url.HOST, with "&mobile=2"
                // added, and opened in BrowserActivity. Any other type shows the message text
                // itself in a centred long toast.
                if (homeData.getNotice().get(0).getType().equals("1")) {
                    Intent browserActivity = new Intent(mContext, BrowserActivity.class);
                    browserActivity.putExtra("browserAddress", Url.HOST +
                            homeData.getNotice().get(0).getMessage() + "&mobile=2");
                    browserActivity.putExtra("browserType", "default");
                    browserActivity.putExtra("browserTitle", "公 告");
                    mContext.startActivity(browserActivity);
                } else {
                    Toast toast = Toast.makeText(mContext, homeData.getNotice().get(0).getMessage(), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case R.id.autoBtn:
                // Clicks the host activity's tab views so switching tabs goes through the
                // activity's own tab handling. This needs those ids to exist in the activity
                // layout.
                getActivity().findViewById(R.id.tabAuto).performClick();
                break;
            case R.id.minerBtn:
                getActivity().findViewById(R.id.tabMiner).performClick();
                break;
            case R.id.registerBtn:
                Intent register = new Intent(mContext, RegisterActivity.class);
                mContext.startActivity(register);
                break;
            case R.id.shareBtn:
                showShare();
                break;
            case R.id.shareBtn1:
            case R.id.shareBtn2:
                Intent share = new Intent(mContext, ShareActivity.class);
                mContext.startActivity(share);
                break;
        }
    }

    // 获取邀请码状态
    private void getCode() {
        // Requests the invite-code status with no parameters. The reply fills msgCode, which
        // drives both the dialog contents and inputCode.
        Request request = new Request.Builder().url(Url.SHARE_REG_CODE).build();
        HTTP.onRequest(request, new HTTP.OnCallBack() {
            @Override
            public void onError(Call call, IOException e) {
                Toast.makeText(mContext, "网络连接失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call call, String json) throws IOException {
                // Replaces any earlier status, so after a successful claim the dialog shows the
                // new state the next time it opens.
                msgCode = JSON.parseObject(json, MessageEntity.class);
            }
        });
    }

    // 新手输入邀请码领取
    private void inputCode(String code) {
        // The action depends on the status from the last getCode, not on whether the edit field
        // has text. An empty code is still sent when the status is "input".
        if (msgCode.getMessageval().equals("input")) {
            // Uri.encode escapes the user's text so characters like & or spaces cannot change the
            // query string.
            Request request = new Request.Builder().url(Url.SHARE_REG_CODE + "&code=" + Uri.encode(code)).build();
            HTTP.onRequest(request, new HTTP.OnCallBack() {
                @Override
                public void onError(Call call, IOException e) {
                    Toast.makeText(mContext, "网络连接失败！", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(Call call, String json) throws IOException {
                    MessageEntity msg = JSON.parseObject(json, MessageEntity.class);
                    Toast toast = Toast.makeText(mContext, msg.getMessagestr(), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    // Only "success" closes the dialog and reloads the status. On any other reply
                    // the server's message is shown and the dialog stays open so the user can try
                    // again.
                    if (msg.getMessageval().equals("success")) {
                        codeDialog.dismiss();
                        getCode();
                    }
                }
            });
        } else if (msgCode.getMessageval().equals("login")) {
            // Not logged in: the dialog is closed before starting the login flow.
            codeDialog.dismiss();
            Function.login(mContext);
        } else if (msgCode.getMessageval().equals("code")) {
            // Status "code" means a referrer is already recorded. The claim is refused locally
            // without calling the server.
            codeDialog.dismiss();
            Toast toast = Toast.makeText(mContext, "新人输入邀请码才能领取！", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    // 分享处理
    private void showShare() {
        UserInfoData userInfoData = ((MyApplication) getActivity().getApplication()).getUserInfoData();
        // The invite code in the shared text is the member uid. With no user, or a uid of "0", the
        // fixed value "1" is used.
        String shareCode = userInfoData != null &&
                !userInfoData.getVariables().getMember_uid().equals("0") ?
                userInfoData.getVariables().getMember_uid() : "1";
        OnekeyShare oks = new OnekeyShare();
        // Turns off single sign-on during platform authorisation, so the share SDK does not use an
        // installed client app to log in.
        oks.disableSSOWhenAuthorize();
        oks.setTitle(getString(R.string.app_name));
        oks.setTitleUrl(Url.APP_DOWNLOAD);
        oks.setText("七夕论坛，日息2%，理财好项目，稳定长久，懒人轻松赚钱模式。填写我的邀请码:" + shareCode + " 领取1元红包！" + Url.APP_DOWNLOAD);
        oks.setImageUrl(Url.HOST + "ic_launcher.png");
        oks.setUrl(Url.APP_DOWNLOAD);
        oks.setComment("七夕论坛，日息2%，理财好项目，稳定长久，懒人轻松赚钱模式。填写我的邀请码:" + shareCode + " 领取1元红包！" + Url.APP_DOWNLOAD);
        // Each outcome only shows a toast and writes a debug log; the result does not change
        // anything in this fragment.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Toast.makeText(mContext, "分享成功！", Toast.LENGTH_SHORT).show();
                Log.d("tag", "onComplete:");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Toast.makeText(mContext, "分享失败！", Toast.LENGTH_SHORT).show();
                Log.d("tag", "onError:");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Toast.makeText(mContext, "分享取消！", Toast.LENGTH_SHORT).show();
                Log.d("tag", "onCancel:");
            }
        });
        oks.show(mContext);
    }

    // 处理消息
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Moves one page forward with animation. The resulting onPageSelected call
                    // sets currentPosition again and handles the wrap at the last page.
                    sliderPager.setCurrentItem(++currentPosition);
                    break;
            }

        }
    };
}
