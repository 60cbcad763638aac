/*
 * Pages through the flash-sale time slots, one GoodsFragment per entry in the goods list given at
 * construction. Each fragment receives its goods through its arguments bundle. It builds a small
 * layout in code: the name, the price in points and a grab button. A tap posts the goods id, with
 * the user's token, to the snap-up endpoint. A successful reply stores the new point total in
 * SpScore and asks BaseApplication to refresh its score.
 */
package com.pritania.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lanrotro.toast.ToastUtil;
import com.pritania.BaseApplication;
import com.pritania.R;
import com.pritania.cache.score.SpScore;
import com.pritania.entity.ScoreBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.HttpAPI;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result2;
import com.pritania.model.bean.SnapUpDetailsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * One flash-sale page per time slot: its goods and the button that grabs them.
 */
public class MiaoshaAdapter extends FragmentPagerAdapter {
    private final List<SnapUpDetailsBean.Goods> goods;

    public MiaoshaAdapter(FragmentManager manager, List<SnapUpDetailsBean.Goods> goods) {
        // With this behaviour only the page on screen is moved to the resumed state; neighbouring
        // pages that the pager keeps alive stay started.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.goods = goods;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A new fragment is made only when the pager asks for a position it has not added yet;
        // fragments it already added are reused.
        return GoodsFragment.newInstance(goods.get(position));
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    /** The goods of one time slot. */
    public static class GoodsFragment extends Fragment {
        /**
         * The goods travel in the arguments bundle rather than in a field, so the framework can
         * hand them back when it recreates the fragment. This requires the goods type to be
         * Serializable.
         */
        static GoodsFragment newInstance(SnapUpDetailsBean.Goods goods) {
            GoodsFragment fragment = new GoodsFragment();
            Bundle args = new Bundle();
            args.putSerializable("goods", goods);
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            SnapUpDetailsBean.Goods goods = (SnapUpDetailsBean.Goods) requireArguments().getSerializable("goods");
            LinearLayout page = new LinearLayout(getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            page.setGravity(Gravity.CENTER);
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setText(goods.getName() + "\n" + goods.getAmount() + "迷你点");
            page.addView(view);
            TextView grab = new TextView(getContext());
            grab.setText("立即抢购");
            grab.setTextColor(Color.WHITE);
            grab.setBackgroundResource(R.drawable.shape_color_red);
            // Padding is given in raw pixels, so the button's size varies with screen density.
            grab.setPadding(48, 24, 48, 24);
            grab.setOnClickListener(v -> grab(goods));
            page.addView(grab);
            return page;
        }

        /** Grabs the goods for their points; the backend takes them or says why not. */
        private void grab(SnapUpDetailsBean.Goods goods) {
            Map<String, String> params = new HashMap<>();
            params.put("id", String.valueOf(goods.getId()));
            MyHttpUtil.postWithToken(HttpAPI.TAKE_SNAP_UP_DRAW, params).execute(new ClassCallBack<Result2<ScoreBean>>() {
                @Override
                public void onResponse(Result2<ScoreBean> response, int id) {
                    if (response == null) {
                        return;
                    }
                    // Only result code 1 with a body updates the stored points. The message is
                    // shown for every reply, so a refused grab still tells the user why.
                    if (response.getCode() == 1 && response.getData() != null) {
                        SpScore.saveScore(response.getData().getAllScore());
                        BaseApplication.updateScore();
                    }
                    ToastUtil.show(response.getMessage());
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtil.show(e.getMessage());
                }
            });
        }
    }
}
