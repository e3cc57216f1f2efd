package com.veldaren.rocketl.customcontent.sms.model;

/** A text message of the SMS provider. */
public class SmsMessage extends Message {
}
