package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Replacement of SwipeMenuAdapter from the com.yanzhenjie.recyclerview.swipe library, written from
 * this project's calls. Subclasses make the row's content (onCreateContentView); the adapter puts
 * it in a row that can carry swipe menus and builds the holder on that row
 * (onCompatCreateViewHolder), so findViewById on the holder's view still finds the content's views.
 */
public abstract class SwipeMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    public abstract RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View content = onCreateContentView(parent, viewType);
        return onCompatCreateViewHolder(new SwipeMenuLayout(parent.getContext(), content, viewType), viewType);
    }
}
