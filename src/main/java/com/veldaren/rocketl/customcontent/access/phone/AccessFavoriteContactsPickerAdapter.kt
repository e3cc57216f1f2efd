/*
 * Binds each contact to a check box row and writes check changes straight into the contact's
 * isSelected, so items carries the choices. addItems appends rows without rebinding the earlier
 * ones.
 */
package com.veldaren.rocketl.customcontent.access.phone

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.myhomescreen.weather.R

/** Rows of contacts with a check box each; checking marks the contact selected. */
class AccessFavoriteContactsPickerAdapter(private val contacts: ArrayList<ContactDetail>) :
    RecyclerView.Adapter<AccessFavoriteContactsPickerAdapter.ViewHolder>() {

    val items: List<ContactDetail> get() = contacts

    fun addItems(newItems: List<ContactDetail>) {
        // The start is taken before adding, so the inserted range begins at the old size.
        val start = contacts.size
        contacts.addAll(newItems)
        notifyItemRangeInserted(start, newItems.size)
    }

    override fun getItemCount() = contacts.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.access_item_favorite_contact, parent, false) as CheckBox)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val contact = contacts[position]
        // The listener is cleared first; otherwise setting isChecked on a recycled row would fire
        // the previous contact's listener and change its selection.
        holder.check.setOnCheckedChangeListener(null)
        holder.check.text = holder.check.context.getString(R.string.access_contact_row, contact.name, contact.phone)
        holder.check.isChecked = contact.isSelected
        holder.check.setOnCheckedChangeListener { _, checked -> contact.isSelected = checked }
    }

    class ViewHolder(val check: CheckBox) : RecyclerView.ViewHolder(check)
}
