/*
 * Shows one course item's resources in an expandable list and opens a video player for the
 * resource the user taps. toThisAct passes the item and the category id as intent extras, and
 * setData reads them, builds the adapter and expands every group. Each tap first records a
 * statistics event built from the user's stage, subject and the filter ids stored under the
 * category key. It then starts the player for a result, and onActivityResult writes the returned
 * watch progress back into the same item's resource entry.
 */
package com.lanvonix.yxsanke_android.ui.activity.followTeach;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.test.lanvonix.flux.store.Store;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.model.dataUpload.ReservedModel;
import com.lanvonix.yxsanke_android.net.response.followteaching.GetResListResponse;
import com.lanvonix.yxsanke_android.store.UserModel;
import com.lanvonix.yxsanke_android.store.UserStore;
import com.lanvonix.yxsanke_android.ui.activity.BaseFluxActivity;
import com.lanvonix.yxsanke_android.ui.activity.VideoPlayer;
import com.lanvonix.yxsanke_android.ui.adapter.followTeaching.CourseDetailsAdapter;
import com.lanvonix.yxsanke_android.utils.dataStatisticsUploadUtil.DataStatisticsUploadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CourseDetailsActivity extends BaseFluxActivity {

    @BindView(R.id.expand_listView)
    ExpandableListView mExpandListView;
    @BindView(R.id.img_left)
    ImageView mImageBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Course item passed in by toThisAct. Its resource list is indexed by child position both in
     * the click handler and in onActivityResult.
     */
    private GetResListResponse.DataBean.ItemsBean mData;
    private CourseDetailsAdapter mCourseDetailsAdapter;
    private Context mContext;
    /**
     * Category id kept as a string. It is sent as section_id and also builds the filter map key,
     * e.g. 12 gives "12_selected".
     */
    private String mCatId;
    /**
     * Request code that onActivityResult matches before reading progress back from the player.
     */
    public static final int VIDEO_PLAYER_REQUEST_CODE = 20;

    /**
     * catId is turned into a string here because setData reads it back with getStringExtra. The
     * item goes in through the Serializable overload to match getSerializableExtra on the reading
     * side.
     */
    public static void toThisAct(Context context, GetResListResponse.DataBean.ItemsBean data, int catId) {
        Intent intent = new Intent(context, CourseDetailsActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("catId", String.valueOf(catId));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_course_details);
        super.onCreate(savedInstanceState);
        mContext = this;
        ButterKnife.bind(this);
        setTitle();
        setData();
    }

    private void setTitle() {
        // Title is the first two strings returned for the user's stageId and subjectId, joined
        // with no separator, so the array must hold at least two entries.
        String[] s = UserModel.stageAndSubjectNames(UserStore.sharedInstance().getUserModel().stageId, UserStore.sharedInstance().getUserModel().subjectId);
        mTvTitle.setText(s[0] + s[1]);
    }

    private void setData() {
        mData = (GetResListResponse.DataBean.ItemsBean) getIntent().getSerializableExtra("data");
        mCatId = getIntent().getStringExtra("catId");
        mCourseDetailsAdapter = new CourseDetailsAdapter(mData);
        mExpandListView.setAdapter(mCourseDetailsAdapter);
        // Every group is expanded up front. The group listener below returns true and so consumes
        // group clicks, which means tapping a header never collapses it.
        for (int i = 0; i < mCourseDetailsAdapter.getGroupCount(); i++) {
            mExpandListView.expandGroup(i);
        }
        mExpandListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int childPosition, long l) {
                // Only childPosition is used, so the resource is taken from the item's one
                // resource list whatever the group index is. That position is passed on as itemId
                // so the player's result can find the same entry again.
                GetResListResponse.DataBean.ItemsBean.ResourceListBean resource = mData.getResourceList().get(childPosition);
                playVideo(childPosition, resource.getTitle(), resource.getVideosMp4(), resource.getWatchRecord(), String.valueOf(resource.getTotalTime()), String.valueOf(resource.getResourceId()));
                return false;
            }
        });
        mExpandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });
    }

    private void playVideo(int position, String videoName, String videoUrl, String timeWatched, String totalTime, String resource_id) {
        Intent intent = new Intent(mContext, VideoPlayer.class);
        intent.putExtra("videoName", videoName);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("timeWatched", timeWatched);
        intent.putExtra("totalTime", totalTime);
        intent.putExtra("itemId", position);
        intent.putExtra("resource_id", resource_id);
        // The statistics event is sent before the player starts, so a view is counted at tap time
        // whether or not playback follows.
        VideoPlayDataStatistic(resource_id, videoName);
        startActivityForResult(intent, VIDEO_PLAYER_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case VIDEO_PLAYER_REQUEST_CODE:
                // Progress is read only on RESULT_CANCELED with a "videoPlayer" bundle holding
                // timeWatched and a numeric totalTime; a player that finished without a result
                // (null data) changes nothing.
                if (resultCode == RESULT_CANCELED && data != null) {
                    Bundle bundle = data.getBundleExtra("videoPlayer");
                    // itemId falls back to 0 when absent, which would update the first resource.
                    int position = bundle.getInt("itemId", 0);
                    GetResListResponse.DataBean.ItemsBean.ResourceListBean i = mData.getResourceList().get(position);
                    i.setWatchRecord(bundle.getString("timeWatched"));
                    i.setTotalTime(Integer.valueOf(bundle.getString("totalTime")));
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void VideoPlayDataStatistic(String resource_id, String videoName) {
        Map<String, Object> param = new HashMap<>();
        param.put("eventID", "22:event_1");
        // When the entry exists, it is read at indices 0 to 3 below, so the list needs at least
        // four entries. When there is no entry for this category, the four id fields are left
        // unset.
        ArrayList<String> uids = (ArrayList<String>) UserStore.sharedInstance().getUserModel().categoryFilterMap.get(selectedFilterKey(mCatId));

        ReservedModel reservedModel = new ReservedModel();
        reservedModel.objType = "video";
        reservedModel.objId = resource_id;
        reservedModel.objName = videoName;
        //栏目id
        reservedModel.section_id = mCatId;
        //学段
        reservedModel.grade = UserStore.sharedInstance().getUserModel().stageId;
        //学科
        reservedModel.subject = UserStore.sharedInstance().getUserModel().subjectId;
        //教材
        if (uids != null) {
            // A value of "0" (or "0,0" in the volume slot) is reported as null rather than sent as
            // an id, e.g. ["5","0,0","0","0"] reports only edition 5.
            reservedModel.edition_id = uids.get(0).equals("0") ? null : uids.get(0);
            //册别
            reservedModel.volume_id = uids.get(1).equals("0,0") ? null : uids.get(1);
            //章节
            reservedModel.unit_id = uids.get(2).equals("0") ? null : uids.get(2);
            //课节
            reservedModel.course_id = uids.get(3).equals("0") ? null : uids.get(3);
        }
        param.put("reserved", reservedModel);
        DataStatisticsUploadManager.getInstance().uploadSinglePoint(param);
    }

    private String selectedFilterKey(String catId) {
        return catId + "_selected";
    }

    @Override
    protected Store getStore() {
        // No flux store is attached to this screen.
        return null;
    }

    @OnClick(R.id.img_left)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
