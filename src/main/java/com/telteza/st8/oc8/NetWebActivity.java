/*
 * Shows a web page in an AgentWeb container inside lnWeb, with a custom title bar and progress
 * bar; the page is picked by the "pageValue" intent extra. initViews maps 1 to terms of use, 2 to
 * the privacy policy with the app id appended, 3 to the caller's "web_url" and "web_title", 4 to a
 * fixed page titled with the app name, and any other value to an empty URL. The WebView and
 * WebChrome clients drive the progress bar, and the activity lifecycle is passed on to AgentWeb's
 * WebLifeCycle. agentWeb is created in initViews, and onResume, onPause and onDestroy depend on
 * that.
 */
package com.telteza.st8.oc8;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import com.blankj.utilcode.util.AppUtils;

public class NetWebActivity extends BaseActivity {

    @BindView(R.id.tvPageTitle)
    public TextView tvPageTitle;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.lnWeb)
    public LinearLayout lnWeb;

    public AgentWeb agentWeb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_net_web;
    }

    /**
     * The back arrow only closes this screen.
     */
    @OnClick(R.id.ivPageBack)
    public void onClick() {
        finish();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        //获取值跳转页面
        int pageValue = getIntent().getIntExtra("pageValue", -1);
        // The two extras are read only when pageValue is 3.
        String web_url = getIntent().getStringExtra("web_url");
        String web_title = getIntent().getStringExtra("web_title");

        // A missing "pageValue" reads as -1, which falls into the default case and loads an empty
        // URL.
        switch (pageValue) {
            case 1:
                tvPageTitle.setText(R.string.terms_of_use);
                web_url = "https://h5.policy.example/privacy/service-protocol.html";
                break;
            case 2:
                tvPageTitle.setText(R.string.privacy_policy);
                web_url = "https://h5.policy-cn.example/privacy/index-cn.html?appId=" + BFYConfig.getStaticticalAppid();
                break;
            case 3:
                Log.i("web_url", "initView: " + web_url);
                tvPageTitle.setText(web_title);
                break;
            case 4:
                tvPageTitle.setText(AppUtils.getAppName());
                web_url = "https://game.hdbaichuan.cn/show.htm?app_key=YOUR_APP_KEY";
                break;
            default:
                web_url = "";
                break;
        }

        // Both layout params are -1 (MATCH_PARENT), so the WebView fills lnWeb. The activity's own
        // progressBar shows loading through the clients below, and strict security checking plus
        // unknown-URL interception are switched on.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(lnWeb, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready().go(web_url);
    }

    /**
     * Field initialisers run at construction, before initViews, so both clients already exist when
     * they are handed to AgentWeb.
     */
    public WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // progressBar is checked because the view binding sets it to null on unbind.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Certificate errors cancel the load, so pages with a bad certificate are not shown.
            if (handler != null)
                handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    };

    public WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressBar != null) {
                // WebView reports progress from 0 to 100.
                progressBar.setProgress(newProgress);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public void onPause() {
        // The web view is paused before the activity, and in onResume it resumes before the
        // activity.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }
}
