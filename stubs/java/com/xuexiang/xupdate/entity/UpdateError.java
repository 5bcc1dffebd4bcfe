// Stand-in for XUpdate's com.xuexiang.xupdate.entity.UpdateError (not served here): only the members
// this app calls (getCode, toString), written from its callers.
package com.xuexiang.xupdate.entity;

public class UpdateError {

    /** 版本检查请求失败 */
    public static final int CHECK_NET_REQUEST = 2000;
    /** 已是最新版本 */
    public static final int CHECK_NO_NEW_VERSION = 2004;
    /** 版本检查返回为空 */
    public static final int CHECK_JSON_EMPTY = 2005;
    /** 版本检查结果解析失败 */
    public static final int CHECK_PARSE = 2006;
    /** 新版本下载失败 */
    public static final int DOWNLOAD_FAILED = 4000;
    /** 新版本安装失败 */
    public static final int INSTALL_FAILED = 5000;

    private final int code;
    private final String message;

    public UpdateError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "UpdateError{code=" + code + ", message=" + message + "}";
    }
}
