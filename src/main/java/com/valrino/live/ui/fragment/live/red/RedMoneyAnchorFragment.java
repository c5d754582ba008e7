/*
 * Lets the live host send a single red packet of bonus type "1": the user types a coin amount, and
 * the fragment posts it through the order API for the live id. The gift info and the live id both
 * come from the hosting activity's intent in onCreate. On success, the returned bonus id, the coin
 * text and the type are written onto that gift info. It is then returned as the activity result
 * with RESULT_OK, and the activity finishes. On failure the message is toasted and the screen
 * stays open.
 */
package com.valrino.live.ui.fragment.live.red;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.valrino.live.R;
import com.valrino.live.model.CurLiveModel;
import com.valrino.live.model.entity.BonusInfo;
import com.valrino.live.model.entity.GiftInfo;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.suixinbo.utils.CircleTransformation;
import com.valrino.live.ui.base.TitleBarFragment;
import com.valrino.live.utils.common.ToastUtil;

public class RedMoneyAnchorFragment extends TitleBarFragment {

    /**
     * Kept across view recreations, so onCreateView inflates only when this is null.
     */
    private View rootView;
    @Bind(R.id.rl_red_eorr_messge)
    RelativeLayout rlRedEorrMessge;
    @Bind(R.id.mi_red_anchor_head)
    ImageView miRedAnchorHead;
    @Bind(R.id.tv_red_send_money)
    TextView tvRedSendMoney;
    @Bind(R.id.tv_red_send_moneys)
    TextView tvRedSendMoneys;
    @Bind(R.id.bonus_coin_edit)
    EditText mCoinField;
    @Bind(R.id.bonus_send_button)
    Button mSendBonusFiled;
    @Bind(R.id.mi_red_achor_name)
    TextView mAchorNameField;
    private GiftInfo giftInfo;
    private String liveId;

    private final String bonusType = "1"; //主播红包

    @Override
    public void onCreate(Bundle BundleInstance) {
        super.onCreate(BundleInstance);
        // Both extras are read once and reused on every send. giftInfo must be present, because
        // onSuccess writes into it.
        giftInfo = (GiftInfo) getActivity().getIntent().getSerializableExtra("extra_bonus_info");
        liveId = getActivity().getIntent().getStringExtra("extra_value_lived_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and initMiddleText run only once per fragment instance, so the click listener
        // and avatar load are set up once, not on every view recreation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.red_money_anchor, container, false);
            ButterKnife.bind(this, rootView);
            initMiddleText();
        }
        // A cached rootView may still be attached to its previous container, and a view cannot be
        // added to a second parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // Binding on every call restores the fields after onDestroyView unbinds them, since a
        // reused view skips the first-time branch.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initMiddleText() {
        mSendBonusFiled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initMiddleImage();
            }
        });
        // The avatar and name come from the CurLiveModel singleton, not from the intent. The
        // avatar is cropped to a circle, and default_head is shown if loading fails.
        Glide.with(getActivity())
                .load(CurLiveModel.getInstance().getHostAvatar())
                .fitCenter()
                .error(R.drawable.default_head)
                .transform(new BitmapTransformation[]{new CircleTransformation(getActivity())})
                .into(miRedAnchorHead);
        mAchorNameField.setText(CurLiveModel.getInstance().getHostName());
    }


    private void initMiddleImage() {
        // The text is sent as typed, with no parsing or range check, and always as one packet.
        String coin = mCoinField.getText().toString();
        requestBonus(coin,1);
    }

    private void requestBonus(final String coin,int bonusCount) {
      // The response passes through unwrapResult before the subscriber, which receives either a
      // BonusInfo in onSuccess or a message in onError2.
      addSubscription(  ServiceFactory.getInstance().getOrderApi()
                .sendRedPacket(coin,bonusCount,bonusType,liveId)
                .compose(RxTransformers.unwrapResult())
                .subscribe(new RxSubscriber<BonusInfo>() {
                    @Override
                    protected void onSuccess(final BonusInfo o) {
                        Intent intent = new Intent();
                        // The GiftInfo from the intent is updated in place, so the caller gets its
                        // own gift info back with the bonus id, the coin text and type "1".
                        giftInfo.setBonusId(o.getBonusId());
                        giftInfo.setFreeCoin(coin);
                        giftInfo.setBonusType(bonusType);
                        intent.putExtra("extra_bonus_info", giftInfo);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        // setResult comes before finish, so the result is delivered to the caller.
                        getActivity().finish();
                    }
                    @Override
                    protected void onError2(String message) {
                        ToastUtil.show(message);
                    }
                }));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
