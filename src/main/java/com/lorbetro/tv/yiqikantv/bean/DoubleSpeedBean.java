/*
 * Holds one selectable speed option: a display string, a float value and a selection flag that
 * starts false, read and changed through getters and setters and printed together by toString.
 */
package com.lorbetro.tv.yiqikantv.bean;

public class DoubleSpeedBean {

    private String speed;
    private boolean isSelecte = false;
    /**
     * Kept apart from the speed string, so setting one never updates the other and callers must
     * keep the pair consistent.
     */
    private float speedValue;

    public String getSpeed() {
        return this.speed;
    }

    public float getSpeedValue() {
        return this.speedValue;
    }

    public boolean isSelecte() {
        return this.isSelecte;
    }

    public void setSelecte(boolean isSelecte) {
        this.isSelecte = isSelecte;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setSpeedValue(float speedValue) {
        this.speedValue = speedValue;
    }

    @Override
    public String toString() {
        return "DoubleSpeedBean{speed='" + this.speed + '\'' + ", isSelecte=" + this.isSelecte + ", speedValue=" + this.speedValue + '}';
    }
}
