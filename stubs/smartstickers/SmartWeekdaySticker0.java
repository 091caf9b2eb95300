// Stand-in for the editor SDK's smart sticker SmartWeekdaySticker0: it draws the day of the week (style 0);
// the app hands on only its class.
package smartstickers;

public class SmartWeekdaySticker0 {
}
