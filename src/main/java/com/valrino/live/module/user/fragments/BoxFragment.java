/*
 * Lets the user add or change a box address. On setup it fetches the current box info from the
 * shop service and shows one of three states; submit sends the typed address back and closes the
 * screen on success. A text watcher on the address field keeps the clear icon visible only while
 * the field holds text, and showBoxStatus relies on that: it sets the text first and then
 * overrides the icon visibility where needed. Both network calls are registered with
 * addSubscription and report through RxSubscriber's onSuccess and onError2.
 */
package com.valrino.live.module.user.fragments;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrino.live.R;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.model.entity.BoxInfo;
import com.valrino.live.module.UIHelper;
import com.valrino.live.net.ServiceProvider;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.utils.common.ToastUtil;

public class BoxFragment extends BaseTitleFragment {

    @Bind(R.id.et_kjava_url)
    EditText mEtKjavaUrl;
    @Bind(R.id.iv_kjava_clean)
    ImageView mIvKjavaClean;
    @Bind(R.id.tv_kjava_submit)
    TextView mTvKjavaSubmit;

    /**
     * Last box info received from getTreasureBoxInfo; it stays null until that request succeeds.
     */
    private BoxInfo boxInfo;

    public static BoxFragment newInstance() {
        return new BoxFragment();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_box;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        setTitleBar(R.string.me_kjava, R.color.white);
        //检测编辑框的内容
        mEtKjavaUrl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also runs for text set in code, so each setText in showBoxStatus toggles
                // the clear icon as well: non-empty text shows it and empty text hides it.
                if (String.valueOf(s).length() > 0) {
                    mIvKjavaClean.setVisibility(View.VISIBLE);
                } else {
                    mIvKjavaClean.setVisibility(View.GONE);
                }
            }
        });
        //获取盒子的审核状态
        loadBoxInfo();
    }

    @OnClick({R.id.iv_kjava_clean, R.id.tv_kjava_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_kjava_clean:
                // Clearing the text fires the watcher, which hides the clear icon.
                mEtKjavaUrl.setText("");
                break;
            case R.id.tv_kjava_submit:
                submitBox();
                break;
            default:
                break;
        }
    }

    /**
     * 显示盒子的审核状态
     */
    private void showBoxStatus(BoxInfo boxInfo) {
        // Status 1 locks the form: submit is disabled with its background dimmed to alpha 120 out
        // of 255, and the field shows the stored address read-only.
        if (boxInfo.getStatus() == 1) {//审核中状态--不可编辑
            UIHelper.showBoxDialog(getActivity());
            mTvKjavaSubmit.setEnabled(false);
            mTvKjavaSubmit.getBackground().setAlpha(120);
            mEtKjavaUrl.setText(boxInfo.getAddress());
            // This must come after setText, because a non-empty address makes the watcher show the
            // icon again.
            mIvKjavaClean.setVisibility(View.GONE);
            mEtKjavaUrl.setEnabled(false);
            mTvKjavaSubmit.setText("审核中");
        } else if (boxInfo.getStatus() == 2) {//显示地址--可编辑
            mIvKjavaClean.setVisibility(View.VISIBLE);
            mEtKjavaUrl.setText(boxInfo.getAddress());
            mTvKjavaSubmit.setEnabled(true);
            mTvKjavaSubmit.getBackground().setAlpha(255);
            mTvKjavaSubmit.setText("确认更换");
        } else {//其他状态--可编辑
            // Any status other than 1 or 2 lands here, and only -1 adds a failure toast before the
            // empty form with the add label is shown.
            if (boxInfo.getStatus() == -1) {
                ToastUtil.show("审核失败");
            }
            mEtKjavaUrl.setText("");
            mTvKjavaSubmit.setText("确认添加");
            mTvKjavaSubmit.setEnabled(true);
            mTvKjavaSubmit.getBackground().setAlpha(255);
        }
    }

    /**
     * 获取盒子的审核状态
     */
    private void loadBoxInfo() {
        addSubscription(
                ServiceProvider.getInstance().getShopService()
                        .getTreasureBoxInfo()
                        .compose(RxTransformers.<BoxInfo>unwrapResult())
                        .subscribe(new RxSubscriber<BoxInfo>() {
                            @Override
                            protected void onSuccess(BoxInfo boxInfo) {
                                // The result is stored before it is rendered.
                                BoxFragment.this.boxInfo = boxInfo;
                                showBoxStatus(BoxFragment.this.boxInfo);
                            }

                            // The body is empty, so a failed request leaves the views unchanged.
                            @Override
                            protected void onError2(String msg) {

                            }
                        }));
    }

    /**
     * 提交盒子的地址
     */
    private void submitBox() {
        // Only emptiness is checked, so whitespace or any other text is sent as typed.
        final String boxAddress = mEtKjavaUrl.getText().toString();
        if (TextUtils.isEmpty(boxAddress)) {
            ToastUtil.show("地址不能为空");
            return;
        }
        //提交地址
        addSubscription(
                ServiceProvider.getInstance().getShopService()
                        .saveTreasureBoxAddress(boxAddress)
                        .compose(RxTransformers.<BaseResult>applySchedulers())
                        .subscribe(new RxSubscriber<BaseResult>() {
                            @Override
                            protected void onSuccess(BaseResult baseResult) {
                                // The server message is shown, then popFragment closes this
                                // screen, so a successful submit never re-renders the status.
                                ToastUtil.show(baseResult.msg);
                                //关闭该界面
                                BoxFragment.this.popFragment();
                            }

                            @Override
                            protected void onError2(String msg) {
                                ToastUtil.show(msg);
                            }
                        }));
    }

}
