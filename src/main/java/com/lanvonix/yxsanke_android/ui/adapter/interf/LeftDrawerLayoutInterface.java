/*
 * Single-method callback, OnCloseLeftDrawerLayout, for closing a left drawer layout.
 */
package com.lanvonix.yxsanke_android.ui.adapter.interf;

/**
 * 左滑滑动方法
 */
public interface LeftDrawerLayoutInterface {
    void OnCloseLeftDrawerLayout();
}
