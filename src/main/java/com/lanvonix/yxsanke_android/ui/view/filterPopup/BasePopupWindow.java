package com.lanvonix.yxsanke_android.ui.view.filterPopup;

import android.content.Context;
import android.widget.PopupWindow;

/**
 * Base of the app's popups; each subclass sets its own content, size and background.
 */
public class BasePopupWindow extends PopupWindow {

    public BasePopupWindow(Context context) {
        super(context);
    }
}
