// Stand-in for the editor SDK's smart sticker SmartWeekdaySticker6: it draws the day of the week (style 6);
// the app hands on only its class.
package smartstickers;

public class SmartWeekdaySticker6 {
}
