// Stand-in for the editor SDK's smart sticker SmartWeekdaySticker4: it draws the day of the week (style 4);
// the app hands on only its class.
package smartstickers;

public class SmartWeekdaySticker4 {
}
