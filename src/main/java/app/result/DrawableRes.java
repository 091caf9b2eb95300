/*
 * Holds drawable resource ids as static int fields, each read from app.R when the class loads.
 * There are two groups: post type icons, which come from the ic_post_ drawables, and reaction
 * icons, which come from the ic_reaction_ drawables. Callers pick an icon by field name. Renaming
 * a field therefore breaks every caller that uses it, even though the drawable itself keeps its
 * name.
 */
package app.result;

import app.R;

/**
 * Post type and reaction icons.
 */
public final class DrawableRes {
  /**
   * Each post type field takes the name of its drawable without the ic_post_ prefix. For example,
   * bolt maps to ic_post_bolt. Keep this match when you add an icon.
   */
  public static int bolt = R.drawable.ic_post_bolt;
  public static int brush = R.drawable.ic_post_brush;
  public static int buildingfilled = R.drawable.ic_post_buildingfilled;
  public static int bus = R.drawable.ic_post_bus;
  public static int calendareventfilled = R.drawable.ic_post_calendareventfilled;
  public static int clap = R.drawable.ic_post_clap;
  public static int code = R.drawable.ic_post_code;
  public static int connect = R.drawable.ic_post_connect;
  public static int construction = R.drawable.ic_post_construction;
  public static int covid = R.drawable.ic_post_covid;
  public static int direction = R.drawable.ic_post_direction;
  public static int dismissed = R.drawable.ic_post_dismissed;
  public static int errorfilled = R.drawable.ic_post_errorfilled;
  public static int extension = R.drawable.ic_post_extension;
  public static int feed = R.drawable.ic_post_feed;
  public static int gearfilled = R.drawable.ic_post_gearfilled;
  public static int globe = R.drawable.ic_post_globe;
  public static int group = R.drawable.ic_post_group;
  public static int happy = R.drawable.ic_post_happy;
  public static int heartfilled = R.drawable.ic_post_heartfilled;
  public static int homefilled = R.drawable.ic_post_homefilled;
  public static int horn = R.drawable.ic_post_horn;
  /**
   * The outline and filled variants are separate drawables, so each has its own field. Here horn
   * and hornfilled are a pair, and star and starfilled below are another.
   */
  public static int hornfilled = R.drawable.ic_post_hornfilled;
  public static int infofilled = R.drawable.ic_post_infofilled;
  public static int language = R.drawable.ic_post_language;
  public static int leaf = R.drawable.ic_post_leaf;
  public static int medal = R.drawable.ic_post_medal;
  public static int medic = R.drawable.ic_post_medic;
  public static int messages = R.drawable.ic_post_messages;
  public static int news = R.drawable.ic_post_news;
  public static int newtag = R.drawable.ic_post_newtag;
  public static int payslip = R.drawable.ic_post_payslip;
  public static int poll = R.drawable.ic_post_poll;
  public static int qa = R.drawable.ic_post_qa;
  public static int question = R.drawable.ic_post_question;
  public static int report = R.drawable.ic_post_report;
  public static int star = R.drawable.ic_post_star;
  public static int starfilled = R.drawable.ic_post_starfilled;
  public static int step = R.drawable.ic_post_step;
  public static int support = R.drawable.ic_post_support;
  public static int traffic = R.drawable.ic_post_traffic;
  public static int trending = R.drawable.ic_post_trending;
  public static int trophy = R.drawable.ic_post_trophy;
  public static int video = R.drawable.ic_post_video;
  public static int wrench = R.drawable.ic_post_wrench;
  /**
   * The six reaction icons come from the ic_reaction_ set, not the ic_post_ set. Their names match
   * the reaction_tile_ strings in StringRes one to one, like to like and love to love, so an icon
   * and its label can be looked up by the same reaction name.
   */
  public static int like = R.drawable.ic_reaction_like;
  public static int love = R.drawable.ic_reaction_love;
  public static int care = R.drawable.ic_reaction_care;
  public static int celebrate = R.drawable.ic_reaction_celebrate;
  public static int laugh = R.drawable.ic_reaction_laugh;
  public static int unsure = R.drawable.ic_reaction_unsure;
}
