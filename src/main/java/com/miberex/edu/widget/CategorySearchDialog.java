/*
 * Shows a top-anchored search dialog with a keyword field and a four-column grid of course
 * categories. It opens ClassListActivity with either the typed keyword or a tapped category's
 * name. The constructor copies the given categories, and the adapter reports taps back through
 * onCategorySelected. That method moves the single selected flag, dismisses the dialog and
 * launches the search. Every dismissal hides the keyboard of the keyword field.
 */
package com.miberex.edu.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.miberex.edu.R;
import com.miberex.edu.adapter.SearchCategoryAdapter;
import com.miberex.edu.bean.CourseCategory;
import com.miberex.edu.ui.activity.oldactivity.ClassListActivity;
import com.miberex.edu.util.ClickThrottle;
import com.miberex.edu.util.ToastUtils;
import com.miberex.edu.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CategorySearchDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * Holds new objects carrying only id and name, so setting the selected flag here leaves the
     * caller's objects untouched; stays empty when null or an empty list was passed.
     */
    private List<CourseCategory> categories = new ArrayList<>();
    private SearchCategoryAdapter adapter;
    private EditText keywordEt;
    /**
     * The one category currently flagged selected, or null before the first tap.
     */
    private CourseCategory selectedCategory;

    public CategorySearchDialog(Context context,  List<CourseCategory> categories) {
        super(context, R.style.custom_dialog);
        this.context = context;
        if (null != categories && categories.size() > 0) {
            for (CourseCategory category : categories) {
                CourseCategory courseCategory = new CourseCategory();
                courseCategory.id = category.getId();
                courseCategory.categoryName = category.getCategoryName();
                this.categories.add(courseCategory);
            }
        }
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_search, null);
        setContentView(view);
        Window dialogWindow = CategorySearchDialog.this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full width, content height and pinned to the top of the screen, entering with the
        // top-to-bottom animation style.
        lp.gravity = Gravity.TOP;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.dialog_top_bot_anim_style);
        View closeView = view.findViewById(R.id.dialog_search_close_iv);
        View searchView = view.findViewById(R.id.dialog_search_submit_tv);
        closeView.setOnClickListener(this);
        searchView.setOnClickListener(this);

        RecyclerView categoryRv = view.findViewById(R.id.dialog_search_category_rv);
        categoryRv.setFocusable(false);
        // The adapter reports the tapped category id and its position; only the position is used.
        adapter = new SearchCategoryAdapter(context, categories, (id, position) -> {
            onCategorySelected(id, position);
        });
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        categoryRv.setLayoutManager(layoutManager);
        categoryRv.setAdapter(adapter);

        keywordEt = (EditText) view.findViewById(R.id.dialog_search_key_ev);
        setOnDismissListener(di -> hideKeyboard(di));
    }

    private void onCategorySelected(int id, int position) {
        // Positions outside the copied list are ignored, so a stale or negative position does
        // nothing.
        if (position < 0 || position >= categories.size()) return;
        // Clearing the previous flag first keeps at most one category selected.
        if (null != selectedCategory) {
            selectedCategory.setSelected(false);
        }
        selectedCategory = categories.get(position);
        selectedCategory.setSelected(true);
        adapter.notifyDataSetChanged();
        dismiss();
        String category = selectedCategory.getCategoryName();
        // The name is also put into the keyword field with the cursor at its end, so it is still
        // there if the dialog is shown again.
        keywordEt.setText(category);
        keywordEt.setSelection(category.length());
        ClassListActivity.startByKeyword(context, category);
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(DialogInterface di) {
        ViewUtils.hideKeyboard(keywordEt);
    }

    @Override
    public void onClick(View v) {
        // Taps arriving too soon after the previous one are dropped, so a double tap can't start
        // the search twice.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        int viewId = v.getId();
        if (R.id.dialog_search_close_iv == viewId) {
            dismiss();
        } else if (R.id.dialog_search_submit_tv == viewId) {//搜索 输入框
            String searchKey = keywordEt.getText().toString().trim();
            // Whitespace-only input is empty after trim; it only shows a toast and leaves the
            // dialog open.
            if (TextUtils.isEmpty(searchKey)) {
                ToastUtils.showToast(context, "请输入搜索内容");
                return;
            }
            dismiss();
            ClassListActivity.startByKeyword(context, searchKey);
        }
    }
}
