package com.telteza.st8.oc8.bean;

/**
 * One charging day, kept in the object store: the date as yyyyMMdd and a count.
 */
public class BatteryCharge {
    public String chargedDate;
    public int count;

    public void setChargedDate(String chargedDate) {
        this.chargedDate = chargedDate;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
