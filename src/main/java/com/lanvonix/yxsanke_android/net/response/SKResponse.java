/*
 * Supplies the code and desc strings that every subclass response inherits, on top of BaseBean.
 */
package com.lanvonix.yxsanke_android.net.response;

import com.lanvonix.yxsanke_android.model.BaseBean;

/**
 * response的基类
 *
 */
public class SKResponse extends BaseBean {

    public String code;
    public String desc;
}
