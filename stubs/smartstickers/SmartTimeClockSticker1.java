// Stand-in for the editor SDK's smart sticker SmartTimeClockSticker1: it draws a clock showing the time (style 1);
// the app hands on only its class.
package smartstickers;

public class SmartTimeClockSticker1 {
}
