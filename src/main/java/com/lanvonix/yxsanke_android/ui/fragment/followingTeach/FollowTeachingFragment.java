/*
 * Shows a banner and a pager of teaching-material category tabs, with a right-hand drawer that
 * filters the current tab, and can offer an app upgrade download. onCreateView binds the views,
 * sets up the filter pane, may show the upgrade dialog, then initData fires the banner and tab
 * requests whose callbacks fill fragmentsBeanList and build the pager. fragmentsBeanList is the
 * shared state: entry i is pager page i, and the filter drawer, the statistics uploads and the
 * adapter refreshes all find the current tab through it. Filter trees and chosen filters are
 * cached per category in the user model's categoryFilterMap, and onStop cancels the latest
 * outstanding request of each kind.
 */
package com.lanvonix.yxsanke_android.ui.fragment.followingTeach;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.classic.common.MultipleStatusView;
import com.test.lanvonix.flux.store.Store;
import com.test.lanvonix.network.HttpCallback;
import com.test.lanvonix.network.RequestBase;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.SKApplication;
import com.lanvonix.yxsanke_android.model.FragmentsBean;
import com.lanvonix.yxsanke_android.model.TreeNode;
import com.lanvonix.yxsanke_android.model.dataUpload.ReservedModel;
import com.lanvonix.yxsanke_android.net.request.BannerRequest;
import com.lanvonix.yxsanke_android.net.request.CascadeRequest;
import com.lanvonix.yxsanke_android.net.request.DownloadApkRequest;
import com.lanvonix.yxsanke_android.net.request.PdTabRequest;
import com.lanvonix.yxsanke_android.net.response.BannerResponse;
import com.lanvonix.yxsanke_android.net.response.CascadeResponse;
import com.lanvonix.yxsanke_android.net.response.PdTabResponse;
import com.lanvonix.yxsanke_android.store.UserModel;
import com.lanvonix.yxsanke_android.store.UserStore;
import com.lanvonix.yxsanke_android.ui.activity.VideoHistoryActivity;
import com.lanvonix.yxsanke_android.ui.activity.WebViewActivity;
import com.lanvonix.yxsanke_android.ui.adapter.MainFragmentPagerAdapter;
import com.lanvonix.yxsanke_android.ui.dialog.AppUpgradeDialog;
import com.lanvonix.yxsanke_android.ui.fragment.BaseFLuxFragment;
import com.lanvonix.yxsanke_android.ui.fragment.FilterFragment;
import com.lanvonix.yxsanke_android.ui.view.LoadingView;
import com.lanvonix.yxsanke_android.ui.view.banner.BannerBean;
import com.lanvonix.yxsanke_android.ui.view.banner.BannerView;
import com.lanvonix.yxsanke_android.utils.NetWorkUtils;
import com.lanvonix.yxsanke_android.utils.SKConstant;
import com.lanvonix.yxsanke_android.utils.StringUtils;
import com.lanvonix.yxsanke_android.utils.ToastMaster;
import com.lanvonix.yxsanke_android.utils.dataStatisticsUploadUtil.DataStatisticsUploadManager;
import com.lanvonix.yxsanke_android.utils.view.SKTabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Implements the banner click callback so a tapped banner opens its detail page through
 * onItemClick.
 */
public class FollowTeachingFragment extends BaseFLuxFragment implements BannerView.BannerViewClickListener {

    @BindView(R.id.img_head)
    CircleImageView mImgHead;
    @BindView(R.id.img_video_history)
    ImageView mImgVideoHistory;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.img_screening)
    ImageView mImgScreening;
    @BindView(R.id.tab_layout)
    SKTabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.right_drawer_layout)
    FrameLayout mRightDrawerLayout;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.banner)
    BannerView mBannerView;
    @BindView(R.id.ll_main_list)
    LinearLayout mLlMainList;
    @BindView(R.id.main_activity_title)
    RelativeLayout mMainActivityTitle;
    @BindView(R.id.ll_main)
    MultipleStatusView mLMain;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    View rootView;
    /**
     * Reset to false by each initData and set by any scroll callback of the pager listener; a page
     * selection uploads a tab-change statistic only while it is true.
     */
    private boolean isScrolledByUser = false;
    /**
     * UUIDs of the most recent request of each kind; onStop cancels by them, and a new request
     * overwrites the field, so only the latest of each kind is cancelled.
     */
    private UUID mPdTabRequestUUID;
    private UUID mBannerRequestUUID;
    private UUID mCascadeRequestUUID;
    /**
     * Assigned by setupFilterPane; updateWith feeds it the filter tree, titles and saved
     * selection.
     */
    private FilterFragment mFilterFragment;
    /**
     * One entry per category tab, rebuilt in place by createTabData; the same list object goes to
     * the adapter and the tab layout, so pager position i is entry i.
     */
    private List<FragmentsBean> fragmentsBeanList = new ArrayList<>();
    /**
     * Replaced as a whole by the banner response list rather than appended to.
     */
    private List<BannerBean> mBannerViewList = new ArrayList<>();
    /**
     * Created on the first network filter fetch and reused afterwards.
     */
    private LoadingView mLoadingView;

    /**
     * No Flux store backs this fragment; it starts its requests directly.
     */
    @Override
    protected Store getStore() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_follow_teaching, container, false);
        // Must run before any view field is used below, since the fields are null until bound.
        unbinder = ButterKnife.bind(this, rootView);
        mLMain.setOnRetryClickListener(mRetryListener);
        // The loading state stays until the tab request switches it to content, empty, error or
        // no-network.
        mLMain.showLoading();
        // Runs before data loads so the drawer is locked and the filter pane exists before any tab
        // can be filtered.
        setupFilterPane();
        // Shows the upgrade dialog only while SKConstant.AppNormalUpgradePath is non-empty.
        isAppUpgrade();
        initData();
        return rootView;
    }

    //设置banner的数据
    public void setBannerData() {
        // Called after mBannerViewList is replaced; the view is made visible again because an
        // earlier empty or failed load may have hidden it.
        mBannerView.setBannerViewClickListener(this);
        mBannerView.setViewList(mBannerViewList);
        mBannerView.setVisibility(View.VISIBLE);
        mBannerView.startLoop(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-scrolling while paused; onResume restarts it whether or not banner data has
        // arrived.
        mBannerView.startLoop(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        mBannerView.startLoop(true);
    }

    /**
     * Used by the status view's retry action: it goes back to loading and reruns both requests.
     */
    View.OnClickListener mRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mLMain.showLoading();
            initData();
        }
    };


    /**
     * Loading does not wait for this hook; onCreateView starts it.
     */
    @Override
    protected void LazyLoad() {
    }

    @Override
    protected void onInvisible() {
    }

    /**
     * Shared by first load, retry and Refresh. Resetting isScrolledByUser means the pages rebuilt
     * by the tab response are not reported as a user tab change until a scroll callback is seen.
     */
    private void initData() {
        initTitle();
        isScrolledByUser = false;
        doBannerRequest();
        doPdTabRequest();
    }

    /**
     * Offline it shows the no-network state and sends nothing.
     */
    private void doPdTabRequest() {
        PdTabRequest pdTabRequest = new PdTabRequest();
        if (!NetWorkUtils.isNetworkAvailable(SKApplication.getContext())) {
            mLMain.showNoNetwork();
        } else {
            mPdTabRequestUUID = pdTabRequest.startRequest(PdTabResponse.class, new HttpCallback<PdTabResponse>() {
                @Override
                public void onSuccess(RequestBase request, PdTabResponse ret) {
                    // Null data or an empty category list both show the empty state; only a
                    // non-empty list builds tabs.
                    if (ret.data != null) {
                        if (ret.data.category.size() > 0) {
                            mLMain.showContent();
                            mLlMainList.setVisibility(View.VISIBLE);
                            // createTabData must refill fragmentsBeanList before
                            // setTabWithViewPager hands that list to a new adapter.
                            createTabData(ret);
                            setTabWithViewPager();
                        } else {
                            mLMain.showEmpty();
                        }
                    } else {
                        mLMain.showEmpty();
                    }
                }

                @Override
                public void onFail(RequestBase request, Error error) {
                    // Any failure shows the error state, whose retry reruns initData.
                    mLMain.showError();
                }
            });
        }

    }

    /**
     * Offline nothing is sent and the banner keeps its current state; an empty item list or a
     * failed request hides it.
     */
    public void doBannerRequest() {
        BannerRequest bannerRequest = new BannerRequest();
        boolean isNetworkAvailable = NetWorkUtils.isNetworkAvailable(SKApplication.getContext());
        if (isNetworkAvailable) {
            mBannerRequestUUID = bannerRequest.startRequest(BannerResponse.class, new HttpCallback<BannerResponse>() {
                @Override
                public void onSuccess(RequestBase request, BannerResponse ret) {
                    if (ret.data != null && ret.data.getItems() != null && ret.data.getItems().size() > 0) {
                        mBannerViewList = ret.data.getItems();
                        setBannerData();
                    } else {
                        mBannerView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFail(RequestBase request, Error error) {
                    mBannerView.setVisibility(View.GONE);
                }
            });
        }

    }

    private void setTabWithViewPager() {
        // Keeps one page on each side of the current page alive, with 50 pixels between pages.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setPageMargin(50);
        //设置适配器
        // The pages are this fragment's children, so they go and come back with its view.
        MainFragmentPagerAdapter mainFragmentPagerAdapter = new MainFragmentPagerAdapter(getChildFragmentManager(), fragmentsBeanList);
        mViewPager.setAdapter(mainFragmentPagerAdapter);
        // bind the tab layout to the pager
        mTabLayout.setUpViewPagerData(fragmentsBeanList, mViewPager);
        // Taken off first, so a reload (retry, refresh) does not add it a second time.
        mViewPager.removeOnPageChangeListener(onPageChangeListener);
        mViewPager.addOnPageChangeListener(onPageChangeListener);
    }

    /**
     * Any scroll callback marks the change as user driven; page selection reports a statistic only
     * after that.
     */
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            isScrolledByUser = true;
        }

        @Override
        public void onPageSelected(int position) {
            if (isScrolledByUser) {
                // Uploads the tab-change event for the newly selected position.
                TabChangedDataStatistic(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            isScrolledByUser = true;
        }
    };

    /**
     * Reruns initData without switching the status view to loading, unlike the retry listener.
     */
    @Override
    public void Refresh() {
        initData();
    }

    /**
     * Created anew on each doAppUpgrade call; its listener dismisses it.
     */
    AppUpgradeDialog mAppUpgradeDialog = null;
    /**
     * Progress dialog for the APK download, created in downloadApk and dismissed on success or
     * failure.
     */
    ProgressDialog mPd;

    private void isAppUpgrade() {
        if (!StringUtils.isEmpty(SKConstant.AppNormalUpgradePath)) {
            doAppUpgrade(SKConstant.AppNormalUpgradePath);
        }
    }

    /**
     * Shows the dialog first and then attaches the listener; dismissing closes it, accepting
     * starts the download.
     */
    private void doAppUpgrade(final String fileURL) {
        mAppUpgradeDialog = new AppUpgradeDialog(getContext());
        mAppUpgradeDialog.show();
        mAppUpgradeDialog.addOnUpgradeDialogListener(new AppUpgradeDialog.OnUpgradeDialogListener() {
            @Override
            public void OnUpgradeDialogDismiss() {
                mAppUpgradeDialog.dismiss();
            }

            @Override
            public void onUpgrade() {
                // The network is checked only when the user accepts; offline, an error toast shows
                // and the dialog stays open.
                boolean isNetworkAvailable = NetWorkUtils.isNetworkAvailable(SKApplication.getContext());
                if (isNetworkAvailable) {
                    mAppUpgradeDialog.dismiss();
                    // On a non-Wi-Fi connection it warns with a toast but still downloads.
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


    private void downloadApk(final String fileURL) {
        mPd = new ProgressDialog(getContext());
        mPd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mPd.setCancelable(false);// 设置是否可以通过点击Back键取消
        // With a maximum of 100, each progress value from the listener is shown against 100.
        mPd.setMax(100);
        mPd.show();
        DownloadApkRequest downloadApkRequest = DownloadApkRequest.get();
        // Saves under the /YXSanKe_Android/apk folder; startInstall later looks for the file under
        // SKConstant.APK by the name taken from the URL.
        downloadApkRequest.download(fileURL, "/YXSanKe_Android/apk", new DownloadApkRequest.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                mPd.dismiss();
                startInstall(fileURL);
            }

            @Override
            public void onDownloading(int progress) {
                // Clears the upgrade path at the first progress callback, so isAppUpgrade shows no
                // dialog the next time the view is created.
                if (!StringUtils.isEmpty(SKConstant.AppNormalUpgradePath)) {
                    SKConstant.AppNormalUpgradePath = null;
                }
                mPd.setProgress(progress);
                skLogger.log("" + progress);
            }

            @Override
            public void onDownloadFailed() {
                // Failure goes through the static handler as message 1, which shows a toast on the
                // application context.
                handler.sendEmptyMessage(1);
                mPd.dismiss();
            }
        });
    }


    /**
     * Installs only a file that exists and passes matchesInstalledPackage; any other case shows
     * the download-failed toast.
     */
    private void startInstall(String fileURL) {
        File file = new File(SKConstant.APK, DownloadApkRequest.getNameFromUrl(fileURL));
        if (!file.exists() || !matchesInstalledPackage(file)) {
            ToastMaster.showToast("下载失败");
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // The APK MIME type routes the file to the system package installer.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            startActivity(intent);
        }
    }

    private boolean matchesInstalledPackage(File file) {
        PackageManager pm = getContext().getPackageManager();
        String packageName = getContext().getPackageName();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        // Rejects an archive that cannot be parsed, carries no signatures or names a package other
        // than this app's.
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !packageName.equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Compares as sets, so signer order and duplicates do not matter: installed {A,B} and
            // archive {B,A} match, {A} and {A,B} do not.
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(installed.signatures)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // If this app's own package info cannot be found, the archive counts as not matching.
            return false;
        }
    }

    /**
     * Handles only message 1, a download-failed toast on the application context, which needs no
     * fragment.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Toast.makeText(SKApplication.getContext(), "下载失败", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Rebuilds the list in place, keeping the one object handed to the adapter and tab layout.
     * Each tab starts as type "list" with filter "0,0,0,0,0", the same string an empty filter
     * choice produces.
     */
    private void createTabData(PdTabResponse ret) {

        if (fragmentsBeanList.size() > 0) {
            fragmentsBeanList.clear();
        }
        for (PdTabResponse.TabInfo.CategoryBean categoryBean : ret.data.category) {
            fragmentsBeanList.add(new FragmentsBean(categoryBean.cateName, "list", categoryBean.catId, categoryBean.stage, categoryBean.subject, "0", "0,0,0,0,0"));
        }
    }

    /**
     * The title is the stage name followed by the subject name, looked up from the user's stageId
     * and subjectId.
     */
    private void initTitle() {
        mImgHead.setVisibility(View.GONE);
        String[] names = UserModel.stageAndSubjectNames(UserStore.sharedInstance().getUserModel().stageId, UserStore.sharedInstance().getUserModel().subjectId);
        mTvTitle.setText(names[0] + names[1]);
    }


    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }


    @OnClick({R.id.img_video_history, R.id.img_screening, R.id.right_drawer_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_video_history:
                // The request code lets onActivityResult refresh the current page when the history
                // screen returns OK.
                startActivityForResult(new Intent(getActivity(), VideoHistoryActivity.class), TO_VIDEO_HISTORY_REQUEST_CODE);
                break;
            case R.id.img_screening:
                // The screening button toggles: it closes an open drawer, otherwise it loads
                // filters for the current tab and opens the drawer once they are ready.
                if (mDrawerLayout.isDrawerOpen(mRightDrawerLayout)) {
                    mDrawerLayout.closeDrawer(mRightDrawerLayout);
                } else {
                    fetchFiltersAndShow();
                }
                break;
            case R.id.right_drawer_layout:
                break;
        }
    }

    /**
     * Key for the cached filter tree: catId 12 gives "12_filter", while selectedFilterKey gives
     * "12_selected" for the chosen ids, so both share one map without clashing.
     */
    private String filterKey(String catId) { //saved catinfo by catId
        return catId + "_filter";
    }

    private void fetchFiltersAndShow() {
        // Does nothing while no tabs have loaded, as there is no current category.
        if (fragmentsBeanList.size() == 0) {
            return;
        }
        int index = mViewPager.getCurrentItem();
        String catid = "" + fragmentsBeanList.get(index).getCatId();

        //maybe we have saved
        CascadeResponse cascade = null;
        try {
            // Any exception in the lookup or the cast leaves cascade null, so the filter is
            // fetched again.
            cascade = (CascadeResponse) UserStore.sharedInstance().getUserModel().categoryFilterMap.get(filterKey(catid));
        } catch (Exception e) {
        }
        if (cascade != null) {
            updateWith(catid, cascade);
            mDrawerLayout.openDrawer(mRightDrawerLayout);
        } else {
            // Asks for the version, grade and unit cascade of this category; the response is
            // cached under filterKey, so reopening this tab skips the request.
            CascadeRequest cascadeRequest = new CascadeRequest();
            cascadeRequest.code = "version_grade_unit";
            cascadeRequest.catid = catid;
            if (mLoadingView == null) {
                mLoadingView = new LoadingView(getContext());
            }
            mLoadingView.show();
            mCascadeRequestUUID = cascadeRequest.startRequest(CascadeResponse.class, new HttpCallback<CascadeResponse>() {
                @Override
                public void onSuccess(RequestBase request, CascadeResponse ret) {
                    mLoadingView.dismiss();
                    UserStore.sharedInstance().getUserModel().categoryFilterMap.put(filterKey(catid), ret);
                    updateWith(catid, ret);
                    mDrawerLayout.openDrawer(mRightDrawerLayout);
                }

                @Override
                public void onFail(RequestBase request, Error error) {
                    mLoadingView.dismiss();
                    // Failure shows the error message and leaves the drawer closed.
                    ToastMaster.showToast(error.getLocalizedMessage(), 3);
                }
            });
        }
    }

    private void updateWith(String catId, CascadeResponse ret) {
        ArrayList<String> nameArray = new ArrayList<>();
        // Walks the single chain of category-to-sub links, taking one title per level that has a
        // name; a chain named A, B, C gives three titles.
        CascadeResponse.Data.Category nameItem = ret.data.category;
        while (nameItem != null) {
            if (nameItem.name != null) {
                nameArray.add(nameItem.name);
            }
            nameItem = nameItem.sub;
        }
        // The Gson round trip turns the response data into a TreeNode tree with the same JSON
        // fields.
        String json = RequestBase.getGson().toJson(ret.data);
        TreeNode root = RequestBase.getGson().fromJson(json, TreeNode.class);
        // Reset comes first, then titles, root and saved selection, and
        // updateWithUpdatedTitleAndRoot last once all are in place.
        mFilterFragment.doReset();
        mFilterFragment.setmTitles(nameArray);
        mFilterFragment.setRoot(root);

        //check saved selected filter
        ArrayList<String> uids = (ArrayList<String>) UserStore.sharedInstance().getUserModel().categoryFilterMap.get(selectedFilterKey(catId));
        // The saved value is the padded mFilterIds list stored by the filter listener for this
        // category.
        if (uids != null) {
            ArrayList<TreeNode> nodes = root.nodesFromUids(uids);
            mFilterFragment.setmNodesSelected(nodes);
        }
        mFilterFragment.updateWithUpdatedTitleAndRoot();
    }

    private void setupFilterPane() {
        // Locked closed for the right edge, so swipes cannot open it; it opens only through
        // openDrawer in fetchFiltersAndShow.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        FragmentManager fm = getChildFragmentManager();
        // Reuses a filter pane the child fragment manager already holds, so the pane is not added
        // twice. One restored from saved state (not this fragment's own) has lost its titles and
        // listener, which are not saved, so it is removed and a new one added.
        FilterFragment filterFragment = (FilterFragment) fm.findFragmentById(R.id.right_drawer_layout);
        if (filterFragment != null && filterFragment != mFilterFragment) {
            // commitNow removes the stale pane at once, before the add below is queued.
            fm.beginTransaction().remove(filterFragment).commitNow();
            filterFragment = null;
        }
        if (filterFragment == null) {
            filterFragment = new FilterFragment();
            // Default level titles until updateWith sets titles from the cascade response.
            filterFragment.setmTitles(Arrays.asList("版本", "年级", "单元"));
            filterFragment.setmListener(new FilterFragment.FilterFragmentChooseChangedListener() {
                @Override
                public void onChooseChanged(List<TreeNode> chosenNodes, boolean hasChanged) {
                    // The drawer closes on every choice, changed or not.
                    if (mDrawerLayout.isDrawerOpen(mRightDrawerLayout)) {
                        mDrawerLayout.closeDrawer(mRightDrawerLayout);
                    }
                    if (hasChanged) {
                        // The choice applies to the tab shown now, looked up by pager position.
                        int index = mViewPager.getCurrentItem();
                        String catid = "" + fragmentsBeanList.get(index).getCatId();

                        ArrayList<String> uids = new ArrayList<>();
                        for (TreeNode node : chosenNodes) {
                            uids.add(node.uid);
                        }
                        // mFilterIds and uids are now the same list, so padding added to
                        // mFilterIds also grows uids; the loop bound uses the saved size, so the
                        // added entries are not iterated.
                        mFilterIds = uids;
                        // Pads the choice so GradeUnitDataStatistic can read indexes 0 to 3.
                        // Examples: [a,b,c] gives filter "a,b,c,0" and ids [a,b,c,0]; [a,b] gives
                        // "a,b,0,0" and [a,b,0,0]; [a] gives "a,0,0,0,0" and [a,"0,0",0,0]. Four
                        // or more are joined unchanged.
                        int size = uids.size();
                        String filter = "";
                        for (int i = 0; i < size; i++) {
                            if (size > 3) {
                                if (i == uids.size() - 1) {
                                    filter = filter + uids.get(i);
                                } else {
                                    filter = filter + uids.get(i) + ",";
                                }
                            } else {
                                if (size == 3) {
                                    if (i == uids.size() - 1) {
                                        mFilterIds.add("0");
                                        filter = filter + uids.get(i) + ",0";
                                    } else {
                                        filter = filter + uids.get(i) + ",";
                                    }
                                } else if (size == 2) {
                                    if (i == uids.size() - 1) {
                                        mFilterIds.add("0");
                                        mFilterIds.add("0");
                                        filter = filter + uids.get(i) + ",0,0";
                                    } else {
                                        filter = filter + uids.get(i) + ",";
                                    }
                                } else if (size == 1) {
                                    mFilterIds.add("0,0");
                                    mFilterIds.add("0");
                                    mFilterIds.add("0");
                                    filter = filter + uids.get(i) + ",0,0,0,0";
                                }
                            }
                        }
                        // No choice gives ["0","0,0","0","0"] and the same "0,0,0,0,0" that
                        // createTabData gives new tabs.
                        if (uids.size() == 0) {
                            mFilterIds.add("0");
                            mFilterIds.add("0,0");
                            mFilterIds.add("0");
                            mFilterIds.add("0");
                            filter = "0,0,0,0,0";
                        }
                        //统计当前单元
                        GradeUnitDataStatistic(mFilterIds);

                        FragmentsBean fragmentBean = fragmentsBeanList.get(index);
                        // The adapter's update gets the whole list and the index of the page whose
                        // filter changed.
                        fragmentBean.setFilter(filter);
                        ((MainFragmentPagerAdapter) mViewPager.getAdapter()).update(fragmentsBeanList, index);
                        // persist the datas for each tab
                        UserStore.sharedInstance().getUserModel().categoryFilterMap.put(selectedFilterKey(catid), mFilterIds);
                    }
                }
            });

            fm.beginTransaction().add(R.id.right_drawer_layout, filterFragment).commit();
        }
        mFilterFragment = filterFragment;
    }

    private String selectedFilterKey(String catId) {
        return catId + "_selected";
    }

    /**
     * Latest padded filter choice, with at least four entries once set; both statistics uploads
     * read it and it is saved per tab. It is not cleared when the tab changes.
     */
    public ArrayList<String> mFilterIds = new ArrayList<>();

    /**
     * Reads indexes 0 to 3 without a size check; the padding in the filter listener gives at least
     * four entries.
     */
    private void GradeUnitDataStatistic(ArrayList<String> uids) {
        ReservedModel reservedModel = new ReservedModel();
        reservedModel.objType = "filter";
        reservedModel.grade = UserStore.sharedInstance().getUserModel().stageId;
        reservedModel.subject = UserStore.sharedInstance().getUserModel().subjectId;
        reservedModel.section_id = "" + fragmentsBeanList.get(mViewPager.getCurrentItem()).getCatId();
        // Positions 0 to 3 map to edition, volume, unit and course, and a "0" pad becomes null.
        reservedModel.edition_id = uids.get(0).equals("0") ? null : uids.get(0);
        reservedModel.volume_id = uids.get(1).equals("0") ? null : uids.get(1);
        reservedModel.unit_id = uids.get(2).equals("0") ? null : uids.get(2);
        reservedModel.course_id = uids.get(3).equals("0") ? null : uids.get(3);
        Map<String, Object> params = new HashMap<>();
        // The filter upload and the tab-change upload use the same event ID and differ by objType.
        params.put("eventID", "22:event_1");
        params.put("reserved", reservedModel);
        DataStatisticsUploadManager.getInstance().uploadSinglePoint(params);
    }

    /**
     * Sends the newly selected tab's category and, once a filter was chosen, the volume entry at
     * index 1; mFilterIds is empty or has four or more entries, so index 1 exists whenever it is
     * non-empty.
     */
    private void TabChangedDataStatistic(int position) {
        ReservedModel reservedModel = new ReservedModel();
        reservedModel.objType = "setion";
        reservedModel.grade = UserStore.sharedInstance().getUserModel().stageId;
        reservedModel.subject = UserStore.sharedInstance().getUserModel().subjectId;
        reservedModel.section_id = "" + fragmentsBeanList.get(position).getCatId();
        if (mFilterIds.size() > 0) {
            reservedModel.volume_id = mFilterIds.get(1).equals("0") ? null : mFilterIds.get(1);
        } else {
            reservedModel.volume_id = null;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("eventID", "22:event_1");
        params.put("reserved", reservedModel);
        DataStatisticsUploadManager.getInstance().uploadSinglePoint(params);
    }

    public static final int TO_VIDEO_HISTORY_REQUEST_CODE = 10;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TO_VIDEO_HISTORY_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // On an OK result, re-sends the unchanged list so the adapter refreshes the
                    // current page.
                    if (mViewPager != null && fragmentsBeanList != null) {
                        ((MainFragmentPagerAdapter) mViewPager.getAdapter()).update(fragmentsBeanList, mViewPager.getCurrentItem());
                    }
                }
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A null UUID means that kind of request was never sent. Nothing restarts on start; data
        // reloads only through retry, Refresh or a new view.
        if (mPdTabRequestUUID != null) {
            RequestBase.cancelRequestWithUUID(mPdTabRequestUUID);
        }
        if (mBannerRequestUUID != null) {
            RequestBase.cancelRequestWithUUID(mBannerRequestUUID);
        }

        if (mCascadeRequestUUID != null) {
            RequestBase.cancelRequestWithUUID(mCascadeRequestUUID);
        }
    }


    @Override
    public void onItemClick(int position, BannerBean bannerBean) {
        // Opens the tapped banner's detail in the web view screen.
        WebViewActivity.invoke(getActivity(), bannerBean.getDetail(),null);
    }
}
