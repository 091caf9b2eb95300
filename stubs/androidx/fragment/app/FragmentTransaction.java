// Stand-in for androidx.fragment's FragmentTransaction: a list of add/replace/remove/hide/show steps that its FragmentManager runs on commit.
package androidx.fragment.app;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

public abstract class FragmentTransaction {
  static final int OP_ADD = 1;
  static final int OP_REPLACE = 2;
  static final int OP_REMOVE = 3;
  static final int OP_HIDE = 4;
  static final int OP_SHOW = 5;

  static final class Op {
    final int cmd;
    final Fragment fragment;

    Op(int cmd, Fragment fragment) {
      this.cmd = cmd;
      this.fragment = fragment;
    }
  }

  final List<Op> ops = new ArrayList<>();
  boolean addToBackStack;
  String name;
  boolean reorderingAllowed;

  /**
   * Unlike the library, this stub does not reject a fragment class that is not public and static,
   * nor a container id of View.NO_ID.
   */
  private FragmentTransaction doAddOp(int containerId, Fragment fragment, String tag, int cmd) {
    if (tag != null) {
      if (fragment.tag != null && !tag.equals(fragment.tag)) {
        throw new IllegalStateException("Can't change tag of fragment " + fragment + ": was "
            + fragment.tag + " now " + tag);
      }
      fragment.tag = tag;
    }
    if (containerId != 0) {
      if (fragment.containerId != 0 && fragment.containerId != containerId) {
        throw new IllegalStateException("Can't change container ID of fragment " + fragment);
      }
      fragment.containerId = containerId;
    }
    ops.add(new Op(cmd, fragment));
    return this;
  }

  public FragmentTransaction add(Fragment fragment, String tag) {
    return doAddOp(0, fragment, tag, OP_ADD);
  }

  public FragmentTransaction add(int containerViewId, Fragment fragment) {
    return doAddOp(containerViewId, fragment, null, OP_ADD);
  }

  public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
    return doAddOp(containerViewId, fragment, tag, OP_ADD);
  }

  public FragmentTransaction replace(int containerViewId, Fragment fragment) {
    return replace(containerViewId, fragment, null);
  }

  public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
    if (containerViewId == 0) {
      throw new IllegalArgumentException("Must use non-zero containerViewId");
    }
    return doAddOp(containerViewId, fragment, tag, OP_REPLACE);
  }

  public FragmentTransaction remove(Fragment fragment) {
    ops.add(new Op(OP_REMOVE, fragment));
    return this;
  }

  public FragmentTransaction hide(Fragment fragment) {
    ops.add(new Op(OP_HIDE, fragment));
    return this;
  }

  public FragmentTransaction show(Fragment fragment) {
    ops.add(new Op(OP_SHOW, fragment));
    return this;
  }

  public FragmentTransaction addToBackStack(String name) {
    this.addToBackStack = true;
    this.name = name;
    return this;
  }

  public FragmentTransaction setReorderingAllowed(boolean reorderingAllowed) {
    this.reorderingAllowed = reorderingAllowed;
    return this;
  }

  /** Animations are not run here; the transaction just records nothing for them. */
  public FragmentTransaction setCustomAnimations(int enter, int exit) {
    return this;
  }

  public FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
    return this;
  }

  /**
   * The transition is dropped in this stub, while the library records it for the commit.
   */
  public FragmentTransaction setTransition(int transit) {
    return this;
  }

  /** Shared element transitions are not run here. */
  public FragmentTransaction addSharedElement(View sharedElement, String name) {
    return this;
  }

  public boolean isEmpty() {
    return ops.isEmpty();
  }

  public abstract int commit();

  public abstract int commitAllowingStateLoss();

  public abstract void commitNow();

  public abstract void commitNowAllowingStateLoss();
}
