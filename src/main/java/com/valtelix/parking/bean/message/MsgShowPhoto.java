/*
 * Holds the URL of the image to show, and Lombok @Data supplies accessors and value-based
 * equality.
 */
package com.valtelix.parking.bean.message;

import lombok.Data;

/**
 * 显示大图
 */
@Data
public class MsgShowPhoto {
    private String url;

    public MsgShowPhoto(String url) {
        this.url = url;
    }
}
