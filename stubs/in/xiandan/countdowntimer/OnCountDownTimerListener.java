/* Stand-in for the countdowntimer library (in.xiandan.countdowntimer), which no registry serves: a real count-down on the main thread. */
package in.xiandan.countdowntimer;

public interface OnCountDownTimerListener {
    void onTick(long millisUntilFinished);

    void onFinish();

    void onCancel();
}
