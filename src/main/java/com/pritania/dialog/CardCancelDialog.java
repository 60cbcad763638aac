/*
 * Shows a dialog with a goods image loaded with rounded corners and three tappable views. The
 * close icon and cancel button only dismiss, while the finish area calls Listener.onConfirm and
 * then dismisses. Taps pass through FastClickUtil first, and onStart sizes the window to 85
 * percent of the screen width.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.util.FastClickUtil;
import com.pritania.util.ImageUtils;

public class CardCancelDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Image address; when it is null or empty nothing is loaded and the layout's own image stays.
     */
    private String img;

    /**
     * May be given in the constructor or later through setListener; when it is null, the finish
     * area only dismisses.
     */
    private Listener listener;

    public CardCancelDialog() {
    }


    /**
     * Values are kept only in fields; the no-arg constructor leaves both null.
     */
    public CardCancelDialog(String img, Listener listener) {
        this.img = img;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_free_card_cancle, container, false);
        ImageView ivGood = (ImageView) view.findViewById(R.id.iv_good);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        TextView btnCancel = (TextView) view.findViewById(R.id.btn_cancel);
        LinearLayout llFinish = (LinearLayout) view.findViewById(R.id.ll_finish);

        if (!TextUtils.isEmpty(img)) {
            ImageUtils.loadCornersImage(ivGood, img, 4);
        }

        ivClose.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        llFinish.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        // A tap that FastClickUtil reports as too quick for this view id is dropped before any
        // action runs.
        if (FastClickUtil.isFastClick(v.getId())) return;
        switch (v.getId()) {
            case R.id.btn_cancel:
            case R.id.iv_close:
                dismissAllowingStateLoss();
                break;
            case R.id.ll_finish:
                // The callback runs before the dismissal, unlike the close and cancel taps, which
                // skip it.
                if (listener != null) {
                    listener.onConfirm();
                }
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // 85 percent of the screen width, truncated: 1080 px gives 918 px.
        layoutParams.width = (int) (displayMetrics.widthPixels * 0.85);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }


    public interface Listener {
        void onConfirm();
    }
}
