package com.welleno.android.ui.conversation.delegates.binders

/** The quote binding of a row, under the name the highlights rows implement it by. */
typealias QuoteBinder = QuoteDelegate
