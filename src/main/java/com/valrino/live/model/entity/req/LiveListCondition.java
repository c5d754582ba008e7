/*
 * Holds one ismulat integer, sent as NearListReq's condition object.
 */
package com.valrino.live.model.entity.req;

public class LiveListCondition {

    public int ismulat = 0;

    public LiveListCondition(int ismulat){
        this.ismulat = ismulat;
    }
}
