// Stand-in for the editor SDK's smart sticker SmartDateSticker2: it draws the date (style 2);
// the app hands on only its class.
package smartstickers;

public class SmartDateSticker2 {
}
