/*
 * Shows a web page in a WebView, with the address, type and title taken from the launching
 * Intent's extras. The type picks the title and whether the back key walks the page history: the
 * Recharge and OfferWow types switch that off, Recharge also shows a centered toast and OfferWow
 * hides the title bar. setBrowser then configures the WebView, routes app-scheme links out to
 * other apps and loads the address.
 */
package com.telsalia.discuz.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telsalia.discuz.R;

public class BrowserActivity extends AppCompatActivity {

    private WebView mWebView;
    private String browseAddress;
    private String browseType;
    private View incTitle;
    private TextView titleName;
    /**
     * Read only in setBrowser, which runs after the switch, so the switch's changes decide whether
     * the back-key listener is installed.
     */
    private Boolean lastPage = true;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);

        ImageView goBack = (ImageView) findViewById(R.id.goBack);
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        incTitle = findViewById(R.id.incTitle);
        titleName = (TextView) findViewById(R.id.titleName);
        progressBar = (ProgressBar) findViewById(R.id.mBar);
        mWebView = (WebView) findViewById(R.id.rechargeView);

        browseAddress = getIntent().getStringExtra("browserAddress");
        browseType = getIntent().getStringExtra("browserType");
        switch (browseType) {
            case "Recharge":
                lastPage = false;
                titleName.setText("在线充值");
                Toast toast = Toast.makeText(this, " 正在进入充值页面... ", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                break;
            case "OfferWow":
                lastPage = false;
                incTitle.setVisibility(View.GONE);
                titleName.setText("调查任务");
                break;
            // Any other type keeps back navigation through page history and uses the browserTitle
            // extra as the title.
            default:
                titleName.setText(getIntent().getStringExtra("browserTitle"));
                break;
        }
        setBrowser();
    }

    private void setBrowser() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        // An initial scale of 100 with a wide viewport shows pages at full size, and pinch zoom
        // works without on-screen controls.
        mWebView.setInitialScale(100);
        webSettings.setUseWideViewPort(true);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (url.startsWith("weixin://") //微信
                            || url.startsWith("alipays://") //支付宝
                            || url.startsWith("mailto:") //邮件
                            || url.startsWith("tel:")//电话
                            ) {
                        //用Intent打开外部应用
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
                Log.d("tag", "shouldOverrideUrlLoading: " + url);
                // Every other link loads in this same WebView, and returning true keeps the
                // default handling from loading it a second time.
                view.loadUrl(url);
                return true;
            }

        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden at 100 and shown with the current value otherwise, so it
                // reappears for each new load.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        if (lastPage) {
            mWebView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            // With no history left the key is not consumed, so the back press
                            // reaches the activity and closes it.
                            if (mWebView.canGoBack()) {
                                mWebView.goBack();
                                return true;
                            } else {
                                return false;
                            }
                        }
                    }
                    return false;
                }
            });
        }
        // Loaded last so the first page already uses the clients and settings set above.
        mWebView.loadUrl(browseAddress);
    }
}
