/*
 * Holds an id, two name strings and a description through public fields and plain getters and
 * setters; @Keep keeps the class and its members through code shrinking.
 */
package com.dralelix.jmassgati.models;

import androidx.annotation.Keep;

@Keep
public class BasicItem {
    public String id;
    public String ar_name;
    public String en_name;
    public String desc;

    public String getAr_name() {
        return ar_name;
    }

    public String getDesc() {
        return desc;
    }

    public String getEn_name() {
        return en_name;
    }

    public String getId() {
        return id;
    }

    public void setAr_name(String ar_name) {
        this.ar_name = ar_name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEn_name(String en_name) {
        this.en_name = en_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Returns desc, so it gives null when no description was set.
        return getDesc();
    }
}
