/*
 * Constant tag strings for chat-room logs, a " | " separator that matches ChatLog's format, and a
 * SUCCEED/FAILED result enum.
 */
package com.valrino.live.suixinbo.utils;

/**
 * 聊天室日志的标签
 */
public class ChatLogTags {
    public static final String SEPARATOR = " | ";
    public static final String TAG_MEMBER_JOIN = "MemberJoin";
    public static final String TAG_INVITE = "Invite";
    public static final String TAG_UNSHOW = "Unshow";

    public enum Result {
        SUCCEED, FAILED
    }
}
