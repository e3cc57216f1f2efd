/*
 * Holds the inbox state for InboxFragment: a per-screen cache id, the paged message list read from
 * that cache, the last API result, and the blocked senders. refresh creates the cache on first use
 * and fetches page one into it. The first cacheId value starts emails, whose boundary callback
 * fetches later pages with the cache's stored token. Every repository call runs in viewModelScope
 * on Dispatchers.IO, and results reach observers through postValue.
 */
package com.veldaren.rocketl.customcontent.productivity.email.ui.inbox

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.veldaren.rocketl.customcontent.productivity.email.api.InboxApiResult
import com.veldaren.rocketl.customcontent.productivity.email.vo.Email
import com.veldaren.rocketl.customcontent.productivity.email.vo.EmailWithInfo
import com.veldaren.rocketl.customcontent.productivity.email.repository.InboxRepository
import com.veldaren.rocketl.customcontent.productivity.email.vo.BlockedEmail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The inbox screens' state over InboxRepository; database and network work runs on the IO dispatcher. */
class InboxViewModel(app: Application) : AndroidViewModel(app) {
    val repository = InboxRepository.getRepository(app)

    private val _blockedSenderList = MutableLiveData<List<BlockedEmail>?>()
    val blockedSenderList: LiveData<List<BlockedEmail>?> = _blockedSenderList

    private val cacheId = MutableLiveData<Long>()
    val apiResult = MutableLiveData<InboxApiResult<List<Email>>>()

    /** The inbox's cached messages, 20 a page; reaching the end fetches the next page from the API. */
    val emails: LiveData<PagedList<EmailWithInfo>> = Transformations.switchMap(cacheId) { id ->
        LivePagedListBuilder(repository.loadEmailsForCache(id), 20).setBoundaryCallback(object : PagedList.BoundaryCallback<EmailWithInfo>() {
            override fun onItemAtEndLoaded(itemAtEnd: EmailWithInfo) {
                viewModelScope.launch(Dispatchers.IO) {
                    val token = repository.getPageToken(id)
                    // A null token or "-1" means no further page exists, so nothing is fetched.
                    // Otherwise the page's result is posted exactly like a refresh.
                    if (token != null && token != "-1") apiResult.postValue(repository.getEmailsFromApi(id, LABEL_INBOX, null, 20, token))
                }
            }
        }).build()
    }

    /** Loads the first page of the inbox again into this screen's cache. */
    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            // The first call creates a cache row and posts its id, which starts emails; later
            // calls reuse that id.
            val id = cacheId.value ?: repository.createCache().id.also { cacheId.postValue(it) }
            // The null token asks for the first page.
            apiResult.postValue(repository.getEmailsFromApi(id, LABEL_INBOX, null, 20, null))
        }
    }

    fun getblockedSender() {
        viewModelScope.launch(Dispatchers.IO) { _blockedSenderList.postValue(repository.getBlockedSenderList()) }
    }

    /** Unblocks the sender, then publishes the list without it. */
    fun unBlockSender(sender: BlockedEmail) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.unBlockSender(sender)
            _blockedSenderList.postValue(repository.getBlockedSenderList())
        }
    }
}

/**
 * EmailService also polls this label.
 */
const val LABEL_INBOX = "INBOX"

/**
 * Returns an InboxViewModel whatever class is requested, hence the unchecked cast.
 */
class InboxViewModelFactory(private val app: Application) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T = InboxViewModel(app) as T
}
