// Stand-in for the editor SDK's smart sticker SmartTimeSticker2: it draws the time (style 2);
// the app hands on only its class.
package smartstickers;

public class SmartTimeSticker2 {
}
