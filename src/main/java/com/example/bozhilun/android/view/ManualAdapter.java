/*
 * Shows one button per label in the list and turns a tap into the listener callback that matches
 * the label text. The label is both the button text and the dispatch key. The strings in the list
 * must therefore match the switch cases exactly.
 */
package com.example.bozhilun.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bozhilun.android.R;

import java.util.List;

/**
 * 手动测量入口, 每项一个按钮
 */
public class ManualAdapter extends RecyclerView.Adapter<ManualAdapter.ManualViewHolder> {

    private List<String> list;
    private Context mContext;
    /**
     * Optional; a tap made before it is set does nothing.
     */
    private OnFloatingBtnListener onFloatingBtnListener;

    public ManualAdapter(List<String> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    public void setOnFloatingBtnListener(OnFloatingBtnListener onFloatingBtnListener) {
        this.onFloatingBtnListener = onFloatingBtnListener;
    }

    @NonNull
    @Override
    public ManualViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ManualViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_manual_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ManualViewHolder holder, int position) {
        // Final so the click handler keeps the label bound at this position.
        final String item = list.get(position);
        holder.button.setText(item);
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the tap is dropped.
                if (onFloatingBtnListener == null) return;
                // A String switch matches with equals and is case-sensitive, so "heart" or any
                // label not listed calls nothing.
                switch (item) {
                    case "HEART":
                        onFloatingBtnListener.heartItem();
                        break;
                    case "BLOOD":
                        onFloatingBtnListener.bloodItem();
                        break;
                    case "SPO2":
                        onFloatingBtnListener.spo2Item();
                        break;
                    case "BREATH":
                        onFloatingBtnListener.breathItem();
                        break;
                    case "ECG":
                        onFloatingBtnListener.ecgItem();
                        break;
                    case "FATIGUE":
                        onFloatingBtnListener.fatigueItem();
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ManualViewHolder extends RecyclerView.ViewHolder {
        Button button;

        ManualViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.itemManualBtn);
        }
    }

    /**
     * One callback per recognised label: HEART, BLOOD, SPO2, BREATH, ECG and FATIGUE.
     */
    public interface OnFloatingBtnListener {
        void heartItem();

        void bloodItem();

        void spo2Item();

        void breathItem();

        void ecgItem();

        void fatigueItem();
    }
}
