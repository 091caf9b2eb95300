// Stand-in for androidx.fragment's Fragment: a piece of UI that its FragmentManager attaches, creates, gives a view, starts, resumes and tears down in step with the host.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import java.util.UUID;

public class Fragment implements LifecycleOwner, ViewModelStoreOwner,
    HasDefaultViewModelProviderFactory, ActivityResultCaller {
  static final int INITIALIZING = 0;
  static final int ATTACHED = 1;
  static final int CREATED = 2;
  static final int VIEW_CREATED = 3;
  static final int STARTED = 4;
  static final int RESUMED = 5;

  int state = INITIALIZING;
  final String who = UUID.randomUUID().toString();
  private final int contentLayoutId;
  private Bundle arguments;
  FragmentActivity host;
  FragmentManager fragmentManager;
  Fragment parentFragment;
  private FragmentManager childFragmentManager;
  String tag;
  int containerId;
  ViewGroup container;
  View view;
  /** The state of the view's hierarchy when it last went, given back to the next view made. */
  private SparseArray<Parcelable> savedViewState;
  boolean added;
  boolean removing;
  boolean hidden;
  boolean inBackStack;
  private LayoutInflater layoutInflater;
  private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
  private ViewLifecycleOwner viewLifecycleOwner;
  private ViewModelStore viewModelStore;
  private int nextRequestIndex;
  private boolean hasOptionsMenu;

  public Fragment() {
    this(0);
  }

  public Fragment(int contentLayoutId) {
    this.contentLayoutId = contentLayoutId;
  }

  /** The lifecycle of this fragment's view, from onViewCreated to onDestroyView. */
  static final class ViewLifecycleOwner implements LifecycleOwner {
    final LifecycleRegistry registry = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
      return registry;
    }
  }

  // ---- arguments and host ----

  public void setArguments(Bundle args) {
    // No check in this stub, while AndroidX throws IllegalStateException when the fragment is
    // added and its manager has already saved state.
    arguments = args;
  }

  public final Bundle getArguments() {
    return arguments;
  }

  public final Bundle requireArguments() {
    if (arguments == null) {
      throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
    }
    return arguments;
  }

  public Context getContext() {
    return host;
  }

  public final Context requireContext() {
    Context context = getContext();
    if (context == null) {
      throw new IllegalStateException("Fragment " + this + " not attached to a context.");
    }
    return context;
  }

  public final FragmentActivity getActivity() {
    return host;
  }

  public final FragmentActivity requireActivity() {
    if (host == null) {
      throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
    }
    return host;
  }

  public final Object getHost() {
    return host;
  }

  public final Resources getResources() {
    return requireContext().getResources();
  }

  public final CharSequence getText(int resId) {
    return getResources().getText(resId);
  }

  public final String getString(int resId) {
    return getResources().getString(resId);
  }

  public final String getString(int resId, Object... formatArgs) {
    return getResources().getString(resId, formatArgs);
  }

  public final FragmentManager getFragmentManager() {
    return fragmentManager;
  }

  public final FragmentManager requireFragmentManager() {
    return getParentFragmentManager();
  }

  public final FragmentManager getParentFragmentManager() {
    if (fragmentManager == null) {
      throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
    }
    return fragmentManager;
  }

  public final FragmentManager getChildFragmentManager() {
    // Made on the first call even before attach in this stub, while AndroidX throws
    // IllegalStateException when the fragment has not been attached yet.
    if (childFragmentManager == null) {
      childFragmentManager = new FragmentManager(this);
    }
    return childFragmentManager;
  }

  public final Fragment getParentFragment() {
    return parentFragment;
  }

  public final Fragment requireParentFragment() {
    if (parentFragment == null) {
      throw new IllegalStateException("Fragment " + this + " is not a child Fragment.");
    }
    return parentFragment;
  }

  public final int getId() {
    return containerId;
  }

  public final String getTag() {
    return tag;
  }

  public final boolean isAdded() {
    return host != null && added;
  }

  public final boolean isDetached() {
    // Always false in this stub, while AndroidX returns true after the fragment is detached with
    // FragmentTransaction.detach.
    return false;
  }

  public final boolean isRemoving() {
    return removing;
  }

  public final boolean isResumed() {
    return state >= RESUMED;
  }

  public final boolean isHidden() {
    return hidden;
  }

  public final boolean isVisible() {
    return isAdded() && !hidden && view != null && view.getWindowToken() != null
        && view.getVisibility() == View.VISIBLE;
  }

  public final boolean isStateSaved() {
    return fragmentManager != null && fragmentManager.isStateSaved();
  }

  public View getView() {
    return view;
  }

  public final View requireView() {
    View v = getView();
    if (v == null) {
      throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
    }
    return v;
  }

  @Override
  public Lifecycle getLifecycle() {
    return lifecycleRegistry;
  }

  public LifecycleOwner getViewLifecycleOwner() {
    if (viewLifecycleOwner == null) {
      throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner when getView() is null i.e., before onCreateView() or after onDestroyView()");
    }
    return viewLifecycleOwner;
  }

  @Override
  public ViewModelStore getViewModelStore() {
    if (fragmentManager == null) {
      throw new IllegalStateException("Can't access ViewModels from detached fragment");
    }
    if (viewModelStore == null) {
      viewModelStore = new ViewModelStore();
    }
    return viewModelStore;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // A NewInstanceFactory in this stub, so view models need a no-argument constructor, unlike
    // AndroidX, which gives a SavedStateViewModelFactory built from the application, this fragment
    // and its arguments.
    return new ViewModelProvider.NewInstanceFactory();
  }

  @Override
  public CreationExtras getDefaultViewModelCreationExtras() {
    MutableCreationExtras extras = new MutableCreationExtras();
    if (host != null) {
      extras.set(androidx.activity.ComponentActivity.APPLICATION_KEY, host.getApplication());
    }
    if (arguments != null) {
      extras.set("androidx.lifecycle.DEFAULT_ARGS_KEY", arguments);
    }
    return extras;
  }

  public final LayoutInflater getLayoutInflater() {
    if (layoutInflater == null) {
      layoutInflater = onGetLayoutInflater(null);
    }
    return layoutInflater;
  }

  // ---- activity interaction ----

  public void startActivity(Intent intent) {
    startActivity(intent, null);
  }

  public void startActivity(Intent intent, Bundle options) {
    requireActivity().startActivity(intent, options);
  }

  /** The result comes back to {@link #onActivityResult} with the same request code. */
  public void startActivityForResult(Intent intent, int requestCode) {
    final int code = requestCode;
    ActivityResultLauncher<Intent> launcher = requireActivity().getActivityResultRegistry()
        .register("fragment_" + who + "_rq#" + (nextRequestIndex++),
            new ActivityResultContracts.StartActivityForResult(),
            result -> onActivityResult(code, result.getResultCode(), result.getData()));
    launcher.launch(intent);
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
  }

  /** The result comes back to {@link #onRequestPermissionsResult} with the same request code. */
  public final void requestPermissions(String[] permissions, int requestCode) {
    final int code = requestCode;
    ActivityResultLauncher<String[]> launcher = requireActivity().getActivityResultRegistry()
        .register("fragment_" + who + "_rq#" + (nextRequestIndex++),
            new ActivityResultContracts.RequestMultiplePermissions(),
            result -> {
              int[] grants = new int[permissions.length];
              for (int i = 0; i < permissions.length; i++) {
                grants[i] = Boolean.TRUE.equals(result.get(permissions[i]))
                    ? android.content.pm.PackageManager.PERMISSION_GRANTED
                    : android.content.pm.PackageManager.PERMISSION_DENIED;
              }
              onRequestPermissionsResult(code, permissions, grants);
            });
    launcher.launch(permissions);
  }

  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
  }

  public boolean shouldShowRequestPermissionRationale(String permission) {
    return host != null && host.shouldShowRequestPermissionRationale(permission);
  }

  @Override
  public final <I, O> ActivityResultLauncher<I> registerForActivityResult(
      ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
    return registerForActivityResult(contract, null, callback);
  }

  /** Registration waits until the first launch, when the host's registry is known. */
  @Override
  public final <I, O> ActivityResultLauncher<I> registerForActivityResult(
      ActivityResultContract<I, O> contract, ActivityResultRegistry registry,
      ActivityResultCallback<O> callback) {
    // No state check in this stub, while AndroidX throws IllegalStateException when this is called
    // after the fragment is created; here the registry is only reached at the first launch below.
    final String key = "fragment_" + who + "_rq#" + (nextRequestIndex++);
    return new ActivityResultLauncher<I>() {
      private ActivityResultLauncher<I> delegate;

      @Override
      public void launch(I input, Object options) {
        if (delegate == null) {
          ActivityResultRegistry target =
              registry != null ? registry : requireActivity().getActivityResultRegistry();
          delegate = target.register(key, contract, callback);
        }
        delegate.launch(input, options);
      }

      @Override
      public void unregister() {
        if (delegate != null) {
          delegate.unregister();
        }
      }

      @Override
      public ActivityResultContract<I, ?> getContract() {
        return contract;
      }
    };
  }

  /**
   * Empty in this stub, while AndroidX holds back the fragment's enter transition until
   * startPostponedEnterTransition is called.
   */
  public void postponeEnterTransition() {
  }

  private Object sharedElementEnterTransition;
  private Object sharedElementReturnTransition;

  /** The transition for views shared with the screen this one opens over; kept for the fragment manager. */
  public void setSharedElementEnterTransition(Object transition) {
    sharedElementEnterTransition = transition;
  }

  public Object getSharedElementEnterTransition() {
    return sharedElementEnterTransition;
  }

  /** The transition for shared views when this screen is popped; defaults to the enter one. */
  public void setSharedElementReturnTransition(Object transition) {
    sharedElementReturnTransition = transition;
  }

  public Object getSharedElementReturnTransition() {
    // An explicit null also falls back to the enter transition in this stub, while AndroidX falls
    // back only when no return transition was set, so a null set there means no transition.
    return sharedElementReturnTransition != null ? sharedElementReturnTransition : sharedElementEnterTransition;
  }

  public void startPostponedEnterTransition() {
  }

  // ---- callbacks ----

  public void onAttach(Context context) {
    Activity activity = host;
    if (activity != null) {
      onAttach(activity);
    }
  }

  @Deprecated
  public void onAttach(Activity activity) {
  }

  public void onCreate(Bundle savedInstanceState) {
  }

  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    FragmentActivity activity = requireActivity();
    return activity.getLayoutInflater().cloneInContext(activity);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    if (contentLayoutId != 0) {
      return inflater.inflate(contentLayoutId, container, false);
    }
    return null;
  }

  public void onViewCreated(View view, Bundle savedInstanceState) {
  }

  @Deprecated
  public void onActivityCreated(Bundle savedInstanceState) {
  }

  public void onViewStateRestored(Bundle savedInstanceState) {
  }

  public void onStart() {
  }

  public void onResume() {
  }

  public void onSaveInstanceState(Bundle outState) {
  }

  public void onHiddenChanged(boolean hidden) {
  }

  public void onConfigurationChanged(android.content.res.Configuration newConfig) {
  }

  public void onPause() {
  }

  public void onStop() {
  }

  public void onDestroyView() {
  }

  public void onDestroy() {
  }

  public void onDetach() {
  }

  // ---- options menu: the host activity's menu, filled by the fragments that ask for it ----

  /** With a menu, this fragment adds its items to the host's options menu and hears their clicks. */
  public void setHasOptionsMenu(boolean hasMenu) {
    if (hasOptionsMenu != hasMenu) {
      hasOptionsMenu = hasMenu;
      if (added && !hidden && host != null) {
        host.invalidateOptionsMenu();
      }
    }
  }

  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
  }

  public void onPrepareOptionsMenu(Menu menu) {
  }

  public boolean onOptionsItemSelected(MenuItem item) {
    return false;
  }

  boolean performCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    if (hidden || state < CREATED) {
      return false;
    }
    boolean show = false;
    if (hasOptionsMenu) {
      onCreateOptionsMenu(menu, inflater);
      show = true;
    }
    if (childFragmentManager != null) {
      show |= childFragmentManager.dispatchCreateOptionsMenu(menu, inflater);
    }
    return show;
  }

  boolean performPrepareOptionsMenu(Menu menu) {
    if (hidden || state < CREATED) {
      return false;
    }
    boolean show = false;
    if (hasOptionsMenu) {
      onPrepareOptionsMenu(menu);
      show = true;
    }
    if (childFragmentManager != null) {
      show |= childFragmentManager.dispatchPrepareOptionsMenu(menu);
    }
    return show;
  }

  boolean performOptionsItemSelected(MenuItem item) {
    if (hidden || state < CREATED) {
      return false;
    }
    if (hasOptionsMenu && onOptionsItemSelected(item)) {
      return true;
    }
    return childFragmentManager != null && childFragmentManager.dispatchOptionsItemSelected(item);
  }

  // ---- state moves, called by FragmentManager ----

  void performAttach(FragmentManager manager) {
    fragmentManager = manager;
    host = manager.getHostActivity();
    parentFragment = manager.getParent();
    if (lifecycleRegistry.getCurrentState() == Lifecycle.State.DESTROYED) {
      lifecycleRegistry = new LifecycleRegistry(this);
    }
    onAttach((Context) host);
    state = ATTACHED;
  }

  void performCreate() {
    // The saved state passed is always null in this stub, while AndroidX passes the bundle saved
    // before the fragment was recreated.
    onCreate(null);
    state = CREATED;
    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    if (childFragmentManager != null) {
      childFragmentManager.dispatchState(CREATED);
    }
  }

  void performCreateView(ViewGroup container) {
    this.container = container;
    layoutInflater = onGetLayoutInflater(null);
    viewLifecycleOwner = new ViewLifecycleOwner();
    view = onCreateView(layoutInflater, container, null);
    state = VIEW_CREATED;
    if (view == null) {
      viewLifecycleOwner = null;
      return;
    }
    viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    onViewMade(view);
    if (container != null && view.getParent() == null) {
      container.addView(view);
    }
    if (hidden) {
      view.setVisibility(View.GONE);
    }
    onViewCreated(view, null);
    onActivityCreated(null);
    if (savedViewState != null) {
      view.restoreHierarchyState(savedViewState);
      savedViewState = null;
    }
    onViewStateRestored(null);
    if (childFragmentManager != null) {
      childFragmentManager.dispatchState(VIEW_CREATED);
    }
  }

  /** Lets a subclass of this package place the new view before onViewCreated runs. */
  void onViewMade(View view) {
  }

  void performStart() {
    onStart();
    state = STARTED;
    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    if (viewLifecycleOwner != null) {
      viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }
    if (childFragmentManager != null) {
      childFragmentManager.dispatchState(STARTED);
    }
  }

  void performResume() {
    state = RESUMED;
    onResume();
    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    if (viewLifecycleOwner != null) {
      viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }
    if (childFragmentManager != null) {
      childFragmentManager.dispatchState(RESUMED);
    }
  }

  void performPause() {
    if (childFragmentManager != null) {
      childFragmentManager.dispatchState(STARTED);
    }
    if (viewLifecycleOwner != null) {
      viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }
    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    state = STARTED;
    onPause();
  }

  void performStop() {
    if (childFragmentManager != null) {
      childFragmentManager.dispatchState(VIEW_CREATED);
    }
    if (viewLifecycleOwner != null) {
      viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }
    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    state = VIEW_CREATED;
    onStop();
  }

  void performDestroyView() {
    if (view != null) {
      savedViewState = new SparseArray<>();
      view.saveHierarchyState(savedViewState);
    }
    if (childFragmentManager != null) {
      childFragmentManager.dispatchState(CREATED);
    }
    if (viewLifecycleOwner != null) {
      viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }
    state = CREATED;
    onDestroyView();
    if (view != null && view.getParent() instanceof ViewGroup) {
      ((ViewGroup) view.getParent()).removeView(view);
    }
    view = null;
    container = null;
    viewLifecycleOwner = null;
  }

  void performDestroy() {
    if (childFragmentManager != null) {
      childFragmentManager.dispatchState(INITIALIZING);
    }
    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    state = ATTACHED;
    onDestroy();
    if (viewModelStore != null && (host == null || !host.isChangingConfigurations())) {
      viewModelStore.clear();
      viewModelStore = null;
    }
  }

  void performDetach() {
    state = INITIALIZING;
    onDetach();
    layoutInflater = null;
    host = null;
    parentFragment = null;
    childFragmentManager = null;
    if (!inBackStack && !added) {
      fragmentManager = null;
    }
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder(getClass().getSimpleName()).append('{')
        .append(Integer.toHexString(System.identityHashCode(this))).append('}');
    if (containerId != 0) {
      sb.append(" id=0x").append(Integer.toHexString(containerId));
    }
    if (tag != null) {
      sb.append(" tag=").append(tag);
    }
    return sb.toString();
  }
}
