/** Stand-in for the WeChat SDK's IWXAPI (old package com.tencent.mm.sdk; not served by any registry): hands requests to the WeChat app. */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    /** Returns whether the request reached the WeChat app. */
    boolean sendReq(BaseReq req);
}
