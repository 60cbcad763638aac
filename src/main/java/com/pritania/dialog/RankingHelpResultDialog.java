/*
 * Shows the outcome of a help action with an avatar, a name, a message and a confirm button,
 * hiding any text view whose value is null or empty. Confirm closes the dialog and opens one of
 * three activities, chosen by whether today's clock-in is done and how many cards the user holds.
 * onCreateView builds the view through initView, and onStart sizes the window.
 */
package com.pritania.dialog;

import android.content.Intent;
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
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lanrotro.advertisement.gromore.InfoFlowAdHelper;
import com.pritania.R;
import com.pritania.activity.CardCollectActivity;
import com.pritania.activity.ClockInActivity;
import com.pritania.activity.LuckyWheelActivity;
import com.pritania.cache.clockin.SpClockIn;
import com.pritania.cache.user.UserInfo;
import com.pritania.util.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class RankingHelpResultDialog extends DialogFragment {

    int id;
    /**
     * Set only by the five-argument constructor; after a framework re-creation all are null, so
     * every text view is hidden and confirm gets no listener.
     */
    private String imgUrl, name, content, confirm;
    private FrameLayout fl_ad;

    public RankingHelpResultDialog() {
    }

    public RankingHelpResultDialog(int id, String imgUrl, String name, String content, String confirm) {
        this.id = id;
        this.imgUrl = imgUrl;
        this.name = name;
        this.content = content;
        this.confirm = confirm;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.ranking_help_result_dialog, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        CircleImageView civ_ranking_help_icon = view.findViewById(R.id.civ_ranking_help_icon);
        TextView tv_ranking_help_name = view.findViewById(R.id.tv_ranking_help_name);
        TextView tv_ranking_help_content = view.findViewById(R.id.tv_ranking_help_content);
        TextView tv_ranking_help_confirm = view.findViewById(R.id.tv_ranking_help_confirm);
        fl_ad=view.findViewById(R.id.fl_ad);
        // The avatar is loaded from imgUrl through ImageUtils whatever the text fields hold.
        ImageUtils.loadImgByUrl(civ_ranking_help_icon, imgUrl);
        if (TextUtils.isEmpty(name)) {
            tv_ranking_help_name.setVisibility(View.GONE);
        } else {
            tv_ranking_help_name.setText(name);
            tv_ranking_help_name.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(content)) {
            tv_ranking_help_content.setVisibility(View.GONE);
        } else {
            tv_ranking_help_content.setText(content);
            tv_ranking_help_content.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(confirm)) {
            tv_ranking_help_confirm.setVisibility(View.GONE);
        } else {
            tv_ranking_help_confirm.setText(confirm);
            tv_ranking_help_confirm.setVisibility(View.VISIBLE);
            tv_ranking_help_confirm.setOnClickListener(v -> {
                // Closes first, then starts the next screen from the dialog's context.
                dismissAllowingStateLoss();
                // Clock-in is checked first; only once today's clock-in is recorded does the card
                // count decide between the two other screens.
                if (!SpClockIn.isClockInToday()) {
                    getContext().startActivity(new Intent(getContext(), ClockInActivity.class));
                } else {
                    // 24 is the inclusive upper bound for the card screen: a count of 24 opens
                    // CardCollectActivity, 25 opens LuckyWheelActivity.
                    if (UserInfo.getCard().getCount() <= 24) {
                        getContext().startActivity(new Intent(getContext(), CardCollectActivity.class));
                    } else {
                        getContext().startActivity(new Intent(getContext(), LuckyWheelActivity.class));
                    }
                }
            });
        }
        InfoFlowAdHelper.initAd(getActivity(),fl_ad);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Centered window at 88% of the display width, e.g. 1080 px gives 950.
        lp.width = (int) (dm.widthPixels * 0.88);
        window.setAttributes(lp);
    }
}
