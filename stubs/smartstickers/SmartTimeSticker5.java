// Stand-in for the editor SDK's smart sticker SmartTimeSticker5: it draws the time (style 5);
// the app hands on only its class.
package smartstickers;

public class SmartTimeSticker5 {
}
