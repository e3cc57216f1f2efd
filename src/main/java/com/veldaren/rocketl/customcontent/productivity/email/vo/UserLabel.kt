package com.veldaren.rocketl.customcontent.productivity.email.vo

/** A label of the mail account, with its display name. */
data class UserLabel(val id: String, val account: String?, val name: String)
