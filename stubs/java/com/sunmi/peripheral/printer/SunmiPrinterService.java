// Stand-in for Sunmi's com.sunmi.peripheral.printer.SunmiPrinterService (not served here): the printer
// commands SunMiPrintTool sends.
package com.sunmi.peripheral.printer;

import android.os.RemoteException;

public interface SunmiPrinterService {

    void printerInit(InnerResultCallback callback) throws RemoteException;

    /** 0 左，1 中，2 右 */
    void setAlignment(int alignment, InnerResultCallback callback) throws RemoteException;

    void setFontSize(float fontSize, InnerResultCallback callback) throws RemoteException;

    /** ESC/POS 指令 */
    void sendRAWData(byte[] data, InnerResultCallback callback) throws RemoteException;

    void printText(String text, InnerResultCallback callback) throws RemoteException;

    void printQRCode(String data, int moduleSize, int errorLevel, InnerResultCallback callback) throws RemoteException;
}
