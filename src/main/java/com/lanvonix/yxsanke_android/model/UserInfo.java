package com.lanvonix.yxsanke_android.model;

/**
 * Field names match the JSON keys so Gson maps them directly. The sample sends experience as null,
 * and Gson then leaves this int at 0.
 */
public class UserInfo extends BaseBean {

    /**
     * userid : 100001
     * name : sample_user
     * truename : 未设置真实姓名
     * nickname : 未设置昵称
     * fans : 0
     * watchers : 0
     * resourcecount : 0
     * groupcount : 0
     * activitycount : 0
     * loginnum : 2
     * subject : 未设置教学学科
     * stage : 未设置教学学段
     * quxian : 0
     * shi : 0
     * sheng : 0
     * keyword :
     * role : 3
     * level : 1
     * experience : null
     * companyId : 6
     * company : 未设置学校
     * wealth : 0
     * olduserid : 100002
     * backgroundimage :
     * icon : http://files.example/avatar.png
     * description : 未设置个人签名
     * uStatus : -1
     * share : 0
     */
    public int userid;
    public String name;
    public String truename;
    public String nickname;
    public int fans;
    public int watchers;
    public int resourcecount;
    public int groupcount;
    public int activitycount;
    public int loginnum;
    public String subject;
    public String stage;
    public int quxian;
    public int shi;
    public int sheng;
    public String keyword;
    public int role;
    public int level;
    public int experience;
    public int companyId;
    public String company;
    public int wealth;
    public String olduserid;
    public String backgroundimage;
    public String icon;
    public String description;
    public int uStatus;
    public int share;
}
