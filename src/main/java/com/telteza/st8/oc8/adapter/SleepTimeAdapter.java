/*
 * Shows one row per string in items and forwards each tap to the listener with the row's position;
 * the listener decides what the index means.
 */
package com.telteza.st8.oc8.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telteza.st8.oc8.R;

/**
 * Lists the sleep-time labels; a tap reports the row's index.
 */
public class SleepTimeAdapter extends RecyclerView.Adapter<SleepTimeAdapter.Holder> {

    public interface OnSleepTimeSelectedListener {
        void onSleepTimeSelected(int index);
    }

    public String[] items;
    public OnSleepTimeSelectedListener listener;

    public SleepTimeAdapter(String[] items, OnSleepTimeSelectedListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sleep_time, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.tvTime.setText(items[position]);
        // Reads the position at tap time rather than at bind time, so a moved row reports its
        // current index. The position can be RecyclerView.NO_POSITION (-1) while a layout is
        // pending, and the listener must be non-null.
        holder.itemView.setOnClickListener(v -> listener.onSleepTimeSelected(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView tvTime;

        public Holder(@NonNull View itemView) {
            super(itemView);
            // Looks up the label once per holder, so binding does not search the view tree.
            tvTime = itemView.findViewById(R.id.tvTime);
        }
    }
}
