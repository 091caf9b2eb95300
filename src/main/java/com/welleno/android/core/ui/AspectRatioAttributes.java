package com.welleno.android.core.ui;

/**
 * Styleables of the shared views.
 */
public final class AspectRatioAttributes {
  public static int[] ButtonStyleable = R.styleable.Button;
  public static int text = R.styleable.Button_text;
  public static int style = R.styleable.Button_style;
  public static int inverted = R.styleable.Button_inverted;
  public static int iconRes = R.styleable.Button_icon;
  public static int tintRes = R.styleable.Button_iconTint;
  public static int[] editTextStyleable = R.styleable.EditText;
  public static int labelRes = R.styleable.EditText_label;
  public static int placeholderRes = R.styleable.EditText_placeholder;
  public static int inputTypeAttr = R.styleable.EditText_android_inputType;
  public static int imeOptionsAttr = R.styleable.EditText_android_imeOptions;
  public static int maxLengthAttr = R.styleable.EditText_android_maxLength;
  public static int elevatedAttr = R.styleable.EditText_elevated;
  public static int counterEnabledAttr = R.styleable.EditText_counterEnabled;
  public static int counterMaxLengthAttr = R.styleable.EditText_counterMaxLength;
  public static int editTextIdAttr = R.styleable.EditText_editTextId;
  public static int[] plainButton = R.styleable.PlainButton;
  public static int plainButtonText = R.styleable.PlainButton_text;
  public static int plainButtonTextColor = R.styleable.PlainButton_textColor;
  public static int plainButtonSelector = R.styleable.PlainButton_selector;
  public static int plainButtonEnabled = R.styleable.PlainButton_android_enabled;
  public static int[] GenericListItemView = R.styleable.GenericListItemView;
  public static int GenericListItemView_centerVertical = R.styleable.GenericListItemView_centerVertical;
  public static int GenericListItemView_emphasis = R.styleable.GenericListItemView_emphasis;
  public static int GenericListItemView_hideIcon = R.styleable.GenericListItemView_hideIcon;
  public static int GenericListItemView_icon = R.styleable.GenericListItemView_icon;
  public static int GenericListItemView_iconBrandTint = R.styleable.GenericListItemView_iconBrandTint;
  public static int GenericListItemView_iconSize = R.styleable.GenericListItemView_iconSize;
  public static int GenericListItemView_iconStyle = R.styleable.GenericListItemView_iconStyle;
  public static int GenericListItemView_iconTint = R.styleable.GenericListItemView_iconTint;
  public static int GenericListItemView_multiline = R.styleable.GenericListItemView_multiline;
  public static int GenericListItemView_rightIcon = R.styleable.GenericListItemView_rightIcon;
  public static int GenericListItemView_rightIconShape = R.styleable.GenericListItemView_rightIconShape;
  public static int GenericListItemView_rightIconTint = R.styleable.GenericListItemView_rightIconTint;
  public static int GenericListItemView_rightLabel = R.styleable.GenericListItemView_rightLabel;
  public static int GenericListItemView_rightLabelColor = R.styleable.GenericListItemView_rightLabelColor;
  public static int GenericListItemView_showRadio = R.styleable.GenericListItemView_showRadio;
  public static int GenericListItemView_showRightIcon = R.styleable.GenericListItemView_showRightIcon;
  public static int GenericListItemView_subtitle = R.styleable.GenericListItemView_subtitle;
  public static int GenericListItemView_subtitleColor = R.styleable.GenericListItemView_subtitleColor;
  public static int GenericListItemView_subtitleMaxLines = R.styleable.GenericListItemView_subtitleMaxLines;
  public static int GenericListItemView_title = R.styleable.GenericListItemView_title;
  public static int GenericListItemView_titleColor = R.styleable.GenericListItemView_titleColor;
  public static int GenericListItemView_titleMaxLines = R.styleable.GenericListItemView_titleMaxLines;
  public static int[] CalloutStyleable = R.styleable.Callout;
  public static int title = R.styleable.Callout_title;
  public static int subtitle = R.styleable.Callout_subtitle;
  public static int linkText = R.styleable.Callout_linkText;
  public static int icon = R.styleable.Callout_icon;
  public static int tint = R.styleable.Callout_tint;
  public static int subtitleTint = R.styleable.Callout_subtitleTint;
  public static int[] ELASTIC_VIEW_STYLEABLE = R.styleable.ElasticView;
  public static int PADDING_START_RES = R.styleable.ElasticView_elasticPaddingStart;
  public static int PADDING_TOP_RES = R.styleable.ElasticView_elasticPaddingTop;
  public static int PADDING_END_RES = R.styleable.ElasticView_elasticPaddingEnd;
  public static int PADDING_BOTTOM_RES = R.styleable.ElasticView_elasticPaddingBottom;
  public static int RESOURCE_PADDING_START = R.styleable.ElasticView_elasticResourcePaddingStart;
  public static int RESOURCE_PADDING_TOP = R.styleable.ElasticView_elasticResourcePaddingTop;
  public static int RESOURCE_PADDING_END = R.styleable.ElasticView_elasticResourcePaddingEnd;
  public static int RESOURCE_PADDING_BOTTOM = R.styleable.ElasticView_elasticResourcePaddingBottom;
}
