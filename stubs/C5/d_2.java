// Stand-in for RxBinding's RxTextView under its obfuscated name: a(view) is textChanges.
package C5;

import android.widget.TextView;

import com.jakewharton.rxbinding3.InitialValueObservable;
import com.jakewharton.rxbinding3.widget.TextViewTextChangesObservable;

public final class d_2 {
  private d_2() {}

  public static InitialValueObservable<CharSequence> a(TextView view) {
    return new TextViewTextChangesObservable(view);
  }
}
