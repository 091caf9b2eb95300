// Stand-in for the editor SDK's smart sticker SmartTimeSticker0: it draws the time (style 0);
// the app hands on only its class.
package smartstickers;

public class SmartTimeSticker0 {
}
