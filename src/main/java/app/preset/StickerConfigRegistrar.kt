/*
 * Builds six smart sticker categories (weekday, date, time, clock, weather cloud, weather
 * thermostat) and passes them, in that order, to the AssetConfig taken from the state handler.
 * Each category is an h_2 made from a category id and a list of g_2 entries, and each entry pairs
 * an id with an ImageSource created from one sticker class. Entry ids are the category id plus an
 * index suffix counting from 0, so the weekday category holds ids ending _0 to _6. Nothing is kept
 * between calls, and each call builds new category and entry objects.
 */
package app.preset

import smartstickers.SmartDateSticker0
import smartstickers.SmartDateSticker1
import smartstickers.SmartDateSticker2
import smartstickers.SmartDateSticker3
import smartstickers.SmartDateSticker4
import smartstickers.SmartDateSticker5
import smartstickers.SmartDateSticker6
import smartstickers.SmartTimeClockSticker0
import smartstickers.SmartTimeClockSticker1
import smartstickers.SmartTimeClockSticker2
import smartstickers.SmartTimeClockSticker3
import smartstickers.SmartTimeSticker0
import smartstickers.SmartTimeSticker1
import smartstickers.SmartTimeSticker2
import smartstickers.SmartTimeSticker3
import smartstickers.SmartTimeSticker4
import smartstickers.SmartTimeSticker5
import smartstickers.SmartTimeSticker6
import smartstickers.SmartTimeSticker7
import smartstickers.SmartWeekdaySticker0
import smartstickers.SmartWeekdaySticker1
import smartstickers.SmartWeekdaySticker2
import smartstickers.SmartWeekdaySticker3
import smartstickers.SmartWeekdaySticker4
import smartstickers.SmartWeekdaySticker5
import smartstickers.SmartWeekdaySticker6
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.g_2
import ly.img.android.pesdk.backend.model.config.h_2
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.sticker_smart.SmartWeatherCloudSticker0
import ly.img.android.pesdk.backend.sticker_smart.SmartWeatherCloudSticker1
import ly.img.android.pesdk.backend.sticker_smart.SmartWeatherCloudSticker2
import ly.img.android.pesdk.backend.sticker_smart.SmartWeatherThermostatSticker0
import ly.img.android.pesdk.backend.sticker_smart.SmartWeatherThermostatSticker1
import ly.img.android.pesdk.backend.sticker_smart.SmartWeatherThermostatSticker2

/**
 * Configures all smart stickers used in the editor.
 */
object StickerConfigRegistrar {

	/**
	 * Register smart sticker list.
	 */
	@JvmStatic
	fun registerSmartStickers(stateHandler: StateHandler) {
		// The AssetConfig is looked up through the handler, and the b0 call at the end is the only
		// place where the categories built below leave this method.
		val config = stateHandler.J(AssetConfig::class.java)

		// Seven entries, weekday_0 through weekday_6, each backed by its own SmartWeekdaySticker
		// class. Adding a variant takes a new import, a new class reference and the next index in
		// the id.
		val weekdayStickers = h_2("imgly_smart_sticker_weekday", arrayListOf(
			g_2("imgly_smart_sticker_weekday_0", ImageSource.create(SmartWeekdaySticker0::class.java)),
			g_2("imgly_smart_sticker_weekday_1", ImageSource.create(SmartWeekdaySticker1::class.java)),
			g_2("imgly_smart_sticker_weekday_2", ImageSource.create(SmartWeekdaySticker2::class.java)),
			g_2("imgly_smart_sticker_weekday_3", ImageSource.create(SmartWeekdaySticker3::class.java)),
			g_2("imgly_smart_sticker_weekday_4", ImageSource.create(SmartWeekdaySticker4::class.java)),
			g_2("imgly_smart_sticker_weekday_5", ImageSource.create(SmartWeekdaySticker5::class.java)),
			g_2("imgly_smart_sticker_weekday_6", ImageSource.create(SmartWeekdaySticker6::class.java))
		))

		// Seven date variants with the same id scheme. The index in each id and the index in the
		// class name are kept in step only by hand.
		val dateStickers = h_2("imgly_smart_sticker_date", arrayListOf(
			g_2("imgly_smart_sticker_date_0", ImageSource.create(SmartDateSticker0::class.java)),
			g_2("imgly_smart_sticker_date_1", ImageSource.create(SmartDateSticker1::class.java)),
			g_2("imgly_smart_sticker_date_2", ImageSource.create(SmartDateSticker2::class.java)),
			g_2("imgly_smart_sticker_date_3", ImageSource.create(SmartDateSticker3::class.java)),
			g_2("imgly_smart_sticker_date_4", ImageSource.create(SmartDateSticker4::class.java)),
			g_2("imgly_smart_sticker_date_5", ImageSource.create(SmartDateSticker5::class.java)),
			g_2("imgly_smart_sticker_date_6", ImageSource.create(SmartDateSticker6::class.java))
		))

		// Eight time variants, indexes 0 to 7, the largest category here.
		val timeStickers = h_2("imgly_smart_sticker_time", arrayListOf(
			g_2("imgly_smart_sticker_time_0", ImageSource.create(SmartTimeSticker0::class.java)),
			g_2("imgly_smart_sticker_time_1", ImageSource.create(SmartTimeSticker1::class.java)),
			g_2("imgly_smart_sticker_time_2", ImageSource.create(SmartTimeSticker2::class.java)),
			g_2("imgly_smart_sticker_time_3", ImageSource.create(SmartTimeSticker3::class.java)),
			g_2("imgly_smart_sticker_time_4", ImageSource.create(SmartTimeSticker4::class.java)),
			g_2("imgly_smart_sticker_time_5", ImageSource.create(SmartTimeSticker5::class.java)),
			g_2("imgly_smart_sticker_time_6", ImageSource.create(SmartTimeSticker6::class.java)),
			g_2("imgly_smart_sticker_time_7", ImageSource.create(SmartTimeSticker7::class.java))
		))

		// The clock category id extends the time id with _clock, so its entries run from
		// imgly_smart_sticker_time_clock_0 to _3 while still forming a category separate from the
		// plain time stickers.
		val clockStickers = h_2("imgly_smart_sticker_time_clock", arrayListOf(
			g_2("imgly_smart_sticker_time_clock_0", ImageSource.create(SmartTimeClockSticker0::class.java)),
			g_2("imgly_smart_sticker_time_clock_1", ImageSource.create(SmartTimeClockSticker1::class.java)),
			g_2("imgly_smart_sticker_time_clock_2", ImageSource.create(SmartTimeClockSticker2::class.java)),
			g_2("imgly_smart_sticker_time_clock_3", ImageSource.create(SmartTimeClockSticker3::class.java))
		))

		// Both weather categories use sticker classes imported from the ly.img.android.pesdk
		// backend sticker_smart package, while the other four categories take theirs from the
		// smartstickers package.
		val weatherCloudStickers = h_2("imgly_smart_sticker_weather_cloud", arrayListOf(
			g_2("imgly_smart_sticker_weather_cloud_0", ImageSource.create(SmartWeatherCloudSticker0::class.java)),
			g_2("imgly_smart_sticker_weather_cloud_1", ImageSource.create(SmartWeatherCloudSticker1::class.java)),
			g_2("imgly_smart_sticker_weather_cloud_2", ImageSource.create(SmartWeatherCloudSticker2::class.java))
		))

		// Three thermostat variants, indexes 0 to 2.
		val weatherThermostatStickers = h_2("imgly_smart_sticker_weather_thermostat", arrayListOf(
			g_2("imgly_smart_sticker_weather_thermostat_0", ImageSource.create(SmartWeatherThermostatSticker0::class.java)),
			g_2("imgly_smart_sticker_weather_thermostat_1", ImageSource.create(SmartWeatherThermostatSticker1::class.java)),
			g_2("imgly_smart_sticker_weather_thermostat_2", ImageSource.create(SmartWeatherThermostatSticker2::class.java))
		))

		// All six categories go to b0 as separate arguments in this fixed order. A category that
		// is built above but left out of this call is never handed on.
		config.b0(weekdayStickers, dateStickers, timeStickers, clockStickers, weatherCloudStickers, weatherThermostatStickers)
	}
}
