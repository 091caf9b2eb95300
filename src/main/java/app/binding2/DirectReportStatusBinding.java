/*
 * Builds the binding of the direct reports' status card, either from a fresh inflation or from an
 * existing root. It finds the donut and the description under the card and fails on the first one
 * missing. The root itself serves as the card, so card and getRoot() are the same view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welleno.android.R;
import com.welleno.android.core.ui.Donut;

/**
 * Binds direct_report_status: the card of the direct reports' activation summary.
 */
public final class DirectReportStatusBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final Donut donut;

  @NonNull
  public final TextView description;

  private DirectReportStatusBinding(@NonNull MaterialCardView rootView, @NonNull Donut donut,
      @NonNull TextView description) {
    this.rootView = rootView;
    // card is the root itself, not a result of a child lookup, so no lookup can fail for it.
    this.card = rootView;
    this.donut = donut;
    this.description = description;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DirectReportStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.direct_report_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DirectReportStatusBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the view that was not found; for example,
    // a found donut and a missing description throw with description's resource name.
    missingId: {
      id = R.id.donut;
      Donut donut = ViewBindings.findChildViewById(rootView, id);
      if (donut == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      return new DirectReportStatusBinding((MaterialCardView) rootView, donut, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
