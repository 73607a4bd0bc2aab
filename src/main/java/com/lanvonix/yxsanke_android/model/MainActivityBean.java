/*
 * Empty Serializable bean with no fields of its own.
 */
package com.lanvonix.yxsanke_android.model;

public class MainActivityBean extends BaseBean {

}
