// Stand-in for Sunmi's com.sunmi.peripheral.printer.InnerPrinterCallback (not served here): the binding
// callback SunMiPrintTool passes to InnerPrinterManager.bindService.
package com.sunmi.peripheral.printer;

public abstract class InnerPrinterCallback {

    protected abstract void onConnected(SunmiPrinterService service);

    protected abstract void onDisconnected();
}
