/*
 * Holds a single static check whose answer ignores both the device identifier and the code, so
 * callers always take their unlicensed path.
 */
package com.valtelix.parking.tool;

/**
 * 车牌识别的证书校验。
 * No key is held here, so no code is accepted: every check answers "not licensed".
 */
public class AESUtils {

    /**
     * 校验设备证书
     *
     * @param androidId 设备标识
     * @param code      输入的证书码
     * @return 始终为 false（无密钥，不接受任何证书）
     */
    public static boolean checkForL(String androidId, String code) {
        return false;
    }
}
