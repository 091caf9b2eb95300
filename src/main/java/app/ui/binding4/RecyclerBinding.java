/*
 * Binds share_chips_list, whose views are added straight into the caller's parent, so the
 * binding's root is that parent. inflate requires a parent, attaches the layout's contents to it,
 * then calls bind on the parent. bind looks up the single RecyclerView by id under the view it is
 * given and throws with the id's resource name if it is absent.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.R;

/**
 * Binding for share_chips_list, merged into the caller's parent. getRoot returns that parent.
 */
public final class RecyclerBinding implements ViewBinding {
  /**
   * Plain View, because it is whatever parent inflate was given, not a view this layout creates.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView list;

  private RecyclerBinding(@NonNull View rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBinding bind(@NonNull View rootView) {
    // The only lookup, so a missing-view error from this class always names list.
    int id = R.id.list;
    RecyclerView list = ViewBindings.findChildViewById(rootView, id);
    if (list == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new RecyclerBinding(rootView, list);
  }

  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check makes a null parent fail with the
    // message parent before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to parent.
    inflater.inflate(R.layout.share_chips_list, parent);
    // Binding the parent, not an inflated root, is what makes getRoot return parent.
    return RecyclerBinding.bind(parent);
  }
}
