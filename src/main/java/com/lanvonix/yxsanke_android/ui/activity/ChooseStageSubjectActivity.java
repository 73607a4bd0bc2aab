/*
 * Lets a signed-in user pick a stage and a subject from a two-level tree read from the
 * stageAndSubject.json asset, then sends the pick to the server. The choice reported by
 * FilterFragment is written into the shared UserStore model, recorded as a statistics event and
 * posted with UpdateInfoRequest. On success the choice is marked done and NewMainActivity opens;
 * on failure the saved model is loaded back. The model's shouldGoChooseStageAndSubjectActivity
 * flag is set while this screen is open and cleared by goBackToLogin, goLogin and goMain, and it
 * decides which navigation button shows.
 */
package com.lanvonix.yxsanke_android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import com.test.lanvonix.network.HttpCallback;
import com.test.lanvonix.network.RequestBase;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.action.ChooseStageSubjectActionCreator;
import com.lanvonix.yxsanke_android.model.TreeNode;
import com.lanvonix.yxsanke_android.model.dataUpload.ReservedModel;
import com.lanvonix.yxsanke_android.net.request.CascadeRequest;
import com.lanvonix.yxsanke_android.net.request.UpdateInfoRequest;
import com.lanvonix.yxsanke_android.net.response.UpdateInfoResponse;
import com.lanvonix.yxsanke_android.store.UserStore;
import com.lanvonix.yxsanke_android.ui.fragment.FilterFragment;
import com.lanvonix.yxsanke_android.utils.AppManager;
import com.lanvonix.yxsanke_android.utils.FileUtils;
import com.lanvonix.yxsanke_android.utils.ToastMaster;
import com.lanvonix.yxsanke_android.utils.dataStatisticsUploadUtil.DataStatisticsUploadManager;
import com.lanvonix.yxsanke_android.utils.view.ClickWithEffectImageButton;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseStageSubjectActivity extends BaseFluxActivity {
    private static final String EXTRA_SHOULD_TOAST = "should toast";

    /**
     * Builds the launch intent; onCreate reads shouldToast back, defaulting to false, to decide
     * whether to show a notice toast on open.
     */
    public static Intent newIntent(Context ctx,boolean shouldToast){
        Intent i = new Intent(ctx,ChooseStageSubjectActivity.class);
        i.putExtra(EXTRA_SHOULD_TOAST,shouldToast);
        return i;
    }

    @Override
    public void onBackPressed() {
        // Back acts like the left button: it logs out and finishes without starting LoginActivity,
        // unlike goLogin.
        goBackToLogin();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_stage_subject);
        super.onCreate(savedInstanceState);

        // Registers this activity with AppManager, whose finishAllActivity is later called from
        // goMain.
        AppManager.getAppManager().addActivity(this);

        ImageView naviLeft = (ImageView) findViewById(R.id.navi_left);
        ClickWithEffectImageButton naviRight = (ClickWithEffectImageButton) findViewById(R.id
                .navi_right);

        // The flag is read before it is set to true just below, so it still shows what an earlier
        // opening left behind. If set (no go method cleared it), only the right login button
        // shows; otherwise only the left back button shows.
        if(getStore().getUserModel().shouldGoChooseStageAndSubjectActivity){
            naviLeft.setVisibility(View.INVISIBLE);
            naviRight.setVisibility(View.VISIBLE);
        }else {
            naviLeft.setVisibility(View.VISIBLE);
            naviRight.setVisibility(View.INVISIBLE);
        }

        // Saved at once so the flag persists even if the app stops while this screen is open.
        getStore().getUserModel().shouldGoChooseStageAndSubjectActivity = true;
        getStore().saveUserModel();

        naviLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackToLogin();
            }
        });
        naviRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goLogin();
            }
        });

        boolean shouldToast = getIntent().getBooleanExtra(EXTRA_SHOULD_TOAST,false);
        if(shouldToast){
            ToastMaster.showToast("您所在的学科正在搭建",3);
        }

        String stageSubjectJson = FileUtils.getFromAssets(this,"stageAndSubject.json");
        TreeNode stageSubjectRoot = RequestBase.getGson().fromJson(stageSubjectJson,TreeNode.class);
        // generateDepth runs on the parsed root before the root is handed to the fragment.
        stageSubjectRoot.generateDepth();

        final FragmentManager fm = getSupportFragmentManager();
        FilterFragment filterFragment = (FilterFragment) fm.findFragmentById(R.id
                .filter_fragment_container);
        // A fragment restored after recreation is reused, and gets the titles, root and listener
        // here too; only a new one is added.
        boolean isNewFragment = filterFragment == null;
        {
            FilterFragment newFilterFragment = isNewFragment ? new FilterFragment() : filterFragment;
            newFilterFragment.setmTitles(Arrays.asList("学段","学科"));
            newFilterFragment.setRoot(stageSubjectRoot);
            newFilterFragment.setmListener(new FilterFragment.FilterFragmentChooseChangedListener() {
                @Override
                public void onChooseChanged(List<TreeNode> chosenNodes, boolean hasChanged) {
                    // Fewer than two chosen nodes means the stage or the subject is missing, so
                    // only a toast appears and nothing is sent. Index 0 is the stage and index 1
                    // the subject, in the order of the two titles.
                    if(chosenNodes.size()<2){
                        ToastMaster.showToast("请选择选段和学科",3);
                    }else {
                        String stageId = chosenNodes.get(0).uid;
                        String subjectId = chosenNodes.get(1).uid;
                        // The model is changed in memory only. It is saved by goMain after the
                        // server accepts the change; a failed request loads the saved one back.
                        getStore().getUserModel().stageId = stageId;
                        getStore().getUserModel().subjectId = subjectId;
                        getStore().getUserModel().stageName = chosenNodes.get(0).name;
                        getStore().getUserModel().subjectName = chosenNodes.get(1).name;
                        //数据统计，选择学段与学科1-1.统计当前选择学段-学科
                        ChooseStageSubjectDataStatistic(subjectId,stageId);
                        updateStageSubject(stageId,subjectId);
                    }
                }
            });
            if (isNewFragment) fm
                    .beginTransaction()
                    .add(R.id.filter_fragment_container,newFilterFragment)
                    .commit();


        }

    }

    @Override
    protected UserStore getStore() {
        return UserStore.sharedInstance();
    }

    private CascadeRequest cascadeRequest;
    /**
     * Holds the latest update request; each call to updateStageSubject replaces it with a new one.
     */
    private UpdateInfoRequest updateInfoRequest;
    /**
     * Posts the chosen ids. On success it dispatches updateSuccess and then calls goMain, which
     * saves the model that already holds the new ids. On failure loadUserModel replaces the
     * in-memory model with the saved one, undoing the ids the listener set, and the error's
     * message is toasted.
     */
    void updateStageSubject(final String stageId,final String subjectId){
        updateInfoRequest = new UpdateInfoRequest();
        updateInfoRequest.stage = stageId;
        updateInfoRequest.subject = subjectId;
        updateInfoRequest.startRequest(UpdateInfoResponse.class, new HttpCallback<UpdateInfoResponse>() {
            @Override
            public void onSuccess(RequestBase request, UpdateInfoResponse ret) {
                ChooseStageSubjectActionCreator.updateSuccess();
                goMain();
            }

            @Override
            public void onFail(RequestBase request, Error error) {
                getStore().loadUserModel();
                ToastMaster.showToast(error.getLocalizedMessage(),3);
            }
        });
    }

    /**
     * Logs out and leaves: clears isLoggedIn and the screen flag, saves them, and finishes this
     * activity.
     */
    public void goBackToLogin(){
        getStore().getUserModel().isLoggedIn = false;
        getStore().getUserModel().shouldGoChooseStageAndSubjectActivity = false;
        getStore().saveUserModel();
        finish();
    }

    /**
     * Does the same reset as goBackToLogin, then opens LoginActivity with false. finish only marks
     * this activity to close, so starting the next one afterwards still works.
     */
    public void goLogin(){
        getStore().getUserModel().isLoggedIn = false;
        getStore().getUserModel().shouldGoChooseStageAndSubjectActivity = false;
        getStore().saveUserModel();
        finish();
        Intent i = LoginActivity.newIntent(this,false);
        startActivity(i);
    }

    /**
     * Marks the choice as made and clears the screen flag, saving both before finishAllActivity
     * runs and NewMainActivity starts.
     */
    public void goMain(){
        getStore().getUserModel().hasChosenStageAndSubject = true;
        getStore().getUserModel().shouldGoChooseStageAndSubjectActivity = false;
        getStore().saveUserModel();

        AppManager.getAppManager().finishAllActivity();
        Intent i = new Intent(this,NewMainActivity.class);
        startActivity(i);
    }

    public void onResetAction(View v){
    }

    public void onDoneAction(View v){
    }

    /**
     * Reports the choice as one statistics event under the fixed event id, with the stage id in
     * the reserved model's grade field and the subject id in subject. For example, stage uid s1
     * and subject uid m2 give grade s1, subject m2.
     */
    private void ChooseStageSubjectDataStatistic(String subjectId, String stageId){
        ReservedModel reservedModel = new ReservedModel();
        reservedModel.subject = subjectId;
        reservedModel.grade = stageId;
        Map<String,Object> params = new HashMap<>();
        params.put("eventID","22:event_3");
        params.put("reserved",reservedModel);
        DataStatisticsUploadManager.getInstance().uploadSinglePoint(params);
    }
}
