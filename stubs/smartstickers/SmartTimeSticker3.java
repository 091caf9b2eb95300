// Stand-in for the editor SDK's smart sticker SmartTimeSticker3: it draws the time (style 3);
// the app hands on only its class.
package smartstickers;

public class SmartTimeSticker3 {
}
