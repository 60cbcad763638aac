/*
 * Shows one of two lucky-draw lists in a RecyclerView, chosen by an integer passed to newInstance.
 * initLayout reads that integer from the arguments, sets up the adapter, and calls one of two
 * queries. Both queries post an empty parameter map through MyHttpUtil.postWithToken and handle
 * the reply the same way: show a loading dialog, fill the adapter on success, toast the message
 * otherwise, and set the no-data empty view.
 */
package com.pritania.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanrotro.toast.ToastUtil;
import com.pritania.BaseFragment;
import com.pritania.R;
import com.pritania.adapter.MyLuckDrawAdapter;
import com.pritania.dialog.LoadingDialog;
import com.pritania.entity.MyLuckDrawBean;
import com.pritania.http.ClassCallBack;
import com.pritania.http.MyHttpUtil;
import com.pritania.http.Result;
import com.pritania.listener.MyLuckDrawListener;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class MyLuckDrawFragment extends BaseFragment {

    /**
     * The list selector travels in the arguments Bundle, which Android restores when the fragment
     * is recreated.
     */
    private static final String KEY_ID = "KEY_ID";
    private int mId;
    private MyLuckDrawAdapter mMyLuckDrawAdapter;

    /**
     * Build instances only through this method, because initLayout reads the id from
     * getArguments().
     */
    public static MyLuckDrawFragment newInstance(int id) {
        MyLuckDrawFragment fragment = new MyLuckDrawFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_my_luck_draw;
    }

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @Override
    protected void initLayout() {
        // This value picks the request: newInstance(1) leads to queryJoinList
        // (app/getPartakeList), while any other value, such as 0 or 2, leads to queryWinList
        // (app/getWinList).
        mId = getArguments().getInt(KEY_ID);
        mMyLuckDrawAdapter = new MyLuckDrawAdapter(new ArrayList<>());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mMyLuckDrawAdapter);
        mRecyclerView.setAdapter(mMyLuckDrawAdapter);
        mMyLuckDrawAdapter.setOnItemClickListener(new MyLuckDrawListener(getActivity()));
        if (mId == 1) {
            queryJoinList();
        } else {
            queryWinList();
        }
    }

    private void queryWinList() {
        LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        // The loading dialog is cancelled in both the error and the response callback.
        MyHttpUtil.postWithToken("app/getWinList", new HashMap<>()).execute(new ClassCallBack<Result<MyLuckDrawBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.cancel();
                ToastUtil.show(e.getMessage());
                mMyLuckDrawAdapter.setEmptyView(R.layout.layout_no_data);
            }

            @Override
            public void onResponse(Result<MyLuckDrawBean> response, int id) {
                loadingDialog.cancel();
                // A result code of 1 is the only success. Any other code keeps the adapter's
                // current data and toasts the server's message.
                if (response.getResultCode() == 1) {
                    mMyLuckDrawAdapter.setNewData(response.getResultBody().getList());
                } else {
                    ToastUtil.show(response.getResultMsg());
                }
                // The empty view is set after every outcome, including success, so the no-data
                // layout is in place whether the list arrived, came back empty, or failed.
                mMyLuckDrawAdapter.setEmptyView(R.layout.layout_no_data);
            }
        });
    }

    /**
     * This repeats queryWinList's flow against app/getPartakeList, so any change to response
     * handling has to be made in both methods.
     */
    private void queryJoinList() {
        LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.show();
        MyHttpUtil.postWithToken("app/getPartakeList", new HashMap<>()).execute(new ClassCallBack<Result<MyLuckDrawBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingDialog.cancel();
                ToastUtil.show(e.getMessage());
                mMyLuckDrawAdapter.setEmptyView(R.layout.layout_no_data);
            }

            @Override
            public void onResponse(Result<MyLuckDrawBean> response, int id) {
                loadingDialog.cancel();
                if (response.getResultCode() == 1) {
                    mMyLuckDrawAdapter.setNewData(response.getResultBody().getList());
                } else {
                    ToastUtil.show(response.getResultMsg());
                }
                mMyLuckDrawAdapter.setEmptyView(R.layout.layout_no_data);
            }
        });
    }
}
