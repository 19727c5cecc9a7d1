/*
 * A RecyclerView that sets its own vertical LinearLayoutManager and shows either itself or a
 * separate empty view, depending on whether the adapter has items. An observer registered on the
 * current adapter reruns the check on full changes, inserts and removals. setEmptyView and
 * setAdapter also run the check at once, so whichever is called last settles the first state. The
 * list is set to GONE while it has no items, and the empty view to GONE otherwise.
 */
package com.common.module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A vertical list that shows its empty view while its adapter has no rows. */
public class CustomRecyclerView extends RecyclerView {
    private View emptyView;

    /**
     * Only events that can change the item count are handled; range changes and moves keep the
     * count, so they need no check.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Passing null stops the toggling, because updateEmptyView returns early without an empty
     * view.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    /** Puts the text and the picture into the empty view; showNow shows it at once. */
    public void setEmptyData(String text, @DrawableRes int drawable, boolean showNow) {
        // Does nothing unless the empty view is a ViewGroup. Only its direct children are filled,
        // every TextView child with the text and every ImageView child with the drawable.
        if (!(emptyView instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) emptyView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) ((TextView) child).setText(text);
            if (child instanceof ImageView) ((ImageView) child).setImageResource(drawable);
        }
        // With showNow false the empty view keeps the visibility updateEmptyView last gave it.
        if (showNow) emptyView.setVisibility(VISIBLE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        // The observer moves from the old adapter to the new one, so a replaced adapter can no
        // longer flip visibility.
        if (old != null) old.unregisterAdapterDataObserver(observer);
        super.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        updateEmptyView();
    }

    private void updateEmptyView() {
        // Visibility is left alone until both an empty view and an adapter are present.
        if (emptyView == null || getAdapter() == null) return;
        boolean empty = getAdapter().getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        // For example, zero items shows the empty view and hides the list; three items do the
        // reverse.
        setVisibility(empty ? GONE : VISIBLE);
    }
}
