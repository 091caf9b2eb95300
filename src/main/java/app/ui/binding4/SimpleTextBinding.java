/*
 * Binds the simple layout, whose root is itself the only view: an AppCompatTextView exposed as
 * textView and also returned by getRoot. inflate creates it, and bind wraps it without any ID
 * lookup.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import app.di.ResourceIds2;

public final class SimpleTextBinding implements ViewBinding {
   @NonNull
   private final AppCompatTextView root;

   @NonNull
   public final AppCompatTextView textView;

   private SimpleTextBinding(@NonNull final AppCompatTextView root,
         @NonNull final AppCompatTextView textView) {
      this.root = root;
      this.textView = textView;
   }

   @Override
   @NonNull
   public AppCompatTextView getRoot() {
      return root;
   }

   @NonNull
   public static SimpleTextBinding inflate(@NonNull final LayoutInflater inflater,
         @Nullable final ViewGroup parent, final boolean attachToParent) {
      // With attachToRoot false, the call returns the AppCompatTextView itself; it is added to
      // parent below only when asked.
      View root = inflater.inflate(ResourceIds2.simple, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static SimpleTextBinding bind(@NonNull final View rootView) {
      // With no child lookups to fail, the only checks are this null test and the cast below,
      // which throws ClassCastException when the root is not an AppCompatTextView.
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }
      AppCompatTextView textView = (AppCompatTextView) rootView;
      return new SimpleTextBinding((AppCompatTextView) rootView, textView);
   }
}
