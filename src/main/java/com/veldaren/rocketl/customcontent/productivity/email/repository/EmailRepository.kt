/*
 * Declares what the inbox needs from a mail account: one page of a label's messages stored under a
 * cache id, the labels, one message's details, and sending. The fetch calls wrap their outcome in
 * InboxApiResult so callers can tell success from failure.
 */
package com.veldaren.rocketl.customcontent.productivity.email.repository

import android.content.Context
import com.veldaren.rocketl.customcontent.productivity.email.api.InboxApiResult
import com.veldaren.rocketl.customcontent.productivity.email.vo.Attachment
import com.veldaren.rocketl.customcontent.productivity.email.vo.Email
import com.veldaren.rocketl.customcontent.productivity.email.vo.UserLabel

/** The mail account as the inbox sees it: its pages of messages, its labels, sending. */
interface EmailRepository {
    /**
     * maxResults and pageToken choose the page. InboxViewModel passes a null token for the first
     * page and the cache's stored token for later ones.
     */
    fun getEmailsFromApi(cacheId: Long, labelId: String, addresses: List<String>?, maxResults: Int?, pageToken: String?): InboxApiResult<List<Email>>

    /**
     * Only sending suspends. The fetch methods block, and InboxViewModel calls them from IO
     * coroutines.
     */
    suspend fun sendEmail(to: Array<String>?, cc: Array<String>? = null, bcc: Array<String>? = null, from: String?, subject: String?,
                          body: String?, attachments: List<Attachment>? = null, readReceipt: Boolean = false, context: Context? = null): InboxApiResult<*>

    fun getLabelsFromApi(): InboxApiResult<List<UserLabel>>

    fun getEmailDetails(emailId: String): Email?
}
