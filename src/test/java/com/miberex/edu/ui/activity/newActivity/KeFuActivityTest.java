/*
 * Opens the customer-service page from the home page and checks that it loads the chat site in a
 * WebView inside its layout. It then checks that leaving asks first. Both the hardware back key
 * and the title bar's back button raise the same confirm dialog: the negative button keeps the
 * page open and the positive one finishes it.
 */
package com.miberex.edu.ui.activity.newActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.miberex.edu.AppTestCase;
import com.miberex.edu.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The customer-service chat page opened from the home page. */
public class KeFuActivityTest extends AppTestCase {

    @Test
    public void opensTheChatPageAndAsksBeforeLeaving() {
        MainActivity main = launchMain();
        click(main, R.id.customerService);
        KeFuActivity kefu = (KeFuActivity) follow(main);
        assertEquals("我的客服", text(kefu, R.id.title_bar_title));
        // The WebView is found inside the page's web container, and its last loaded URL is
        // compared.
        assertEquals("http://live.zoosnet.net/LR/Chatpre.aspx?id=YOUR_ZOOSNET_ID&lng=cn",
                shadowOf(find(kefu.findViewById(R.id.lay_web), WebView.class)).getLastLoadedUrl());

        // Back raises a confirm dialog instead of finishing the page at once.
        kefu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("离开当前页面，客服将无法回复您的信息，确定要离开吗？", shadowOf(dialog).getMessage());
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(kefu.isFinishing());

        // The title bar's back button asks the same way, and confirming finishes the page.
        click(kefu, R.id.title_bar_back);
        click(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(kefu.isFinishing());
    }

}
