/*
 * Sets up a list adapter built from delegates. Caller-supplied delegates are registered first,
 * then a placeholder delegate, then a content-language delegate that is handed the click relay.
 */
package contentlanguage

import com.jakewharton.rxrelay2.PublishRelay
import app.ui.list.DiffItemAdapter
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.translation.ContentLanguageItem
import delegates.ContentLanguageDelegate
import delegates.ContentLanguagePlaceholderDelegate

class ContentLanguageAdapter : DiffItemAdapter() {

	private lateinit var contentLanguageDelegate: ContentLanguageDelegate
	val contentClickedStream: PublishRelay<ContentLanguageItem.ContentLanguage> = PublishRelay.create()

	/**
	 * Call this before the adapter is used, because the lateinit content delegate is only assigned
	 * here.
	 */
	fun initAdapter(vararg delegates: com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<DiffItem>>) {
		contentLanguageDelegate = ContentLanguageDelegate(contentClickedStream)
		delegates.map { delegatesManager.addDelegate(it) }
		delegatesManager.addDelegate(ContentLanguagePlaceholderDelegate()).addDelegate(contentLanguageDelegate)
	}
}
