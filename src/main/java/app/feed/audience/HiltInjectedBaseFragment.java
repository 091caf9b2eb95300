package app.feed.audience;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ie.f_2;

import le.c_2;
import le.d_2;
import le.e_2;

public abstract class HiltInjectedBaseFragment extends BaseFeedUsersFragment implements c_2 {
  private volatile f_2 componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper contextWrapper;

  /**
   * Fixed on first wrapper creation. When true, getContext keeps returning the wrapper after
   * detach.
   */
  private boolean contextWrapperDisabled;

  /**
   * Prevents a second injection when both onAttach overloads run for one attach.
   */
  private boolean injected = false;

  private void initContextWrapper() {
    // Creates the wrapper and reads the flag only once per fragment instance.
    if (this.contextWrapper == null) {
      this.contextWrapper = f_2.b(super.getContext(), this);
      this.contextWrapperDisabled = ee.a_2.a(super.getContext());
    }
  }

  /**
   * @return The component managing Hilt's injection for the current Fragment.
   */
  public final f_2 componentManager() {
    // The volatile read plus a second check under the lock creates exactly one manager, even
    // across threads.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a new component manager that is used in {@link #componentManager()}.
   */
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  /**
   * Injects this fragment once through the generated component.
   */
  protected void inject() {
    if (!injected) {
      // Marked before the call, so a thrown error leaves the fragment uninjected for good.
      injected = true;
      ((FeedUserInjectable) I7())
          .inject((FeedAudienceUsersFragment) e_2.a(this));
    }
  }

  @Override
  public final Object I7() {
    return componentManager().I7();
  }

  @Override
  public Context getContext() {
    // Without a base context and without the flag, this behaves like a detached Fragment and
    // returns null.
    if (super.getContext() == null && !contextWrapperDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return he.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloned so inflated views get the context derived from this fragment.
    return baseLayoutInflater.cloneInContext(
        f_2.c(baseLayoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The condition holds on first attach or when the existing wrapper resolves to this activity.
    // Any other reattach is flagged by the message.
    d_2.c(contextWrapper == null
        || f_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }
}
