/*
 * Shows the signed-in user's portrait and name above a fixed list of setting rows, and turns taps
 * into integer action codes for a listener set from outside. onCreateView inflates the layout,
 * wires the views and clicks, and fills in the user data read from UserStore. The profile area and
 * its edit button both report the edit-profile code. Each list row reports its adapter position
 * plus one. resetPortrait reloads the image after the view exists.
 */
package com.lanvonix.yxsanke_android.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.store.UserStore;
import com.lanvonix.yxsanke_android.utils.view.ClickWithEffectImageButton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

public class UserSettingsFragment extends Fragment {

    /**
     * Codes passed to the listener; rows in SettingsAdapter.items map to ClearMem, AboutUs and
     * Exit only while their order matches these values.
     */
    public interface UserSettingsActionTypeEnum {
        int EditProfile = 0;
        int ClearMem = 1;
        int AboutUs = 2;
        int Exit = 3;
    }

    public interface UserSettingsActionListener {
        void onUserSettingsAction(int type);
    }

    private UserSettingsActionListener mListener;

    /**
     * Until a listener is set, or if it is set to null, every click is silently dropped.
     */
    public void setmListener(UserSettingsActionListener mListener) {
        this.mListener = mListener;
    }

    private RecyclerView mSettingsRecyclerView;
    private LinearLayout mUserProfileLayout;
    private CircleImageView mUserPortraitImageView;
    private ClickWithEffectImageButton mUserProfileEditButton;
    private TextView mUserName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_user_settings, container, false);

        mSettingsRecyclerView = (RecyclerView) v.findViewById(R.id.rv_settings);
        // Vertical scrolling is disabled, so the list never scrolls by itself and its rows must
        // fit in the space the layout gives it.
        mSettingsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mSettingsRecyclerView.setAdapter(new SettingsAdapter());

        mUserProfileLayout = (LinearLayout) v.findViewById(R.id.user_profile_layout);
        mUserPortraitImageView = (CircleImageView) v.findViewById(R.id.iv_portrait);
        mUserProfileEditButton = (ClickWithEffectImageButton) v.findViewById(R.id.ib_edit);
        mUserName = (TextView) v.findViewById(R.id.tv_name);
        mUserName.getPaint().setFakeBoldText(true);
        UserStore.sharedInstance().getUserModel();
        setupEvents();

        // The portrait is loaded asynchronously as a bitmap, and the placeholder drawable shows
        // until the load finishes.
        Glide
            .with(getContext())
            .load(UserStore.sharedInstance().getUserModel().portraitUrl)
            .asBitmap()
            .placeholder(R.drawable.portrait)
            .into(mUserPortraitImageView);
        mUserName.setText(UserStore.sharedInstance().getUserModel().trueName);

        return v;
    }

    /**
     * Reads portraitUrl again from the current user model, so a changed portrait shows up. It uses
     * getContext() and the image view, so it only works after onCreateView has run.
     */
    public void resetPortrait() {
        Glide
                .with(getContext())
                .load(UserStore.sharedInstance().getUserModel().portraitUrl)
                .asBitmap()
                .placeholder(R.drawable.portrait)
                .into(mUserPortraitImageView);
    }

    /**
     * The whole profile row and its edit button send the same EditProfile code, so either one can
     * be tapped.
     */
    void setupEvents() {
        mUserProfileLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onUserSettingsAction(UserSettingsActionTypeEnum.EditProfile);
                }
            }
        });
        mUserProfileEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onUserSettingsAction(UserSettingsActionTypeEnum.EditProfile);
                }
            }
        });
    }

    private class SettingsAdapter extends RecyclerView.Adapter<SettingsViewHolder> {

        /**
         * The list order fixes the action codes: index 0 becomes ClearMem (1), 1 becomes AboutUs
         * (2), and 2 becomes Exit (3). getString needs an attached fragment; that holds because
         * the adapter is built inside onCreateView.
         */
        private List<Pair<Integer, String>> items = Arrays.asList(
            Pair.create(R.drawable.setting_clear_mem_icon, "清空缓存"),
            Pair.create(R.drawable.ic_setting_about_us, getString(R.string.about_us)),
            Pair.create(R.drawable.setting_exit_icon, "退出")
        );

        @Override
        public SettingsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.user_settings_setting_item, parent, false);
            SettingsViewHolder viewHolder = new SettingsViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(SettingsViewHolder holder, int position) {
            // Each row takes its icon from the pair's first value and its label from the second.
            Drawable icon = getResources().getDrawable(items.get(position).first);
            holder.mIconImageView.setImageDrawable(icon);
            holder.mNameTextView.setText(items.get(position).second);
            // The position is rebound on every bind, so a reused holder reports the row it
            // currently shows rather than the one it was created for.
            holder.position = position;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    }

    private class SettingsViewHolder extends RecyclerView.ViewHolder {

        public ImageView mIconImageView;
        public TextView mNameTextView;
        /**
         * Set in onBindViewHolder and read by the click handler when the row is tapped.
         */
        public int position;

        public SettingsViewHolder(View itemView) {
            super(itemView);
            mIconImageView = (ImageView) itemView.findViewById(R.id.iv_icon);
            mNameTextView = (TextView) itemView.findViewById(R.id.tv_name);

            // For example, tapping the third row (position 2) sends 2 + 1 = 3, which is Exit.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // list items start at ClearMem, one after EditProfile
                        mListener.onUserSettingsAction(position + 1);
                    }
                }
            });
        }
    }

}
