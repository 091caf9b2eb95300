// Stand-in for Hilt's ViewComponentManager: gets a view's component from its activity, or from its fragment when it has fragment bindings.
package dagger.hilt.android.internal.managers;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public final class ViewComponentManager implements GeneratedComponentManager<Object> {
  /** Implemented by the activity component; the default serves the view itself. */
  public interface ViewComponentBuilderEntryPoint {
    default Object viewComponent(View view) {
      return this;
    }
  }

  /** Implemented by the fragment component; the default serves the view itself. */
  public interface ViewWithFragmentComponentBuilderEntryPoint {
    default Object viewWithFragmentComponent(View view) {
      return this;
    }
  }

  /**
   * Context given to a fragment and its views: it knows the fragment and inflates views with
   * itself as their context.
   */
  public static final class FragmentContextWrapper extends ContextWrapper {
    private final Fragment fragment;
    private LayoutInflater baseInflater;
    private LayoutInflater inflater;

    FragmentContextWrapper(Context base, Fragment fragment) {
      super(checkNotNull(base));
      this.fragment = fragment;
    }

    FragmentContextWrapper(LayoutInflater baseInflater, Fragment fragment) {
      super(checkNotNull(baseInflater.getContext()));
      this.baseInflater = baseInflater;
      this.fragment = fragment;
    }

    /**
     * The fragment is kept for the wrapper's whole life; Hilt's wrapper drops it when the fragment
     * is destroyed and throws here after that.
     */
    Fragment getFragment() {
      return fragment;
    }

    @Override
    public Object getSystemService(String name) {
      if (!LAYOUT_INFLATER_SERVICE.equals(name)) {
        return getBaseContext().getSystemService(name);
      }
      if (inflater == null) {
        if (baseInflater == null) {
          baseInflater = (LayoutInflater) getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        }
        inflater = baseInflater.cloneInContext(this);
      }
      return inflater;
    }

    private static Context checkNotNull(Context context) {
      if (context == null) {
        throw new NullPointerException("Hilt fragment context wrapper needs a base context.");
      }
      return context;
    }
  }

  private final View view;
  private final boolean hasFragmentBindings;
  private final Object componentLock = new Object();
  private volatile Object component;

  public ViewComponentManager(View view, boolean hasFragmentBindings) {
    this.view = view;
    this.hasFragmentBindings = hasFragmentBindings;
  }

  @Override
  public Object generatedComponent() {
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          component = createComponent();
        }
      }
    }
    return component;
  }

  private Object createComponent() {
    Context context = view.getContext();
    if (hasFragmentBindings) {
      while (context instanceof ContextWrapper && !(context instanceof FragmentContextWrapper)) {
        context = ((ContextWrapper) context).getBaseContext();
      }
      Preconditions.checkState(context instanceof FragmentContextWrapper,
          "A view with fragment bindings must be inflated by a Hilt fragment: " + view.getClass());
      Object parent = Components.of(((FragmentContextWrapper) context).getFragment(), "A view's fragment");
      // Here and for the activity below, a parent without the builder entry point gives the view
      // its own component; Hilt builds a separate view component from a builder the parent
      // provides.
      return parent instanceof ViewWithFragmentComponentBuilderEntryPoint ? ((ViewWithFragmentComponentBuilderEntryPoint) parent).viewWithFragmentComponent(view) : parent;
    }
    while (context instanceof ContextWrapper && !(context instanceof GeneratedComponentManager)) {
      context = ((ContextWrapper) context).getBaseContext();
    }
    Object parent = Components.of(context, "A view's activity");
    return parent instanceof ViewComponentBuilderEntryPoint ? ((ViewComponentBuilderEntryPoint) parent).viewComponent(view) : parent;
  }
}
