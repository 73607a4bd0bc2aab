/*
 * Carries the app-upgrade reply, adding to SKResponse's code and desc a body list in which each
 * BodyBean describes one published build with its version, file URL and upgrade settings.
 */
package com.lanvonix.yxsanke_android.net.response;

import java.util.List;

public class AppUpgradeResponse extends SKResponse {

    public long BaseBeanCreateTime;
    public String debugDesc;
    /**
     * Typed Object, so its contents stay untyped until cast.
     */
    public Object property;
    public List<BodyBean> body;

    public class BodyBean {
        public long BaseBeanCreateTime;
        public String id;
        public String resid;
        public String ostype;
        public String version;
        public String fileURL;
        public String content;
        public String upgradetype;
        public String upgradeswitch;
        public String uploadtime;
        public String title;
        public String modifytime;
        public Object versionStr;
        public String targetenv;
        public String productName;
        public String fileLocalPath;
    }
}
