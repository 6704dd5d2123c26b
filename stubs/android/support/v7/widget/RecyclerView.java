/*
 * The framework's internal RecyclerView does the work, and each callback that takes the support
 * types casts the view and passes the call on. Unlike the support library's default item animator,
 * the one set here ends every add, remove, move and change at once.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's android.support.v7.widget.RecyclerView (the served support aars are not on this build's classpath):
 * the framework's com.android.internal.widget.RecyclerView does the work. Callbacks whose parameters are
 * the support types (ItemDecoration, OnScrollListener) are handed on from the framework ones.
 */
public class RecyclerView extends com.android.internal.widget.RecyclerView {
    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // the support default animator is a SimpleItemAnimator of the support package
        setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return (ViewHolder) super.findViewHolderForAdapterPosition(position);
    }

    public abstract static class Adapter<VH extends ViewHolder> extends com.android.internal.widget.RecyclerView.Adapter<VH> {
        @Override
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        @Override
        public abstract void onBindViewHolder(VH holder, int position);

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        @Override
        public void onAttachedToRecyclerView(com.android.internal.widget.RecyclerView recyclerView) {
            onAttachedToRecyclerView((RecyclerView) recyclerView);
        }
    }

    public abstract static class ViewHolder extends com.android.internal.widget.RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** The support State: wraps the framework one handed to decorations. */
    public static class State {
        /**
         * Unlike the support State, this one offers none of its queries, such as getItemCount.
         * Decorations also get a new wrapper on every call.
         */
        final com.android.internal.widget.RecyclerView.State state;

        State(com.android.internal.widget.RecyclerView.State state) {
            this.state = state;
        }
    }

    public abstract static class ItemDecoration extends com.android.internal.widget.RecyclerView.ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }

        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, com.android.internal.widget.RecyclerView parent,
                com.android.internal.widget.RecyclerView.State state) {
            getItemOffsets(outRect, view, (RecyclerView) parent, new State(state));
        }

        @Override
        public void onDraw(Canvas c, com.android.internal.widget.RecyclerView parent,
                com.android.internal.widget.RecyclerView.State state) {
            onDraw(c, (RecyclerView) parent, new State(state));
        }
    }

    public abstract static class OnScrollListener extends com.android.internal.widget.RecyclerView.OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }

        @Override
        public void onScrollStateChanged(com.android.internal.widget.RecyclerView recyclerView, int newState) {
            onScrollStateChanged((RecyclerView) recyclerView, newState);
        }

        @Override
        public void onScrolled(com.android.internal.widget.RecyclerView recyclerView, int dx, int dy) {
            onScrolled((RecyclerView) recyclerView, dx, dy);
        }
    }
}
