/*
 * Bottom-anchored share sheet for a ShareEntity. newInstance stores the entity in the fragment
 * arguments, and onCreate reads it back to build a ShareHelper. onCreateDialog then inflates the
 * layout and binds the views and click handlers through ButterKnife. Each share button hands off
 * to the helper and closes the sheet, while the close button only closes it.
 */
package com.valrino.live.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrino.live.R;
import com.valrino.live.model.entity.ShareEntity;
import com.valrino.live.utils.ShareHelper;

public class ShareDialogFragment extends DialogFragment {


    @Bind(R.id.ll_live_share)
    LinearLayout llLiveShare;
    @Bind(R.id.ll_share_qq)
    LinearLayout mLlShareQq;
    @Bind(R.id.ll_share_zone)
    LinearLayout mLlShareZone;
    @Bind(R.id.ll_share_wechat)
    LinearLayout mLlShareWechat;
    @Bind(R.id.ll_share_firend)
    LinearLayout mLlShareFirend;
    @Bind(R.id.ll_share_close)
    LinearLayout mLlShareClose;

    /**
     * Read from the arguments bundle, so it is available again when the system recreates the
     * fragment.
     */
    private ShareEntity shareInfo;
    private ShareHelper shareHelper;


    public static ShareDialogFragment newInstance(ShareEntity shareEntity) {

        Bundle args = new Bundle();
        // The "share_info" key must match the one read back in onCreate.
        args.putSerializable("share_info", shareEntity);

        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance; without arguments, getArguments returns null
        // here.
        shareInfo = (ShareEntity) getArguments().getSerializable("share_info");
        shareHelper = new ShareHelper(getActivity(), shareInfo);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog_Shares);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_share, null);
        builder.setView(view);
        // Binding after inflation fills the @Bind fields, so llLiveShare is usable only from this
        // point on.
        ButterKnife.bind(this, view);
        // An alpha of 160 out of 255 leaves the panel background about 63 percent opaque.
        llLiveShare.getBackground().setAlpha(160);
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams p = window.getAttributes();

        // Anchors the sheet at the bottom at full width, set once the dialog exists in onStart.
        p.gravity = Gravity.BOTTOM;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(p);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields so they are not touched after the view is gone.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.ll_share_qq, R.id.ll_share_zone, R.id.ll_share_wechat, R.id.ll_share_firend, R.id.ll_share_close})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_share_qq:
                // The qq and zone buttons share shareToQQ and differ only by "1" and "2"; wechat
                // and firend do the same with shareToWeChat.
                shareHelper.shareToQQ("1");
                dismiss();
                break;
            case R.id.ll_share_zone:
                shareHelper.shareToQQ("2");
                dismiss();
                break;
            case R.id.ll_share_wechat:
                shareHelper.shareToWeChat("1");
                dismiss();
                break;
            case R.id.ll_share_firend:
                shareHelper.shareToWeChat("2");
                dismiss();
                break;
            case R.id.ll_share_close:
                dismiss();
                break;
            // Ids outside the five bound ones do nothing.
            default:
                break;
        }
    }
}
