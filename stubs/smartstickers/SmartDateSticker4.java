// Stand-in for the editor SDK's smart sticker SmartDateSticker4: it draws the date (style 4);
// the app hands on only its class.
package smartstickers;

public class SmartDateSticker4 {
}
