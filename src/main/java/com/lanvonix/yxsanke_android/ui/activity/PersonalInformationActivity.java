/*
 * Shows and edits the user's area, identity, sex and experience, kept as ids in the shared user
 * model and matched against four trees parsed from asset JSON files. initData parses the four
 * trees first and then looks up the stored ids in them to fill the labels, so the parse calls must
 * stay ahead of the lookups. Tapping a row opens a bottom popup with one wheel per tree level,
 * built by setupWheelForTree; OK reads every wheel's node and routes the list, by the container's
 * tag, to the matching update method, which writes ids and names into the model and saves it. The
 * complete button sends the stored ids to the server, and the reset button blanks them before
 * sending. A successful send opens NewMainActivity and finishes every activity registered with
 * AppManager.
 */
package com.lanvonix.yxsanke_android.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.test.lanvonix.network.HttpCallback;
import com.test.lanvonix.network.RequestBase;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.model.TreeNode;
import com.lanvonix.yxsanke_android.net.request.UpdateInfoRequest;
import com.lanvonix.yxsanke_android.net.response.UpdateInfoResponse;
import com.lanvonix.yxsanke_android.store.UserModel;
import com.lanvonix.yxsanke_android.store.UserStore;
import com.lanvonix.yxsanke_android.ui.view.TreeNodeWheelView;
import com.lanvonix.yxsanke_android.utils.AppManager;
import com.lanvonix.yxsanke_android.utils.FileUtils;
import com.lanvonix.yxsanke_android.utils.StringUtils;
import com.lanvonix.yxsanke_android.utils.ToastMaster;
import com.lanvonix.yxsanke_android.utils.view.ClickWithEffectButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

public class PersonalInformationActivity extends BaseFluxActivity implements View.OnClickListener {
    private ImageView mImgBack;
    private ClickWithEffectButton mBtnReset, mBtnComplete;
    private TextView mTvArea, mTvIdentity, mTvSex, mTvTalkingWorkDay;
    private RelativeLayout mRlGoArea, mRlGoSex, mRlGoIdentity, mRlGoTalkingWorkDay;
    /**
     * Starts with three null slots, one per level of the area tree. initAreaData clears and
     * refills it, and updateArea replaces it with the wheel selection list, which can hold fewer
     * than three entries.
     */
    private ArrayList<TreeNode> mSelectedAreas = new ArrayList<>(Arrays.asList(new TreeNode[]{null, null, null}));
    /**
     * Holds the single entry added by initSexData, which is null when the stored sexId matches no
     * node. showChooseSex reads it to preselect the wheel.
     */
    private ArrayList<TreeNode> mSelectedSex = new ArrayList<>();
    private ArrayList<TreeNode> mSelectedIdentity = new ArrayList<>();
    private ArrayList<TreeNode> mSelectedExperience = new ArrayList<>();
    /**
     * The four roots also serve as tags on mWheelContentLayout, and updateWithSelectedNode
     * compares against them by reference, so each root must stay the same object after parsing.
     */
    private TreeNode mAreaRoot;
    private TreeNode mExperienceRoot;
    private TreeNode mIdentityRoot;
    private TreeNode mSexRoot;
    private PopupWindow mPopupWindow;
    /**
     * Holds the wheels of whichever picker is open, and its tag records which root they were built
     * from.
     */
    private LinearLayout mWheelContentLayout;
    /**
     * Holds the wheels in left-to-right order, so index i is depth i of the tree being shown. The
     * OK handler and the scroll listeners both rely on this order.
     */
    private List<TreeNodeWheelView> mWheelViewArray = new ArrayList<>();
    private UpdateInfoRequest updateInfoRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personal_information);
        super.onCreate(savedInstanceState);
        // Registers the activity so that finishAllActivity in updateUserInfo also closes it.
        // onDestroy removes the registration.
        AppManager.getAppManager().addActivity(this);
        initView();
        initListener();
        // initPopupWindow must run before any show method, because setupWheelForTree uses the
        // popup and its wheel container.
        initData();
        initPopupWindow();
    }

    @Override
    protected UserStore getStore() {
        return UserStore.sharedInstance();
    }

    private void initView() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        // The title is only set when the layout has a tv_title view.
        if (tvTitle != null) {
            tvTitle.setText("个人信息");
        }
        mImgBack = (ImageView) findViewById(R.id.img_left);
        mBtnReset = (ClickWithEffectButton) findViewById(R.id.btn_reset);
        mBtnComplete = (ClickWithEffectButton) findViewById(R.id.btn_complete);
        mTvArea = (TextView) findViewById(R.id.tv_area);
        mTvIdentity = (TextView) findViewById(R.id.tv_identity);
        mTvSex = (TextView) findViewById(R.id.tv_sex);
        mTvTalkingWorkDay = (TextView) findViewById(R.id.tv_talking_work_day);
        mRlGoArea = (RelativeLayout) findViewById(R.id.rl_area);
        mRlGoSex = (RelativeLayout) findViewById(R.id.rl_sex);
        mRlGoIdentity = (RelativeLayout) findViewById(R.id.rl_identity);
        mRlGoTalkingWorkDay = (RelativeLayout) findViewById(R.id.rl_talking_work_day);
    }

    /**
     * All seven views share onClick, which dispatches on the view id.
     */
    private void initListener() {
        mImgBack.setOnClickListener(this);
        mRlGoArea.setOnClickListener(this);
        mRlGoSex.setOnClickListener(this);
        mRlGoIdentity.setOnClickListener(this);
        mRlGoTalkingWorkDay.setOnClickListener(this);
        mBtnReset.setOnClickListener(this);
        mBtnComplete.setOnClickListener(this);
    }

    private void initData() {
        parseAreaJson();
        parseIdentityJson();
        parseSexJson();
        parseExperience();
        initAreaData();
        initIdentityData();
        initSexData();
        initExperience();
    }

    /**
     * Finds the stored sexId among the root's direct children by uid. For example, if sexId
     * matches no child, the list gets a null entry and mTvSex keeps its layout text.
     */
    private void initSexData() {
        String sex = getStore().getUserModel().sexId;
        TreeNode sexTemp = null;
        if (mSexRoot != null) {
            for (TreeNode node : mSexRoot.children) {
                if (node.uid.equals(sex)) {
                    sexTemp = node;
                    break;
                }
            }
        }
        mSelectedSex.add(sexTemp);
        if (mSelectedSex.size() > 0 && mSelectedSex.get(0) != null) {
            if (!StringUtils.isEmpty(mSelectedSex.get(0).name)) {
                setTextView(mTvSex, mSelectedSex.get(0).name);
            }
        }
    }

    /**
     * Works like initSexData but for experienceId, and reads mExperienceRoot without a null check.
     */
    private void initExperience() {
        String experience = getStore().getUserModel().experienceId;
        TreeNode experienceTemp = null;
        for (TreeNode node : mExperienceRoot.children) {
            if (node.uid.equals(experience)) {
                experienceTemp = node;
                break;
            }
        }
        mSelectedExperience.add(experienceTemp);
        if (mSelectedExperience.size() > 0 && mSelectedExperience.get(0) != null) {
            if (!StringUtils.isEmpty(mSelectedExperience.get(0).name)) {
                setTextView(mTvTalkingWorkDay, mSelectedExperience.get(0).name);
            }
        }
    }

    /**
     * Matches the stored ids one level at a time: sheng among the root's children, then shi under
     * that node, then qu under that one. The search stops at the first level that fails, so deeper
     * slots stay null.
     */
    private void initAreaData() {
        String sheng = getStore().getUserModel().sheng;
        String shi = getStore().getUserModel().shi;
        String qu = getStore().getUserModel().qu;
        mSelectedAreas.clear();

        TreeNode tempSheng = null;
        TreeNode tempShi = null;
        TreeNode tempQu = null;
        for (TreeNode node : mAreaRoot.children) {
            if (node.uid.equals(sheng)) {
                tempSheng = node;
                break;
            }
        }
        if (tempSheng != null) {
            for (TreeNode node : tempSheng.children) {
                if (node.uid.equals(shi)) {
                    tempShi = node;
                    break;
                }
            }
            if (tempShi != null) {
                for (TreeNode node : tempShi.children) {
                    if (node.uid.equals(qu)) {
                        tempQu = node;
                        break;
                    }
                }
            }
        }
        // The list always ends with three entries here, null or not, which showChooseArea turns
        // into names.
        mSelectedAreas.add(tempSheng);
        mSelectedAreas.add(tempShi);
        mSelectedAreas.add(tempQu);
        String area = "";
        for (int i = 0; i < mSelectedAreas.size(); i++) {
            String a;
            if (mSelectedAreas.get(i) == null) {
                a = "";
            } else {
                a = mSelectedAreas.get(i).name;
            }
            // Null slots were given the literal "" above, and this reference check drops them,
            // because Java interns identical string literals.
            if (a !=  "") {
                area += "/"+a;
            }
        }
        // Example: with matched names A and B and a null third slot, area is "/A/B", which becomes
        // "A/B". With no match the label is set to an empty string.
        if (area.length() == 0) {
            area = "";
        } else {
            area = area.substring(1);
        }
        setTextView(mTvArea, area);
    }

    /**
     * Works like initExperience but matches roleId against the identity tree.
     */
    private void initIdentityData() {
        String identity = getStore().getUserModel().roleId;
        TreeNode identityNode = null;
        for (TreeNode node : mIdentityRoot.children) {
            if (node.uid.equals(identity)) {
                identityNode = node;
                break;
            }
        }
        mSelectedIdentity.add(identityNode);
        if (mSelectedIdentity.size() > 0 && mSelectedIdentity.get(0) != null) {
            if (!StringUtils.isEmpty(mSelectedIdentity.get(0).name)){
                setTextView(mTvIdentity, mSelectedIdentity.get(0).name);
            }
        }
    }

    /**
     * Does nothing for a null view, so a layout without one of the labels does not throw.
     */
    private void setTextView(TextView v, String str) {
        if (v != null) {
            v.setText(str);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_area:
                showChooseArea();
                break;
            case R.id.rl_identity:
                showChooseIdentity();
                break;
            case R.id.rl_sex:
                showChooseSex();
                break;
            case R.id.rl_talking_work_day:
                showChooseExperience();
                break;
            // Reset blanks the stored ids and then also sends them, through ignore.
            case R.id.btn_reset:
                ignore();
                break;
            case R.id.btn_complete:
                updateUserInfo();
                break;
            // Leaves without sending anything. Any picks made on this screen are already saved
            // locally by the update methods.
            case R.id.img_left:
                finish();
                break;
        }
    }

    /**
     * Builds the request from the saved model, not from the labels, so it only sends what the
     * update methods or ignore have already stored. Stage and subject are passed on unchanged,
     * since this screen never edits them.
     */
    private void updateUserInfo() {
        UpdateInfoRequest updateInfoRequest = new UpdateInfoRequest();
        UserModel userModel = UserStore.sharedInstance().getUserModel();
        // Example: ids a, b and c give "a,b,c". After ignore the three are empty, giving ",,". A
        // null id is written as the text "null" by Java string concatenation.
        updateInfoRequest.area = userModel.sheng+","+userModel.shi+","+userModel.qu;
        updateInfoRequest.stage = userModel.stageId;
        updateInfoRequest.subject = userModel.subjectId;
        updateInfoRequest.experience = userModel.experienceId;
        updateInfoRequest.role = userModel.roleId;
        updateInfoRequest.sex = userModel.sexId;
        updateInfoRequest.startRequest(UpdateInfoResponse.class, new HttpCallback<UpdateInfoResponse>() {
            @Override
            public void onSuccess(RequestBase request, UpdateInfoResponse ret) {
                // The flag is set and saved only after the server accepts the update. On failure
                // the model keeps its local edits and only a toast is shown.
                userModel.hasChosenStageAndSubject = true;
                UserStore.sharedInstance().saveUserModel();
                startActivity(new Intent(PersonalInformationActivity.this, NewMainActivity.class));
                // This also closes this activity, because it was registered in onCreate.
                AppManager.getAppManager().finishAllActivity();
            }

            @Override
            public void onFail(RequestBase request, Error error) {
                ToastMaster.showToast(error.getMessage());
            }
        });
    }

    /**
     * Sets the six ids to empty strings rather than null, and leaves the name fields and the
     * mSelected lists as they were. It saves before updateUserInfo runs, because that method reads
     * the saved model.
     */
    private void ignore() {
        setTextView(mTvArea, "");
        setTextView(mTvSex, "");
        setTextView(mTvIdentity, "");
        setTextView(mTvTalkingWorkDay, "");
        UserStore.sharedInstance().getUserModel().experienceId = "";
        UserStore.sharedInstance().getUserModel().sheng = "";
        UserStore.sharedInstance().getUserModel().shi = "";
        UserStore.sharedInstance().getUserModel().qu = "";
        UserStore.sharedInstance().getUserModel().sexId = "";
        UserStore.sharedInstance().getUserModel().roleId = "";
        UserStore.sharedInstance().saveUserModel();
        updateUserInfo();
    }

    /**
     * Each parse method reads an asset file, maps it with the shared Gson into a TreeNode tree,
     * and then calls generateDepth. setupWheelForTree reads root.depth afterwards to decide how
     * many wheels to build.
     */
    private void parseAreaJson() {
        String areaJson = FileUtils.getFromAssets(this, "provinceData.json");
        mAreaRoot = RequestBase.getGson().fromJson(areaJson, TreeNode.class);
        mAreaRoot.generateDepth();
    }

    private void parseIdentityJson() {
        String jsonStr = FileUtils.getFromAssets(this, "identity.json");
        mIdentityRoot = RequestBase.getGson().fromJson(jsonStr, TreeNode.class);
        mIdentityRoot.generateDepth();
    }

    private void parseSexJson() {
        String jsonStr = FileUtils.getFromAssets(this, "sex.json");
        mSexRoot = RequestBase.getGson().fromJson(jsonStr, TreeNode.class);
        mSexRoot.generateDepth();
    }

    private void parseExperience() {
        String jsonStr = FileUtils.getFromAssets(this, "experience.json");
        mExperienceRoot = RequestBase.getGson().fromJson(jsonStr, TreeNode.class);
        mExperienceRoot.generateDepth();
    }

    /**
     * Tapping the background or cancel only dismisses the popup. OK collects each wheel's current
     * node in order and applies them.
     */
    private void initPopupWindow() {
        View popupView = getLayoutInflater().inflate(R.layout.popup_user_profile, null);
        View popupBgView = popupView.findViewById(R.id.pop_bg_view);
        popupBgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                ArrayList<TreeNode> selectedNodes = new ArrayList<TreeNode>();

                for (TreeNodeWheelView wv : mWheelViewArray) {
                    selectedNodes.add(wv.currentSelectedNode());
                }

                updateWithSelectedNode(selectedNodes);
            }
        });
        mWheelContentLayout = (LinearLayout) popupView.findViewById(R.id.ll_wheel_container);
        // The popup is full screen, focusable and has a transparent background, because
        // ColorDrawable(0) has zero alpha.
        mPopupWindow = new PopupWindow(popupView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.pop_anim);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * Uses the tag that setupWheelForTree set to tell which picker was open. A tag matching none
     * of the four roots makes OK a no-op.
     */
    private void updateWithSelectedNode(ArrayList<TreeNode> selectedNodes) {
        if (mWheelContentLayout.getTag() == mAreaRoot) {
            updateArea(selectedNodes);
        } else if (mWheelContentLayout.getTag() == mExperienceRoot) {
            updateExperience(selectedNodes);
        }else if(mWheelContentLayout.getTag()==mSexRoot){
            updateSex(selectedNodes);
        }else if(mWheelContentLayout.getTag()==mIdentityRoot){
            updateIdentity(selectedNodes);
        }
    }

    /**
     * Passes one name per area level, with null where that level is unset. setupWheelForTree reads
     * one index from the result for each wheel it builds.
     */
    private void showChooseArea() {
        ArrayList<String> selectedNames = new ArrayList<String>();
        for (int i = 0; i < mSelectedAreas.size(); i++) {
            if (mSelectedAreas.get(i) != null) {
                selectedNames.add(mSelectedAreas.get(i).name);
            } else {
                selectedNames.add(null);
            }
        }
        List<Integer> selectedIndexs = mAreaRoot.selectedIndexFromSelectedName(selectedNames);
        setupWheelForTree(mAreaRoot, selectedIndexs);
    }

    /**
     * Works like showChooseArea but with the single experience entry.
     */
    private void showChooseExperience() {

        ArrayList<String> selectedNames = new ArrayList<String>();
        for (int i = 0; i < mSelectedExperience.size(); i++) {
            if (mSelectedExperience.get(i) != null) {
                selectedNames.add(mSelectedExperience.get(i).name);
            } else {
                selectedNames.add(null);
            }
        }
        List<Integer> selectedIndex = mExperienceRoot.selectedIndexFromSelectedName(selectedNames);
        setupWheelForTree(mExperienceRoot, selectedIndex);
    }

    /**
     * Works like showChooseArea but with the single identity entry.
     */
    private void showChooseIdentity() {

        ArrayList<String> selectedNames = new ArrayList<String>();
        for (int i = 0; i < mSelectedIdentity.size(); i++) {
            if (mSelectedIdentity.get(i) != null) {
                selectedNames.add(mSelectedIdentity.get(i).name);
            } else {
                selectedNames.add(null);
            }
        }
        List<Integer> selectedIndex = mIdentityRoot.selectedIndexFromSelectedName(selectedNames);
        setupWheelForTree(mIdentityRoot, selectedIndex);
    }

    /**
     * Works like showChooseArea but with the single sex entry.
     */
    private void showChooseSex() {

        ArrayList<String> selectedNames = new ArrayList<String>();
        for (int i = 0; i < mSelectedSex.size(); i++) {
            if (mSelectedSex.get(i) != null) {
                selectedNames.add(mSelectedSex.get(i).name);
            } else {
                selectedNames.add(null);
            }
        }
        List<Integer> selectedIndex = mSexRoot.selectedIndexFromSelectedName(selectedNames);
        setupWheelForTree(mSexRoot, selectedIndex);
    }

    private void setupWheelForTree(TreeNode root, List<Integer> selectedIndexs) {

        // Drops the wheels of the previous picker before building, so mWheelViewArray and the
        // container always match the tree being shown.
        mWheelViewArray.clear();
        mWheelContentLayout.removeAllViews();
        mWheelContentLayout.setTag(root);

        TreeNode node = root;
        // Builds at most root.depth wheels, each of equal weight and showing five items. After
        // each wheel, node moves to the child under that wheel's current item, so the next wheel
        // follows the preselected path.
        for (int i = 0; i < root.depth; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            TreeNodeWheelView wv = new TreeNodeWheelView(this);
            wv.setLayoutParams(params);
            wv.setVisibleItems(5);
            wv.setRoot(node, selectedIndexs.get(i));
            mWheelContentLayout.addView(wv);
            mWheelViewArray.add(wv);

            // A leaf ends the loop early, so a branch shallower than root.depth gets fewer wheels.
            if (node.children == null || node.children.size() <= 0) {
                break;
            }

            node = node.children.get(wv.getCurrentItem());
        }

        // The popup is shown before the listeners are attached, so the preselection made by
        // setRoot does not trigger a cascade.
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        for (int i = 0; i < mWheelViewArray.size(); i++) {
            final TreeNodeWheelView wv = mWheelViewArray.get(i);
            // Copied into a final local so each listener remembers the position of its own wheel.
            final int wheelIndex = i;
            wv.addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {

                }

                @Override
                public void onScrollingFinished(WheelView wheel) {
                    // When a wheel stops, every wheel to its right is re-rooted. The first is
                    // rooted at the node just picked, and each deeper one at the first child
                    // (index 0) of the level above. Below a leaf, the wheels beyond it are
                    // rooted at that leaf too, so they empty.
                    TreeNode node = wv.currentSelectedNode();
                    // The rightmost wheel has no wheels after it, so stopping it changes nothing
                    // else.
                    if (wheelIndex < mWheelViewArray.size() - 1) {
                        for (int i = wheelIndex + 1; i < mWheelViewArray.size(); i++) {
                            TreeNodeWheelView nextWv = mWheelViewArray.get(i);
                            nextWv.setRoot(node);

                            if (node.children == null || node.children.size() <= 0) {
                                continue;
                            }
                            node = node.children.get(0);
                        }
                    }
                }
            });
        }
    }

    /**
     * Takes the first wheel's node. If the list is empty or the node is null, the caught exception
     * leaves both values null, and a stored id that differs is then replaced by null.
     */
    private void updateExperience(ArrayList<TreeNode> selectedNodes) {
        String experienceId = null;
        String experience = null;
        try {
            experienceId = selectedNodes.get(0).uid;
            experience = selectedNodes.get(0).name;
        } catch (Exception e) {
        }
        // The model is saved and the label changed only when the id differs, so picking the same
        // item again writes nothing.
        if(getStore().getUserModel().experienceId==null||!getStore().getUserModel().experienceId.equals(experienceId)){
            getStore().getUserModel().experienceId = experienceId;
            getStore().getUserModel().experience = experience;
            getStore().saveUserModel();
            setTextView(mTvTalkingWorkDay,experience);
        }
    }


    /**
     * Works like updateExperience but for roleId and role.
     */
    private void updateIdentity(ArrayList<TreeNode> selectedNodes) {
        String identityId = null;
        String identity = null;
        try {
            identityId = selectedNodes.get(0).uid;
            identity = selectedNodes.get(0).name;
        } catch (Exception e) {
        }
        if(getStore().getUserModel().roleId==null||!getStore().getUserModel().roleId.equals(identityId)){
            getStore().getUserModel().roleId = identityId;
            getStore().getUserModel().role = identity;
            getStore().saveUserModel();
            setTextView(mTvIdentity,identity);
        }
    }

    /**
     * Works like updateExperience but for sexId and sex.
     */
    private void updateSex(ArrayList<TreeNode> selectedNodes) {
        String sexId = null;
        String sex = null;
        try {
            sexId = selectedNodes.get(0).uid;
            sex = selectedNodes.get(0).name;
        } catch (Exception e) {
        }
        if(getStore().getUserModel().sexId==null||!getStore().getUserModel().sexId.equals(sexId)){
            getStore().getUserModel().sexId = sexId;
            getStore().getUserModel().sex = sex;
            getStore().saveUserModel();
            setTextView(mTvSex,sex);
        }
    }

    private void updateArea(ArrayList<TreeNode> selectedNodes) {
        String sheng = null;
        String shi = null;
        String qu = null;
        // Example: a branch with only two wheels makes get(2) throw, so sheng and shi are set and
        // qu stays null.
        try {
            sheng = selectedNodes.get(0).uid;
            shi = selectedNodes.get(1).uid;
            qu = selectedNodes.get(2).uid;
        } catch (Exception e) {
        }
        // The area is saved when sheng is null or any of the three ids differs from the stored
        // ones. shi and qu are null for a region with fewer than three levels.
        if(sheng==null||!sheng.equals(UserStore.sharedInstance().getUserModel().sheng)||!TextUtils.equals(shi, UserStore.sharedInstance().getUserModel().shi)||!TextUtils.equals(qu, UserStore.sharedInstance().getUserModel().qu)){
            String areaId = "";
            for (TreeNode node : selectedNodes) {
                if (node != null) {
                    areaId += node.uid + ",";
                }
            }
            if (areaId.length() > 0) {
                areaId = areaId.substring(0, areaId.length() - 1);
            }
            // From here the area selection is the list built by the OK handler, so showChooseArea
            // may later pass fewer than three names.
            mSelectedAreas = selectedNodes;
            UserStore.sharedInstance().getUserModel().sheng = sheng;
            UserStore.sharedInstance().getUserModel().shi = shi;
            UserStore.sharedInstance().getUserModel().qu = qu;
            UserStore.sharedInstance().saveUserModel();
            String area = "";
            for (int i = 0; i < mSelectedAreas.size(); i++) {
                String a;
                if (mSelectedAreas.get(i) == null) {
                    a = "";
                } else {
                    a = mSelectedAreas.get(i).name;
                }
                if (a != "") {
                    area += "/" + a;
                }
            }
            // Unlike initAreaData, an empty selection shows a fixed placeholder text instead of an
            // empty label.
            if (area.length() == 0) {
                area = "未选择";
            } else {
                area = area.substring(1);
            }
            setTextView(mTvArea, area);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the AppManager registry that onCreate added it to.
        AppManager.getAppManager().finishActivity(this);
    }
}
