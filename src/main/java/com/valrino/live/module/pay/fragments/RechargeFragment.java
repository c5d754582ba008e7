/*
 * Runs the recharge screen: the user picks one of four preset amounts or types a custom one,
 * chooses a payment channel and starts a payment. After the views are bound, initListeners wires
 * the clicks and calls loadRechargeList, whose reply feeds showRechargeList. That method fills the
 * four options, reads the coin rate and unit from AppModel, and preselects the first option's
 * amount. The shared fields rechargeMoney, rechargeCoin and payType are changed by taps and
 * typing, and submitRecharge sends them. Its reply goes to startPay, which passes it to the WeChat
 * SDK directly or runs Alipay's PayTask on a worker thread and returns the result through
 * payHandler.
 */
package com.valrino.live.module.pay.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alipay.sdk.app.PayTask;
import com.common.logger.Logger;
import com.valrino.live.R;
import com.valrino.live.base.BaseTitleFragment;
import com.valrino.live.event.SessionEvent;
import com.valrino.live.model.AppModel;
import com.valrino.live.model.entity.PayEntity;
import com.valrino.live.model.entity.RechListEntity;
import com.valrino.live.model.entity.RechargeEntity;
import com.valrino.live.model.entity.TradeEntity;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.utils.PayResult;
import com.valrino.live.utils.ui.KeyboardUtil;
import com.valrino.live.utils.common.ClickThrottle;
import com.valrino.live.utils.common.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值
 */
public class RechargeFragment extends BaseTitleFragment {

    /**
     * These fields are set by RechargeFragment$$ViewBinder after inflation. Each tvRechargeX shows
     * the coin label of preset X, and the matching rlRechargeX is that preset's clickable row.
     */
    @Bind(R.id.tv_recharge_money)
    TextView tvRechargeMoney;
    @Bind(R.id.tv_recharge_one)
    TextView tvRechargeOne;
    @Bind(R.id.rl_recharge_one)
    RelativeLayout rlRechargeOne;
    @Bind(R.id.tv_recharge_two)
    TextView tvRechargeTwo;
    @Bind(R.id.rl_recharge_two)
    RelativeLayout rlRechargeTwo;
    @Bind(R.id.tv_recharge_three)
    TextView tvRechargeThree;
    @Bind(R.id.rl_recharge_three)
    RelativeLayout rlRechargeThree;
    @Bind(R.id.tv_recharge_four)
    TextView tvRechargeFour;
    @Bind(R.id.rl_recharge_four)
    RelativeLayout rlRechargeFour;
    /**
     * This is the custom amount input. When its text is numeric it replaces rechargeMoney, and
     * rechargeCoin is derived from it through coinRate.
     */
    @Bind(R.id.et_recharge_other)
    EditText etRechargeOther;
    @Bind(R.id.tv_recharge_pay)
    TextView tvRechargePay;
    @Bind(R.id.rl_payment_wechat)
    RelativeLayout rlPaymentWechat;
    @Bind(R.id.rl_payment_alipay)
    RelativeLayout rlPaymentAlipay;
    @Bind(R.id.rl_recharge_submit)
    RelativeLayout rlRechargeSubmit;
    /**
     * These are the price labels of the four presets. The click handler strips their first and
     * last character to recover the amount.
     */
    @Bind(R.id.tv_money_one)
    TextView tvMoneyOne;
    @Bind(R.id.tv_money_two)
    TextView tvMoneyTwo;
    @Bind(R.id.tv_money_three)
    TextView tvMoneyThree;
    @Bind(R.id.tv_money_four)
    TextView tvMoneyFour;
    /**
     * Shows the platform name followed by the recharge unit. It is set only when that unit is
     * non-empty.
     */
    @Bind(R.id.tv_recharge_ratio)
    TextView mTvRechargeRatio;
    /**
     * mTvUnitOther and mTvCurrentUnit are visible only while the custom amount field has text.
     */
    @Bind(R.id.tv_unit_other)
    TextView mTvUnitOther;
    @Bind(R.id.tv_current_unit)
    TextView mTvCurrentUnit;
    @Bind(R.id.tv_recharge_total)
    TextView mTvRechargeTotal;
    @Bind(R.id.rl_recharge_ones)
    RelativeLayout mRlRechargeOnes;
    /**
     * Each mTvRechargeExtraX shows preset X's extra value, formatted through the recharge_extra
     * string.
     */
    @Bind(R.id.tv_recharge_extra_one)
    TextView mTvRechargeExtraOne;
    @Bind(R.id.rl_recharge_twos)
    RelativeLayout mRlRechargeTwos;
    @Bind(R.id.tv_recharge_extra_two)
    TextView mTvRechargeExtraTwo;
    @Bind(R.id.rl_recharge_threes)
    RelativeLayout mRlRechargeThrees;
    @Bind(R.id.tv_recharge_extra_three)
    TextView mTvRechargeExtraThree;
    @Bind(R.id.rl_recharge_fours)
    RelativeLayout mRlRechargeFours;
    @Bind(R.id.tv_recharge_extra_four)
    TextView mTvRechargeExtraFour;
    @Bind(R.id.tv_recharge_tips)
    TextView mTvRechargeTips;

    /**
     * This is read when the payment reply arrives, not at submit time, so the value at that moment
     * decides which SDK handles the order. It stays on the WeChat code until the Alipay row is
     * tapped.
     */
    private String payType = "2"; //1 支付宝支付 2 微信支付
    /**
     * This is the amount sent to the server. It is null until the list loads, then set to preset 1
     * by showRechargeList, then overwritten by preset taps or by valid custom input.
     */
    private String rechargeMoney; //充值金额
    /**
     * This is the coin count sent with the amount. It comes from the list entity for preset 1,
     * from the trimmed label on a preset tap, or from amount times coinRate for custom input.
     */
    private String rechargeCoin;  //充值获得 金币数量
    /**
     * Created in initArguments and used only by startPay's WeChat branch.
     */
    private IWXAPI wxApi;
    /**
     * Taken from AppModel's trade info in showRechargeList and appended to each preset's coin
     * label.
     */
    private String rechargeUnit;  //充值获得的单位
    /**
     * Holds the rate as text and is set in showRechargeList. It is null before that, so custom
     * input typed before the list loads takes the NullPointerException branch in afterTextChanged.
     */
    private String coinRate;

    /**
     * 静态创建
     */
    public static RechargeFragment newInstance() {

        // Takes no arguments. All state comes from the server and AppModel after the view is
        // built.
        return new RechargeFragment();
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        // Builds the WeChat API object from the application context. startPay's WeChat branch
        // relies on it being created here.
        wxApi = WXAPIFactory.createWXAPI(getActivity().getApplicationContext(), "YOUR_WECHAT_APP_ID");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registers for SessionEvent before the base class builds the view. The matching
        // unregister is in onDestroyView, so onMessageEvent can fire only between these two
        // points.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the register in onCreateView. Without it, a recreated view would
        // register the same object again, and EventBus rejects a second registration of an already
        // registered subscriber.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_recharge;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        setTitleBar(R.string.recharge_title, R.color.white);
        setRightButton(getResources().getString(R.string.recharge_record), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the tap when ClickThrottle reports a fast click, so a quick double tap
                // does not open the record screen twice.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                showFragment(RechargeRecordFragment.newInstance());
            }
        });

        // Runs last so that every bound view exists before listeners are attached and the first
        // list load starts.
        initListeners();
    }

    /**
     * 监听事件
     */
    public void initListeners() {
        // One shared listener serves all eight click targets and dispatches on the view id.
        rlRechargeOne.setOnClickListener(itemClickListener);
        rlRechargeTwo.setOnClickListener(itemClickListener);
        rlRechargeThree.setOnClickListener(itemClickListener);
        rlRechargeFour.setOnClickListener(itemClickListener);
        // The custom field gets a click listener, which clears preset highlights. It also gets the
        // focus listener below, which does the same when focus arrives without a click.
        etRechargeOther.setOnClickListener(itemClickListener);
        rlPaymentWechat.setOnClickListener(itemClickListener);
        rlPaymentAlipay.setOnClickListener(itemClickListener);
        rlRechargeSubmit.setOnClickListener(itemClickListener);
        etRechargeOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides both unit labels and leaves rechargeMoney and rechargeCoin
                // unchanged, so the last preset or last valid input still applies on submit.
                if (s.toString().length() > 0) {
                    mTvUnitOther.setVisibility(View.VISIBLE);
                    mTvCurrentUnit.setVisibility(View.VISIBLE);
                    try {
                        // The custom coin count is amount times rate, computed as doubles. For
                        // example, text 10 with coinRate 2.5 gives rechargeCoin "25.0".
                        rechargeCoin = String.valueOf(Double.valueOf(s.toString()) * Double.valueOf(coinRate));
                    } catch (NumberFormatException | NullPointerException e) {
                        mTvCurrentUnit.setVisibility(View.GONE);
                        return;
                    }
                    mTvCurrentUnit.setText(getActivity().getResources().getString(R.string.recharge_current_unit, rechargeCoin));
                    // The raw typed text is stored as typed, not a reformatted number, so "010" is
                    // sent as "010".
                    rechargeMoney = s.toString();
                } else {
                    mTvUnitOther.setVisibility(View.GONE);
                    mTvCurrentUnit.setVisibility(View.GONE);
                }

            }
        });
        etRechargeOther.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On gaining focus, all four preset rows return to the unselected background.
                // rechargeMoney and rechargeCoin are not changed here.
                if (hasFocus) {
                    rlRechargeOne.setBackground(getActivity().getResources().getDrawable(R.drawable.genernal_btn_bg));
                    rlRechargeTwo.setBackground(getActivity().getResources().getDrawable(R.drawable.genernal_btn_bg));
                    rlRechargeThree.setBackground(getActivity().getResources().getDrawable(R.drawable.genernal_btn_bg));
                    rlRechargeFour.setBackground(getActivity().getResources().getDrawable(R.drawable.genernal_btn_bg));
                }
            }
        });

        // Starts the first load of the options. Its success path gives rechargeMoney, rechargeCoin
        // and coinRate their first values.
        loadRechargeList();
    }


    /**
     * 选项
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each preset case hides the keyboard, recomputes rechargeMoney and rechargeCoin from
            // that option's labels, and highlights only that row. The payment cases only switch
            // payType and the two payment backgrounds.
            switch (v.getId()) {
                case R.id.rl_recharge_one:
                    KeyboardUtil.hideKeyboard(getActivity(), etRechargeOther);
                    rechargeMoney = tvMoneyOne.getText().toString();
                    // Drops the first and last character of the price label to get the bare
                    // amount; for example, a label "[10]" becomes "10". A label shorter than two
                    // characters makes substring throw StringIndexOutOfBoundsException.
                    rechargeMoney = rechargeMoney.substring(1, rechargeMoney.length() - 1);
                    // The coin label was built as the coin followed by rechargeUnit, and this
                    // removes one trailing character. For example, coin 100 with unit "C" shows
                    // "100.0C" and yields "100.0".
                    rechargeCoin = tvRechargeOne.getText().toString().substring(0, tvRechargeOne.getText().toString().length() - 1);
                    // The tapped row gets rl_bg_money and the other three get genernal_btn_bg, so
                    // at most one preset looks selected.
                    rlRechargeOne.setBackground(getActivity().getResources().getDrawable(R.drawable.rl_bg_money));
                    rlRechargeTwo.setBackground(getActivity().getResources().getDrawable(R.drawable.genernal_btn_bg));
                    rlRechargeThree.setBackground(getActivity().getResources().getDrawable(R.drawable.genernal_btn_bg));
                    rlRechargeFour.setBackground(getActivity().getResources().getDrawable(R.drawable.genernal_btn_bg));
                    break;
                case R.id.rl_recharge_two:
                    KeyboardUtil.hideKeyboard(getActivity(), etRechargeOther);
                    rechargeMoney = tvMoneyTwo.getText().toString();
                    rechargeMoney = rechargeMoney.substring(1, rechargeMoney.length() - 1);
                    rechargeCoin = tvRechargeTwo.getText().toString().substring(0, tvRechargeTwo.getText().toString().length() - 1);
                    rlRechargeOne.setBackground(getActivity().getResources().getDrawable(R.drawable.genernal_btn_bg));
                    rlRechargeTwo.setBackground(getActivity().getResources().getDrawable(R.drawable.rl_bg_money));
                    rlRechargeThree.setBackground(getActivity().getResources().getDrawable(R.drawable.genernal_btn_bg));
                    rlRechargeFour.setBackground(getActivity().getResources().getDrawable(R.drawable.genernal_btn_bg));
                    break;
                case R.id.rl_recharge_three:
                    KeyboardUtil.hideKeyboard(getActivity(), etRechargeOther);
                    rechargeMoney = tvMoneyThree.getText().toString();
                    rechargeMoney = rechargeMoney.substring(1, rechargeMoney.length() - 1);
                    rechargeCoin = tvRechargeThree.getText().toString().substring(0, tvRechargeThree.getText().toString().length() - 1);
                    rlRechargeOne.setBackground(getActivity().getResources().getDrawable(R.drawable.genernal_btn_bg));
                    rlRechargeTwo.setBackground(getActivity().getResources().getDrawable(R.drawable.genernal_btn_bg));
                    rlRechargeThree.setBackground(getActivity().getResources().getDrawable(R.drawable.rl_bg_money));
                    rlRechargeFour.setBackground(getActivity().getResources().getDrawable(R.drawable.genernal_btn_bg));
                    break;
                case R.id.rl_recharge_four:
                    KeyboardUtil.hideKeyboard(getActivity(), etRechargeOther);
                    rechargeMoney = tvMoneyFour.getText().toString();
                    rechargeMoney = rechargeMoney.substring(1, rechargeMoney.length() - 1);
                    rechargeCoin = tvRechargeFour.getText().toString().substring(0, tvRechargeFour.getText().toString().length() - 1);
                    rlRechargeOne.setBackground(getActivity().getResources().getDrawable(R.drawable.genernal_btn_bg));
                    rlRechargeTwo.setBackground(getActivity().getResources().getDrawable(R.drawable.genernal_btn_bg));
                    rlRechargeThree.setBackground(getActivity().getResources().getDrawable(R.drawable.genernal_btn_bg));
                    rlRechargeFour.setBackground(getActivity().getResources().getDrawable(R.drawable.rl_bg_money));
                    break;
                // Tapping the custom field only clears the preset highlights. The amount changes
                // only when text is entered.
                case R.id.et_recharge_other:
                    rlRechargeOne.setBackground(getActivity().getResources().getDrawable(R.drawable.genernal_btn_bg));
                    rlRechargeTwo.setBackground(getActivity().getResources().getDrawable(R.drawable.genernal_btn_bg));
                    rlRechargeThree.setBackground(getActivity().getResources().getDrawable(R.drawable.genernal_btn_bg));
                    rlRechargeFour.setBackground(getActivity().getResources().getDrawable(R.drawable.genernal_btn_bg));
                    break;
                case R.id.rl_payment_wechat:
                    // Only payType and the two row backgrounds change here. Nothing is sent until
                    // submit.
                    payType = "2";
                    rlPaymentWechat.setBackground(getActivity().getResources().getDrawable(R.drawable.genernal_edt_bg));
                    rlPaymentAlipay.setBackground(getActivity().getResources().getDrawable(R.drawable.genernal_btn_bg));
                    break;
                case R.id.rl_payment_alipay:
                    payType = "1";
                    rlPaymentWechat.setBackground(getActivity().getResources().getDrawable(R.drawable.genernal_btn_bg));
                    rlPaymentAlipay.setBackground(getActivity().getResources().getDrawable(R.drawable.genernal_edt_bg));
                    break;
                case R.id.rl_recharge_submit:
                    // Sends whatever the last selection left in the three fields. Before the list
                    // has loaded, rechargeMoney and rechargeCoin may still be null.
                    Logger.log(rechargeMoney + "  " + rechargeCoin + "  " + payType);
                    submitRecharge(rechargeMoney, rechargeCoin, payType);
                    break;
            }
        }
    };

    private void loadRechargeList() {
        // The loading indicator shown here is hidden in both onSuccess and onError2.
        showLoading(getActivity().getResources().getString(R.string.general_loading), true);
        // addSubscription hands the request to the base fragment. After unwrapResult, the
        // subscriber receives a RechListEntity on success or an error string in onError2.
        addSubscription(ServiceFactory.getInstance().getOrderApi()
                .getRechargeConfig()
                .compose(RxTransformers.unwrapResult())
                .subscribe(new RxSubscriber<RechListEntity>() {
                    @Override
                    protected void onSuccess(RechListEntity rechListEntity) {
                        hideLoading();
                        // Filling the options also resets rechargeMoney and rechargeCoin to preset
                        // 1, including on every later reload.
                        showRechargeList(rechListEntity);
                    }

                    @Override
                    protected void onError2(String error) {
                        hideLoading();
                        ToastUtil.show(error);
                    }
                }));
    }

    /**
     * 提交充值申请
     */
    public void submitRecharge(String money, String coin, String chanId) {
        // Posts the amount, coin and channel. On success the reply goes straight to startPay; on
        // failure the error string is shown as a toast.
        addSubscription(ServiceFactory.getInstance().getOrderApi()
                .recharge(money, coin, chanId)
                .compose(RxTransformers.unwrapResult())
                .subscribe(new RxSubscriber<PayEntity>() {
                    @Override
                    protected void onSuccess(PayEntity payEntity) {
                        hideLoading();
                        startPay(payEntity);
                    }

                    @Override
                    protected void onError2(String error) {
                        hideLoading();
                        ToastUtil.show(error);
                    }
                }));
    }

    public void startPay(PayEntity payEntity) {
        // payType is compared with the two channel codes, and any other value starts no payment.
        if (payType.equals("2")) {
            // Each PayReq field is copied from the server's PayEntity. The timestamp is converted
            // to a string, and packageValue is a fixed literal rather than server data.
            PayReq request = new PayReq();
            request.appId = payEntity.getAppid();
            request.partnerId = payEntity.getPartnerid();
            request.prepayId = payEntity.getPrepayid();
            request.nonceStr = payEntity.getNoncestr();
            request.timeStamp = String.valueOf(payEntity.getTimestamp());
            request.packageValue = "Sign=WXPay";
            request.sign = payEntity.getSign();
            // No code in this class receives the WeChat outcome. payHandler handles only the
            // Alipay branch.
            wxApi.sendReq(request);

        } else if (payType.equals("1")) {
            Logger.log("完整的符合支付宝参数规范的订单信息：" + payEntity.getPayInfo());
            // Held in a final local so the worker thread's Runnable can read it.
            final String payInfo = payEntity.getPayInfo();
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(getActivity());
                    // 调用支付接口，获取支付结果
                    String result = alipay.pay(payInfo, true);
                    Logger.log(" 支付接口：" + result);

                    // Views must not be touched on the worker thread, so the result string is
                    // posted to payHandler with what 1, the only value handleMessage acts on.
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    payHandler.sendMessage(msg);
                }
            };

            // 在子线程中调用支付接口
            Thread payThread = new Thread(payRunnable);
            // Each Alipay payment gets its own thread and this method returns at once. The outcome
            // arrives later through payHandler.
            payThread.start();
        }
    }

    /**
     * The Handler is built without an explicit Looper, so handleMessage runs on the looper of the
     * thread that constructs the fragment. SuppressLint silences the lint check for inner Handler
     * classes.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // PayResult splits the raw string returned by PayTask.pay into result text and
                    // a status code. Only the status decides which toast is shown.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Logger.log("支付宝返回结果：" + resultInfo + "   " + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 重新查询记录
                        loadRechargeList();
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(getActivity(), "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                // Messages with any other what value are ignored.
                default:
                    break;
            }
        }
    };


    /**
     * 显示充值选项
     *
     * @param rechListEntity 充值列表的传实体
     */
    public void showRechargeList(RechListEntity rechListEntity) {
        // The rate and unit come from AppModel's trade info, not from the recharge list reply, so
        // that trade info must already be available when this runs.
        TradeEntity tradeEntity = AppModel.getInstance().getTradeInfo();
        rechargeUnit = tradeEntity.getRechargeUnit();
        // Concatenating with an empty string turns the rate into text, e.g. 2.5 becomes "2.5",
        // which afterTextChanged parses back into a double.
        coinRate = tradeEntity.getrRate() + "";
        if (!TextUtils.isEmpty(rechargeUnit)) {
            // When rechargeUnit is empty, this label keeps its layout text.
            mTvRechargeRatio.setText(AppModel.getInstance().getPlatInfo().getFlatName() + rechargeUnit);
        }
        mTvRechargeTips.setText(rechListEntity.getUnit() + getActivity().getResources().getString(R.string.recharge_tips));
        // Reads fixed indices 0 to 3, so the reply must hold at least four entries. Fewer entries
        // throw IndexOutOfBoundsException partway through filling; extra entries are ignored.
        RechargeEntity rechargeEntity = rechListEntity.getRechargeEntity().get(0);
        tvMoneyOne.setText(getActivity().getResources().getString(R.string.recharge_money, rechargeEntity.getMoney()));
        // Double.valueOf normalises the coin text, so "100" is shown as "100.0" followed by the
        // unit.
        tvRechargeOne.setText(Double.valueOf(rechargeEntity.getCoin()) + rechargeUnit);
        mTvRechargeExtraOne.setText(getActivity().getResources().getString(R.string.recharge_extra, rechargeEntity.getExtra()));
        // Uses the same trimming as the click handler, so after any load, preset 1's amount is
        // what submit sends.
        rechargeMoney = tvMoneyOne.getText().toString();
        rechargeMoney = rechargeMoney.substring(1, rechargeMoney.length() - 1);

        // Here rechargeCoin is the entity's coin text as received, e.g. "100". A later tap on
        // preset 1 yields the label form "100.0" instead.
        rechargeCoin = rechargeEntity.getCoin();

        RechargeEntity rechargeEntityTwo = rechListEntity.getRechargeEntity().get(1);
        tvMoneyTwo.setText(getActivity().getResources().getString(R.string.recharge_money, rechargeEntityTwo.getMoney()));
        mTvRechargeExtraTwo.setText(getActivity().getResources().getString(R.string.recharge_extra, rechargeEntityTwo.getExtra()));
        tvRechargeTwo.setText(Double.valueOf(rechargeEntityTwo.getCoin()) + rechargeUnit);

        RechargeEntity rechargeEntityThree = rechListEntity.getRechargeEntity().get(2);
        tvMoneyThree.setText(getActivity().getResources().getString(R.string.recharge_money, rechargeEntityThree.getMoney()));
        mTvRechargeExtraThree.setText(getActivity().getResources().getString(R.string.recharge_extra, rechargeEntityThree.getExtra()));
        tvRechargeThree.setText(Double.valueOf(rechargeEntityThree.getCoin()) + rechargeUnit);

        RechargeEntity rechargeEntityFour = rechListEntity.getRechargeEntity().get(3);
        tvMoneyFour.setText(getActivity().getResources().getString(R.string.recharge_money, rechargeEntityFour.getMoney()));
        mTvRechargeExtraFour.setText(getActivity().getResources().getString(R.string.recharge_extra, rechargeEntityFour.getExtra()));
        tvRechargeFour.setText(Double.valueOf(rechargeEntityFour.getCoin()) + rechargeUnit);

        // The custom field's unit label starts hidden and reappears when text is typed.
        mTvUnitOther.setVisibility(View.GONE);
        mTvUnitOther.setText(rechargeUnit);
        mTvRechargeTotal.setText(rechListEntity.getCoin());
    }

    /**
     * Delivered on the main thread, so loadRechargeList and its view updates can run directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SessionEvent event) {

        // Only a SessionEvent whose id is "0" triggers a reload. Any other id is ignored.
        if (event.getSessionId().equals("0")) {
            loadRechargeList();
        }
    }
}
