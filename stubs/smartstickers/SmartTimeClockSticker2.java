// Stand-in for the editor SDK's smart sticker SmartTimeClockSticker2: it draws a clock showing the time (style 2);
// the app hands on only its class.
package smartstickers;

public class SmartTimeClockSticker2 {
}
