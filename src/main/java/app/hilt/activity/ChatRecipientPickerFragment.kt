package app.hilt.activity

import app.di.ResourceIds3
import app.diff.PresenterConfig
import app.picker.recipients.AbstractPickerFragment
import javax.inject.Inject

class ChatRecipientPickerFragment : HiltActivityBase() {
    private val screenName = "ChatRecipientPickerFragment"
    
    @Inject
    lateinit var searchPresenter: ChatRecipientPresenter
    private var excludedId: String? = null
    private var limit: Int? = null
    
    override fun getScreenName(): String {
        return screenName
    }
    
    /**
     * Multi-select picker; confirming the selection only runs backPressHandler, and the excluded
     * id is applied to every list shown.
     */
    override fun getBuilder(): AbstractPickerFragment.Companion.Builder {
        return AbstractPickerFragment.Companion.Builder(PresenterConfig(
                limit ?: ResourceIds3.chat_recipient_picker_title,
                searchPresenter
        )).excludeById(excludedId)
                .multiSelect()
                .onSelectionConfirmed(ResourceIds3.chat_recipient_picker_confirm) {
                    backPressHandler()
                }
                .setRecentsHeader(ResourceIds3.chat_recipient_picker_recents_header)
    }
    
    companion object Factory {
        val TAG: String = ChatRecipientPickerFragment::class.java.name
        
        /**
         * idToExclude is required and goes to excludeById; a null limit leaves the field null, so
         * getBuilder uses its fallback value instead.
         */
        fun newInstance(limit : Int? = null, idToExclude : String): ChatRecipientPickerFragment {
            val fragment = ChatRecipientPickerFragment()
            fragment.excludedId = idToExclude
            if (limit != null) {
                fragment.limit = limit
            }
            return fragment
        }
    }
}
