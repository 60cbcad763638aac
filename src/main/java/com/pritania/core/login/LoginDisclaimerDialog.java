/*
 * Shows a centered consent dialog before login whose text links to the user agreement and privacy
 * policy pages, each opened in NoX5H5Activity. Tapping agree stores the consent flag through
 * SpFirst, then notifies the LoginOnAgreeListener set by the caller, then dismisses. Tapping
 * disagree only dismisses, so no flag is saved and no callback fires. onCreateView builds the
 * views and spans, and onStart sizes the window once it exists.
 */
package com.pritania.core.login;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.pritania.R;
import com.pritania.activity.H5Activity;
import com.pritania.activity.NoX5H5Activity;
import com.pritania.cache.first.SpFirst;
import com.pritania.config.ConfigManager;

/**
 * 免责声明
 */

public class LoginDisclaimerDialog extends DialogFragment {

    /**
     * Set only through setLoginOnAgreeListener and held in memory; when it is null, agreeing still
     * saves the flag and dismisses.
     */
    private LoginOnAgreeListener mOnAgreeListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_logion_disclaimer, container, false);
        TextView tvAgree = (TextView) view.findViewById(R.id.tv_agree);
        TextView tvDisagree = (TextView) view.findViewById(R.id.tv_disagree);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        // Spans index into this 26-character text: 《用户协议》 with its brackets spans 13 to 19 and
        // 《隐私政策》 spans 20 to 26, end exclusive, so changing the text means updating every offset
        // below.
        SpannableString spannableString = new SpannableString("登录前请您先认真阅读并同意《用户协议》、《隐私政策》");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getContext(), NoX5H5Activity.class);
                intent.putExtra(H5Activity.KEY_URL, "http://www.app-site.example/static/html/mzsm.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Not calling super drops the default link color as well as the underline, so the
                // link color comes only from the ForegroundColorSpans added below.
                ds.setUnderlineText(false);
            }
        }, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getContext(), NoX5H5Activity.class);
                // Unlike the fixed address of the first link, this one is read from ConfigManager
                // each time the link is tapped.
                intent.putExtra(H5Activity.KEY_URL, ConfigManager.getInstance().getPRIVACY_POLICY_URL());
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 20, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#b1b1b1")), 0, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Added after the gray span that covers the whole text, so the blue paints over the gray
        // in the two link ranges.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0074D9")), 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0074D9")), 20, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvContent.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        tvDisagree.setOnClickListener(view1 -> {
            dismissAllowingStateLoss();
        });

        tvAgree.setOnClickListener(v -> {
            // The flag is written before the listener runs, so the listener can already read it.
            SpFirst.saveIKnow(true);
            if (mOnAgreeListener != null) {
                mOnAgreeListener.agree();
            }
            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return view;
    }

    public void setLoginOnAgreeListener(LoginOnAgreeListener listener) {
        this.mOnAgreeListener = listener;
    }

    public interface LoginOnAgreeListener {

        void agree();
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
        // Dialog width is 88 percent of the screen width, truncated: a 1080 px screen gives 950
        // px, and the height wraps the content.
        layoutParams.width = (int) (displayMetrics.widthPixels * 0.88);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

}
