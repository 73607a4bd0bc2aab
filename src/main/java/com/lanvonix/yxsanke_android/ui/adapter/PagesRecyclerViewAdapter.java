/*
 * Shows book page images loaded by URL and reports a tap on a page through OnPageClickListener.
 * Binding loads the image with Glide and attaches a touch listener that tells a tap from a drag by
 * the system touch slop. On release without a drag, it builds a BookPageInfo holding the page
 * position and passes it to the listener registered through addBookPageClickedListener.
 */
package com.lanvonix.yxsanke_android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lanvonix.yxsanke_android.R;

import java.util.ArrayList;

public class PagesRecyclerViewAdapter extends RecyclerView.Adapter<PagesRecyclerViewAdapter.PagesRecyclerViewHolder> {

    ArrayList<String> mPagesUrl = new ArrayList<>();

    /**
     * Keeps the caller's list; each URL becomes one page row.
     */
    public void update(ArrayList<String> mPagesUrl) {
        this.mPagesUrl = mPagesUrl;
        notifyDataSetChanged();
    }

    private OnPageClickListener mOnPageClickListener;

    @Override
    public PagesRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 2: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pages_layout, parent, false);
                break;
            }
            case 4: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.e6e6e6_10dp_layout, parent, false);
                break;
            }

            default: {

                break;

            }
        }
        return new PagesRecyclerViewHolder(view);
    }

    /**
     * Read from ViewConfiguration on every bind and shared by the touch listeners of all rows.
     */
    int mTouchSlop;

    @Override
    public void onBindViewHolder(PagesRecyclerViewHolder holder, final int position) {
        // The scaled touch slop is how far in pixels a finger may travel before the gesture counts
        // as a drag.
        mTouchSlop = ViewConfiguration.get(holder.itemView.getContext()).getScaledTouchSlop();
        if (holder.getItemViewType() == 2) {
            holder.setData(mPagesUrl.get(position));
            setCustomClickListener(holder, position);
        }
    }

    private void setCustomClickListener(final PagesRecyclerViewHolder holder, final int position) {
        // One-element arrays let the anonymous listener change these values, since it can capture
        // only final locals; each bind creates a fresh set for that row.
        final boolean[] down = {false}, move = {false}, up = {false};
        final int[] lastX = new int[1], lastY = new int[1];
        holder.mPage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        down[0] = true;
                        move[0] = false;
                        up[0] = false;
                        // Raw screen coordinates of the press; every move is measured against this
                        // point, not against the previous move event.
                        lastX[0] = (int) event.getRawX();
                        lastY[0] = (int) event.getRawY();
                        break;

                    }
                    case MotionEvent.ACTION_MOVE: {
                        int dx = (int) (event.getRawX() - lastX[0]);
                        int dy = (int) (event.getRawY() - lastY[0]);
                        // A move counts as a drag only when it reaches the slop on at least one
                        // axis, and moving back inside the slop clears the flag again. Example:
                        // with a slop of 24, dx 10 and dy 30 set move to true and the release is
                        // ignored, while dx 10 and dy 5 leave it false.
                        if (Math.abs(dx) < mTouchSlop && Math.abs(dy) < mTouchSlop) {
                            move[0] = false;
                        } else
                            move[0] = true;
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        up[0] = true;
                        // Fires only for the sequence press, no drag, release.
                        // addBookPageClickedListener must have been called before the first tap,
                        // since the listener is invoked directly.
                        if (down[0] && !move[0] && up[0]) {
                            BookPageInfo info = new BookPageInfo();
                            // Only the index is filled; pageImgUrl and bookPagesNum keep their
                            // defaults of null and 0.
                            info.setPageIndex(position);
                            mOnPageClickListener.pageClicked(info);
                        }
                        break;
                    }
                    default: {
                    }
                }
                // Returning true for ACTION_DOWN is what makes the later MOVE and UP events of the
                // same gesture reach this listener.
                return true;
            }
        });
    }


    @Override
    public int getItemCount() {
        return mPagesUrl.size();
    }


    class PagesRecyclerViewHolder extends RecyclerView.ViewHolder {


        PagesRecyclerViewHolder(View itemView) {
            super(itemView);
            mPage = (ImageView) itemView.findViewById(R.id.img_page);
        }

        ImageView mPage;

        public void setData(String imgUrl) {
            // fitCenter scales the image to fit inside the view. The placeholder shows while the
            // image loads, the error drawable shows on failure, and RESULT caches the transformed
            // image on disk.
            Glide.with(itemView.getContext())
                    .load(imgUrl)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(R.drawable.pic_downloading)
                    .error(R.drawable.pic_download_error)
                    .into(mPage);
        }
    }


    @Override
    public int getItemViewType(int position) {
        return position == getItemCount() ? 4 : 2;
    }

    public void addBookPageClickedListener(OnPageClickListener listener){
        mOnPageClickListener=listener;
    }

    public interface OnPageClickListener {
        void pageClicked(BookPageInfo info);
    }


    /**
     * A non-static inner class, so each instance is tied to an adapter instance; it is created
     * inside the touch listener.
     */
    public class BookPageInfo {


        private String pageImgUrl;
        private int pageIndex;

        private int bookPagesNum;



        public String getPageImgUrl() {
            return pageImgUrl;
        }

        public void setPageImgUrl(String pageImgUrl) {
            this.pageImgUrl = pageImgUrl;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public int getBookPagesNum() {
            return bookPagesNum;
        }

        public void setBookPagesNum(int bookPagesNum) {
            this.bookPagesNum = bookPagesNum;
        }
    }

}
