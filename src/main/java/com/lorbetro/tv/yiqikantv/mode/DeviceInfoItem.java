package com.lorbetro.tv.yiqikantv.mode;

/**
 * One row of the device information screen: a label and its value.
 */
public class DeviceInfoItem {

    private String name;
    private String value;

    public DeviceInfoItem(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
