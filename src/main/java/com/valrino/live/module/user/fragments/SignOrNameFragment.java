/*
 * Edits the user's nickname or signature, chosen by the PageType in the arguments and prefilled
 * with the current value. The "完成" button sends the text through updateNickname or updateSignature
 * and shows a loading indicator. Success hides it, toasts the server message, reloads user info
 * through UserInfoLoader and pops the screen; failure hides it and toasts, leaving the screen
 * open. A TextWatcher keeps a count label against a limit of 30 and trims input that goes past it.
 */
package com.valrino.live.module.user.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.valrino.live.R;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.config.PageType;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.presenter.UserInfoLoader;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.utils.common.StringUtils;
import com.valrino.live.utils.common.ToastUtil;
import com.valrino.live.widgets.RegexEditText;

/**
 * 用户昵称或签名修改
 */
public class SignOrNameFragment extends BaseTitleFragment {

    @Bind(R.id.composite_number)
    TextView compositeNumber;
    @Bind(R.id.ret_anchor_desc)
    RegexEditText mRetAnchorDesc;

    /**
     * Set from the arguments; EDIT_NICKNAME and EDIT_SIGN pick the title, prefill, hint and save
     * call, while any other value leaves the title null and makes the done button do nothing.
     */
    private PageType contentType;

    private String initialValue;
    private String title;


    public static SignOrNameFragment newInstance(PageType contentType, String value) {
        SignOrNameFragment fragment = new SignOrNameFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_content_type", contentType);
        bundle.putString("extra_value_1", value);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // Reads the bundle handed in by the base class; if that bundle is null, contentType and
        // initialValue stay null.
        if (bundle != null) {
            contentType = (PageType) bundle.getSerializable("extra_content_type");
            initialValue = bundle.getString("extra_value_1");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_signorname;
    }


    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        if (contentType == PageType.EDIT_NICKNAME) {
            title = "昵称";
        } else if (contentType == PageType.EDIT_SIGN) {
            title = "个性签名";
        }

        setTitleBar(title, R.color.me_btn_color);
        // The request is started before the loading indicator is shown, and the success and error
        // handlers both call hideLoading.
        setRightButton("完成", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (contentType == PageType.EDIT_NICKNAME) {
                    saveNickname(mRetAnchorDesc.getText().toString());
                    showLoading(getActivity().getResources().getString(R.string.general_loading), true);

                } else if (contentType == PageType.EDIT_SIGN) {
                    saveSignature(mRetAnchorDesc.getText().toString());
                    showLoading(getActivity().getResources().getString(R.string.general_loading), true);
                }
            }
        });


        // An empty or missing value shows a hint instead of prefilling; the nickname hint is a
        // literal, while the signature hint comes from resources.
        if (contentType == PageType.EDIT_NICKNAME) {
            if (StringUtils.isEmpty(initialValue)) {
                mRetAnchorDesc.setHint("请输入你的昵称");
            } else {
                mRetAnchorDesc.setText(initialValue);
            }
        } else if (contentType == PageType.EDIT_SIGN) {
            if (StringUtils.isEmpty(initialValue)) {
                mRetAnchorDesc.setHint(getResources().getString(R.string.personal_hit_sign));
            } else {
                mRetAnchorDesc.setText(initialValue);
            }
        }

        // Added after the prefill, so the setText above does not run the watcher and the count
        // label keeps its layout text until the first edit.
        mRetAnchorDesc.addTextChangedListener(textWatcher);

    }

    //个人签名或昵称修改提示数字
    private TextWatcher textWatcher = new TextWatcher() {
        // Set in onTextChanged and read in afterTextChanged of the same edit, where its length
        // decides whether to trim.
        private CharSequence lastText;
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            lastText = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            //个性签名不能超过30个字
            int number = 30 - mRetAnchorDesc.length();
            if (number < 0) {
                compositeNumber.setTextColor(Color.RED);
                compositeNumber.setText(+number + "/30");
            } else {
                compositeNumber.setTextColor(getResources().getColor(R.color.title_color_tv));
                compositeNumber.setText(String.valueOf(number) + "/30");
            }
            selectionStart = mRetAnchorDesc.getSelectionStart();
            selectionEnd = mRetAnchorDesc.getSelectionEnd();
            // Trims one character before the cursor when text exceeds 30, then restores the
            // cursor.
            if (lastText.length() > 30) {
                editable.delete(selectionStart - 1, selectionEnd);
                int tempSelection = selectionEnd;
                mRetAnchorDesc.setText(editable);
                mRetAnchorDesc.setSelection(tempSelection);
            }
        }
    };

    /**
     * Hides the loader and shows the server message, then reloads user info through UserInfoLoader
     * before closing this screen.
     */
    private void onSaveSuccess(String resultMsg) {
        hideLoading();
        ToastUtil.show(resultMsg);
        UserInfoLoader.loadUserInfo();
        popFragment();
    }

    /**
     * Leaves the screen open with the text intact, so the user can edit it and press the done
     * button again.
     */
    private void onSaveError(String errorMsg) {
        hideLoading();
        ToastUtil.show(errorMsg);
    }

    /**
     * Sends the field's current text as the nickname; both outcomes go through the shared
     * onSaveSuccess and onSaveError.
     */
    private void saveNickname(String nickname) {
        addSubscription(ServiceFactory.getInstance().getWeixinApi().updateNickname(nickname)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult baseResult) {
                        onSaveSuccess(baseResult.msg);
                    }

                    @Override
                    protected void onError2(String s) {
                        onSaveError(s);
                    }
                }));
    }

    /**
     * Same flow as saveNickname, but through updateSignature.
     */
    private void saveSignature(String signature) {
        addSubscription(ServiceFactory.getInstance().getWeixinApi().updateSignature(signature)
                .compose(RxTransformers.applySchedulers())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult baseResult) {
                        onSaveSuccess(baseResult.msg);
                    }

                    @Override
                    protected void onError2(String s) {
                        onSaveError(s);
                    }
                }));
    }

}
