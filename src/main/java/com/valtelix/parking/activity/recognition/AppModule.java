/*
 * Bridges a DWebView page to native features: plate recognition through RecognitionActivity and
 * receipt printing through PrintUtil. One shared instance holds the DWebView given to init, and
 * init must be called before any bridge method, because each bridge method reads that view's
 * context. appCarReg only launches the recognition screen. The plate comes back later through
 * onActivityResult, which the hosting activity has to forward, and is then pushed to the page's
 * AppCarReg handler. The two print methods parse a JSON string from the page, lay out a receipt,
 * and answer "ok" or "fail" at once.
 */
package com.valtelix.parking.activity.recognition;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import cn.hutool.core.exceptions.ExceptionUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.Utils;
import com.example.lc_print_sdk.PrintUtil;
import com.valtelix.parking.util.HaoLog;

import wendu.dsbridge.DWebView;
import wendu.dsbridge.OnReturnValue;

public class AppModule {
    /**
     * Request code passed to startActivityForResult and matched in onActivityResult;
     * RecognitionActivity also passes it as its result code.
     */
    public static int REQUEST_CODE = 1000;
    DWebView dWebView;
    /**
     * Created on the first print call and shared by both print methods, so it is registered with
     * PrintUtil only once.
     */
    PrintUtil.PrinterBinderListener printerBinderListener;

    /**
     * Holder idiom: the JVM creates INSTANCE when getInstance first touches this class, which
     * gives lazy, thread-safe creation without locking.
     */
    private static class InnerClass {
        private static final AppModule INSTANCE = new AppModule();
    }

    private AppModule() {
    }

    public static AppModule getInstance() {
        return AppModule.InnerClass.INSTANCE;
    }

    /**
     * Replaces any earlier view; later bridge calls and result deliveries use whichever DWebView
     * was set last.
     */
    public void init(DWebView dWebView) {
        this.dWebView = dWebView;
    }

    @JavascriptInterface
    public String appCarReg(Object msg) {
        HaoLog.e("appCarReg：" + msg);
        Intent intent = new Intent(Utils.getApp(), RecognitionActivity.class);
        // The WebView must have been built with an Activity context, since only an Activity can
        // start another one for a result.
        Activity currentActivity = (Activity) dWebView.getContext();
        currentActivity.startActivityForResult(intent, REQUEST_CODE);
        // Answers the page immediately; the recognized plate arrives later through
        // onActivityResult and the AppCarReg handler.
        return "ok";
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The exit button in RecognitionActivity finishes without setting a result, so data is
        // null and the page gets no callback.
        if (null == data) {
            return;
        }
        // Only the request code and the presence of "respond" are checked; resultCode is not
        // looked at.
        if (requestCode == REQUEST_CODE && data.hasExtra("respond")) {
            String carNumber = data.getStringExtra("respond");// 车牌号
            HaoLog.e("TestModule", "原生页面返回----" + carNumber);
            // 将获得的消息返回给h5页面【必须回调】
            JSONObject json = new JSONObject();
            json.put("code", "0");
            json.put("carNumber", carNumber);
            String carPic = data.getStringExtra("respondImage");
            // RecognitionActivity encodes the image with Base64.DEFAULT, which wraps lines;
            // stripping them leaves one continuous string for the JSON field.
            String removeAllLineBreaks = StrUtil.removeAllLineBreaks(carPic);
            json.put("carPic", removeAllLineBreaks);
            Log.i("TAG", removeAllLineBreaks);
            String jsonstr = json.toString();
            //call js handle
            dWebView.callHandler("AppCarReg", new Object[]{jsonstr}, new OnReturnValue<String>() {

                // The page's return value is ignored.
                @Override
                public void onValue(String retValue) {
                    //do nothing
                }
            });
        }
    }

    /**
     * Prints a pre-payment ticket from a JSON string with parkName, carPlateNo, inTime, carType
     * and qr; absent keys print as empty text. Any exception, including a non-String msg or
     * malformed JSON, is logged and answered with "fail".
     */
    @JavascriptInterface
    public String appPrePayPrint(Object msg) {
        HaoLog.e("打印1：" + msg);
        Activity currentActivity = (Activity) (dWebView.getContext());
        if (currentActivity == null || !(currentActivity instanceof Activity)) {
            return "fail";
        }
        try {
            // Called on every print with the current activity, before any other PrintUtil call.
            PrintUtil.getInstance(currentActivity);

            // The listener field is shared with appOutPayPrint, so whichever print runs first
            // registers it and every later call skips this block.
            if (printerBinderListener == null) {
                printerBinderListener = new PrintUtil.PrinterBinderListener() {
                    @Override
                    public void onVersion(String version) {
                    }

                    @Override
                    public void onPrintCallback(int i) {
                    }
                };
                PrintUtil.setPrintEventListener(printerBinderListener);
            }
            PrintUtil.setFeedPaperSpace(200);//换行
            org.json.JSONObject jsonObject = new org.json.JSONObject((String) msg);
            String parkName = jsonObject.optString("parkName", "");//parkName
            String carPlateNo = jsonObject.optString("carPlateNo", "");//carPlateNo
            String inTime = jsonObject.optString("inTime", "");//inTime
            String carType = jsonObject.optString("carType", "");//carType
            String qr = jsonObject.optString("qr", "");//qr

            // Layout order: rule, bold title, rule, indented label lines, dotted rule, QR code,
            // caption, dotted rule.
            PrintUtil.printText(2, 4, false, false, "-----------------------------------------------------\n");
            PrintUtil.printText(2, 4, true, false, "停车缴费\n");
            PrintUtil.printText(2, 4, false, false, "-----------------------------------------------------\n");
            PrintUtil.printText(1, 4, false, false, "    停车场：" + parkName + "\n");
            PrintUtil.printText(1, 4, false, false, "    车牌号：" + carPlateNo + "\n");
            PrintUtil.printText(1, 4, false, false, "    入场时间：" + inTime + "\n");
            PrintUtil.printText(1, 4, false, false, "    车辆类型：" + carType + "\n");

            PrintUtil.printText(2, 4, false, false,
                    "\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\n");
            PrintUtil.printQR(2, 400, qr);
            PrintUtil.printText(2, 4, false, false, "扫码预付停车费\n");
            PrintUtil.printText(2, 4, false, false,
                    "\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\n");
            // start() comes after every content call for this receipt.
            PrintUtil.start();
            return "ok";
        } catch (Exception e) {
            HaoLog.e("error:{}", ExceptionUtil.stacktraceToOneLineString(e));
            return "fail";
        }
    }

    /**
     * Same flow as appPrePayPrint, but the exit receipt shows duration and three amounts instead
     * of car type. Amounts are printed as given with a 元 suffix and are not computed; shouldMoney
     * "10", payedMoney "4" and money "6" print as 10元, 4元 and 6元.
     */
    @JavascriptInterface
    public String appOutPayPrint(Object msg) {
        HaoLog.e("打印：" + msg);
        Activity currentActivity = (Activity) (dWebView.getContext());
        if (currentActivity == null || !(currentActivity instanceof Activity)) {
            return "fail";
        }
        try {
            PrintUtil.getInstance(currentActivity);

            if (printerBinderListener == null) {
                printerBinderListener = new PrintUtil.PrinterBinderListener() {
                    @Override
                    public void onVersion(String version) {
                    }

                    @Override
                    public void onPrintCallback(int i) {
                    }
                };
                PrintUtil.setPrintEventListener(printerBinderListener);
            }
            PrintUtil.setFeedPaperSpace(200);//换行
            org.json.JSONObject jsonObject = new org.json.JSONObject((String) msg);
            String parkName = jsonObject.optString("parkName", "");//parkName
            String carPlateNo = jsonObject.optString("carPlateNo", "");//carPlateNo
            String inTime = jsonObject.optString("inTime", "");//inTime
            String duration = jsonObject.optString("duration", "");//duration
            String shouldMoney = jsonObject.optString("shouldMoney", "");//shouldMoney
            String payedMoney = jsonObject.optString("payedMoney", "");//payedMoney
            String money = jsonObject.optString("money", "");//money
            String qr = jsonObject.optString("qr", "");//qr

            PrintUtil.printText(2, 4, false, false, "-----------------------------------------------------\n");
            PrintUtil.printText(2, 4, true, false, "停车缴费\n");
            PrintUtil.printText(2, 4, false, false, "-----------------------------------------------------\n");
            PrintUtil.printText(1, 4, false, false, "    停车场：" + parkName + "\n");
            PrintUtil.printText(1, 4, false, false, "    车牌号：" + carPlateNo + "\n");
            PrintUtil.printText(1, 4, false, false, "    入场时间：" + inTime + "\n");
            PrintUtil.printText(1, 4, false, false, "    停车时长：" + duration + "\n");
            PrintUtil.printText(1, 4, false, false, "    应收金额：" + shouldMoney + "元\n");
            PrintUtil.printText(1, 4, false, false, "    已支付：" + payedMoney + "元\n");
            PrintUtil.printText(1, 4, false, false, "    待支付：" + money + "元\n");

            PrintUtil.printText(2, 4, false, false,
                    "\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\n");
            PrintUtil.printQR(2, 400, qr);
            PrintUtil.printText(2, 4, false, false, "扫码支付停车费\n");
            PrintUtil.printText(2, 4, false, false,
                    "\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\u00b7\n");
            PrintUtil.start();
            return "ok";
        } catch (Exception e) {
            // The stack trace is reduced to one log line; the page only sees "fail".
            HaoLog.e("error:{}", ExceptionUtil.stacktraceToOneLineString(e));
            return "fail";
        }
    }

}
