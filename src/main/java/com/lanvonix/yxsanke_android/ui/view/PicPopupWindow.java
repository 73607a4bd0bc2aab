/*
 * Shows the given content string as rich text in a popup that is screen-wide, as tall as its
 * content and drawn over a translucent background. Because it is focusable and outside-touchable,
 * a tap outside it closes it. The text is rendered once in the constructor, so later changes to
 * mContent are not shown.
 */
package com.lanvonix.yxsanke_android.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvonix.yxsanke_android.R;
import com.lanvonix.yxsanke_android.ui.view.filterPopup.BasePopupWindow;
import com.lanvonix.yxsanke_android.utils.Utils;
import com.zzhoujay.richtext.RichText;

public class PicPopupWindow extends BasePopupWindow {
    Context mContext;
    String mContent;
    public PicPopupWindow(Context context,String content) {
        super(context);
        mContext = context;
        mContent = content;
        initView();
    }

    private void initView() {
        View mLayout = LayoutInflater.from(mContext).inflate(R.layout.pop_rich_text_layout, null);
        TextView tvExampleTitle = (TextView)mLayout.findViewById(R.id.text);
        RichText.from(mContent).into(tvExampleTitle);
        setPopupWindow(mLayout);
    }

    private void setPopupWindow(View mMenuView) {
        this.setWidth(Utils.getScreenWidth());
        Drawable drawable = new ColorDrawable(ContextCompat.getColor(mContext, R.color.color_5f000000));
        this.setBackgroundDrawable(drawable);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setContentView(mMenuView);
    }
}
