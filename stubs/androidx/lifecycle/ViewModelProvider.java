// Stand-in for androidx.lifecycle's ViewModelProvider: gets or creates a ViewModel in a store.
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

public class ViewModelProvider {
  public static final String VIEW_MODEL_KEY = "androidx.lifecycle.ViewModelProvider.DefaultKey";

  private final ViewModelStore store;
  private final Factory factory;
  private final CreationExtras extras;

  public interface Factory {
    default <T extends ViewModel> T create(Class<T> modelClass) {
      throw new UnsupportedOperationException("Factory.create(Class) is not implemented");
    }

    default <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
      return create(modelClass);
    }
  }

  public static class NewInstanceFactory implements Factory {
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
      try {
        return modelClass.getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException("Cannot create an instance of " + modelClass, e);
      }
    }
  }

  public ViewModelProvider(ViewModelStore store, Factory factory) {
    this(store, factory, CreationExtras.Empty.INSTANCE);
  }

  public ViewModelProvider(ViewModelStore store, Factory factory, CreationExtras extras) {
    this.store = store;
    this.factory = factory;
    this.extras = extras;
  }

  public ViewModelProvider(ViewModelStoreOwner owner) {
    this(owner.getViewModelStore(), defaultFactory(owner), defaultExtras(owner));
  }

  public ViewModelProvider(ViewModelStoreOwner owner, Factory factory) {
    this(owner.getViewModelStore(), factory, defaultExtras(owner));
  }

  private static Factory defaultFactory(ViewModelStoreOwner owner) {
    return owner instanceof HasDefaultViewModelProviderFactory
        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory()
        : new NewInstanceFactory();
  }

  private static CreationExtras defaultExtras(ViewModelStoreOwner owner) {
    return owner instanceof HasDefaultViewModelProviderFactory
        ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras()
        : CreationExtras.Empty.INSTANCE;
  }

  /**
   * A class with no canonical name gives the key suffix null here, while the library throws
   * IllegalArgumentException for local and anonymous classes.
   */
  public <T extends ViewModel> T get(Class<T> modelClass) {
    return get(VIEW_MODEL_KEY + ":" + modelClass.getCanonicalName(), modelClass);
  }

  public <T extends ViewModel> T get(String key, Class<T> modelClass) {
    ViewModel existing = store.get(key);
    if (modelClass.isInstance(existing)) {
      return modelClass.cast(existing);
    }
    MutableCreationExtras keyed = new MutableCreationExtras(extras);
    keyed.set(VIEW_MODEL_KEY, key);
    T created = factory.create(modelClass, keyed);
    store.put(key, created);
    return created;
  }
}
