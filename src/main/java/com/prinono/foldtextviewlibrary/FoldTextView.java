/*
 * Text block that shows at most maxUnfoldLines lines, with a tappable state line below it, and
 * animates its own height between the limited and the full text. Attributes are read once in init
 * and applied to two inflated child views. setText flags needsMeasure, so the next visible
 * onMeasure measures twice, once unlimited and once with the line limit. That pass stores the
 * heights that onClick animates between through FoldAnimation. The state line appears only when
 * the text has more lines than the limit, touches are intercepted while an animation runs, and the
 * listener hears the new state when it ends.
 */
package com.prinono.foldtextviewlibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinono.flodtextviewlibrary.R;

/**
 * 可以折叠的TextView
 */

public class FoldTextView extends LinearLayout implements View.OnClickListener {
    //是否折叠(默认是折叠)
    private boolean folded = true;
    //最大折叠行数
    private int maxUnfoldLines;
    //折叠与解折动画时长
    private int animDuration;
    //内容字体大小
    private int contentTextSize;
    //内容行间距倍数
    private float lineSpaceMultiplier;
    //内容字体颜色
    private int contentTextColor;

    //折叠和展开时的文字提示
    private String unFoldText;
    private String foldText;
    //提示信息的位置(start,center,end)
    private int stateGravity;
    //状态文字的颜色
    private int stateTextColor;

    //状态文字前面的图标
    private Drawable unFoldDrawable;
    private Drawable foldDrawable;

    //折叠状态监听
    private OnFoldStatusListener statusListener;
    /**
     * Set by setText and cleared by the first onMeasure that runs while visible. This way the two
     * heights are taken once per text, not on every layout pass.
     */
    private boolean needsMeasure;
    //内容高度
    private int collapsedHeight, expandedHeight;
    private TextView contentView;
    private TextView stateView;
    /**
     * Height of everything around the text, such as the state line and padding, read after layout
     * by heightUpdater. FoldAnimation subtracts it to get the text's max height.
     */
    private int heightOffset;
    /**
     * True from a click until its animation ends. While it is set, onInterceptTouchEvent keeps
     * child taps from starting a second animation.
     */
    private boolean animating;
    //内容和状态提示控件高度之差
    private Runnable heightUpdater = new Runnable() {
        @Override
        public void run() {
            // Runs from a post so that it reads sizes after layout. For example, a view 150 px
            // high with content 110 px high gives an offset of 40.
            heightOffset = getHeight() - contentView.getHeight();
        }
    };

    public FoldTextView(Context context) {
        this(context, null);
    }

    public FoldTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // contentView and stateView are looked up at the end, once the attributes are read, so a
        // view made in code has them as well as one inflated from XML.
        LayoutInflater.from(context).inflate(R.layout.layout_fold_textview, this, true);
        // Goes through the override below, which rejects HORIZONTAL.
        setOrientation(LinearLayout.VERTICAL);//默认竖直方向布局
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FoldTextView);
        maxUnfoldLines = typedArray.getInt(R.styleable.FoldTextView_maxUnfoldLines, FoldConstants.DEFAULT_MAX_LINES);
        animDuration = typedArray.getInt(R.styleable.FoldTextView_animDuration, FoldConstants.DEFAULT_ANIM_DURATION);
        // The size is read in pixels, and the 16 sp default is converted with the display metrics.
        // That is why initViews applies it with COMPLEX_UNIT_PX.
        contentTextSize = typedArray.getDimensionPixelSize(R.styleable.FoldTextView_contentTextSize, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, FoldConstants.DEFAULT_TEXT_SIZE, context.getResources().getDisplayMetrics()));
        lineSpaceMultiplier = typedArray.getFloat(R.styleable.FoldTextView_contentLineSpaceMultiplier, FoldConstants.DEFAULT_LINE_SPACING);
        contentTextColor = typedArray.getColor(R.styleable.FoldTextView_contentTextColor, Color.BLACK);

        // A missing attribute gives null, so the bundled string resource is used instead. Each
        // attribute is read twice, once for the test and once for the value.
        unFoldText = (typedArray.getString(R.styleable.FoldTextView_unFoldText) == null)
                ? context.getString(R.string.str_unfold) : typedArray.getString(R.styleable.FoldTextView_unFoldText);
        foldText = (typedArray.getString(R.styleable.FoldTextView_foldText) == null)
                ? context.getString(R.string.str_fold) : typedArray.getString(R.styleable.FoldTextView_foldText);
        stateGravity = typedArray.getInt(R.styleable.FoldTextView_stateTvGravity, FoldConstants.DEFAULT_STATE_GRAVITY);
        stateTextColor = typedArray.getColor(R.styleable.FoldTextView_stateTextColor, Color.BLACK);
        // The given icon, or the bundled one, is passed to DrawableUtils.resizeDrawable with
        // DEFAULT_DRAWABLE_SIZE before use.
        unFoldDrawable = DrawableUtils.resizeDrawable(getContext(), (typedArray.getDrawable(R.styleable.FoldTextView_unFoldDrawable) == null)
                ? ContextCompat.getDrawable(context, R.drawable.ic_unfold) : typedArray.getDrawable(R.styleable.FoldTextView_unFoldDrawable), FoldConstants.DEFAULT_DRAWABLE_SIZE);
        foldDrawable = DrawableUtils.resizeDrawable(getContext(), (typedArray.getDrawable(R.styleable.FoldTextView_foldDrawable) == null)
                ? ContextCompat.getDrawable(context, R.drawable.ic_fold) : typedArray.getDrawable(R.styleable.FoldTextView_foldDrawable), FoldConstants.DEFAULT_DRAWABLE_SIZE);

        // Recycled before initViews, which only uses the fields copied out above.
        typedArray.recycle();
        initViews();
    }

    private void initViews() {
        contentView = (TextView) findViewById(R.id.tv_content);
        contentView.setTextColor(contentTextColor);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        contentView.setLineSpacing(0, lineSpaceMultiplier);
        contentView.setOnClickListener(this);

        stateView = (TextView) findViewById(R.id.tv_state);
        LinearLayout.LayoutParams stateParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Maps the attribute's 0, 1 or 2 to start, center or end. Any other value leaves the
        // params' gravity unset.
        switch (stateGravity) {
            case FoldConstants.GRAVITY_START:
                stateParams.gravity = Gravity.START;
                break;
            case FoldConstants.GRAVITY_CENTER:
                stateParams.gravity = Gravity.CENTER;
                break;
            case FoldConstants.GRAVITY_END:
                stateParams.gravity = Gravity.END;
            default:
        }
        stateView.setLayoutParams(stateParams);
        stateView.setTextColor(stateTextColor);
        stateView.setCompoundDrawablePadding(FoldConstants.DEFAULT_PADDING);
        stateView.setOnClickListener(this);
        // Sets the label and icon for the initial folded state.
        updateStateView();
    }

    //获得文本高度
    private int getTextHeight(@NonNull TextView views) {
        // Bottom of the last line, taken from the text layout, plus the top and bottom compound
        // padding. getLayout is only available after the TextView has been measured, so this is
        // called right after super.onMeasure.
        int textHeight = views.getLayout().getLineTop(views.getLineCount())
                + (views.getCompoundPaddingTop() + views.getCompoundPaddingBottom());
        return textHeight;
    }

    //更新折叠状态
    private void updateStateView() {
        // folded picks foldText and foldDrawable, otherwise the unfold pair. It is called after
        // each change of folded so the label matches the state.
        stateView.setText(folded ? foldText : unFoldText);
        stateView.setCompoundDrawablesWithIntrinsicBounds(folded ? foldDrawable : unFoldDrawable, null, null, null);
    }

    //设置状态监听
    public void setStatusListener(OnFoldStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void setText(@Nullable CharSequence text) {
        needsMeasure = true;
        // New text starts folded and wraps again: an earlier fold or unfold left a fixed height.
        folded = true;
        updateStateView();
        // Layout params are null before the view has a parent, so the reset is skipped then.
        if (getLayoutParams() != null) {
            getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        }
        contentView.setText(text);
        // Empty or null text hides the whole view. onMeasure skips the height work while the view
        // is GONE, so needsMeasure stays set until visible text is measured.
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }


    @Override
    public void setOrientation(int orientation) {
        // Only vertical stacking is supported, which keeps the state line under the text.
        if (orientation == HORIZONTAL) {
            throw new IllegalArgumentException("目前只支持垂直布局！");
        }
        super.setOrientation(orientation);
    }

    @Nullable
    public CharSequence getText() {
        // Before init has looked up the content view, an empty string is returned instead of
        // null.
        return contentView == null ? "" : contentView.getText();
    }

    //动画进行时拦截触摸事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true routes touches away from the children while animating, so their click
        // listeners do not fire.
        return animating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //计算展开和收缩时的高度
        if (needsMeasure && getVisibility() != GONE) {
            // Cleared first so the nested super.onMeasure calls and later passes do not repeat
            // this work.
            needsMeasure = false;
            // First pass: the state line is hidden and there is no line limit, so every line of
            // the text is counted.
            stateView.setVisibility(GONE);
            contentView.setMaxLines(Integer.MAX_VALUE);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Text that fits within the limit returns with the state line still GONE, and onClick
            // then does nothing. For example, 3 lines with the default limit of 3.
            if (contentView.getLineCount() <= maxUnfoldLines) {
                return;
            }
            // Full, unlimited text height, which onClick uses as the text's target when unfolding.
            collapsedHeight = getTextHeight(contentView);
            // Only the folded state gets the line limit. An unfolded view keeps all its lines.
            if (folded) {
                contentView.setMaxLines(maxUnfoldLines);
            }
            stateView.setVisibility(VISIBLE);
            // Second pass with the state line visible gives this view's measured height.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (folded) {
                // heightOffset needs laid-out sizes, so it is read after layout through post.
                contentView.post(heightUpdater);
                // Height of the whole view with the line limit applied and the state line visible.
                // onClick animates back to it when folding.
                expandedHeight = getMeasuredHeight();
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on text that fits, where the state line stays GONE, are ignored.
        if (stateView.getVisibility() != VISIBLE) return;
        // The state flips before the animation starts, so the label already shows the new state
        // while the height changes.
        folded = !folded;
        updateStateView();
        animating = true;
        Animation anim;
        if (folded) {
            // Folding goes from the current height back to the height stored by the folded measure
            // pass.
            anim = new FoldAnimation(this, getHeight(), expandedHeight, contentView, animDuration, heightOffset);
        } else {
            // Unfolding swaps the current content height for the full text height. For example, a
            // view of 150 with content of 110 and full text of 300 gives a target of 340.
            anim = new FoldAnimation(this, getHeight(), (getHeight() + collapsedHeight - contentView.getHeight()),
                    contentView, animDuration, heightOffset);
        }
        // FoldAnimation writes the layout height itself, so the final size persists after the
        // animation is cleared.
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears the finished animation. The height it wrote to the layout params stays.
                clearAnimation();
                animating = false;
                //状态监听
                if (statusListener != null) {
                    statusListener.onStatusChanged(contentView, folded);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Drops any earlier animation before starting the new one.
        clearAnimation();
        startAnimation(anim);
    }
}
