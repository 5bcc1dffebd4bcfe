// Stand-in for anet.channel.util.StringUtils of Alibaba's network SDK (not served here): only the
// member this app calls (MonitorViewModel), written from its callers.
package anet.channel.util;

public class StringUtils {
    /** null、空串或只有空白时为 true */
    public static boolean isBlank(String str) {
        return str == null || str.trim().isEmpty();
    }
}
