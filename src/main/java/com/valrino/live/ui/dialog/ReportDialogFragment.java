/*
 * Report dialog: the member id arrives through the fragment arguments, and the picked reason's
 * zero-based index plus one becomes the report type. The request is sent through the service's
 * reportUser call with the shared scheduler transformer, and the outcome is shown as a toast.
 */
package com.valrino.live.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.valrino.live.R;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.net2.RxSubscriber;
import com.valrino.live.net2.RxTransformers;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.utils.common.ToastUtil;

/**
 * 举报用户：选一个举报原因（类型为原因的序号，从 1 开始）后提交。
 */
public class ReportDialogFragment extends DialogFragment {

    /**
     * Read from the arguments in onCreate, so it is set again whenever the fragment is recreated.
     */
    private String memberId;

    /**
     * The server takes the member id of the reported user; the IM id is not needed for it.
     */
    public static ReportDialogFragment newInstance(String memberId, String tencentUid) {
        // The id goes into arguments rather than a field, so the system restores it if it
        // recreates the fragment.
        ReportDialogFragment dialog = new ReportDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_profile_mid", memberId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null unless arguments were set, as newInstance does.
        memberId = getArguments().getString("extra_profile_mid");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.report_title)
                .setItems(R.array.report_reasons, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is zero-based; the first reason sends type "1" and the third sends
                        // "3".
                        report(String.valueOf(which + 1));
                    }
                })
                .setNegativeButton(R.string.report_cancel, null)
                .create();
    }

    /**
     * The dialog closes as soon as a reason is picked, so the request is not tied to it; the
     * result is only a toast.
     */
    private void report(String type) {
        // Success shows a fixed toast; errors show the message that RxSubscriber passes to
        // onError2.
        ServiceFactory.getInstance().getWeixinApi().reportUser(memberId, type)
                .compose(RxTransformers.<BaseResult>applySchedulers())
                .subscribe(new RxSubscriber<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult result) {
                        ToastUtil.show("举报成功");
                    }

                    @Override
                    protected void onError2(String message) {
                        ToastUtil.show(message);
                    }
                });
    }
}
