// Stand-in for MultipleStatusView (com.classic.common, not served here): only the members this app
// calls (LedSettingActivity), written from its callers. It switches between its content children and
// a loading / empty / error / no-network view. Each state view is the layout named by the XML
// attribute loadingView / emptyView / errorView / noNetworkView when the layout gives one, else a
// plain view built here. The retry listener is set on the empty, error and no-network views (and
// on their empty_retry_view / error_retry_view / no_network_retry_view child when there is one).
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MultipleStatusView extends RelativeLayout {
    private int loadingLayout, emptyLayout, errorLayout, noNetworkLayout;
    private View loadingView, emptyView, errorView, noNetworkView;
    private View.OnClickListener onRetryClickListener;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            int res = attrs.getAttributeResourceValue(i, 0);
            switch (attrs.getAttributeName(i)) {
                case "loadingView": loadingLayout = res; break;
                case "emptyView": emptyLayout = res; break;
                case "errorView": errorLayout = res; break;
                case "noNetworkView": noNetworkLayout = res; break;
                default:
            }
        }
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        onRetryClickListener = listener;
        setRetry(emptyView, "empty_retry_view");
        setRetry(errorView, "error_retry_view");
        setRetry(noNetworkView, "no_network_retry_view");
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = add(loadingLayout, null, null);
        }
        showOnly(loadingView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = add(emptyLayout, "暂无数据", "empty_retry_view");
        }
        showOnly(emptyView);
    }

    public void showError() {
        if (errorView == null) {
            errorView = add(errorLayout, "加载失败，点击重试", "error_retry_view");
        }
        showOnly(errorView);
    }

    public void showNoNetwork() {
        if (noNetworkView == null) {
            noNetworkView = add(noNetworkLayout, "网络不可用，点击重试", "no_network_retry_view");
        }
        showOnly(noNetworkView);
    }

    /** 显示内容子视图，隐藏状态视图 */
    public void showContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(isStatusView(child) ? View.GONE : View.VISIBLE);
        }
    }

    private boolean isStatusView(View view) {
        return view != null && (view == loadingView || view == emptyView || view == errorView || view == noNetworkView);
    }

    private void showOnly(View statusView) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == statusView ? View.VISIBLE : View.GONE);
        }
    }

    /** 布局给了就用布局，否则 text 为 null 时是转圈，不为 null 时是一行文字 */
    private View add(int layout, String text, String retryIdName) {
        // When a state's layout attribute is absent, this builds a plain view; the library
        // inflates its own default layout for each state instead.
        View view;
        if (layout != 0) {
            view = LayoutInflater.from(getContext()).inflate(layout, this, false);
        } else if (text == null) {
            view = new ProgressBar(getContext());
        } else {
            TextView textView = new TextView(getContext());
            textView.setText(text);
            textView.setGravity(Gravity.CENTER);
            view = textView;
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (retryIdName != null) {
            setRetry(view, retryIdName);
        }
        return view;
    }

    private void setRetry(View statusView, String retryIdName) {
        if (statusView == null || onRetryClickListener == null) {
            return;
        }
        statusView.setOnClickListener(onRetryClickListener);
        int id = getResources().getIdentifier(retryIdName, "id", getContext().getPackageName());
        View retry = id == 0 ? null : statusView.findViewById(id);
        if (retry != null) {
            retry.setOnClickListener(onRetryClickListener);
        }
    }
}
