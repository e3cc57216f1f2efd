/*
 * An open ViewHolder base for the productivity lists.
 */
package com.veldaren.rocketl.customcontent.productivity.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
