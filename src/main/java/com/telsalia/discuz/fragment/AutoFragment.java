/*
 * Shows the signed-in user's investment account screen and sends that screen's actions to the
 * server. Each onResume fetches an account summary into autoData and fills the header views from
 * it. Grid items and header buttons open dialogs that are built on first use and then reused;
 * their confirm buttons post forms, and most successful replies run the fetch again. The post
 * requests read formhash from the application's stored user info, so those calls rely on it being
 * loaded. Dialog texts set at build time come from whichever autoData was loaded when that dialog
 * was first opened.
 */
package com.telsalia.discuz.fragment;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.telsalia.discuz.R;
import com.telsalia.discuz.activity.AutoLogActivity;
import com.telsalia.discuz.activity.BrowserActivity;
import com.telsalia.discuz.activity.ExtractActivity;
import com.telsalia.discuz.adapter.AutoAdapter;
import com.telsalia.discuz.base.Function;
import com.telsalia.discuz.base.HTTP;
import com.telsalia.discuz.base.MyApplication;
import com.telsalia.discuz.config.Url;
import com.telsalia.discuz.data.AutoData;
import com.telsalia.discuz.entity.MessageEntity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Header buttons and the two mode views use this class's onClick, switched by view id; grid taps
 * go through a separate anonymous listener set in onActivityCreated.
 */
public class AutoFragment extends Fragment implements View.OnClickListener {
    /**
     * Set to the host activity in onCreateView and used for every toast, dialog and intent below.
     */
    private Context mContext;
    private ImageView userAvatar;
    private TextView uid, username, status, invest, team;
    private Button changeBtn, logBtn;
    private TextView autoTx, autoTz;
    private GridView actionGrid;
    /**
     * Each dialog stays null until its first open, then the same instance is shown again, so its
     * listeners and inner views are bound only once.
     */
    private AlertDialog changeDialog, investDialog, codeDialog, rechargeDialog;
    /**
     * Kept as fields because code outside the dialog builders reads them: openAliPay checks
     * payNum, and onClick rewrites accountNum and changePer on every open.
     */
    private EditText payNum;
    private TextView accountNum, changePer;
    /**
     * Latest parsed index response; null until the first successful setData, then replaced on each
     * refresh, and read by the recharge, exchange and payment code.
     */
    private AutoData autoData;

    /**
     * Inflates without a parent and only looks up views; their listeners are attached later in
     * onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View view = View.inflate(mContext, R.layout.fragment_auto, null);
        userAvatar = (ImageView) view.findViewById(R.id.userAvatar);
        uid = (TextView) view.findViewById(R.id.uid);
        username = (TextView) view.findViewById(R.id.username);
        status = (TextView) view.findViewById(R.id.status);
        invest = (TextView) view.findViewById(R.id.invest);
        team = (TextView) view.findViewById(R.id.team);
        changeBtn = (Button) view.findViewById(R.id.changeBtn);
        logBtn = (Button) view.findViewById(R.id.logBtn);
        autoTx = (TextView) view.findViewById(R.id.autoTx);
        autoTz = (TextView) view.findViewById(R.id.autoTz);
        actionGrid = (GridView) view.findViewById(R.id.actionGrid);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The switch below handles positions 0 to 5 in adapter order, so reordering the adapter's
        // items changes which action each tap runs.
        actionGrid.setAdapter(new AutoAdapter(mContext));
        actionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (i) {
                    case 0: {   //玩法介绍
                        // Passes type, address and title as extras to the in-app browser activity.
                        Intent browser = new Intent(mContext, BrowserActivity.class);
                        browser.putExtra("browserType", "default");
                        browser.putExtra("browserAddress", Url.AUTO_EXPLAIN);
                        browser.putExtra("browserTitle", "玩法介绍");
                        startActivity(browser);
                        break;
                    }
                    case 1: {   //投资
                        // autoEdit is final so the confirm listener reads its text at click time;
                        // the dialog is never cleared, so the last typed amount is still there on
                        // the next open.
                        if (investDialog == null) {
                            View dialogView = View.inflate(mContext, R.layout.dialog_auto_invest, null);
                            investDialog = new AlertDialog.Builder(mContext).setView(dialogView).setCancelable(false).create();
                            final EditText autoEdit = (EditText) dialogView.findViewById(R.id.autoEdit);
                            Button negativeBtn = (Button) dialogView.findViewById(R.id.negativeButton);
                            Button positiveBtn = (Button) dialogView.findViewById(R.id.positiveButton);
                            negativeBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    investDialog.dismiss();
                                }
                            });
                            positiveBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The amount goes to doAction exactly as typed, with no check
                                    // here, so an empty field is sent as an empty price.
                                    doAction(autoEdit.getText().toString(), "invest");
                                }
                            });
                        }
                        investDialog.show();
                        break;
                    }
                    case 2: {   //提现
                        Intent extract = new Intent(mContext, ExtractActivity.class);
                        startActivity(extract);
                        break;
                    }
                    case 3: {   //功能开发中
                        // The text is prefixed with the tapped position, e.g. position 3 shows
                        // "3功能开发中！".
                        Toast.makeText(mContext, i + "功能开发中！", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    case 4: {   //激活
                        if (codeDialog == null) {
                            View dialogView = View.inflate(mContext, R.layout.dialog_auto_code, null);
                            codeDialog = new AlertDialog.Builder(mContext).setView(dialogView).setCancelable(false).create();
                            Button negativeBtn = (Button) dialogView.findViewById(R.id.negativeButton);
                            Button positiveBtn = (Button) dialogView.findViewById(R.id.positiveButton);
                            negativeBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    codeDialog.dismiss();
                                }
                            });
                            positiveBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // doAction sends num only for "invest", so this value is not
                                    // part of the activation request.
                                    doAction("100000", "code");
                                }
                            });
                        }
                        codeDialog.show();
                        break;
                    }
                    case 5: {   //在线充值
                        // The recharge dialog needs the server's receiving account and minimum
                        // amount, so a tap before the first load only shows a loading toast.
                        if (autoData != null) {
                            if (rechargeDialog == null) {
                                View dialogView = View.inflate(mContext, R.layout.dialog_auto_recharge, null);
                                rechargeDialog = new AlertDialog.Builder(mContext).setView(dialogView).setCancelable(false).create();
                                TextView receiveAccount = (TextView) dialogView.findViewById(R.id.receiveAccount);
                                // Stored in the field rather than a local so openAliPay can check
                                // the amount from outside this listener.
                                payNum = (EditText) dialogView.findViewById(R.id.payNum);
                                final EditText payAccount = (EditText) dialogView.findViewById(R.id.payAccount);
                                Button negativeBtn = (Button) dialogView.findViewById(R.id.negativeButton);
                                Button positiveBtn = (Button) dialogView.findViewById(R.id.positiveButton);
                                Button payComplete = (Button) dialogView.findViewById(R.id.payCompleteBtn);
                                negativeBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        rechargeDialog.dismiss();
                                    }
                                });
                                positiveBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        payAction(payNum.getText().toString(), payAccount.getText().toString());
                                    }
                                });
                                payComplete.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        openAliPay();
                                    }
                                });
                                // Filled only when the dialog is first built, so later refreshes
                                // of autoData do not change these texts; it reads as account
                                // followed by the account name in brackets.
                                receiveAccount.setText(autoData.getReceiveAccount() + "(" + autoData.getReceiveAccountName() + ")");
                                payNum.setHint("请输入充值金额(" + autoData.getLimitPay() + "元起)");
                                // Prefills the payer account only when the server returned one;
                                // otherwise the field stays empty for the user to fill.
                                if (autoData.getAliPay() != null) {
                                    payAccount.setText(autoData.getAliPay());
                                }
                            }
                            rechargeDialog.show();
                        } else {
                            Toast.makeText(mContext, "数据加载中...", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                }
            }
        });

        // All four views route to this fragment's onClick, which tells them apart by id.
        changeBtn.setOnClickListener(this);
        logBtn.setOnClickListener(this);
        autoTx.setOnClickListener(this);
        autoTz.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the extract or log activities shows updated
        // figures.
        setData();
    }

    //获取当前数据
    private void setData() {
        // Plain GET with no body; the reply carries the whole account state shown on this screen.
        Request request = new Request.Builder()
                .url(Url.AUTO_INDEX)
                .build();
        HTTP.onRequest(request, new HTTP.OnCallBack() {
            @Override
            public void onError(Call call, IOException e) {
                Toast.makeText(mContext, "网络连接失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call call, String json) throws IOException {
                Log.d("tag", "auto_index: " + json);
                // autoData is replaced before the uid check, so even a signed-out reply becomes
                // the object the dialogs and buttons read.
                autoData = JSON.parseObject(json, AutoData.class);
                // A uid of "0" is treated as signed out: Function.login is called and none of the
                // header views are changed.
                if (autoData.getUid().equals("0")) {
                    Function.login(mContext);
                } else {
                    // The avatar address is USER_AVATAR with the uid appended, e.g. uid "25"
                    // yields USER_AVATAR + "25".
                    Picasso.with(mContext).load(Url.USER_AVATAR + autoData.getUid()).into(userAvatar);
                    uid.setText("用 户 ID：" + autoData.getUid());
                    username.setText("用 户 名：" + autoData.getUsername());
                    invest.setText("￥" + autoData.getInvest());
                    team.setText(autoData.getTeam() + "人");
                    // Checks run in order code, then invest, then mode: code "1", invest "500",
                    // autotx "0", autotz "1" shows the auto-reinvest text, while code "0" shows
                    // not activated whatever the invest value.
                    if (autoData.getCode().equals("0")) {
                        status.setText("账号状态：暂未激活");
                    } else {
                        if (autoData.getInvest().equals("0")) {
                            status.setText("账号状态：已激活（暂无投资）");
                        } else {
                            // Both flags "0" means no mode set; if both are "1" the autotx branch
                            // is taken first and the auto-withdraw text wins, and if neither is
                            // exactly "1" the status text is left unchanged.
                            if (autoData.getAutotx().equals("0") && autoData.getAutotz().equals("0"))
                                status.setText("投资状态：未设置（收益打入账户）");
                            else {
                                if (autoData.getAutotx().equals("1"))
                                    status.setText("投资状态：一键托管（收益自动提现）");
                                else if (autoData.getAutotz().equals("1"))
                                    status.setText("投资状态：一键复投（收益自动复投）");
                            }
                        }
                    }
                    // The exchange button becomes visible only after a signed-in load, labelled
                    // with the coin name from the server.
                    changeBtn.setVisibility(View.VISIBLE);
                    changeBtn.setText("兑换" + autoData.getCoinPay());
                }
            }
        });
    }

    //执行操作
    private void doAction(String num, final String action) {
        // For "invest", posts price, subapply and formhash to AUTO_INVEST; any other action posts
        // subcode and formhash to AUTO_CODE.
        Request request;
        if (action.equals("invest")) {
            RequestBody requestBody = new FormBody.Builder()
                    .add("price", num)
                    .add("subapply", "true")
                    .add("formhash", ((MyApplication) getActivity().getApplication()).getUserInfoData().getVariables().getFormhash())
                    .build();
            request = new Request.Builder()
                    .url(Url.AUTO_INVEST)
                    .post(requestBody)
                    .build();
        } else {
            RequestBody requestBody = new FormBody.Builder()
                    .add("subcode", "true")
                    .add("formhash", ((MyApplication) getActivity().getApplication()).getUserInfoData().getVariables().getFormhash())
                    .build();
            request = new Request.Builder()
                    .url(Url.AUTO_CODE)
                    .post(requestBody)
                    .build();
        }
        HTTP.onRequest(request, new HTTP.OnCallBack() {
            @Override
            public void onError(Call call, IOException e) {
                Toast.makeText(mContext, "网络链接失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call call, String json) throws IOException {
                Log.d("tag", "MainActivity doAction: " + json);
                MessageEntity msg = JSON.parseObject(json, MessageEntity.class);
                Toast toast = Toast.makeText(mContext, msg.getMessagestr(), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                // Closes the dialog that started the request whatever the server message says,
                // then reloads the account data.
                if (action.equals("invest"))
                    investDialog.dismiss();
                else
                    codeDialog.dismiss();
                setData();
            }
        });
    }

    /**
     * Requires a non-blank amount before continuing, although only the receiving account is copied
     * below.
     */
    private void openAliPay() {
        if (payNum.getText().toString().trim().isEmpty()) {
            Toast toast = Toast.makeText(mContext, "请输入充值金额！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            //复制账号信息到剪切板
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // Only the receiving account text goes to the clipboard, ready to paste into the
            // payment app.
            ClipData mClipData = ClipData.newPlainText("tag", autoData.getReceiveAccount());
            cm.setPrimaryClip(mClipData);
            Toast toast = Toast.makeText(mContext, "账号复制成功，正在打开支付宝！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            //打开支付宝
            try {
                // Asks the package manager for the payment app's launch intent; if launching
                // throws, the catch opens the web address in a browser instead.
                Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.eg.android.AlipayGphone");
                startActivity(intent);
            } catch (Exception e) {
                String url = "https://ds.alipay.com/?from=mobileweb";
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        }
    }

    //支付宝充值
    private void payAction(String payNum, String payAccount) {
        // Posts the typed amount and payer account with a fixed bank type and checksubmit flag,
        // plus formhash, to AUTO_RECHARGE.
        RequestBody requestBody = new FormBody.Builder()
                .add("addfundamount", payNum)
                .add("pay", payAccount)
                .add("bank_type", "alipay")
                .add("checksubmit", "true")
                .add("formhash", ((MyApplication) getActivity().getApplication()).getUserInfoData().getVariables().getFormhash())
                .build();
        Request request = new Request.Builder()
                .url(Url.AUTO_RECHARGE)
                .post(requestBody)
                .build();
        HTTP.onRequest(request, new HTTP.OnCallBack() {
            @Override
            public void onError(Call call, IOException e) {
                Toast.makeText(mContext, "网络连接失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call call, String json) throws IOException {
                MessageEntity msg = JSON.parseObject(json, MessageEntity.class);
                Toast toast = Toast.makeText(mContext, msg.getMessagestr(), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER,0,0);
                toast.show();
                // The server message is shown either way; the dialog closes only on "success", so
                // the user can correct input after a failure, and no data reload follows.
                if (msg.getMessageval().equals("success")) {
                    rechargeDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.changeBtn:
                // The exchange dialog's title and hint use the coin name from autoData at first
                // open and are not rewritten afterwards.
                if (changeDialog == null) {
                    View dialogView = View.inflate(mContext, R.layout.dialog_change_coin, null);
                    changeDialog = new AlertDialog.Builder(mContext).setView(dialogView).setCancelable(false).create();
                    final EditText changeNum = (EditText) dialogView.findViewById(R.id.changeNum);
                    Button negativeBtn = (Button) dialogView.findViewById(R.id.negativeButton);
                    Button positiveBtn = (Button) dialogView.findViewById(R.id.positiveButton);
                    negativeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            changeDialog.dismiss();
                        }
                    });
                    positiveBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            changeAction(changeNum.getText().toString());
                        }
                    });
                    TextView changeTitle = (TextView) dialogView.findViewById(R.id.changeTitle);
                    accountNum = (TextView) dialogView.findViewById(R.id.accountNum);
                    changePer = (TextView) dialogView.findViewById(R.id.changePer);
                    changeTitle.setText("兑换" + autoData.getCoinPay());
                    changeNum.setHint("请输入兑换" + autoData.getCoinPay() + "数量");
                }
                // Unlike the title, these two texts are refreshed on every open, e.g. a changePer
                // of "10" shows "10:1".
                accountNum.setText(autoData.getCoinCashNum() + "(" + autoData.getCoinCash() + ")");
                changePer.setText(autoData.getChangePer() + ":1");
                changeDialog.show();
                break;
            case R.id.logBtn: {
                Intent autoLog = new Intent(mContext, AutoLogActivity.class);
                startActivity(autoLog);
                break;
            }
            // A GET with no body; on "success" the data reloads so the status line shows the new
            // mode, and the server message is shown either way.
            case R.id.autoTx: {
                //设置一键托管（收益自动提现）
                Request requestTx = new Request.Builder().url(Url.AUTO_TX).build();
                HTTP.onRequest(requestTx, new HTTP.OnCallBack() {
                    @Override
                    public void onError(Call call, IOException e) {
                        Toast.makeText(mContext, "网络连接失败！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call call, String json) throws IOException {
                        MessageEntity msg = JSON.parseObject(json, MessageEntity.class);
                        if (msg.getMessageval().equals("success")) {
                            setData();
                        }
                        Toast.makeText(mContext, msg.getMessagestr(), Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            }
            // Same flow as autoTx but against AUTO_TZ.
            case R.id.autoTz: {
                //设置一键复投（收益自动复投）
                Request requestTz = new Request.Builder().url(Url.AUTO_TZ).build();
                HTTP.onRequest(requestTz, new HTTP.OnCallBack() {
                    @Override
                    public void onError(Call call, IOException e) {
                        Toast.makeText(mContext, "网络连接失败！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(Call call, String json) throws IOException {
                        MessageEntity msg = JSON.parseObject(json, MessageEntity.class);
                        if (msg.getMessageval().equals("success")) {
                            setData();
                        }
                        Toast.makeText(mContext, msg.getMessagestr(), Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            }
        }
    }

    private void changeAction(String changeNum) {
        // Posts the typed quantity as num with formhash to AUTO_CHANGE, with no check here on the
        // text.
        RequestBody requestBody = new FormBody.Builder()
                .add("num", changeNum)
                .add("formhash", ((MyApplication) getActivity().getApplication()).getUserInfoData().getVariables().getFormhash())
                .build();
        Request request = new Request.Builder()
                .url(Url.AUTO_CHANGE)
                .post(requestBody)
                .build();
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
                // Only a "success" reply closes the dialog and reloads data; on any other reply it
                // stays open showing the server message.
                if (msg.getMessageval().equals("success")) {
                    changeDialog.dismiss();
                    setData();
                }
            }
        });
    }
}
