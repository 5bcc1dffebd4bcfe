// Stand-in for XUpdate's com.xuexiang.xupdate.proxy.IUpdateParser (not served here): the parser type
// that XUpdate.get().setIUpdateParser takes (the app's CustomUpdateParser).
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;

public interface IUpdateParser {
    /** 把版本检查接口返回的 json 解析成更新实体；无法解析时返回 null */
    UpdateEntity parseJson(String json) throws Exception;
}
