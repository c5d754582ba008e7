/** Stand-in for the Tencent rtmp SDK's TXLivePlayConfig (not served by any registry): the defaults are used. */
package com.tencent.rtmp;

public class TXLivePlayConfig {
}
