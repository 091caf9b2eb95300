/*
 * Binds a six-cell verification code layout plus a footer: each cell is a CodeInputCardBinding and
 * the footer a TextLabelBinding, all found beneath a root kept as a plain View. Unlike the other
 * bindings, inflate attaches the layout straight into a required parent and binds the parent
 * itself, so the parent becomes the root. bind nests its checks, binding each child as soon as it
 * is found.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class VerificationCodeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CodeInputCardBinding fifthCode;

  @NonNull
  public final CodeInputCardBinding firstCode;

  @NonNull
  public final TextLabelBinding footer;

  @NonNull
  public final CodeInputCardBinding fourthCode;

  @NonNull
  public final CodeInputCardBinding secondCode;

  @NonNull
  public final CodeInputCardBinding sixthCode;

  @NonNull
  public final CodeInputCardBinding thirdCode;

  private VerificationCodeBinding(@NonNull View rootView, @NonNull CodeInputCardBinding fifthCode,
      @NonNull CodeInputCardBinding firstCode, @NonNull TextLabelBinding footer,
      @NonNull CodeInputCardBinding fourthCode, @NonNull CodeInputCardBinding secondCode,
      @NonNull CodeInputCardBinding sixthCode, @NonNull CodeInputCardBinding thirdCode) {
    this.rootView = rootView;
    this.fifthCode = fifthCode;
    this.firstCode = firstCode;
    this.footer = footer;
    this.fourthCode = fourthCode;
    this.secondCode = secondCode;
    this.sixthCode = sixthCode;
    this.thirdCode = thirdCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The lookup order is fifth, first, fourth, second, sixth, third, then footer, not numeric
   * order. With several cells missing, the error names the earliest in this order: with
   * fourth_code and second_code both absent, fourth_code is named.
   */
  @NonNull
  public static VerificationCodeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = ResourceIds.fifth_code;
      View fifthCode = ViewBindings.findChildViewById(rootView, id);
      if (fifthCode != null) {
        // Each cell is bound before the next sibling is looked up, so an error thrown by
        // CodeInputCardBinding.bind for this cell, such as a missing code_input, surfaces ahead of
        // any missing sibling.
        CodeInputCardBinding binding_fifthCode = CodeInputCardBinding.bind(fifthCode);
        id = ResourceIds.first_code;
        View firstCode = ViewBindings.findChildViewById(rootView, id);
        if (firstCode != null) {
          CodeInputCardBinding binding_firstCode = CodeInputCardBinding.bind(firstCode);
          id = ResourceIds.fourth_code;
          View fourthCode = ViewBindings.findChildViewById(rootView, id);
          if (fourthCode != null) {
            CodeInputCardBinding binding_fourthCode = CodeInputCardBinding.bind(fourthCode);
            id = ResourceIds.second_code;
            View secondCode = ViewBindings.findChildViewById(rootView, id);
            if (secondCode != null) {
              CodeInputCardBinding binding_secondCode = CodeInputCardBinding.bind(secondCode);
              id = ResourceIds.sixth_code;
              View sixthCode = ViewBindings.findChildViewById(rootView, id);
              if (sixthCode != null) {
                CodeInputCardBinding binding_sixthCode = CodeInputCardBinding.bind(sixthCode);
                id = ResourceIds.third_code;
                View thirdCode = ViewBindings.findChildViewById(rootView, id);
                if (thirdCode != null) {
                  CodeInputCardBinding binding_thirdCode = CodeInputCardBinding.bind(thirdCode);
                  id = ResourceIds.footer;
                  View footer = ViewBindings.findChildViewById(rootView, id);
                  if (footer != null) {
                    TextLabelBinding binding_footer = TextLabelBinding.bind(footer);
                    return new VerificationCodeBinding(rootView, binding_fifthCode, binding_firstCode, binding_footer, binding_fourthCode, binding_secondCode, binding_sixthCode, binding_thirdCode);
                  }
                  break missingId;
                }
                break missingId;
              }
              break missingId;
            }
            break missingId;
          }
          break missingId;
        }
        break missingId;
      }
      // Reached when fifth_code itself is absent; each inner break likewise leaves id at the
      // lookup that just failed.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Checked explicitly because the parent is both where the layout is inflated and the view that
    // bind searches; a null parent throws with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated layout to the parent, and bind then searches
    // the parent, so the binding's root is the parent rather than a new view.
    inflater.inflate(ResourceIds2.verification_code, parent);
    return bind(parent);
  }
}
