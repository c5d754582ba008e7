/*
 * Groups type, secrteKey and unitPrice as strings, all supplied by the single three-argument
 * constructor. There is no no-arg constructor, so callers must pass all three values, even if some
 * are null. The setters replace values one at a time.
 */
package com.valrino.live.model.entity;

public class PublishEntity {

    private String type;
    private String secrteKey;
    private String unitPrice;

    public PublishEntity(String type, String secrteKey, String unitPrice) {
        this.type = type;
        this.secrteKey = secrteKey;
        this.unitPrice = unitPrice;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSecrteKey() {
        return secrteKey;
    }

    public void setSecrteKey(String secrteKey) {
        this.secrteKey = secrteKey;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }


}
