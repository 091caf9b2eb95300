/*
 * Maps view ids to public static int fields that other code reads by field name, mixing one
 * framework id, fixed literal ids and ids taken from R.id. Literal fields keep their numbers
 * whatever the build generates, while fields set from R.id follow the generated values and are
 * assigned in the static initializer. Every field is non-final, so callers do not get a
 * compiled-in copy; they read the live static value, and an assignment to a field is seen by all
 * later readers. Field names are the lookup keys and sometimes differ from the resource names they
 * point to.
 */
package com.welleno.android.core.ui;

/**
 * No methods; the class is only a holder of shared static state.
 */
public final class IdResourceIds {
  /**
   * Upper-case like a constant but neither final nor a compile-time value: it is assigned from
   * R.id.wrapperContainer when the class initializes and can still be reassigned.
   */
  public static int WRAPPER_CONTAINER = R.id.wrapperContainer;

  /**
   * Literal block listed in strictly ascending order of value, from 2131361819 here to 2131363789
   * at the end, so no two res_ fields share a number and the place for a new entry follows from
   * its value.
   */
  public static int res_7f0a001b = 2131361819;

  public static int res_7f0a0054 = 2131361876;

  public static int res_7f0a00a7 = 2131361959;

  public static int res_7f0a00a9 = 2131361961;

  public static int res_7f0a00ab = 2131361963;

  public static int res_7f0a00ac = 2131361964;

  public static int res_7f0a00ad = 2131361965;

  public static int res_7f0a00b2 = 2131361970;

  public static int res_7f0a00b4 = 2131361972;

  public static int res_7f0a00c8 = 2131361992;

  public static int res_7f0a00ca = 2131361994;

  public static int res_7f0a00cb = 2131361995;

  /**
   * Five consecutive values, 2131361997 through 2131362001, run from here to res_7f0a00d1; numbers
   * falling between listed fields have no field in this class.
   */
  public static int res_7f0a00cd = 2131361997;

  public static int res_7f0a00ce = 2131361998;

  public static int res_7f0a00cf = 2131361999;

  public static int res_7f0a00d0 = 2131362000;

  public static int res_7f0a00d1 = 2131362001;

  public static int res_7f0a00e1 = 2131362017;

  public static int res_7f0a00ea = 2131362026;

  public static int res_7f0a00eb = 2131362027;

  public static int res_7f0a00ec = 2131362028;

  public static int res_7f0a00ef = 2131362031;

  public static int res_7f0a00f0 = 2131362032;

  public static int res_7f0a00f3 = 2131362035;

  public static int res_7f0a00f6 = 2131362038;

  public static int res_7f0a010a = 2131362058;

  public static int res_7f0a0111 = 2131362065;

  public static int res_7f0a0115 = 2131362069;

  public static int res_7f0a0117 = 2131362071;

  public static int res_7f0a0118 = 2131362072;

  public static int res_7f0a0119 = 2131362073;

  public static int res_7f0a011a = 2131362074;

  public static int res_7f0a011c = 2131362076;

  public static int res_7f0a011d = 2131362077;

  public static int res_7f0a011e = 2131362078;

  public static int res_7f0a012d = 2131362093;

  public static int res_7f0a012f = 2131362095;

  public static int res_7f0a0132 = 2131362098;

  public static int res_7f0a0135 = 2131362101;

  public static int res_7f0a0136 = 2131362102;

  public static int res_7f0a0138 = 2131362104;

  public static int res_7f0a0148 = 2131362120;

  public static int res_7f0a014e = 2131362126;

  public static int res_7f0a015f = 2131362143;

  public static int res_7f0a0163 = 2131362147;

  public static int res_7f0a0172 = 2131362162;

  public static int res_7f0a017d = 2131362173;

  public static int res_7f0a0180 = 2131362176;

  public static int res_7f0a0181 = 2131362177;

  public static int res_7f0a0183 = 2131362179;

  public static int res_7f0a018a = 2131362186;

  public static int res_7f0a018e = 2131362190;

  public static int res_7f0a0193 = 2131362195;

  public static int res_7f0a01a4 = 2131362212;

  public static int res_7f0a01a5 = 2131362213;

  public static int res_7f0a01a6 = 2131362214;

  public static int res_7f0a01a8 = 2131362216;

  public static int res_7f0a01cc = 2131362252;

  public static int res_7f0a01cd = 2131362253;

  public static int res_7f0a01d2 = 2131362258;

  public static int res_7f0a01d3 = 2131362259;

  public static int res_7f0a01d7 = 2131362263;

  public static int res_7f0a01e0 = 2131362272;

  public static int res_7f0a01e1 = 2131362273;

  public static int res_7f0a01e3 = 2131362275;

  public static int res_7f0a01e5 = 2131362277;

  public static int res_7f0a01e6 = 2131362278;

  public static int res_7f0a01f0 = 2131362288;

  public static int res_7f0a01f2 = 2131362290;

  public static int res_7f0a01f3 = 2131362291;

  public static int res_7f0a01f4 = 2131362292;

  public static int res_7f0a01f5 = 2131362293;

  public static int res_7f0a01fe = 2131362302;

  public static int res_7f0a01ff = 2131362303;

  /**
   * None of the res_ fields references R, so unlike WRAPPER_CONTAINER and the fields near the end
   * they keep their number when generated ids change.
   */
  public static int res_7f0a021a = 2131362330;

  public static int res_7f0a0223 = 2131362339;

  public static int res_7f0a0224 = 2131362340;

  public static int res_7f0a0236 = 2131362358;

  public static int res_7f0a0245 = 2131362373;

  public static int res_7f0a025f = 2131362399;

  public static int res_7f0a0264 = 2131362404;

  public static int res_7f0a0265 = 2131362405;

  public static int res_7f0a0267 = 2131362407;

  public static int res_7f0a0268 = 2131362408;

  public static int res_7f0a027d = 2131362429;

  public static int res_7f0a027e = 2131362430;

  public static int res_7f0a028a = 2131362442;

  public static int res_7f0a028e = 2131362446;

  public static int res_7f0a0291 = 2131362449;

  public static int res_7f0a0293 = 2131362451;

  public static int res_7f0a02d1 = 2131362513;

  public static int res_7f0a02d7 = 2131362519;

  public static int res_7f0a02d8 = 2131362520;

  public static int res_7f0a02d9 = 2131362521;

  public static int res_7f0a02da = 2131362522;

  public static int res_7f0a02ed = 2131362541;

  public static int res_7f0a02ee = 2131362542;

  public static int res_7f0a02f0 = 2131362544;

  public static int res_7f0a0322 = 2131362594;

  public static int res_7f0a0326 = 2131362598;

  public static int res_7f0a0327 = 2131362599;

  public static int res_7f0a0328 = 2131362600;

  public static int res_7f0a0329 = 2131362601;

  public static int res_7f0a0347 = 2131362631;

  public static int res_7f0a034f = 2131362639;

  public static int res_7f0a0351 = 2131362641;

  public static int res_7f0a037f = 2131362687;

  public static int res_7f0a0384 = 2131362692;

  public static int res_7f0a0390 = 2131362704;

  public static int res_7f0a0391 = 2131362705;

  public static int res_7f0a03b3 = 2131362739;

  public static int res_7f0a03b7 = 2131362743;

  public static int res_7f0a03b8 = 2131362744;

  public static int res_7f0a03ba = 2131362746;

  public static int res_7f0a03bc = 2131362748;

  public static int res_7f0a03bd = 2131362749;

  public static int res_7f0a03be = 2131362750;

  public static int res_7f0a03c4 = 2131362756;

  public static int res_7f0a03c5 = 2131362757;

  public static int res_7f0a03c7 = 2131362759;

  public static int res_7f0a03c8 = 2131362760;

  public static int res_7f0a03cc = 2131362764;

  public static int res_7f0a03cd = 2131362765;

  public static int res_7f0a03ce = 2131362766;

  public static int res_7f0a03cf = 2131362767;

  public static int res_7f0a03d0 = 2131362768;

  public static int res_7f0a03d4 = 2131362772;

  public static int res_7f0a03dc = 2131362780;

  public static int res_7f0a03dd = 2131362781;

  public static int res_7f0a03de = 2131362782;

  public static int res_7f0a042a = 2131362858;

  public static int res_7f0a0449 = 2131362889;

  public static int res_7f0a044a = 2131362890;

  public static int res_7f0a044b = 2131362891;

  public static int res_7f0a044d = 2131362893;

  public static int res_7f0a044e = 2131362894;

  public static int res_7f0a0455 = 2131362901;

  public static int res_7f0a045a = 2131362906;

  public static int res_7f0a0462 = 2131362914;

  public static int res_7f0a0464 = 2131362916;

  public static int res_7f0a046a = 2131362922;

  public static int res_7f0a0476 = 2131362934;

  public static int res_7f0a04a0 = 2131362976;

  public static int res_7f0a04a5 = 2131362981;

  public static int res_7f0a04a7 = 2131362983;

  public static int res_7f0a04a9 = 2131362985;

  public static int res_7f0a04b3 = 2131362995;

  public static int res_7f0a04c3 = 2131363011;

  public static int res_7f0a04c9 = 2131363017;

  public static int res_7f0a0543 = 2131363139;

  public static int res_7f0a0553 = 2131363155;

  public static int res_7f0a0562 = 2131363170;

  public static int res_7f0a0566 = 2131363174;

  public static int res_7f0a0569 = 2131363177;

  public static int res_7f0a0575 = 2131363189;

  public static int res_7f0a05a6 = 2131363238;

  public static int res_7f0a05ae = 2131363246;

  public static int res_7f0a05b4 = 2131363252;

  public static int res_7f0a05b8 = 2131363256;

  public static int res_7f0a05bb = 2131363259;

  public static int res_7f0a05bc = 2131363260;

  public static int res_7f0a05cc = 2131363276;

  public static int res_7f0a05cd = 2131363277;

  public static int res_7f0a05d6 = 2131363286;

  public static int res_7f0a05d8 = 2131363288;

  public static int res_7f0a05ef = 2131363311;

  public static int res_7f0a05f9 = 2131363321;

  public static int res_7f0a05ff = 2131363327;

  public static int res_7f0a0605 = 2131363333;

  public static int res_7f0a0606 = 2131363334;

  public static int res_7f0a060f = 2131363343;

  public static int res_7f0a0621 = 2131363361;

  public static int res_7f0a0622 = 2131363362;

  public static int res_7f0a062a = 2131363370;

  public static int res_7f0a062b = 2131363371;

  public static int res_7f0a062d = 2131363373;

  public static int res_7f0a062e = 2131363374;

  public static int res_7f0a062f = 2131363375;

  public static int res_7f0a0634 = 2131363380;

  public static int res_7f0a064d = 2131363405;

  public static int res_7f0a0655 = 2131363413;

  public static int res_7f0a0656 = 2131363414;

  public static int res_7f0a067d = 2131363453;

  public static int res_7f0a067e = 2131363454;

  public static int res_7f0a0682 = 2131363458;

  public static int res_7f0a0683 = 2131363459;

  public static int res_7f0a068a = 2131363466;

  public static int res_7f0a0697 = 2131363479;

  public static int res_7f0a069e = 2131363486;

  public static int res_7f0a069f = 2131363487;

  public static int res_7f0a06d5 = 2131363541;

  public static int res_7f0a06e0 = 2131363552;

  public static int res_7f0a06e9 = 2131363561;

  public static int res_7f0a06ef = 2131363567;

  public static int res_7f0a070a = 2131363594;

  public static int res_7f0a0711 = 2131363601;

  public static int res_7f0a071c = 2131363612;

  public static int res_7f0a072f = 2131363631;

  public static int res_7f0a0730 = 2131363632;

  public static int res_7f0a0737 = 2131363639;

  public static int res_7f0a0740 = 2131363648;

  public static int res_7f0a0741 = 2131363649;

  public static int res_7f0a0742 = 2131363650;

  public static int res_7f0a0743 = 2131363651;

  /**
   * Seven consecutive values, 2131363657 through 2131363663, run from res_7f0a0749 to
   * res_7f0a074f; the four-value run 2131363648 to 2131363651 just above is separate.
   */
  public static int res_7f0a0749 = 2131363657;

  public static int res_7f0a074a = 2131363658;

  public static int res_7f0a074b = 2131363659;

  public static int res_7f0a074c = 2131363660;

  public static int res_7f0a074d = 2131363661;

  public static int res_7f0a074e = 2131363662;

  public static int res_7f0a074f = 2131363663;

  public static int res_7f0a0751 = 2131363665;

  public static int res_7f0a0764 = 2131363684;

  public static int res_7f0a0765 = 2131363685;

  public static int res_7f0a0766 = 2131363686;

  public static int res_7f0a0776 = 2131363702;

  public static int res_7f0a0785 = 2131363717;

  public static int res_7f0a079d = 2131363741;

  /**
   * Last and highest literal of the ascending block, 2131363789; the named fields that follow are
   * not part of that order.
   */
  public static int res_7f0a07cd = 2131363789;

  // Ids read by name; public.xml keeps these numbers.
  // android.R.id.content
  public static int CONTENT = 16908290;
  /**
   * CONTENT above is a fixed literal rather than a reference to the framework constant; avatar
   * through toggleStub then hold the 17 consecutive values 2131361793 to 2131361809, one per field
   * in declaration order.
   */
  public static int avatar = 2131361793;
  public static int badgeStub = 2131361794;
  public static int checkboxStub = 2131361795;
  public static int constraint_layout = 2131361796;
  public static int container = 2131361797;
  public static int loadingTag = 2131361798;
  public static int primary_image = 2131361799;
  public static int radioStub = 2131361800;
  public static int rightIcon = 2131361801;
  public static int rightIconFrame = 2131361802;
  public static int rightLabel = 2131361803;
  public static int secondary_image = 2131361804;
  public static int subtitle = 2131361805;
  public static int tertiary_image = 2131361806;
  public static int textContainer = 2131361807;
  public static int title = 2131361808;
  public static int toggleStub = 2131361809;
  /**
   * flow, item_image and item_text form a second run, 2131361950 to 2131361952, apart from the run
   * ending at toggleStub.
   */
  public static int flow = 2131361950;
  public static int item_image = 2131361951;
  public static int item_text = 2131361952;
  /**
   * From here every field is assigned from R.id in the static initializer, so these ids track the
   * build instead of fixed numbers.
   */
  public static int empty_state = R.id.empty_state;
  public static int small_button = R.id.small_button;
  public static int image = R.id.image;
  public static int progress_bar = R.id.progress_bar;
  /**
   * Several fields are renamed from their resource: listContainer holds R.id.list_container,
   * clearAction R.id.clear_action and placeholderLabel R.id.placeholder_label; lookups must use
   * the Java field name.
   */
  public static int listContainer = R.id.list_container;
  public static int clearAction = R.id.clear_action;
  public static int placeholderLabel = R.id.placeholder_label;
  public static int title_text = R.id.title_text;
  public static int subtitle_text = R.id.subtitle_text;
  /**
   * The field is named text but holds R.id.like_text, so a search by the resource name will not
   * find it.
   */
  public static int text = R.id.like_text;
  // Ids of the view bindings in app/binding* and app/ui/binding4, read by name.
  public static int app_bar = R.id.app_bar;
  public static int primary_item = R.id.primary_item;
  public static int page_notice = R.id.page_notice;
  public static int toolbar = R.id.toolbar;
  public static int secondary_item = R.id.secondary_item;
  /**
   * button shares its name with LayoutResourceIds.button, as progress_bar above does with
   * LayoutResourceIds.progress_bar; each class keeps its own field, so a name lookup has to go to
   * the right class to get a view id rather than a layout id.
   */
  public static int button = R.id.button;
  public static int recycler = R.id.recycler;
  public static int icon = R.id.icon;
  public static int content_layout = R.id.content_layout;
  public static int action_button = R.id.action_button;
  public static int badge_text = R.id.badge_text;
  public static int separator = R.id.separator;
  public static int first_button = R.id.first_button;
  public static int second_button = R.id.second_button;
  public static int attachment_view = R.id.attachment_view;
  public static int avatar_view = R.id.avatar_view;
  public static int primary_text = R.id.primary_text;
  public static int secondary_text = R.id.secondary_text;
  public static int label_text = R.id.label_text;
  public static int second_flow = R.id.second_flow;
  public static int detail_text = R.id.detail_text;
  public static int time_text = R.id.time_text;
  public static int tags_layout = R.id.tags_layout;
  public static int reactions_layout = R.id.reactions_layout;
  public static int count_text = R.id.count_text;
  public static int thumbnail_image = R.id.thumbnail_image;
  public static int blink_image = R.id.blink_image;
  /**
   * Distinct from blink_image: each field is assigned its own R.id entry, so the two views are
   * told apart by id.
   */
  public static int blink_image_second = R.id.blink_image_second;
  public static int preview_image = R.id.preview_image;
  public static int badge_image = R.id.badge_image;
}
