/*
 * Runs the launch screen: it asks the server for the latest version and, when that version code is
 * higher than the installed one, shows an in-layout update panel; otherwise it loads home data,
 * then user info, and opens MainActivity. Network callbacks hand UI work to mHandler, where
 * message 0 resumes normal startup and messages 1 to 3 drive download progress, install and
 * failure text. Accepting the update needs storage permission on API 23 and above, got through a
 * runtime request or the app settings screen, before downloadApk streams the package into
 * mSavePath. installApk starts the system installer only for a file whose package name and
 * signature set match this app, then kills the process.
 */
package com.telsalia.discuz.activity;

import abc.abc.abc.AdManager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.telsalia.discuz.R;
import com.telsalia.discuz.base.Function;
import com.telsalia.discuz.base.HTTP;
import com.telsalia.discuz.base.MyApplication;
import com.telsalia.discuz.config.Url;
import com.telsalia.discuz.data.UserInfoData;
import com.telsalia.discuz.data.VersionData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class WelcomeActivity extends Activity{

    private LinearLayout updateDialog;
    private TextView updateTitle;
    private TextView updateDesc;
    private ProgressBar updateProgress;
    private TextView negativeButton;
    private TextView positiveButton;
    /**
     * Percent from 0 to 100, written by the download callback thread and shown on the main thread
     * when message 1 arrives.
     */
    private int mProgress;
    /**
     * Cleared by the cancel button; the read loop checks it before each chunk, so a cancel stops
     * the copy after the chunk in progress.
     */
    private boolean download = true;

    /**
     * Set only when the update check succeeds; showUpdateDialog, downloadApk and installApk all
     * read it, so they work only after that response.
     */
    private VersionData versionData;

    /**
     * Directory returned by Function.createMyPath in downloadApk; installApk rebuilds the same
     * file path from it.
     */
    private String mSavePath;
    /**
     * Stays null when the home-data request fails, so MainActivity then gets a null "homeData"
     * extra.
     */
    private String homeJson;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so handleMessage can touch views even when OkHttp background callbacks post
     * to it.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 0 is the one way back to normal startup, sent on a failed check, no
                // newer version, a declined or cancelled update, or a denied permission.
                case 0:
                    getHomeData();
                    break;
                case 1:
                    updateProgress.setProgress(mProgress);
                    updateDesc.setText(mProgress+" %");
                    break;
                case 2:
                    updateDialog.setVisibility(View.GONE);
                    installApk(); // 未能安装时重新显示对话框，落入下面的失败提示
                // Reached directly on a failed download, or by falling through from case 2.
                case 3:
                    updateDesc.setText("下载失败");
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        AdManager.getInstance(this).init("YOUR_APP_ID","YOUR_APP_SECRET",true);

        updateDialog = (LinearLayout) findViewById(R.id.updateDialog);
        updateTitle = (TextView) findViewById(R.id.updateTitle);
        updateDesc = (TextView) findViewById(R.id.updateDesc);
        updateProgress = (ProgressBar) findViewById(R.id.updateProgress);
        negativeButton = (TextView) findViewById(R.id.negativeButton);
        positiveButton = (TextView) findViewById(R.id.positiveButton);

        // The update check runs first; its answer decides between the update panel and
        // getHomeData.
        checkUpdate();
    }

    /**
     * Both outcomes continue to getUserInfo, so a failed request only means no home JSON is handed
     * on.
     */
    public void getHomeData(){
        Request request = new Request.Builder()
                .url(Url.FUNC_HOME_DATA)
                .build();
        HTTP.onRequest(request, new HTTP.OnCallBack() {
            @Override
            public void onError(Call call, IOException e) {
                getUserInfo();
            }

            @Override
            public void onSuccess(Call call, String json) throws IOException {
                homeJson = json;
                getUserInfo();
            }
        });
    }

    /**
     * Last step before MainActivity; every path starts it and finishes this activity, so Back
     * never returns to the welcome screen.
     */
    private void getUserInfo(){
        Request request = new Request.Builder()
                .url(Url.USER_INFO)
                .build();
        HTTP.onRequest(request, new HTTP.OnCallBack() {
            @Override
            public void onError(Call call, IOException e) {
                Toast.makeText(WelcomeActivity.this, "网络连接失败！", Toast.LENGTH_SHORT).show();
                Intent mainActivity = new Intent(WelcomeActivity.this, MainActivity.class);
                startActivity(mainActivity);
                finish();
            }

            @Override
            public void onSuccess(Call call, String json) throws IOException {
                UserInfoData userInfoData = JSON.parseObject(json, UserInfoData.class);
                // Only a parsed result whose member_uid is not "0" is stored and greeted; any
                // other result still opens MainActivity.
                if (userInfoData != null
                        && !userInfoData.getVariables().getMember_uid().equals("0")){
                    MyApplication mApp = (MyApplication) getApplication();
                    // Stores the parsed user data on the Application object so other screens can
                    // read it.
                    mApp.setUserInfoData(userInfoData);
                    // 欢迎信息
                    Toast toast = Toast.makeText(
                            WelcomeActivity.this
                            , "欢迎您回来！" + userInfoData.getVariables().getSpace().get(0).getGroup().getGrouptitle()
                                    + userInfoData.getVariables().getMember_username()
                            , Toast.LENGTH_SHORT);
                    // The greeting text joins the group title of the first space entry with the
                    // username, so it needs getSpace() to hold at least one element.
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }
                Intent mainActivity = new Intent(WelcomeActivity.this, MainActivity.class);
                mainActivity.putExtra("homeData",homeJson);
                startActivity(mainActivity);
                finish();
            }
        });
    }

    /**
     * Fetches the server version description and compares its code with localVersion().
     */
    public void checkUpdate(){
        Request request = new Request.Builder()
                .url(Url.APP_AUTO_UPDATE)
                .build();
        HTTP.onRequest(request, new HTTP.OnCallBack() {
            @Override
            public void onError(Call call, IOException e) {
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void onSuccess(Call call, String json) throws IOException {
                Log.d("tag", "auto_update: "+json);
                versionData = JSON.parseObject(json,VersionData.class);
                float serverVersion = versionData.getCode();
                // Float comparison: server code 5 against local 4 shows the panel and stops here;
                // equal codes send message 0.
                if (serverVersion > localVersion()){
                    showUpdateDialog();
                    return;
                }
                mHandler.sendEmptyMessage(0);
            }
        });
    }

    public void showUpdateDialog(){
        updateDialog.setVisibility(View.VISIBLE);
        updateTitle.setText("更新提示");
        updateDesc.setText("软件有更新，需要下载安装?"+"\n"+versionData.getDesc());
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.sendEmptyMessage(0);
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below API 23 storage permission is granted at install time, so the download
                // starts at once.
                if(Build.VERSION.SDK_INT >= 23) {//检查权限
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        showDownloadDialog();
                    } else {
                        // Request code 101 is matched in onRequestPermissionsResult.
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                    }
                }else {
                    showDownloadDialog();
                }
            }
        });
    }

    /**
     * Turns the same panel into a progress view: the negative button is hidden and the positive
     * button becomes a cancel button.
     */
    public void showDownloadDialog(){
        updateTitle.setText("正在下载");
        updateDesc.setText("0 %");
        updateProgress.setVisibility(View.VISIBLE);
        negativeButton.setVisibility(View.GONE);
        positiveButton.setText("取消下载");
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag ends the read loop; message 0 then carries on with startup
                // while the partial file stays on disk.
                download = false;
                mHandler.sendEmptyMessage(0);
            }
        });

        downloadApk();
    }

    /**
     * Shown when a denial leaves no rationale to offer, so the only way forward is granting the
     * permission in the app settings.
     */
    public void showSettingDialog(){
        updateTitle.setText("授权提示");
        updateDesc.setText("需要开启存储权限才能更新！");
        negativeButton.setText("取 消");
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.sendEmptyMessage(0);
            }
        });
        positiveButton.setText("去设置");
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToAppSetting();
            }
        });
    }

    //跳转到当前应用的设置界面
    private void goToAppSetting(){
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package",getPackageName(),null);
        intent.setData(uri);
        // Request code 123 is handled in onActivityResult, which checks the permission again.
        startActivityForResult(intent,123);
    }

    private void downloadApk() {
        try {
            // Without external storage only a toast is shown, and no handler message is sent.
            if(Function.SDCardExist()) {
                mSavePath = Function.createMyPath();
                Request mRequest = new Request.Builder()
                        .url(versionData.getPath())
                        .build();
                HTTP.initHttp(WelcomeActivity.this)
                        .getClient().newCall(mRequest)
                        .enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                mHandler.sendEmptyMessage(3);
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // Any status other than 200 sends message 3 and writes no file.
                                if (response.code()==200){
                                    long total = response.body().contentLength();
                                    long current = 0;
                                    byte[] buffer = new byte[1024];
                                    InputStream is = response.body().byteStream();
                                    // Taking getName() of the server-supplied name keeps only its
                                    // final path part, so the file always lands directly in
                                    // mSavePath; installApk repeats the same expression.
                                    File apkFile = new File(mSavePath , new File(versionData.getName()).getName());
                                    FileOutputStream fos = new FileOutputStream(apkFile);
                                    while (download){
                                        int length = is.read(buffer);
                                        Log.d("tag", "onResponse: loading"+length);
                                        if (length < 0){
                                            // A read of -1 marks the end of the body; message 2 is
                                            // queued before the streams below are closed.
                                            mHandler.sendEmptyMessage(2);
                                            break;
                                        }else {
                                            current += length;
                                            // Example: 512000 of 2048000 bytes gives 0.25 × 100 =
                                            // 25, shown as "25 %".
                                            mProgress = (int) ((((float)current) / ((float)total)) * 100);
                                            mHandler.sendEmptyMessage(1);
                                            fos.write(buffer, 0, length);
                                        }
                                    }
                                    // Reached after end of stream or a cancel; an exception from
                                    // read or write leaves the loop before these closes.
                                    fos.close();
                                    is.close();
                                }else {
                                    mHandler.sendEmptyMessage(3);
                                }
                            }
                        });
            }else{
                Toast.makeText(this,"请插入SD卡",Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(3);
        }
    }

    private void installApk(){
        File apkFile = new File(mSavePath, new File(versionData.getName()).getName());
        // Showing the panel again lets the fall-through in case 3 display the failure text.
        if (!apkFile.exists()) { updateDialog.setVisibility(View.VISIBLE); return; }
        // A package that fails the identity check is deleted and never passed to the installer.
        if (!hasSameSignature(apkFile)) {
            apkFile.delete();
            updateDialog.setVisibility(View.VISIBLE);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri apk;
        if (Build.VERSION.SDK_INT >= 24){
            apk = FileProvider.getUriForFile(this,"com.telsalia.discuz.fileProvider",apkFile);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }else {
            apk = Uri.parse("file://" + apkFile.toString());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setDataAndType(apk,"application/vnd.android.package-archive");
        startActivity(intent);
        // The process ends right after the installer is started.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    // 安装包须与当前应用同包名、同签名
    @SuppressWarnings("deprecation")
    private boolean hasSameSignature(File apkFile) {
        // Returns false if either package info or signature array is missing, the archive has no
        // signatures, the archive's package name differs from this app's, or any exception is
        // thrown.
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || installed == null
                    || archive.signatures == null || installed.signatures == null
                    || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            // Comparing as sets makes signer order irrelevant and collapses duplicates, so both
            // packages must have exactly the same distinct signers.
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Granted starts the download; a denial that still allows a rationale resumes startup; a
     * denial without one shows the settings panel.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode==101){
            if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                showDownloadDialog();
            }else if (Build.VERSION.SDK_INT >= 23){
                if(shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    mHandler.sendEmptyMessage(0);
                }else{
                    showSettingDialog();
                }
            }
        }
    }

    /**
     * On return from the settings screen the permission is checked again: granted starts the
     * download, otherwise startup continues.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==123) {
            if (Build.VERSION.SDK_INT >= 23) {
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED) {
                    showDownloadDialog();
                    return;
                }
                mHandler.sendEmptyMessage(0);
            }
        }
    }

    // 程序当前版本代码
    public float localVersion(){
        // Stays 1 if the fixed package name cannot be found; the integer versionCode is widened to
        // float for comparison with the server code.
        float localVersion = 1;
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo("com.telsalia.discuz", 0);
            localVersion = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

}
