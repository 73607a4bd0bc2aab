/*
 * Public-field holder for a user profile. Every field is a String, counts such as watchers, fans,
 * login number and resource count included, so a reader must parse numeric values itself. Any
 * field not assigned stays null.
 */
package com.lanvonix.yxsanke_android.net.common;

public class SKUserInfo {

    public String userid;
    public String olduserid;
    public String sex;
    public String nickname;
    public String name;
    public String truename;
    public String icon;
    public String backgroundimage;
    public String description;
    public String sheng;
    public String shi;
    public String quxian;
    public String company;
    public String subject;
    public String stage;
    public String keyword;
    public String watchers;
    public String fans;
    public String loginnum;
    public String resourcecount;
    public String activitycount;
    public String groupcount;
    public String uStatus;
    public String experience;
    public String wealth;
    public String level;
    public String role;
    public String companyId;
    public String share;
}
