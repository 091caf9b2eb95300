// Stand-in for the editor SDK's smart sticker SmartTimeClockSticker3: it draws a clock showing the time (style 3);
// the app hands on only its class.
package smartstickers;

public class SmartTimeClockSticker3 {
}
