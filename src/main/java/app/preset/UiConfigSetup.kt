/*
 * Registers the main menu panel and its icon once, when the object is first used. After that,
 * configureUi feeds each optional content pack into the matching UI config that it fetches from
 * the state handler. Every pack step is wrapped on its own, so a class missing at runtime
 * (NoClassDefFoundError) skips only that pack and the others still load.
 */
package app.preset

import filters.FilterPackProvider
import fonts.FontPackProvider
import frames.FramePackProvider
import overlays.OverlayPackProvider
import icons.MenuToolIcons
import stickers.StickerPackProvider
import extrastickers.StickerPackProviderB
import toolpanels.ToolPanelEntry
import toolpanels.ToolPanelEntryWithIcon
import itemlists.ItemList
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.soundstripe.panels.items.SoundstripeAudioCategoryItem
import ly.img.android.pesdk.ui.model.state.UiConfigAudio
import ly.img.android.pesdk.ui.model.state.UiConfigFilter
import ly.img.android.pesdk.ui.model.state.UiConfigFrame
import ly.img.android.pesdk.ui.model.state.UiConfigOverlay
import ly.img.android.pesdk.ui.model.state.UiConfigSticker
import ly.img.android.pesdk.ui.model.state.UiConfigText
import ly.img.android.pesdk.ui.model.state.UiState
import ly.img.android.pesdk.ui.panels.MenuToolPanel

/**
 * Configures the main menu tool panel and injects available UI configurations
 * such as filters, fonts, overlays, frames, audio, and stickers.
 */
object UiConfigSetup {
	/**
	 * Runs once, on first access to the object, so both registrations under the same id are
	 * already done before the first configureUi call starts.
	 */
	init {
		// Register the main menu panel
		UiState.a(ToolPanelEntry("imgly_tool_mainmenu", MenuToolPanel::class.java))
		UiState.b(ToolPanelEntryWithIcon("imgly_tool_mainmenu", MenuToolIcons.mainMenu))
	}

	@JvmStatic
	fun configureUi(stateHandler: StateHandler) {
		// Filter pack
		try {
			stateHandler.q(UiConfigFilter::class)
				.P(FilterPackProvider.getFilterPack())
		} catch (ignored: NoClassDefFoundError) {}

		// Font pack
		try {
			stateHandler.q(UiConfigText::class)
				.t0(FontPackProvider.getFontPack())
		} catch (ignored: NoClassDefFoundError) {}

		// Frame pack
		try {
			stateHandler.q(UiConfigFrame::class)
				.e0(FramePackProvider.getFramePack())
		} catch (ignored: NoClassDefFoundError) {}

		// Overlay pack
		try {
			stateHandler.q(UiConfigOverlay::class)
				.S(OverlayPackProvider.getOverlayPack())
		} catch (ignored: NoClassDefFoundError) {}

		// Audio pack (Soundstripe)
		try {
			stateHandler.q(UiConfigAudio::class)
				.d0(SoundstripeAudioCategoryItem())
		} catch (ignored: NoClassDefFoundError) {}

		// Sticker packs
		try {
			val sticker = stateHandler.q(UiConfigSticker::class)
			val stickerItems = ItemList<Any>()

			// The inner catches let one sticker pack fail while the other is still added. The list
			// is passed to h0 even when both packs are missing, so it may be empty.
			try {
				stickerItems.add(StickerPackProvider.getStickerPack())
			} catch (ignored: NoClassDefFoundError) { /* ignore */ }

			try {
				stickerItems.add(StickerPackProviderB.getStickerPack())
			} catch (ignored: NoClassDefFoundError) { /* ignore */ }

			sticker.h0(stickerItems)
		} catch (ignored: NoClassDefFoundError) {}
	}
        }
