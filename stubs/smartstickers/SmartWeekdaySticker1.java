// Stand-in for the editor SDK's smart sticker SmartWeekdaySticker1: it draws the day of the week (style 1);
// the app hands on only its class.
package smartstickers;

public class SmartWeekdaySticker1 {
}
