/**
 * Stand-in for the WeChat SDK's WXAPIFactory (old package com.tencent.mm.sdk; not served by any
 * registry) and for the WeChat app behind it. Every request is taken and answered as the WeChat
 * app answers: by starting the asking app's activity <package>.wxapi.WXPayEntryActivity (payments)
 * or <package>.wxapi.WXEntryActivity (sign-in, share) with the answer in the intent, which
 * handleIntent reads back. Every answer is "cancelled" (nothing paid, signed in or shared). Only a
 * test's own call makes the next sign-in answer with a code ({@link #answerSignedIn}) or the next
 * payment answer "paid" ({@link #answerPaid}); a paid answer credits nothing by itself.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

    private static final String ANSWER = "_wxapi_resp";

    private static String signInCode;
    private static boolean payNext;

    /**
     * For tests: the next sign-in answers OK with this code, the one WeChat's server issued for the
     * WeChat user who signs in (the server stand-in's weChatSignIn).
     */
    public static synchronized void answerSignedIn(String code) {
        signInCode = code;
    }

    /** For tests: the next payment answers that the order was paid. */
    public static synchronized void answerPaid() {
        payNext = true;
    }

    private static synchronized BaseResp answer(BaseReq req) {
        BaseResp resp;
        if (req instanceof PayReq) {
            resp = new PayResp();
            resp.errCode = payNext ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
            payNext = false;
        } else if (req instanceof SendAuth.Req) {
            resp = new SendAuth.Resp();
            ((SendAuth.Resp) resp).code = signInCode;
            resp.errCode = signInCode != null ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
            signInCode = null;
        } else {
            resp = new SendMessageToWX.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        }
        return resp;
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(BaseReq req) {
                String receiver = req instanceof PayReq ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity";
                context.startActivity(new Intent().setClassName(context.getPackageName(), context.getPackageName() + receiver)
                        .putExtra(ANSWER, answer(req)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                // Always true in this stub, even for a request with missing fields. The WeChat
                // SDK's sendReq returns false when WeChat is not installed or the request fails
                // its own argument check.
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                BaseResp resp = (BaseResp) intent.getSerializableExtra(ANSWER);
                if (resp == null) {
                    return false;
                }
                handler.onResp(resp);
                return true;
            }
        };
    }
}
