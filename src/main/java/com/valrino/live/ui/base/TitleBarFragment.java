/*
 * Extends the picker base with a title bar. onCreateView inflates fragment_base_title_v1 and
 * caches the bar, its left, right and more containers, and the content frame that subclasses fill
 * through addContent. The centre slot holds one view found by the tag "middle". getMiddleTextView
 * and getMiddleImageView reuse that view when it already has the wanted type and otherwise replace
 * it, so switching between text and image never leaves two centred views. The setters return this
 * for chaining and need onCreateView to have run, because the containers are null before it.
 */
package com.valrino.live.ui.base;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.valrino.live.R;

public class TitleBarFragment extends CityPickerFragment {
    private RelativeLayout titleBar;
    private RelativeLayout leftContainer;
    private RelativeLayout rightContainer;
    private RelativeLayout moreContainer;
    public FrameLayout contentContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_base_title_v1, container, false);
        this.titleBar = (RelativeLayout) root.findViewById(R.id.main_titlebar);
        this.leftContainer = (RelativeLayout) root.findViewById(R.id.rl_title_left);
        this.rightContainer = (RelativeLayout) root.findViewById(R.id.rl_title_rights);
        this.moreContainer = (RelativeLayout) root.findViewById(R.id.rl_title_more);
        this.contentContainer = (FrameLayout) root.findViewById(R.id.main_tab_content);
        // Returning true consumes every touch on the root, so taps on empty areas do not fall
        // through to views beneath this fragment.
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return root;
    }

    public TitleBarFragment setCenterType(TitleViewType type) {

        // BUTTON has no case, so passing it leaves the bar unchanged.
        switch (type) {
            case TEXTVIEW:
                initMiddleText();
                break;
            case IMAGEVIEW:
                initMiddleImage();
        }
        return this;
    }

    public void addContent(View contentView) {
        // Before onCreateView, contentContainer is null and the view is quietly not added.
        if (contentContainer != null && contentView != null) {
            this.contentContainer.addView(contentView);
        }
    }

    public TextView getMiddleTextView() {
        TextView middleTextView;
        View middle = this.titleBar.findViewWithTag("middle");
        if (middle != null && middle instanceof TextView) {
            middleTextView = (TextView) middle;
        } else {
            // A middle view of the other type, such as an ImageView, is removed first so the bar
            // keeps a single centred view.
            if (middle != null) {
                this.titleBar.removeView(middle);
            }
            middleTextView = new TextView(context);
            LayoutParams middleParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // -1 is RelativeLayout.TRUE, the value addRule needs to switch a verb rule on.
            middleParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            middleTextView.setTag("middle");
            middleTextView.setTextColor(getResources().getColor(R.color.color_black));
            // The size is given in pixels straight from the dimension resource, so it is not
            // scaled a second time as sp.
            middleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.title_center_tv_size));
            this.titleBar.addView(middleTextView, middleParams);
        }
        return middleTextView;
    }

    public TitleBarFragment setTitle(String title) {

        TextView textView = getMiddleTextView();
        textView.setText(title);
        return this;
    }

    private void initMiddleText() {
        TextView middleTextView = getMiddleTextView();

    }

    public ImageView getMiddleImageView() {
        ImageView middleImageView;
        View middle = this.titleBar.findViewWithTag("middle");
        if (middle != null && middle instanceof ImageView) {
            middleImageView = (ImageView) middle;
        } else {
            if (middle != null) {
                this.titleBar.removeView(middle);
            }
            middleImageView = new ImageView(context);
            LayoutParams middleParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            middleParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            middleImageView.setTag("middle");
            this.titleBar.addView(middleImageView, middleParams);
        }
        return middleImageView;
    }

    private void initMiddleImage() {
        ImageView middleTextView = getMiddleImageView();
    }

    public TitleBarFragment setLeftIcon(int id) {

        ImageView iv = getLeftImageView();
        iv.setImageResource(id);

        return this;
    }

    public ImageView getLeftImageView() {
        ImageView leftImage;
        // The cast holds as long as only the ImageView created below carries the "left" tag. A
        // null result means no icon has been created yet.
        leftImage = (ImageView) this.leftContainer.findViewWithTag("left");

        if (leftImage == null) {
            leftImage = new ImageView(context);
            LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            leftParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
            leftParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
            leftParams.setMargins(getResources().getDimensionPixelSize(R.dimen.titlebar_imageview_margin_hor), 0, 0, 0);
            leftImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            leftImage.setAdjustViewBounds(true);
            leftImage.setTag("left");
            this.leftContainer.addView(leftImage, leftParams);
        }
        return leftImage;
    }



    public TitleBarFragment setLeftClickListener(View.OnClickListener listener) {
        // The listener goes on the whole left container, so the tap area is the container and not
        // just the icon.
        this.leftContainer.setOnClickListener(listener);
        return this;
    }


    public enum TitleViewType {
        TEXTVIEW,
        IMAGEVIEW,
        BUTTON;
    }
}
