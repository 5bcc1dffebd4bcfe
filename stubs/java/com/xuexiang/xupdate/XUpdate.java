// Stand-in for XUpdate (com.xuexiang.xupdate.XUpdate, not served here): only the members this app
// calls (BaseApplication's init, MainActivity, MeFragment, CustomUpdateParser), written from its
// callers. The check fetches the update URL through the registered IUpdateHttpService, parses it with
// the registered IUpdateParser and, when there is a new version, shows a plain prompt (更新 / 取消);
// otherwise the failure listener gets UpdateError 2004. 更新 downloads the package through the same
// service (in the background) and opens the package installer.
//
// Init (Application.onCreate):
//   XUpdate.get().setIUpdateHttpService(service).setIUpdateParser(parser)
//          .setOnUpdateFailureListener(listener).init(application);
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Button;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.io.File;
import java.util.HashMap;

public class XUpdate {

    private static final XUpdate INSTANCE = new XUpdate();

    private Application context;
    private IUpdateHttpService httpService;
    private IUpdateParser parser;
    private OnUpdateFailureListener failureListener;

    private XUpdate() {
    }

    public static XUpdate get() {
        return INSTANCE;
    }

    /** init 传入的 Application */
    public static Context getContext() {
        return INSTANCE.context;
    }

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    public void init(Application application) {
        context = application;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService httpService) {
        this.httpService = httpService;
        return this;
    }

    public XUpdate setIUpdateParser(IUpdateParser parser) {
        this.parser = parser;
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        this.failureListener = listener;
        return this;
    }

    private static void onFailure(int code, String message) {
        OnUpdateFailureListener listener = INSTANCE.failureListener;
        if (listener != null) {
            listener.onFailure(new UpdateError(code, message));
        }
    }

    /** 一次版本检查 */
    public static class Builder {
        private final Context context;
        private String updateUrl;
        private int themeColor;
        private int promptButtonTextColor;
        private boolean autoMode;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        /** 提示框“更新”按钮的底色 */
        public Builder themeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        /** 同 themeColor */
        public Builder promptThemeColor(int promptThemeColor) {
            this.themeColor = promptThemeColor;
            return this;
        }

        /** 提示框“更新”按钮的文字颜色 */
        public Builder promptButtonTextColor(int color) {
            this.promptButtonTextColor = color;
            return this;
        }

        /** 下载总在后台进行，此项无别的作用 */
        public Builder supportBackgroundUpdate(boolean support) {
            return this;
        }

        /** true：有新版本时不提示，直接下载安装 */
        public Builder isAutoMode(boolean autoMode) {
            this.autoMode = autoMode;
            return this;
        }

        /** 检查版本；结果在 http 服务的回调线程上处理，提示框在主线程显示 */
        public void update() {
            IUpdateHttpService http = INSTANCE.httpService;
            if (http == null || TextUtils.isEmpty(updateUrl)) {
                onFailure(UpdateError.CHECK_NET_REQUEST, http == null ? "no IUpdateHttpService" : "empty update url");
                return;
            }
            http.asyncGet(updateUrl, new HashMap<>(), new IUpdateHttpService.Callback() {
                @Override
                public void onSuccess(String result) {
                    onCheckResult(result);
                }

                @Override
                public void onError(Throwable throwable) {
                    onFailure(UpdateError.CHECK_NET_REQUEST, String.valueOf(throwable));
                }
            });
        }

        private void onCheckResult(String json) {
            if (TextUtils.isEmpty(json)) {
                onFailure(UpdateError.CHECK_JSON_EMPTY, "empty result");
                return;
            }
            UpdateEntity entity;
            try {
                entity = INSTANCE.parser == null ? null : INSTANCE.parser.parseJson(json);
            } catch (Exception e) {
                onFailure(UpdateError.CHECK_PARSE, String.valueOf(e));
                return;
            }
            if (entity == null) {
                onFailure(UpdateError.CHECK_PARSE, "not parsed: " + json);
            } else if (!entity.isHasUpdate()) {
                onFailure(UpdateError.CHECK_NO_NEW_VERSION, "no new version");
            } else if (autoMode) {
                download(entity);
            } else {
                new Handler(Looper.getMainLooper()).post(() -> showPrompt(entity));
            }
        }

        private void showPrompt(UpdateEntity entity) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle("是否升级到" + entity.getVersionName() + "版本？")
                    .setMessage(entity.getUpdateContent())
                    .setCancelable(!entity.isForce())
                    .setPositiveButton("更新", (DialogInterface dialog, int which) -> download(entity));
            if (!entity.isForce()) {
                builder.setNegativeButton("取消", null);
            }
            AlertDialog dialog = builder.show();
            Button update = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (themeColor != 0) {
                update.setBackground(new ColorDrawable(themeColor));
            }
            if (promptButtonTextColor != 0) {
                update.setTextColor(promptButtonTextColor);
            }
        }

        private void download(UpdateEntity entity) {
            String url = entity.getDownloadUrl();
            File dir = new File(context.getCacheDir(), "xupdate");
            String fileName = Uri.parse(url).getLastPathSegment();
            INSTANCE.httpService.download(url, dir.getPath(), fileName, new IUpdateHttpService.DownloadCallback() {
                // Start and progress are dropped here; XUpdate itself shows download progress in
                // its dialog or a notification.
                @Override
                public void onStart() {
                }

                @Override
                public void onProgress(float progress, long total) {
                }

                @Override
                public void onSuccess(File file) {
                    install(file);
                }

                @Override
                public void onError(Throwable throwable) {
                    onFailure(UpdateError.DOWNLOAD_FAILED, String.valueOf(throwable));
                }
            });
        }

        private void install(File file) {
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (RuntimeException e) {
                onFailure(UpdateError.INSTALL_FAILED, String.valueOf(e));
            }
        }
    }
}
