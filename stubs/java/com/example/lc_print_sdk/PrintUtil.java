// Stand-in for the vendor POS printer SDK com.example.lc_print_sdk.PrintUtil (not served here): only
// the members this app calls (AppModule), written from its callers. The printer is a device: the
// lines and QR codes given to printText / printQR are queued and start() prints them, appending them
// in order to PRINTED, readable by a run or a test:
//   "text:<text>" (printText), "qr:<data>" (printQR).
// After printing, the listener's onPrintCallback gets 0; setPrintEventListener answers onVersion.
package com.example.lc_print_sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PrintUtil {

    /** 已打印的内容，按顺序 */
    public static final List<String> PRINTED = new CopyOnWriteArrayList<>();
    /** 打印机固件版本（onVersion） */
    public static final String VERSION = "stand-in 1.0";

    private static final PrintUtil INSTANCE = new PrintUtil();
    private static final List<String> queue = new ArrayList<>();
    private static PrinterBinderListener listener;

    public interface PrinterBinderListener {
        void onVersion(String version);

        /** state 0：打印完成 */
        void onPrintCallback(int state);
    }

    public static PrintUtil getInstance(Activity activity) {
        return INSTANCE;
    }

    public static void setPrintEventListener(PrinterBinderListener printerBinderListener) {
        listener = printerBinderListener;
        if (listener != null) {
            listener.onVersion(VERSION);
        }
    }

    /** 打印结束后的走纸距离 */
    public static void setFeedPaperSpace(int space) {
    }

    /**
     * @param alignment 对齐方式
     * @param textSize  字号
     */
    public static synchronized void printText(int alignment, int textSize, boolean isBold, boolean isUnderLine, String content) {
        queue.add("text:" + content);
    }

    public static synchronized void printQR(int alignment, int height, String data) {
        queue.add("qr:" + data);
    }

    /** 打印已加入的内容 */
    public static void start() {
        synchronized (PrintUtil.class) {
            PRINTED.addAll(queue);
            queue.clear();
        }
        if (listener != null) {
            listener.onPrintCallback(0);
        }
    }
}
