// Stand-in for the editor SDK's smart sticker SmartWeatherThermostatSticker0: it draws the temperature as a thermostat (style 0);
// the app hands on only its class.
package ly.img.android.pesdk.backend.sticker_smart;

public class SmartWeatherThermostatSticker0 {
}
