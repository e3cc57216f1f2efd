package com.veldaren.rocketl.customcontent.productivity.utils

import com.amulyakhare.textdrawable.TextDrawable
import com.amulyakhare.textdrawable.util.ColorGenerator

/** Shared by the mail screens: letter avatars, round, in a colour picked from the letter. */
object ProdUtils {
    val color: ColorGenerator = ColorGenerator.MATERIAL
    val roundBuilder: TextDrawable.IBuilder = TextDrawable.builder().round()
}
