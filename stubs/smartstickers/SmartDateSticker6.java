// Stand-in for the editor SDK's smart sticker SmartDateSticker6: it draws the date (style 6);
// the app hands on only its class.
package smartstickers;

public class SmartDateSticker6 {
}
