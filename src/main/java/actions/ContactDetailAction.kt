/*
 * Data value naming a contact detail request and where it came from. Only the source is required;
 * the contact id and the conversation id both default to null.
 */
package actions

data class ContactDetailAction(val source: ContactSource,
                               val contactId: String? = null,
                               val conversationId: String? = null
) : Action2 {



    /**
     * Each source holds a private label string. FROM_CONVERSATION and FROM_DIRECT_CONVERSATION
     * share the same label text, so the label alone does not tell them apart.
     */
    enum class ContactSource(private val label: String) {
        CONTACTS("Contacts"),
        FROM_CONVERSATION("Conversation info"),
        FROM_HOME("Home"),
        FROM_FEED("Feed contact info"),
        FROM_STORIES("Stories"),
        FROM_DIRECT_CONVERSATION("Conversation info"),
        FROM_GROUP_MEMBERS("Group members"),
        FROM_SEARCH("Search (Specific user)"),
        FROM_AVATAR("Avatar"),
        FROM_WEB_URL("WebUrl");
    }

}
