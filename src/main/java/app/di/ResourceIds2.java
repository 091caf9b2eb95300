/*
 * Maps field names to resource ids as static ints of three kinds: numeric constants whose names
 * spell their value in hexadecimal, a short run of plain-named numbers, and fields copied from
 * app.R and R entries. Nothing here computes or checks anything; each field takes its value when
 * the class is first initialized. The fields aren't final, so they aren't compile-time constants:
 * readers see the current value, and the fields can't serve as switch case labels. Several names
 * don't match the resource they hold, so choose a field by the value it is given.
 */
package app.di;

/**
 * Generated resource ids.
 */
public final class ResourceIds2 {
    /**
     * In the numeric rows each name is the value written in hexadecimal: 0x7F0D0000 is 2131558400
     * and 0x0070 is 112, so ID_7F0D0070 holds 2131558512. Editing the name without the value, or
     * the value without the name, breaks that match.
     */
    public static int ID_7F0D0070 = 2131558512; public static int ID_7F0D00C4 = 2131558596; public static int ID_7F0D017F = 2131558783; public static int ID_7F0D01D0 = 2131558864; public static int ID_7F0D0296 = 2131559062;
    public static int ID_7F0D0073 = 2131558515; public static int ID_7F0D00C5 = 2131558597; public static int ID_7F0D0180 = 2131558784; public static int ID_7F0D01D1 = 2131558865; public static int ID_7F0D0298 = 2131559064;
    /**
     * Within a row the five ids climb from left to right, but successive rows don't continue one
     * another, so find a constant by searching for its name rather than by its position.
     */
    public static int ID_7F0D0074 = 2131558516; public static int ID_7F0D00C6 = 2131558598; public static int ID_7F0D0181 = 2131558785; public static int ID_7F0D01D2 = 2131558866; public static int ID_7F0D029A = 2131559066;
    public static int ID_7F0D0076 = 2131558518; public static int ID_7F0D00C7 = 2131558599; public static int ID_7F0D0182 = 2131558786; public static int ID_7F0D01D3 = 2131558867; public static int ID_7F0D029D = 2131559069;
    public static int ID_7F0D0077 = 2131558519; public static int ID_7F0D00C8 = 2131558600; public static int ID_7F0D0183 = 2131558787; public static int ID_7F0D01D4 = 2131558868; public static int ID_7F0D02A0 = 2131559072;
    /**
     * Gaps are real: ID_7F0D00C9 holds 2131558601, and the next entry in its column, on the row
     * below, is ID_7F0D00CB at 2131558603, so no field here holds 0x7F0D00CA.
     */
    public static int ID_7F0D0078 = 2131558520; public static int ID_7F0D00C9 = 2131558601; public static int ID_7F0D0184 = 2131558788; public static int ID_7F0D01D5 = 2131558869; public static int ID_7F0D02A1 = 2131559073;
    public static int ID_7F0D0079 = 2131558521; public static int ID_7F0D00CB = 2131558603; public static int ID_7F0D0185 = 2131558789; public static int ID_7F0D01D6 = 2131558870; public static int ID_7F0D02A2 = 2131559074;
    /**
     * 0x01D9 is 473, so ID_7F0D01D9 holds 2131558873; its column skips 0x01D7 and 0x01D8 after the
     * 0x01D6 on the row above.
     */
    public static int ID_7F0D007A = 2131558522; public static int ID_7F0D00CD = 2131558605; public static int ID_7F0D0186 = 2131558790; public static int ID_7F0D01D9 = 2131558873; public static int ID_7F0D02A5 = 2131559077;
    public static int ID_7F0D007B = 2131558523; public static int ID_7F0D00CF = 2131558607; public static int ID_7F0D0187 = 2131558791; public static int ID_7F0D01DC = 2131558876; public static int ID_7F0D02AA = 2131559082;
    public static int ID_7F0D007C = 2131558524; public static int ID_7F0D00D1 = 2131558609; public static int ID_7F0D0188 = 2131558792; public static int ID_7F0D01E1 = 2131558881; public static int ID_7F0D02B1 = 2131559089;
    public static int ID_7F0D0083 = 2131558531; public static int ID_7F0D00D2 = 2131558610; public static int ID_7F0D0189 = 2131558793; public static int ID_7F0D01E3 = 2131558883; public static int ID_7F0D02B7 = 2131559095;
    /**
     * The second column jumps here from 0x00D2 to 0x0146: 0x0146 is 326, and 2131558400 plus 326
     * gives 2131558726.
     */
    public static int ID_7F0D0084 = 2131558532; public static int ID_7F0D0146 = 2131558726; public static int ID_7F0D018A = 2131558794; public static int ID_7F0D01E4 = 2131558884; public static int ID_7F0D02BB = 2131559099;
    public static int ID_7F0D0086 = 2131558534; public static int ID_7F0D0148 = 2131558728; public static int ID_7F0D018B = 2131558795; public static int ID_7F0D01E6 = 2131558886; public static int ID_7F0D02BC = 2131559100;
    public static int ID_7F0D0087 = 2131558535; public static int ID_7F0D014A = 2131558730; public static int ID_7F0D018C = 2131558796; public static int ID_7F0D01E8 = 2131558888; public static int ID_7F0D02BF = 2131559103;
    public static int ID_7F0D0089 = 2131558537; public static int ID_7F0D014B = 2131558731; public static int ID_7F0D018D = 2131558797; public static int ID_7F0D01EA = 2131558890; public static int ID_7F0D02C0 = 2131559104;
    public static int ID_7F0D008A = 2131558538; public static int ID_7F0D014C = 2131558732; public static int ID_7F0D0190 = 2131558800; public static int ID_7F0D01EC = 2131558892; public static int ID_7F0D02C2 = 2131559106;
    /**
     * A worked check for a middle column: 0x0193 is 403, so ID_7F0D0193 holds 2131558400 + 403 =
     * 2131558803.
     */
    public static int ID_7F0D008B = 2131558539; public static int ID_7F0D014D = 2131558733; public static int ID_7F0D0193 = 2131558803; public static int ID_7F0D01ED = 2131558893; public static int ID_7F0D02C3 = 2131559107;
    public static int ID_7F0D008C = 2131558540; public static int ID_7F0D014E = 2131558734; public static int ID_7F0D0196 = 2131558806; public static int ID_7F0D01EE = 2131558894; public static int ID_7F0D02C4 = 2131559108;
    public static int ID_7F0D008D = 2131558541; public static int ID_7F0D0150 = 2131558736; public static int ID_7F0D0197 = 2131558807; public static int ID_7F0D01F1 = 2131558897; public static int ID_7F0D02C5 = 2131559109;
    public static int ID_7F0D008E = 2131558542; public static int ID_7F0D0151 = 2131558737; public static int ID_7F0D019C = 2131558812; public static int ID_7F0D01F2 = 2131558898; public static int ID_7F0D02C7 = 2131559111;
    public static int ID_7F0D008F = 2131558543; public static int ID_7F0D0152 = 2131558738; public static int ID_7F0D019E = 2131558814; public static int ID_7F0D01F3 = 2131558899; public static int ID_7F0D02C9 = 2131559113;
    /**
     * 0x01F4 is 500, so ID_7F0D01F4 holds 2131558900; the fourth column climbs one step per row
     * through these lines.
     */
    public static int ID_7F0D0091 = 2131558545; public static int ID_7F0D0158 = 2131558744; public static int ID_7F0D01A0 = 2131558816; public static int ID_7F0D01F4 = 2131558900; public static int ID_7F0D02CA = 2131559114;
    public static int ID_7F0D0094 = 2131558548; public static int ID_7F0D0159 = 2131558745; public static int ID_7F0D01A1 = 2131558817; public static int ID_7F0D01F5 = 2131558901; public static int ID_7F0D02CE = 2131559118;
    public static int ID_7F0D0095 = 2131558549; public static int ID_7F0D015A = 2131558746; public static int ID_7F0D01A2 = 2131558818; public static int ID_7F0D01F8 = 2131558904; public static int ID_7F0D02CF = 2131559119;
    public static int ID_7F0D0097 = 2131558551; public static int ID_7F0D015B = 2131558747; public static int ID_7F0D01A4 = 2131558820; public static int ID_7F0D01F9 = 2131558905; public static int ID_7F0D02D6 = 2131559126;
    public static int ID_7F0D009A = 2131558554; public static int ID_7F0D015C = 2131558748; public static int ID_7F0D01A7 = 2131558823; public static int ID_7F0D01FA = 2131558906; public static int ID_7F0D02D8 = 2131559128;
    /**
     * The lowest numeric constant opens this row: 0x001C is 28, giving 2131558428, yet it comes
     * well after the 0x0070 row at the top, so the file order isn't numeric.
     */
    public static int ID_7F0D001C = 2131558428; public static int ID_7F0D009B = 2131558555; public static int ID_7F0D015D = 2131558749; public static int ID_7F0D01AA = 2131558826; public static int ID_7F0D01FB = 2131558907;
    /**
     * A lone field that carries on the last column of the row above: 0x02D9 is 729, so 2131558400
     * + 729 = 2131559129.
     */
    public static int ID_7F0D02D9 = 2131559129;
    public static int ID_7F0D001D = 2131558429; public static int ID_7F0D009D = 2131558557; public static int ID_7F0D015E = 2131558750; public static int ID_7F0D01AB = 2131558827; public static int ID_7F0D01FC = 2131558908;
    /**
     * Another lone field: 0x02DA is 730, one above the previous lone field, giving 2131559130.
     */
    public static int ID_7F0D02DA = 2131559130;
    public static int ID_7F0D001E = 2131558430; public static int ID_7F0D009E = 2131558558; public static int ID_7F0D015F = 2131558751; public static int ID_7F0D01AC = 2131558828; public static int ID_7F0D01FE = 2131558910;
    /**
     * 0x02DC is 732, giving 2131559132, the largest value among the hexadecimal-named constants.
     */
    public static int ID_7F0D02DC = 2131559132;
    /**
     * From here each row again holds five fields: 0x0020 is 32, so ID_7F0D0020 holds 2131558432,
     * and 0x0162 is 354, giving 2131558754.
     */
    public static int ID_7F0D0020 = 2131558432; public static int ID_7F0D009F = 2131558559; public static int ID_7F0D0162 = 2131558754; public static int ID_7F0D01AE = 2131558830; public static int ID_7F0D01FF = 2131558911;
    public static int ID_7F0D0021 = 2131558433; public static int ID_7F0D00A0 = 2131558560; public static int ID_7F0D0163 = 2131558755; public static int ID_7F0D01AF = 2131558831; public static int ID_7F0D0200 = 2131558912;
    public static int ID_7F0D0022 = 2131558434; public static int ID_7F0D00A4 = 2131558564; public static int ID_7F0D0164 = 2131558756; public static int ID_7F0D01B0 = 2131558832; public static int ID_7F0D0201 = 2131558913;
    public static int ID_7F0D0024 = 2131558436; public static int ID_7F0D00A5 = 2131558565; public static int ID_7F0D0165 = 2131558757; public static int ID_7F0D01B1 = 2131558833; public static int ID_7F0D0204 = 2131558916;
    public static int ID_7F0D0025 = 2131558437; public static int ID_7F0D00A6 = 2131558566; public static int ID_7F0D0166 = 2131558758; public static int ID_7F0D01B2 = 2131558834; public static int ID_7F0D0209 = 2131558921;
    public static int ID_7F0D0026 = 2131558438; public static int ID_7F0D00A7 = 2131558567; public static int ID_7F0D0167 = 2131558759; public static int ID_7F0D01B3 = 2131558835; public static int ID_7F0D020A = 2131558922;
    public static int ID_7F0D0027 = 2131558439; public static int ID_7F0D00A8 = 2131558568; public static int ID_7F0D0168 = 2131558760; public static int ID_7F0D01B5 = 2131558837; public static int ID_7F0D020D = 2131558925;
    public static int ID_7F0D0028 = 2131558440; public static int ID_7F0D00A9 = 2131558569; public static int ID_7F0D0169 = 2131558761; public static int ID_7F0D01B8 = 2131558840; public static int ID_7F0D020E = 2131558926;
    public static int ID_7F0D0029 = 2131558441; public static int ID_7F0D00AA = 2131558570; public static int ID_7F0D016A = 2131558762; public static int ID_7F0D01B9 = 2131558841; public static int ID_7F0D020F = 2131558927;
    /**
     * 0x016E is 366, so ID_7F0D016E holds 2131558766; this column skips 0x016B to 0x016D after the
     * ID_7F0D016A on the row above.
     */
    public static int ID_7F0D002A = 2131558442; public static int ID_7F0D00AB = 2131558571; public static int ID_7F0D016E = 2131558766; public static int ID_7F0D01BA = 2131558842; public static int ID_7F0D0210 = 2131558928;
    public static int ID_7F0D0030 = 2131558448; public static int ID_7F0D00AD = 2131558573; public static int ID_7F0D016F = 2131558767; public static int ID_7F0D01BB = 2131558843; public static int ID_7F0D0212 = 2131558930;
    public static int ID_7F0D004C = 2131558476; public static int ID_7F0D00AE = 2131558574; public static int ID_7F0D0171 = 2131558769; public static int ID_7F0D01BC = 2131558844; public static int ID_7F0D0214 = 2131558932;
    public static int ID_7F0D004E = 2131558478; public static int ID_7F0D00AF = 2131558575; public static int ID_7F0D0172 = 2131558770; public static int ID_7F0D01BE = 2131558846; public static int ID_7F0D0228 = 2131558952;
    public static int ID_7F0D004F = 2131558479; public static int ID_7F0D00B2 = 2131558578; public static int ID_7F0D0174 = 2131558772; public static int ID_7F0D01C1 = 2131558849; public static int ID_7F0D0229 = 2131558953;
    public static int ID_7F0D0050 = 2131558480; public static int ID_7F0D00B3 = 2131558579; public static int ID_7F0D0175 = 2131558773; public static int ID_7F0D01C2 = 2131558850; public static int ID_7F0D022D = 2131558957;
    /**
     * The last column leaps from 0x022D to 0x026B: 0x026B is 619, giving 2131559019.
     */
    public static int ID_7F0D0051 = 2131558481; public static int ID_7F0D00B4 = 2131558580; public static int ID_7F0D0176 = 2131558774; public static int ID_7F0D01C7 = 2131558855; public static int ID_7F0D026B = 2131559019;
    public static int ID_7F0D0052 = 2131558482; public static int ID_7F0D00B6 = 2131558582; public static int ID_7F0D0177 = 2131558775; public static int ID_7F0D01C8 = 2131558856; public static int ID_7F0D027A = 2131559034;
    /**
     * 0x0063 is 99, so ID_7F0D0063 holds 2131558499, just below the 0x0070 that opens the numeric
     * block.
     */
    public static int ID_7F0D0063 = 2131558499; public static int ID_7F0D00B9 = 2131558585; public static int ID_7F0D0178 = 2131558776; public static int ID_7F0D01CA = 2131558858; public static int ID_7F0D0280 = 2131559040;
    public static int ID_7F0D0069 = 2131558505; public static int ID_7F0D00BB = 2131558587; public static int ID_7F0D017A = 2131558778; public static int ID_7F0D01CB = 2131558859; public static int ID_7F0D0281 = 2131559041;
    public static int ID_7F0D006A = 2131558506; public static int ID_7F0D00C0 = 2131558592; public static int ID_7F0D017B = 2131558779; public static int ID_7F0D01CC = 2131558860; public static int ID_7F0D0282 = 2131559042;
    public static int ID_7F0D006C = 2131558508; public static int ID_7F0D00C1 = 2131558593; public static int ID_7F0D017C = 2131558780; public static int ID_7F0D01CD = 2131558861; public static int ID_7F0D028A = 2131559050;
    public static int ID_7F0D006D = 2131558509; public static int ID_7F0D00C2 = 2131558594; public static int ID_7F0D017D = 2131558781; public static int ID_7F0D01CE = 2131558862; public static int ID_7F0D028D = 2131559053;
    /**
     * Last numeric row: 0x028E is 654, so ID_7F0D028E holds 2131559054; the fields below drop the
     * hexadecimal naming.
     */
    public static int ID_7F0D006F = 2131558511; public static int ID_7F0D00C3 = 2131558595; public static int ID_7F0D017E = 2131558782; public static int ID_7F0D01CF = 2131558863; public static int ID_7F0D028E = 2131559054;

    // Ids read by name; public.xml keeps these numbers.
    public static int codeInputScreen = 2131558405;
    /**
     * These plain names fall in the 0x7F0D0000 range too: codeInputScreen's 2131558405 is
     * 0x7F0D0005, and each following field is one higher, so countryCodeForm's 2131558406 is
     * 0x7F0D0006. All of them sit below ID_7F0D001C, the lowest hexadecimal-named constant, so the
     * two sets don't share a value.
     */
    public static int countryCodeForm = 2131558406;
    public static int form = 2131558407;
    public static int form_screen = 2131558408;
    /**
     * form_screen_layout holds 2131558409, which is 0x7F0D0009; the run from 0x0005 to 0x0011 has
     * no gaps, so every value in it is already taken by a field here.
     */
    public static int form_screen_layout = 2131558409;
    public static int phone_entry = 2131558410;
    public static int profile_form_layout = 2131558411;
    public static int scrollContent = 2131558412;
    public static int settingsForm = 2131558413;
    public static int side_explainer_form = 2131558414;
    public static int toolbar_layout = 2131558415;
    /**
     * The single-letter field v holds 2131558416, which is 0x7F0D0010, one above toolbar_layout.
     */
    public static int v = 2131558416;
    public static int verification_code = 2131558417;
    /**
     * drawerScreen's 2131558420 is 0x7F0D0014, three above verification_code's 0x7F0D0011, so no
     * field in this class uses 0x0012 or 0x0013.
     */
    public static int drawerScreen = 2131558420;
    /**
     * splashView's 2131559936 is 0x7F0D0600, 1536 past the range base and well above every other
     * numeric literal in this class.
     */
    public static int splashView = 2131559936;
    /**
     * With no import in this file, plain R here and on the next line resolves to R in package
     * app.di, unlike the app.R used by the fields below.
     */
    public static int itemHubSection = R.layout.item_hub_section;
    public static int itemMandatoryReads = R.layout.item_mandatory_reads;
    /**
     * From here on, fields take their values from app.R, and a field's name need not match its
     * resource: some do, as this one does, while many later ones don't.
     */
    public static int activity_collapsing_toolbar = app.R.layout.activity_collapsing_toolbar;
    public static int emptyState = app.R.layout.empty_state_image_label;
    public static int homeScreen = app.R.layout.home_screen;
    public static int conversationItem = app.R.layout.conversation_item;
    public static int conversationItemLarge = app.R.layout.conversation_item_large;
    public static int pdf_viewer = app.R.layout.pdf_viewer;
    public static int feedComment = app.R.layout.feed_comment;
    public static int feedCommentImage = app.R.layout.feed_comment_image;
    public static int feedCommentAttachment = app.R.layout.feed_comment_attachment;
    public static int simple = app.R.layout.simple_text;
    public static int card_item = app.R.layout.card_item;
    public static int settingsList = app.R.layout.settings_list;
    /**
     * pollOptions holds the snooze_options layout, so code using this field inflates
     * snooze_options.
     */
    public static int pollOptions = app.R.layout.snooze_options;
    /**
     * emptyListScreen holds the notification_settings layout.
     */
    public static int emptyListScreen = app.R.layout.notification_settings;
    public static int itemConversationText = app.R.layout.item_conversation_text;
    public static int itemConversationHidden = app.R.layout.item_conversation_hidden;
    public static int itemConversationDeleted = app.R.layout.item_conversation_deleted;
    public static int itemConversationConfetti = app.R.layout.item_conversation_confetti;
    public static int itemConversationCointoss = app.R.layout.item_conversation_cointoss;
    public static int itemConversationHeader = app.R.layout.item_conversation_header;
    public static int itemConversationCard = app.R.layout.item_conversation_card;
    public static int itemCardListMessage = app.R.layout.item_card_list_message;
    public static int itemAttachmentMessage = app.R.layout.item_attachment_message;
    public static int cardSectionLink = app.R.layout.card_kit_section_link;
    public static int cardSectionMap = app.R.layout.card_kit_section_map;
    public static int cardSectionProfilePhoto = app.R.layout.card_kit_section_profile_photo;
    public static int cardSectionTimelineMain = app.R.layout.card_kit_section_timeline_main;
    public static int cardSectionTimelineEvent = app.R.layout.card_kit_section_timeline_event;
    public static int cardSectionTimelineHeader = app.R.layout.card_kit_section_timeline_header;
    public static int cardSectionText = app.R.layout.card_kit_section_text;
    public static int cardSectionLabelledText = app.R.layout.card_kit_section_labelled_text;
    public static int cardSectionHeader = app.R.layout.card_kit_section_header;
    public static int cardSectionButtons = app.R.layout.card_kit_section_buttons;
    public static int cardSectionButton = app.R.layout.card_kit_section_button;
    public static int composeHost = app.R.layout.compose_host;
    public static int single_image = app.R.layout.single_image;
    public static int imageGrid = app.R.layout.image_grid;
    public static int textItem = app.R.layout.text_item;
    public static int itemAddressMessage = app.R.layout.item_address_message;
    public static int toolbar_screen = app.R.layout.toolbar_screen;
    public static int detail_screen = app.R.layout.detail_screen;
    /**
     * The single-letter field w holds the search_screen layout; the search fields after it point
     * at search_* layouts whose names differ from the field names, e.g. twoListPanel is
     * search_recents.
     */
    public static int w = app.R.layout.search_screen;
    public static int search_bar = app.R.layout.search_app_bar;
    public static int twoListPanel = app.R.layout.search_recents;
    /**
     * coordinatorRecycler is the search_results_page layout, and avatar_label_layout on the next
     * line is search_recent_contact.
     */
    public static int coordinatorRecycler = app.R.layout.search_results_page;
    public static int avatar_label_layout = app.R.layout.search_recent_contact;
    public static int image_text_item = app.R.layout.search_recent_query;
    public static int searchCard = app.R.layout.search_card;
    // The feed card kit's resources.
    public static int itemHorizontalBarChart = app.R.layout.item_horizontal_bar_chart;
    // The help and support screen.
    public static int helpScreen = app.R.layout.help_screen;
    // The delete account request.
    public static int deleteAccountTitle = app.R.string.delete_account_title;
    /**
     * The deleteAccount fields and acknowledge hold app.R.string ids, not layouts, so they belong
     * in string lookups rather than in layout inflation.
     */
    public static int deleteAccountHeader = app.R.string.delete_account_header;
    public static int deleteAccountToggle = app.R.string.delete_account_toggle;
    public static int deleteAccountConfirm = app.R.string.delete_account_confirm;
    public static int deleteAccountCalloutTitle = app.R.string.delete_account_callout_title;
    public static int deleteAccountCalloutDescription = app.R.string.delete_account_callout_description;
    public static int deleteAccountCalloutLink = app.R.string.delete_account_callout_link;
    public static int deleteAccountEmailBody = app.R.string.delete_account_email_body;
    public static int deleteAccountEmailUnavailable = app.R.string.delete_account_email_unavailable;
    /**
     * acknowledge is the last string id; layout ids resume on the next line.
     */
    public static int acknowledge = app.R.string.acknowledge;
    public static int read_more_item = app.R.layout.read_more_item;
    public static int loadingContent = app.R.layout.loading_content;
    /**
     * cardListItem holds search_section_card, a different layout from card_item and searchCard
     * above.
     */
    public static int cardListItem = app.R.layout.search_section_card;
    // Layouts of the conversation screen, its reply area, mention list and typing toolbar.
    public static int activity_gif_reply = app.R.layout.activity_gif_reply;
    public static int avatar_header = app.R.layout.avatar_header;
    public static int conversationScreen = app.R.layout.conversation_screen;
    public static int listWithFooter = app.R.layout.list_with_footer;
    public static int mentionInput = app.R.layout.mention_input;
    // Rows of the GIF picker.
    public static int gifItem = app.R.layout.gif_item;
    public static int emptyGifItem = app.R.layout.empty_gif_item;
    public static int failedGifItem = app.R.layout.failed_gif_item;
    // A post's comment composer.
    public static int reply_composer = app.R.layout.reply_composer;
    // Layouts of the view bindings in app/binding* and app/ui/binding4, read by name.
    public static int action_row_layout = app.R.layout.action_row_layout;
    /**
     * Several fields point at numbered layout variants, such as appBarRecycler holding
     * app_bar_recycler2 and blink_image holding blink_image2, so the field used decides which
     * variant is inflated.
     */
    public static int appBarRecycler = app.R.layout.app_bar_recycler2;
    public static int app_bar_screen = app.R.layout.app_bar_screen;
    public static int avatar_group = app.R.layout.avatar_group;
    public static int avatarRow = app.R.layout.avatar_row;
    public static int blink_image = app.R.layout.blink_image2;
    public static int card_image = app.R.layout.card_image;
    public static int direct_card = app.R.layout.direct_card;
    public static int collapsing_header_layout = app.R.layout.collapsing_header_layout;
    public static int commentReplies = app.R.layout.comment_replies;
    public static int composeContainer = app.R.layout.compose_container;
    public static int icon_text = app.R.layout.icon_text;
    public static int image_card = app.R.layout.image_card;
    /**
     * p3 and s3 hold image_text_item2 and labelled_image.
     */
    public static int p3 = app.R.layout.image_text_item2;
    public static int s3 = app.R.layout.labelled_image;
    public static int listContainer = app.R.layout.list_container;
    public static int listItemsScreen = app.R.layout.list_items_screen;
    /**
     * list_screen and listScreen differ only in spelling yet hold two different layouts,
     * list_screen2 and list_screen3.
     */
    public static int list_screen = app.R.layout.list_screen2;
    public static int listScreen = app.R.layout.list_screen3;
    public static int message_preview_item = app.R.layout.message_preview_item;
    public static int messagePreviewRow = app.R.layout.message_preview_row;
    public static int profileHeader = app.R.layout.profile_header2;
    public static int progress_bar = app.R.layout.progress_bar2;
    public static int radio_item = app.R.layout.radio_item;
    public static int y0 = app.R.layout.recycler_list;
    /**
     * recycler_screen holds recycler_screen, while recyclerScreen on the next line holds
     * recycler_screen2.
     */
    public static int recycler_screen = app.R.layout.recycler_screen;
    public static int recyclerScreen = app.R.layout.recycler_screen2;
    public static int activity_all_chips = app.R.layout.activity_all_chips;
    /**
     * x0 holds refreshable_list3.
     */
    public static int x0 = app.R.layout.refreshable_list3;
    public static int screen_banner = app.R.layout.screen_banner;
    public static int screenCoordinator = app.R.layout.screen_coordinator;
    public static int searchInput = app.R.layout.search_input;
    public static int settings = app.R.layout.settings;
    public static int settingsScreen = app.R.layout.settings_screen;
    public static int switchRow = app.R.layout.switch_row;
    public static int tabbedScreen = app.R.layout.tabbed_screen;
    /**
     * text_item holds text_item2, whereas textItem further up holds text_item, so the two fields
     * aren't interchangeable.
     */
    public static int text_item = app.R.layout.text_item2;
    public static int twoLineItem = app.R.layout.two_line_item;
    public static int web_view = app.R.layout.web_view;
    // A conversation's members list.
    public static int item_generic_list = app.R.layout.item_conversation_member;
    public static int genericListItemLayout = app.R.layout.item_conversation_member;
    public static int item_list_separator = app.R.layout.item_conversation_members_separator;
    public static int listSeparatorLayout = app.R.layout.item_conversation_members_separator;
    /**
     * inboxEmptyItem sits with the members-list fields but holds its own layout, item_inbox_empty.
     */
    public static int inboxEmptyItem = app.R.layout.item_inbox_empty;
    // A screen with a collapsing header image over its list.
    public static int collapsingScreen = app.R.layout.collapsing_screen;
    // The highlights list's rows.
    public static int delegate_conversation_item_empty_v2 = app.R.layout.delegate_conversation_item_empty_v2;
    public static int delegate_conversation_item_confetti_v2 = app.R.layout.delegate_conversation_item_confetti_v2;
    public static int delegate_conversation_item_cointoss_v2 = app.R.layout.delegate_conversation_item_cointoss_v2;
    public static int delegate_conversation_item_linkcard_v2 = app.R.layout.delegate_conversation_item_linkcard_v2;
    public static int delegate_conversation_item_photo_v2 = app.R.layout.delegate_conversation_item_photo_v2;
    public static int delegate_conversation_item_singlecard_v2 = app.R.layout.delegate_conversation_item_singlecard_v2;
    // SettingsBinding2's layout (a hidden name).
    public static int w0 = app.R.layout.w0;
}
