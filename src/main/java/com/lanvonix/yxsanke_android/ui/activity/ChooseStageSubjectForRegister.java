/*
 * A registration step where a new user picks a stage and a subject before filling in personal
 * details. The two-level tree from the stageAndSubject.json asset feeds a
 * FilterForRegisterFragment. When its listener reports the picks, they are written to the
 * UserStore model in memory, recorded as a statistics event, and PersonalInformationActivity
 * opens. Nothing is saved or sent to the server here, and going back leads to LoginActivity.
 */
package com.lanvonix.yxsanke_android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.test.lanvonix.flux.store.Store;
import com.test.lanvonix.network.RequestBase;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.model.TreeNode;
import com.lanvonix.yxsanke_android.model.dataUpload.ReservedModel;
import com.lanvonix.yxsanke_android.net.request.UpdateInfoRequest;
import com.lanvonix.yxsanke_android.store.UserStore;
import com.lanvonix.yxsanke_android.ui.fragment.FilterForRegisterFragment;
import com.lanvonix.yxsanke_android.utils.AppManager;
import com.lanvonix.yxsanke_android.utils.FileUtils;
import com.lanvonix.yxsanke_android.utils.ToastMaster;
import com.lanvonix.yxsanke_android.utils.dataStatisticsUploadUtil.DataStatisticsUploadManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 完善个人信息之选择年级学科
 */
public class ChooseStageSubjectForRegister extends BaseFluxActivity {
    private UpdateInfoRequest updateInfoRequest;

    /**
     * Called by the fragment with the selected nodes in level order, so index 0 is the stage and
     * index 1 the subject; with fewer than two, only a toast is shown.
     */
    FilterForRegisterFragment.AllLevelBeenChosenListener allLevelBeenChosenListener = new FilterForRegisterFragment
            .AllLevelBeenChosenListener() {

        @Override
        public void allLevelBeenChosen(List<TreeNode> mNodesSelected) {
            if(mNodesSelected.size()<2){
                ToastMaster.showToast("请选择选段和学科",3);
            }else {
                String stageId = mNodesSelected.get(0).uid;
                String subjectId = mNodesSelected.get(1).uid;
                // The model changes only in memory here. This screen is not finished, so it stays
                // beneath PersonalInformationActivity.
                UserStore.sharedInstance().getUserModel().stageId = stageId;
                UserStore.sharedInstance().getUserModel().subjectId = subjectId;
                UserStore.sharedInstance().getUserModel().stageName = mNodesSelected.get(0).name;
                UserStore.sharedInstance().getUserModel().subjectName = mNodesSelected.get(1).name;

                //数据统计，选择学段与学科1-1.统计当前选择学段-学科
                ChooseStageSubjectDataStatistic(subjectId, stageId);
                Intent intent = new Intent(ChooseStageSubjectForRegister.this, PersonalInformationActivity.class);
                startActivity(intent);
            }
        }
    };

    /**
     * Routes the title bar's back image through onBackPressed, so both paths lead to
     * LoginActivity.
     */
    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_stage_subject_for_register);

        super.onCreate(savedInstanceState);

        // Added to AppManager here and handed back to it in onDestroy.
        AppManager.getAppManager().addActivity(this);

        initView();
        initFilterForRegisterFragment();
    }

    @Override
    protected Store getStore() {
        // Returns no store; this screen reaches the user model through UserStore.sharedInstance()
        // directly.
        return null;
    }

    private void initFilterForRegisterFragment() {
        String stageSubjectJson = FileUtils.getFromAssets(this, "stageAndSubject.json");
        TreeNode stageSubjectRoot = RequestBase.getGson().fromJson(stageSubjectJson, TreeNode.class);
        stageSubjectRoot.generateDepth();

        final FragmentManager fm = getSupportFragmentManager();
        FilterForRegisterFragment filterFragment = (FilterForRegisterFragment) fm.findFragmentById(R.id.filter_fragment_container);

        // a restored fragment is already attached and must not be added again
        boolean isNewFragment = filterFragment == null;
        if (isNewFragment) {
            filterFragment = new FilterForRegisterFragment();
        }

        // This setup runs on both new and restored fragments, so a fragment restored after
        // recreation also gets the fresh root and listener.
        filterFragment.setNeedAllLevelBeenChosen(true);
        filterFragment.setmTitles(Arrays.asList("学段", "学科"));
        filterFragment.setRoot(stageSubjectRoot);
        filterFragment.setAllLevelBeenChosenListener(allLevelBeenChosenListener);

        // Only a new fragment is added, and only after it is configured, so it has its root and
        // listener when attached.
        if (isNewFragment) {
            fm.beginTransaction()
                    .add(R.id.filter_fragment_container, filterFragment)
                    .commit();
        }
    }

    private void initView() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        // Both views are looked up with null checks, so a layout without tv_title or img_left
        // still opens and only the missing part is skipped.
        if (null != tvTitle) {
            tvTitle.setText(R.string.complete_personal_poformation);
        }

        ImageView imgBack = (ImageView) findViewById(R.id.img_left);
        if (null != imgBack) {
            imgBack.setOnClickListener(backClickListener);
        }
    }

    @Override
    public void onBackPressed() {
        // Back always opens LoginActivity with true and closes this screen; any picks already
        // written to the in-memory model are left as they are.
        Intent i = LoginActivity.newIntent(this,true);
        startActivity(i);
        finish();
    }

    /**
     * Sends the same statistics event as the post-login screen, with the stage id as grade and the
     * subject id as subject.
     */
    private void ChooseStageSubjectDataStatistic(String subjectId, String stageId) {
        ReservedModel reservedModel = new ReservedModel();
        reservedModel.subject = subjectId;
        reservedModel.grade = stageId;
        Map<String, Object> params = new HashMap<>();
        params.put("eventID", "22:event_3");
        params.put("reserved", reservedModel);
        DataStatisticsUploadManager.getInstance().uploadSinglePoint(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }
}
