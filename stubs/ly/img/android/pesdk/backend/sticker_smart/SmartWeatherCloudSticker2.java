// Stand-in for the editor SDK's smart sticker SmartWeatherCloudSticker2: it draws the weather as a cloud (style 2);
// the app hands on only its class.
package ly.img.android.pesdk.backend.sticker_smart;

public class SmartWeatherCloudSticker2 {
}
