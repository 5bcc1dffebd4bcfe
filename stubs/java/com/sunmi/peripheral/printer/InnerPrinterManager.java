// Stand-in for Sunmi's com.sunmi.peripheral.printer.InnerPrinterManager (not served here): only the
// members this app calls (SunMiPrintTool), written from its callers. The built-in printer is a device:
// bindService connects at once (onConnected) to a printer that keeps, in order, what it was given to
// print in PRINTED, readable by a run or a test:
//   "text:<text>" (printText), "qr:<data>" (printQRCode).
// Alignment, font size and raw ESC/POS data only format; each command answers onRunResult(true).
package com.sunmi.peripheral.printer;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class InnerPrinterManager {

    /** 打印机收到的打印内容，按顺序 */
    public static final List<String> PRINTED = new CopyOnWriteArrayList<>();

    private static final InnerPrinterManager INSTANCE = new InnerPrinterManager();

    public static InnerPrinterManager getInstance() {
        return INSTANCE;
    }

    public boolean bindService(Context context, InnerPrinterCallback callback) throws InnerPrinterException {
        // onConnected runs before bindService returns here; Sunmi's manager calls it later, after
        // the printer service binds.
        callback.onConnected(new Printer());
        return true;
    }

    private static class Printer implements SunmiPrinterService {

        @Override
        public void printerInit(InnerResultCallback callback) throws android.os.RemoteException {
            callback.onRunResult(true);
        }

        @Override
        public void setAlignment(int alignment, InnerResultCallback callback) throws android.os.RemoteException {
            callback.onRunResult(true);
        }

        @Override
        public void setFontSize(float fontSize, InnerResultCallback callback) throws android.os.RemoteException {
            callback.onRunResult(true);
        }

        @Override
        public void sendRAWData(byte[] data, InnerResultCallback callback) throws android.os.RemoteException {
            callback.onRunResult(true);
        }

        @Override
        public void printText(String text, InnerResultCallback callback) throws android.os.RemoteException {
            PRINTED.add("text:" + text);
            callback.onRunResult(true);
        }

        @Override
        public void printQRCode(String data, int moduleSize, int errorLevel, InnerResultCallback callback) throws android.os.RemoteException {
            PRINTED.add("qr:" + data);
            callback.onRunResult(true);
        }
    }
}
