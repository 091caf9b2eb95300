// Stand-in for the editor SDK's smart sticker SmartDateSticker0: it draws the date (style 0);
// the app hands on only its class.
package smartstickers;

public class SmartDateSticker0 {
}
