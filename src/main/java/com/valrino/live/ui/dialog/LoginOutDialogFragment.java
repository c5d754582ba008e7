/*
 * Logout confirmation built on the support DialogFragment: cancel just closes the dialog, while
 * confirm sends the logout request. Whether the request succeeds or fails, the app then logs out
 * of IM and opens the login page. The activity is taken at click time and handed to the callbacks,
 * so the later exit does not call getActivity again.
 */
package com.valrino.live.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.valrino.live.R;
import com.valrino.live.api.AccountApi;
import com.valrino.live.model.entity.BaseResult;
import com.valrino.live.module.UIHelper;
import com.valrino.live.net2.ApiCallback;
import com.valrino.live.net2.ServiceFactory;
import com.valrino.live.presenter.LoginHelper;

import retrofit2.Response;

/**
 * 退出登录确认框：确定后通知服务器登出，退出IM，回到登录页
 */
public class LoginOutDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.loginout_title)
                .setMessage(R.string.loginout_content)
                .setNegativeButton(R.string.loginout_cancel, null)
                .setPositiveButton(R.string.loginout_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // getActivity is read here while the fragment is still attached; once the
                        // dialog closes and the fragment detaches, it returns null.
                        logout(getActivity());
                    }
                })
                .create();
    }

    /**
     * 服务器登出带 session_id，成功与否都退出本地登录
     */
    private void logout(final Activity activity) {
        ServiceFactory.getInstance().createService(AccountApi.class).logout()
                .enqueue(new ApiCallback<BaseResult>() {
                    @Override
                    protected void onSuccess(Response<BaseResult> response) {
                        exit(activity);
                    }

                    @Override
                    protected void onError(String message) {
                        exit(activity);
                    }
                });
    }

    /**
     * IM logout runs before navigation; the login page is opened with EVENT_LOGIN.
     */
    private void exit(Activity activity) {
        LoginHelper.logoutIm();
        UIHelper.goLoginPage(activity, UIHelper.EVENT_LOGIN);
    }
}
