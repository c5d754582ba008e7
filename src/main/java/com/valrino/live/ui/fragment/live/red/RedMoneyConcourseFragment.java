/*
 * Lets a user send a red packet of bonus type "2", split into a chosen count, for the live id
 * taken from the activity's intent. The send button parses the count and coin text as integers,
 * and both must be at least 1 before the request goes through the order API. On success, the bonus
 * id, the coin text and the type are written onto the intent's gift info, which is returned as
 * RESULT_OK before the activity finishes. On failure the message is toasted. View caching and
 * rebinding work as in RedMoneyAnchorFragment.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valrino.live.R;
import com.valrino.live.model.entity.BonusInfo;
import com.valrino.live.model.entity.GiftInfo;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.ui.base.TitleBarFragment;
import com.valrino.live.utils.common.ToastUtil;

public class RedMoneyConcourseFragment extends TitleBarFragment {

    @Bind(R.id.bonus_coin_edit)
    EditText mCoinField;
    @Bind(R.id.bonus_num_edit)
    EditText mNumField;
    @Bind(R.id.bonus_send_button)
    Button mSendButton;

    private View rootView;
    private GiftInfo giftInfo;
    private String liveId;

    private final String bonusType= "2"; //普通红包

    @Override
    public void onCreate(Bundle BundleInstance) {
        super.onCreate(BundleInstance);
        giftInfo = (GiftInfo) getActivity().getIntent().getSerializableExtra("extra_bonus_info");
        liveId = getActivity().getIntent().getStringExtra("extra_value_lived_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and the click listener set only once. Later calls reuse the cached
        // view, detach it from any old parent, and rebind the fields that onDestroyView cleared.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.red_money_concourse, container, false);
            ButterKnife.bind(this, rootView);
            initMiddleText();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initMiddleText() {
        mSendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initMiddleImage();
            }
        });
    }

    private void initMiddleImage() {
        String number = mNumField.getText().toString();
        String coin = mCoinField.getText().toString();
        try{
            // Integer.valueOf throws on empty or non-numeric text and on values outside the int
            // range. The catch below then returns without a toast or a request.
            int n = Integer.valueOf(number);
            int c = Integer.valueOf(coin);
            // The count is checked before the amount, so with both at 0 only the count toast
            // appears. For example, count 5 with coin 100 passes both checks and sends "100" with
            // bonusCount 5.
            if(n<1){
                ToastUtil.show("输入数量不能为0");
            }else if(c<1){
                ToastUtil.show("输入金额不能为0");
            }else{
                // The coin text is sent as typed rather than the parsed c, so "007" goes out as
                // "007".
                requestBonus(coin, n);
            }
        }catch (Exception e){

        }
    }

    private void requestBonus(final String coin, int bonusCount) {
       addSubscription( ServiceFactory.getInstance().getOrderApi()
                .sendRedPacket(coin, bonusCount,bonusType,liveId)
                .compose(RxTransformers.unwrapResult())
                .subscribe(new RxSubscriber<BonusInfo>() {
                    @Override
                    protected void onSuccess(final BonusInfo o) {
                        Intent intent = new Intent();
                        // giftInfo must be non-null here. It is updated in place and returned with
                        // bonus type "2".
                        giftInfo.setBonusId(o.getBonusId());
                        giftInfo.setFreeCoin(coin);
                        giftInfo.setBonusType(bonusType);
                        intent.putExtra("extra_bonus_info", giftInfo);
                        getActivity().setResult(Activity.RESULT_OK, intent);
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
        // Clears the bound fields, and onCreateView rebinds them if the cached view is shown
        // again.
        ButterKnife.unbind(this);
    }

}
