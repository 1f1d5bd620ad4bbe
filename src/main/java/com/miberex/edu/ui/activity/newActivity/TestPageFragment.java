/*
 * Fragment showing one centred line of text built around pageText. The value is set through
 * newInstance, saved in onSaveInstanceState and read back when the view is created after
 * recreation.
 */
package com.miberex.edu.ui.activity.newActivity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miberex.edu.R;

public class TestPageFragment extends Fragment {

    String pageText;

    private static final String KEY_PAGE_TEXT = "pageText";

    public static TestPageFragment newInstance(String pageText){
        return new TestPageFragment().setPageText(pageText);
    }


    /**
     * Returns this so newInstance can build and configure in one expression.
     */
    public TestPageFragment setPageText(String pageText) {
        this.pageText = pageText;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A value set directly wins; the saved one is used only when the field is still null. If
        // both are missing, concatenation shows the word "null".
        if (pageText == null && savedInstanceState != null) {
            pageText = savedInstanceState.getString(KEY_PAGE_TEXT);
        }
        TextView view=new TextView(getContext());
        view.setTextAppearance(getContext(),R.style.TextStyle_Content_Match);
        view.setGravity(Gravity.CENTER);
        view.setText("这个是"+pageText+"页面的内容");
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_PAGE_TEXT, pageText);
    }
}
