/*
 * Shows and edits the signed-in user's profile: a blurred portrait behind a round avatar, an
 * editable name, and a fixed four-row list of sex, stage, subject and area. Each selectable field
 * is a tree loaded from a JSON asset. Tapping a row opens a bottom popup with one cascading wheel
 * per tree level, and confirming sends an UpdateInfoRequest. On success the values are written
 * into the UserStore user model, and the rows are rebuilt from the mSelected* lists when a
 * UserStore change event arrives. parseJson must run before setupInitialData, and setupPopupWindow
 * before any picker opens, because they create the roots, wheel container and popup that later
 * calls use.
 */
package com.lanvonix.yxsanke_android.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.squareup.otto.Subscribe;
import com.test.lanvonix.network.HttpCallback;
import com.test.lanvonix.network.RequestBase;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.action.ChooseStageSubjectActionCreator;
import com.lanvonix.yxsanke_android.model.TreeNode;
import com.lanvonix.yxsanke_android.model.dataUpload.ReservedModel;
import com.lanvonix.yxsanke_android.net.request.UpdateInfoRequest;
import com.lanvonix.yxsanke_android.net.response.UpdateInfoResponse;
import com.lanvonix.yxsanke_android.store.UserModel;
import com.lanvonix.yxsanke_android.store.UserStore;
import com.lanvonix.yxsanke_android.ui.view.AvatarView;
import com.lanvonix.yxsanke_android.ui.view.LoadingView;
import com.lanvonix.yxsanke_android.ui.view.TreeNodeWheelView;
import com.lanvonix.yxsanke_android.utils.FileUtils;
import com.lanvonix.yxsanke_android.utils.SoftKeyBoardListener;
import com.lanvonix.yxsanke_android.utils.StringUtils;
import com.lanvonix.yxsanke_android.utils.ToastMaster;
import com.lanvonix.yxsanke_android.utils.dataStatisticsUploadUtil.DataStatisticsUploadManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;

/**
 * Keeps the current picker state in fields shared by the row click handlers, the popup buttons and
 * the request callbacks, so only one picker is open at a time.
 */
public class UserProfileActivity extends BaseFluxActivity {
    private TextView mTvEditUserAvatator;
    private ImageView mBgPortraitImageView;  // 使用它的 Transform 来实现高斯模糊功能
    private AvatarView mFtPortraitImageView;   //使用自己定制的 AvarorView
    private RecyclerView mRecyclerView;
    private ProfilesAdapter mProfileAdapter;
    private EditText mEdtUserName;
    private LinearLayout mLlModifyUserName;
    private InputMethodManager imm;
    String mPortraitUrl;
    /**
     * Holds the most recently started profile update; each change (name, sex, stage/subject, area)
     * replaces it with a new request that sets only its own field.
     */
    private UpdateInfoRequest updateInfoRequest;

    private PopupWindow mPopupWindow;

    private TreeNode mStageSubjectRoot;  // 对应 stageAndSubject.json 这个文件
    private TreeNode mAreaRoot;  // 对应 provinceData.json 这个文件

    private TreeNode mSexRoot;  // 对应 sex.json 这个文件
    /**
     * Index 0 is the stage and index 1 the subject; a null entry means the stored id matched no
     * node at that level.
     */
    private ArrayList<TreeNode> mSelectedStageAndSubject = new ArrayList<>(Arrays.asList(null, null));
    /**
     * Province, city and district in tree order; setupInitialData clears and refills it so it
     * always holds exactly three entries at start.
     */
    private ArrayList<TreeNode> mSelectedAreas = new ArrayList<>(Arrays.asList(null, null, null));

    /**
     * Starts empty and gets its single entry from initSexData; ProfilesAdapter.update reads index
     * 0, so that call must come first.
     */
    private ArrayList<TreeNode> mSelectedSex = new ArrayList<>();

    /**
     * Wheels of the open popup; index i is tree level i, and the confirm button reads them in this
     * order to build the selected path.
     */
    private List<TreeNodeWheelView> mWheelViewArray = new ArrayList<>();
    private LinearLayout mWheelContentLayout;
    /**
     * Set by the keyboard listener; while true a row tap only toggles the keyboard instead of
     * opening a picker.
     */
    private boolean isSoftKeyBoardShow=false;
    /**
     * Created lazily and shared by the name, sex and stage/subject updates; onDestroy dismisses
     * it.
     */
    LoadingView loadingView=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_profile);
        super.onCreate(savedInstanceState);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        findViewById(R.id.img_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLlModifyUserName = (LinearLayout) findViewById(R.id.ll_modify_username);
        // Anonymous users get no rename row at all, so the keyboard-driven rename path can't start
        // for them.
        if (getStore().getUserModel().isAnonymous){
            mLlModifyUserName.setVisibility(View.GONE);
        }else {
            mLlModifyUserName.setVisibility(View.VISIBLE);
        }
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("个人信息");

        // On recreation the URL saved in onSaveInstanceState takes priority over the store's; on a
        // fresh start the store's value is used.
        if (savedInstanceState != null) {
            if (mPortraitUrl==null){
                mPortraitUrl = savedInstanceState.getString("portraitUrl");
            }
        } else {
            mPortraitUrl = UserStore.sharedInstance().getUserModel().portraitUrl;
        }

        mBgPortraitImageView = (ImageView) findViewById(R.id.iv_bg_portrait);
          // 高斯模糊
        Glide.with(this).load(mPortraitUrl)
                .bitmapTransform(new BlurTransformation(this, 7, 1))
                .into(mBgPortraitImageView);

        mFtPortraitImageView = (AvatarView) findViewById(R.id.iv_ft_portrait);
        // The avatar falls back to the default head image while loading and when the URL fails or
        // is null.
        Glide.with(this).load(mPortraitUrl).asBitmap()
                .error(R.drawable.ic_user_head)
                .placeholder(R.drawable.ic_user_head)
                .crossFade().into(mFtPortraitImageView);

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_profiles);
        // Vertical scrolling is turned off so the four rows lay out at full height inside the page
        // rather than scrolling on their own.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mProfileAdapter = new ProfilesAdapter();
        mRecyclerView.setAdapter(mProfileAdapter);

        (mEdtUserName = (EditText) findViewById(R.id.edt_name)).clearFocus();
        mEdtUserName.setText(UserStore.sharedInstance().getUserModel().trueName);





        // parseJson builds the three roots that setupInitialData searches; setupPopupWindow
        // creates mWheelContentLayout and mPopupWindow for setupWheelForTree; setupInitialData
        // ends by filling the adapter created above.
        parseJson();
        setupPopupWindow();
        setupInitialData();


        // Hiding the keyboard is what commits a rename: empty text is reverted to the stored name
        // with a toast; any other text is sent through changeUserName, even when it equals the
        // stored name.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener(){
            public void keyBoardShow(int height,View rootView) {
                isSoftKeyBoardShow=true;
            }
            public void keyBoardHide(int height, View rootView) {
                mEdtUserName.clearFocus();
                isSoftKeyBoardShow=false;
                if (StringUtils.isEmpty(mEdtUserName.getText().toString())){
                    mEdtUserName.setText(UserStore.sharedInstance().getUserModel().trueName);
                    ToastMaster.showToast("用户名不能为空");
                }else {
                    changeUserName(mEdtUserName.getText().toString());
                }

            }
        });
        mLlModifyUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Focus goes to the name field first so that the toggled keyboard types into it.
                mEdtUserName.requestFocus();
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });


    }
    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the keyboard closed when the screen comes back to the front.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }
    @Override
    protected UserStore getStore() {
        return UserStore.sharedInstance();
    }

    /**
     * Each asset becomes a TreeNode hierarchy through the shared Gson; setupWheelForTree reads the
     * root's depth as the number of wheels, and that value is only read after generateDepth has
     * run here.
     */
    private void parseJson() {
        String stageJson = FileUtils.getFromAssets(this, "stageAndSubject.json");
        mStageSubjectRoot = RequestBase.getGson().fromJson(stageJson, TreeNode.class);
        mStageSubjectRoot.generateDepth();

        String areaJson = FileUtils.getFromAssets(this, "provinceData.json");
        mAreaRoot = RequestBase.getGson().fromJson(areaJson, TreeNode.class);
        mAreaRoot.generateDepth();

        String sexJson = FileUtils.getFromAssets(this, "sex.json");
        mSexRoot = RequestBase.getGson().fromJson(sexJson, TreeNode.class);
        mSexRoot.generateDepth();
    }

    /**
     * Turns the stored ids into tree nodes level by level: a level is searched only under the node
     * found one level up. For example, a stored stageId that matches but a subjectId that doesn't
     * gives [stage, null]; a missing province leaves all three area entries null.
     */
    private void setupInitialData() {
        // stage and subject
        String stageId = UserStore.sharedInstance().getUserModel().stageId;
        String subjectId = UserStore.sharedInstance().getUserModel().subjectId;

        // Clearing and then adding keeps the list at exactly two entries, which the adapter and
        // showChooseStageAndSubject index directly.
        mSelectedStageAndSubject.clear();

        TreeNode stageNode = null;
        for (TreeNode node : mStageSubjectRoot.children){
            if (node.uid.equals(stageId)){
                stageNode = node;
                break;
            }
        }

        TreeNode subjectNode = null;
        if (stageNode != null){
            for (TreeNode node : stageNode.children){
                if (node.uid.equals(subjectId)){
                    subjectNode = node;
                    break;
                }
            }
        }
        mSelectedStageAndSubject.add(stageNode);
        mSelectedStageAndSubject.add(subjectNode);

        String sheng= UserStore.sharedInstance().getUserModel().sheng;
        String shi= UserStore.sharedInstance().getUserModel().shi;
        String qu= UserStore.sharedInstance().getUserModel().qu;

        // Same level-by-level lookup as above, through three levels; a null or unknown stored id
        // never equals a node uid, so that level and every deeper one stay null.
        mSelectedAreas.clear();

        TreeNode shengNode = null;
        for (TreeNode node : mAreaRoot.children){
            if (node.uid.equals(sheng)){
                shengNode = node;
                break;
            }
        }
        TreeNode shiNode = null;
        if (shengNode != null){
            for (TreeNode node : shengNode.children){
                if (node.uid.equals(shi)){
                    shiNode = node;
                    break;
                }
            }
        }
        TreeNode quNode = null;
        if (shiNode != null){
            for (TreeNode node : shiNode.children){
                if (node.uid.equals(qu)){
                    quNode = node;
                    break;
                }
            }
        }

        mSelectedAreas.add(shengNode);
        mSelectedAreas.add(shiNode);
        mSelectedAreas.add(quNode);

        initSexData();
        // All selection lists are filled at this point, so the rows can be built.
        mProfileAdapter.update();
    }

    /**
     * Always appends exactly one entry, which is null when the stored sexId matches no child or
     * the sex tree failed to load.
     */
    private void initSexData() {
        String sexId = UserStore.sharedInstance().getUserModel().sexId;
        TreeNode sexNode = null;
        if (mSexRoot != null) {
            for (TreeNode node : mSexRoot.children) {
                if (node.uid.equals(sexId)) {
                    sexNode = node;
                    break;
                }
            }
        }
        mSelectedSex.add(sexNode);
    }


    /**
     * Turns the current choice into names, keeping null for unset levels, so the tree can map them
     * to wheel positions before the wheels are built.
     */
    private void showChooseSex(){
        ArrayList<String> selectedNames = new ArrayList<>();
        for (int i = 0; i < mSelectedSex.size(); ++i){
            if (mSelectedSex.get(i) != null){
                selectedNames.add(mSelectedSex.get(i).name);
            }else {
                selectedNames.add(null);
            }
        }

        List<Integer> selectedIndex = mSexRoot.selectedIndexFromSelectedName(selectedNames);

        setupWheelForTree(mSexRoot, selectedIndex);
    }
    /**
     * Rows 1 and 2 both open this picker, because stage and subject are two levels of one tree and
     * are chosen together.
     */
    private void showChooseStageAndSubject() {
        ArrayList<String> selectedNames = new ArrayList<>();
        for (int i = 0; i < mSelectedStageAndSubject.size(); ++i){
            if (mSelectedStageAndSubject.get(i) != null){
                selectedNames.add(mSelectedStageAndSubject.get(i).name);
            }else {
                selectedNames.add(null);
            }
        }

        List<Integer> selectedIndexs = mStageSubjectRoot.selectedIndexFromSelectedName(selectedNames);
        setupWheelForTree(mStageSubjectRoot, selectedIndexs);
    }

    /**
     * Builds the names list in province, city, district order so that list index i matches wheel
     * i.
     */
    private void showChooseArea() {
        ArrayList<String> selectedNames = new ArrayList<>();

        for (int i = 0; i < mSelectedAreas.size(); ++i){
            if (mSelectedAreas.get(i) != null){
                selectedNames.add(mSelectedAreas.get(i).name);
            }else {
                selectedNames.add(null);
            }
        }

        List<Integer> selectedIndexs = mAreaRoot.selectedIndexFromSelectedName(selectedNames);

        setupWheelForTree(mAreaRoot, selectedIndexs);
    }

    /**
     * Each wheel gets equal width and shows one level. After a wheel is set to its saved position,
     * the next wheel is rooted at the child it currently shows. The loop stops at the first node
     * with no children, so a path that ends early gets fewer wheels than root.depth.
     * selectedIndexs must hold an entry for each level this loop reaches.
     */
    private void setupWheelForTree(TreeNode root, List<Integer> selectedIndexs) {
        mWheelViewArray.clear();
        mWheelContentLayout.removeAllViews();

        // The tag records which tree is on screen; updateWithSelectedNode compares it by identity
        // to route the confirmed path.
        mWheelContentLayout.setTag(root);
        TreeNode node = root;
        for (int i = 0; i < root.depth; ++i) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1.0f;
            TreeNodeWheelView wv = new TreeNodeWheelView(this);
            wv.setLayoutParams(params);
            wv.setVisibleItems(5);
            wv.setRoot(node, selectedIndexs.get(i));
            mWheelContentLayout.addView(wv);
            mWheelViewArray.add(wv);
            if (node.children != null && node.children.size() > 0){
                node = node.children.get(wv.getCurrentItem());
            }else {
                break;
            }

        }

        // The popup is shown before the listeners are attached; the wheels were already positioned
        // by setRoot, so no scroll event is needed to build the initial path.
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        for (int i = 0; i < mWheelViewArray.size(); ++i){
            final TreeNodeWheelView wv = mWheelViewArray.get(i);
            // Each listener keeps its own wheel and level index, so a settle only rebuilds the
            // wheels below that level.
            final int wheelIndex = i;
            wv.addScrollingListener(new OnWheelScrollListener() {
                @Override
                public void onScrollingStarted(WheelView wheel) {

                }

                // When a wheel settles, every deeper wheel is re-rooted under the new choice and
                // the path follows each node's first child. Below the first leaf, the deeper
                // wheels are rooted at that leaf too, so they empty.
                @Override
                public void onScrollingFinished(WheelView wheel) {
                    TreeNode node = wv.currentSelectedNode();
                    if (wheelIndex < mWheelViewArray.size() - 1){
                        for (int i = wheelIndex + 1; i < mWheelViewArray.size(); ++i){
                            TreeNodeWheelView nextWv = mWheelViewArray.get(i);
                            nextWv.setRoot(node);
                            if (node.children != null && node.children.size() > 0){
                                node = node.children.get(0);
                            } else {
                                continue;
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Called once from onCreate; the popup and its wheel container are reused for all three
     * pickers, and setupWheelForTree empties the container each time.
     */
    private void setupPopupWindow() {
        final View popupView = getLayoutInflater().inflate(R.layout.popup_user_profile, null);
        // The view behind the picker fills the screen, so a tap outside the wheels dismisses
        // without saving, the same as Cancel.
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
                // The path is read from the wheels after dismissing; index i of selectedNodes is
                // the node chosen at level i, and it can be shorter than the tree depth.
                mPopupWindow.dismiss();

                ArrayList<TreeNode> selectedNodes = new ArrayList<>();
                for(TreeNodeWheelView wv : mWheelViewArray){
                    selectedNodes.add(wv.currentSelectedNode());
                }
                updateWithSelectedNode(selectedNodes);
            }
        });

        mWheelContentLayout = (LinearLayout) popupView.findViewById(R.id.ll_wheel_container);
        // A full-screen, focusable popup takes all touches and the back key while open; the
        // transparent background leaves the inflated layout to draw any dimming.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.pop_anim);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * The three checks don't overlap because each root is a distinct object, so exactly one update
     * runs for a tag set by setupWheelForTree.
     */
    private void updateWithSelectedNode(ArrayList<TreeNode> selectedNodes) {
        // 确定的是选择的学段学科还是地区，还是性别
        if (mWheelContentLayout.getTag() == mStageSubjectRoot) {
            updateStageAndSubject(selectedNodes);
        }
        if (mWheelContentLayout.getTag() == mAreaRoot){
            updateArea(selectedNodes);
        }
        if (mWheelContentLayout.getTag() == mSexRoot){
            updateSex(selectedNodes);
        }
    }

    /**
     * mSelectedSex is replaced before the request is sent, so it holds the new choice whether or
     * not the request succeeds; only the success path writes the name and id into the stored
     * model.
     */
    private void updateSex(final ArrayList<TreeNode> selectedNodes) {
        if (loadingView==null){
            loadingView=new LoadingView(this);
        }
        loadingView.show();
        mSelectedSex=selectedNodes;
        updateInfoRequest=new UpdateInfoRequest();
        // The sex tree gives a single wheel, so the chosen node is at index 0.
        updateInfoRequest.sex=mSelectedSex.get(0).uid;
        updateInfoRequest.startRequest(UpdateInfoResponse.class, new HttpCallback<UpdateInfoResponse>() {
            @Override
            public void onSuccess(RequestBase request, UpdateInfoResponse ret) {
                UserModel userModel= UserStore.sharedInstance().getUserModel();
                userModel.sex=mSelectedSex.get(0).name;
                userModel.sexId=mSelectedSex.get(0).uid;
                // The model is saved and then loaded back, so the store holds what was just
                // persisted.
                UserStore.sharedInstance().saveUserModel(userModel);
                UserStore.sharedInstance().loadUserModel();
                loadingView.dismiss();
                ChooseStageSubjectActionCreator.updateSuccess();

            }

            @Override
            public void onFail(RequestBase request, Error error) {
                loadingView.dismiss();
                ToastMaster.showToast(error.getMessage());


            }
        });
    }

    /**
     * On success the field shows the sent name and the stored trueName is updated; on failure the
     * field goes back to the stored name, so the screen never keeps a name the server refused.
     */
    private void changeUserName(final String userName) {
        updateInfoRequest=new UpdateInfoRequest();
        updateInfoRequest.username=userName;
        if (loadingView==null){
            loadingView=new LoadingView(this);
        }
        loadingView.show();
        updateInfoRequest.startRequest(UpdateInfoResponse.class, new HttpCallback<UpdateInfoResponse>() {
            @Override
            public void onSuccess(RequestBase request, UpdateInfoResponse ret) {
                mEdtUserName.setText(userName);
                UserModel userModel = UserStore.sharedInstance().getUserModel();
                userModel.trueName = userName;
                UserStore.sharedInstance().saveUserModel(userModel);
                UserStore.sharedInstance().loadUserModel();
                ChooseStageSubjectActionCreator.updateNameSuccess();
                loadingView.dismiss();
            }

            @Override
            public void onFail(RequestBase request, Error error) {
                ToastMaster.showToast(error.getMessage());
                mEdtUserName.setText(UserStore.sharedInstance().getUserModel().trueName);
                loadingView.dismiss();
            }
        });
    }
    /**
     * Records a statistics event with the stage as the grade and the chosen subject; it is sent
     * before the update request, so it is recorded whether or not that request later succeeds.
     */
    private void ChooseStageSubjectDataStatistic(String subjectId,String stageId) {
        ReservedModel reservedModel=new ReservedModel();
        reservedModel.grade=stageId;
        reservedModel.subject=subjectId;
        Map<String,Object> params=new HashMap<String,Object>();
        params.put("eventID","22:event_4");
        params.put("reserved",reservedModel);
        DataStatisticsUploadManager.getInstance().uploadSinglePoint(params);
    }
    /**
     * Reads two levels from the confirmed path. If both ids equal the stored ones, nothing is sent
     * and no event is recorded. On success the list and the model's four stage/subject fields
     * change together, and the model is then saved.
     */
    private void updateStageAndSubject(final ArrayList<TreeNode> selectedNodes) {
        final String stageId = selectedNodes.get(0).uid;
        final String stageName = selectedNodes.get(0).name;
        final String subjectId = selectedNodes.get(1).uid;
        final String subjectName = selectedNodes.get(1).name;

        // TextUtils.equals treats two nulls as equal, so an unset stored stage compared with a
        // null id counts as unchanged.
        if (TextUtils.equals(UserStore.sharedInstance().getUserModel().stageId, stageId)
                && TextUtils.equals(UserStore.sharedInstance().getUserModel().subjectId, subjectId)) {
            // 没有做出改变, 什么都不用做
        } else {
            ChooseStageSubjectDataStatistic(subjectId,stageId);
            updateInfoRequest = new UpdateInfoRequest();
            updateInfoRequest.stage = stageId;
            updateInfoRequest.subject = subjectId;
            if (loadingView==null){
                loadingView=new LoadingView(this);
            }
            loadingView.show();
            updateInfoRequest.startRequest(UpdateInfoResponse.class, new HttpCallback<UpdateInfoResponse>() {
                @Override
                public void onSuccess(RequestBase request, UpdateInfoResponse ret) {
                    loadingView.dismiss();
                    mSelectedStageAndSubject = selectedNodes;
                    UserStore.sharedInstance().getUserModel().stageId = stageId;
                    UserStore.sharedInstance().getUserModel().stageName = stageName;
                    UserStore.sharedInstance().getUserModel().subjectId = subjectId;
                    UserStore.sharedInstance().getUserModel().subjectName = subjectName;
                    UserStore.sharedInstance().saveUserModel();
                    ChooseStageSubjectActionCreator.updateSuccess();
                }

                @Override
                public void onFail(RequestBase request, Error error) {
                    loadingView.dismiss();
                    ToastMaster.showToast(error.getLocalizedMessage(), 3);

                }
            });
        }
    }

    /**
     * If the picker built fewer than three wheels, get() throws and the later ids stay null.
     * A null id then differs from any stored id, so the choice counts as a change.
     */
    private void updateArea(final ArrayList<TreeNode> selectedNodes) {
        // The three ids start as null so that levels missing from a short path stay null after the
        // try block.
        String sheng=null;
        String shi=null;
        String qu=null;
        try{
            sheng = selectedNodes.get(0).uid;
            shi = selectedNodes.get(1).uid;
            qu = selectedNodes.get(2).uid;
        }catch (Exception e){

        }
        final String shengF=sheng;
        final String shiF=shi;
        final String quF=qu;

        if (TextUtils.equals(UserStore.sharedInstance().getUserModel().sheng, sheng)
                && TextUtils.equals(UserStore.sharedInstance().getUserModel().shi, shi)
                && TextUtils.equals(UserStore.sharedInstance().getUserModel().qu, qu)) {
            // 没有做出改变, 什么都不用做
        } else {
            // Joins the non-null uids with commas and drops the trailing one; for example, uids a,
            // b and c give "a,b,c". If no node is present it stays empty.
            String areaId="";
            for (TreeNode node:
                 selectedNodes) {
                if (node != null){
                    areaId+=node.uid+",";
                }

            }
            if (areaId.length()>0){
                areaId=areaId.substring(0,areaId.length()-1);
            }
            updateInfoRequest = new UpdateInfoRequest();
            updateInfoRequest.area = areaId;
            // This update uses its own local LoadingView, not the shared field, so the dialog it
            // dismisses is always the one it showed.
            final LoadingView loadingView=new LoadingView(this);
            loadingView.show();
            updateInfoRequest.startRequest(UpdateInfoResponse.class, new HttpCallback<UpdateInfoResponse>() {
                @Override
                public void onSuccess(RequestBase request, UpdateInfoResponse ret) {
                    loadingView.dismiss();


                    // Only a confirmed request replaces the selection and the stored sheng, shi
                    // and qu; on failure both keep their old values.
                    mSelectedAreas = selectedNodes;
                    UserStore.sharedInstance().getUserModel().sheng = shengF;
                    UserStore.sharedInstance().getUserModel().shi = shiF;
                    UserStore.sharedInstance().getUserModel().qu = quF;
                    UserStore.sharedInstance().saveUserModel();
                    ChooseStageSubjectActionCreator.updateAreaSuccess();

                }

                @Override
                public void onFail(RequestBase request, Error error) {
                    loadingView.dismiss();
                    ToastMaster.showToast(error.getLocalizedMessage(), 3);

                }
            });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The log line prints the store's URL, while the bundle gets this screen's own copy.
        skLogger.log("onSaveInstanceState:  portraitUrl    " + UserStore.sharedInstance().getUserModel().portraitUrl);
        // Written under the key that onCreate and onRestoreInstanceState read back.
        outState.putString("portraitUrl", mPortraitUrl);

        super.onSaveInstanceState(outState);
    }



    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // This runs after onCreate, which has already loaded both images with the restored
            // value, so this assignment changes only the field.
            mPortraitUrl = savedInstanceState.getString("portraitUrl");
        }
        skLogger.log("onRestoreInstanceState:  portraitUrl    " + mPortraitUrl);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Rebuilds the rows from the activity's own selection lists, not from the store's model; those
     * lists change only in onCreate and in the update paths above.
     */
    @Subscribe
    public void onStoreChange(UserStore.UserStoreChangeEvent event) {
        mProfileAdapter.update();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the shared dialog if a request is still pending when the screen is destroyed.
        if (loadingView!=null){
            loadingView.dismiss();
            loadingView=null;
        }
    }

    /**
     * position is set again on every bind, so a recycled holder always dispatches for the row it
     * currently shows.
     */
    private class ProfilesViewHolder extends RecyclerView.ViewHolder{
        public TextView mKeyTextView;
        public TextView mValueTextView;
        public int position;

        public ProfilesViewHolder(View itemView) {
            super(itemView);
            mKeyTextView = (TextView) itemView.findViewById(R.id.tv_key);
            mValueTextView = (TextView) itemView.findViewById(R.id.tv_value);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap while the keyboard is up only closes it; hiding the keyboard also
                    // fires keyBoardHide, which may send a rename.
                    if (isSoftKeyBoardShow){
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }else {
                        // The cases follow the order in which ProfilesAdapter.update adds its
                        // pairs; a change to that order must be made in both places.
                        switch (position) {
                            case 0: // 性别
                                showChooseSex();
                                break;
                            case 1: // 学段
                                showChooseStageAndSubject();
                                break;
                            case 2: // 学科
                                showChooseStageAndSubject();
                                break;
                            case 3: // 地区
                                showChooseArea();
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
        }
    }
    private class ProfilesAdapter extends RecyclerView.Adapter<ProfilesViewHolder>{
        private ArrayList<Pair<String, String>> mKeyValueArray = new ArrayList<>();

        public ProfilesAdapter(){

        }

        /**
         * Rebuilds all four rows in a fixed order and redraws the whole list. An unset sex, stage
         * or subject shows the not-chosen label. Area names are joined with slashes, skipping null
         * levels, so a province and city with no district give "Province/City".
         */
        public void update(){
            mKeyValueArray.clear();
            // A sex node can exist with a null name, so both cases fall back to the label.
            String sex=(mSelectedSex.get(0) == null || mSelectedSex.get(0).name == null) ? "未选择":mSelectedSex.get(0).name;

            String stage = mSelectedStageAndSubject.get(0) == null ? "未选择" : mSelectedStageAndSubject.get(0).name;
            String subject = mSelectedStageAndSubject.get(1) == null ? "未选择" : mSelectedStageAndSubject.get(1).name;

            String area = "";
            for (int i = 0; i < mSelectedAreas.size(); ++i){
                String name = mSelectedAreas.get(i) == null ? "" : mSelectedAreas.get(i).name;
                if (name != ""){
                    area += "/" + name;
                }
            }

            // Each added name carries a leading slash, so the first character is dropped; no names
            // at all gives the label instead.
            if (area.length() == 0){
                area = "未选择";
            }else {
                area = area.substring(1);
            }

            mKeyValueArray.add(Pair.create("性别", sex));
            mKeyValueArray.add(Pair.create("学段", stage));
            mKeyValueArray.add(Pair.create("学科", subject));
            mKeyValueArray.add(Pair.create("地区", area));

            notifyDataSetChanged();
        }

        @Override
        public ProfilesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(UserProfileActivity.this)
                    .inflate(R.layout.user_profiles_profile_item, parent, false);
            ProfilesViewHolder holder = new ProfilesViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ProfilesViewHolder holder, int position) {
            // The holder keeps the adapter position for its click handler, which has no other way
            // to learn its row.
            holder.position = position;
            holder.mKeyTextView.setText(mKeyValueArray.get(position).first);
            holder.mValueTextView.setText(mKeyValueArray.get(position).second);


        }

        @Override
        public int getItemCount() {
            // Zero until update runs for the first time at the end of setupInitialData, then
            // always four.
            return mKeyValueArray.size();
        }
    }

}
