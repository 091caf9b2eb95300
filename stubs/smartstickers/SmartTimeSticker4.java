// Stand-in for the editor SDK's smart sticker SmartTimeSticker4: it draws the time (style 4);
// the app hands on only its class.
package smartstickers;

public class SmartTimeSticker4 {
}
