/** Stand-in for the WeChat SDK's PayReq (old package com.tencent.mm.sdk; not served by any registry): the signed order a WeChat payment is asked for. */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
