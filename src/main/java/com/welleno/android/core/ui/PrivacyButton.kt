/*
 * Two text links: the second opens the terms page and the first opens the privacy policy, each in
 * a Custom Tab. One CustomTabsIntent, built once in setupLinks from the constructor, is shared by
 * both click listeners.
 */
package com.welleno.android.core.ui

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import app.binding3.TripleTextBinding
import app.util.getColor

class PrivacyButton : PrivacyButtonBase {
	private val binding: TripleTextBinding = TripleTextBinding
		.inflate(LayoutInflater.from(context), this)

	private fun openTermsOfService(customTabsIntent: CustomTabsIntent, view: PrivacyButton, second: View?) {
		customTabsIntent.launchUrl(view.context, Uri.parse("https://www.company.example/aup"))
	}

	private fun openPrivacyPolicy(customTabsIntent: CustomTabsIntent, view: PrivacyButton, second: View?) {
		customTabsIntent.launchUrl(view.context, Uri.parse("https://www.company.example/privacy-policy"))
	}

	constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
		setupLinks(attr)
	}

	fun setupLinks(attr: AttributeSet?) {
		// The same color is used for the toolbar and the navigation bar in the default color
		// scheme of every tab these links open.
		val color = getColor(context, UiColorIds.customTabColor)
		val builder: CustomTabsIntent = CustomTabsIntent.Builder()
			.setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder().setToolbarColor(color).setNavigationBarColor(color).build())
			.build()

		binding.secondText.apply {
			setOnClickListener { v ->
				openTermsOfService(builder, this@PrivacyButton, v)
			}
		}

		binding.firstText.apply {
			setOnClickListener({ view: View -> openPrivacyPolicy(builder, this@PrivacyButton, view) })
		}
	}

}
