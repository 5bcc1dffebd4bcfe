/*
 * Checks that SunMiPrintTool sends text and QR jobs to the printer bound at application start. It
 * reads them from the InnerPrinterManager stub's PRINTED list, which is cleared first so earlier
 * jobs don't count. The text job must end with a newline.
 */
package com.valtelix.parking.tool;

import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.valtelix.parking.AppTestBase;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class SunMiPrintToolTest extends AppTestBase {

    @Test
    public void theAppBindsTheBuiltInPrinterAtStartAndPrintsOnIt() {
        InnerPrinterManager.PRINTED.clear();
        // BaseApplication bound the printer when the app started
        SunMiPrintTool.getInstance().print(1, 28, true, "停车缴费");
        SunMiPrintTool.getInstance().printQr("https://pay.example/p/1");
        assertEquals(Arrays.asList("text:停车缴费\n", "qr:https://pay.example/p/1"), InnerPrinterManager.PRINTED);
    }
}
