/*
 * Lists the options of one question as tappable rows and passes a tap back to the hosting
 * AnswerDetailActivity through answer(int), with the option's index. The question is fixed at
 * construction, so the row count and texts come straight from its option list. A null question or
 * a null option list gives an empty list.
 */
package com.pritania.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pritania.R;
import com.pritania.activity.AnswerDetailActivity;
import com.pritania.model.bean.QuestionBean;

/**
 * The options of one question; a tap answers with that option.
 */
public class AnswerAdapter extends RecyclerView.Adapter<AnswerAdapter.Holder> {
    private final AnswerDetailActivity activity;
    private final QuestionBean.Question question;

    public AnswerAdapter(AnswerDetailActivity activity, QuestionBean.Question question) {
        this.activity = activity;
        this.question = question;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_answer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.label.setText(question.getOptions().get(position));
        // The position is read when the tap happens, not taken from the position argument, so the
        // index passed on stays right if rows have moved since binding.
        holder.itemView.setOnClickListener(v -> activity.answer(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return question == null || question.getOptions() == null ? 0 : question.getOptions().size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView label;

        Holder(View view) {
            super(view);
            label = view.findViewById(R.id.tv_label);
        }
    }
}
