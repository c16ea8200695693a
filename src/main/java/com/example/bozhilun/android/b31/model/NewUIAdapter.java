/*
 * Shows one row per NewUIBean, with the title taken from its enum string resource and the value
 * text drawn grey when it is a default. Taps and long presses are passed on to an optional
 * OnImgItemClickListener by adapter position. The list is kept by reference, so later changes to
 * it appear only after the owner notifies the adapter.
 */
package com.example.bozhilun.android.b31.model;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.b30.view.OnImgItemClickListener;

import java.util.List;

/**
 * 主页模块的适配器
 */
public class NewUIAdapter extends RecyclerView.Adapter<NewUIAdapter.NewUIViewHolder> {

    private List<NewUIBean> list;
    private Context mContext;
    /**
     * May stay null, and both click handlers check it before calling it.
     */
    private OnImgItemClickListener onImgItemClickListener;

    public NewUIAdapter(List<NewUIBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    public void setOnImgItemClickListener(OnImgItemClickListener onImgItemClickListener) {
        this.onImgItemClickListener = onImgItemClickListener;
    }

    @NonNull
    @Override
    public NewUIViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses one layout and a holder made with any type binds
        // correctly.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_new_ui_layout, parent, false);
        return new NewUIViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final NewUIViewHolder holder, int position) {
        NewUIBean bean = list.get(position);
        // The title is a string resource id from the item's enum, and the value is the bean's text
        // unchanged.
        holder.titleTv.setText(bean.getEnumItemBean().getTitleRes());
        holder.valueTv.setText(bean.getValue());
        //默认值为灰色
        holder.valueTv.setTextColor(bean.isDefault() ? mContext.getResources().getColor(R.color.custom_gray_color) : Color.BLACK);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens rather than captured at bind time,
                // so a row that has moved since binding reports where it is now.
                if (onImgItemClickListener != null)
                    onImgItemClickListener.positionItemClick(holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onImgItemClickListener != null)
                    onImgItemClickListener.positionLongClick(holder.getAdapterPosition());
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Size of the list passed to the constructor.
        return list.size();
    }

    /**
     * Finds the two text views once per inflated row so binding can reuse them.
     */
    static class NewUIViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;
        TextView valueTv;

        NewUIViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.itemNewUITitleTv);
            valueTv = itemView.findViewById(R.id.itemNewUIValueTv);
        }
    }
}
