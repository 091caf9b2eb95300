// Stand-in for the editor SDK's smart sticker SmartTimeSticker6: it draws the time (style 6);
// the app hands on only its class.
package smartstickers;

public class SmartTimeSticker6 {
}
