package app.hilt.activity

import app.di.ResourceIds3
import app.diff.PresenterConfig
import app.picker.recipients.AbstractPickerFragment
import javax.inject.Inject

class ChatRecipientPickerFragment : HiltActivityBase() {
    override val screenName: String = "ChatRecipientPickerFragment"
    
    @Inject
    lateinit var searchPresenter: ChatRecipientPresenter
    private var excludedId: String? = null
    private var limit: Int? = null
    
    /**
     * Multi-select picker; confirming the selection only runs backPressHandler, and the excluded
     * id (the builder's query, which its lists take as the id to leave out) is applied to every
     * list shown.
     */
    override fun getBuilder(): AbstractPickerFragment.Companion.Builder {
        return AbstractPickerFragment.Companion.Builder(PresenterConfig(
                limit ?: ResourceIds3.chat_recipient_picker_title,
                searchPresenter
        )).withQuery(excludedId)
                .withMultiSelect()
                .withRightButton(ResourceIds3.chat_recipient_picker_confirm) {
                    backPressHandler()
                }
                .withTitle(ResourceIds3.chat_recipient_picker_recents_header)
    }
    
    companion object Factory {
        val TAG: String = ChatRecipientPickerFragment::class.java.name
        
        /**
         * idToExclude is required and goes to the builder as the id to leave out; a null limit leaves the field null, so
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
