/** Stand-in for the Tencent IM SDK's TIMElemType (not served by any registry). */
package com.tencent;

public enum TIMElemType {
    Text, Image, Custom
}
