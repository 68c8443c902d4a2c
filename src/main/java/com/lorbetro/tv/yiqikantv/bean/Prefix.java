/*
 * Describes one entry through getters and setters: a country, an English name, an id, an int
 * prefix, a Float price and a checked flag that starts false.
 */
package com.lorbetro.tv.yiqikantv.bean;

public class Prefix {

    private String country;

    private String enName;

    private int id;

    private boolean isCheck = false;

    /**
     * A boxed Float, so it stays null until setPrice is called, and unboxing getPrice() into a
     * float before then throws a NullPointerException.
     */
    private Float price;

    /**
     * Stored as an int, so any leading zeros in a prefix given as text are lost.
     */
    private int prefix;

    public String getCountry() {
        return this.country;
    }

    public String getEnName() {
        return this.enName;
    }

    public int getId() {
        return this.id;
    }

    public int getPrefix() {
        return this.prefix;
    }

    public Float getPrice() {
        return this.price;
    }

    public boolean isCheck() {
        return this.isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEnName(String enName) {
        this.enName = enName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPrefix(int prefix) {
        this.prefix = prefix;
    }

    public void setPrice(Float price) {
        this.price = price;
    }
}
