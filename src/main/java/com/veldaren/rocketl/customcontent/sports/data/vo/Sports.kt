/*
 * Names the four sports a sticker can belong to.
 */
package com.veldaren.rocketl.customcontent.sports.data.vo

enum class Sports { Baseball, Basketball, Football, Hockey }
