/*
 * Presents a bottom panel of virtual gifts for a live session, showing the user's coin balance and
 * sending the selected gift. Creating the dialog loads the goods list, and each start reloads the
 * balance. Selecting a goods only records it. The send button checks the tap interval, then either
 * hands the red packet straight to the host activity or compares balance with price and posts a
 * reward request. On success the host's GoodsClickListener is told, and the balance shown is
 * replaced by the server's.
 */
package com.valrino.live.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrino.live.R;
import com.valrino.live.callback.GoodsClickListener;
import com.valrino.live.model.entity.BalanceEntity;
import com.valrino.live.model.entity.GoodsEntity;
import com.valrino.live.model.entity.RewardEntity;
import com.valrino.live.model.entity.RewardReq;
import com.valrino.live.module.UIHelper;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.ui.base.SubscriptionDialogFragment;
import com.valrino.live.utils.common.ToastUtil;
import com.valrino.live.widgets.gift.GoodsLayout;
import com.valrino.live.widgets.gift.GoodsListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GiftDialog extends SubscriptionDialogFragment implements View.OnClickListener {
    @Bind(R.id.tv_balance)
    TextView mTvBalance;
    @Bind(R.id.tv_gocharge)
    TextView mTvGocharge;
    @Bind(R.id.btn_send)
    Button mBtnSend;

    private GoodsLayout goodsLayout;

    /**
     * Set only when the host activity implements GoodsClickListener. Otherwise it is null, and the
     * send paths skip the notification.
     */
    private GoodsClickListener sendListener;
    private String liveId;
    private GoodsEntity selectedGoods;
    private List<GoodsEntity> goodsList = new ArrayList<>();
    /**
     * Coin balance as text from the server. It is null until the first load succeeds and is parsed
     * as a long when sending.
     */
    private String balance;
    private String rewardType = "1";
    private boolean isSending = false;
    /**
     * Time in milliseconds of the last accepted send tap. Zero means none yet, and
     * checkSendInterval accepts that case at once.
     */
    private long lastSendTime = 0;

    public static GiftDialog newInstance(String liveId) {
        GiftDialog dialog = new GiftDialog();
        Bundle args = new Bundle();
        args.putString("extra_live_id", liveId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(activity instanceof GoodsClickListener) {
            sendListener = (GoodsClickListener) activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        liveId = getArguments().getString("extra_live_id");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Style_Gift);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_gift, null);
        builder.setView(view);
        // Binding must come before initViews, which sets the send button's listener. The goods
        // layout is looked up directly from the view instead.
        ButterKnife.bind(this, view);

        initViews(view);
        return builder.create();
    }

    private void initViews(View view) {
        mBtnSend.setOnClickListener(this);
        goodsLayout = (GoodsLayout) view.findViewById(R.id.layout_goods);
        goodsLayout.setOnGoodsClickListener(new GoodsLayout.OnGoodsClickListener() {
            @Override
            public void onGoodsSelected(GoodsEntity goods) {
                // A null selection is ignored, keeping the goods selected before.
                if (goods != null) {
                    selectedGoods = goods;
                }
            }
        });
        mBtnSend.setEnabled(true);
        // The goods list is fetched once per dialog creation. selectedGoods stays null until the
        // user picks one, so tapping send does nothing before that.
        loadGoods();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Refreshes the balance each time the dialog starts, not only once.
        loadBalance();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * The annotation wires only the recharge text through the binder. The send button reaches this
     * method because initViews registers the dialog as its listener.
     */
    @OnClick(R.id.tv_gocharge)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                // checkSendInterval runs first, so a tap with nothing selected still records its
                // time and can block another tap within the next 400 ms.
                if (checkSendInterval() && selectedGoods != null) {
                    // The goods with id "32" (the red packet) go straight to the listener with a
                    // count of 1; they skip the balance check and the server request.
                    if (selectedGoods.getGoodsId().equals("32")) {
                        if (sendListener != null) {
                            sendListener.onGoodsClick(selectedGoods, 1);
                        }
                    } else {
                        checkBalanceAndSend(selectedGoods);
                    }
                }
                break;
            case R.id.tv_gocharge:
                UIHelper.showPayPage(getActivity());
                break;
        }
    }

    // 连击判断
    private boolean checkSendInterval() {
        // Accepts a tap when at least 400 ms have passed since the last accepted one, and only
        // then moves lastSendTime; rejected taps leave it unchanged. Example: after a tap accepted
        // at 1000, a tap at 1300 is refused, and one at 1400 is accepted and becomes the new mark.
        boolean sendNow = false;
        if (0 == lastSendTime) {
            sendNow = true;
            lastSendTime = System.currentTimeMillis();
        } else {
            long tmpTime = System.currentTimeMillis();
            if (tmpTime >= (lastSendTime + 400)) { // 0.4s
                lastSendTime = tmpTime;
                sendNow = true;
            }
        }
        return sendNow;
    }

    private void showBalance(String balance) {
        mTvBalance.setText(String.valueOf(balance));
    }

    private void checkBalanceAndSend(final GoodsEntity goods) {
        // balance stays null until loadBalance succeeds, and parseLong throws on null or
        // non-numeric text. A balance of at least the price sends the gift.
        if (balance == null) {
            loadBalance();
            return;
        }
        // Example: a balance of "99" against a price of "100" opens the recharge prompt. Its
        // positive button opens the pay page, while its negative one only closes the prompt.
        if (Long.parseLong(balance) >= Long.parseLong(goods.getFreeCoin())) {
            sendGift(goods);
        } else {
            new AlertDialog.Builder(getActivity())
                    .setMessage("当前余额不足,充值后才能送礼")
                    .setPositiveButton("充值", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            UIHelper.showPayPage(getActivity());
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();
        }
    }

    private void sendGift(final GoodsEntity goods) {
        // The static count is reset to 1 before the request, so each reward sends a single item,
        // and the listener later receives this static value.
        GoodsEntity.sendCount = 1;
        // The request takes price and id from selectedGoods, while on success the listener
        // receives the goods argument. From onClick these are the same object.
        final RewardReq req = new RewardReq(rewardType, "9", liveId,
                selectedGoods.getFreeCoin(), GoodsEntity.sendCount, selectedGoods.getGoodsId());
        addSubscription(ServiceFactory.getInstance()
                .getOrderApi()
                .createReward(req)
                .compose(RxTransformers.unwrapResult())
                .subscribe(new RxSubscriber<RewardEntity>() {
                    @Override
                    protected void onSuccess(RewardEntity entity) {
                        if (sendListener != null) {
                            sendListener.onGoodsClick(goods, GoodsEntity.sendCount);
                        }
                        // Uses the balance the server returns, also for the next check.
                        balance = entity.balanceCoin;
                        showBalance(entity.balanceCoin);
                    }

                    @Override
                    protected void onError2(String errorMsg) {
                        ToastUtil.show(errorMsg);
                    }
                }));
    }

    private void loadGoods() {
        addSubscription(ServiceFactory.getInstance()
                .getOrderApi()
                .getVirtualGoodsList()
                .compose(RxTransformers.unwrapResult())
                .subscribe(new RxSubscriber<ArrayList<GoodsEntity>>() {
                    @Override
                    protected void onSuccess(ArrayList<GoodsEntity> list) {
                        // Each successful load installs a new adapter over the returned list and
                        // redraws the goods layout.
                        goodsLayout.setGoodsSource(new GoodsListAdapter(list));
                        goodsLayout.refreshGoods();
                    }

                    @Override
                    protected void onError2(String errorMsg) {
                        ToastUtil.show(errorMsg);
                    }
                }));
    }

    private void loadBalance() {
        addSubscription(ServiceFactory.getInstance()
                .getWeixinApi()
                .getNowCoin()
                .compose(RxTransformers.unwrapResult())
                .subscribe(new RxSubscriber<BalanceEntity>() {

                    @Override
                    protected void onSuccess(BalanceEntity bean) {
                        // Stored for checkBalanceAndSend as well as shown. On failure the old
                        // value, possibly null, is kept and a toast shows the message.
                        balance = bean.getCoin();
                        showBalance(bean.getCoin());
                    }

                    @Override
                    protected void onError2(String code) {
                        ToastUtil.show(code);
                    }
                }));
    }
}
