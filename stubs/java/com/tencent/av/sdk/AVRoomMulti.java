/** Stand-in for the Tencent AV SDK's AVRoomMulti (not served by any registry): the room's enter parameters. */
package com.tencent.av.sdk;

public class AVRoomMulti {

    public static class EnterParam {

        public static class Builder {
            private final int relationId;
            private long authBits;
            private byte[] authBuffer;
            private String controlRole;
            private boolean createRoom;
            private boolean enableMic;
            private boolean enableSpeaker;
            private int audioCategory;
            private int videoRecvMode;

            public Builder(int relationId) {
                this.relationId = relationId;
            }

            public Builder auth(long authBits, byte[] authBuffer) {
                this.authBits = authBits;
                this.authBuffer = authBuffer;
                return this;
            }

            public Builder avControlRole(String role) {
                controlRole = role;
                return this;
            }

            public Builder autoCreateRoom(boolean create) {
                createRoom = create;
                return this;
            }

            public Builder isEnableMic(boolean enable) {
                enableMic = enable;
                return this;
            }

            public Builder isEnableSpeaker(boolean enable) {
                enableSpeaker = enable;
                return this;
            }

            public Builder audioCategory(int category) {
                audioCategory = category;
                return this;
            }

            public Builder videoRecvMode(int mode) {
                videoRecvMode = mode;
                return this;
            }
        }
    }
}
