/*
 * Shows a seven-day sign-in board as a dialog and turns clicks on its confirm area into
 * rewarded-video views and sign-in requests. The day count and three flags from the constructor
 * drive two passes over the views. initView paints stamps, overlays, captions, progress and texts,
 * and initAction binds the confirm area to the handler for that state. A click runs initSign or
 * initSupSign, which raise a video counter kept in SignInManager; once it reaches the day's
 * threshold they call SignInModel, dismiss the dialog and report to the listener. Below the
 * threshold, or on a RefreshSignInEvent, querySignData reloads the state from SignInModel and
 * reruns both passes on the same views.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lanrotro.advertisement.AdManage;
import com.lanrotro.advertisement.callback.RewardVideoAdCallBack;
import com.lanrotro.advertisement.config.AdConfig;
import com.lanrotro.toast.ToastUtil;
import com.pritania.R;
import com.pritania.activity.MoneyExchangeInfoActivity;
import com.pritania.common.BallManager;
import com.pritania.common.SignInManager;
import com.pritania.config.Constant;
import com.pritania.entity.SignDataBean;
import com.pritania.entity.SignResultBean;
import com.pritania.event.BallStatusEvent;
import com.pritania.event.EventBusHelper;
import com.pritania.event.RefreshSignInEvent;
import com.pritania.event.SignInEvent;
import com.pritania.http.CommonCallBack;
import com.pritania.listener.OnFastClickListener;
import com.pritania.model.SignInModel;
import com.pritania.util.DialogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Objects;

/**
 * State lives in plain fields set by the constructor or by querySignData, not in fragment
 * arguments. The two init passes therefore read whatever those fields hold at the time, and they
 * need every view field bound by onCreateView first.
 */
public class SignInDialog extends DialogFragment {

    /**
     * rlSignInConfirm is the view whose click listener changes with state; tvSignInConfirm is the
     * label inside it, rewritten by initView on each pass.
     */
    private RelativeLayout rlSignInConfirm;
    /**
     * tvSignIn1 to tvSignIn6 are the day captions. initView colours a caption text_blue for a
     * reached or current day and sign_white otherwise. tvSignIn6 also gets its text from the
     * sixHasExchange choice in onCreateView.
     */
    private TextView tvSignInConfirm, tvGiveUpSup, tvSignText, tvSignDesc, tvSignIn1, tvSignIn2, tvSignIn3, tvSignIn4, tvSignIn5, tvSignIn6;
    /**
     * Its max is the number of videos the current day needs and its progress is the counter from
     * SignInManager. Both passes rely on the max equalling the threshold that initAction passes to
     * initSign or initSupSign for the same day.
     */
    private ProgressBar progressBar;
    /**
     * The ivSignInStatusN views hold each day's stamp image. The ivSignInDayNNotGet views are
     * overlays that stay visible for days not yet reached.
     */
    private ImageView ivSignInDay7, ivSignInStatus1, ivSignInStatus2, ivSignInStatus3, ivSignInStatus4, ivSignInStatus5, ivSignInStatus6, ivSignInDay1NotGet, ivSignInDay2NotGet, ivSignInDay3NotGet, ivSignInDay4NotGet, ivSignInDay5NotGet, ivSignInDay6NotGet;
    /**
     * Count of days already signed in the current run of seven; a value of n makes day n+1 today's
     * target when today is unsigned. The switches handle 0 to 6 when today is unsigned, 1 to 7
     * when it is signed, and 1 to 6 in make-up mode. Any other value binds no click handler and
     * leaves the day views as inflated.
     */
    private int signDays;
    /**
     * supSign is tested first in both init passes, so in make-up mode todaySign has no effect on
     * what is shown or bound. sixHasExchange is read in onCreateView and in both passes, but
     * querySignData does not reload it, so it keeps its constructor value for the life of the
     * dialog.
     */
    private boolean todaySign, supSign, sixHasExchange;
    /**
     * This is dereferenced without a null check in every click and success path but the close
     * icon's, so setListener has to be called before the dialog can be clicked.
     */
    private OnSignInListener mOnSignInListener;
    /**
     * Chosen from Constant.IS_SKIN in onCreateView and used in the day-6 labels and toasts. It is
     * null until onCreateView runs, and both init passes are first called after it is set.
     */
    private String moneyString;

    /**
     * The fragment framework needs this no-argument constructor to re-create the dialog. A
     * re-created instance starts with signDays 0, all flags false and no listener, because the
     * values below are only held in fields, so onCreate closes it.
     */
    public SignInDialog() {

    }

    /**
     * @param sixHasExchange == true 表示第六天已经领了点券，今天签到不需要再领点券用来兑换
     */
    public SignInDialog(int signDays, boolean todaySign, boolean supSign, boolean sixHasExchange) {
        // Stored as given, with no range check. Example: (3, false, false, false) stamps days 1 to
        // 3, uncovers day 4 as today's target, and binds a click that needs one video.
        this.signDays = signDays;
        this.todaySign = todaySign;
        this.supSign = supSign;
        this.sixHasExchange = sixHasExchange;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy. Between the two calls, each RefreshSignInEvent
        // makes this dialog reload its state.
        EventBusHelper.register(this);
        // DialogFragment reads the style when it builds its dialog, so setStyle has to be called
        // here in onCreate, before onCreateDialog runs.
        setStyle(STYLE_NORMAL, R.style.DialogStyle);
        // A dialog the framework re-creates has lost its day, flags and listener (see the
        // constructors), so it closes; sign-in is opened again from the app.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops further refresh events from reaching a
        // fragment that is being destroyed.
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // IS_SKIN selects which currency word the local labels and toasts use. The day-6 caption
        // below reads Constant.moneyString instead of this field.
        if (Constant.IS_SKIN) {
            moneyString = "点券";
        } else {
            moneyString = "福券";
        }
        // requireNonNull throws at once if the fragment has no dialog, instead of failing later on
        // getWindow. The transparent background lets the inflated layout's own shape show; onStart
        // sets it again together with the window size.
        Objects.requireNonNull(getDialog()).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // attachToRoot is false because the DialogFragment adds the returned view to its dialog
        // itself.
        View view = inflater.inflate(R.layout.dialog_sign_in, container, false);
        // Every view field must be assigned here before initView and initAction run, because both
        // dereference them without checks.
        ivSignInDay7 = view.findViewById(R.id.iv_sign_in_day7);
        ivSignInDay1NotGet = view.findViewById(R.id.iv_sign_in_day1_not_get);
        ivSignInDay2NotGet = view.findViewById(R.id.iv_sign_in_day2_not_get);
        ivSignInDay3NotGet = view.findViewById(R.id.iv_sign_in_day3_not_get);
        ivSignInDay4NotGet = view.findViewById(R.id.iv_sign_in_day4_not_get);
        ivSignInDay5NotGet = view.findViewById(R.id.iv_sign_in_day5_not_get);
        ivSignInDay6NotGet = view.findViewById(R.id.iv_sign_in_day6_not_get);
        // findViewById infers ImageView from the field type. The layout must therefore declare
        // image views under these ids, or the assignment throws ClassCastException at runtime.
        ivSignInStatus1 = view.findViewById(R.id.tv_sign_in_day1_status);
        ivSignInStatus2 = view.findViewById(R.id.tv_sign_in_day2_status);
        ivSignInStatus3 = view.findViewById(R.id.tv_sign_in_day3_status);
        ivSignInStatus4 = view.findViewById(R.id.tv_sign_in_day4_status);
        ivSignInStatus5 = view.findViewById(R.id.tv_sign_in_day5_status);
        ivSignInStatus6 = view.findViewById(R.id.tv_sign_in_day6_status);
        tvSignIn1 = view.findViewById(R.id.tv_sign_in_day1_show);
        tvSignIn2 = view.findViewById(R.id.tv_sign_in_day2_show);
        tvSignIn3 = view.findViewById(R.id.tv_sign_in_day3_show);
        tvSignIn4 = view.findViewById(R.id.tv_sign_in_day4_show);
        tvSignIn5 = view.findViewById(R.id.tv_sign_in_day5_show);
        tvSignIn6 = view.findViewById(R.id.tv_sign_in_day6_show);
        progressBar = view.findViewById(R.id.progressBar);
        rlSignInConfirm = view.findViewById(R.id.rl_sign_in_confirm);
        tvSignInConfirm = view.findViewById(R.id.tv_sign_in_confirm);
        tvSignDesc = view.findViewById(R.id.tv_sign_desc);
        tvGiveUpSup = view.findViewById(R.id.tv_sign_in_give_up_sup);
        tvSignText = view.findViewById(R.id.tv_sign_text);
        // setFlags replaces the paint's whole flag set rather than adding to it, so the give-up
        // link's paint ends up with only the underline flag.
        TextPaint paint = tvGiveUpSup.getPaint();
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ImageView ivSignInClose = view.findViewById(R.id.iv_sign_in_close);
        ImageView ivGift6 = view.findViewById(R.id.iv_sign_gift_6);
        // With sixHasExchange true, the day-6 slot shows the day-5 gift image and a gift-pack
        // caption. Otherwise it shows the day-6 gift image and Constant.moneyString.
        if (sixHasExchange) {
            ivGift6.setImageResource(R.mipmap.ic_sign_in_gift_day_5);
            tvSignIn6.setText("兑换大礼包");
        } else {
            ivGift6.setImageResource(R.mipmap.ic_sign_in_gift_day_6);
            tvSignIn6.setText(Constant.moneyString);
        }
        // initView and initAction each depend only on the fields and SignInManager, not on each
        // other, so their order here does not matter; querySignData calls them the other way
        // round.
        initView();
        initAction();
        // The listener, when there is one, is called before the dismiss.
        ivSignInClose.setOnClickListener(view1 -> {
            // Any exception from the listener or from the dismiss is caught and printed, so the
            // click handler itself does not throw.
            try {
                if (mOnSignInListener != null) {
                    mOnSignInListener.onClose();
                }
                dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return view;
    }

    /**
     * Each call sets a fresh click listener on rlSignInConfirm, replacing the previous one; this
     * is how querySignData moves the button to a new state. If no branch matches the current
     * signDays, the old listener stays in place.
     */
    private void initAction() {
        if (supSign) {
            // The give-up link is bound only in make-up mode; in normal mode initView sets it to
            // GONE.
            tvGiveUpSup.setOnClickListener(view -> {
                // The dialog is dismissed before onGiveUpSup runs, so the listener acts after the
                // removal has been queued.
                dismissAllowingStateLoss();
                mOnSignInListener.onGiveUpSup();
            });
            // Make-up thresholds by signDays: 1, 2 and 3 need 5 videos, 4 needs 10, 5 needs 12 and
            // 6 needs 20. The same numbers are the progress maximums in initView's make-up branch,
            // so change them together. Example: signDays 4 passes 10, so a stored count of 9
            // becomes 10 on the next reward and triggers the make-up request.
            switch (signDays) {
                case 1:
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            initSupSign(5);
                        }
                    });
                    break;
                case 2:
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            initSupSign(5);
                        }
                    });
                    break;
                case 3:
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            initSupSign(5);
                        }
                    });
                    break;
                case 4:
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            initSupSign(10);
                        }
                    });
                    break;
                case 5:
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            initSupSign(12);
                        }
                    });
                    break;
                case 6:
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            initSupSign(20);
                        }
                    });
                    break;
            }
        } else {
            // Today is already signed, so no branch here counts videos. Days 6 and 7 lead to the
            // reward screens, and other days show a toast.
            if (todaySign) {
                if (signDays == 6) {
                    // Receive status 0 or 2 gives a toast; any other value dismisses the dialog
                    // and opens MoneyExchangeInfoActivity. initView's signed day-6 branch uses the
                    // same test to pick the button label, so label and action stay in step.
                    if (SignInManager.getInstance().getStatusReceive6Days() == 0 || SignInManager.getInstance().getStatusReceive6Days() == 2) {
                        rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                // String concatenation binds tighter than ?:, so moneyString is
                                // appended only in the false branch. With sixHasExchange true the
                                // toast is the plain signed-today text; with it false it is the
                                // already-claimed text followed by moneyString.
                                ToastUtil.show(sixHasExchange ? "今日已签到" : "已经领过" + moneyString + "啦");
                            }
                        });
                    } else {
                        rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                // dismissAllowingStateLoss queues the removal transaction instead
                                // of running it at once. The fragment is therefore still attached,
                                // and getContext still returns the host, when the activity starts
                                // on the next line.
                                dismissAllowingStateLoss();
                                MoneyExchangeInfoActivity.start(getContext());
                            }
                        });
                    }
                } else if (signDays == 7) {
                    // Same pattern for day 7. Status 0 or 2 toasts that the choice was already
                    // made, with the noun picked by Constant.IS_SKIN; other values dismiss and
                    // open the choice dialog.
                    if (SignInManager.getInstance().getStatusReceive7Days() == 0 || SignInManager.getInstance().getStatusReceive7Days() == 2) {
                        rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                if (Constant.IS_SKIN) {
                                    ToastUtil.show("已经选过皮肤啦");
                                } else {
                                    ToastUtil.show("已经选过商品啦");
                                }
                            }
                        });
                    } else {
                        rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                dismissAllowingStateLoss();
                                // The choice dialog is shown through this fragment's fragment
                                // manager, read before the queued dismissal takes effect.
                                DialogUtil.showChoiceSkin(getFragmentManager());
                            }
                        });
                    }
                } else {
                    // Signed days other than 6 and 7 reach this branch and only show the
                    // signed-today toast.
                    rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            ToastUtil.show("今日已签到");
                        }
                    });
                }
            } else {
                // Unsigned-today thresholds by signDays: 0 to 3 need 1 video, 4 needs 10, 5 needs
                // 12 and 6 needs 20. These match the progress maximums in initView's unsigned
                // branch. signDays 7 has no case here, so no listener is bound for it.
                switch (signDays) {
                    case 0:
                        rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                initSign(1);
                            }
                        });
                        break;
                    case 1:
                        rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                initSign(1);
                            }
                        });
                        break;
                    case 2:
                        rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                initSign(1);
                            }
                        });
                        break;
                    case 3:
                        rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                initSign(1);
                            }
                        });
                        break;
                    case 4:
                        rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                initSign(10);
                            }
                        });
                        break;
                    case 5:
                        rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                initSign(12);
                            }
                        });
                        break;
                    case 6:
                        // Day-6 receive status 1 pairs with the finished-make-up text that
                        // initView shows in its unsigned day-6 branch. The button then opens the
                        // exchange screen directly, without counting a video and without
                        // dismissing the dialog.
                        if (SignInManager.getInstance().getStatusReceive6Days() == 1) {
                            rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                                @Override
                                public void onViewClick(View view) {
                                    MoneyExchangeInfoActivity.start(getContext());
                                }
                            });
                        } else {
                            rlSignInConfirm.setOnClickListener(new OnFastClickListener() {
                                @Override
                                public void onViewClick(View view) {
                                    initSign(20);
                                }
                            });
                        }
                        break;
                }
            }
        }
    }

    /**
     * Counts one rewarded view toward today's sign-in and signs once the total reaches watchTimes.
     * The count is kept in SignInManager rather than in this dialog, so a new dialog starts from
     * the stored count. Example: with watchTimes 12 and a stored count of 11, one reward makes it
     * 12, and since 12 >= 12 SignInModel.sign runs. With a stored count of 5 it becomes 6, and
     * querySignData repaints the board showing 6 still to watch.
     */
    private void initSign(int watchTimes) {
        // With ads switched off, the else branch below counts the click itself as a view, with no
        // video shown.
        if (AdConfig.OPEN_AD) {
            // hide keeps the dialog and the fragment alive while the video plays. Each ad callback
            // can show it again, and the success path dismisses it after that.
            getDialog().hide();
            AdManage.getInstance().showRewardVideoAd(getActivity(), new RewardVideoAdCallBack() {
                @Override
                public void onAdClicked() {

                }

                @Override
                public void onError(String s) {
                    // The video did not play: the hidden dialog comes back, to try again or close.
                    if (getDialog() != null) {
                        getDialog().show();
                    }
                }

                @Override
                public void onReward() {
                    // The dialog is shown again before the count is checked, so on the
                    // below-threshold path it is visible when querySignData repaints it. getDialog
                    // returns null once the fragment's dialog is gone, hence the check.
                    if (getDialog() != null) {
                        getDialog().show();
                    }
                    // The increment comes before the comparison, so the video just watched counts
                    // toward watchTimes. The >= test means a stored count already above the
                    // threshold also signs.
                    SignInManager.getInstance().addSignInVideosTimes();
                    if (SignInManager.getInstance().getSignInVideosTimes() >= watchTimes) {
                        // The sign-in request goes out only when the count is at or over the
                        // threshold; clicks below it just update the count and repaint.
                        SignInModel.getInstance().sign(getContext(), new CommonCallBack<SignResultBean>() {
                            @Override
                            public void onCallBack(SignResultBean signResultBean) {
                                // On success the steps run in this order: record the sign-in in
                                // SignInManager, post SignInEvent, promote the sign-in ball,
                                // dismiss, then call the listener. The listener therefore runs
                                // with SignInManager already updated.
                                SignInManager.getInstance().signIn(getActivity());
                                EventBusHelper.post(new SignInEvent());
                                // The ball moves to the mature status only from the default
                                // status. A ball in any other status is left as it is, and no
                                // BallStatusEvent is posted for it.
                                if (BallManager.getInstance().getBallStatus(BallManager.BALL_SIGN_IN) == BallManager.BALL_STATUS_DEFAULT) {
                                    BallManager.getInstance().saveBallStatus(BallManager.BALL_SIGN_IN, BallManager.BALL_STATUS_MATURE);
                                    EventBusHelper.post(new BallStatusEvent());
                                }
                                dismissAllowingStateLoss();
                                // onSign receives watchTimes, the day's threshold, not the stored
                                // count. Example: a day-4 sign passes 10.
                                mOnSignInListener.onSign(watchTimes, signResultBean);
                            }

                            // onError has no body. The dialog stays shown with the count already
                            // raised, so a later click raises it again and, being at or over the
                            // threshold, sends the request again.
                            @Override
                            public void onError() {

                            }

                        });
                    } else {
                        // Below the threshold, the board reloads so the progress bar and
                        // remaining-count text reflect the new count.
                        querySignData();
                    }
                }

                @Override
                public void onAdShow() {
                    if (getDialog() != null) {
                        // If the ad reports that it is showing while the dialog is hidden, the
                        // dialog is shown again at that point. A dialog that is already visible is
                        // left alone.
                        if (!getDialog().isShowing()){
                            getDialog().show();
                        }
                    }
                }
            });
        } else {
            // With ads off, the counting and signing match onReward, but this path does not hide
            // the dialog, so there is nothing to show again.
            SignInManager.getInstance().addSignInVideosTimes();
            if (SignInManager.getInstance().getSignInVideosTimes() >= watchTimes) {
                SignInModel.getInstance().sign(getContext(), new CommonCallBack<SignResultBean>() {
                    @Override
                    public void onCallBack(SignResultBean signResultBean) {
                        SignInManager.getInstance().signIn(getActivity());
                        EventBusHelper.post(new SignInEvent());
                        if (BallManager.getInstance().getBallStatus(BallManager.BALL_SIGN_IN) == BallManager.BALL_STATUS_DEFAULT) {
                            BallManager.getInstance().saveBallStatus(BallManager.BALL_SIGN_IN, BallManager.BALL_STATUS_MATURE);
                            EventBusHelper.post(new BallStatusEvent());
                        }
                        dismissAllowingStateLoss();
                        // As in the ad path, watchTimes is the day's threshold. With ads off, each
                        // click adds one, so day 4 needs ten clicks before this runs.
                        mOnSignInListener.onSign(watchTimes, signResultBean);
                    }

                    @Override
                    public void onError() {

                    }
                });
            } else {
                // Below the threshold the board reloads, which rebinds the same threshold and
                // refreshes the count shown.
                querySignData();
            }
        }
    }

    /**
     * Make-up counterpart of initSign. It uses a separate counter, addSupSignInVideosTimes and
     * getSupSignInVideosTimes, and sends SignInModel.supSign. Unlike initSign, success only
     * dismisses and calls onSupSign: no SignInManager.signIn, no SignInEvent and no ball update
     * happen here. Example: with supWatchTimes 20 and a stored count of 19, the next reward sends
     * the make-up request.
     */
    private void initSupSign(int supWatchTimes) {
        if (AdConfig.OPEN_AD) {
            // hide rather than dismiss keeps the fragment in place for the reward callback, which
            // uses getDialog, getContext and the listener again.
            getDialog().hide();
            AdManage.getInstance().showRewardVideoAd(getActivity(), new RewardVideoAdCallBack() {
                @Override
                public void onAdClicked() {

                }

                @Override
                public void onError(String s) {
                    // The video did not play: the hidden dialog comes back, to try again or close.
                    if (getDialog() != null) {
                        getDialog().show();
                    }
                }

                @Override
                public void onReward() {
                    if (getDialog() != null) {
                        // Shown again before counting, so the repaint after querySignData is
                        // visible. The null check covers getDialog returning null once the dialog
                        // is gone.
                        getDialog().show();
                    }
                    // Increment first, then compare with >=, as in initSign, so the reward just
                    // earned counts.
                    SignInManager.getInstance().addSupSignInVideosTimes();
                    if (SignInManager.getInstance().getSupSignInVideosTimes() >= supWatchTimes) {
                        SignInModel.getInstance().supSign(getContext(), new CommonCallBack<SignResultBean>() {
                            @Override
                            public void onCallBack(SignResultBean signResultBean) {
                                // Dismiss comes before onSupSign, so the listener acts after
                                // removal is queued. The listener gets the threshold, for example
                                // 5 for signDays 1 to 3.
                                dismissAllowingStateLoss();
                                mOnSignInListener.onSupSign(supWatchTimes, signResultBean);
                            }

                            // No body: the raised make-up count stays, and the next click sends
                            // supSign again because the count is still at or over the threshold.
                            @Override
                            public void onError() {

                            }

                        });
                    } else {
                        // Below the threshold, the reload repaints the make-up progress. Example:
                        // count 7 of 10 shows 3 videos left.
                        querySignData();
                    }
                }

                @Override
                public void onAdShow() {
                    if (getDialog() != null) {
                        if (!getDialog().isShowing()){
                            getDialog().show();
                        }
                    }
                }
            });
        } else {
            // With ads off, each click counts as one make-up view, so signDays 6 needs 20 clicks
            // before supSign is sent.
            SignInManager.getInstance().addSupSignInVideosTimes();
            if (SignInManager.getInstance().getSupSignInVideosTimes() >= supWatchTimes) {
                SignInModel.getInstance().supSign(getContext(), new CommonCallBack<SignResultBean>() {
                    @Override
                    public void onCallBack(SignResultBean signResultBean) {
                        dismissAllowingStateLoss();
                        mOnSignInListener.onSupSign(supWatchTimes, signResultBean);

                    }

                    @Override
                    public void onError() {

                    }
                });
            } else {
                querySignData();
            }
        }

    }

    /**
     * Paints the whole board for the current fields. For each day it sets an overlay, a stamp and
     * a caption colour, plus the day-7 image, the button label, the title, the progress bar and
     * the description. Because it reruns on the same views after querySignData, each case sets
     * every overlay, stamp and caption, not only the ones that change, so nothing from an earlier
     * pass shows through.
     */
    private void initView() {
        if (supSign) {
            // Make-up mode sets the label, the title and the give-up link whatever todaySign is.
            tvSignInConfirm.setText("完成补签任务");
            tvGiveUpSup.setVisibility(View.VISIBLE);
            tvSignText.setText("补签任务");
            // Make-up layout for signDays n: stamps 1 to n show the done image, stamp n+1 shows
            // the make-up image, overlays 1 to n+1 are hidden and captions 1 to n+1 are blue.
            // Example: n = 2 stamps days 1 and 2, marks day 3 for make-up and leaves days 4 to 6
            // covered. For n = 6 the make-up day is day 7, so the day-7 image changes instead of a
            // stamp.
            switch (signDays) {
                case 1:
                    // Max 5 is the threshold initAction passes for make-up days 1 to 3.
                    progressBar.setMax(5);
                    // The progress is the raw make-up count. ProgressBar caps it at the max, so a
                    // count of 7 draws as 5 of 5.
                    progressBar.setProgress(SignInManager.getInstance().getSupSignInVideosTimes());
                    // Remaining videos are 5 minus the make-up count. Example: count 2 shows 3 in
                    // the highlight colour, while count 5 or more shows the success text instead.
                    // Html.fromHtml turns the font tag into a coloured span.
                    if (5 - SignInManager.getInstance().getSupSignInVideosTimes() > 0) {
                        tvSignDesc.setText(Html.fromHtml("再看" + "<font color=\"#FFDF30\">" + (5 - SignInManager.getInstance().getSupSignInVideosTimes()) + "</font>" + "次视频补签成功"));
                    } else {
                        tvSignDesc.setText(Html.fromHtml("补签成功"));
                    }
                    ivSignInDay7.setImageResource(R.mipmap.ic_sign_in_day7);
                    ivSignInDay1NotGet.setVisibility(View.GONE);
                    ivSignInDay2NotGet.setVisibility(View.GONE);
                    ivSignInDay3NotGet.setVisibility(View.VISIBLE);
                    ivSignInDay4NotGet.setVisibility(View.VISIBLE);
                    ivSignInDay5NotGet.setVisibility(View.VISIBLE);
                    ivSignInDay6NotGet.setVisibility(View.VISIBLE);
                    ivSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus1.setVisibility(View.VISIBLE);
                    ivSignInStatus2.setImageResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus2.setVisibility(View.VISIBLE);
                    ivSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus3.setVisibility(View.GONE);
                    ivSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus4.setVisibility(View.GONE);
                    ivSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus5.setVisibility(View.GONE);
                    ivSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus6.setVisibility(View.GONE);
                    tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                    tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                    tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                    tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                    tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                    tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                    break;
                case 2:
                    // Same 5-video threshold as case 1, with the layout one day further on and day
                    // 3 marked for make-up.
                    progressBar.setMax(5);
                    progressBar.setProgress(SignInManager.getInstance().getSupSignInVideosTimes());
                    if (5 - SignInManager.getInstance().getSupSignInVideosTimes() > 0) {
                        tvSignDesc.setText(Html.fromHtml("再看" + "<font color=\"#FFDF30\">" + (5 - SignInManager.getInstance().getSupSignInVideosTimes()) + "</font>" + "次视频补签成功"));
                    } else {
                        tvSignDesc.setText(Html.fromHtml("补签成功"));
                    }
                    ivSignInDay7.setImageResource(R.mipmap.ic_sign_in_day7);
                    ivSignInDay1NotGet.setVisibility(View.GONE);
                    ivSignInDay2NotGet.setVisibility(View.GONE);
                    ivSignInDay3NotGet.setVisibility(View.GONE);
                    ivSignInDay4NotGet.setVisibility(View.VISIBLE);
                    ivSignInDay5NotGet.setVisibility(View.VISIBLE);
                    ivSignInDay6NotGet.setVisibility(View.VISIBLE);
                    ivSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus1.setVisibility(View.VISIBLE);
                    ivSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus2.setVisibility(View.VISIBLE);
                    ivSignInStatus3.setImageResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus3.setVisibility(View.VISIBLE);
                    ivSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus4.setVisibility(View.GONE);
                    ivSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus5.setVisibility(View.GONE);
                    ivSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus6.setVisibility(View.GONE);
                    tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                    tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                    tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                    tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                    tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                    tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                    break;
                case 3:
                    // Day 4 gets the make-up stamp; the threshold is still 5 videos.
                    progressBar.setMax(5);
                    progressBar.setProgress(SignInManager.getInstance().getSupSignInVideosTimes());
                    if (5 - SignInManager.getInstance().getSupSignInVideosTimes() > 0) {
                        tvSignDesc.setText(Html.fromHtml("再看" + "<font color=\"#FFDF30\">" + (5 - SignInManager.getInstance().getSupSignInVideosTimes()) + "</font>" + "次视频补签成功"));
                    } else {
                        tvSignDesc.setText(Html.fromHtml("补签成功"));
                    }
                    ivSignInDay7.setImageResource(R.mipmap.ic_sign_in_day7);
                    ivSignInDay1NotGet.setVisibility(View.GONE);
                    ivSignInDay2NotGet.setVisibility(View.GONE);
                    ivSignInDay3NotGet.setVisibility(View.GONE);
                    ivSignInDay4NotGet.setVisibility(View.GONE);
                    ivSignInDay5NotGet.setVisibility(View.VISIBLE);
                    ivSignInDay6NotGet.setVisibility(View.VISIBLE);
                    ivSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus1.setVisibility(View.VISIBLE);
                    ivSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus2.setVisibility(View.VISIBLE);
                    ivSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus3.setVisibility(View.VISIBLE);
                    ivSignInStatus4.setImageResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus4.setVisibility(View.VISIBLE);
                    ivSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus5.setVisibility(View.GONE);
                    ivSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus6.setVisibility(View.GONE);
                    tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                    tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                    tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                    tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                    tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                    tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                    break;
                case 4:
                    // Max 10 matches initSupSign(10) for signDays 4. Example: count 4 leaves 6 to
                    // watch.
                    progressBar.setMax(10);
                    progressBar.setProgress(SignInManager.getInstance().getSupSignInVideosTimes());
                    if (10 - SignInManager.getInstance().getSupSignInVideosTimes() > 0) {
                        tvSignDesc.setText(Html.fromHtml("再看" + "<font color=\"#FFDF30\">" + (10 - SignInManager.getInstance().getSupSignInVideosTimes()) + "</font>" + "次视频补签成功"));
                    } else {
                        tvSignDesc.setText(Html.fromHtml("补签成功"));
                    }
                    ivSignInDay7.setImageResource(R.mipmap.ic_sign_in_day7);
                    ivSignInDay1NotGet.setVisibility(View.GONE);
                    ivSignInDay2NotGet.setVisibility(View.GONE);
                    ivSignInDay3NotGet.setVisibility(View.GONE);
                    ivSignInDay4NotGet.setVisibility(View.GONE);
                    ivSignInDay5NotGet.setVisibility(View.GONE);
                    ivSignInDay6NotGet.setVisibility(View.VISIBLE);
                    ivSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus1.setVisibility(View.VISIBLE);
                    ivSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus2.setVisibility(View.VISIBLE);
                    ivSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus3.setVisibility(View.VISIBLE);
                    ivSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus4.setVisibility(View.VISIBLE);
                    // Day 5 gets the make-up stamp, and only the day-6 overlay is still shown.
                    ivSignInStatus5.setImageResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus5.setVisibility(View.VISIBLE);
                    ivSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus6.setVisibility(View.GONE);
                    tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                    tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                    tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                    tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                    tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                    tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                    break;
                case 5:
                    // Max 12 matches initSupSign(12). With a count of 12 or more, the success text
                    // replaces the countdown.
                    progressBar.setMax(12);
                    progressBar.setProgress(SignInManager.getInstance().getSupSignInVideosTimes());
                    if (12 - SignInManager.getInstance().getSupSignInVideosTimes() > 0) {
                        tvSignDesc.setText(Html.fromHtml("再看" + "<font color=\"#FFDF30\">" + (12 - SignInManager.getInstance().getSupSignInVideosTimes()) + "</font>" + "次视频补签成功"));
                    } else {
                        tvSignDesc.setText(Html.fromHtml("补签成功"));
                    }
                    ivSignInDay7.setImageResource(R.mipmap.ic_sign_in_day7);
                    ivSignInDay1NotGet.setVisibility(View.GONE);
                    ivSignInDay2NotGet.setVisibility(View.GONE);
                    ivSignInDay3NotGet.setVisibility(View.GONE);
                    ivSignInDay4NotGet.setVisibility(View.GONE);
                    ivSignInDay5NotGet.setVisibility(View.GONE);
                    // All six overlays are hidden and day 6 carries the make-up stamp, so every
                    // caption is blue.
                    ivSignInDay6NotGet.setVisibility(View.GONE);
                    ivSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus1.setVisibility(View.VISIBLE);
                    ivSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus2.setVisibility(View.VISIBLE);
                    ivSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus3.setVisibility(View.VISIBLE);
                    ivSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus4.setVisibility(View.VISIBLE);
                    ivSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus5.setVisibility(View.VISIBLE);
                    ivSignInStatus6.setImageResource(R.mipmap.bg_sign_in_sup);
                    ivSignInStatus6.setVisibility(View.VISIBLE);
                    tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                    tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                    tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                    tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                    tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                    tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                    break;
                case 6:
                    // Max 20 matches initSupSign(20), the largest make-up threshold.
                    progressBar.setMax(20);
                    progressBar.setProgress(SignInManager.getInstance().getSupSignInVideosTimes());
                    if (20 - SignInManager.getInstance().getSupSignInVideosTimes() > 0) {
                        tvSignDesc.setText(Html.fromHtml("再看" + "<font color=\"#FFDF30\">" + (20 - SignInManager.getInstance().getSupSignInVideosTimes()) + "</font>" + "次视频补签成功"));
                    } else {
                        tvSignDesc.setText(Html.fromHtml("补签成功"));
                    }
                    // Day 7 is the day being made up, so it takes the make-up variant of its image
                    // while all six stamps show done.
                    ivSignInDay7.setImageResource(R.mipmap.ic_sup_sign_in_day7);
                    ivSignInDay1NotGet.setVisibility(View.GONE);
                    ivSignInDay2NotGet.setVisibility(View.GONE);
                    ivSignInDay3NotGet.setVisibility(View.GONE);
                    ivSignInDay4NotGet.setVisibility(View.GONE);
                    ivSignInDay5NotGet.setVisibility(View.GONE);
                    ivSignInDay6NotGet.setVisibility(View.GONE);
                    ivSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus1.setVisibility(View.VISIBLE);
                    ivSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus2.setVisibility(View.VISIBLE);
                    ivSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus3.setVisibility(View.VISIBLE);
                    ivSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus4.setVisibility(View.VISIBLE);
                    ivSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus5.setVisibility(View.VISIBLE);
                    ivSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                    ivSignInStatus6.setVisibility(View.VISIBLE);
                    tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                    tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                    tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                    tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                    tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                    tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                    break;
            }
        } else {
            tvGiveUpSup.setVisibility(View.GONE);
            tvSignText.setText("签到任务");
            // Signed today: the bar is drawn full as 1 of 1 whatever the video count, and the
            // label and description are fixed. Days 6 and 7 then replace the label.
            if (todaySign) {
                tvSignInConfirm.setText("已签到");
                progressBar.setMax(1);
                progressBar.setProgress(1);
                tvSignDesc.setText("今日已签到");
                // Signed layout for signDays n: stamps and captions for days 1 to n show done and
                // blue, overlays 1 to n are hidden, and later days stay covered and white.
                // Example: n = 3 stamps days 1 to 3 and covers days 4 to 6.
                switch (signDays) {
                    case 1:
                        ivSignInDay7.setImageResource(R.mipmap.ic_sign_in_day7);
                        ivSignInDay1NotGet.setVisibility(View.GONE);
                        ivSignInDay2NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay3NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay4NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay5NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay6NotGet.setVisibility(View.VISIBLE);
                        ivSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.GONE);
                        ivSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.GONE);
                        ivSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus4.setVisibility(View.GONE);
                        ivSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.GONE);
                        ivSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus6.setVisibility(View.GONE);
                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                        break;
                    case 2:
                        ivSignInDay7.setImageResource(R.mipmap.ic_sign_in_day7);
                        ivSignInDay1NotGet.setVisibility(View.GONE);
                        ivSignInDay2NotGet.setVisibility(View.GONE);
                        ivSignInDay3NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay4NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay5NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay6NotGet.setVisibility(View.VISIBLE);
                        ivSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.VISIBLE);
                        ivSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.GONE);
                        ivSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus4.setVisibility(View.GONE);
                        ivSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.GONE);
                        ivSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus6.setVisibility(View.GONE);
                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                        break;
                    case 3:
                        ivSignInDay7.setImageResource(R.mipmap.ic_sign_in_day7);
                        ivSignInDay1NotGet.setVisibility(View.GONE);
                        ivSignInDay2NotGet.setVisibility(View.GONE);
                        ivSignInDay3NotGet.setVisibility(View.GONE);
                        ivSignInDay4NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay5NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay6NotGet.setVisibility(View.VISIBLE);
                        ivSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.VISIBLE);
                        ivSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.VISIBLE);
                        ivSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus4.setVisibility(View.GONE);
                        ivSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.GONE);
                        ivSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus6.setVisibility(View.GONE);
                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                        break;
                    case 4:
                        ivSignInDay7.setImageResource(R.mipmap.ic_sign_in_day7);
                        ivSignInDay1NotGet.setVisibility(View.GONE);
                        ivSignInDay2NotGet.setVisibility(View.GONE);
                        ivSignInDay3NotGet.setVisibility(View.GONE);
                        ivSignInDay4NotGet.setVisibility(View.GONE);
                        ivSignInDay5NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay6NotGet.setVisibility(View.VISIBLE);
                        ivSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.VISIBLE);
                        ivSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.VISIBLE);
                        ivSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus4.setVisibility(View.VISIBLE);
                        ivSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.GONE);
                        ivSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus6.setVisibility(View.GONE);
                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                        break;
                    case 5:
                        ivSignInDay7.setImageResource(R.mipmap.ic_sign_in_day7);
                        ivSignInDay1NotGet.setVisibility(View.GONE);
                        ivSignInDay2NotGet.setVisibility(View.GONE);
                        ivSignInDay3NotGet.setVisibility(View.GONE);
                        ivSignInDay4NotGet.setVisibility(View.GONE);
                        ivSignInDay5NotGet.setVisibility(View.GONE);
                        ivSignInDay6NotGet.setVisibility(View.VISIBLE);
                        ivSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.VISIBLE);
                        ivSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.VISIBLE);
                        ivSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus4.setVisibility(View.VISIBLE);
                        ivSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.VISIBLE);
                        ivSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus6.setVisibility(View.GONE);
                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                        break;
                    case 6:
                        // Same receive-status test as initAction's signed day-6 branch, so the
                        // label matches the action. Status 0 or 2 shows the done label, any other
                        // value the go label, and moneyString is appended only in the false branch
                        // of each conditional.
                        if (SignInManager.getInstance().getStatusReceive6Days() == 0 || SignInManager.getInstance().getStatusReceive6Days() == 2) {
                            tvSignInConfirm.setText(sixHasExchange ? "今日已签到" : "已领" + moneyString);
                        } else {
                            tvSignInConfirm.setText(sixHasExchange ? "去签到" : "去领" + moneyString);
                        }
                        ivSignInDay7.setImageResource(R.mipmap.ic_sign_in_day7);
                        ivSignInDay1NotGet.setVisibility(View.GONE);
                        ivSignInDay2NotGet.setVisibility(View.GONE);
                        ivSignInDay3NotGet.setVisibility(View.GONE);
                        ivSignInDay4NotGet.setVisibility(View.GONE);
                        ivSignInDay5NotGet.setVisibility(View.GONE);
                        ivSignInDay6NotGet.setVisibility(View.GONE);
                        ivSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.VISIBLE);
                        ivSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.VISIBLE);
                        ivSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus4.setVisibility(View.VISIBLE);
                        ivSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.VISIBLE);
                        ivSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus6.setVisibility(View.VISIBLE);
                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        break;
                    case 7:
                        if (SignInManager.getInstance().getStatusReceive7Days() == 0 || SignInManager.getInstance().getStatusReceive7Days() == 2) {
                            // The skin wording is set first and replaced by the goods wording when
                            // Constant.IS_SKIN is false. Status 0 or 2 picks the done pair and
                            // other values the go pair, as in initAction.
                            tvSignInConfirm.setText("已选皮肤");
                            if (!Constant.IS_SKIN) {
                                tvSignInConfirm.setText("已选商品");
                            }
                        } else {
                            tvSignInConfirm.setText("去选皮肤");
                            if (!Constant.IS_SKIN) {
                                tvSignInConfirm.setText("去选商品");
                            }
                        }
                        // Only a signed day 7 uses the completed day-7 image; the other cases use
                        // the normal image or, for make-up day 6, the make-up one.
                        ivSignInDay7.setImageResource(R.mipmap.ic_sign_in_complete_day7);
                        ivSignInDay1NotGet.setVisibility(View.GONE);
                        ivSignInDay2NotGet.setVisibility(View.GONE);
                        ivSignInDay3NotGet.setVisibility(View.GONE);
                        ivSignInDay4NotGet.setVisibility(View.GONE);
                        ivSignInDay5NotGet.setVisibility(View.GONE);
                        ivSignInDay6NotGet.setVisibility(View.GONE);
                        ivSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.VISIBLE);
                        ivSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.VISIBLE);
                        ivSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus4.setVisibility(View.VISIBLE);
                        ivSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.VISIBLE);
                        ivSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus6.setVisibility(View.VISIBLE);
                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        break;
                }
            } else {
                // Unsigned today: the label is set here, and only the day-6 status 1 case below
                // replaces it.
                tvSignInConfirm.setText("立即签到");
                // Unsigned layout for signDays n: stamps 1 to n show done, overlays 1 to n+1 are
                // hidden and captions 1 to n+1 are blue, so day n+1 stands out as today's target.
                // Example: n = 0 shows no stamps and uncovers only day 1.
                switch (signDays) {
                    case 0:
                        // Max 1 matches initSign(1) for signDays 0 to 3, so a single video signs.
                        progressBar.setMax(1);
                        progressBar.setProgress(SignInManager.getInstance().getSignInVideosTimes());
                        // 1 minus the count is positive only for a count of 0. The reward figure
                        // in the text is a fixed literal, not read from any data.
                        if (1 - SignInManager.getInstance().getSignInVideosTimes() > 0) {
                            tvSignDesc.setText(Html.fromHtml("观看" + "<font color=\"#FFDF30\">" + 1 + "</font>" + "次视频即可获得迷你点" + "*" + "<font color=\"#FFDF30\">" + 288 + "</font>"));
                        } else {
                            tvSignDesc.setText(Html.fromHtml("已签到"));
                        }
                        ivSignInDay7.setImageResource(R.mipmap.ic_sign_in_day7);
                        ivSignInDay1NotGet.setVisibility(View.GONE);
                        ivSignInDay2NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay3NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay4NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay5NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay6NotGet.setVisibility(View.VISIBLE);
                        ivSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.GONE);
                        ivSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.GONE);
                        ivSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.GONE);
                        ivSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus4.setVisibility(View.GONE);
                        ivSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.GONE);
                        ivSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus6.setVisibility(View.GONE);
                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                        break;
                    case 1:
                        progressBar.setMax(1);
                        progressBar.setProgress(SignInManager.getInstance().getSignInVideosTimes());
                        if (1 - SignInManager.getInstance().getSignInVideosTimes() > 0) {
                            tvSignDesc.setText(Html.fromHtml("观看" + "<font color=\"#FFDF30\">" + 1 + "</font>" + "次视频即可获得活跃度" + "*" + "<font color=\"#FFDF30\">" + 20 + "</font>"));
                        } else {
                            tvSignDesc.setText(Html.fromHtml("已签到"));
                        }
                        ivSignInDay7.setImageResource(R.mipmap.ic_sign_in_day7);
                        ivSignInDay1NotGet.setVisibility(View.GONE);
                        ivSignInDay2NotGet.setVisibility(View.GONE);
                        ivSignInDay3NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay4NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay5NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay6NotGet.setVisibility(View.VISIBLE);
                        ivSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.GONE);
                        ivSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.GONE);
                        ivSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus4.setVisibility(View.GONE);
                        ivSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.GONE);
                        ivSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus6.setVisibility(View.GONE);
                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                        break;
                    case 2:
                        progressBar.setMax(1);
                        progressBar.setProgress(SignInManager.getInstance().getSignInVideosTimes());
                        if (1 - SignInManager.getInstance().getSignInVideosTimes() > 0) {
                            tvSignDesc.setText(Html.fromHtml("观看" + "<font color=\"#FFDF30\">" + 1 + "</font>" + "次视频即可获得迷你点" + "*" + "<font color=\"#FFDF30\">" + 888 + "</font>"));
                        } else {
                            tvSignDesc.setText(Html.fromHtml("已签到"));
                        }
                        ivSignInDay7.setImageResource(R.mipmap.ic_sign_in_day7);
                        ivSignInDay1NotGet.setVisibility(View.GONE);
                        ivSignInDay2NotGet.setVisibility(View.GONE);
                        ivSignInDay3NotGet.setVisibility(View.GONE);
                        ivSignInDay4NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay5NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay6NotGet.setVisibility(View.VISIBLE);
                        ivSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.VISIBLE);
                        ivSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.GONE);
                        ivSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus4.setVisibility(View.GONE);
                        ivSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.GONE);
                        ivSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus6.setVisibility(View.GONE);
                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                        break;
                    case 3:
                        progressBar.setMax(1);
                        progressBar.setProgress(SignInManager.getInstance().getSignInVideosTimes());
                        if (1 - SignInManager.getInstance().getSignInVideosTimes() > 0) {
                            tvSignDesc.setText(Html.fromHtml("观看" + "<font color=\"#FFDF30\">" + 1 + "</font>" + "次视频即可获得活跃度" + "*" + "<font color=\"#FFDF30\">" + 50 + "</font>"));
                        } else {
                            tvSignDesc.setText(Html.fromHtml("已签到"));
                        }
                        ivSignInDay7.setImageResource(R.mipmap.ic_sign_in_day7);
                        ivSignInDay1NotGet.setVisibility(View.GONE);
                        ivSignInDay2NotGet.setVisibility(View.GONE);
                        ivSignInDay3NotGet.setVisibility(View.GONE);
                        ivSignInDay4NotGet.setVisibility(View.GONE);
                        ivSignInDay5NotGet.setVisibility(View.VISIBLE);
                        ivSignInDay6NotGet.setVisibility(View.VISIBLE);
                        ivSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.VISIBLE);
                        ivSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.VISIBLE);
                        ivSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus4.setVisibility(View.GONE);
                        ivSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.GONE);
                        ivSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus6.setVisibility(View.GONE);
                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                        break;
                    case 4:
                        // Max 10 matches initSign(10) for signDays 4. Example: count 3 shows 7
                        // left to watch.
                        progressBar.setMax(10);
                        progressBar.setProgress(SignInManager.getInstance().getSignInVideosTimes());
                        if (10 - SignInManager.getInstance().getSignInVideosTimes() > 0) {
                            tvSignDesc.setText(Html.fromHtml("观看" + "<font color=\"#FFDF30\">" + (10 - SignInManager.getInstance().getSignInVideosTimes()) + "</font>" + "次视频即可获得" + "<font color=\"#FFDF30\">" + "福利大礼包" + "</font>"));
                        } else {
                            tvSignDesc.setText(Html.fromHtml("已签到"));
                        }
                        ivSignInDay7.setImageResource(R.mipmap.ic_sign_in_day7);
                        ivSignInDay1NotGet.setVisibility(View.GONE);
                        ivSignInDay2NotGet.setVisibility(View.GONE);
                        ivSignInDay3NotGet.setVisibility(View.GONE);
                        ivSignInDay4NotGet.setVisibility(View.GONE);
                        ivSignInDay5NotGet.setVisibility(View.GONE);
                        ivSignInDay6NotGet.setVisibility(View.VISIBLE);
                        ivSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.VISIBLE);
                        ivSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.VISIBLE);
                        ivSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus4.setVisibility(View.VISIBLE);
                        ivSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.GONE);
                        ivSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus6.setVisibility(View.GONE);
                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.sign_white));
                        break;
                    case 5:
                        progressBar.setMax(12);
                        progressBar.setProgress(SignInManager.getInstance().getSignInVideosTimes());
                        // Remaining videos are 12 minus the count. sixHasExchange picks whether
                        // the reward named is Constant.moneyString or a gift pack, matching the
                        // day-6 caption chosen in onCreateView.
                        if (12 - SignInManager.getInstance().getSignInVideosTimes() > 0) {
                            if (!sixHasExchange) {
                                tvSignDesc.setText(Html.fromHtml("观看" + "<font color=\"#FFDF30\">" + (12 - SignInManager.getInstance().getSignInVideosTimes()) + "</font>" + "次视频即可获得" + "<font color=\"#FFDF30\">" + Constant.moneyString + "</font>"));
                            } else {
                                tvSignDesc.setText(Html.fromHtml("观看" + "<font color=\"#FFDF30\">" + (12 - SignInManager.getInstance().getSignInVideosTimes()) + "</font>" + "次视频即可获得" + "<font color=\"#FFDF30\">" + "兑换大礼包" + "</font>"));
                            }
                        } else {
                            tvSignDesc.setText(Html.fromHtml("已签到"));
                        }
                        ivSignInDay7.setImageResource(R.mipmap.ic_sign_in_day7);
                        ivSignInDay1NotGet.setVisibility(View.GONE);
                        ivSignInDay2NotGet.setVisibility(View.GONE);
                        ivSignInDay3NotGet.setVisibility(View.GONE);
                        ivSignInDay4NotGet.setVisibility(View.GONE);
                        ivSignInDay5NotGet.setVisibility(View.GONE);
                        ivSignInDay6NotGet.setVisibility(View.GONE);
                        ivSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.VISIBLE);
                        ivSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.VISIBLE);
                        ivSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus4.setVisibility(View.VISIBLE);
                        ivSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.VISIBLE);
                        ivSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus6.setVisibility(View.GONE);
                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        break;
                    case 6:
                        // Status 1 shows a full bar and the claim wording. This pairs with
                        // initAction, whose day-6 click then opens the exchange screen without a
                        // video. Other statuses count toward 20 videos.
                        if (SignInManager.getInstance().getStatusReceive6Days() == 1) {
                            progressBar.setMax(1);
                            progressBar.setProgress(1);
                            tvSignDesc.setText("补签完成，去领" + moneyString + "吧");
                            tvSignInConfirm.setText("去领" + moneyString);
                        } else {
                            progressBar.setMax(20);
                            progressBar.setProgress(SignInManager.getInstance().getSignInVideosTimes());
                            if (20 - SignInManager.getInstance().getSignInVideosTimes() > 0) {
                                // IS_SKIN only changes the reward noun. Example: count 15 shows 5
                                // left to watch.
                                if (Constant.IS_SKIN) {
                                    tvSignDesc.setText(Html.fromHtml("观看" + "<font color=\"#FFDF30\">" + (20 - SignInManager.getInstance().getSignInVideosTimes()) + "</font>" + "次视频即可获得" + "<font color=\"#FFDF30\">" + "高级自选皮肤" + "</font>"));
                                } else {
                                    tvSignDesc.setText(Html.fromHtml("观看" + "<font color=\"#FFDF30\">" + (20 - SignInManager.getInstance().getSignInVideosTimes()) + "</font>" + "次视频即可获得" + "<font color=\"#FFDF30\">" + "高级自选商品" + "</font>"));
                                }
                            } else {
                                tvSignDesc.setText(Html.fromHtml("已签到"));
                            }
                        }
                        ivSignInDay7.setImageResource(R.mipmap.ic_sign_in_day7);
                        ivSignInDay1NotGet.setVisibility(View.GONE);
                        ivSignInDay2NotGet.setVisibility(View.GONE);
                        ivSignInDay3NotGet.setVisibility(View.GONE);
                        ivSignInDay4NotGet.setVisibility(View.GONE);
                        ivSignInDay5NotGet.setVisibility(View.GONE);
                        ivSignInDay6NotGet.setVisibility(View.GONE);
                        ivSignInStatus1.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus1.setVisibility(View.VISIBLE);
                        ivSignInStatus2.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus2.setVisibility(View.VISIBLE);
                        ivSignInStatus3.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus3.setVisibility(View.VISIBLE);
                        ivSignInStatus4.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus4.setVisibility(View.VISIBLE);
                        ivSignInStatus5.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus5.setVisibility(View.VISIBLE);
                        ivSignInStatus6.setImageResource(R.mipmap.bg_sign_in_ed);
                        ivSignInStatus6.setVisibility(View.VISIBLE);
                        tvSignIn1.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn2.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn3.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn4.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn5.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        tvSignIn6.setTextColor(getContext().getResources().getColor(R.color.text_blue));
                        break;
                }
            }

        }
    }

    /**
     * Sizes the window each time the fragment starts, after super.onStart has shown the dialog.
     * The window is centred, as wide as the activity's display, as tall as its content, and dims
     * what lies behind it.
     */
    @Override
    public void onStart() {
        super.onStart();
        // requireNonNull fails fast if there is no dialog. onStart runs while the fragment is
        // attached, so getActivity returns the host here.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // widthPixels is the display width in pixels, so on a 1080-pixel-wide display the window
        // is 1080 pixels wide and spans the screen.
        params.width = dm.widthPixels;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // dimAmount runs from 0 (no dimming) to 1 (fully dark), so 0.8 darkens the content behind
        // the dialog strongly.
        params.dimAmount = 0.8f;
        // The edited params take effect only once they are passed back through setAttributes.
        window.setAttributes(params);
    }

    /**
     * Callbacks from the dialog to its host. onClose comes from the close icon and onGiveUpSup
     * from the give-up link after dismissal. onSign and onSupSign come after a successful request,
     * each after the dismissal has been queued.
     */
    public interface OnSignInListener {
        void onClose();

        /**
         * watchTimes is the day's video threshold (1, 10, 12 or 20), and bean is the response from
         * SignInModel.sign.
         */
        void onSign(int watchTimes, SignResultBean bean);

        /**
         * supWatchTimes is the make-up threshold (5, 10, 12 or 20), and bean is the response from
         * SignInModel.supSign.
         */
        void onSupSign(int supWatchTimes, SignResultBean bean);

        void onGiveUpSup();
    }

    /**
     * This must be called before the dialog can be interacted with. Every listener call in this
     * class but the close icon's assumes it is non-null.
     */
    public void setListener(OnSignInListener listener) {
        // One listener per dialog; a later call replaces the earlier one.
        mOnSignInListener = listener;
    }

    /**
     * Reloads signDays, supSign and todaySign from SignInModel.getSigns and repaints the board
     * with the new values. sixHasExchange is not part of the reload. On error nothing changes, so
     * the board keeps showing the previous count.
     */
    private void querySignData() {
        SignInModel.getInstance().getSigns(getContext(), new CommonCallBack<SignDataBean>() {
            @Override
            public void onCallBack(SignDataBean bean) {
                // All three fields are assigned before initAction and initView run, because both
                // passes read them.
                signDays = bean.getSign();
                supSign = bean.getSupSign();
                todaySign = bean.getTodaySign();
                // initAction replaces the confirm listener. A day that moved on, or a switch
                // between make-up and normal mode, therefore gets the matching threshold.
                initAction();
                // The repaint reads the counters SignInManager holds now, so the bar and the
                // remaining-count text include the view just counted.
                initView();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread whatever thread posts it; the handler
     * only starts the reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshSignInEvent(RefreshSignInEvent event) {
        querySignData();
    }

}
