/*
 * Tests the page's print calls into AppModule. Each test opens the main screen with its web page,
 * calls a bridge method through callFromPage with {"data": text}, and compares both the reply and
 * the sequence recorded in PrintUtil.PRINTED. PRINTED lists each printed item in order, prefixed
 * "text:" or "qr:". It is static, so it is cleared before every test and between calls, or earlier
 * tickets would remain in the list.
 */
package com.valtelix.parking.activity.recognition;

import android.webkit.WebView;

import com.example.lc_print_sdk.PrintUtil;
import com.google.gson.JsonObject;
import com.valtelix.parking.AppTestBase;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

public class AppModuleTest extends AppTestBase {

    /**
     * Fifty middle dots and a newline, the dotted rule around the QR code.
     */
    private static final String DOTS = String.join("", Collections.nCopies(50, "\u00b7")) + "\n";
    /**
     * The dashed rule around the ticket title.
     */
    private static final String LINE = "-----------------------------------------------------\n";

    @Before
    public void mainScreenWithThePage() {
        PrintUtil.PRINTED.clear();
        mainScreen();
    }

    /** What the page's dsBridge.call(method, text) returns. */
    private static String page(String method, String text) {
        JsonObject args = new JsonObject();
        // The ticket travels as a string in data, so its JSON is nested inside the argument's JSON
        // as escaped text.
        args.addProperty("data", text);
        return callFromPage((WebView) AppModule.getInstance().dWebView.getView(), method, args.toString());
    }

    @Test
    public void prePayTicketIsPrintedAndTextThatIsNotJsonFails() {
        // The reply is always code 0; only data tells ok from fail.
        assertEquals("{\"code\":0,\"data\":\"ok\"}", page("appPrePayPrint",
                "{\"parkName\":\"东门停车场\",\"carPlateNo\":\"粤B12345\",\"inTime\":\"2024-05-01 08:30:00\","
                        + "\"carType\":\"临时车\",\"qr\":\"https://pay.example/p/1\"}"));
        // Field lines are indented four spaces and end in a newline, and the QR code sits between
        // two dotted rules.
        assertEquals(Arrays.asList("text:" + LINE, "text:停车缴费\n", "text:" + LINE,
                "text:    停车场：东门停车场\n", "text:    车牌号：粤B12345\n", "text:    入场时间：2024-05-01 08:30:00\n",
                "text:    车辆类型：临时车\n", "text:" + DOTS, "qr:https://pay.example/p/1", "text:扫码预付停车费\n",
                "text:" + DOTS), PrintUtil.PRINTED);

        PrintUtil.PRINTED.clear();
        // Text that is not JSON answers fail for both methods and prints nothing.
        assertEquals("{\"code\":0,\"data\":\"fail\"}", page("appPrePayPrint", "粤B12345"));
        assertEquals("{\"code\":0,\"data\":\"fail\"}", page("appOutPayPrint", "粤B12345"));
        assertEquals(Collections.emptyList(), PrintUtil.PRINTED);
    }

    @Test
    public void exitReceiptIsPrinted() {
        assertEquals("{\"code\":0,\"data\":\"ok\"}", page("appOutPayPrint",
                "{\"parkName\":\"东门停车场\",\"carPlateNo\":\"粤B12345\",\"inTime\":\"2024-05-01 08:30:00\","
                        + "\"duration\":\"2小时5分\",\"shouldMoney\":\"10.00\",\"payedMoney\":\"4.00\",\"money\":\"6.00\","
                        + "\"qr\":\"https://pay.example/o/1\"}"));
        // The three money fields get 元 appended, which the pre-pay ticket has no equivalent for.
        assertEquals(Arrays.asList("text:" + LINE, "text:停车缴费\n", "text:" + LINE,
                "text:    停车场：东门停车场\n", "text:    车牌号：粤B12345\n", "text:    入场时间：2024-05-01 08:30:00\n",
                "text:    停车时长：2小时5分\n", "text:    应收金额：10.00元\n", "text:    已支付：4.00元\n",
                "text:    待支付：6.00元\n", "text:" + DOTS, "qr:https://pay.example/o/1", "text:扫码支付停车费\n",
                "text:" + DOTS), PrintUtil.PRINTED);
    }
}
