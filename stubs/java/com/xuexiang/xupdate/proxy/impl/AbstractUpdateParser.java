// Stand-in for XUpdate's com.xuexiang.xupdate.proxy.impl.AbstractUpdateParser (not served here): the
// base class of the app's CustomUpdateParser.
package com.xuexiang.xupdate.proxy.impl;

import com.xuexiang.xupdate.proxy.IUpdateParser;

public abstract class AbstractUpdateParser implements IUpdateParser {
}
