/*
 * Wraps the Sunmi built-in printer as one shared instance. initSunMiPrint binds to the printer
 * service. When the connection callback delivers the service, it is stored in a field and
 * checkService initializes the printer. print and printQr then send formatting, text or a QR code
 * to that stored service. They report through a callback whose methods are empty, so print
 * outcomes are never observed. Until the connection arrives the field is null, and both printing
 * methods log and return without printing.
 */
package com.valtelix.parking.tool;

import android.os.RemoteException;

import com.blankj.utilcode.util.LogUtils;
import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterException;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.InnerResultCallback;
import com.sunmi.peripheral.printer.SunmiPrinterService;
import com.valtelix.parking.BaseApplication;

public class SunMiPrintTool {

    /**
     * Created eagerly when the class loads, and getInstance returns this same object, so every
     * caller shares the one stored service.
     */
    public static final SunMiPrintTool mInstance = new SunMiPrintTool();
    /**
     * Assigned only in onConnected. onDisconnected leaves it unchanged, so it stays non-null once
     * a connection has been made.
     */
    private SunmiPrinterService mSunmiPrinterService;
    /**
     * One callback reused by every print call. All four of its methods are empty, so success,
     * failure and raised exceptions from the service are discarded.
     */
    private InnerResultCallback innerResultCallback = new InnerResultCallback() {
        @Override
        public void onRunResult(boolean isSuccess) throws RemoteException {
        }

        @Override
        public void onReturnString(String result) throws RemoteException {
        }

        @Override
        public void onRaiseException(int code, String msg) throws RemoteException {

        }

        @Override
        public void onPrintResult(int code, String msg) throws RemoteException {

        }
    };

    public static SunMiPrintTool getInstance() {
        return mInstance;
    }

    /*初始化sunMi的打印机*/
    public void initSunMiPrint(BaseApplication application) {
        InnerPrinterCallback innerPrinterCallback = new InnerPrinterCallback() {
            @Override
            protected void onConnected(SunmiPrinterService service) {
                mSunmiPrinterService = service;
                try {
                    // Runs only after the field is assigned, because checkService dereferences it
                    // without a null check.
                    checkService();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onDisconnected() {

            }
        };
        try {
            // If binding throws, the stack trace is printed and the service field stays null, so
            // later print calls return early.
            InnerPrinterManager.getInstance().bindService(application, innerPrinterCallback);
        } catch (InnerPrinterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Precondition: mSunmiPrinterService must already be set, which initSunMiPrint guarantees by
     * calling this from onConnected.
     */
    public void checkService() throws RemoteException {
        mSunmiPrinterService.printerInit(new InnerResultCallback() {
            @Override
            public void onRunResult(boolean isSuccess) throws RemoteException {
            }

            @Override
            public void onReturnString(String result) throws RemoteException {
            }

            @Override
            public void onRaiseException(int code, String msg) throws RemoteException {

            }

            @Override
            public void onPrintResult(int code, String msg) throws RemoteException {

            }
        });
    }

    /**
     * 打印基础功能
     *
     * @param align    对齐方式
     * @param fontSize 字体大小
     * @param isBold   字体是否加粗
     * @param contents 打印内容
     */
    public void print(int align, float fontSize, boolean isBold, String contents) {
        if (mSunmiPrinterService == null) {
            LogUtils.e("");
            return;
        }
        try {

            //设置打印居中左右
            mSunmiPrinterService.setAlignment(align, innerResultCallback);
            //设置字体大小
            mSunmiPrinterService.setFontSize(fontSize, innerResultCallback);
            //设置加粗内容打印
            if (isBold) {
                mSunmiPrinterService.sendRAWData(new byte[]{}, innerResultCallback);
            } else {
                mSunmiPrinterService.sendRAWData(new byte[]{}, innerResultCallback);
            }
            // The newline ends the line, so consecutive print calls come out on separate lines
            // using the alignment and font size set just above.
            mSunmiPrinterService.printText(contents + "\n", innerResultCallback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打印Qr图像
     */
    public void printQr(String data) {
        if (mSunmiPrinterService == null) {
            LogUtils.e("");
            return;
        }
        try {
            // The fixed 10 and 2 are passed as the module size and error-correction level
            // arguments of the Sunmi QR call.
            mSunmiPrinterService.printQRCode(data, 10, 2, innerResultCallback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

}
