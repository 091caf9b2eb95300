/*
 * Inflates or wraps a phone-number entry screen whose root is a CoordinatorLayout. It exposes the
 * country-code input, labels, back and next buttons and a nested progress binding as final fields.
 * Both inflate overloads end in bind, which looks up each required view by id in a fixed order;
 * the first null lookup ends the search and becomes a NullPointerException naming that id. Some
 * fields are filled from ids with other names: barrier comes from phoneBarrier, and innerBinding
 * is built from the view at phoneInner.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.core.ui.Button;
import com.welleno.android.core.ui.countrycode.CountryCodeEditText;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class PhoneEntryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView hintText;

  /**
   * Same object as rootView, because bind assigns the cast root.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final CountryCodeEditText phoneInput;

  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final Button backButton;

  /**
   * Built by ProgressIndicatorBinding.bind from the child with id ResourceIds.phoneInner; the
   * child view itself is not kept.
   */
  @NonNull
  public final ProgressIndicatorBinding innerBinding;

  @NonNull
  public final ConstraintLayout formLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Button nextButton;

  private PhoneEntryBinding(@NonNull CoordinatorLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView labelText, @NonNull TextView hintText, @NonNull CoordinatorLayout coordinator,
      @NonNull CountryCodeEditText phoneInput, @NonNull FrameLayout buttonContainer,
      @NonNull Button backButton, @NonNull ProgressIndicatorBinding innerBinding,
      @NonNull ConstraintLayout formLayout, @NonNull NestedScrollView scrollView,
      @NonNull Button nextButton) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.labelText = labelText;
    this.hintText = hintText;
    this.coordinator = coordinator;
    this.phoneInput = phoneInput;
    this.buttonContainer = buttonContainer;
    this.backButton = backButton;
    this.innerBinding = innerBinding;
    this.formLayout = formLayout;
    this.scrollView = scrollView;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the explicit addView below decides attachment.
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(ResourceIds2.phone_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.phoneBarrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = ResourceIds.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = ResourceIds.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Cast after three lookups have passed, so a root that is not a CoordinatorLayout throws
      // ClassCastException here rather than reporting a missing id.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = ResourceIds.phoneInput;
      CountryCodeEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = ResourceIds.buttonContainer;
      FrameLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = ResourceIds.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.phoneInner;
      View inner = ViewBindings.findChildViewById(rootView, id);
      if (inner == null) {
        break missingId;
      }
      // Exceptions thrown by the nested bind leave this method directly. Only a null lookup is
      // turned into the missing-id message.
      ProgressIndicatorBinding innerBinding = ProgressIndicatorBinding.bind(inner);

      id = ResourceIds.formLayout;
      ConstraintLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = ResourceIds.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.nextButton;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      return new PhoneEntryBinding((CoordinatorLayout) rootView, barrier, labelText, hintText,
          coordinator, phoneInput, buttonContainer, backButton, innerBinding, formLayout,
          scrollView, nextButton);
    }
    // Only reached through a break, with id naming the first failed lookup. For example, it holds
    // ResourceIds.phoneInner when that child is absent, even if the later views exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
