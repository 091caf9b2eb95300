// Stand-in for the editor SDK's smart sticker SmartWeekdaySticker3: it draws the day of the week (style 3);
// the app hands on only its class.
package smartstickers;

public class SmartWeekdaySticker3 {
}
