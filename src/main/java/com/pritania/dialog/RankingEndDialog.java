/*
 * Plays a one-shot SVGA animation from assets in which two text layers are replaced by the ranking
 * and the draw count, then notifies the host through Listener.onConfirm and dismisses itself.
 * initView starts asynchronous parsing. onComplete builds the dynamic texts and starts playback,
 * and the SVGACallback registered right after fires onFinished when the single loop ends. A parse
 * error takes the same confirm-and-dismiss path, so the host hears back in both cases.
 */
package com.pritania.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pritania.R;

/**
 * 排行榜结束
 */
public class RankingEndDialog extends DialogFragment {

    /**
     * All three are set only by the three-argument constructor; svgaPath is an asset path handed
     * to decodeFromAssets.
     */
    private String svgaPath, drawCount, ranking;
    private Listener listener;

    public RankingEndDialog() {
    }

    public RankingEndDialog(String svgaPath, String drawCount, String ranking) {
        this.svgaPath = svgaPath;
        this.drawCount = drawCount;
        this.ranking = ranking;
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
        View view = inflater.inflate(R.layout.dialog_ranking_end, container, false);
        // Returns true, meaning consumed, for every key except back, so other keys are swallowed
        // while back still reaches the dialog's default handling.
        getDialog().setOnKeyListener((dialog, keyCode, event) ->
                keyCode != KeyEvent.KEYCODE_BACK
        );
        initView(view);
        return view;
    }

    private void initView(View view) {
        SVGAImageView svga = view.findViewById(R.id.svga_view_ranking_end);
        SVGAParser svgaParser = new SVGAParser(getContext());
        // Parsing runs asynchronously. If it fails, onError ends the dialog as onFinished does.
        svgaParser.decodeFromAssets(svgaPath, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                if (svga != null) {
                    // Collects the per-layer text replacements that the SVGADrawable built below
                    // applies to the named layers.
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();

                    {
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(String.valueOf(ranking));
                        // Colors the whole string; INCLUSIVE_INCLUSIVE would also extend the color
                        // to text inserted at either end.
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary_blue)), 0, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        TextPaint textPaint = new TextPaint();
                        textPaint.setTextSize(48);
                        // Shadow has radius 3 and is offset 2 px right and down in
                        // semi-transparent black; the text size above is 48 px.
                        textPaint.setShadowLayer(3, 2, 2, 0x7f000000);
                        textPaint.setFakeBoldText(true);
                        StaticLayout staticLayout = new StaticLayout(
                                spannableStringBuilder, 0, spannableStringBuilder.length(),
                                textPaint, spannableStringBuilder.length(), Layout.Alignment.ALIGN_CENTER, 1.0f, 1.0f, false);
                        // Puts the ranking text on the layer keyed img_498; the key has to match a
                        // layer name in the animation file.
                        dynamicEntity.setDynamicText(staticLayout, "img_498");
                    }
                    {
                        // Same construction for the draw count, at the smaller size 36, placed on
                        // layer img_404.
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(String.valueOf(drawCount));
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary_blue)), 0, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        TextPaint textPaint = new TextPaint();
                        textPaint.setTextSize(36);
                        textPaint.setShadowLayer(3, 2, 2, 0x7f000000);
                        textPaint.setFakeBoldText(true);
                        StaticLayout staticLayout = new StaticLayout(
                                spannableStringBuilder, 0, spannableStringBuilder.length(),
                                textPaint, spannableStringBuilder.length(), Layout.Alignment.ALIGN_CENTER, 1.0f, 1.0f, false);
                        dynamicEntity.setDynamicText(staticLayout, "img_404");
                    }

                    SVGADrawable drawable = new SVGADrawable(videoItem, dynamicEntity);
                    svga.setImageDrawable(drawable);
                    svga.setVisibility(View.VISIBLE);
                    // One loop only, so onFinished fires after a single play and closes the
                    // dialog.
                    svga.setLoops(1);
                    svga.startAnimation();
                }
            }

            @Override
            public void onError() {
                if (listener != null) {
                    listener.onConfirm();
                }
                // dismissAllowingStateLoss is used because this callback can arrive after the
                // activity has saved its state, when a plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        }, list -> {
        });
        // Registered while parsing is still pending, so it is in place before onComplete calls
        // startAnimation.
        svga.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                // Runs when the single loop ends; listener is called directly here, so setListener
                // must have been called by then.
                listener.onConfirm();
                dismissAllowingStateLoss();
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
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
        // Full screen width with an 80% dim behind it.
        layoutParams.dimAmount = 0.8f;
        layoutParams.width = displayMetrics.widthPixels;
        window.setAttributes(layoutParams);
    }

    /**
     * Single callback fired once the animation ends or fails to parse.
     */
    public interface Listener {
        void onConfirm();
    }
}
