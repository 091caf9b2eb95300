package app.conversation.members

import app.ui.binding4.ListScreenBinding3

// The members screen reads its list and app bar under these names.
internal val ListScreenBinding3.itemList get() = list
internal val ListScreenBinding3.appbar get() = appBar
