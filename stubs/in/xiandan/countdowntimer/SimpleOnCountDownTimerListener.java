/* Stand-in for the countdowntimer library (in.xiandan.countdowntimer), which no registry serves: a real count-down on the main thread. */
package in.xiandan.countdowntimer;

public abstract class SimpleOnCountDownTimerListener implements OnCountDownTimerListener {
    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onCancel() {
    }
}
