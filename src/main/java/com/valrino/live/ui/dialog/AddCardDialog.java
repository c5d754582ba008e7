/*
 * Shows a bank card in a dialog. newInstance stores the CardEntity in the arguments under
 * "card_info", and onCreate reads it back. onCreateDialog inflates dialog_profit, binds its views
 * with ButterKnife and fills in the card name, number and bank. The button posts a TokenEvent with
 * "y" on the default EventBus and dismisses the dialog, so subscribers of that event decide what
 * follows.
 */
package com.valrino.live.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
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
import com.valrino.live.event.TokenEvent;
import com.valrino.live.model.entity.CardEntity;

import org.greenrobot.eventbus.EventBus;

public class AddCardDialog extends DialogFragment {

    @Bind(R.id.tv_dialog_name)
    TextView mTvDialogName;
    @Bind(R.id.tv_dialog_number)
    TextView mTvDialogNumber;
    @Bind(R.id.tv_dialog_type)
    TextView mTvDialogType;
    @Bind(R.id.btn)
    Button mBtn;

    private CardEntity card;

    public static AddCardDialog newInstance(CardEntity card){
        AddCardDialog dialog = new AddCardDialog();
        Bundle bundle = new Bundle();
        // Arguments survive fragment recreation, so the card is restored after a rotation.
        // CardEntity must therefore be Serializable.
        bundle.putSerializable("card_info",card);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog has to be built with newInstance, because otherwise getArguments is null
        // here.
        card = (CardEntity) getArguments().getSerializable("card_info");
        com.orhanobut.logger.Logger.d("银行卡信息："+card.getBank(), new Object[0]);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog_Share);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_profit, null);
        builder.setView(view);
        // Binding has to follow inflation and come before bindCardInfo, since the fields stay null
        // until bind runs.
        ButterKnife.bind(this, view);
        bindCardInfo();
        return builder.create();
    }

    private void bindCardInfo() {
        mTvDialogName.setText(card.getCardName());
        mTvDialogNumber.setText(card.getCardCode());
        mTvDialogType.setText(card.getBank());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is only available once onCreateDialog has built the dialog, so centring and a
        // wrap_content width are applied here.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the bound fields so the destroyed view is not kept alive.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btn)
    public void onClick() {
        EventBus.getDefault().post(new TokenEvent("y"));
        dismiss();
    }
}
