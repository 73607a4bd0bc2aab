/*
 * Flux-style store that records the type of every action it receives on one change event and then
 * emits it. get lazily creates a single shared instance on first call. The switch lists several
 * page and update action types, but each case only breaks. As a result, a listed type and any
 * other type reach the same two closing steps.
 */
package com.lanvonix.yxsanke_android.store;

import com.test.lanvonix.flux.action.Action;
import com.test.lanvonix.flux.store.Store;
import com.lanvonix.yxsanke_android.action.ChooseStageSubjectActionCreator;
import com.lanvonix.yxsanke_android.action.actions.MainActivityAction;

/**
 * 主界面及各标题栏对应页面
 */
public class MainActivityStore extends Store {
    /**
     * Created on the first action and reused afterwards, so a listener that keeps the event sees
     * its type overwritten by each later action.
     */
    MainActivityStoreChangeEvent mainActivityStoreChangeEvent;
    private static MainActivityStore mainActivityStore;

    public static MainActivityStore get() {
        if (mainActivityStore == null) {
            mainActivityStore = new MainActivityStore();
        }
        return mainActivityStore;
    }

    public class MainActivityStoreChangeEvent extends StoreChangeEvent {
        private String type;

        public String getType() {
            return type;
        }

        /**
         * Private, so only the enclosing store can change the type a listener reads.
         */
        private void setType(String type) {
            this.type = type;
        }
    }

    @Override
    public void onAction(Action action) {
        if (mainActivityStoreChangeEvent == null) {
            mainActivityStoreChangeEvent = new MainActivityStoreChangeEvent();
        }
        // No case does any work, so adding real handling here does not change the type-setting and
        // emit steps that follow.
        switch (action.getType()) {
            case MainActivityAction.TO_HOT_QUESTION_PAGE:
                break;
            case MainActivityAction.TO_NEW_QUESTION_PAGE:
                break;
            case MainActivityAction.TO_ASK_QUESTION_PAGE:
                break;
            case ChooseStageSubjectActionCreator.TYPE_STAGE_SUBJECT_UPDATE_SUCCESS:
                break;
            case ChooseStageSubjectActionCreator.TYPE_ASK_UPDATE_SUCCESS:
                break;
        }
        // Set on every action before the emit, so getType always names the action that caused this
        // change.
        mainActivityStoreChangeEvent.setType(action.getType());
        emitStoreChange();
    }

    /**
     * Returns null until the first action has created the event.
     */
    @Override
    protected Object changeEvent() {
        return mainActivityStoreChangeEvent;
    }
}
