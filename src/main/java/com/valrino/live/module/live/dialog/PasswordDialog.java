/*
 * Asks for a room password of 4 to 6 characters and, on confirm, stores it in the RoomSetting and
 * hands the setting to the listener. The title format string is filled with "私密直播" for type 2
 * rooms and with an empty string otherwise.
 */
package com.valrino.live.module.live.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrino.live.R;
import com.valrino.live.model.AppModel;
import com.valrino.live.model.entity.RoomSetting;
import com.valrino.live.ui.dialog.BaseRoomDialog;
import com.valrino.live.utils.common.ToastUtil;

/**
 * ClassName PasswordDialog
 */

public class PasswordDialog extends BaseRoomDialog {


    private TextView mTitleView;
    private EditText mPasswordEdit;
    private String mPassword ="";
    private RoomSetting mRoomSetting;
    public PasswordDialog(Context context, RoomSetting roomSetting) {
        super(context);
        mRoomSetting = roomSetting;
        AppModel.getInstance().getTradeInfo();
        if(roomSetting.getType() == 2) {
            mPassword = "私密直播";
        }
        initView();
        
    }

    @Override
    protected View createContentView() {

        View view = inflater.inflate(R.layout.room_setting_input_layout,null);
        mTitleView = (TextView) view.findViewById(R.id.room_title_text);
        mPasswordEdit = (EditText) view.findViewById(R.id.input_pwd_edit);
        return view;
    }

    private void initView(){
        mTitleView.setText(context.getResources().getString(R.string.dialog_publish_room_title,mPassword));
    }

    @Override
    protected void onConfirm() {
        String password = mPasswordEdit.getText().toString();
        if (TextUtils.isEmpty(password)){
            ToastUtil.show("密码不能为空");
            return;
        }
        // Length is counted in characters: "123" and "1234567" are rejected, while anything from
        // "1234" to "123456" is accepted.
        if(password.length() < 4 || password.length() > 6){
            ToastUtil.show("请输入4到6位密码");
            return;
        }
        // With no listener, nothing happens: the password is not stored and the dialog stays open.
        if (listener != null){
            mRoomSetting.setPassword(password);
            listener.onConfirm(mRoomSetting);
            dismiss();
        }
    }
}
