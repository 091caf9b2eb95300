// Stand-in for RxBinding's RxTextView under another name: textChanges(view) emits the view's text now and after each change.
package rxbinding.widget;

import android.widget.TextView;

import com.jakewharton.rxbinding3.InitialValueObservable;
import com.jakewharton.rxbinding3.widget.TextViewTextChangesObservable;

public final class TextViewEvents {
  private TextViewEvents() {}

  public static InitialValueObservable<CharSequence> textChanges(TextView view) {
    return new TextViewTextChangesObservable(view);
  }
}
