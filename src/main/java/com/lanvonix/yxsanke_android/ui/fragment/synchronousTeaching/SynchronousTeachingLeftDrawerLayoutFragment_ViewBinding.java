/*
 * Binds the fragment's expandable list to the view with id expand_listView when ButterKnife binds
 * the fragment, failing if that view is absent, and sets the field back to null on unbind.
 */
package com.lanvonix.yxsanke_android.ui.fragment.synchronousTeaching;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonix.yxsanke_android.R;

public class SynchronousTeachingLeftDrawerLayoutFragment_ViewBinding implements Unbinder {
    private SynchronousTeachingLeftDrawerLayoutFragment target;

    @UiThread
    public SynchronousTeachingLeftDrawerLayoutFragment_ViewBinding(SynchronousTeachingLeftDrawerLayoutFragment target, View source) {
        this.target = target;

        target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.expand_listView, "field 'mExpandableListView'", ExpandableListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SynchronousTeachingLeftDrawerLayoutFragment target = this.target;
        // Each binding unbinds only once: target is cleared below, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mExpandableListView = null;
    }
}
