/*
 * Connects a picker fragment to Hilt: a lazily built FragmentComponentManager supplies the
 * component, and attaching builds a context wrapper and then injects the fragment once through
 * Injectable. getContext(), inflation and the default view-model factory all go through Hilt
 * wrappers, so they share this fragment's component.
 */
package app.members;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.picker.recipients.AbstractPickerFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectedFragment extends AbstractPickerFragment implements GeneratedComponentManager<Object> {

	/** Guards the lazy creation of the component manager for this fragment */
	private final Object componentLock = new Object();
	/**
	 * Volatile so the double-checked locking in getComponentManager() publishes a fully built
	 * manager to other threads.
	 */
	private volatile FragmentComponentManager componentManager;

	/** The context wrapper returned by getContext() */
	private ContextWrapper contextWrapper;
	/**
	 * Set from the Hilt flag when the wrapper is built; when true, getContext() keeps returning
	 * the wrapper even after the base context is gone.
	 */
	private boolean contextNeedsInit;

	/** Whether the fragment has been injected or not */
	private boolean injected = false;

	protected FragmentComponentManager createComponentManager () {
		return new FragmentComponentManager(this);
	}

	/**
	 * The flag limits injection to once, even though both onAttach overloads call this; the
	 * instance must be an AddMemberFragment or the cast fails.
	 */
	protected void inject () {
		if (!injected) {
			injected = true;
			((Injectable)generatedComponent()).inject((AddMemberFragment)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}

	@Override
	public Context getContext() {
		// Before attach (base context null and flag unset) this returns null rather than building
		// a wrapper.
		if (super.getContext() == null && !contextNeedsInit) return null;
		ensureContextWrapper();
		return contextWrapper;
	}

	private void ensureContextWrapper() {
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			contextNeedsInit = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	public final FragmentComponentManager getComponentManager() {
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	@Override
	public void onAttach (Context context) {
		super.onAttach(context);
		ensureContextWrapper();
		inject();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper contextWrapper = this.contextWrapper;
		// Rejects a second attach to a different activity, because the cached wrapper and injected
		// fields belong to the first.
		dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		ensureContextWrapper();
		inject();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Inflated views get a context wrapped with this fragment's component.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
