/*
 * Checks that a fold view reused with new text folds again. With 12 lines it starts folded.
 * Tapping the tv_state label unfolds it and makes it taller. Setting 8 lines must then restore the
 * folded height and the fold label.
 */
package com.prinono.foldtextviewlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinono.flodtextviewlibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The fold view of the works square's rows, which the list hands new text as it reuses them. */
@RunWith(RobolectricTestRunner.class)
public class FoldTextViewTest {

    @Test
    public void newTextAfterAnUnfoldStartsFoldedAtItsOwnHeight() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FoldTextView fold = new FoldTextView(activity);
        activity.setContentView(fold, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        fold.setText(lines(12));
        idle();
        int foldedHeight = fold.getHeight();
        TextView state = fold.findViewById(R.id.tv_state);
        state.performClick();
        idle();
        assertTrue(fold.getHeight() > foldedHeight);

        fold.setText(lines(8));
        idle();
        // The same folded height for 12 and 8 lines relies on both texts being longer than the
        // fold shows, so each shows the same folded lines.
        assertEquals(foldedHeight, fold.getHeight());
        // The label must be reset too, not only the height.
        assertEquals(activity.getString(R.string.str_fold), state.getText().toString());
    }

    private static String lines(int count) {
        StringBuilder text = new StringBuilder("line 1");
        for (int i = 2; i <= count; i++) {
            text.append('\n').append("line ").append(i);
        }
        return text.toString();
    }

    private static void idle() {
        // Runs the main looper's tasks due within one second, so posted layout passes finish
        // before heights are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
