// Stand-in for the editor SDK's smart sticker SmartTimeSticker1: it draws the time (style 1);
// the app hands on only its class.
package smartstickers;

public class SmartTimeSticker1 {
}
