/** Stand-in for the Tencent IM SDK's TIMGroupCacheInfo (not served by any registry); no group info is cached here. */
package com.tencent;

public class TIMGroupCacheInfo {
}
