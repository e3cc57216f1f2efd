package com.veldaren.rocketl.customcontent.productivity.email.vo

/** An address a message goes to: an email address or a phone number. */
open class Recipient(val value: String)
