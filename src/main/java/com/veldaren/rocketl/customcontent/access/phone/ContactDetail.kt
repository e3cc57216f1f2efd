/*
 * Holds one contact's display data. The private id still counts in equality, and isSelected is
 * mutable.
 */
package com.veldaren.rocketl.customcontent.access.phone

data class ContactDetail(
    private val id: Long,
    val name: String,
    val phone: String,
    val photo: String?,
    var isSelected: Boolean
)
