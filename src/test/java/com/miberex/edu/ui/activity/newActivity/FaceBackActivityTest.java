/*
 * Checks the feedback screen reached from the My page: its length counter against a 200 limit, the
 * submit button enabled only while there is text, and a successful send closing the screen.
 */
package com.miberex.edu.ui.activity.newActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.miberex.edu.AppTestCase;
import com.miberex.edu.R;

import org.junit.Test;

/** Feedback from the My page. */
public class FaceBackActivityTest extends AppTestCase {

    @Test
    public void feedbackCountsItsLengthAndIsSentOnlyWithText() throws Exception {
        loginNewUser();
        MainActivity main = launchMain();
        click(main, R.id.rb_main_my);
        click(currentPage(main, 3).getView().findViewById(R.id.tou_su));
        Activity feedback = follow(main);
        assertEquals("建议与投诉", text(feedback, R.id.title_bar_title));
        View submit = feedback.findViewById(R.id.bt_sub);
        // Submit cannot be tapped while the text is empty.
        assertTrue(!submit.isClickable());

        type(feedback, R.id.multi_edit, "课程很好");
        // The counter shows the character count over 200. The four characters of "课程很好" read
        // "4/200", and clearing them gives "0/200".
        assertEquals("4/200", text(feedback, R.id.text_num));
        assertTrue(submit.isClickable());
        type(feedback, R.id.multi_edit, "");
        assertEquals("0/200", text(feedback, R.id.text_num));
        assertTrue(!submit.isClickable());

        type(feedback, R.id.multi_edit, "希望多一些水彩课");
        click(submit);
        waitFor(() -> "反馈成功".equals(toast()));
        assertTrue(feedback.isFinishing());
    }
}
