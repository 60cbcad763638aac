/*
 * Shows the gifts a card can be collected for and keeps one of them picked. The index in selected
 * starts at -1, meaning none; a tap moves it, and getProd hands the picked entry to the caller.
 * Picking redraws only the old and the new rows, and their bind step sets the red background and
 * the picked label from that index.
 */
package com.pritania.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.R;
import com.pritania.model.bean.CardBean;
import com.pritania.util.ImageUtils;

import java.util.List;

/**
 * The gifts a card can be collected for; one can be picked.
 */
public class CardAdapter extends RecyclerView.Adapter<CardAdapter.Holder> {
    private final Context context;
    private final List<CardBean.Data> data;
    /**
     * Index into data of the picked gift; -1 while none is picked.
     */
    private int selected = -1;

    public CardAdapter(Context context, List<CardBean.Data> data) {
        this.context = context;
        this.data = data;
    }

    /** The gift picked, or null. */
    public CardBean.Data getProd() {
        // The range check turns the initial -1, or an index past a list that has shrunk, into
        // null.
        return selected >= 0 && selected < data.size() ? data.get(selected) : null;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_common, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CardBean.Data item = data.get(position);
        holder.name.setText(item.getName());
        holder.desc.setText(position == selected ? "已选择" : "");
        ImageUtils.loadImgByUrl(holder.img, item.getGood_image());
        holder.itemView.setSelected(position == selected);
        holder.itemView.setBackgroundResource(position == selected ? R.drawable.shape_color_red : R.drawable.shape_color_gray);
        holder.itemView.setOnClickListener(v -> {
            // Both rows are rebound: the old one loses its red background and label, and the new
            // one gains them. For example, picking row 2 after row 0 refreshes rows 0 and 2.
            int old = selected;
            selected = holder.getAdapterPosition();
            notifyItemChanged(old);
            notifyItemChanged(selected);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView img;
        final TextView name;
        final TextView desc;

        Holder(View view) {
            super(view);
            img = view.findViewById(R.id.iv_img);
            name = view.findViewById(R.id.tv_name);
            desc = view.findViewById(R.id.tv_desc);
        }
    }
}
