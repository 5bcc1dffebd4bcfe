package com.valtelix.parking.view;

/**
 * 网页通过 zhenbo 对象回调到原生
 */
public interface IJavascriptCallback {
    /**
     * 打开车牌编辑
     */
    void openCarPlateEdit();

    /**
     * 关闭页面
     */
    void finishCallBack();
}
