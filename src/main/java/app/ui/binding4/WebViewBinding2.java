/*
 * Wraps the web_view layout, which is inflated into a caller-supplied parent instead of under its
 * own root, so the parent becomes the binding's root. bind finds an aspect-ratio image, a divider
 * and a WebView below that parent. inflate does the inflation and then binds the parent.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.welleno.android.core.ui.image.aspectratioimageview.AspectRatioImageView;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class WebViewBinding2 implements androidx.viewbinding.ViewBinding {
  /**
   * The type is View because the root is either the parent passed to inflate or whatever view bind
   * receives.
   */
  private final View root;

  public final AspectRatioImageView aspectRatioImage;

  public final View divider;

  public final WebView webView;

  private WebViewBinding2(View rootView, AspectRatioImageView aspectRatioImage,
      View divider, WebView webView) {
    this.root = rootView;
    this.aspectRatioImage = aspectRatioImage;
    this.divider = divider;
    this.webView = webView;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static WebViewBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The null check comes before inflation because inflating with a root attaches the new views
    // to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(ResourceIds2.web_view, parent);
    // This binds parent rather than the inflated view, so lookups search every child of parent,
    // including views it already had.
    return bind(parent);
  }

  public static WebViewBinding2 bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = ResourceIds.aspect_ratio_image;
      AspectRatioImageView aspectRatioImage = (AspectRatioImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioImage == null) {
        break missingId;
      }

      // The divider is stored as a plain View with no cast.
      id = ResourceIds.divider;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.webView;
      WebView webView = (WebView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebViewBinding2(rootView, aspectRatioImage, divider, webView);
    }
    // id is the last lookup tried. For example, it is divider if the image was found but no
    // divider was.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
