/*
 * Hosts a tabbed screen of course categories with a left settings drawer and a right filter
 * drawer. On create it builds the views, wires the listeners and then fetches the category tabs. A
 * successful response fills fragmentsBeanList, which drives the pager adapter, the tab strip and
 * every per-tab lookup by pager position. Picking filters in the right drawer rewrites the current
 * tab's filter string and saves the chosen ids in the user model's categoryFilterMap, next to a
 * cached cascade response per category, so reopening the drawer restores both. Tab swipes and
 * filter picks upload statistics events, and once tabs load, a pending upgrade path starts the
 * download-and-install flow.
 */
package com.lanvonix.yxsanke_android.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.squareup.otto.Subscribe;
import com.test.lanvonix.flux.store.Store;
import com.test.lanvonix.network.HttpCallback;
import com.test.lanvonix.network.RequestBase;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.SKApplication;
import com.lanvonix.yxsanke_android.model.FragmentsBean;
import com.lanvonix.yxsanke_android.model.TreeNode;
import com.lanvonix.yxsanke_android.model.dataUpload.ReservedModel;
import com.lanvonix.yxsanke_android.net.request.CascadeRequest;
import com.lanvonix.yxsanke_android.net.request.DownloadApkRequest;
import com.lanvonix.yxsanke_android.net.request.PdTabRequest;
import com.lanvonix.yxsanke_android.net.response.CascadeResponse;
import com.lanvonix.yxsanke_android.net.response.PdTabResponse;
import com.lanvonix.yxsanke_android.store.MainActivityStore;
import com.lanvonix.yxsanke_android.store.UserModel;
import com.lanvonix.yxsanke_android.store.UserStore;
import com.lanvonix.yxsanke_android.ui.adapter.MainFragmentPagerAdapter;
import com.lanvonix.yxsanke_android.ui.dialog.AppUpgradeDialog;
import com.lanvonix.yxsanke_android.ui.fragment.FilterFragment;
import com.lanvonix.yxsanke_android.ui.fragment.UserSettingsFragment;
import com.lanvonix.yxsanke_android.ui.view.LoadingView;
import com.lanvonix.yxsanke_android.utils.FileUtils;
import com.lanvonix.yxsanke_android.utils.NetWorkUtils;
import com.lanvonix.yxsanke_android.utils.SKConstant;
import com.lanvonix.yxsanke_android.utils.StateViewHelper;
import com.lanvonix.yxsanke_android.utils.StringUtils;
import com.lanvonix.yxsanke_android.utils.ToastMaster;
import com.lanvonix.yxsanke_android.utils.UnUsualPageHelper;
import com.lanvonix.yxsanke_android.utils.dataStatisticsUploadUtil.DataStatisticsUploadManager;
import com.lanvonix.yxsanke_android.utils.view.SKTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Handles clicks for the avatar, history and filter icons itself; the pager, drawer panes and
 * network callbacks use anonymous listeners.
 */
public class SynchronousTeachingActivity extends BaseFluxActivity implements View.OnClickListener{

    private TextView tv_title;
    private CircleImageView img_head;
    private ImageView img_screening;
    private FrameLayout left_drawer_layout;
    private FrameLayout right_drawer_layout;
    private DrawerLayout drawer_layout;
    private ImageView img_video_history;
    private ViewPager mViewPager;
    private SKTabLayout tab_layout;
    /**
     * One entry per category tab, in pager order; pager positions index straight into this list,
     * so it must stay in step with the adapter's contents.
     */
    private List<FragmentsBean> fragmentsBeanList= new ArrayList<>();
    private FilterFragment mFilterFragment;
    private CascadeRequest cascadeRequest;
    /**
     * Cleared only in initData and set by both scroll callbacks, so once any scroll has happened
     * it stays true for later page selections.
     */
    private boolean isScrolledByUser = false; // 是否手动滑动导致的切换页面
    private LoadingView loadingView;
    private StateViewHelper mStateViewHelper;
    private LinearLayout mLlMainLayout;
    /**
     * Handle of the tab request, kept so onDestroy can cancel it by this id.
     */
    private UUID mPdTabUUID;
    /**
     * Request code for the history screen; onActivityResult refreshes the current page when that
     * screen returns RESULT_OK.
     */
    public static final int TO_VIDEO_HISTORY_REQUEST_CODE = 10;
    // 在手动滑动的时候发生的位置变化才统计
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            isScrolledByUser = true;
        }

        @Override
        public void onPageSelected(int position) {
            // 换页时逻辑处理
            if (position == 0){
                // Page 0 hides the filter icon; INVISIBLE rather than GONE keeps its space, so
                // neighbouring views do not move when switching pages.
                img_screening.setVisibility(View.INVISIBLE);
            }else {
                img_screening.setVisibility(View.VISIBLE);
            }
            if (isScrolledByUser) {
                TabChangedDataStatistic(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            isScrolledByUser = true;
        }
    };
    UserSettingsFragment userSettingsFragment;
    MainFragmentPagerAdapter mainFragmentPagerAdapter = null;


    AppUpgradeDialog mAppUpgradeDialog = null;
    ProgressDialog mPd;

    /**
     * Created on the thread that builds the activity, so the download-failure toast posted as
     * message 1 is shown on that thread, whatever thread reports the failure.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case 1:
                    Toast.makeText(SKApplication.getContext(), "下载失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated by hand so that the same root view can be handed to the
        // state-page helper in initView.
        View rootView= LayoutInflater.from(this).inflate(R.layout.activity_synchronous_teaching, null);
        setContentView(rootView);
        super.onCreate(savedInstanceState);
        // initView must run before setListener, which uses mViewPager and the icons, and both must
        // run before initData, which needs loadingView and mStateViewHelper.
        initView(rootView);
        setListener();
        initData();
    }

    private void initView(View rootView) {
        tv_title = (TextView) findViewById(R.id.tv_title);
        img_head = (CircleImageView) findViewById(R.id.img_head);
        img_screening = (ImageView) findViewById(R.id.img_screening);
        img_video_history = (ImageView) findViewById(R.id.img_video_history);
        left_drawer_layout = (FrameLayout) findViewById(R.id.left_drawer_layout);
        right_drawer_layout = (FrameLayout) findViewById(R.id.right_drawer_layout);
        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // The right drawer cannot be swiped open; it is opened only in code, once filter data is
        // ready.
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);

        // 异常状态页面
        setUnusualPage(rootView, R.id.ll_main, R.layout.main_layout);

        // The filter pane is set up first so mFilterFragment is assigned before any click can
        // reach updateWith.
        setupFilterPane();
        setupUserSettingsPane();

        loadingView = new LoadingView(this);
    }

    private void setUnusualPage(View rootView, int rootId, int usualPageId){
        // Installs the helper that switches between the normal page and the state pages by mode;
        // the pager, tab layout and list container are looked up here so setListener and the tab
        // setup can use them.
        this.mStateViewHelper = UnUsualPageHelper.getInstance().setUnUsualPage(this, rootView, rootId, usualPageId);
        this.mViewPager = (ViewPager) findViewById(R.id.viewPager);
        this.tab_layout = (SKTabLayout) findViewById(R.id.tab_layout);
        this.mLlMainLayout = (LinearLayout) findViewById(R.id.ll_main_list);
    }

    private void initData() {
        // Loads the user's portrait into the avatar, showing the default portrait drawable until
        // it arrives.
        Glide.with(SKApplication.getContext()).load(UserStore.sharedInstance().getUserModel().portraitUrl)
                .asBitmap().placeholder(R.drawable.portrait).into(img_head);
        isScrolledByUser = false;
        // The title is the stage name followed by the subject name, taken from the first two
        // entries of the returned array.
        String[] s=UserModel.stageAndSubjectNames(UserStore.sharedInstance().getUserModel().stageId,UserStore.sharedInstance().getUserModel().subjectId);
        tv_title.setText(s[0]+s[1]);
        final PdTabRequest pdTabRequest = new PdTabRequest();
        loadingView.show();
        // With no network the request is never sent; the loading view is closed and the no-network
        // page with its retry button is shown.
        if (!NetWorkUtils.isNetworkAvailable(SKApplication.getContext())) {
            loadingView.dismiss();
            showNetErrorPage();
        }else {
            mPdTabUUID = pdTabRequest.startRequest(PdTabResponse.class, new HttpCallback<PdTabResponse>() {
                @Override
                public void onSuccess(RequestBase request, PdTabResponse ret) {
                    loadingView.dismiss();
                    // Code "0" with at least one category builds the tabs and shows mode 1; code
                    // "0" with no data or an empty list selects mode 2; any other code, or a
                    // failed request, selects mode 3.
                    if (ret.code.equals("0")) {
                        if (ret.data == null || ret.data.category.size() <= 0) {
                            mStateViewHelper.setMode(2);
                        } else {
                            mStateViewHelper.setMode(1);
                            mLlMainLayout.setVisibility(View.VISIBLE);
                            // createTabData must fill the list before the adapter and tab strip
                            // are built from it in setTabWithViewPager.
                            createTabData(ret);
                            setTabWithViewPager();
                        }
                    } else {
                        mStateViewHelper.setMode(3);
                    }
                }

                @Override
                public void onFail(RequestBase request, Error error) {
                    loadingView.dismiss();
                    mStateViewHelper.setMode(3);
                }
            });
        }
    }

    /**
     * 显示网络异常
     */
    private void showNetErrorPage(){
        // 网络异常按钮点击重试
        mStateViewHelper.setMode(4);
        // The listener is set each time this page is shown; clicking retry calls initData again,
        // which re-checks the network before requesting.
        findViewById(R.id.no_network_retry_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
    }

    private void createTabData(PdTabResponse ret) {
        // Cleared first so a repeated load does not append a second copy of the tabs.
        if (fragmentsBeanList.size()>0){
            fragmentsBeanList.clear();
        }
        for (PdTabResponse.TabInfo.CategoryBean c:ret.data.category){
            // Each tab starts with type "list", "0" and the default filter string "0,0,0,0,0",
            // which the filter drawer later replaces for that tab.
            fragmentsBeanList.add(new FragmentsBean(c.cateName,"list",c.catId,c.stage,c.subject,"0","0,0,0,0,0"));
        }
    }

    private void setListener() {
        img_screening.setOnClickListener(this);
        img_video_history.setOnClickListener(this);
        img_head.setOnClickListener(this);
        mViewPager.addOnPageChangeListener(onPageChangeListener);
    }

    /**
     * Reports a tab change for the tab at position. The volume id comes from index 1 of the last
     * saved filter ids, and a "0" there, or no saved filter, is sent as null; for example,
     * mFilterIds [a, b, c, 0] gives volume_id b.
     */
    private void TabChangedDataStatistic(int position) {
        ReservedModel reservedModel = new ReservedModel();
        reservedModel.objType = "setion";
        reservedModel.grade = UserStore.sharedInstance().getUserModel().stageId;
        reservedModel.subject = UserStore.sharedInstance().getUserModel().subjectId;
        reservedModel.section_id = fragmentsBeanList.get(position).getCatId() + "";
        // 判断是否选择过单元
        if (mFilterIds.size() > 0)
        reservedModel.volume_id = mFilterIds.get(1).equals("0") ? null : mFilterIds.get(1);
        else
            reservedModel.volume_id = null;

        Map<String, Object> params = new HashMap<>();
        params.put("eventID", "22:event_1");
        params.put("reserved", reservedModel);
        DataStatisticsUploadManager.getInstance().uploadSinglePoint(params);
    }

    /**
     * Uploads this event with a null reserved payload, so no grade, subject or category data is
     * attached.
     */
    private void EnterMainTabDataStatistic() {
        Map<String, Object> params = new HashMap<>();
        params.put("eventID", "22:event_2");
        params.put("reserved", null);
        DataStatisticsUploadManager.getInstance().uploadSinglePoint(params);
    }

    /**
     * Expects at least four ids, ordered edition, volume, unit, course; the filter handler pads
     * mFilterIds to that length before calling. Each "0" is sent as null, so [a, b, 0, 0] reports
     * only edition a and volume b.
     */
    private void GradeUnitDataStatistic(ArrayList<String> uids) {
        ReservedModel reservedModel = new ReservedModel();
        reservedModel.objType = "filter";
        reservedModel.grade = UserStore.sharedInstance().getUserModel().stageId;
        reservedModel.subject = UserStore.sharedInstance().getUserModel().subjectId;
        // The section is the category of the page currently shown, not one passed in by the
        // caller.
        reservedModel.section_id = fragmentsBeanList.get(mViewPager.getCurrentItem()).getCatId() + "";
        reservedModel.edition_id = uids.get(0).equals("0")? null : uids.get(0);
        reservedModel.volume_id = uids.get(1).equals("0")? null : uids.get(1);
        reservedModel.unit_id = uids.get(2).equals("0")? null : uids.get(2);
        reservedModel.course_id = uids.get(3).equals("0") ? null : uids.get(3);

        Map<String, Object> params = new HashMap<>();
        params.put("eventID", "22:event_1");
        params.put("reserved", reservedModel);
        DataStatisticsUploadManager.getInstance().uploadSinglePoint(params);
    }

    private void setTabWithViewPager() {
        // Keeps one page on each side of the current one alive, with a 50-pixel gap between pages.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setPageMargin(50);
        mainFragmentPagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(),fragmentsBeanList);
        mViewPager.setAdapter(mainFragmentPagerAdapter);
        // The upgrade check runs only here, after the tabs are built, so a failed or empty tab
        // load never shows the upgrade dialog.
        tab_layout.setUpViewPagerData(fragmentsBeanList,mViewPager);
        // 检查升级
        isAppUpgrade();
    }

    private void downloadApk(final String fileURL){
        // The dialog cannot be cancelled and its max is 100, so reported progress is read on a
        // 0-100 scale until success or failure dismisses it.
        mPd = new ProgressDialog(this);
        mPd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置对话框样式为进度条对话框
        mPd.setCancelable(false);
        mPd.setMax(100);
        mPd.show();

        DownloadApkRequest downloadApkRequest = DownloadApkRequest.get();
        downloadApkRequest.download(fileURL, "/YXSanKe_Android/apk", new DownloadApkRequest.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                mPd.dismiss();
                startInstall(fileURL);
            }

            @Override
            public void onDownloading(int progress) {
                // The first progress report clears the pending upgrade path, so a later
                // isAppUpgrade call in this process no longer prompts.
                if(!StringUtils.isEmpty(SKConstant.AppNormalUpgradePath)){
                    SKConstant.AppNormalUpgradePath = null;
                }
                mPd.setProgress(progress);
                skLogger.log(""+progress);
            }

            @Override
            public void onDownloadFailed() {
                // The toast goes through handler so it appears on the activity's thread; the
                // dialog is then dismissed.
                handler.sendEmptyMessage(1);
                mPd.dismiss();

            }
        });
    }

    private void isAppUpgrade() {
        // A non-empty AppNormalUpgradePath means an upgrade is pending, and its value is the
        // download URL passed on to doAppUpgrade.
        if(!StringUtils.isEmpty(SKConstant.AppNormalUpgradePath)){
            doAppUpgrade(SKConstant.AppNormalUpgradePath);
        }
    }

    private void doAppUpgrade(final String fileURL) {
        mAppUpgradeDialog= new AppUpgradeDialog(this);
        mAppUpgradeDialog.show();
        mAppUpgradeDialog.addOnUpgradeDialogListener(new AppUpgradeDialog.OnUpgradeDialogListener() {
            @Override
            public void OnUpgradeDialogDismiss() {
                mAppUpgradeDialog.dismiss();
            }

            @Override
            public void onUpgrade() {
                // With no network the dialog stays open and only a toast appears; on a non-wifi
                // network the user is warned, but the download still starts.
                if (NetWorkUtils.isNetworkAvailable(SKApplication.getContext())) {
                    mAppUpgradeDialog.dismiss();
                    if (!NetWorkUtils.isWifi(SKApplication.getContext())) {
                        ToastMaster.showToast("当前为非wifi状态!");
                    }
                    downloadApk(fileURL);

                } else {
                    ToastMaster.showToast(R.string.net_error);
                }
            }
        });
    }

    /**
     * 安装 apk
     */
    private void startInstall(String fileURL) {
        // Looks for the file under SKConstant.APK by the name taken from the URL; if it is not
        // there, the failure toast is shown and nothing is installed.
        File file = new File(SKConstant.APK,DownloadApkRequest.getNameFromUrl(fileURL));
        if(!file.exists()){
            ToastMaster.showToast("下载失败");
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The APK mime type makes the view intent open the file with the system package installer.
        intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
        startActivity(intent);
    }

    /**
     * Ids of the last filter choice after padding, read by the statistics methods; the filter
     * listener replaces it with a new list on each change and saves a copy per category.
     */
    public ArrayList<String> mFilterIds = new ArrayList<>();
    @Override
    protected Store getStore() {
        // Returns the shared MainActivityStore instance as this activity's store.
        return MainActivityStore.get();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_head:
                // The avatar toggles the left settings drawer.
                if (drawer_layout.isDrawerOpen(left_drawer_layout)) {
                    drawer_layout.closeDrawer(left_drawer_layout);
                } else {
                    drawer_layout.openDrawer(left_drawer_layout);
                }
                break;
            case R.id.img_video_history:
                Intent intent = new Intent(SynchronousTeachingActivity.this,VideoHistoryActivity.class);
                // Opened for a result so the current page can be refreshed when history returns
                // RESULT_OK.
                startActivityForResult(intent, TO_VIDEO_HISTORY_REQUEST_CODE);
                break;
            case R.id.img_screening:
                // When the right drawer is closed, it opens only after filter data is available,
                // from the cache or from a request.
                if (drawer_layout.isDrawerOpen(right_drawer_layout)) {
                    drawer_layout.closeDrawer(right_drawer_layout);
                }else {
                    fetchFiltersAndShow();
                }
                break;
            default:
                break;
        }
    }

    private void setupUserSettingsPane()
    {
        FragmentManager fm           = getSupportFragmentManager();
        // An already attached fragment is reused as is; only a newly made one gets the action
        // listener and is added to the left drawer.
        userSettingsFragment = (UserSettingsFragment) fm.findFragmentById(R.id.left_drawer_layout);
        if (userSettingsFragment == null) {
            userSettingsFragment = new UserSettingsFragment();
            userSettingsFragment.setmListener(new UserSettingsFragment.UserSettingsActionListener() {
                @Override
                public void onUserSettingsAction(int actionType) {
                    // 0 opens the profile, 1 clears cached files, 2 opens About and 3 logs out;
                    // any other value does nothing.
                    switch (actionType)
                    {
                        case 0: {
                            goUserProfile();
                        }
                        break;
                        case 1: {
                            doClearMem();
                        }
                        break;
                        case 2: {
                            Intent intent = new Intent(SynchronousTeachingActivity.this, AboutUsActivity.class);
                            startActivity(intent);
                        }
                        break;
                        case 3: {
                            doUserExit();
                        }
                        break;
                        default:
                        break;
                    }
                }
            });
            fm.beginTransaction()
                    .add(R.id.left_drawer_layout, userSettingsFragment)
                    .commit();
        }
    }

    private void doClearMem()
    {
        if (drawer_layout.isDrawerOpen(left_drawer_layout)) {
            drawer_layout.closeDrawer(left_drawer_layout);
        }

        // Deletes every entry under the storage root and then the root itself. If the root is
        // empty or cannot be listed, it is deleted and the method returns before the success
        // toast; if it is not a directory, nothing is deleted but the toast still shows.
        File file = new File(SKConstant.SDCARD_ROOT_NAME);
        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            }
            for (int i = 0; i < childFiles.length; i++) {
                FileUtils.delete(childFiles[i]);
            }
            file.delete();
        }
        ToastMaster.showToast(getString(R.string.clear_mem_success));
    }

    private void setupFilterPane()
    {
        FragmentManager fm           = getSupportFragmentManager();
        FilterFragment  fragment = (FilterFragment) fm.findFragmentById(R.id.right_drawer_layout);
        if (fragment == null) {
            fragment = new FilterFragment();
            // These three titles stand until updateWith replaces them with the names from the
            // server's cascade.
            fragment.setmTitles(Arrays.asList(new String[]{"版本","年级","单元"}));
            fragment.setmListener(new FilterFragment.FilterFragmentChooseChangedListener() {
                @Override
                public void onChooseChanged(List<TreeNode> chosenNodes, boolean hasChanged) {
                    if (drawer_layout.isDrawerOpen(right_drawer_layout)) {
                        drawer_layout.closeDrawer(right_drawer_layout);
                    }
                    // Nothing is recomputed or saved unless the fragment reports a changed choice.
                    if (hasChanged){
                        int index = mViewPager.getCurrentItem();
                        String catid = fragmentsBeanList.get(index).getCatId()+"";

                        ArrayList<String> uids = new ArrayList<>();
                        for (TreeNode node : chosenNodes) {
                            uids.add(node.uid);
                        }
                        // mFilterIds is now the same list as uids, so the padding added to
                        // mFilterIds below also lengthens uids; the loop bound uses size, taken
                        // before any padding.
                        mFilterIds = uids;

                        // Traces: [a,b,c,d] gives "a,b,c,d" with no padding; [a,b,c] gives
                        // "a,b,c,0" and ids [a,b,c,0]; [a,b] gives "a,b,0,0" and ids [a,b,0,0];
                        // [a] gives "a,0,0,0,0" and ids [a,"0,0","0","0"].
                        int size = uids.size();
                        String filter = "";
                        for (int i=0;i<size;++i){
                            if (size>3){//说明有2个及2个以上的过滤条件 当前的i就是首个过滤条件
                                if (i == uids.size()-1)//最后一个过滤条件
                                    filter += uids.get(i);
                                else
                                    filter += uids.get(i)+",";

                            }else {
                                // 表示请求的是全部单元的数据
                                if (size == 3){// 3种 单元 版本 年级
                                    if (i == uids.size()-1){//最后一个过滤条件
                                        mFilterIds.add("0");
                                        filter += uids.get(i)+",0";
                                    }else {
                                        filter += uids.get(i)+",";
                                    }
                                }else if (size == 2){
                                    if (i == uids.size()-1){//最后一个过滤条件
                                        mFilterIds.add("0");
                                        mFilterIds.add("0");
                                        filter += uids.get(i)+",0,0";
                                    }else {
                                        filter += uids.get(i)+",";
                                    }
                                }else if (size == 1){
                                    mFilterIds.add("0,0");
                                    mFilterIds.add("0");
                                    mFilterIds.add("0");
                                    filter += uids.get(i)+",0,0,0,0";
                                }
                            }
                        }
                        // An empty choice gives the default filter "0,0,0,0,0" and ids
                        // ["0","0,0","0","0"].
                        if (uids.size() == 0){
                            mFilterIds.add("0");
                            mFilterIds.add("0,0");
                            mFilterIds.add("0");
                            mFilterIds.add("0");
                            filter = "0,0,0,0,0";
                        }
                        // Every branch above leaves at least four ids, which
                        // GradeUnitDataStatistic reads by index.
                        GradeUnitDataStatistic(mFilterIds);
                        FragmentsBean fragmentBean = fragmentsBeanList.get(index);
                        // Only the current page gets the new filter, and only that page is
                        // refreshed through the adapter.
                        fragmentBean.setFilter(filter);
                        ((MainFragmentPagerAdapter)mViewPager.getAdapter()).update(fragmentsBeanList,index);
                        // A copy is saved so later changes to mFilterIds, including the clear in
                        // onDestroy, do not alter the selection that updateWith restores for this
                        // category.
                        UserStore.sharedInstance().getUserModel().categoryFilterMap.put(selectedFilterKey(catid), new ArrayList<>(mFilterIds));
                    }
                }
            });
            fm.beginTransaction()
                    .add(R.id.right_drawer_layout, fragment)
                    .commit();
        }
        // Kept whether the fragment was found or newly made, since updateWith always works through
        // this field.
        mFilterFragment = fragment;
    }

    public void goUserProfile()
    {
        Intent i = new Intent(this, UserProfileActivity.class);
        startActivity(i);
    }

    private void doUserExit()
    {
        if (drawer_layout.isDrawerOpen(left_drawer_layout)) {
            drawer_layout.closeDrawer(left_drawer_layout);
        }
        // finish only schedules the close, so the logout steps below still run; anonymous users
        // also lose their stored username and password before the model is saved.
        finish();
        UserStore.sharedInstance().getUserModel().isLoggedIn = false;
        if(UserStore.sharedInstance().getUserModel().isAnonymous)
        {
            UserStore.sharedInstance().getUserModel().username = null;
            UserStore.sharedInstance().getUserModel().password = null;
        }
        UserStore.sharedInstance().saveUserModel();

        Intent i = LoginActivity.newIntent(this, true);
        startActivity(i);
    }
    private void fetchFiltersAndShow()
    {
        // Does nothing until tabs have loaded, since the category comes from the current tab.
        if(fragmentsBeanList.size()!=0){
            int index = mViewPager.getCurrentItem();
            final String catid = fragmentsBeanList.get(index).getCatId()+"";

            CascadeResponse cascade = null;
            // The cached cascade is read from the user model; any exception from the lookup or
            // cast leaves cascade null, which sends the request instead.
            try {
                cascade = (CascadeResponse)UserStore.sharedInstance().getUserModel().
                        categoryFilterMap.get(filterKey(catid));
            }
            catch (Exception e)
            {
            }
            if(cascade != null)
            {
                updateWith(catid,cascade);
                drawer_layout.openDrawer(right_drawer_layout);
            }
            else
            {
                cascadeRequest = new CascadeRequest();
                // Asks for the version, grade and unit cascade of this category; on success the
                // response is cached under filterKey, so the next open skips the request.
                cascadeRequest.code = "version_grade_unit";
                cascadeRequest.catid = catid;
                // A local loading view is used here, separate from the field used by the tab load.
                final LoadingView loadingView = new LoadingView(this);
                loadingView.show();
                cascadeRequest.startRequest(CascadeResponse.class, new HttpCallback<CascadeResponse>() {
                    @Override
                    public void onSuccess(RequestBase request, CascadeResponse ret) {
                        loadingView.dismiss();
                        UserStore.sharedInstance().getUserModel().categoryFilterMap.put(filterKey(catid), ret);
                        updateWith(catid,ret);
                        drawer_layout.openDrawer(right_drawer_layout);
                    }

                    @Override
                    public void onFail(RequestBase request, Error error) {
                        loadingView.dismiss();
                        // On failure the drawer stays closed and the error message is shown as a
                        // toast.
                        ToastMaster.showToast(error.getLocalizedMessage(), 3);
                    }
                });
            }
        }
    }

    /**
     * The two key forms keep a category's cascade data and its selected ids apart in one map; for
     * category 12 they are "12_filter" and "12_selected".
     */
    private String filterKey(String catId)
    {
        return catId + "_filter";
    }
    private String selectedFilterKey(String catId)
    {
        return catId + "_selected";
    }

    private void updateWith(String catId,CascadeResponse ret)
    {
        ArrayList<String> nameArray = new ArrayList<String>();
        // Titles come from following the sub chain down from the top category and skipping levels
        // without a name; levels named version, grade and unit give three titles.
        for (CascadeResponse.Data.Category nameItem = ret.data.category;nameItem != null;nameItem = nameItem.sub) {
            if(nameItem.name!=null) {
                nameArray.add(nameItem.name);
            }
        }
        // ret.data becomes a TreeNode tree by writing it to JSON and reading it back, so only
        // fields whose names match in both types carry over.
        String json = RequestBase.getGson().toJson(ret.data);
        TreeNode root = RequestBase.getGson().fromJson(json,TreeNode.class);
        // The fragment is reset before the new titles and root are set, and the saved selection is
        // applied before the final update so the drawer opens showing it.
        mFilterFragment.doReset();
        mFilterFragment.setmTitles(nameArray);
        mFilterFragment.setRoot(root);

        ArrayList<String> uids = (ArrayList<String>)UserStore.sharedInstance().getUserModel().categoryFilterMap
                .get(selectedFilterKey(catId));
        if (uids != null) {
            ArrayList<TreeNode> nodes = root.nodesFromUids(uids);
            mFilterFragment.setmNodesSelected(nodes);
        }
        mFilterFragment.updateWithUpdatedTitleAndRoot();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case TO_VIDEO_HISTORY_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK){
                    // These checks cover a return before the tabs have loaded, when the pager has
                    // no adapter yet.
                    if (mViewPager != null && mViewPager.getAdapter() != null && fragmentsBeanList != null){
                        ((MainFragmentPagerAdapter)mViewPager.getAdapter()).update(
                                fragmentsBeanList, mViewPager.getCurrentItem());
                    }
                }
                break;
        }
    }
    @Subscribe
    public void onStoreChange(UserStore.UserStoreChangeEvent userStoreChangeEvent) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the tab request by its stored UUID and then releases the filter ids and any open
        // dialogs.
        RequestBase.cancelRequestWithUUID(mPdTabUUID);
        if (mFilterIds !=null){
            mFilterIds.clear();
            mFilterIds = null;
        }
        if (mPd !=null){
            mPd.dismiss();
            mPd =null;
        }
        if (loadingView!=null){
            loadingView.dismiss();
            loadingView = null;
        }

    }
}
