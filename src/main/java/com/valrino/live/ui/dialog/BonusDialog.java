/*
 * Shows a bonus sent with a gift and lets the user open it or see the list of results. newInstance
 * stores the GiftInfo in the arguments, onCreate reads it back, and onCreateDialog inflates the
 * layout, binds the views and fills in the sender. Tapping open requests the packet by bonus id
 * and switches to a win or fail state. Tapping the list button requests the result list and
 * replaces the panels with a list panel. Both requests go to addSubscription of the base class,
 * and the three bonus layouts are switched by visibility, not replaced.
 */
package com.valrino.live.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.valrino.live.R;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.model.entity.BonusInfo;
import com.valrino.live.model.entity.BonusResultInfo;
import com.valrino.live.model.entity.GiftInfo;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.suixinbo.utils.CircleTransformation;
import com.valrino.live.ui.adapter.BonusResultAdapter;
import com.valrino.live.ui.base.SubscriptionDialogFragment;
import com.valrino.live.utils.common.ToastUtil;

import java.util.ArrayList;

public class BonusDialog extends SubscriptionDialogFragment

{
    @Bind(R.id.sender_name_text)
    TextView mSenderNameField;
    @Bind(R.id.avatar_view)
    ImageView mAvatarView;
    @Bind(R.id.fetch_result_tips)
    TextView mResultTips;

    @Bind(R.id.close_imageview)
    ImageView mCloseButton;

    @Bind(R.id.layout_bonus_0)
    FrameLayout mBonusLayout0;
    @Bind(R.id.layout_bonus_1)
    FrameLayout mBonusLayout1;
    @Bind(R.id.layout_bonus_2)
    FrameLayout mBonusLayout2;
    @Bind(R.id.get_coin_value)
    TextView mCoinValueField;
    @Bind(R.id.show_bonus_layout)
    LinearLayout mResultLayout;
    @Bind(R.id.show_bonus_list_layout)
    LinearLayout mListLayout;
    @Bind(R.id.bonus_open_button)
    ImageView mOpenButton;
    @Bind(R.id.open_bonus_list)
    TextView mOpenListButton;
    @Bind(R.id.bonus_list)
    RecyclerView mResultListView;
    @Bind(R.id.bonus_list_tips)
    TextView mListTipsText;

    /**
     * Set in onCreate from the arguments written by newInstance; setupViews and both requests read
     * it, so the dialog must be created through newInstance.
     */
    private GiftInfo giftInfo;
    /**
     * Replaced with a new adapter each time the list is shown.
     */
    private BonusResultAdapter resultAdapter;

    public static BonusDialog newInstance(GiftInfo gi) {
        BonusDialog dialog = new BonusDialog();
        Bundle args = new Bundle();
        args.putSerializable("extra_gift_info", gi);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        giftInfo = (GiftInfo)getArguments().getSerializable("extra_gift_info");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog_RED);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_bonus, null);
        builder.setView(view);
        // Binding must come before setupViews, which writes to the bound fields.
        ButterKnife.bind(this, view);
        setupViews();

        Dialog dialog = builder.create();
        // Taps outside the dialog do not close it; the close button calls dismiss instead.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width is 80 percent of the screen width, truncated: a 1080-pixel display gives 864
        // pixels, and a 1079-pixel one gives 863.
        lp.width = (int) ((double)dm.widthPixels * 0.8d);
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void setupViews() {
        // Loads the sender's picture cropped to the center and drawn as a circle, falling back to
        // the default head drawable when loading fails.
        Glide.with(this)
                .load(giftInfo.getSendUserPic())
                .centerCrop()
                .error(R.drawable.default_head)
                .transform(new BitmapTransformation[]{new CircleTransformation(getActivity())})
                .into(mAvatarView);

        mSenderNameField.setText(giftInfo.getSendUserName());
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BonusDialog.this.dismiss();
            }
        });
        mOpenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BonusDialog.this.openBonus();
            }
        });
        mOpenListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BonusDialog.this.openBonusList();
            }
        });
    }

    /**
     * Switches to the win state. The opened layout 2 and the result panel appear, the list panel
     * and the unopened layout 0 hide, and the coin count from the server is shown. The list button
     * appears only when the gift's bonus type is "2", and getBonusType must not return null here.
     */
    private void showWinResult(final BonusInfo bonusInfo) {
        mBonusLayout2.setVisibility(View.VISIBLE);
        mResultLayout.setVisibility(View.VISIBLE);
        mListLayout.setVisibility(View.GONE);
        mSenderNameField.setTextColor(getResources().getColor(R.color.material_gray_700));
        mResultTips.setText("恭喜发财  大吉大利");
        mResultTips.setTextColor(getResources().getColor(R.color.material_gray_700));
        mCoinValueField.setText("" + bonusInfo.getCoin());
        mBonusLayout0.setVisibility(View.GONE);
        if (giftInfo.getBonusType().equals("2")) {
            mOpenListButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches to the fail state by showing layout 1 in place of layout 0, with the server's
     * message as the tip. Unlike the win state, it leaves the result and list panels as they were.
     */
    private void showFailResult(String msg) {
        mBonusLayout1.setVisibility(View.VISIBLE);
        mResultTips.setText(msg);
        mBonusLayout0.setVisibility(View.GONE);
        if (giftInfo.getBonusType().equals("2")) {
            mOpenListButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides every other panel, including the win result and the list button, and shows the list
     * panel with tips as its text. Each call installs a fresh adapter over bonusInfoList with a
     * vertical linear layout manager.
     */
    private void showBonusList(String tips, ArrayList<BonusResultInfo> bonusInfoList) {
        mBonusLayout2.setVisibility(View.VISIBLE);
        mBonusLayout1.setVisibility(View.GONE);
        mBonusLayout0.setVisibility(View.GONE);
        mResultLayout.setVisibility(View.GONE);
        mOpenListButton.setVisibility(View.GONE);
        mListLayout.setVisibility(View.VISIBLE);
        mResultTips.setVisibility(View.GONE);
        mListTipsText.setText(tips);

        resultAdapter = new BonusResultAdapter(bonusInfoList);
        mResultListView.setAdapter(resultAdapter);
        mResultListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        resultAdapter.notifyDataSetChanged();
    }

    /**
     * Requests the packet for the gift's bonus id. unwrapResult passes only the inner BonusInfo to
     * onSuccess, and a failure message goes to showFailResult.
     */
    private void openBonus() {
        addSubscription(
            ServiceFactory.getInstance().getOrderApi()
                    .getRedPacket(giftInfo.getBonusId())
                    .compose(RxTransformers.unwrapResult())
                    .subscribe(new RxSubscriber<BonusInfo>() {
                        @Override
                        protected void onSuccess(BonusInfo bonusInfo) {
                            showWinResult(bonusInfo);
                        }

                        @Override
                        protected void onError2(String errorMsg) {
                            showFailResult(errorMsg);
                        }
                    }));
    }

    /**
     * Uses applySchedulers instead of unwrapResult so the whole BaseResult arrives: its msg
     * becomes the list tips and its data the rows. A failure only shows a toast and leaves the
     * current panels unchanged.
     */
    private void openBonusList() {
        addSubscription(
                ServiceFactory.getInstance().getOrderApi()
                        .getRedPacketResultList(giftInfo.getBonusId())
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(new RxSubscriber<BaseResult<ArrayList<BonusResultInfo>>>() {
                            @Override
                            protected void onSuccess(BaseResult<ArrayList<BonusResultInfo>> result) {
                                showBonusList(result.msg, result.data);
                            }

                            @Override
                            protected void onError2(String errorMsg) {
                                ToastUtil.show(errorMsg);
                            }
                        }));
    }
}
