// Stand-in for Sunmi's com.sunmi.peripheral.printer.InnerPrinterException (not served here): declared
// by InnerPrinterManager.bindService (SunMiPrintTool catches it).
package com.sunmi.peripheral.printer;

public class InnerPrinterException extends Exception {
    public InnerPrinterException(String message) {
        super(message);
    }
}
