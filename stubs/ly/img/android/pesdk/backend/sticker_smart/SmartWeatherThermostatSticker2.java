// Stand-in for the editor SDK's smart sticker SmartWeatherThermostatSticker2: it draws the temperature as a thermostat (style 2);
// the app hands on only its class.
package ly.img.android.pesdk.backend.sticker_smart;

public class SmartWeatherThermostatSticker2 {
}
