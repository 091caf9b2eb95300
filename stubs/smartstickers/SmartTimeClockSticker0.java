// Stand-in for the editor SDK's smart sticker SmartTimeClockSticker0: it draws a clock showing the time (style 0);
// the app hands on only its class.
package smartstickers;

public class SmartTimeClockSticker0 {
}
