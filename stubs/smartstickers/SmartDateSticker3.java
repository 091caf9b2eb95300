// Stand-in for the editor SDK's smart sticker SmartDateSticker3: it draws the date (style 3);
// the app hands on only its class.
package smartstickers;

public class SmartDateSticker3 {
}
