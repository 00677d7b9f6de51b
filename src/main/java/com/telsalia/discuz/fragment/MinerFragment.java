/*
 * Shows the user's mining state from the server and lets them recharge, buy miners and collect
 * income through dialogs that are built on first use. onResume calls getData, which either starts
 * the login flow or requests miner info. On success the JSON is parsed into minerData, and setData
 * fills the views and sets the work countdown. A Timer task started in onActivityCreated ticks
 * once per second, and once minerData exists it updates the countdown on the UI thread. Each form
 * post sends the session formhash and shows the server's message in a toast; buying and collecting
 * then reload the data.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.telsalia.discuz.R;
import com.telsalia.discuz.adapter.MinerAdapter;
import com.telsalia.discuz.base.Function;
import com.telsalia.discuz.base.HTTP;
import com.telsalia.discuz.base.MyApplication;
import com.telsalia.discuz.config.Url;
import com.telsalia.discuz.data.MinerData;
import com.telsalia.discuz.data.UserInfoData;
import com.telsalia.discuz.entity.MessageEntity;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class MinerFragment extends Fragment implements View.OnClickListener{

    /**
     * Runs AnimTask on its own background thread. It is cancelled in onDestroy, so ticks stop with
     * the fragment.
     */
    private Timer mTimer = new Timer();//定时器

    private Context mContext;
    /**
     * Null until the first successful getData. The click handlers and the timer task check it
     * before reading any field.
     */
    private MinerData minerData;//矿机数据
    /**
     * Seeded from minerData's timer in setData and counted down by AnimTask. When it reaches 0 the
     * income is shown as full and it stops decreasing.
     */
    private int work = 0;//挖矿时间(s)

    private RelativeLayout root;
    private ImageView minerImage;//矿机图标
    private TextView minerTitle;//矿机名称
    private TextView minerTime;//挖矿时间
    private ImageView userAvatar;//用户头像
    private TextView username;//用户名
    private TextView userCoin;//用户数字货币
    private TextView userMiner;//用户矿机
    private TextView getCoin;//获取数字货币
    private TextView getMiner;//获取矿机
    private Button getIncome;//领取收益
    private ListView minerList;//记录列表
    /**
     * These dialogs are created on the first click and reused afterwards, so texts set at creation
     * keep the values of that moment.
     */
    private AlertDialog rechargeDialog;//充值
    private AlertDialog buyDialog;//购买矿机
    private AlertDialog outputDialog;//领取收益
    private AlertDialog changeDialog;//兑换
    /**
     * Kept as a field because openAliPay reads it outside the dialog's own click handlers.
     */
    private EditText payNum;//充值额度
    /**
     * Unlike the other dialog texts, these two are rewritten each time their dialog opens, so they
     * follow the latest reload.
     */
    private TextView numTips, outputTips;//拥有数量、可领收益

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity serves as the context for inflating views, toasts and dialogs for the
        // rest of the fragment.
        mContext = getActivity();
        View view = View.inflate(mContext, R.layout.fragment_miner,null);
        root = view.findViewById(R.id.root);
        minerImage = view.findViewById(R.id.minerImage);
        minerTitle = view.findViewById(R.id.minerTitle);
        minerTime = view.findViewById(R.id.minerTime);
        userAvatar = view.findViewById(R.id.userAvatar);
        username = view.findViewById(R.id.username);
        userCoin = view.findViewById(R.id.userCoin);
        userMiner = view.findViewById(R.id.userMiner);
        getCoin = view.findViewById(R.id.getCoin);
        getMiner = view.findViewById(R.id.getMiner);
        getIncome = view.findViewById(R.id.getIncome);
        minerList = view.findViewById(R.id.minerList);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no delay the task starts ticking at once, but it skips its work until minerData has
        // been set by the first load.
        mTimer.schedule(new AnimTask(),0,1000);//延迟0毫秒执行，每1000毫秒执行一次

        root.setOnClickListener(this);
        getCoin.setOnClickListener(this);
        getMiner.setOnClickListener(this);
        getIncome.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching in onResume refreshes the data each time the fragment returns to the
        // foreground, for example after coming back from the payment app.
        getData();
    }

    //从服务器获取数据
    private void getData(){
        UserInfoData userInfoData = ((MyApplication)getActivity().getApplication()).getUserInfoData();
        // A missing user, or a member uid of "0", counts as logged out and goes to the login flow;
        // no request is sent.
        if (userInfoData != null && !userInfoData.getVariables().getMember_uid().equals("0")) {
            Request request = new Request.Builder().url(Url.MINER_INFO).build();
            HTTP.onRequest(request, new HTTP.OnCallBack() {
                @Override
                public void onError(Call call, IOException e) {
                    Toast.makeText(mContext,"网络连接失败！",Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(Call call, String json) throws IOException {
                    Log.d("tag","minerInfo: " + json);
                    // Replaces the previous snapshot; the click handlers and the timer read this
                    // new object from here on.
                    minerData = JSON.parseObject(json,MinerData.class);
                    setData();
                }
            });
        }else{
            Function.login(mContext);
        }
    }

    //设置数据
    private void setData(){
        // Resets the countdown to the server's remaining time, so each reload overrides whatever
        // the local ticking reached.
        work = minerData.getTimer();
        // The avatar URL is the avatar base URL with the uid appended.
        Picasso.with(mContext)
                .load(Url.USER_AVATAR + minerData.getUid())
                .into(userAvatar);
        minerTitle.setText(minerData.getPluginTitle());
        username.setText("用 户 名：" + minerData.getUsername());
        userCoin.setText(minerData.getUserCoin());
        userMiner.setText(minerData.getUserMiner());
        getCoin.setText("充值" + minerData.getCashName());
        getMiner.setText("购买" + minerData.getMinerName());
        getIncome.setText("领取收益（ " + minerData.getOutput() + " ）");
        // A new adapter on each load replaces the record list with the freshly fetched feed.
        minerList.setAdapter(new MinerAdapter(mContext,minerData.getFeedList()));
    }

    //点击监听器
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            //充值
            case R.id.getCoin:
                // Clicks before the first load are refused with a toast, because building any of
                // the dialogs reads minerData.
                if (minerData == null) {
                    Toast.makeText(mContext,"数据加载中...",Toast.LENGTH_SHORT).show();
                    break;
                }

                // Listeners, the receive account, the amount hint and the prefilled payer account
                // are set only here. Later opens show the values from the first creation.
                if (rechargeDialog == null) {
                    View rootView = View.inflate(mContext, R.layout.dialog_auto_recharge, null);
                    rechargeDialog = new AlertDialog.Builder(mContext)
                            .setView(rootView)//布局文件
                            .setCancelable(false)//返回键不取消
                            .create();

                    TextView receiveAccount = rootView.findViewById(R.id.receiveAccount);
                    payNum = rootView.findViewById(R.id.payNum);
                    final EditText payAccount = rootView.findViewById(R.id.payAccount);
                    Button negativeBtn = rootView.findViewById(R.id.negativeButton);
                    Button positiveBtn = rootView.findViewById(R.id.positiveButton);
                    Button payComplete = rootView.findViewById(R.id.payCompleteBtn);

                    negativeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            rechargeDialog.dismiss();
                        }
                    });
                    positiveBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Both fields are read when the button is pressed, so edits made after
                            // the dialog opened are sent.
                            payAction(payNum.getText().toString(),
                                    payAccount.getText().toString());
                        }
                    });
                    payComplete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // This button does not submit the form. It copies the receive account
                            // and opens the payment app.
                            openAliPay();
                        }
                    });

                    receiveAccount.setText(minerData.getReceiveAccount() + "(" + minerData.getReceiveAccountName() + ")");
                    payNum.setHint("请输入充值金额(" + minerData.getLimitPay() + "元起)");
                    // The payer field is prefilled only when the server returned a stored account;
                    // otherwise it stays as the layout defines it.
                    if(minerData.getAliPay() != null){
                        payAccount.setText(minerData.getAliPay());
                    }
                }
                rechargeDialog.show();
                break;
            //购买矿机
            case R.id.getMiner:
                if (minerData == null) {
                    Toast.makeText(mContext,"数据获取中...",Toast.LENGTH_SHORT).show();
                    break;
                }

                if (buyDialog == null) {
                    View rootView = View.inflate(mContext, R.layout.dialog_miner_buy, null);
                    buyDialog = new AlertDialog.Builder(mContext)
                            .setView(rootView)//布局文件
                            .setCancelable(false)//返回键不取消
                            .create();

                    final EditText minerEdit = rootView.findViewById(R.id.minerEdit);
                    Button negativeBtn = rootView.findViewById(R.id.negativeButton);
                    Button positiveBtn = rootView.findViewById(R.id.positiveButton);

                    negativeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            buyDialog.dismiss();
                        }
                    });
                    positiveBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            buyAction(minerEdit.getText().toString());
                        }
                    });

                    TextView buyTips = rootView.findViewById(R.id.buyTips);//提示文字
                    numTips = rootView.findViewById(R.id.numTips);//拥有数量
                    // Built once when the dialog is first created. It states the price as 1 coin
                    // per miner, using the server-supplied names.
                    buyTips.setText("1. 欢迎购买新" + minerData.getMinerName() + "！当前价格：1" + minerData.getCoinName() + "=1" + minerData.getMinerName() + "\n\n2. 您可随时购买" + minerData.getMinerName()+ "，帮您开采更多的" + minerData.getCoinName() + "和" + minerData.getCashName());
                }
                // Refreshed on every open, so the owned counts reflect the reload that follows a
                // purchase.
                numTips.setText(minerData.getUserMiner() + "；" + minerData.getUserCoin());
                buyDialog.show();
                break;
            //领取收益
            case R.id.getIncome:
                if (minerData == null) {
                    Toast.makeText(mContext,"数据获取中...",Toast.LENGTH_SHORT).show();
                    break;
                }

                if (outputDialog == null) {
                    View rootView = View.inflate(mContext, R.layout.dialog_miner_output, null);
                    outputDialog = new AlertDialog.Builder(mContext)
                            .setView(rootView)//布局文件
                            .setCancelable(false)//返回键不取消
                            .create();

                    Button negativeBtn = rootView.findViewById(R.id.negativeButton);
                    Button positiveBtn = rootView.findViewById(R.id.positiveButton);

                    negativeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            outputDialog.dismiss();
                        }
                    });
                    positiveBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            outputAction();
                        }
                    });

                    outputTips = rootView.findViewById(R.id.outputTips);
                    Log.d("tag","onClick: " + minerData.getOutput());
                    Log.d("tag","onClick: " + minerData.getIncomeRatio());
                    // Logs the cash share of the output, computed the same way as in the text
                    // below.
                    Log.d("tag","onClick: " + minerData.getOutput() * minerData.getIncomeRatio() / 10000L);
                }
                // incomeRatio is taken as parts of 10000 going to cash. For example, with output
                // 500 and ratio 2000, the coin part is 500*8000/10000 = 400 and the cash part is
                // 500*2000/10000 = 100.
                outputTips.setText("您当前可领收益 " + minerData.getOutput() +
                            "， 包括 " + minerData.getOutput() * (10000 - minerData.getIncomeRatio()) / 10000L + minerData.getCoinName() +
                            "和 " + minerData.getOutput() * minerData.getIncomeRatio() / 10000L + minerData.getCashName() +
                            "。");
                outputDialog.show();
                break;
        }
    }

    //打开支付宝
    private void openAliPay(){
        // An amount that is empty or only whitespace stops here, before anything is copied or
        // launched.
        if (payNum.getText().toString().trim().isEmpty()) {
            Toast toast = Toast.makeText(mContext,"请输入充值金额！",Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,0,0);
            toast.show();
        }else{
            //复制账号
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copying the receive account lets the user paste it inside the payment app.
            cm.setPrimaryClip(ClipData.newPlainText("tag",minerData.getReceiveAccount()));
            Toast toast = Toast.makeText(mContext,"账号复制成功，正在打开支付宝！",Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,0,0);
            toast.show();
            Intent intent;
            // If looking up or starting the Alipay app throws, the catch opens the Alipay web page
            // in a viewer instead.
            try {
                intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.eg.android.AlipayGphone");
                startActivity(intent);
            }catch (Exception e ){
                String url = "https://ds.alipay.com/?from=mobileweb";
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        }
    }

    //充值
    private void payAction(String payNum,String payAccount){
        // Sends the amount and payer account exactly as typed, with the payment type fixed to
        // alipay.
        RequestBody requestBody = new FormBody.Builder()
                .add("addfundamount",payNum)//充值额度
                .add("pay",payAccount)//支付宝账号
                .add("bank_type","alipay")//默认添加支付宝
                .add("checksubmit","true")//固定提交
                .add("formhash",((MyApplication)getActivity().getApplication()).getUserInfoData().getVariables().getFormhash())//formhash
                .build();
        Request request = new Request.Builder().url(Url.AUTO_RECHARGE).post(requestBody).build();
        HTTP.onRequest(request, new HTTP.OnCallBack() {
            @Override
            public void onError(Call call, IOException e) {
                Toast.makeText(mContext,"网络连接失败！",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call call, String json) throws IOException {

                MessageEntity msg = JSON.parseObject(json,MessageEntity.class);
                Toast toast = Toast.makeText(mContext,msg.getMessagestr(),Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,0,0);
                toast.show();
                //成功关闭弹窗
                if (msg.getMessageval().equals("success")) {
                    rechargeDialog.dismiss();
                }
            }
        });
    }

    //购买矿机
    private void buyAction(String miner){
        RequestBody requestBody = new FormBody.Builder()
                .add("buynumbers",miner)//购买数量
                .add("buycredit2submit","true")//固定提交
                .add("formhash",((MyApplication)getActivity().getApplication()).getUserInfoData().getVariables().getFormhash())//formhash
                .build();
        Request request = new Request.Builder().url(Url.MINER_BUY).post(requestBody).build();
        HTTP.onRequest(request, new HTTP.OnCallBack() {
            @Override
            public void onError(Call call, IOException e) {
                Toast.makeText(mContext,"网络连接失败！",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call call, String json) throws IOException {
                Log.d("tag","minerOutput: " + json);
                MessageEntity msg = JSON.parseObject(json,MessageEntity.class);
                Toast toast = Toast.makeText(mContext,msg.getMessagestr(),Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,0,0);
                toast.show();
                //关闭弹窗
                buyDialog.dismiss();
                // The reload updates the counts on screen and the text numTips shows the next time
                // the dialog opens.
                getData();
            }
        });
    }

    //领取收益
    private void outputAction(){
        RequestBody requestBody = new FormBody.Builder()
                .add("getoutputsubmit","true")//固定提交
                .add("formhash",((MyApplication)getActivity().getApplication()).getUserInfoData().getVariables().getFormhash())//formhash
                .build();
        Request request = new Request.Builder().url(Url.MINER_OUTPUT).post(requestBody).build();
        HTTP.onRequest(request, new HTTP.OnCallBack() {
            @Override
            public void onError(Call call, IOException e) {
                Toast.makeText(mContext,"网络连接失败！",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call call, String json) throws IOException {
                Log.d("tag","minerOutput: " + json);
                MessageEntity msg = JSON.parseObject(json,MessageEntity.class);
                Toast toast = Toast.makeText(mContext,msg.getMessagestr(),Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,0,0);
                toast.show();
                //关闭弹窗
                outputDialog.dismiss();
                getData();
            }
        });
    }

    //兑换
    private void changeAction(String changeNum){
        RequestBody requestBody = new FormBody.Builder()
                .add("num",changeNum)//兑换数量
                .add("formhash",((MyApplication)getActivity().getApplication()).getUserInfoData().getVariables().getFormhash())//formhash
                .build();
        Request request = new Request.Builder().url(Url.MINER_CHANGE).post(requestBody).build();
        HTTP.onRequest(request, new HTTP.OnCallBack() {
            @Override
            public void onError(Call call, IOException e) {
                Toast.makeText(mContext,"网络连接失败！",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call call, String json) throws IOException {

                MessageEntity msg = JSON.parseObject(json,MessageEntity.class);
                Toast toast = Toast.makeText(mContext,msg.getMessagestr(),Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,0,0);
                toast.show();
                //成功关闭弹窗
                if (msg.getMessageval().equals("success")) {
                    changeDialog.dismiss();
                    getData();
                }
            }
        });
    }

    //停止定时器
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the Timer ends its thread, so no later tick tries to reach the destroyed
        // views.
        mTimer.cancel();
    }

    //设置每秒调用一次的任务
    private class AnimTask extends TimerTask{
        @Override
        public void run() {
            // The task runs on the Timer thread, so the view update is posted to the main thread
            // through runOnUiThread.
            if (minerData != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For example, with work at 125 the text reads "（ 2分5秒 ）挖矿中" and work
                        // becomes 124. At 0 the text says income is full, and work stays at 0
                        // until the next reload.
                        if (work == 0) {
                            minerTime.setText("收益已满！");
                        }else{
                            minerTime.setText("（ " + (work / 60) + "分" + (work % 60) + "秒 ）挖矿中");
                            work --;//减计时
                        }
                    }
                });
            }
        }
    }
}
