/*
 * Runs a ticket withdrawal screen: it shows the ticket balance and its money value, lets the user
 * type a ticket amount, request a verify code for their phone and submit a withdrawal. onStart
 * fetches the balance and card through loadCardInfo, whose result lands in showCardInfo and sets
 * maxTicket; initViews reads exchangeRate once from AppModel trade info, and the text watcher uses
 * both to round the typed amount down and cap it. The code button stores phone and calls
 * sendVerifyCode, whose success starts a 60 second countdown. Submit sends the typed amount, that
 * phone and the code, and opens the withdrawal record on success. A UserEvent from EventBus,
 * received while the view exists, fills the phone field.
 */
package com.valrino.live.module.pay.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.valrino.live.R;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.event.UserEvent;
import com.valrino.live.model.AppModel;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.entity.CardEntity;
import com.valrino.live.model.entity.PhoneCode;
import com.valrino.live.model.entity.TradeEntity;
import com.valrino.live.module.UIHelper;
import com.valrino.live.presenter.UserInfoLoader;
import com.valrino.live.utils.common.AppUtil;
import com.valrino.live.utils.common.ToastUtil;
import com.valrino.live.utils.validate.PhoneValidator;
import com.valrino.live.widgets.ButtonTimer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyFragment extends BaseTitleFragment {
    /**
     * Argument key for extraValue, which onClick compares against "2" to decide whether adding a
     * card is allowed.
     */
    private static final String EXTRA_VALUE_1 = "extra_value_1";
    private String extraValue;

    @Bind(R.id.ll_profit_add)
    LinearLayout llProfitAdd;
    @Bind(R.id.ll_profit_no)
    LinearLayout llProfitNo;
    @Bind(R.id.tv_recharge_money)
    TextView tvRechargeMoney;
    @Bind(R.id.tv_profit_card)
    TextView tvProfitCard;
    @Bind(R.id.tv_profit_take)
    TextView tvProfitTake;
    @Bind(R.id.ll_profit_yes)
    LinearLayout llProfitYes;
    @Bind(R.id.ll_profit_sumbit)
    LinearLayout llProfitSumbit;
    @Bind(R.id.tv_profit_unit)
    TextView mTvProfitUnit;
    @Bind(R.id.tv_profit_rmb)
    TextView mTvProfitRmb;
    @Bind(R.id.tv_profit_units)
    TextView mTvProfitUnits;
    @Bind(R.id.tv_profit_ticket)
    TextView mTvProfitTicket;
    @Bind(R.id.tv_profit_rmbs)
    TextView mTvProfitRmbs;
    @Bind(R.id.tv_profit_bank)
    TextView mTvProfitBank;
    @Bind(R.id.tv_profit_name)
    TextView mTvProfitName;
    @Bind(R.id.tv_profit_code)
    TextView mTvProfitCode;

    @Bind(R.id.et_profit_unit)
    EditText mEtProfitUnit;
    @Bind(R.id.et_profit_code)
    EditText mEtProfitCode;
    @Bind(R.id.btn_profit_code)
    ButtonTimer mBtnProfitCode;
    @Bind(R.id.phone_num_edit)
    EditText mPhoneNumField;
    @Bind(R.id.phone_bind_text)
    TextView mPhoneBindField;

    /**
     * Ticket balance from the last card load, used as the watcher's cap. It stays 0 until
     * showCardInfo runs; until then, with card still null, any entry at or above exchangeRate is
     * left untouched.
     */
    private int maxTicket;
    /**
     * Tickets per unit of money, read once in initViews and used as the divisor in the watcher and
     * in showCardInfo.
     */
    private int exchangeRate;
    /**
     * Last non-empty number typed. Submit checks it against exchangeRate, but the text it actually
     * sends is read from the field.
     */
    private int inputTicket;
    private CardEntity card;
    /**
     * Assigned only when the code button is pressed. Submit sends whatever it holds at that
     * moment.
     */
    private String phone;

    public static ApplyFragment newInstance(String data) {
        ApplyFragment fragment = new ApplyFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_VALUE_1, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its views exist; onMessageEvent writes to views.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        if (getArguments() != null) {
            extraValue = getArguments().getString(EXTRA_VALUE_1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refetched on every start, so showCardInfo refreshes the balance and maxTicket each time
        // the fragment is started.
        loadCardInfo();

        // startCountdown writes 13 to AppUtil.retryCount when it starts a countdown. Seeing that
        // value on start resumes the button timer from AppUtil.lastSyncTime and keeps the button
        // disabled; any other value enables it.
        if (AppUtil.retryCount == 13) {
            mBtnProfitCode.setTimes(AppUtil.lastSyncTime);
            mBtnProfitCode.startTimer();
            mBtnProfitCode.setEnabled(false);
        } else {
            mBtnProfitCode.setEnabled(true);
        }

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_profit_apply;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        setTitleBar(R.string.profit_apply_title).setRightButton(getResources().getString(R.string.profit_apply_title_record), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFragment(WithdrawRecordFragment.newInstance());
            }
        });

        UserInfoLoader.loadUserInfo();
        // Read once here, so later trade info changes do not reach the watcher or showCardInfo
        // until the view is rebuilt.
        exchangeRate = AppModel.getInstance().getTradeInfo().geteRate();

        mEtProfitUnit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rounds the amount down to a multiple of exchangeRate and shows the money it
                // buys. With exchangeRate 10 and maxTicket 100, typing 57 gives ticket 50 and
                // moneyRange 5, and because 57 % 10 is 7 the field is rewritten to 50, which
                // re-enters this method with remainder 0 and stops. Typing 150 exceeds the cap, so
                // the field becomes the card's ticket string "100" and re-enters as a valid
                // amount. Amounts below exchangeRate update inputTicket but leave the shown money
                // unchanged.
                int moneyRange, ticket;
                if (!TextUtils.isEmpty(s.toString())) {
                    inputTicket = Integer.valueOf(s.toString());
                    if (inputTicket >= exchangeRate) {
                        if (inputTicket <= maxTicket) {
                            ticket = inputTicket - (inputTicket % exchangeRate);
                            moneyRange = ticket / exchangeRate;
                            tvProfitTake.setText(getActivity().getResources().getString(R.string.profit_apply_take_money, moneyRange + ""));
                            // Rewriting only when there is a remainder keeps the re-entrant
                            // callback from looping. The selection is moved to the end because
                            // setText puts the cursor back at the start.
                            if (inputTicket % exchangeRate > 0) {
                                mEtProfitUnit.setText(ticket + "");
                                mEtProfitUnit.setSelection(mEtProfitUnit.length());
                            }
                            Logger.d("输入票数：" + ticket, new Object[0]);
                        } else if (card != null) {
                            mEtProfitUnit.setText(card.getTicket());
                        }
                    }

                } else {
                    // Clearing the field shows 0 money but leaves inputTicket at its previous
                    // value.
                    tvProfitTake.setText(getActivity().getResources().getString(R.string.profit_apply_take_money, "0"));
                }
            }
        });
    }

    /**
     * An empty phone shows the bind hint and a visible link that opens the bind-phone page.
     * Otherwise the number is filled in and the link is hidden.
     */
    private void showPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            mPhoneNumField.setHint("请先绑定手机");
            mPhoneBindField.setVisibility(View.VISIBLE);

            mPhoneBindField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.goBindPhonePage(getActivity(), AppUtil.buildAuthUser(), false);
                }
            });
        } else {
            mPhoneNumField.setText(phone);
            mPhoneBindField.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ll_profit_add, R.id.btn_profit_code, R.id.ll_profit_sumbit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_profit_add:
                // Only an argument of "2" opens AddCardFragment; any other value shows a real-name
                // verification prompt.
                if (extraValue.equals("2")) {
                    showFragment(AddCardFragment.newInstance());
                } else {
                    ToastUtil.show("请先实名认证！");
                }
                break;
            case R.id.btn_profit_code:
                // The phone is re-read from UserModel on each press and kept in the field for the
                // later submit. sendVerifyCode runs only if PhoneValidator accepts it.
                phone = UserModel.getInstance().getPhone();
                if (PhoneValidator.isPhoneNumber(phone)) {
                    sendVerifyCode(phone, "rebate");
                } else {
                    ToastUtil.show("请绑定手机号！");
                }
                break;
            case R.id.ll_profit_sumbit:
                // Requires a last typed amount of at least one exchange unit and a non-empty code.
                // The amount sent is the field's current text, which the watcher has already
                // rounded.
                if (inputTicket >= exchangeRate) {
                    if (!TextUtils.isEmpty(mEtProfitCode.getText().toString())) {
                        String code = mEtProfitCode.getText().toString();
                        submitWithdraw(mEtProfitUnit.getText().toString(), phone, code);
                        // The loading indicator is shown right after the request is queued. The
                        // callbacks only call hideLoading.
                        showLoading(getActivity().getResources().getString(R.string.general_loading), true);
                    } else {
                        ToastUtil.show(getActivity().getResources().getString(R.string.general_et_null));
                    }
                } else {
                    ToastUtil.show("提现现票数不能小于" + exchangeRate);
                }
                break;
        }
    }

    public void showCardInfo(CardEntity cardEntity) {
        card = cardEntity;
        final TradeEntity tradeInfo = AppModel.getInstance().getTradeInfo();
        // Sets the cap the watcher uses; card.getTicket is parsed as a whole number.
        maxTicket = Integer.valueOf(card.getTicket());
        mTvProfitUnit.setText(AppModel.getInstance().getPlatInfo().getFlatName() + tradeInfo.getuUnit());
        mTvProfitTicket.setText(cardEntity.getTicket());
        // Integer division: 95 tickets at rate 10 give 9. Fewer tickets than the rate give 0,
        // which disables the submit button and dims it to alpha 120 of 255.
        int rmd = Integer.valueOf(cardEntity.getTicket()) / exchangeRate;
        mTvProfitRmb.setText(getActivity().getResources().getString(R.string.profit_convert_money, rmd + ""));
        if (rmd > 0) {
            llProfitSumbit.setEnabled(true);
            llProfitSumbit.getBackground().setAlpha(255);//0~255透明度值
        } else {
            llProfitSumbit.getBackground().setAlpha(120);//0~255透明度值
            llProfitSumbit.setEnabled(false);
        }
        // A card code of "0" selects the llProfitNo panel with the convertible amount. Any other
        // code shows the card's bank, code and name in llProfitYes.
        if (cardEntity.getCardCode().equals("0")) {
            llProfitNo.setVisibility(View.VISIBLE);
            llProfitYes.setVisibility(View.GONE);
            mTvProfitRmbs.setText(getActivity().getResources().getString(R.string.profit_apply_card_no, rmd + ""));
        } else {
            llProfitNo.setVisibility(View.GONE);
            llProfitYes.setVisibility(View.VISIBLE);
            mTvProfitUnits.setText(AppModel.getInstance().getPlatInfo().getFlatName() + tradeInfo.getuUnit());
            mTvProfitBank.setText(cardEntity.getBank());
            mTvProfitCode.setText(cardEntity.getCardCode());
            mTvProfitName.setText(cardEntity.getCardName());
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode(String phone, String type) {
        // Only success starts the countdown; an error just shows its message as a toast.
        addSubscription(ServiceFactory.getInstance()
                .getUserApi()
                .getVerifyCode(phone, type)
                .compose(RxTransformers.unwrapResult())
                .subscribe(new RxSubscriber<PhoneCode>() {
                    @Override
                    protected void onSuccess(PhoneCode phoneCode) {
                        startCountdown();
                    }

                    @Override
                    protected void onError2(String error) {
                        ToastUtil.show(error);
                    }
                }));
    }

    /**
     * 加载银行卡信息
     */
    public void loadCardInfo() {
        addSubscription(ServiceFactory.getInstance()
                .getOrderApi()
                .getTicketsAndCard()
                .compose(RxTransformers.unwrapResult())
                .subscribe(new RxSubscriber<CardEntity>() {
                    @Override
                    protected void onSuccess(CardEntity cardEntity) {
                        showCardInfo(cardEntity);
                    }

                    @Override
                    protected void onError2(String error) {
                        // Failure only hides loading and toasts, so the previous balance and
                        // maxTicket stay in place.
                        hideLoading();
                        ToastUtil.show(error);
                    }
                }));
    }

    /**
     * 提交提现信息和验证码
     */
    public void submitWithdraw(String ticket, String phone, String code) {
        addSubscription(ServiceFactory.getInstance()
                .getOrderApi()
                .rebateTicket(ticket, phone, code)
                .compose(RxTransformers.unwrapResult())
                .subscribe(new RxSubscriber<CardEntity>() {
                    @Override
                    protected void onSuccess(CardEntity cardEntity) {
                        // onWithdrawSuccess also calls hideLoading, so it runs twice on this path.
                        onWithdrawSuccess(cardEntity);
                        hideLoading();
                    }

                    @Override
                    protected void onError2(String error) {
                        hideLoading();
                        ToastUtil.show(error);
                    }
                }));
    }

    public void onWithdrawSuccess(CardEntity cardEntity) {
        hideLoading();
        showFragment(WithdrawRecordFragment.newInstance());
    }

    public void startCountdown() {
        // The duration is reset on every success. Starting the timer, disabling the button and
        // setting the retryCount marker that onStart reads happen only when no countdown is
        // already running.
        mBtnProfitCode.setTimes(60L);
        if (!mBtnProfitCode.isCounting()) {
            AppUtil.retryCount = 13;
            mBtnProfitCode.startTimer();
            mBtnProfitCode.setEnabled(false);
        }
    }

    /**
     * Delivered on the main thread because it updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserEvent event) {
        hideLoading();
        // Loading is hidden for every UserEvent, but only events with user id 0 update the phone
        // field.
        if (event.getUserId()==0){
            showPhone(event.getUserEntity().getPhoneNum());
        }
    }
}
