/*
 * Shows a centered dialog where a password-protected (type 2) or paid (type 3) live room setting
 * is confirmed or edited. onCreate reads a RoomSetting from the fragment arguments under
 * extra_room_setting. onCreateDialog then inflates the layout, binds the views and shapes them
 * from that setting. On confirm, the click listener writes the entered text back into the setting
 * and hands it to the hosting activity through PublishListener. The arguments must carry the
 * setting before the dialog is created, since the setup and the click handler read it without a
 * null check.
 */
package com.valrino.live.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.valrino.live.R;
import com.valrino.live.model.AppModel;
import com.valrino.live.model.UserModel;
import com.valrino.live.model.entity.RoomSetting;
import com.valrino.live.utils.validate.PhoneValidator;
import com.valrino.live.utils.common.ToastUtil;

/**
 * 开播配置选项弹框
 */
public class PublishSetDialogFragment extends DialogFragment {
    @Bind(R.id.v_publish_lines)
    View vPublishLines;
    @Bind(R.id.ll_publish_set)
    LinearLayout llPublishSet;
    @Bind(R.id.ll_publish_confirm)
    LinearLayout llPublishConfirm;
    @Bind(R.id.rl_dialog_close)
    RelativeLayout rlDialogClose;
    @Bind(R.id.rl_dialog_closes)
    RelativeLayout rlDialogCloses;
    /**
     * Stays null when the hosting activity does not implement PublishListener; confirm then only
     * closes the dialog.
     */
    private PublishListener listener;
    private RoomSetting roomSetting;
    @Bind(R.id.tv_dialog_roomnum)
    TextView mTvDialogRoomnum;
    @Bind(R.id.et_dialog_password)
    EditText mEtDialogPassword;
    @Bind(R.id.tv_dialog_price)
    TextView mTvDialogPrice;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity is the only source of the listener; nothing else assigns it.
        if (activity instanceof PublishListener) {
            listener = (PublishListener) activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A RoomSetting must be stored under this key; setupViews and the confirm handler
        // dereference roomSetting directly.
        roomSetting = (RoomSetting) getArguments().getSerializable("extra_room_setting");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog_Publish);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_publish_set, null);
        builder.setView(view);
        // Binding has to come before setupViews, which uses the bound fields; the matching unbind
        // is in onDestroyView.
        ButterKnife.bind(this, view);
        setupViews();
        return builder.create();
    }

    private void setupViews() {
        String roomId = UserModel.getInstance().getRoomId();
        // In publish mode the room number is shown and the edit text becomes a numeric input for
        // the new value. Otherwise the password case only relabels the field, and the paid case
        // shows the price read-only. Any type other than 2 or 3 leaves the views as the layout
        // defines them.
        if (roomSetting.getType() == 2) {//密码直播
            if (roomSetting.isPublish()) {
                mTvDialogRoomnum.setText(getActivity().getResources().getString(R.string.dialog_publish_roomnumber, roomId));
                mEtDialogPassword.setHint(getActivity().getResources().getString(R.string.dialog_publish_key));
                mEtDialogPassword.setVisibility(View.VISIBLE);
                mEtDialogPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
                mTvDialogPrice.setVisibility(View.GONE);
            } else {
                mTvDialogRoomnum.setText(getActivity().getResources().getString(R.string.dialog_publish_key));
                mEtDialogPassword.setHint("");
                mEtDialogPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
                mEtDialogPassword.setVisibility(View.VISIBLE);
                mTvDialogPrice.setVisibility(View.GONE);
            }
        } else if (roomSetting.getType() == 3) {//收费直播
            if (roomSetting.isPublish()) {
                mTvDialogRoomnum.setText(getActivity().getResources().getString(R.string.dialog_publish_roomnumber, roomId));
                mEtDialogPassword.setHint(getActivity().getResources().getString(R.string.dialog_publish_price));
                mEtDialogPassword.setVisibility(View.VISIBLE);
                mEtDialogPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
                mTvDialogPrice.setVisibility(View.GONE);
            } else {
                mEtDialogPassword.setVisibility(View.GONE);
                mTvDialogPrice.setVisibility(View.VISIBLE);
                // The price is concatenated directly with the recharge unit, without a separator,
                // so no input is offered in this case.
                mTvDialogPrice.setText(roomSetting.getPrice() + AppModel.getInstance().getTradeInfo().getRechargeUnit());
            }
        }

        // All four areas share one listener, which dispatches on the clicked view's id.
        rlDialogCloses.setOnClickListener(clickListener);
        rlDialogClose.setOnClickListener(clickListener);
        llPublishSet.setOnClickListener(clickListener);
        llPublishConfirm.setOnClickListener(clickListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart because the dialog window exists by then; this centers the dialog and
        // lets its width wrap the content.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view fields so the fragment keeps no references to views after its
        // view is destroyed.
        ButterKnife.unbind(this);
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_dialog_close:
                    dismiss();
                    break;
                case R.id.rl_dialog_closes:
                    dismiss();
                    break;
                case R.id.ll_publish_confirm:
                    // With no receiver for the setting, confirm just closes the dialog.
                    if (listener == null) {
                        dismiss();
                        return;
                    }
                    // The same text serves as the password or the price depending on type. For
                    // example, typing 1234 in password publish mode passes the length check (4 to
                    // 6) and becomes the password.
                    String content = mEtDialogPassword.getText().toString();

                    if (roomSetting.getType() == 2) {//密码直播
                        if (roomSetting.isPublish()) {
                            // A new password must be 4 to 6 characters long and contain no Chinese
                            // characters. On failure a toast is shown and the dialog stays open.
                            if (content.length() >= 4 && content.length() <= 6) {//4-6位
                                if (PhoneValidator.containsChinese(content)) {//检测是否有汉字
                                    ToastUtil.show("不能有汉字");
                                    return;
                                } else {
                                    roomSetting.setPassword(content);
                                    listener.onSetConfirmed(roomSetting);
                                }
                            } else {
                                ToastUtil.show("密码长度为4-6位");
                                return;
                            }
                        } else {
                            // An existing password setting takes the text without the length or
                            // Chinese-character checks, even when it is empty.
                            roomSetting.setPassword(content);
                            listener.onSetConfirmed(roomSetting);
                        }
                    } else if (roomSetting.getType() == 3) {//收费直播
                        // The price is stored as the typed string. A paid setting outside publish
                        // mode has no input, so nothing is reported and the dialog just closes.
                        if (roomSetting.isPublish()) {
                            roomSetting.setPrice(content);
                            listener.onSetConfirmed(roomSetting);
                        }
                    }
                    // Reached on every confirm path except a failed password validation.
                    dismiss();
                    break;
            }
        }
    };

    public interface PublishListener {
        /**
         * Receives the RoomSetting read in onCreate after the entered password or price has been
         * written into it.
         */
        void onSetConfirmed(RoomSetting data);
    }
}
