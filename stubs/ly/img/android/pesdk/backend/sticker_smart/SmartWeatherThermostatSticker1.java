// Stand-in for the editor SDK's smart sticker SmartWeatherThermostatSticker1: it draws the temperature as a thermostat (style 1);
// the app hands on only its class.
package ly.img.android.pesdk.backend.sticker_smart;

public class SmartWeatherThermostatSticker1 {
}
