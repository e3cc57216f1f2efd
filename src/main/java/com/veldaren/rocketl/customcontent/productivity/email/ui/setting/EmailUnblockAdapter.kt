/*
 * Lists blocked senders and lets each row be unblocked from its delete icon. The icon's click
 * handler passes the row's BlockedEmail to the shared InboxViewModel and logs a tracking event.
 * Rows change only when the owner calls submitList, and DIFF_UTILS decides which rows to keep,
 * move or rebind.
 */
package com.veldaren.rocketl.customcontent.productivity.email.ui.setting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.myhomescreen.weather.R
import com.veldaren.rocketl.customcontent.productivity.base.BaseViewHolder
import com.veldaren.rocketl.customcontent.productivity.email.ui.inbox.InboxViewModel
import com.veldaren.rocketl.customcontent.productivity.email.vo.BlockedEmail
import com.veldaren.rocketl.databinding.ItemBlockedSenderBinding
import com.veldaren.rocketl.util.Utils

class EmailUnblockAdapter(val viewModel: InboxViewModel) :
    ListAdapter<BlockedEmail, BaseViewHolder>(DIFF_UTILS) {

    companion object {
        /**
         * Both checks compare only emailSender. Two entries with the same sender count as the
         * same, unchanged row, so a change in any other field of BlockedEmail does not rebind it.
         */
        private val DIFF_UTILS: DiffUtil.ItemCallback<BlockedEmail> = object :
            DiffUtil.ItemCallback<BlockedEmail>() {
            override fun areItemsTheSame(oldItem: BlockedEmail, newItem: BlockedEmail): Boolean {
                return oldItem.emailSender == newItem.emailSender
            }

            override fun areContentsTheSame(oldItem: BlockedEmail, newItem: BlockedEmail): Boolean {
                return oldItem.emailSender == newItem.emailSender
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =

        BlockedSenderViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_blocked_sender,
                parent, false
            )
        ).apply {
            // The listener is set once per holder. The item is looked up by adapterPosition at
            // click time, so a recycled holder acts on the row it currently shows.
            binding.icDelete.setOnClickListener {
                // If the lookup or the unblock call throws, for example when the row is leaving
                // and its position is no longer valid, the error is printed, the click is dropped,
                // and no event is logged.
                try {
                    viewModel.unBlockSender(getItem(this.adapterPosition))

                    Utils.trackEvent("unblock_email_account_clicked", null, hashMapOf("source" to "ic_delete_clicked"), false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Only BlockedSenderViewHolder instances get a sender text; any other BaseViewHolder is
        // left as it is.
        if (holder is BlockedSenderViewHolder) {
            holder.binding.tvItemBlockedSender.text =
                getItem(position).emailSender
        }
    }

    inner class BlockedSenderViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val binding = ItemBlockedSenderBinding.bind(itemView)
    }
}
