/*
 * Fragment base with a title bar: createView inflates a fixed frame, caches the bar's containers,
 * inflates the subclass content into the frame, and installs a back icon that pops the page. The
 * chainable setters change the bar through the cached views, so they work only after createView
 * has run, in initViews or later. The centre slot holds one view tagged "middle", either text or
 * image, and asking for the other kind replaces it.
 */
package com.valrino.live.base;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.valrino.live.R;

/**
 * 带标题栏的页面基类：标题栏（左、中、右）下面放getContentLayoutId()的内容
 */
public abstract class BaseTitleFragment extends BaseLoadingFragment {
    private RelativeLayout titleBar;
    private RelativeLayout leftContainer;
    private RelativeLayout rightContainer;
    private View divider;

    protected abstract int getContentLayoutId();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_title_v1;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // The base class inflates fragment_base_title_v1 through getLayoutId, so subclasses supply
        // their content through getContentLayoutId instead.
        View root = super.createView(inflater, container);
        this.titleBar = (RelativeLayout) root.findViewById(R.id.main_titlebar);
        this.leftContainer = (RelativeLayout) root.findViewById(R.id.rl_title_left);
        this.rightContainer = (RelativeLayout) root.findViewById(R.id.rl_title_rights);
        this.divider = root.findViewById(R.id.v_title_divider);
        FrameLayout contentContainer = (FrameLayout) root.findViewById(R.id.main_tab_content);
        // attachToRoot true adds the content straight into the frame; the returned view is not
        // needed.
        inflater.inflate(getContentLayoutId(), contentContainer, true);
        // 默认左边是返回
        setLeftIcon(R.drawable.title_back);
        setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popFragment();
            }
        });
        return root;
    }

    /**
     * Alias of setCenterTitle(int); the text keeps the default colour given when the middle view
     * is created.
     */
    public BaseTitleFragment setTitleBar(int titleRes) {
        return setCenterTitle(titleRes);
    }

    public BaseTitleFragment setTitleBar(int titleRes, int colorRes) {
        return setTitleBar(getString(titleRes), colorRes);
    }

    public BaseTitleFragment setTitleBar(String title) {
        getMiddleTextView().setText(title);
        return this;
    }

    public BaseTitleFragment setTitleBar(String title, int colorRes) {
        setTitleBar(title);
        return setTitleBarBackground(colorRes);
    }

    public BaseTitleFragment setCenterTitle(int titleRes) {
        return setTitleBar(getString(titleRes));
    }

    public BaseTitleFragment setCenterTitle(String title, int textColorRes) {
        TextView textView = getMiddleTextView();
        textView.setText(title);
        // The colour argument is a resource id, resolved here to a colour value.
        textView.setTextColor(getResources().getColor(textColorRes));
        return this;
    }

    public BaseTitleFragment setCenterTitleIcon(int drawableRes) {
        getMiddleImageView().setImageResource(drawableRes);
        return this;
    }

    public BaseTitleFragment setTitleBarBackground(int colorRes) {
        titleBar.setBackgroundResource(colorRes);
        return this;
    }

    public BaseTitleFragment setLeftIcon(int drawableRes) {
        // The left icon is found by its "left" tag, so repeated calls reuse one ImageView instead
        // of stacking new ones.
        ImageView leftImage = (ImageView) leftContainer.findViewWithTag("left");
        if (leftImage == null) {
            leftImage = new ImageView(activity);
            LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // -1 is RelativeLayout.TRUE, the value a verb rule needs to take effect.
            leftParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
            leftParams.setMargins(getResources().getDimensionPixelSize(R.dimen.titlebar_imageview_margin_hor), 0, 0, 0);
            leftImage.setTag("left");
            leftContainer.addView(leftImage, leftParams);
        }
        leftImage.setImageResource(drawableRes);
        leftContainer.setVisibility(View.VISIBLE);
        return this;
    }

    public BaseTitleFragment setLeftClickListener(View.OnClickListener listener) {
        // The listener is on the container, not the icon, so it survives an icon change.
        leftContainer.setOnClickListener(listener);
        return this;
    }

    public BaseTitleFragment hideLeftIcon() {
        leftContainer.setVisibility(View.GONE);
        return this;
    }

    public BaseTitleFragment hideDivider() {
        divider.setVisibility(View.GONE);
        return this;
    }

    /**
     * Each right setter first clears the container, so at most one right view exists; the listener
     * set here is on the container and outlives the view.
     */
    public BaseTitleFragment setRightButton(String text, View.OnClickListener listener) {
        TextView rightText = new TextView(activity);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        int margin = getResources().getDimensionPixelSize(R.dimen.titlebar_imageview_margin_hor);
        params.setMargins(margin, 0, margin, 0);
        rightText.setText(text);
        rightText.setTextColor(getResources().getColor(R.color.color_black));
        rightContainer.removeAllViews();
        rightContainer.addView(rightText, params);
        return setRightClickListener(listener);
    }

    /**
     * Unlike setRightButton it sets no listener; an earlier one on the container stays in effect
     * until setRightClickListener is called.
     */
    public BaseTitleFragment setRightIcon(int drawableRes) {
        ImageView rightImage = new ImageView(activity);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        int margin = getResources().getDimensionPixelSize(R.dimen.titlebar_imageview_margin_hor);
        params.setMargins(margin, 0, margin, 0);
        rightImage.setImageResource(drawableRes);
        rightContainer.removeAllViews();
        rightContainer.addView(rightImage, params);
        return this;
    }

    public BaseTitleFragment setRightClickListener(View.OnClickListener listener) {
        rightContainer.setOnClickListener(listener);
        return this;
    }

    /**
     * The divider is hidden too, leaving no line above the content.
     */
    public BaseTitleFragment hideTopBar() {
        titleBar.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        return this;
    }

    /**
     * Returns the existing centre TextView, or replaces an image in the centre with a new black
     * text view of the title size; e.g. setCenterTitleIcon followed by setTitleBar drops the icon
     * and shows only the text.
     */
    private TextView getMiddleTextView() {
        View middle = titleBar.findViewWithTag("middle");
        if (middle instanceof TextView) {
            return (TextView) middle;
        }
        if (middle != null) {
            titleBar.removeView(middle);
        }
        TextView middleTextView = new TextView(activity);
        LayoutParams middleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        middleParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        middleTextView.setTag("middle");
        middleTextView.setTextColor(getResources().getColor(R.color.color_black));
        // COMPLEX_UNIT_PX because getDimensionPixelSize already converts the dimension to pixels;
        // passing sp would scale it twice.
        middleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.title_center_tv_size));
        titleBar.addView(middleTextView, middleParams);
        return middleTextView;
    }

    /**
     * Mirror of getMiddleTextView for an icon; a centre text view is removed, so a title and a
     * centre icon never show together.
     */
    private ImageView getMiddleImageView() {
        View middle = titleBar.findViewWithTag("middle");
        if (middle instanceof ImageView) {
            return (ImageView) middle;
        }
        if (middle != null) {
            titleBar.removeView(middle);
        }
        ImageView middleImageView = new ImageView(activity);
        LayoutParams middleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        middleParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        middleImageView.setTag("middle");
        titleBar.addView(middleImageView, middleParams);
        return middleImageView;
    }
}
