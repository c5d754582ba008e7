/*
 * Shows a screen where the user enters a short description, limited to 30 characters, with a live
 * remaining-count label. initViews sets up the title bar. Its right button either returns the text
 * to the hosting activity as the result extra "auth_desc" and closes it, or shows a toast when the
 * field is empty. The text watcher updates the count after every edit and deletes characters typed
 * beyond the limit.
 */
package com.valrino.live.module.user.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.valrino.live.R;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.utils.common.ToastUtil;
import com.valrino.live.widgets.RegexEditText;

public class AuthenDescFragment extends BaseTitleFragment{
    @Bind(R.id.ret_anchor_desc)
    RegexEditText mRetAnchorDesc;
    @Bind(R.id.composite_number)
    TextView compositeNumber;

    public static AuthenDescFragment newInstance() {
        AuthenDescFragment fragment = new AuthenDescFragment();
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_signorname;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        setTitleBar(R.string.anchor_authentication_info)
                .setRightButton("完成", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String auth_desc = mRetAnchorDesc.getText().toString();
                        if (!TextUtils.isEmpty(auth_desc)) {
                            ToastUtil.show("完成");
                            Intent intent = new Intent();
                            intent.putExtra("auth_desc",auth_desc);
                            // -1 equals Activity.RESULT_OK, so the caller's onActivityResult
                            // receives the text as a successful result.
                            getActivity().setResult(-1,intent);
                            getActivity().finish();
                        }else {
                            ToastUtil.show(getActivity().getResources().getString(R.string.general_et_null));
                        }
                    }
                });
        mRetAnchorDesc.setHint(getActivity().getResources().getString(R.string.anchor_occupation_info));
        mRetAnchorDesc.addTextChangedListener(textWatcher);
    }

    // 限制描述只能录入30个字
    private TextWatcher textWatcher = new TextWatcher() {
        // Holds the full text as reported by onTextChanged; afterTextChanged reads its length to
        // decide whether the limit was exceeded.
        private CharSequence lastText;
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            this.lastText = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // 25 characters show "5/30". A character typed past 30 is deleted again, so the count
            // stops at "0/30".
            int num = 30 - mRetAnchorDesc.length();
            // num goes negative only while the over-long text is still present, before the
            // deletion below removes the extra character.
            if (num < 0) {
                compositeNumber.setTextColor(Color.RED);
                compositeNumber.setText(num + "/30");
            } else {
                compositeNumber.setTextColor(getResources().getColor(R.color.title_color_tv));
                compositeNumber.setText( String.valueOf(num) + "/30");
            }
            selectionStart = mRetAnchorDesc.getSelectionStart();
            selectionEnd = mRetAnchorDesc.getSelectionEnd();
            if (lastText.length() > 30) {
                // Removes the single character just before the cursor, which is the one just
                // typed; with the cursor at 31 and no selection, this deletes the range 30 to 31.
                s.delete(selectionStart - 1, selectionEnd);
                // setText replaces the content and runs this watcher again, which then sees 30
                // characters and shows 0/30.
                int tempSelection = selectionEnd;
                mRetAnchorDesc.setText(s);
                mRetAnchorDesc.setSelection(tempSelection);
            }
        }
    };
}
