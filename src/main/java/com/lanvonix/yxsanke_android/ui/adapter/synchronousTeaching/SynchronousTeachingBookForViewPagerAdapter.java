/*
 * Serves textbook pages to a ViewPager, building one CustomPageView per page in instantiateItem
 * and removing it in destroyItem. Pages are ordered by the key list mPageIdx and looked up in
 * mPageMap, and the views created are tracked by position so that destroyItem can find them.
 * Marked pages are flattened by processingIconData into click areas, lines and shifted icon
 * positions, and the decoded bitmap is rescaled to the marker coordinate size before the view gets
 * it. Taps on a page report its position through ItemClickListener.
 */
package com.lanvonix.yxsanke_android.ui.adapter.synchronousTeaching;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.model.synchronousTeaching.ClickArea;
import com.lanvonix.yxsanke_android.model.synchronousTeaching.IconInfo;
import com.lanvonix.yxsanke_android.model.synchronousTeaching.PagerInfo;
import com.lanvonix.yxsanke_android.ui.view.CustomPageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SynchronousTeachingBookForViewPagerAdapter extends PagerAdapter {
    private ArrayList<Integer> mPageIdx = new ArrayList<>();
    private HashMap<Integer, PagerInfo> mPageMap = new HashMap<>();
    /**
     * Live page views keyed by pager position; an entry exists from instantiateItem until
     * destroyItem runs for that position.
     */
    private SparseArray<CustomPageView> mPageViewSparseArray = new SparseArray<>();

    @Override
    public int getCount() {
        return mPageIdx.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // The Integer key goes into a HashMap lookup, so each key in mPageIdx must have an entry
        // in mPageMap.
        final PagerInfo info = mPageMap.get(mPageIdx.get(position));
        // The layout's root is the CustomPageView itself; it is inflated without attaching so that
        // it can be added at the end.
        final CustomPageView pageView = (CustomPageView) LayoutInflater.from(container.getContext()).inflate(R.layout.item_synchronous_teaching_book_adapter_layout, container, false);
        // The listener reports the position captured when this page was instantiated.
        pageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.itemClick(position);
                }
            }
        });
        pageView.setCanScale(false);
        pageView.setCanMove(false);
        final ArrayList<ClickArea> clickAreaArray = new ArrayList<>();
        final ArrayList<PagerInfo.LinesBean> lineArray = new ArrayList<>();
        final ArrayList<IconInfo> iconArray = new ArrayList<>();

        // As in the list adapter, a page without markers loads directly into the view; getMark()
        // must be non-null.
        if (info.getMark().getMarker() == null || info.getMark().getMarker().size() <= 0) {
            Glide.with(container.getContext())
                    .load(info.getPageUrl())
                    .asBitmap()
                    .placeholder(R.drawable.pic_downloading)
                    .error(R.drawable.pic_download_error)
                    .into(pageView);
        } else {
            processingIconData(info, clickAreaArray, lineArray, iconArray);
            // The marked path uses a SimpleTarget that is not bound to the view, so onStart and
            // onLoadFailed set the placeholder and error images by hand. PREFER_RGB_565 asks for
            // 16-bit pixels with no alpha.
            Glide.with(container.getContext())
                    .load(info.getPageUrl())
                    .asBitmap()
                    .placeholder(R.drawable.pic_downloading)
                    .error(R.drawable.pic_download_error)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            int w = resource.getWidth();
                            int h = resource.getHeight();
                            int picWith = info.getMark().getPicWidth();
                            int picHeight = info.getMark().getPicHeight();

                            // For example, a decoded bitmap of 1000 by 1400 with picWidth 500 and
                            // picHeight 700 gives factors of 0.5 and 0.5, so a 500 by 700 bitmap
                            // reaches the view. The float casts keep the fractions.
                            float scaleWith = (float) picWith / w;
                            float scaleHeight = (float) picHeight / h;

                            // 用Matrix把图片缩放到标注坐标所用的尺寸
                            Matrix matrix = new Matrix();
                            matrix.postScale(scaleWith, scaleHeight);
                            // Filtering smooths the resampled pixels; the view gets the new
                            // bitmap, not resource.
                            Bitmap bitmap = Bitmap.createBitmap(resource, 0, 0, w, h, matrix, true);
                            pageView.setBitmapResource(bitmap, clickAreaArray, lineArray, iconArray, (short) 3);
                        }

                        @Override
                        public void onStart() {
                            pageView.setImageDrawable(ContextCompat.getDrawable(container.getContext(), R.drawable.pic_downloading));
                            super.onStart();
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            pageView.setImageDrawable(ContextCompat.getDrawable(container.getContext(), R.drawable.pic_download_error));
                            super.onLoadFailed(e, errorDrawable);
                        }
                    });
        }
        // Registered by position so that destroyItem removes exactly this view.
        mPageViewSparseArray.put(position, pageView);
        container.addView(pageView);
        return pageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Nothing happens when no view is stored for the position; the passed object is not used.
        if (mPageViewSparseArray.get(position) != null) {
            container.removeView(mPageViewSparseArray.get(position));
            mPageViewSparseArray.remove(position);
        }
    }

    /**
     * Both collections are kept by reference. With PagerAdapter's default getItemPosition, pages
     * already instantiated keep their views after notifyDataSetChanged, and the count is read
     * again.
     */
    public void updateData(ArrayList<Integer> pageIdx, HashMap<Integer, PagerInfo> pageMap) {
        mPageIdx = pageIdx;
        mPageMap = pageMap;
        notifyDataSetChanged();
    }

    /**
     * 处理图表信息
     */
    private void processingIconData(PagerInfo info, ArrayList<ClickArea> clickAreaArray, ArrayList<PagerInfo.LinesBean> lineArray, ArrayList<IconInfo> iconArray) {

        // First pass matches the list adapter: each icon gives a ClickArea from (ox, oy) to that
        // point plus the marker's icon size, and each marker's lines are appended.
        for (int i = 0; i < info.getMark().getMarker().size(); i++) {
            List<PagerInfo.IconsBean> icons = info.getMark().getMarker().get(i).getIcons();
            List<PagerInfo.LinesBean> lines = info.getMark().getMarker().get(i).getLines();
            for (int i1 = 0; i1 < icons.size(); i1++) {
                ClickArea clickArea = new ClickArea();
                clickArea.setIconId(icons.get(i1).getId());
                clickArea.setX0(icons.get(i1).getOx());
                clickArea.setY0(icons.get(i1).getOy());
                clickArea.setX1(icons.get(i1).getOx() + info.getMark().getMarker().get(i).getIconWidth());
                clickArea.setY1(icons.get(i1).getOy() + info.getMark().getMarker().get(i).getIconHeight());
                clickAreaArray.add(clickArea);
            }
            for (int i1 = 0; i1 < lines.size(); i1++) {
                lineArray.add(lines.get(i1));
            }
        }

        // Icon positions here are shifted away from the click area: x moves left by half the icon
        // width, and y moves up by three icon heights plus 5. For example, ox 100 and oy 200 with
        // a 20 by 30 icon give (90, 105), while the click area still starts at (100, 200).
        for (int i = 0; i < info.getMark().getMarker().size(); i++) {
            for (int i1 = 0; i1 < info.getMark().getMarker().get(i).getIcons().size(); i1++) {
                IconInfo iconInfo = new IconInfo();
                iconInfo.setX0(info.getMark().getMarker().get(i).getIcons().get(i1).getOx() - (info.getMark().getMarker().get(i).getIconWidth() / 2));
                iconInfo.setY0(info.getMark().getMarker().get(i).getIcons().get(i1).getOy() - (info.getMark().getMarker().get(i).getIconHeight()) * 3 - 5);
                iconInfo.setIconHeight(info.getMark().getMarker().get(i).getIconHeight());
                iconInfo.setIconWidth(info.getMark().getMarker().get(i).getIconWidth());
                iconArray.add(iconInfo);
            }
        }
    }

    /**
     * Optional; the page click handler checks it for null.
     */
    private ItemClickListener mItemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * Receives the pager position of the tapped page.
     */
    public interface ItemClickListener {
        void itemClick(int position);
    }
}
