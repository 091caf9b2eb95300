package com.welleno.android.core.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.card.MaterialCardView;

import app.branding.BrandingColorizer;

import extensions.LoadingAnimatorsKtKt;

/**
 * A small card button: an icon above a short title. Carousels put it at their end.
 */
public class SmallButton extends MaterialCardView {
  /** The organisation's colours, set by the view's injector. */
  BrandingColorizer brandingService;

  private final ImageView iconView;

  private final TextView titleView;

  private int title;

  public SmallButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    LinearLayout content = new LinearLayout(context);
    content.setOrientation(LinearLayout.VERTICAL);
    content.setGravity(Gravity.CENTER);
    iconView = new ImageView(context);
    titleView = new TextView(context);
    content.addView(iconView);
    content.addView(titleView);
    addView(content);
  }

  public void setIcon(int icon) {
    iconView.setImageResource(icon);
  }

  /** A null icon clears it. */
  public void setIcon(Integer icon) {
    if (icon == null) {
      iconView.setImageDrawable(null);
    } else {
      setIcon(icon.intValue());
    }
  }

  public void setTitle(CharSequence title) {
    titleView.setText(title);
  }

  /** The title's colour, from a colour resource. */
  public void setTitleColor(int color) {
    titleView.setTextColor(ContextCompat.getColor(getContext(), color));
  }

  /** An outlined button has a border and no fill of its own. */
  public void setOutlined(boolean outlined) {
    setStrokeWidth(outlined ? 2 : 0);
  }

  /** Dark text on a light card. */
  public void applyLightColors() {
    setCardBackgroundColor(ContextCompat.getColor(getContext(), com.welleno.android.R.color.white));
    titleView.setTextColor(ContextCompat.getColor(getContext(), com.welleno.android.R.color.black));
  }

  /** Light text on a dark card. */
  public void applyDarkColors() {
    setCardBackgroundColor(ContextCompat.getColor(getContext(), com.welleno.android.R.color.black));
    titleView.setTextColor(ContextCompat.getColor(getContext(), com.welleno.android.R.color.white));
  }

  /** The icon takes the title's colour. */
  public void applyIconStyle() {
    iconView.setImageTintList(titleView.getTextColors());
  }

  /** The skeleton pulse shown while the button stands in for one still loading; not started. */
  public ObjectAnimator createSkeletonAnimator() {
    return LoadingAnimatorsKtKt.createLoadingAnimator(this);
  }

  /** Slides the button in from its end; not started. */
  public ObjectAnimator slideAnimator() {
    return ObjectAnimator.ofFloat(this, TRANSLATION_X, getResources().getDisplayMetrics().density * 48, 0f);
  }

  public int getTitle() {
    return title;
  }

  public void setTitle(int title) {
    this.title = title;
    titleView.setText(title);
  }

  /** Shows the icon tinted with the given colour resource. */
  public void setupDialog(int icon, int color) {
    setIcon(icon);
    iconView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), color)));
  }

  /** Fades the button in after startDelay; not started. */
  public ObjectAnimator animateIn(long startDelay) {
    return LoadingAnimatorsKtKt.fadeIn(this, startDelay);
  }
}
