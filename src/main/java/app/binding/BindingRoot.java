package app.binding;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding whose root is the one view of its layout.
 */
public interface BindingRoot extends ViewBinding {
}
