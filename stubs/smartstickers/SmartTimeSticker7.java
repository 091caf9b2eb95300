// Stand-in for the editor SDK's smart sticker SmartTimeSticker7: it draws the time (style 7);
// the app hands on only its class.
package smartstickers;

public class SmartTimeSticker7 {
}
