/*
 * Room confirmation dialog whose title depends on the room type in RoomSetting: types 3 and 4 show
 * a price message, and type 2 asks for a password. On confirm, a type 2 room must have a non-empty
 * password, which is written into the setting before the setting goes to the listener.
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
 * ClassName OpenRoomDialog
 */

public class OpenRoomDialog extends BaseRoomDialog {
    private TextView mTitleView;
    private TextView mContentView;
    private EditText mPasswordEdit;
    private String mMessage = "";
    private int mFlag = 0;
    private RoomSetting mRoomSetting;

    public OpenRoomDialog(Context context, RoomSetting roomSetting) {
        super(context);
        mRoomSetting = roomSetting;
        // initView needs mTitleView and mPasswordEdit from createContentView, so the base
        // constructor must already have built the content; mRoomSetting is assigned only after
        // super, so createContentView must not read it.
        initView();
    }

    @Override
    protected View createContentView() {

        View view = inflater.inflate(R.layout.dialog_open_room, null);
        mTitleView = (TextView) view.findViewById(R.id.room_title_text);
        mContentView = (TextView) view.findViewById(R.id.room_content_text);
        mPasswordEdit = (EditText) view.findViewById(R.id.input_pwd_edit);
        return view;
    }

    private void initView() {
        if (mRoomSetting.getType() == 3) {
            // The inserted text is the price followed by the platform name and the recharge unit;
            // for example, price 10 becomes "10" plus those two strings in the format string.
            mMessage = context.getResources().getString(R.string.open_room_group,
                    mRoomSetting.getPrice() + AppModel.getInstance().getPlatInfo().getFlatName() + AppModel.getInstance().getTradeInfo().getRechargeUnit());
        } else if (mRoomSetting.getType() == 4) {
            mMessage = context.getResources().getString(R.string.open_room_money_real_time,
                    mRoomSetting.getPrice() + AppModel.getInstance().getPlatInfo().getFlatName() + AppModel.getInstance().getTradeInfo().getRechargeUnit());
        } else if (mRoomSetting.getType() == 2) {
            mMessage ="私密直播，请输入密码";
            mPasswordEdit.setVisibility(View.VISIBLE);
        }
        // For any other type mMessage stays empty, so the title shows nothing.
        mTitleView.setText(mMessage);
    }

    @Override
    protected void onConfirm() {

        if (mRoomSetting.getType() == 2) {
            String password = mPasswordEdit.getText().toString();
            if (TextUtils.isEmpty(password)){
                ToastUtil.show("密码不能为空");
                return;
            }
            mRoomSetting.setPassword(password);
        }
        // For types other than 2, the setting is passed on unchanged.
        listener.onConfirm(mRoomSetting);
        dismiss();
    }
}
