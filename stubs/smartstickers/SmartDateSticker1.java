// Stand-in for the editor SDK's smart sticker SmartDateSticker1: it draws the date (style 1);
// the app hands on only its class.
package smartstickers;

public class SmartDateSticker1 {
}
