// Stand-in for the editor SDK's smart sticker SmartWeekdaySticker5: it draws the day of the week (style 5);
// the app hands on only its class.
package smartstickers;

public class SmartWeekdaySticker5 {
}
