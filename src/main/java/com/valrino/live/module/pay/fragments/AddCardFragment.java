/*
 * Lets the user enter a bank card: the card-number widget fills in the bank name, and the add
 * button validates number and bank, then passes a CardEntity to UIHelper.showCardInfo. Submission
 * is deferred: when a TokenEvent with token "y" arrives through EventBus, the same entity is sent
 * to the order API, and on success a toast shows and the fragment pops. EventBus registration
 * spans onCreateView to onDestroyView, so the token is acted on only while the view exists.
 */
package com.valrino.live.module.pay.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.valrino.live.R;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.event.TokenEvent;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.model.entity.CardEntity;
import com.valrino.live.module.UIHelper;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.utils.common.ToastUtil;
import com.valrino.live.widgets.BandCardEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加银行卡
 */

public class AddCardFragment extends BaseTitleFragment {

    @Bind(R.id.et_card_name)
    EditText mEtCardName;
    @Bind(R.id.et_card_number)
    BandCardEditText mEtCardNumber;
    @Bind(R.id.et_card_type)
    EditText mEtCardType;
    @Bind(R.id.ll_card_add)
    LinearLayout mLlCardAdd;
    /**
     * Created in initViews, updated with number and bank on each valid tap, and the object later
     * submitted on the token event.
     */
    private CardEntity cardEntity;

    public static AddCardFragment newInstance() {
        return new AddCardFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered before the view is built and unregistered in onDestroyView, so events
        // arriving while the view is gone are not delivered here.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_add_card;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        setTitleBar(R.string.profit_apply_cards_add);

        // A matched bank writes its name into the type field; an unmatched one only clears the
        // hint, leaving any earlier matched text in place.
        mEtCardNumber.setBankCardListener(new BandCardEditText.BankCardListener() {
            @Override
            public void onBankMatched(String bankName) {
                mEtCardType.setText(bankName);
            }

            @Override
            public void onBankUnmatched() {
                mEtCardType.setHint("");
            }
        });

        // Initial snapshot; onClick overwrites card code and bank, but the name is always the
        // UserModel true name read here, since onClick never reads mEtCardName.
        cardEntity = new CardEntity();
        cardEntity.setBank(mEtCardType.getText().toString());
        cardEntity.setCardCode(mEtCardNumber.getText().toString());
        cardEntity.setCardName(UserModel.getInstance().getTrueName());
        mEtCardName.setText(UserModel.getInstance().getTrueName());
    }


    @OnClick(R.id.ll_card_add)
    public void onClick() {
        String cardNumber = mEtCardNumber.getText().toString();
        String cardType = mEtCardType.getText().toString();
        // Number is checked before type, so with both empty only the number toast appears.
        if (TextUtils.isEmpty(cardNumber)) {
            ToastUtil.show("银行卡号不能为空");
        } else if (TextUtils.isEmpty(cardType)) {
            ToastUtil.show("银行卡类型不能为空");
        } else {
            cardEntity.setCardCode(cardNumber);
            cardEntity.setBank(cardType);
            // Nothing is sent yet; the request waits for the TokenEvent handled below.
            UIHelper.showCardInfo(getActivity(), cardEntity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final TokenEvent tokenEvent) {
        // Any token other than "y" is ignored, leaving the card unsubmitted.
        if (tokenEvent.getToken().equals("y")) {
            submitCardInfo(cardEntity);
        }
    }

    public void submitCardInfo(final CardEntity cardEntity) {
        // Both callbacks hide the loading view, so it never stays on after a response.
        showLoading(getResources().getString(R.string.general_loading), true);
        addSubscription(ServiceFactory.getInstance().getOrderApi()
                .addBankCard(cardEntity.getCardCode(), cardEntity.getCardName(), cardEntity.getBank())
                .compose(RxTransformers.applySchedulers())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult baseResult) {
                        hideLoading();
                        ToastUtil.show(baseResult.msg);
                        // Pops only on success; on error the screen stays so the user can try
                        // again.
                        popFragment();
                    }

                    @Override
                    protected void onError2(String errorMsg) {
                        hideLoading();
                        ToastUtil.show(errorMsg);
                    }
                }));
    }
}
