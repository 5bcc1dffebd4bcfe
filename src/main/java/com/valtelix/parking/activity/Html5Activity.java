/*
 * Hosts a Tencent X5 WebView that loads a URL passed in the launch Intent. onCreate configures X5,
 * attaches the page, progress and JavaScript handlers, and wires the back and refresh buttons. It
 * then reads the "title" and "data" extras to set the header and load the page. Page scripts can
 * close the activity through the bridge exposed as "zhenbo".
 */
package com.valtelix.parking.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.valtelix.parking.databinding.ActivityHtml5Binding;
import com.valtelix.parking.util.HaoLog;
import com.valtelix.parking.view.IJavascriptCallback;
import com.valtelix.parking.view.MyJavaScriptInterface;

import java.util.HashMap;

public class Html5Activity extends BaseActivity<ActivityHtml5Binding> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initX5();

        initView();

        initEvent();

        initData();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy runs.
        binding.html5Webview.destroy();
        super.onDestroy();
    }

    private void initEvent() {
        binding.titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.titleRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.html5Webview.reload();
            }
        });
    }

    /**
     * 初始化X5设置
     */
    private void initX5() {
        // These options go to QbSdk.initTbsSettings before the WebView settings and clients are
        // applied.
        HashMap<String, Object> map = new HashMap();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);


        initX5Setting();

        binding.html5Webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http and https links are loaded again in this same WebView, with the progress
                // bar shown once more. Any other scheme returns false, so the load is left to
                // default handling, as the comments below describe.
                HaoLog.e("shouldOverrideUrlLoading:" + url);
                // 对于http和https开头的url，返回值决定是否将intent分发到系统。
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    binding.html5Webview.stopLoading();
                    binding.html5ProgressBar.setVisibility(View.VISIBLE);
                    view.loadUrl(url);      //已自己处理网页跳转
                    return true;         //已自己处理
                }
                // 如果返回false，内核不会处理，整个页面跳转的逻辑交个系统处理(即intent分发给系统来处理，系统会选择合适的应用来处理)。
                // 对于微信，支付宝等应用。也会分发到系统，让其能启动起来。
                return false;           //自己不处理网页跳转
            }

            @Override
            public void onPageFinished(WebView view, String s) {
                super.onPageFinished(view, s);
                HaoLog.e("onPageFinished");
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                // A DNS lookup failure on the main frame, on API 23 and above, replaces the page
                // with about:blank. The SDK check comes first, so the request and error fields are
                // read only on those levels.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame() && error.getErrorCode() ==
                        ERROR_HOST_LOOKUP) {
                    view.loadUrl("about:blank");
                }
                HaoLog.e(request + "111" + error.toString());
            }
        });
        binding.html5Webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // The bar follows load progress and hides at 100; shouldOverrideUrlLoading shows
                // it again for the next link.
                binding.html5ProgressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    binding.html5ProgressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(webView, newProgress);
            }
        });
        // Exposed to page scripts as "zhenbo". openCarPlateEdit does nothing here, and
        // finishCallBack closes the activity.
        binding.html5Webview.addJavascriptInterface(new MyJavaScriptInterface(this, new IJavascriptCallback() {
            @Override
            public void openCarPlateEdit() {

            }

            @Override
            public void finishCallBack() {
                finish();
            }
        }), "zhenbo");

    }

    private void initX5Setting() {
        WebSettings mWebSettings = binding.html5Webview.getSettings();
        // JavaScript must be enabled for the "zhenbo" bridge to be callable from the page.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setPluginsEnabled(true);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        mWebSettings.setMediaPlaybackRequiresUserGesture(true);
        // 设置此属性，可任意比例缩放。
        mWebSettings.setUseWideViewPort(true);
        // 缩放比例 1
        mWebSettings.setLoadWithOverviewMode(true);
        // 缩放操作
        mWebSettings.setSupportZoom(true); // 支持缩放，默认为true。是下面那个的前提。
        mWebSettings.setBuiltInZoomControls(true); // 设置内置的缩放控件。若为false，则该WebView不可缩放
        mWebSettings.setDisplayZoomControls(false); // 隐藏原生的缩放控件

        // 缓存
        mWebSettings.setAppCacheEnabled(false);
        // With LOAD_NO_CACHE, every load fetches from the network, including the refresh button's
        // reload.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebSettings.setAllowFileAccess(true); // 设置可以访问文件
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口

        // 图片处理
        mWebSettings.setLoadsImagesAutomatically(true); // 支持自动加载图片

        // 压缩编码
        mWebSettings.setDefaultTextEncodingName("utf-8");

        // 本地存储
        mWebSettings.setDomStorageEnabled(true);
    }

    private void initView() {
        binding.titleRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.html5Webview.reload();
            }
        });
    }

    private void initData() {
        // "title" defaults to true, so the header shows unless the caller passes false.
        boolean showTitle = getIntent().getBooleanExtra("title", true);
        if (showTitle) {
            binding.viewHeaderTitle.setVisibility(View.VISIBLE);
        } else {
            binding.viewHeaderTitle.setVisibility(View.GONE);
        }
        String url = getIntent().getStringExtra("data");
        HaoLog.e("访问网址：" + url);
        // For one particular host prefix, a toast warns that loading takes about 10 seconds; the
        // URL is loaded in every case.
        if (url.startsWith("https://www.vzicar.com")) {
            ToastUtils.showLong("该网页加载预计需要10秒");
        }
        binding.html5Webview.loadUrl(url);
    }
}
