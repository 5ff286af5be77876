/*
 * Shows strings as single-choice rows. The row at mSelectionPosition is marked selected and given
 * a highlight background, and tapping a different row moves that mark and tells the listener.
 */
package com.common.lib.widget.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.okd100.library.R;

public class XXRecyclerViewAdapter extends RecyclerView.Adapter<XXRecyclerViewAdapter.ViewHolder> {
    private String[] array;
    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    private int mSelectionPosition = 0;
    private XXItemSelectedListener listener;

    public XXRecyclerViewAdapter(String[] array, XXItemSelectedListener listener) {
        this.array = array;
        this.listener = listener;
    }

    public void updateSelectPosition(int position) {
        mSelectionPosition = position;
        // Rebinds every row, because both the old and the new selected rows must redraw.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.xxspinner_item_layout, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        String text = array[position];
        viewHolder.item.setText(text);
        // position is the value captured when the row was bound. Tapping the row that is already
        // selected does nothing, and a null listener is skipped.
        viewHolder.item.setOnClickListener(v -> {
            if (position != mSelectionPosition) {
                updateSelectPosition(position);
                if (listener != null) listener.onItemSelected(position);
            }
        });
        if (position == mSelectionPosition) {
            viewHolder.item.setSelected(true);
            viewHolder.item.setBackgroundResource(R.color.item_bg);
        } else {
            viewHolder.item.setSelected(false);
            viewHolder.item.setBackgroundResource(android.R.color.transparent);
        }
    }

    @Override
    public int getItemCount() {
        // A null array gives an empty list.
        return array == null ? 0 : array.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView item;

        ViewHolder(View view) {
            super(view);
            item = (TextView) view.findViewById(R.id.item_tv);
        }
    }
}
