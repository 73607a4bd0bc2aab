/*
 * Shows textbook pages in a RecyclerView, one page per row. mPageIdx gives the order of page keys
 * and mPageMap turns each key into its PagerInfo; updateData swaps both and rebinds. On bind, a
 * page without markers loads its image straight into the CustomPageView. A marked page is first
 * flattened by processingIconData into click areas, lines and icon positions, which reach the view
 * together with the loaded bitmap.
 */
package com.lanvonix.yxsanke_android.ui.adapter.synchronousTeaching;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.model.synchronousTeaching.ClickArea;
import com.lanvonix.yxsanke_android.model.synchronousTeaching.IconInfo;
import com.lanvonix.yxsanke_android.model.synchronousTeaching.PagerInfo;
import com.lanvonix.yxsanke_android.ui.view.CustomPageView;

import java.util.ArrayList;
import java.util.List;

public class SynchronousTeachingBookAdapter extends RecyclerView.Adapter<SynchronousTeachingBookAdapter.SynchronousTeachingBookAdapterViewHolder> {

    /**
     * Row order: position n shows the page whose key is mPageIdx.get(n), so every key here should
     * have an entry in mPageMap.
     */
    private ArrayList<Integer> mPageIdx = new ArrayList<>();
    private SparseArray<PagerInfo> mPageMap = new SparseArray<>();

    @Override
    public SynchronousTeachingBookAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_synchronous_teaching_book_adapter_layout, parent, false);
        return new SynchronousTeachingBookAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SynchronousTeachingBookAdapterViewHolder holder, int position) {
        // The Integer key is unboxed for SparseArray.get, which returns null for a key it does not
        // hold.
        holder.setData(mPageMap.get(mPageIdx.get(position)));
    }

    @Override
    public int getItemCount() {
        return mPageIdx.size();
    }

    /**
     * Both collections are kept by reference, not copied, so the caller should change them only
     * through another call here.
     */
    public void updateData(ArrayList<Integer> pageIdx, SparseArray<PagerInfo> pageMap) {
        mPageMap = pageMap;
        mPageIdx = pageIdx;
        notifyDataSetChanged();
    }

    /**
     * 处理图表信息
     */
    private void processingIconData(PagerInfo info,ArrayList<ClickArea> clickAreaArray,ArrayList<PagerInfo.LinesBean> lineArray,ArrayList<IconInfo> iconArray){

        // First pass: every icon of every marker becomes a ClickArea from its origin (ox, oy) to
        // that point plus the marker's icon size, and each marker's lines are appended in order.
        // For example, ox 100 and oy 40 with a 20 by 30 icon give the box (100, 40) to (120, 70).
        for(int i = 0; i<info.getMark().getMarker().size(); i++){
            List<PagerInfo.IconsBean> icons = info.getMark().getMarker().get(i).getIcons();
            List<PagerInfo.LinesBean> lines = info.getMark().getMarker().get(i).getLines();
            for(int i1= 0; i1<icons.size(); i1++){
                ClickArea clickArea = new ClickArea();
                clickArea.setIconId(icons.get(i1).getId());
                clickArea.setX0(icons.get(i1).getOx());
                clickArea.setY0(icons.get(i1).getOy());
                clickArea.setX1(icons.get(i1).getOx()+info.getMark().getMarker().get(i).getIconWidth());
                clickArea.setY1(icons.get(i1).getOy()+info.getMark().getMarker().get(i).getIconHeight());
                clickAreaArray.add(clickArea);
            }
            for(int i1 = 0; i1<lines.size(); i1++){
                lineArray.add(lines.get(i1));
            }
        }

        // Second pass walks the same icons in the same order and records each origin with its
        // marker's size, so iconArray lines up index for index with clickAreaArray.
        for(int i = 0; i<info.getMark().getMarker().size(); i++){
            for(int i1= 0; i1<info.getMark().getMarker().get(i).getIcons().size(); i1++){
                IconInfo iconInfo = new IconInfo();
                iconInfo.setX0(info.getMark().getMarker().get(i).getIcons().get(i1).getOx());
                iconInfo.setY0(info.getMark().getMarker().get(i).getIcons().get(i1).getOy());
                iconInfo.setIconHeight(info.getMark().getMarker().get(i).getIconHeight());
                iconInfo.setIconWidth(info.getMark().getMarker().get(i).getIconWidth());
                iconArray.add(iconInfo);
            }
        }
    }

    class SynchronousTeachingBookAdapterViewHolder extends RecyclerView.ViewHolder {

        private SynchronousTeachingBookAdapterViewHolder(View itemView) {
            super(itemView);
        }

        public void setData(final PagerInfo info) {
            final CustomPageView img = (CustomPageView) itemView.findViewById(R.id.img_page);
            img.setCanScale(false);
            img.setCanMove(false);

            // Fresh lists are made on each bind and filled before the load starts. The callback
            // captures these lists, so a later bind of the same holder cannot change what an
            // earlier request receives.
            final ArrayList<ClickArea> clickAreaArray = new ArrayList<>();
            final ArrayList<PagerInfo.LinesBean> lineArray = new ArrayList<>();
            final ArrayList<IconInfo> iconArray = new ArrayList<>();

            // A null or empty marker list takes the plain path; getMark() itself must not be null
            // here.
            if( info.getMark().getMarker()==null || info.getMark().getMarker().size()<=0 ){
                // Plain pages load through Glide's own view target, which shows the placeholder
                // and error drawables and drops the earlier request when the holder is rebound.
                Glide.with(itemView.getContext())
                        .load(info.getPageUrl())
                        .asBitmap()
                        .placeholder(R.drawable.pic_downloading)
                        .error(R.drawable.pic_download_error)
                        .into(img);
            }else {
                // Marked pages skip the memory cache and keep only the transformed result on disk.
                // The bitmap (at its original size) goes to the view together with its overlay
                // data. The request is kept on the view, so binding a recycled holder cancels it.
                processingIconData(info, clickAreaArray, lineArray, iconArray);
                Glide.with(itemView.getContext())
                        .load(info.getPageUrl())
                        .asBitmap()
                        .placeholder(R.drawable.pic_downloading)
                        .error(R.drawable.pic_download_error)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .into(new ViewTarget<CustomPageView, Bitmap>(img) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                img.setBitmapResource(resource,clickAreaArray,lineArray,iconArray,(short)  3);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                // This target sets no drawable itself, so the error drawable has
                                // to be set by hand.
                                img.setImageDrawable(errorDrawable);
                                super.onLoadFailed(e, errorDrawable);
                            }
                        });
            }
        }
    }
}
