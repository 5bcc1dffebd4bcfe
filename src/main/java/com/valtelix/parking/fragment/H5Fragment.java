/*
 * Shows the app's main web page in an X5 WebView and lets the page call into native objects.
 * onCreateView lets the base class inflate the binding and configures the WebView through initX5.
 * It then loads the home URL built from the base address and the cached login data. The
 * WebViewClient keeps same-host navigation in the view and sends other web hosts to the system.
 * The chrome client drives the progress bar.
 */
package com.valtelix.parking.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.sdk.WebViewDatabase;
import com.valtelix.parking.activity.recognition.AppModule;
import com.valtelix.parking.databinding.FragmentH5Binding;
import com.valtelix.parking.network.HttpConstant;
import com.valtelix.parking.util.CacheManage;
import com.valtelix.parking.util.HaoLog;
import com.valtelix.parking.view.IJavascriptCallback;
import com.valtelix.parking.view.MyJavaScriptInterface;

import java.util.HashMap;

public class H5Fragment extends BaseFragment<FragmentH5Binding> {

    /**
     * Time in milliseconds of the last navigation the client took over. Starting at 0 means the
     * first navigation always passes the 200 ms check.
     */
    private long lastLoad = 0;
    /**
     * Home URL, kept so the long press and the home button can load it again.
     */
    private String url;

    public H5Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Must run before loadUrl so that the client, settings and JavaScript objects are in place
        // for the first page.
        initX5();
        url = HttpConstant.BASE_HTTP + "/uni-yun-page/#/pages/index/index?os=1&data="+ CacheManage.getLoginData();
        binding.fHtml5Webview.loadUrl(url);
        HaoLog.e("shouldOverrideUrlLoading1:"+url);
        binding.fHtml5Retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort("刷新");
                binding.fHtml5Webview.reload();
            }
        });
        binding.fHtml5Retry.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ToastUtils.showShort("重置");
                binding.fHtml5Webview.loadUrl(url);
                return true;
            }
        });
        binding.fHtml5Home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showLong("主页跳转中");
                WebViewDatabase.getInstance(getContext()).clearFormData();
                HaoLog.e("主页:"+url);
                binding.fHtml5Webview.loadUrl(url);
                // reload acts on whatever page is current when the two seconds are up, even if
                // another page was opened in the meantime.
                ViewUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.fHtml5Webview.reload();
                    }
                }, 2000);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before super.onDestroyView, while binding still refers to it.
        binding.fHtml5Webview.destroy();
        super.onDestroyView();
    }

    @SuppressLint("AddJavascriptInterface")
    private void initX5() {
        binding.fHtml5Webview.addJavascriptObject(AppModule.getInstance(), null);
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        // The two TBS flags are handed to QbSdk before the settings below are applied.
        QbSdk.initTbsSettings(map);
        initX5Setting();
        binding.fHtml5Webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String
                    url) {
                // Example: a tap on a same-host https link at t = 1000 ms passes both checks. It
                // sets lastLoad to 1000, stops the current load, shows the progress bar and loads
                // the link itself. A redirect at t = 1150 comes only 150 ms later and is left to
                // the WebView.
                long curTime = System.currentTimeMillis();

                // 外部网站交给系统打开，不在带有 JS 桥和文件访问的页面里加载
                if ((url.startsWith("http://") || url.startsWith("https://"))
                        && !StringUtils.equals(Uri.parse(url).getAuthority(), Uri.parse(HttpConstant.BASE_HTTP).getAuthority())) {
                    ActivityUtils.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                // 200 ms 内的第二次跳转（如服务器重定向）交给 WebView 自己加载
                if ((curTime - lastLoad) < 200) {
                    return false;
                }
                // External links return before this line, so they never move the window. Every
                // other URL, including non-web schemes, restarts it.
                lastLoad = curTime;

                HaoLog.e("shouldOverrideUrlLoading:"+url);
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    binding.fHtml5Webview.stopLoading();
                    binding.fHtml5ProgressBar.setVisibility(View.VISIBLE);
                    webView.loadUrl(url);
                    return true;
                }
                // URLs that are not http or https, such as custom schemes, are left to the
                // WebView.
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                HaoLog.e("onPageFinished");
            }

            @Override
            public void onReceivedError(com.tencent.smtt.sdk.WebView webView, WebResourceRequest
                    webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // ERROR_HOST_LOOKUP is inherited from WebViewClient. Only main-frame failures are
                // replaced, so a failed image or script leaves the page as it is.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //域名解析失败
                    if (webResourceRequest.isForMainFrame() && webResourceError.getErrorCode() == ERROR_HOST_LOOKUP) {
                        webView.loadUrl("about:blank"); // 避免出现默认的错误界面
                    }
                }
                HaoLog.e(webResourceRequest + "111" + webResourceError.toString());
            }

        });
        binding.fHtml5Webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                binding.fHtml5ProgressBar.setProgress(newProgress);
                // The bar is hidden only here, at 100, and shouldOverrideUrlLoading shows it again
                // when it takes over a navigation.
                if (newProgress == 100) {
                    binding.fHtml5ProgressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(webView, newProgress);
            }
        });
        // MyJavaScriptInterface is exposed to page scripts under the name zhenbo, beside the
        // AppModule object added at the start of this method.
        binding.fHtml5Webview.addJavascriptInterface(new MyJavaScriptInterface(getContext(), new IJavascriptCallback() {
            @Override
            public void openCarPlateEdit() {

            }

            @Override
            public void finishCallBack() {

            }
        }), "zhenbo");

        //用于车牌识别
        AppModule.getInstance().init(binding.fHtml5Webview);
    }

    private void initX5Setting() {
        WebSettings webSetting = binding.fHtml5Webview.getSettings();
        webSetting.setJavaScriptEnabled(true);//支持js
        webSetting.setPluginsEnabled(true);
        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setMediaPlaybackRequiresUserGesture(true);
        //缩放操作
        webSetting.setUseWideViewPort(true); //支持viewport
        webSetting.setLoadWithOverviewMode(true); // 调整到适合webview大小
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);

        // With the app cache off and LOAD_NO_CACHE, every load goes to the network rather than to
        // stored copies.
        webSetting.setAppCacheEnabled(false);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setAllowFileAccess(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setDomStorageEnabled(true);
    }



}
