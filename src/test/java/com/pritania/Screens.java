package com.pritania;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

/**
 * Test helper: the visible texts of a screen (and of its dialogs), and a screenshot of it.
 */
public final class Screens {
    private Screens() {
    }

    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The texts of the activity and of the dialogs it shows. */
    public static List<String> texts(Activity activity) {
        List<String> out = texts(activity.getWindow().getDecorView());
        if (activity instanceof FragmentActivity) {
            for (DialogFragment dialog : dialogs((FragmentActivity) activity)) {
                if (dialog.getDialog() != null && dialog.getDialog().isShowing()) {
                    out.addAll(texts(dialog.getDialog().getWindow().getDecorView()));
                }
            }
        }
        return out;
    }

    public static List<DialogFragment> dialogs(FragmentActivity activity) {
        List<DialogFragment> out = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                out.add((DialogFragment) fragment);
            }
            for (Fragment child : fragment.isAdded() ? fragment.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                if (child instanceof DialogFragment) {
                    out.add((DialogFragment) child);
                }
            }
        }
        return out;
    }

    /** The visible text view that reads the text (on the screen, not on a page scrolled off it). */
    public static TextView label(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)
                && root.getGlobalVisibleRect(new Rect())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = label(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Taps the visible word as a finger would: a touch at its middle, delivered through its window
     * to whatever view lies there, then the main looper runs the click.
     */
    public static void tap(View root, String text) {
        // a frame, so that the screen is laid out and scrolled (pagers move on as they are drawn) as it is seen
        drawFrame(root);
        TextView label = label(root, text);
        if (label == null) {
            throw new AssertionError("no visible '" + text + "' in " + texts(root));
        }
        touch(label);
    }

    private static void drawFrame(View root) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        View screen = root.getRootView();
        screen.draw(new Canvas(Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888)));
    }

    /** A finger's touch at the middle of a view that shows on the screen, to whatever lies there. */
    public static void touch(View view) {
        drawFrame(view);
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            throw new AssertionError("not on the screen: " + view);
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Taps the word in the activity or in one of its showing dialogs. */
    public static void tap(Activity activity, String text) {
        if (activity instanceof FragmentActivity) {
            for (DialogFragment dialog : dialogs((FragmentActivity) activity)) {
                if (dialog.getDialog() != null && dialog.getDialog().isShowing()
                        && label(dialog.getDialog().getWindow().getDecorView(), text) != null) {
                    tap(dialog.getDialog().getWindow().getDecorView(), text);
                    return;
                }
            }
        }
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Plays a view's animation to its end, as the display's frames would. */
    public static void finishAnimation(View view) {
        Animation animation = view.getAnimation();
        if (animation == null) {
            throw new AssertionError("no animation on the view");
        }
        Transformation transformation = new Transformation();
        long now = AnimationUtils.currentAnimationTimeMillis();
        animation.getTransformation(now, transformation);
        // frame by frame, so repeats play out too
        for (int frame = 1; frame < 1000 && !animation.hasEnded(); frame++) {
            animation.getTransformation(now + 16L * frame, transformation);
        }
    }

    /** Prints the screen (its class and visible texts) and saves target/screens/NAME.png. */
    public static void print(Activity activity, String name) {
        System.out.println("SCREEN " + activity.getClass().getName() + " " + texts(activity));
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
