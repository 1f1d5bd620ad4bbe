// Stand-in for XUI 1.0.9-support (not served here): a button that counts down (e.g. before a verification code may be
// asked for again); only the members this app calls.
package com.xuexiang.xui.widget.button;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class CountDownButton extends AppCompatButton {

    private CountDownTimer mTimer;
    private CharSequence mNormalText;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts counting down now: the button is disabled and shows format filled with the whole seconds left
     * (e.g. "%ds" gives "59s") every interval ms; when totalTime ms have passed it shows its former text again.
     */
    public CountDownButton setCountDown(long totalTime, long interval, final String format) {
        if (mTimer == null) {
            mNormalText = getText();
        } else {
            mTimer.cancel();
        }
        setEnabled(false);
        mTimer = new CountDownTimer(totalTime, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(String.format(format, (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                cancelCountDown();
            }
        };
        mTimer.start();
        return this;
    }

    /** Stops the countdown and brings back the text and the enabled state it had before. */
    public void cancelCountDown() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            setText(mNormalText);
        }
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelCountDown();
        super.onDetachedFromWindow();
    }
}
