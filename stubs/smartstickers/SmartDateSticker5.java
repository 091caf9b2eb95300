// Stand-in for the editor SDK's smart sticker SmartDateSticker5: it draws the date (style 5);
// the app hands on only its class.
package smartstickers;

public class SmartDateSticker5 {
}
