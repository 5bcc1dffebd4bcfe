package com.valtelix.parking.call;

import android.content.Intent;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.valtelix.parking.AppTestBase;
import com.valtelix.parking.activity.MainActivity;
import com.valtelix.parking.util.CacheManage;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public class CallManageTest extends AppTestBase {

    @After
    public void logOutCallService() {
        NIMClient.getService(AuthService.class).logout();
        idle();
    }

    private static List<String> toasts() {
        List<String> out = new ArrayList<>();
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            out.add(t.getView() != null ? allText(t.getView()) : "?" );
        }
        return out;
    }

    @Test
    public void explore() {
        CacheManage.setFirstStart(false);
        CacheManage.saveUserId("admin");
        CacheManage.saveToken("admin-token");
        MainActivity main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        System.out.println("TOASTS1 " + toasts() + " latest=" + latestToast());
        waitForToast("呼叫系统登录成功");
        System.out.println("TOASTS2 " + toasts() + " acct=" + NIMClient.getCurrentAccount() + " id=" + CacheManage.getYunXinId() + " tok=" + CacheManage.getYunXinToken());
    }
}
