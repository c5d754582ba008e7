package com.igexin.sdk.message;

/**
 * Stand-in for the Getui push SDK's GTCmdMessage (not served by any registry): the result of a
 * command sent to the push service; the app only logs it.
 */
public class GTCmdMessage {
}
