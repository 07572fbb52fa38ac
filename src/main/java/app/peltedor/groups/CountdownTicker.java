/*
 * Keeps a badge's text in step with its countdown. Every tick and the final finish call read the
 * BadgeView's countdown text and write it into the badge's text view. Both callbacks run the same
 * steps.
 */
package app.peltedor.groups;

import android.os.CountDownTimer;
import android.widget.TextView;

import countdown.CountdownText;

public final class CountdownTicker extends CountDownTimer {
    public final BadgeView badgeView;

    public CountdownTicker(BadgeView badgeView, long millisInFuture) {
        // The 1000 ms interval makes onTick run about once a second until millisInFuture runs out,
        // and then onFinish runs.
        super(millisInFuture, 1000L);
        this.badgeView = badgeView;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        String text;
        TextView badgeTextView = BadgeView.textOf(this.badgeView);
        CountdownText countdownText = this.badgeView.countdown;
        if (countdownText != null) {
            text = countdownText.getText();
        } else {
            text = null;
        }
        // A missing countdown and a null text from it both become an empty string, so setText
        // never receives null.
        if (text == null) {
            text = "";
        }
        badgeTextView.setText(text);
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        String text;
        TextView badgeTextView = BadgeView.textOf(this.badgeView);
        CountdownText countdownText = this.badgeView.countdown;
        if (countdownText != null) {
            text = countdownText.getText();
        } else {
            text = null;
        }
        if (text == null) {
            text = "";
        }
        badgeTextView.setText(text);
    }
}
