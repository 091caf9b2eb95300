/*
 * Creates the binding of the country picker, a search bar over the country code list, from an
 * inflated layout or an existing root. bind looks up the five child views in layout order and
 * stops at the first absent one with a NullPointerException naming it. Only when all five are
 * found is the binding built, with the root cast to LinearLayout. The fields carry no nullness
 * annotations, yet bind never stores a null in them.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Views of include_country_picker: a search bar with back and clear buttons over the country list.
 */
public final class IncludeCountryPickerBinding implements ViewBinding {
  private final LinearLayout root;

  public final LinearLayout searchBar;

  public final ImageView backButton;

  public final EditText search;

  public final ImageView clearButton;

  public final RecyclerView countryCodeList;

  private IncludeCountryPickerBinding(LinearLayout root, LinearLayout searchBar,
      ImageView backButton, EditText search, ImageView clearButton, RecyclerView countryCodeList) {
    this.root = root;
    this.searchBar = searchBar;
    this.backButton = backButton;
    this.search = search;
    this.clearButton = clearButton;
    this.countryCodeList = countryCodeList;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static IncludeCountryPickerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated against parent only for its layout params and is added only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.include_country_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static IncludeCountryPickerBinding bind(View rootView) {
    int id;
    // id trails the lookups, so a break jumps past the constructor holding the id that failed; a
    // missing clearButton, for example, skips the list lookup and is the one reported.
    missingId: {
      id = R.id.searchBar;
      LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }
      id = R.id.clearButton;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }
      id = R.id.countryCodeList;
      RecyclerView countryCodeList = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeList == null) {
        break missingId;
      }
      // A root that is not a LinearLayout fails here with a ClassCastException, after every child
      // lookup has succeeded.
      return new IncludeCountryPickerBinding((LinearLayout) rootView, searchBar, backButton, search,
          clearButton, countryCodeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
