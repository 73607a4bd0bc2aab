/*
 * Gson-read description, name and talkName strings for one main-screen fragment entry.
 */
package com.lanvonix.yxsanke_android.model;

import com.google.gson.annotations.Expose;

public class MainActivityFragmentsBean extends BaseBean {

    @Expose
    public String desc;
    @Expose
    public String name;
    @Expose
    public String talkName;
}
