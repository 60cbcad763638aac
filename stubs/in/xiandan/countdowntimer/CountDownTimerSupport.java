/* Stand-in for the countdowntimer library (in.xiandan.countdowntimer), which no registry serves: a real count-down on the main thread. */
package in.xiandan.countdowntimer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/** Counts down from millisInFuture, ticking every interval; it can pause, resume and stop. */
public class CountDownTimerSupport {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long interval;
    private long remaining;
    private long endTime;
    private boolean started;
    private boolean paused;
    private OnCountDownTimerListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining = Math.max(0, endTime - SystemClock.uptimeMillis());
            if (remaining <= 0) {
                started = false;
                if (listener != null) {
                    listener.onFinish();
                }
                return;
            }
            if (listener != null) {
                listener.onTick(remaining);
            }
            handler.postDelayed(this, Math.min(interval, remaining));
        }
    };

    public CountDownTimerSupport(long millisInFuture, long interval) {
        this.remaining = millisInFuture;
        this.interval = interval;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        paused = false;
        endTime = SystemClock.uptimeMillis() + remaining;
        handler.post(tick);
    }

    public void pause() {
        if (started && !paused) {
            paused = true;
            handler.removeCallbacks(tick);
            remaining = Math.max(0, endTime - SystemClock.uptimeMillis());
        }
    }

    public void resume() {
        if (started && paused) {
            paused = false;
            endTime = SystemClock.uptimeMillis() + remaining;
            handler.post(tick);
        }
    }

    public void stop() {
        if (started) {
            started = false;
            handler.removeCallbacks(tick);
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    public boolean isStart() {
        return started;
    }
}
