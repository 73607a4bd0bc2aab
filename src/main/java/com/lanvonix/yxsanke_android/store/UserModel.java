/*
 * Holds the signed-in user's profile and session flags as one Serializable object. Three factories
 * build it from a login, anonymous-login or register reply. Each copies the same userInfo fields,
 * turns the numeric-string flags into booleans, and stores -1 as sexId when sex is missing. None
 * of them sets isLoggedIn. stageAndSubjectNames resolves stage and subject ids to display names
 * through the tree in the stageAndSubject.json asset, falling back to fixed placeholder names.
 */
package com.lanvonix.yxsanke_android.store;

import com.test.lanvonix.network.RequestBase;
import com.lanvonix.yxsanke_android.SKApplication;
import com.lanvonix.yxsanke_android.model.TreeNode;
import com.lanvonix.yxsanke_android.net.response.AnonymousLoginResponse;
import com.lanvonix.yxsanke_android.net.response.LoginResponse;
import com.lanvonix.yxsanke_android.net.response.RegisterResponse;
import com.lanvonix.yxsanke_android.utils.FileUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

//用户Model
public class UserModel implements Serializable {
    /**
     * After a save and reload through Gson, the Object values come back as Gson's generic types,
     * with numbers as Double and objects as maps, not as their original classes.
     */
    public Map<String,Object> categoryFilterMap = new HashMap<>();

    public String username;
    public transient String password;// transient: held in memory only, never written with the saved model
    public String phoneNumber;
    public String role;
    public String roleId;
    public String sheng;//省
    public String shi;//市
    public String qu;//区
    public String sex;
    public String sexId;//未填写时为-1
    public String stageName;
    public String stageId;
    public String subjectName;
    public String subjectId;
    public String experience;
    public String experienceId;
    public String portraitUrl;
    public String olduserid;
    public String trueName;

    /**
     * None of the factories sets this, so the code that builds the model must set it afterwards.
     */
    public boolean isLoggedIn;
    public boolean isNotFirstInApp;
    public boolean shouldGoChooseStageAndSubjectActivity;

    public boolean isAnonymous;
    public boolean isSanKeUser;
    public boolean hasChosenStageAndSubject;

    public String token;

    /**
     * Keeps the reply's info object as a whole, so the fields copied out of it below also remain
     * readable here.
     */
    public LoginResponse.Info rawData;

    /**
     * Builds the model from a login reply. ret.info and ret.info.userInfo must be non-null.
     * is_anonymous, is_taged and is_sanke must be integer strings, because null or non-numeric text
     * makes Integer.valueOf throw.
     */
    public static UserModel fromLogin(LoginResponse ret) {
        UserModel result = new UserModel();
        result.rawData = ret.info;
        // Only this factory takes username and password from the top level of the reply, while the
        // other two use userInfo.truename as username and leave password null.
        result.username = ret.username;
        result.trueName=ret.info.userInfo.truename;
        result.password = ret.password;
        result.token = ret.info.token;
        // Example: "0" gives false, and "1" or "2" gives true.
        result.isAnonymous = Integer.valueOf(ret.info.is_anonymous) != 0;
        result.isSanKeUser = Integer.valueOf(ret.info.is_sanke) != 0;
        // A tagged user counts as having chosen stage and subject.
        result.hasChosenStageAndSubject = Integer.valueOf(ret.info.is_taged) != 0;
        result.sheng = ret.info.userInfo.sheng;
        result.shi = ret.info.userInfo.shi;
        result.qu = ret.info.userInfo.quxian;
        result.stageId = ret.info.userInfo.stage;
        result.subjectId = ret.info.userInfo.subject;
        result.portraitUrl = ret.info.userInfo.icon;
        result.experienceId=ret.info.userInfo.experience;
        result.roleId = ret.info.userInfo.role;
        // The phone number is copied from userInfo.name.
        result.phoneNumber = ret.info.userInfo.name;
        // A missing sex becomes the string "-1", so sexId is never null after this factory.
        if (ret.info.userInfo.sex!=null) {
            result.sexId = ret.info.userInfo.sex;
        }else{
            result.sexId="-1";
        }
        if (ret.info.userInfo.olduserid!=null){
            result.olduserid=ret.info.userInfo.olduserid;
        }
        return result;
    }

    /**
     * Same mapping and preconditions as fromLogin, except that username is userInfo.truename and
     * password stays null.
     */
    public static UserModel fromAnonymousLogin(AnonymousLoginResponse ret) {
        UserModel result = new UserModel();
        result.rawData = ret.info;
        result.username = ret.info.userInfo.truename;
        result.token = ret.info.token;
        // Throws NumberFormatException when this flag is null or non-numeric, as in fromLogin.
        result.isAnonymous = Integer.valueOf(ret.info.is_anonymous) != 0;
        result.isSanKeUser = Integer.valueOf(ret.info.is_sanke) != 0;
        result.hasChosenStageAndSubject = Integer.valueOf(ret.info.is_taged) != 0;
        result.sheng = ret.info.userInfo.sheng;
        result.shi = ret.info.userInfo.shi;
        result.qu = ret.info.userInfo.quxian;
        result.stageId = ret.info.userInfo.stage;
        result.subjectId = ret.info.userInfo.subject;
        result.trueName=ret.info.userInfo.truename;
        result.portraitUrl = ret.info.userInfo.icon;
        result.experienceId=ret.info.userInfo.experience;
        result.roleId = ret.info.userInfo.role;
        if (ret.info.userInfo.sex!=null) {
            result.sexId = ret.info.userInfo.sex;
        }else{
            result.sexId="-1";
        }
        result.phoneNumber = ret.info.userInfo.name;
        if (ret.info.userInfo.olduserid!=null){
            result.olduserid=ret.info.userInfo.olduserid;
        }
        return result;
    }
    /**
     * Same mapping and preconditions as fromAnonymousLogin, applied to a registration reply whose
     * info is stored as rawData.
     */
    public static UserModel fromRegisterLogin(RegisterResponse ret) {
        UserModel result = new UserModel();
        result.rawData = ret.info;
        result.username = ret.info.userInfo.truename;
        result.token = ret.info.token;
        result.isAnonymous = Integer.valueOf(ret.info.is_anonymous) != 0;
        result.isSanKeUser = Integer.valueOf(ret.info.is_sanke) != 0;
        result.hasChosenStageAndSubject = Integer.valueOf(ret.info.is_taged) != 0;
        result.sheng = ret.info.userInfo.sheng;
        result.shi = ret.info.userInfo.shi;
        result.qu = ret.info.userInfo.quxian;
        result.stageId = ret.info.userInfo.stage;
        result.subjectId = ret.info.userInfo.subject;
        result.portraitUrl = ret.info.userInfo.icon;
        result.trueName=ret.info.userInfo.truename;
        result.experienceId=ret.info.userInfo.experience;
        result.roleId = ret.info.userInfo.role;
        if (ret.info.userInfo.sex!=null) {
            result.sexId = ret.info.userInfo.sex;
        }else{
            result.sexId="-1";
        }
        result.phoneNumber = ret.info.userInfo.name;
        if (ret.info.userInfo.olduserid!=null){
            result.olduserid=ret.info.userInfo.olduserid;
        }
        return result;
    }

    /**
     * Each call reads and parses the asset again. The first loop finds the stage among the root's
     * children by uid, then the subject is searched only among that stage's children. Each name
     * found replaces its placeholder. Example: a known stage with an unknown subject id returns
     * the stage name and 未知学科.
     */
    public static String[] stageAndSubjectNames(String stageID, String subjectID) {
        // Placeholders returned for any name that cannot be resolved.
        String[] names = new String[]{"未知学段", "未知学科"};
        String categoryJson = FileUtils.getFromAssets(SKApplication.getContext(), "stageAndSubject.json");
        TreeNode root = RequestBase.getGson().fromJson(categoryJson, TreeNode.class);
        TreeNode stage = null;
        TreeNode subject = null;
        for (TreeNode node : root.children) {
            // A null stageID matches nothing, so both placeholders are returned, but a child node
            // without a uid would throw here.
            if (node.uid.equals(stageID)) {
                stage = node;
                break;
            }
        }
        // The subject is searched only under the matched stage, so a subject id that exists under
        // another stage still yields the placeholder.
        if (stage != null) {
            Iterator<TreeNode> iterator = stage.children.iterator();
            while (iterator.hasNext()) {
                TreeNode node = iterator.next();
                if (node.uid.equals(subjectID)) {
                    subject = node;
                    break;
                }
            }
        }
        if (stage != null) {
            names[0] = stage.name;
        }
        if (subject != null) {
            names[1] = subject.name;
        }
        return names;
    }
}
