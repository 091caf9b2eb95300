// Stand-in for the editor SDK's smart sticker SmartWeekdaySticker2: it draws the day of the week (style 2);
// the app hands on only its class.
package smartstickers;

public class SmartWeekdaySticker2 {
}
