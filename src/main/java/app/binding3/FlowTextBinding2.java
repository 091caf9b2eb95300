/*
 * Binds a flow helper and two text views that are inflated straight into a given parent.
 * inflateInto adds the layout's views to the parent and then calls bind on the parent itself, so
 * the parent, not a new view, becomes the root. bind finds the three children by id in a fixed
 * order and throws a NullPointerException naming the first one missing.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;

import com.welleno.android.core.ui.IdResourceIds;
import com.welleno.android.core.ui.LayoutResourceIds;

public final class FlowTextBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final Flow flow;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TextView subtitleText;

  private FlowTextBinding2(@NonNull View rootView, @NonNull Flow flow,
      @NonNull AppCompatTextView titleText, @NonNull TextView subtitleText) {
    this.root = rootView;
    this.flow = flow;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static FlowTextBinding2 inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {

    // A null parent fails here with the message parent before any inflation.
    if(parent == null) {
      throw new NullPointerException("parent");
    } else {
      // The two-argument inflate attaches the inflated views to parent, which is why the children
      // are then searched under parent.
      inflater.inflate(LayoutResourceIds.flow_text, parent);
      return bind(parent);
    }
  }

  @NonNull
  public static FlowTextBinding2 bind(@NonNull View view) {
    // id tracks the current lookup, so on failure it names whichever view was missing.
    int id = IdResourceIds.text_flow;
    Flow flow = (Flow) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if(flow != null) {
      id = IdResourceIds.title_text;
      AppCompatTextView titleText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if(titleText != null) {
        id = IdResourceIds.subtitle_text;
        TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if(subtitleText != null) {
          return new FlowTextBinding2(view, flow, titleText, subtitleText);
        }
      }
    }

    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
