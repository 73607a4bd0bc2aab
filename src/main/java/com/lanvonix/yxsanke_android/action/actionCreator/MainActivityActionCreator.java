/*
 * Posts main-screen page switches (new questions, hot questions, ask a question) as
 * MainActivityAction instances with null data. A store watching for the matching type constant
 * decides what to do.
 */
package com.lanvonix.yxsanke_android.action.actionCreator;

import com.test.lanvonix.flux.action.ActionCreator;
import com.lanvonix.yxsanke_android.action.actions.MainActivityAction;

public class MainActivityActionCreator extends ActionCreator {

    // 新问题
    public static void toNewQuestionPage() {
        MainActivityAction action = new MainActivityAction(MainActivityAction.TO_NEW_QUESTION_PAGE, null);
        postAction(action);
    }

    // 热点问题
    public static void toHotQuestionPage() {
        MainActivityAction action = new MainActivityAction(MainActivityAction.TO_HOT_QUESTION_PAGE, null);
        postAction(action);
    }

    // 提问
    public static void toAskQuestionPage() {
        MainActivityAction action = new MainActivityAction(MainActivityAction.TO_ASK_QUESTION_PAGE, null);
        postAction(action);
    }

}
