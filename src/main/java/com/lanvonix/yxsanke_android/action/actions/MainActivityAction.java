/*
 * Action subclass for main-screen navigation. Its three constants are the only types
 * MainActivityActionCreator posts. It extends the raw Action type, so the data is an untyped
 * Object.
 */
package com.lanvonix.yxsanke_android.action.actions;

import com.test.lanvonix.flux.action.Action;

/**
 * 主页面跳转相关action
 */
public class MainActivityAction extends Action {

    public static final String TO_NEW_QUESTION_PAGE = "toNewQuestionPage";
    public static final String TO_HOT_QUESTION_PAGE = "toHotQuestionPage";
    public static final String TO_ASK_QUESTION_PAGE = "toAskQuestionPage";

    public MainActivityAction(String type, Object data) {
        super(type, data);
    }
}
