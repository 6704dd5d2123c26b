/*
 * A RecyclerView holder whose item view sends clicks and long clicks to per-holder listener
 * objects and shows selection through the view's selected and activated flags. The listener and
 * adapter fields are package-visible and are filled in by SelectAdapter on each bind; before that,
 * the click handlers do nothing.
 */
package com.nordetix.selfiecamera.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SelectViewHolder extends RecyclerView.ViewHolder {

    OnItemClickListener itemClickListener;

    OnItemLongClickListener itemLongClickListener;

    /**
     * Created once per holder and attached to the item view in the constructor; it reads the
     * listener fields only when a click happens.
     */
    private View.OnClickListener clickListener = new ViewHolderClickListener(this);

    private View.OnLongClickListener longClickListener = new ViewHolderLongClickListener(this);

    SelectAdapter adapter;

    private View view;

    public SelectViewHolder(View itemView) {
        super(itemView);
        view = itemView;
        view.setOnClickListener(clickListener);
        view.setOnLongClickListener(longClickListener);
    }

    protected void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    protected void setItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    protected void setAdapter(SelectAdapter adapter) {
        this.adapter = adapter;
    }

    public View getView() {
        return view;
    }

    /**
     * Both flags are set together, but isSelectedState checks only the selected flag.
     */
    public void setSelectedState(boolean selected) {
        view.setSelected(selected);
        view.setActivated(selected);
    }

    public boolean isSelectedState() {
        return view.isSelected();
    }

    /**
     * Needs setAdapter to have run first. Compares this holder's position with the adapter's
     * selected position.
     */
    protected void refreshSelection() {
        setSelectedState(getPosition() == adapter.getSelectedPosition());
    }

}
