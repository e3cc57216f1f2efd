package com.veldaren.rocketl.customcontent.productivity.email.vo;

/** A message recipient: its address (an email address or a phone number). */
public class Recipient {

    private final String value;

    public Recipient(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
