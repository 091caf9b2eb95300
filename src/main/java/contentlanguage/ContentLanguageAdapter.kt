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
	 * Caller-supplied delegates are registered before the placeholder and language delegates.
	 * Clicks on language rows are published through contentClickedStream.
	 */
	fun initAdapter(vararg delegates: v5.c_2<List<DiffItem>>) {
		contentLanguageDelegate = ContentLanguageDelegate(contentClickedStream)
		delegates.map { delegatesManager.c(it) }
		delegatesManager.c(ContentLanguagePlaceholderDelegate()).c(contentLanguageDelegate)
	}
}
