/** Stand-in for the WeChat SDK's BaseResp (old package com.tencent.mm.sdk; not served by any registry): the common part of every answer of the WeChat app. */
package com.tencent.mm.sdk.modelbase;

import java.io.Serializable;

public abstract class BaseResp implements Serializable {
    public int errCode;
    public String errStr;

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }
}
