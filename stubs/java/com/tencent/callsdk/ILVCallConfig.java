/** Stand-in for the Tencent callsdk's ILVCallConfig (not served by any registry): ring time-out and auto-busy. */
package com.tencent.callsdk;

public class ILVCallConfig {
    long timeOutSeconds = 60;
    boolean autoBusy;

    public ILVCallConfig setTimeOut(long seconds) {
        timeOutSeconds = seconds;
        return this;
    }

    public ILVCallConfig setAutoBusy(boolean autoBusy) {
        this.autoBusy = autoBusy;
        return this;
    }
}
