/*
 * Posts four flux actions, each with no data, that announce a successful update of stage and
 * subject, area, question, or nickname. Each static method wraps its type string in an Action with
 * null data and sends it to the dispatcher. Stores can tell these four events apart only by the
 * type.
 */
package com.lanvonix.yxsanke_android.action;

import com.test.lanvonix.flux.action.Action;
import com.test.lanvonix.flux.action.ActionCreator;

/**
 * 学段学科、地区、提问、昵称更新事件的actionCreator
 */
public class ChooseStageSubjectActionCreator extends ActionCreator {
    /**
     * Stores match on these exact strings, so changing a value stops matching stores from
     * reacting. This one is a spaced phrase, unlike the other three.
     */
    public static final String TYPE_STAGE_SUBJECT_UPDATE_SUCCESS = "Stage Subject Update Success";
    public static final String TYPE_AREA_UPDATE_SUCCESS = "TYPE_AREA_UPDATE_SUCCESS";
    public static final String TYPE_ASK_UPDATE_SUCCESS = "TYPE_ASK_UPDATE_SUCCESS";
    public static final String TYPE_NAME_UPDATE_SUCCESS = "TYPE_NAME_UPDATE_SUCCESS";

    public static void updateSuccess(){
        Action<Object> action = new Action<>(TYPE_STAGE_SUBJECT_UPDATE_SUCCESS, null);
        postAction(action);
    }
    public static void updateAreaSuccess(){
        Action<Object> action = new Action<>(TYPE_AREA_UPDATE_SUCCESS, null);
        postAction(action);
    }
    public static void updateAskSuccess(){
        Action<Object> action = new Action<>(TYPE_ASK_UPDATE_SUCCESS, null);
        postAction(action);
    }

    public static void updateNameSuccess(){
        Action<Object> action = new Action<>(TYPE_NAME_UPDATE_SUCCESS, null);
        postAction(action);
    }
}
