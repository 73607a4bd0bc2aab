/*
 * Subclass of StateViewHelper whose onViewClear override returns true for a non-null view and
 * false for null, and does nothing else.
 */
package com.lanvonix.yxsanke_android.utils;

import android.content.Context;
import android.view.View;

public class BaseStateViewHelper extends StateViewHelper {
    public BaseStateViewHelper(Context context) {
        super(context);
    }

    @Override
    public boolean onViewClear(View view) {
        if(view != null){
            return true;
        }else{
            return false;
        }
    }
}
