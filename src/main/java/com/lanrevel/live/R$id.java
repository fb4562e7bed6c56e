/*
 * Declares the integer ids of an Android app, one public static final int per name, so layouts,
 * view lookups and view tag keys can share a name and get the same number. Nothing here runs or
 * changes: apart from a private constructor there are no members but constants. The values start
 * at 0x7f090000 and rise by exactly one per field in the order written. That order is a
 * case-sensitive sort of the names by character code, and it ends at 0x7f09082d, for 2094 fields
 * in all. Every value is therefore distinct and positive.
 */
package com.lanrevel.live;

/**
 * Marked final and given only a private constructor, so it can be neither extended nor
 * instantiated; callers read the static fields directly. Each field is a constant variable in the
 * Java sense, since it is initialised from a literal. It may therefore serve as a switch case
 * label, and because all values differ, any set of them forms legal labels. Classes that refer to
 * a field hold the number itself, so an edited value reaches them only when they are built again.
 */
public final class R$id {
  /**
   * Index 0 of the dense run, with low 16 bits 0x0000. Names are ordered by raw character code,
   * and every uppercase letter (0x41 to 0x5A) is below every lowercase one (0x61 to 0x7A). As a
   * result, the names that begin with an uppercase letter all come first, from ALT here to
   * TRIANGLE at 0x7f090018.
   */
  public static final int ALT = 0x7f090000;

  public static final int BLOCK = 0x7f090001;

  public static final int BOTH = 0x7f090002;

  /**
   * A name that is a prefix of another sorts before it, so BOTTOM (0x7f090003) comes ahead of
   * BOTTOM_END (0x7f090004). BOTTOM_END then precedes BOTTOM_START because 'E' is below 'S'. The
   * lowercase bottom further on is a separate field whose value is 0x7f090201.
   */
  public static final int BOTTOM = 0x7f090003;

  public static final int BOTTOM_END = 0x7f090004;

  public static final int BOTTOM_START = 0x7f090005;

  /**
   * Backward sits after BOTTOM_START although both begin with 'B': the second characters compare
   * 'O' (0x4F) with 'a' (0x61), and the smaller code wins. Mixed-case names are not merged with
   * all-caps names letter by letter while ignoring case; only the codes decide.
   */
  public static final int Backward = 0x7f090006;

  public static final int CTRL = 0x7f090007;

  /**
   * Clear (0x7f090008) follows CTRL (0x7f090007) for the same reason: after the shared 'C', 'T' at
   * 0x54 is lower than 'l' at 0x6C.
   */
  public static final int Clear = 0x7f090008;

  public static final int FUNCTION = 0x7f090009;

  public static final int Forward = 0x7f09000a;

  public static final int META = 0x7f09000b;

  /**
   * NONE and the lowercase none (0x7f09051b) are separate fields, 0x51b - 0x0c = 1295 entries
   * apart. Java names are case-sensitive, so typing one in place of the other still compiles but
   * yields a different number.
   */
  public static final int NONE = 0x7f09000c;

  /**
   * NORMAL (0x7f09000d) comes before NO_DEBUG (0x7f09000e) because at the third character 'R'
   * (0x52) is below the underscore (0x5F). It is also a different field from normal at 0x7f09051c.
   */
  public static final int NORMAL = 0x7f09000d;

  /**
   * The underscore, at 0x5F, falls between the uppercase and lowercase ranges. That explains most
   * placements in this class: a name with '_' where another has an uppercase letter sorts after
   * it, and one with '_' where another has a lowercase letter sorts before it.
   */
  public static final int NO_DEBUG = 0x7f09000e;

  public static final int SELECT = 0x7f09000f;

  public static final int SHIFT = 0x7f090010;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS are consecutive (0x11, 0x12, 0x13) since no other name
   * starts with SHOW_. Inside the run they are ordered by the letter after the underscore.
   */
  public static final int SHOW_ALL = 0x7f090011;

  public static final int SHOW_PATH = 0x7f090012;

  public static final int SHOW_PROGRESS = 0x7f090013;

  public static final int SYM = 0x7f090014;

  /**
   * TOP is 0x7f090015, while the lowercase top further on is 0x7f09063d, 1597 - 21 = 1576 entries
   * later. TOP_END and TOP_START follow at 0x16 and 0x17 as extensions of the prefix TOP.
   */
  public static final int TOP = 0x7f090015;

  public static final int TOP_END = 0x7f090016;

  public static final int TOP_START = 0x7f090017;

  /**
   * TRIANGLE is the last name with an uppercase initial, at index 0x18 = 24. The lowercase
   * triangle at 0x7f090651 is a separate field.
   */
  public static final int TRIANGLE = 0x7f090018;

  /**
   * accelerate is the first name with a lowercase initial, at index 0x19 = 25. This confirms that
   * exactly 25 names, indices 0 to 24, begin with an uppercase letter.
   */
  public static final int accelerate = 0x7f090019;

  public static final int accessibility_action_clickable_span = 0x7f09001a;

  /**
   * The 32 fields accessibility_custom_action_0 to _31 fill 0x7f09001b to 0x7f09003a, but not in
   * the numeric order of their suffixes. Suffixes are compared as text, so _1 is followed by _10
   * to _19 before _2 appears.
   */
  public static final int accessibility_custom_action_0 = 0x7f09001b;

  public static final int accessibility_custom_action_1 = 0x7f09001c;

  /**
   * _10 takes 0x7f09001d, right after _1 at 0x7f09001c, because "1" is a prefix of "10" and a
   * prefix sorts first.
   */
  public static final int accessibility_custom_action_10 = 0x7f09001d;

  public static final int accessibility_custom_action_11 = 0x7f09001e;

  public static final int accessibility_custom_action_12 = 0x7f09001f;

  public static final int accessibility_custom_action_13 = 0x7f090020;

  public static final int accessibility_custom_action_14 = 0x7f090021;

  public static final int accessibility_custom_action_15 = 0x7f090022;

  public static final int accessibility_custom_action_16 = 0x7f090023;

  public static final int accessibility_custom_action_17 = 0x7f090024;

  public static final int accessibility_custom_action_18 = 0x7f090025;

  public static final int accessibility_custom_action_19 = 0x7f090026;

  /**
   * _2 lands at 0x7f090027, eleven entries after _1 at 0x7f09001c (39 - 28), because _10 through
   * _19 sit between them. Adding n to accessibility_custom_action_0 gives the field with suffix n
   * only for n = 0 and n = 1; for n = 2 it gives 0x7f09001d, which is _10.
   */
  public static final int accessibility_custom_action_2 = 0x7f090027;

  public static final int accessibility_custom_action_20 = 0x7f090028;

  public static final int accessibility_custom_action_21 = 0x7f090029;

  public static final int accessibility_custom_action_22 = 0x7f09002a;

  public static final int accessibility_custom_action_23 = 0x7f09002b;

  public static final int accessibility_custom_action_24 = 0x7f09002c;

  public static final int accessibility_custom_action_25 = 0x7f09002d;

  public static final int accessibility_custom_action_26 = 0x7f09002e;

  public static final int accessibility_custom_action_27 = 0x7f09002f;

  public static final int accessibility_custom_action_28 = 0x7f090030;

  public static final int accessibility_custom_action_29 = 0x7f090031;

  public static final int accessibility_custom_action_3 = 0x7f090032;

  public static final int accessibility_custom_action_30 = 0x7f090033;

  public static final int accessibility_custom_action_31 = 0x7f090034;

  public static final int accessibility_custom_action_4 = 0x7f090035;

  public static final int accessibility_custom_action_5 = 0x7f090036;

  public static final int accessibility_custom_action_6 = 0x7f090037;

  public static final int accessibility_custom_action_7 = 0x7f090038;

  public static final int accessibility_custom_action_8 = 0x7f090039;

  /**
   * _9 closes the group at 0x7f09003a. The count is 0x3a - 0x1b + 1 = 58 - 27 + 1 = 32 fields,
   * matching suffixes 0 to 31.
   */
  public static final int accessibility_custom_action_9 = 0x7f09003a;

  /**
   * action0 precedes actionDown because the digit '0' (0x30) is below 'D' (0x44). actionDown,
   * actionDownUp and actionUp then keep prefix and letter order. All of them come before
   * action_bar, since uppercase letters are below the underscore.
   */
  public static final int action0 = 0x7f09003b;

  public static final int actionDown = 0x7f09003c;

  public static final int actionDownUp = 0x7f09003d;

  public static final int actionUp = 0x7f09003e;

  public static final int action_bar = 0x7f09003f;

  public static final int action_bar_activity_content = 0x7f090040;

  public static final int action_bar_container = 0x7f090041;

  public static final int action_bar_root = 0x7f090042;

  public static final int action_bar_spinner = 0x7f090043;

  public static final int action_bar_subtitle = 0x7f090044;

  public static final int action_bar_title = 0x7f090045;

  public static final int action_container = 0x7f090046;

  public static final int action_context_bar = 0x7f090047;

  public static final int action_divider = 0x7f090048;

  public static final int action_image = 0x7f090049;

  public static final int action_menu_divider = 0x7f09004a;

  public static final int action_menu_presenter = 0x7f09004b;

  public static final int action_mode_bar = 0x7f09004c;

  public static final int action_mode_bar_stub = 0x7f09004d;

  public static final int action_mode_close_button = 0x7f09004e;

  public static final int action_text = 0x7f09004f;

  /**
   * actions (0x7f090050) comes after every action_ name, the last of which is action_text at
   * 0x7f09004f, because '_' (0x5F) is below 's' (0x73).
   */
  public static final int actions = 0x7f090050;

  public static final int activity_chooser_view_content = 0x7f090051;

  public static final int ad_app_icon = 0x7f090052;

  public static final int ad_body = 0x7f090053;

  public static final int ad_call_to_action = 0x7f090054;

  public static final int ad_headline = 0x7f090055;

  public static final int ad_privacy_icon = 0x7f090056;

  public static final int ad_view = 0x7f090057;

  public static final int add = 0x7f090058;

  public static final int adjust_height = 0x7f090059;

  public static final int adjust_width = 0x7f09005a;

  /**
   * age_parent (0x5b) comes before every aihelp_ name because 'g' is below 'i' at the second
   * character.
   */
  public static final int age_parent = 0x7f09005b;

  /**
   * aihelp_alert_faq opens an unbroken run of 162 names with the aihelp_ prefix. The run goes from
   * 0x7f09005c to aihelp_xzspfw_title at 0x7f0900fd (253 - 92 + 1 = 162). Because it is
   * contiguous, no name without that prefix sorts inside it.
   */
  public static final int aihelp_alert_faq = 0x7f09005c;

  public static final int aihelp_bot_faq_progressbar = 0x7f09005d;

  public static final int aihelp_bot_faq_web_main = 0x7f09005e;

  public static final int aihelp_bottom_area = 0x7f09005f;

  public static final int aihelp_btn_back = 0x7f090060;

  public static final int aihelp_btn_conversation = 0x7f090061;

  public static final int aihelp_critic_bad = 0x7f090062;

  public static final int aihelp_critic_good = 0x7f090063;

  public static final int aihelp_critic_result = 0x7f090064;

  public static final int aihelp_critic_result2 = 0x7f090065;

  /**
   * The ten aihelp_ctv_evaluation_suggest_ fields end in spelled-out numbers and are ordered by
   * spelling, not by value: eight, five, four, nine, one, seven, six, ten, three, two, at 0x66
   * through 0x6f. So suggest_one is 0x7f09006a and suggest_two is 0x7f09006f, and the suffix
   * cannot be turned into an offset.
   */
  public static final int aihelp_ctv_evaluation_suggest_eight = 0x7f090066;

  public static final int aihelp_ctv_evaluation_suggest_five = 0x7f090067;

  public static final int aihelp_ctv_evaluation_suggest_four = 0x7f090068;

  public static final int aihelp_ctv_evaluation_suggest_nine = 0x7f090069;

  public static final int aihelp_ctv_evaluation_suggest_one = 0x7f09006a;

  public static final int aihelp_ctv_evaluation_suggest_seven = 0x7f09006b;

  public static final int aihelp_ctv_evaluation_suggest_six = 0x7f09006c;

  public static final int aihelp_ctv_evaluation_suggest_ten = 0x7f09006d;

  public static final int aihelp_ctv_evaluation_suggest_three = 0x7f09006e;

  public static final int aihelp_ctv_evaluation_suggest_two = 0x7f09006f;

  public static final int aihelp_elva_card_date = 0x7f090070;

  public static final int aihelp_elva_card_img = 0x7f090071;

  public static final int aihelp_elva_card_title = 0x7f090072;

  public static final int aihelp_et_evaluation_suggest = 0x7f090073;

  public static final int aihelp_et_faq_search = 0x7f090074;

  public static final int aihelp_et_feedback_msg = 0x7f090075;

  public static final int aihelp_faq_bottom_area = 0x7f090076;

  public static final int aihelp_faq_helpful_button = 0x7f090077;

  public static final int aihelp_faq_list = 0x7f090078;

  public static final int aihelp_faq_list_container = 0x7f090079;

  public static final int aihelp_faq_list_ll = 0x7f09007a;

  public static final int aihelp_faq_list_rl = 0x7f09007b;

  public static final int aihelp_faq_list_tv = 0x7f09007c;

  public static final int aihelp_faq_progressbar = 0x7f09007d;

  public static final int aihelp_faq_question_footer = 0x7f09007e;

  public static final int aihelp_faq_question_footer_message = 0x7f09007f;

  public static final int aihelp_faq_unhelpful_button = 0x7f090080;

  public static final int aihelp_faq_web_main = 0x7f090081;

  public static final int aihelp_fl_op_vg_layout = 0x7f090082;

  public static final int aihelp_ib_op_faqlist = 0x7f090083;

  /**
   * aihelp_imageBotView (0x84) precedes aihelp_imageView (0x85) since 'B' is below 'V'.
   * aihelp_imageView1 and aihelp_imageView1Parent follow as prefix extensions, then
   * aihelp_imageView2. aihelp_imageViewFull comes last at 0x89 because 'F' (0x46) is above every
   * digit (0x30 to 0x39).
   */
  public static final int aihelp_imageBotView = 0x7f090084;

  public static final int aihelp_imageView = 0x7f090085;

  public static final int aihelp_imageView1 = 0x7f090086;

  public static final int aihelp_imageView1Parent = 0x7f090087;

  public static final int aihelp_imageView2 = 0x7f090088;

  public static final int aihelp_imageViewFull = 0x7f090089;

  public static final int aihelp_indicateId = 0x7f09008a;

  public static final int aihelp_input_edit = 0x7f09008b;

  public static final int aihelp_input_send_btn = 0x7f09008c;

  public static final int aihelp_input_send_btnParent = 0x7f09008d;

  public static final int aihelp_iv_faq_reddot_alert = 0x7f09008e;

  public static final int aihelp_iv_faq_search_clear = 0x7f09008f;

  public static final int aihelp_iv_gantanhao_content = 0x7f090090;

  public static final int aihelp_iv_op_reddot_alert = 0x7f090091;

  public static final int aihelp_iv_reddot_alert = 0x7f090092;

  public static final int aihelp_iv_webfaq_reddot_alert = 0x7f090093;

  public static final int aihelp_layout_btn_conversation = 0x7f090094;

  public static final int aihelp_line_shadow = 0x7f090095;

  public static final int aihelp_ll_ab_faq_webview_close = 0x7f090096;

  public static final int aihelp_ll_bot_faq_web_close = 0x7f090097;

  public static final int aihelp_ll_bot_faq_web_net_err = 0x7f090098;

  public static final int aihelp_ll_chatmain_layout = 0x7f090099;

  public static final int aihelp_ll_evaluation_feedback = 0x7f09009a;

  public static final int aihelp_ll_evaluation_tv = 0x7f09009b;

  public static final int aihelp_ll_faq_help_left = 0x7f09009c;

  public static final int aihelp_ll_faq_help_right = 0x7f09009d;

  public static final int aihelp_ll_faq_layout = 0x7f09009e;

  public static final int aihelp_ll_faq_net_err = 0x7f09009f;

  public static final int aihelp_ll_faq_search_icon = 0x7f0900a0;

  public static final int aihelp_ll_msg_server_nickname = 0x7f0900a1;

  public static final int aihelp_ll_op_listview_item = 0x7f0900a2;

  public static final int aihelp_ll_web_layout = 0x7f0900a3;

  public static final int aihelp_ll_webfaq_net_err = 0x7f0900a4;

  public static final int aihelp_load_vedio_anim = 0x7f0900a5;

  public static final int aihelp_lv_op_list_faq = 0x7f0900a6;

  /**
   * aihelp_mRadioGroup_content_IntegralShop (0xa7) and the next two names sort before
   * aihelp_main_title (0xaa). After "aihelp_m", the uppercase 'R' and 'V' are below the lowercase
   * 'a'. Within the pair, 'I' below 'l' puts the _IntegralShop name ahead of the _ll one.
   */
  public static final int aihelp_mRadioGroup_content_IntegralShop = 0x7f0900a7;

  public static final int aihelp_mRadioGroup_content_ll = 0x7f0900a8;

  public static final int aihelp_mViewPager_IntegralShop = 0x7f0900a9;

  public static final int aihelp_main_title = 0x7f0900aa;

  public static final int aihelp_msg_action_area = 0x7f0900ab;

  public static final int aihelp_msg_critic = 0x7f0900ac;

  public static final int aihelp_msg_critic_main = 0x7f0900ad;

  public static final int aihelp_msg_critic_result = 0x7f0900ae;

  public static final int aihelp_msg_critic_result2 = 0x7f0900af;

  public static final int aihelp_msg_left_area = 0x7f0900b0;

  public static final int aihelp_msg_left_content = 0x7f0900b1;

  public static final int aihelp_msg_left_main = 0x7f0900b2;

  public static final int aihelp_msg_left_time_layout = 0x7f0900b3;

  public static final int aihelp_msg_left_timestr = 0x7f0900b4;

  public static final int aihelp_msg_left_url = 0x7f0900b5;

  public static final int aihelp_msg_left_url2 = 0x7f0900b6;

  public static final int aihelp_msg_list = 0x7f0900b7;

  public static final int aihelp_msg_list_container = 0x7f0900b8;

  public static final int aihelp_msg_ll = 0x7f0900b9;

  public static final int aihelp_msg_middle_main = 0x7f0900ba;

  public static final int aihelp_msg_middle_text = 0x7f0900bb;

  public static final int aihelp_msg_right_area = 0x7f0900bc;

  public static final int aihelp_msg_right_content = 0x7f0900bd;

  public static final int aihelp_msg_store_review = 0x7f0900be;

  public static final int aihelp_op_power = 0x7f0900bf;

  public static final int aihelp_op_textView = 0x7f0900c0;

  public static final int aihelp_open_album = 0x7f0900c1;

  public static final int aihelp_open_albumParent = 0x7f0900c2;

  public static final int aihelp_pb_loading = 0x7f0900c3;

  public static final int aihelp_pb_loading_content = 0x7f0900c4;

  public static final int aihelp_pb_loading_op = 0x7f0900c5;

  public static final int aihelp_power = 0x7f0900c6;

  public static final int aihelp_ratingBar1 = 0x7f0900c7;

  /**
   * aihelp_rl__msg_up, with a doubled underscore, takes 0x7f0900c8, ahead of aihelp_rl_ab_faq_back
   * at 0xc9, because after "aihelp_rl_" the second underscore (0x5F) is below 'a' (0x61). It
   * follows aihelp_ratingBar1 because 'a' is below 'l'.
   */
  public static final int aihelp_rl__msg_up = 0x7f0900c8;

  public static final int aihelp_rl_ab_faq_back = 0x7f0900c9;

  public static final int aihelp_rl_ab_webfaq_back = 0x7f0900ca;

  public static final int aihelp_rl_back = 0x7f0900cb;

  public static final int aihelp_rl_bot_faq_web = 0x7f0900cc;

  public static final int aihelp_rl_bot_faq_web_close = 0x7f0900cd;

  public static final int aihelp_rl_bot_faq_web_layout = 0x7f0900ce;

  public static final int aihelp_rl_bot_faq_webview = 0x7f0900cf;

  public static final int aihelp_rl_btn_evaluation = 0x7f0900d0;

  public static final int aihelp_rl_btn_store_review = 0x7f0900d1;

  public static final int aihelp_rl_evaluation = 0x7f0900d2;

  public static final int aihelp_rl_evaluation2 = 0x7f0900d3;

  public static final int aihelp_rl_faq_search = 0x7f0900d4;

  /**
   * aihelp_rl_id1 to aihelp_rl_id3 are consecutive, 0xd5 to 0xd7, because single-digit suffixes
   * with no longer siblings do keep numeric order.
   */
  public static final int aihelp_rl_id1 = 0x7f0900d5;

  public static final int aihelp_rl_id2 = 0x7f0900d6;

  public static final int aihelp_rl_id3 = 0x7f0900d7;

  public static final int aihelp_rl_line_shadow2 = 0x7f0900d8;

  public static final int aihelp_rl_op_back = 0x7f0900d9;

  public static final int aihelp_rl_op_layout = 0x7f0900da;

  public static final int aihelp_rl_op_title_bar = 0x7f0900db;

  public static final int aihelp_rl_power = 0x7f0900dc;

  public static final int aihelp_rl_webview = 0x7f0900dd;

  public static final int aihelp_store_review = 0x7f0900de;

  public static final int aihelp_textView = 0x7f0900df;

  public static final int aihelp_textView2 = 0x7f0900e0;

  public static final int aihelp_title = 0x7f0900e1;

  public static final int aihelp_tv_alert_faq_item = 0x7f0900e2;

  public static final int aihelp_tv_bot_faq_web_net_retry = 0x7f0900e3;

  public static final int aihelp_tv_evaluation = 0x7f0900e4;

  public static final int aihelp_tv_evaluation_hated = 0x7f0900e5;

  public static final int aihelp_tv_evaluation_loved = 0x7f0900e6;

  public static final int aihelp_tv_faq_conversation = 0x7f0900e7;

  public static final int aihelp_tv_faq_helpful_r = 0x7f0900e8;

  public static final int aihelp_tv_faq_question_message_r = 0x7f0900e9;

  public static final int aihelp_tv_faq_title = 0x7f0900ea;

  public static final int aihelp_tv_faq_unhelpful_r = 0x7f0900eb;

  public static final int aihelp_tv_feedback_no = 0x7f0900ec;

  public static final int aihelp_tv_feedback_yes = 0x7f0900ed;

  public static final int aihelp_tv_msg_server_nickname = 0x7f0900ee;

  public static final int aihelp_tv_net_retry = 0x7f0900ef;

  public static final int aihelp_tv_op_conversation = 0x7f0900f0;

  public static final int aihelp_tv_op_title = 0x7f0900f1;

  public static final int aihelp_tv_search_faq_not_found = 0x7f0900f2;

  public static final int aihelp_tv_title = 0x7f0900f3;

  public static final int aihelp_tv_webfaq_conversation = 0x7f0900f4;

  public static final int aihelp_tv_webfaq_net_retry = 0x7f0900f5;

  public static final int aihelp_tv_webfaq_title = 0x7f0900f6;

  public static final int aihelp_upload_image_prog = 0x7f0900f7;

  public static final int aihelp_upload_img = 0x7f0900f8;

  public static final int aihelp_videoView = 0x7f0900f9;

  public static final int aihelp_xzspfw = 0x7f0900fa;

  public static final int aihelp_xzspfw_content = 0x7f0900fb;

  public static final int aihelp_xzspfw_parent = 0x7f0900fc;

  public static final int aihelp_xzspfw_title = 0x7f0900fd;

  /**
   * alertTitle holds index 0xfe = 254. Two entries later, all reaches 0x7f090100, index 256, the
   * first value whose third hex digit from the right is 1.
   */
  public static final int alertTitle = 0x7f0900fe;

  public static final int aligned = 0x7f0900ff;

  public static final int all = 0x7f090100;

  public static final int allStates = 0x7f090101;

  public static final int always = 0x7f090102;

  /**
   * anchor (0x103) precedes anchor_age (0x104) as a prefix. The anchor_ names then run to
   * anchor_status_flag at 0x10d, and anchor_status precedes anchor_status_des by the same prefix
   * rule.
   */
  public static final int anchor = 0x7f090103;

  public static final int anchor_age = 0x7f090104;

  public static final int anchor_country = 0x7f090105;

  public static final int anchor_des = 0x7f090106;

  public static final int anchor_img = 0x7f090107;

  public static final int anchor_info = 0x7f090108;

  public static final int anchor_jid = 0x7f090109;

  public static final int anchor_name = 0x7f09010a;

  public static final int anchor_status = 0x7f09010b;

  public static final int anchor_status_des = 0x7f09010c;

  public static final int anchor_status_flag = 0x7f09010d;

  public static final int anim_view = 0x7f09010e;

  public static final int animateToEnd = 0x7f09010f;

  public static final int animateToStart = 0x7f090110;

  public static final int antiClockwise = 0x7f090111;

  public static final int anticipate = 0x7f090112;

  /**
   * anythink_bt_container starts an unbroken run of 191 names sharing the anythink_ prefix. The
   * run goes from 0x7f090113 to anythink_windwv_content_rl at 0x7f0901d1 (465 - 275 + 1).
   */
  public static final int anythink_bt_container = 0x7f090113;

  public static final int anythink_bt_container_root = 0x7f090114;

  public static final int anythink_center_view = 0x7f090115;

  public static final int anythink_cta_layout = 0x7f090116;

  public static final int anythink_ec_layout_center = 0x7f090117;

  public static final int anythink_ec_layout_top = 0x7f090118;

  public static final int anythink_gdpr_btn_area = 0x7f090119;

  public static final int anythink_iv_adbanner = 0x7f09011a;

  public static final int anythink_iv_adbanner_bg = 0x7f09011b;

  public static final int anythink_iv_appicon = 0x7f09011c;

  public static final int anythink_iv_close = 0x7f09011d;

  public static final int anythink_iv_flag = 0x7f09011e;

  public static final int anythink_iv_icon = 0x7f09011f;

  public static final int anythink_iv_iconbg = 0x7f090120;

  public static final int anythink_iv_link = 0x7f090121;

  public static final int anythink_iv_logo = 0x7f090122;

  public static final int anythink_iv_vastclose = 0x7f090123;

  public static final int anythink_iv_vastok = 0x7f090124;

  public static final int anythink_layout_bottomLayout = 0x7f090125;

  public static final int anythink_myoffer_banner_ad_desc = 0x7f090126;

  public static final int anythink_myoffer_banner_ad_install_btn = 0x7f090127;

  public static final int anythink_myoffer_banner_ad_title = 0x7f090128;

  public static final int anythink_myoffer_banner_center_line = 0x7f090129;

  public static final int anythink_myoffer_banner_close = 0x7f09012a;

  public static final int anythink_myoffer_banner_container = 0x7f09012b;

  public static final int anythink_myoffer_banner_desc = 0x7f09012c;

  public static final int anythink_myoffer_banner_icon = 0x7f09012d;

  public static final int anythink_myoffer_banner_main_image = 0x7f09012e;

  public static final int anythink_myoffer_banner_permission_manage = 0x7f09012f;

  public static final int anythink_myoffer_banner_privacy_agreement = 0x7f090130;

  public static final int anythink_myoffer_banner_publisher_name = 0x7f090131;

  public static final int anythink_myoffer_banner_root = 0x7f090132;

  public static final int anythink_myoffer_banner_self_ad_logo = 0x7f090133;

  public static final int anythink_myoffer_banner_spread_layout = 0x7f090134;

  public static final int anythink_myoffer_banner_version_name = 0x7f090135;

  public static final int anythink_myoffer_banner_view_id = 0x7f090136;

  public static final int anythink_myoffer_btn_banner_cta = 0x7f090137;

  public static final int anythink_myoffer_btn_close_id = 0x7f090138;

  public static final int anythink_myoffer_btn_mute_id = 0x7f090139;

  public static final int anythink_myoffer_confirm_continue = 0x7f09013a;

  public static final int anythink_myoffer_confirm_give_up = 0x7f09013b;

  public static final int anythink_myoffer_confirm_line_1 = 0x7f09013c;

  public static final int anythink_myoffer_confirm_line_2 = 0x7f09013d;

  public static final int anythink_myoffer_confirm_msg = 0x7f09013e;

  public static final int anythink_myoffer_count_down_view_id = 0x7f09013f;

  public static final int anythink_myoffer_end_card_id = 0x7f090140;

  public static final int anythink_myoffer_endcard_rating = 0x7f090141;

  public static final int anythink_myoffer_feedback_et = 0x7f090142;

  public static final int anythink_myoffer_feedback_iv_close = 0x7f090143;

  public static final int anythink_myoffer_feedback_ll_abnormal = 0x7f090144;

  public static final int anythink_myoffer_feedback_ll_report_ad_1 = 0x7f090145;

  public static final int anythink_myoffer_feedback_ll_report_ad_2 = 0x7f090146;

  public static final int anythink_myoffer_feedback_tv_1 = 0x7f090147;

  public static final int anythink_myoffer_feedback_tv_2 = 0x7f090148;

  public static final int anythink_myoffer_feedback_tv_3 = 0x7f090149;

  public static final int anythink_myoffer_feedback_tv_4 = 0x7f09014a;

  public static final int anythink_myoffer_feedback_tv_5 = 0x7f09014b;

  public static final int anythink_myoffer_feedback_tv_6 = 0x7f09014c;

  public static final int anythink_myoffer_feedback_tv_7 = 0x7f09014d;

  public static final int anythink_myoffer_feedback_tv_8 = 0x7f09014e;

  public static final int anythink_myoffer_feedback_tv_9 = 0x7f09014f;

  public static final int anythink_myoffer_feedback_tv_abnormal = 0x7f090150;

  public static final int anythink_myoffer_feedback_tv_commit = 0x7f090151;

  public static final int anythink_myoffer_feedback_tv_other_suggestion = 0x7f090152;

  public static final int anythink_myoffer_feedback_tv_report_ad = 0x7f090153;

  public static final int anythink_myoffer_feedback_view_id = 0x7f090154;

  public static final int anythink_myoffer_full_screen_view_id = 0x7f090155;

  public static final int anythink_myoffer_half_screen_view_id = 0x7f090156;

  public static final int anythink_myoffer_iv_banner_icon = 0x7f090157;

  public static final int anythink_myoffer_iv_logo = 0x7f090158;

  public static final int anythink_myoffer_loading_id = 0x7f090159;

  public static final int anythink_myoffer_media_ad_bg_blur = 0x7f09015a;

  public static final int anythink_myoffer_media_ad_close = 0x7f09015b;

  public static final int anythink_myoffer_media_ad_container = 0x7f09015c;

  public static final int anythink_myoffer_media_ad_cta = 0x7f09015d;

  public static final int anythink_myoffer_media_ad_icon = 0x7f09015e;

  public static final int anythink_myoffer_media_ad_logo = 0x7f09015f;

  public static final int anythink_myoffer_media_ad_main_image = 0x7f090160;

  public static final int anythink_myoffer_media_ad_spread_layout = 0x7f090161;

  public static final int anythink_myoffer_panel_center_line = 0x7f090162;

  public static final int anythink_myoffer_panel_container = 0x7f090163;

  public static final int anythink_myoffer_panel_endcard_container = 0x7f090164;

  public static final int anythink_myoffer_panel_permission_manage = 0x7f090165;

  public static final int anythink_myoffer_panel_privacy_agreement = 0x7f090166;

  public static final int anythink_myoffer_panel_publisher_name = 0x7f090167;

  public static final int anythink_myoffer_panel_version_name = 0x7f090168;

  public static final int anythink_myoffer_panel_view_blank = 0x7f090169;

  public static final int anythink_myoffer_player_view_id = 0x7f09016a;

  public static final int anythink_myoffer_rating_view = 0x7f09016b;

  public static final int anythink_myoffer_rl_container = 0x7f09016c;

  public static final int anythink_myoffer_rl_root = 0x7f09016d;

  public static final int anythink_myoffer_splash_ad_bottom_container = 0x7f09016e;

  public static final int anythink_myoffer_splash_ad_content_image_area = 0x7f09016f;

  public static final int anythink_myoffer_splash_ad_install_btn = 0x7f090170;

  public static final int anythink_myoffer_splash_ad_lable = 0x7f090171;

  public static final int anythink_myoffer_splash_ad_lable_area = 0x7f090172;

  public static final int anythink_myoffer_splash_ad_logo = 0x7f090173;

  public static final int anythink_myoffer_splash_ad_title = 0x7f090174;

  public static final int anythink_myoffer_splash_bg = 0x7f090175;

  public static final int anythink_myoffer_splash_bottom_area = 0x7f090176;

  public static final int anythink_myoffer_splash_center_line = 0x7f090177;

  public static final int anythink_myoffer_splash_container = 0x7f090178;

  public static final int anythink_myoffer_splash_desc = 0x7f090179;

  public static final int anythink_myoffer_splash_icon = 0x7f09017a;

  public static final int anythink_myoffer_splash_permission_manage = 0x7f09017b;

  public static final int anythink_myoffer_splash_privacy_agreement = 0x7f09017c;

  public static final int anythink_myoffer_splash_publisher_name = 0x7f09017d;

  public static final int anythink_myoffer_splash_root = 0x7f09017e;

  public static final int anythink_myoffer_splash_skip = 0x7f09017f;

  public static final int anythink_myoffer_splash_skip_area = 0x7f090180;

  public static final int anythink_myoffer_splash_version_name = 0x7f090181;

  public static final int anythink_myoffer_spread_layout = 0x7f090182;

  public static final int anythink_myoffer_title_container = 0x7f090183;

  public static final int anythink_myoffer_tv_banner_desc = 0x7f090184;

  public static final int anythink_myoffer_tv_banner_title = 0x7f090185;

  public static final int anythink_native_ec_controller = 0x7f090186;

  public static final int anythink_native_ec_layout = 0x7f090187;

  public static final int anythink_native_endcard_feed_btn = 0x7f090188;

  public static final int anythink_playercommon_ll_loading = 0x7f090189;

  public static final int anythink_playercommon_ll_sur_container = 0x7f09018a;

  public static final int anythink_playercommon_rl_root = 0x7f09018b;

  /**
   * Among the anythink_plugin_ names, the digit-led sizes sort first, with 320 before 640 because
   * '3' is below '6'. The auto_ names follow at 0x199 because every digit is below 'a'.
   */
  public static final int anythink_plugin_320_banner_adchoice_icon = 0x7f09018c;

  public static final int anythink_plugin_320_banner_adfrom_view = 0x7f09018d;

  public static final int anythink_plugin_320_banner_cta = 0x7f09018e;

  public static final int anythink_plugin_320_banner_desc = 0x7f09018f;

  public static final int anythink_plugin_320_banner_icon = 0x7f090190;

  public static final int anythink_plugin_320_banner_title = 0x7f090191;

  public static final int anythink_plugin_640_banner_adchoice_icon = 0x7f090192;

  public static final int anythink_plugin_640_banner_adfrom_view = 0x7f090193;

  public static final int anythink_plugin_640_banner_cta = 0x7f090194;

  public static final int anythink_plugin_640_banner_desc = 0x7f090195;

  public static final int anythink_plugin_640_banner_from = 0x7f090196;

  public static final int anythink_plugin_640_banner_title = 0x7f090197;

  public static final int anythink_plugin_640_image_area = 0x7f090198;

  public static final int anythink_plugin_auto_banner_adchoice_icon = 0x7f090199;

  public static final int anythink_plugin_auto_banner_adfrom_view = 0x7f09019a;

  public static final int anythink_plugin_auto_banner_cta = 0x7f09019b;

  public static final int anythink_plugin_auto_banner_desc = 0x7f09019c;

  public static final int anythink_plugin_auto_banner_icon = 0x7f09019d;

  public static final int anythink_plugin_auto_banner_title = 0x7f09019e;

  public static final int anythink_plugin_rating_view = 0x7f09019f;

  public static final int anythink_plugin_splash_ad_content_image_area = 0x7f0901a0;

  public static final int anythink_plugin_splash_ad_express_area = 0x7f0901a1;

  public static final int anythink_plugin_splash_ad_install_btn = 0x7f0901a2;

  public static final int anythink_plugin_splash_ad_logo = 0x7f0901a3;

  public static final int anythink_plugin_splash_ad_title = 0x7f0901a4;

  public static final int anythink_plugin_splash_bg = 0x7f0901a5;

  public static final int anythink_plugin_splash_desc = 0x7f0901a6;

  public static final int anythink_plugin_splash_native = 0x7f0901a7;

  public static final int anythink_plugin_splash_right_area = 0x7f0901a8;

  public static final int anythink_plugin_splash_skip = 0x7f0901a9;

  public static final int anythink_plugin_splash_skip_area = 0x7f0901aa;

  public static final int anythink_policy_agree_view = 0x7f0901ab;

  public static final int anythink_policy_content_view = 0x7f0901ac;

  public static final int anythink_policy_loading_view = 0x7f0901ad;

  public static final int anythink_policy_reject_view = 0x7f0901ae;

  public static final int anythink_policy_webview_area = 0x7f0901af;

  public static final int anythink_rl_content = 0x7f0901b0;

  public static final int anythink_rl_playing_close = 0x7f0901b1;

  public static final int anythink_sound_switch = 0x7f0901b2;

  public static final int anythink_sv_starlevel = 0x7f0901b3;

  public static final int anythink_temp_container = 0x7f0901b4;

  public static final int anythink_tips = 0x7f0901b5;

  public static final int anythink_tips_area = 0x7f0901b6;

  public static final int anythink_title_layout = 0x7f0901b7;

  public static final int anythink_top_control = 0x7f0901b8;

  public static final int anythink_tv_appdesc = 0x7f0901b9;

  public static final int anythink_tv_apptitle = 0x7f0901ba;

  public static final int anythink_tv_count = 0x7f0901bb;

  public static final int anythink_tv_cta = 0x7f0901bc;

  public static final int anythink_tv_desc = 0x7f0901bd;

  public static final int anythink_tv_install = 0x7f0901be;

  public static final int anythink_tv_number = 0x7f0901bf;

  public static final int anythink_tv_number_layout = 0x7f0901c0;

  public static final int anythink_tv_vasttag = 0x7f0901c1;

  public static final int anythink_tv_vasttitle = 0x7f0901c2;

  public static final int anythink_vfpv = 0x7f0901c3;

  public static final int anythink_video_common_alertview_cancel_button = 0x7f0901c4;

  public static final int anythink_video_common_alertview_confirm_button = 0x7f0901c5;

  public static final int anythink_video_common_alertview_contentview = 0x7f0901c6;

  public static final int anythink_video_common_alertview_contentview_scrollview = 0x7f0901c7;

  public static final int anythink_video_common_alertview_line = 0x7f0901c8;

  public static final int anythink_video_common_alertview_titleview = 0x7f0901c9;

  public static final int anythink_video_progress_bar = 0x7f0901ca;

  public static final int anythink_video_templete_container = 0x7f0901cb;

  public static final int anythink_video_templete_progressbar = 0x7f0901cc;

  public static final int anythink_video_templete_videoview = 0x7f0901cd;

  public static final int anythink_video_templete_webview_parent = 0x7f0901ce;

  public static final int anythink_viewgroup_ctaroot = 0x7f0901cf;

  public static final int anythink_windwv_close = 0x7f0901d0;

  public static final int anythink_windwv_content_rl = 0x7f0901d1;

  /**
   * app_icon at 0x7f0901d2 comes straight after the anythink_ run because at the third character
   * 'p' (0x70) is above 'n' (0x6E).
   */
  public static final int app_icon = 0x7f0901d2;

  public static final int app_name = 0x7f0901d3;

  public static final int app_version = 0x7f0901d4;

  public static final int arrow = 0x7f0901d5;

  public static final int arrow_guide = 0x7f0901d6;

  public static final int asConfigured = 0x7f0901d7;

  public static final int ask_gift_image_view = 0x7f0901d8;

  public static final int ask_gift_send_view = 0x7f0901d9;

  public static final int ask_gift_text_view = 0x7f0901da;

  public static final int ask_gift_view = 0x7f0901db;

  public static final int ask_recharge_view = 0x7f0901dc;

  public static final int async = 0x7f0901dd;

  public static final int audio_content_ll = 0x7f0901de;

  public static final int audio_play_iv = 0x7f0901df;

  public static final int audio_time_tv = 0x7f0901e0;

  public static final int audio_unread = 0x7f0901e1;

  /**
   * auto, autoComplete, autoCompleteToEnd, autoCompleteToStart and automatic take 0x1e2 to 0x1e6.
   * The camel-case forms precede automatic because 'C' is below 'm', and each longer name follows
   * its own prefix.
   */
  public static final int auto = 0x7f0901e2;

  public static final int autoComplete = 0x7f0901e3;

  public static final int autoCompleteToEnd = 0x7f0901e4;

  public static final int autoCompleteToStart = 0x7f0901e5;

  public static final int automatic = 0x7f0901e6;

  public static final int avatar = 0x7f0901e7;

  /**
   * b_bottom (0x1e8) and b_top (0x1e9) sit before back (0x1ea) because the underscore in second
   * place is below 'a'. They follow avatar because 'a' is below 'b'.
   */
  public static final int b_bottom = 0x7f0901e8;

  public static final int b_top = 0x7f0901e9;

  public static final int back = 0x7f0901ea;

  public static final int badge = 0x7f0901eb;

  public static final int banner = 0x7f0901ec;

  /**
   * banner_data_key and banner_pos_key, like every value here, are positive with top byte 0x7f.
   * They therefore meet the View.setTag(int, Object) rule that a tag key be an application
   * resource id. Since all values differ, keys taken from different fields never address the same
   * tag slot on a view.
   */
  public static final int banner_data_key = 0x7f0901ed;

  public static final int banner_pos_key = 0x7f0901ee;

  public static final int barrier = 0x7f0901ef;

  public static final int base_fragment_content_id = 0x7f0901f0;

  public static final int base_fragment_footer_id = 0x7f0901f1;

  public static final int base_fragment_root_id = 0x7f0901f2;

  public static final int base_fragment_title_id = 0x7f0901f3;

  public static final int base_fragment_toolbar_id = 0x7f0901f4;

  public static final int baseline = 0x7f0901f5;

  public static final int bbl_scale_max = 0x7f0901f6;

  public static final int bbl_scale_min = 0x7f0901f7;

  public static final int beginOnFirstDraw = 0x7f0901f8;

  public static final int beginning = 0x7f0901f9;

  public static final int bestChoice = 0x7f0901fa;

  public static final int best_offer_bg = 0x7f0901fb;

  public static final int bg = 0x7f0901fc;

  public static final int bg_image = 0x7f0901fd;

  /**
   * bl_coin_store (0x1fe) comes before blocking (0x1ff) because the underscore is below 'o' at the
   * third character.
   */
  public static final int bl_coin_store = 0x7f0901fe;

  public static final int blocking = 0x7f0901ff;

  public static final int body = 0x7f090200;

  /**
   * The lowercase bottom has index 0x201 = 513, far from BOTTOM at index 3. Nothing in the values
   * links the two names.
   */
  public static final int bottom = 0x7f090201;

  public static final int bottomDivider = 0x7f090202;

  public static final int bottomLine = 0x7f090203;

  public static final int bottom_content = 0x7f090204;

  public static final int bottom_mask = 0x7f090205;

  public static final int bottom_to_top = 0x7f090206;

  public static final int bounce = 0x7f090207;

  public static final int bounceBoth = 0x7f090208;

  public static final int bounceEnd = 0x7f090209;

  public static final int bounceStart = 0x7f09020a;

  public static final int box_count = 0x7f09020b;

  public static final int browser_actions_header_text = 0x7f09020c;

  public static final int browser_actions_menu_item_icon = 0x7f09020d;

  public static final int browser_actions_menu_item_text = 0x7f09020e;

  public static final int browser_actions_menu_items = 0x7f09020f;

  public static final int browser_actions_menu_view = 0x7f090210;

  public static final int bt_action = 0x7f090211;

  /**
   * btm_layout (0x212) precedes the btn names because 'm' is below 'n'. The three btn names with
   * an uppercase fourth letter (0x213 to 0x215) then come before btn_action at 0x216, since 'F',
   * 'G' and 'S' are below the underscore.
   */
  public static final int btm_layout = 0x7f090212;

  public static final int btnFacebook = 0x7f090213;

  public static final int btnGoogle = 0x7f090214;

  public static final int btnSwitch = 0x7f090215;

  public static final int btn_action = 0x7f090216;

  public static final int btn_agree = 0x7f090217;

  public static final int btn_call_anchor = 0x7f090218;

  public static final int btn_click = 0x7f090219;

  public static final int btn_close = 0x7f09021a;

  public static final int btn_confirm = 0x7f09021b;

  public static final int btn_neg = 0x7f09021c;

  public static final int btn_pos = 0x7f09021d;

  public static final int btn_recharge = 0x7f09021e;

  public static final int btn_refuse = 0x7f09021f;

  public static final int btn_request = 0x7f090220;

  public static final int btn_send = 0x7f090221;

  public static final int btn_send_her = 0x7f090222;

  public static final int btn_share3 = 0x7f090223;

  public static final int btn_switch = 0x7f090224;

  public static final int btn_vip = 0x7f090225;

  /**
   * button (0x226) precedes buttonPanel (0x227) as a prefix.
   */
  public static final int button = 0x7f090226;

  public static final int buttonPanel = 0x7f090227;

  public static final int cache_measures = 0x7f090228;

  public static final int callMeasure = 0x7f090229;

  public static final int call_lottie = 0x7f09022a;

  public static final int calling_anim = 0x7f09022b;

  public static final int calling_parent = 0x7f09022c;

  public static final int camera_border = 0x7f09022d;

  public static final int camera_mask = 0x7f09022e;

  public static final int cancel = 0x7f09022f;

  public static final int cancel_action = 0x7f090230;

  public static final int cancel_button = 0x7f090231;

  public static final int capture_layout = 0x7f090232;

  public static final int card = 0x7f090233;

  public static final int carryVelocity = 0x7f090234;

  public static final int cdlv = 0x7f090235;

  public static final int cdr = 0x7f090236;

  public static final int cdv = 0x7f090237;

  /**
   * center and its camel-case extensions centerBottom, centerCrop, centerInside and centerTop
   * (0x238 to 0x23c) come before center_horizontal (0x23d), because uppercase letters sort below
   * the underscore.
   */
  public static final int center = 0x7f090238;

  public static final int centerBottom = 0x7f090239;

  public static final int centerCrop = 0x7f09023a;

  public static final int centerInside = 0x7f09023b;

  public static final int centerTop = 0x7f09023c;

  public static final int center_horizontal = 0x7f09023d;

  public static final int center_line = 0x7f09023e;

  public static final int center_vertical = 0x7f09023f;

  public static final int chain = 0x7f090240;

  public static final int chain2 = 0x7f090241;

  public static final int chains = 0x7f090242;

  public static final int chart_face_gv = 0x7f090243;

  public static final int chat_at_text_view = 0x7f090244;

  public static final int chat_gift = 0x7f090245;

  public static final int chat_group_apply_layout = 0x7f090246;

  public static final int chat_input_layout = 0x7f090247;

  public static final int chat_layout = 0x7f090248;

  public static final int chat_message_input = 0x7f090249;

  public static final int chat_message_layout = 0x7f09024a;

  public static final int chat_notice_layout = 0x7f09024b;

  public static final int chat_time_tv = 0x7f09024c;

  public static final int chat_tips_tv = 0x7f09024d;

  public static final int chat_title_bar = 0x7f09024e;

  public static final int chat_voice_input = 0x7f09024f;

  /**
   * checkbox (0x250) precedes checked (0x251) because 'b' is below 'e' at the sixth character.
   */
  public static final int checkbox = 0x7f090250;

  public static final int checked = 0x7f090251;

  public static final int chip = 0x7f090252;

  public static final int chip1 = 0x7f090253;

  public static final int chip2 = 0x7f090254;

  public static final int chip3 = 0x7f090255;

  public static final int chip_group = 0x7f090256;

  public static final int chronometer = 0x7f090257;

  public static final int ci_indicator = 0x7f090258;

  public static final int circle = 0x7f090259;

  public static final int circle_center = 0x7f09025a;

  public static final int circular = 0x7f09025b;

  public static final int cl_container = 0x7f09025c;

  public static final int cl_content = 0x7f09025d;

  public static final int cl_do_not_disturb = 0x7f09025e;

  public static final int cl_gender = 0x7f09025f;

  public static final int cl_info = 0x7f090260;

  public static final int cl_root = 0x7f090261;

  public static final int cl_root_view = 0x7f090262;

  public static final int cl_tool_bar = 0x7f090263;

  public static final int clamp = 0x7f090264;

  public static final int clear_text = 0x7f090265;

  public static final int clip_horizontal = 0x7f090266;

  public static final int clip_vertical = 0x7f090267;

  public static final int clockwise = 0x7f090268;

  public static final int close = 0x7f090269;

  public static final int closest = 0x7f09026a;

  public static final int coin_btn = 0x7f09026b;

  public static final int coin_number = 0x7f09026c;

  public static final int coin_parent = 0x7f09026d;

  public static final int coin_price = 0x7f09026e;

  public static final int coin_reward = 0x7f09026f;

  public static final int coin_top = 0x7f090270;

  public static final int coin_vip = 0x7f090271;

  public static final int coinsReward = 0x7f090272;

  public static final int coins_icon = 0x7f090273;

  public static final int coins_num = 0x7f090274;

  public static final int coins_parent = 0x7f090275;

  public static final int collapseActionView = 0x7f090276;

  public static final int collapsed = 0x7f090277;

  /**
   * column (0x278) and column_reverse (0x279) follow the prefix rule, and the next name sorts
   * after them because 'l' is below 'm' at the third character.
   */
  public static final int column = 0x7f090278;

  public static final int column_reverse = 0x7f090279;

  public static final int com_facebook_body_frame = 0x7f09027a;

  public static final int com_facebook_button_xout = 0x7f09027b;

  public static final int com_facebook_device_auth_instructions = 0x7f09027c;

  public static final int com_facebook_fragment_container = 0x7f09027d;

  public static final int com_facebook_login_fragment_progress_bar = 0x7f09027e;

  public static final int com_facebook_smart_instructions_0 = 0x7f09027f;

  public static final int com_facebook_smart_instructions_or = 0x7f090280;

  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f090281;

  public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f090282;

  public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f090283;

  /**
   * complete (0x284) precedes confirm (0x285) because 'm' is below 'n'. confirm_button (0x286)
   * precedes confirmation_code (0x287) because the underscore is below 'a'.
   */
  public static final int complete = 0x7f090284;

  public static final int confirm = 0x7f090285;

  public static final int confirm_button = 0x7f090286;

  public static final int confirmation_code = 0x7f090287;

  public static final int connecting_layout = 0x7f090288;

  public static final int constraint = 0x7f090289;

  public static final int consume_free_message_remain_item = 0x7f09028a;

  public static final int container = 0x7f09028b;

  public static final int container_parent = 0x7f09028c;

  public static final int content = 0x7f09028d;

  public static final int contentPanel = 0x7f09028e;

  public static final int contentText = 0x7f09028f;

  public static final int content_image_iv = 0x7f090290;

  public static final int content_lav_emoji = 0x7f090291;

  public static final int content_layout = 0x7f090292;

  public static final int content_parent = 0x7f090293;

  public static final int content_view = 0x7f090294;

  public static final int contiguous = 0x7f090295;

  public static final int continuousVelocity = 0x7f090296;

  public static final int controls_shadow = 0x7f090297;

  public static final int controls_wrapper = 0x7f090298;

  public static final int conversation_at_msg = 0x7f090299;

  public static final int conversation_icon = 0x7f09029a;

  public static final int conversation_last_msg = 0x7f09029b;

  public static final int conversation_layout = 0x7f09029c;

  public static final int conversation_list = 0x7f09029d;

  public static final int conversation_time = 0x7f09029e;

  public static final int conversation_title = 0x7f09029f;

  public static final int conversation_unread = 0x7f0902a0;

  public static final int coordinator = 0x7f0902a1;

  public static final int cos = 0x7f0902a2;

  public static final int count_down_title = 0x7f0902a3;

  public static final int count_down_view = 0x7f0902a4;

  public static final int counterclockwise = 0x7f0902a5;

  public static final int cover = 0x7f0902a6;

  public static final int cover_vip = 0x7f0902a7;

  public static final int cover_vip_left = 0x7f0902a8;

  public static final int currentState = 0x7f0902a9;

  public static final int custom = 0x7f0902aa;

  public static final int customPanel = 0x7f0902ab;

  public static final int cut = 0x7f0902ac;

  public static final int cv_avatar = 0x7f0902ad;

  public static final int cv_avatar_bg = 0x7f0902ae;

  public static final int dark = 0x7f0902af;

  /**
   * dataBinding (0x2b0) sits between dark (0x2af) and date_picker_actions (0x2b1). At the fourth
   * character 'a' is below 'e', and dark is earlier because 'r' is below 't' at the third.
   */
  public static final int dataBinding = 0x7f0902b0;

  public static final int date_picker_actions = 0x7f0902b1;

  public static final int decelerate = 0x7f0902b2;

  public static final int decelerateAndComplete = 0x7f0902b3;

  public static final int decor_content_parent = 0x7f0902b4;

  public static final int default_activity_button = 0x7f0902b5;

  public static final int delete_account = 0x7f0902b6;

  public static final int deltaRelative = 0x7f0902b7;

  public static final int dependency_ordering = 0x7f0902b8;

  public static final int desc = 0x7f0902b9;

  public static final int design_bottom_sheet = 0x7f0902ba;

  public static final int design_menu_item_action_area = 0x7f0902bb;

  public static final int design_menu_item_action_area_stub = 0x7f0902bc;

  public static final int design_menu_item_text = 0x7f0902bd;

  public static final int design_navigation_view = 0x7f0902be;

  public static final int dialog_button = 0x7f0902bf;

  public static final int dialog_cancel_btn = 0x7f0902c0;

  public static final int dialog_content = 0x7f0902c1;

  public static final int dialog_editor = 0x7f0902c2;

  public static final int dialog_sure_btn = 0x7f0902c3;

  public static final int dialog_title = 0x7f0902c4;

  public static final int dialog_top_icon = 0x7f0902c5;

  public static final int dimensions = 0x7f0902c6;

  public static final int direct = 0x7f0902c7;

  public static final int disableHome = 0x7f0902c8;

  public static final int disableIntraAutoTransition = 0x7f0902c9;

  public static final int disablePostScroll = 0x7f0902ca;

  public static final int disableScroll = 0x7f0902cb;

  public static final int disjoint = 0x7f0902cc;

  public static final int display_always = 0x7f0902cd;

  public static final int distance = 0x7f0902ce;

  /**
   * divider, divider1, divider2, divider_h and divider_v are consecutive, 0x2cf to 0x2d3: the bare
   * name first as a prefix, then the digit forms, then the underscore forms.
   */
  public static final int divider = 0x7f0902cf;

  public static final int divider1 = 0x7f0902d0;

  public static final int divider2 = 0x7f0902d1;

  public static final int divider_h = 0x7f0902d2;

  public static final int divider_v = 0x7f0902d3;

  /**
   * The eight drag names, dragAnticlockwise to dragUp at 0x2d4 to 0x2db, are ordered by the
   * uppercase letter after "drag", and nothing else sorts between them.
   */
  public static final int dragAnticlockwise = 0x7f0902d4;

  public static final int dragClockwise = 0x7f0902d5;

  public static final int dragDown = 0x7f0902d6;

  public static final int dragEnd = 0x7f0902d7;

  public static final int dragLeft = 0x7f0902d8;

  public static final int dragRight = 0x7f0902d9;

  public static final int dragStart = 0x7f0902da;

  public static final int dragUp = 0x7f0902db;

  public static final int dropdown_menu = 0x7f0902dc;

  public static final int dynamic = 0x7f0902dd;

  public static final int easeIn = 0x7f0902de;

  public static final int easeInOut = 0x7f0902df;

  public static final int easeOut = 0x7f0902e0;

  public static final int east = 0x7f0902e1;

  public static final int edit_query = 0x7f0902e2;

  public static final int elastic = 0x7f0902e3;

  public static final int email = 0x7f0902e4;

  public static final int email_address = 0x7f0902e5;

  public static final int empty = 0x7f0902e6;

  public static final int empty_view = 0x7f0902e7;

  public static final int end = 0x7f0902e8;

  public static final int endToStart = 0x7f0902e9;

  public static final int end_in = 0x7f0902ea;

  public static final int end_padder = 0x7f0902eb;

  public static final int end_time_parent = 0x7f0902ec;

  public static final int enterAlways = 0x7f0902ed;

  public static final int enterAlwaysCollapsed = 0x7f0902ee;

  public static final int et = 0x7f0902ef;

  public static final int et_id = 0x7f0902f0;

  public static final int et_input = 0x7f0902f1;

  public static final int et_pw = 0x7f0902f2;

  public static final int et_text = 0x7f0902f3;

  public static final int exitUntilCollapsed = 0x7f0902f4;

  /**
   * The exo_ names form an unbroken run of 24 entries, 0x2f5 to 0x30c (780 - 757 + 1).
   */
  public static final int exo_ad_overlay = 0x7f0902f5;

  public static final int exo_artwork = 0x7f0902f6;

  public static final int exo_buffering = 0x7f0902f7;

  public static final int exo_content_frame = 0x7f0902f8;

  public static final int exo_controller = 0x7f0902f9;

  public static final int exo_controller_placeholder = 0x7f0902fa;

  public static final int exo_duration = 0x7f0902fb;

  public static final int exo_error_message = 0x7f0902fc;

  public static final int exo_ffwd = 0x7f0902fd;

  public static final int exo_next = 0x7f0902fe;

  public static final int exo_overlay = 0x7f0902ff;

  public static final int exo_pause = 0x7f090300;

  public static final int exo_play = 0x7f090301;

  public static final int exo_position = 0x7f090302;

  public static final int exo_prev = 0x7f090303;

  public static final int exo_progress = 0x7f090304;

  public static final int exo_progress_placeholder = 0x7f090305;

  public static final int exo_repeat_toggle = 0x7f090306;

  public static final int exo_rew = 0x7f090307;

  public static final int exo_shuffle = 0x7f090308;

  public static final int exo_shutter = 0x7f090309;

  public static final int exo_subtitles = 0x7f09030a;

  public static final int exo_track_selection_view = 0x7f09030b;

  public static final int exo_vr = 0x7f09030c;

  public static final int expand_activities_button = 0x7f09030d;

  public static final int expanded = 0x7f09030e;

  public static final int expanded_menu = 0x7f09030f;

  public static final int face_btn = 0x7f090310;

  public static final int face_first_set = 0x7f090311;

  public static final int face_group_tab_icon = 0x7f090312;

  public static final int face_image = 0x7f090313;

  public static final int face_indicator = 0x7f090314;

  public static final int face_viewPager = 0x7f090315;

  public static final int face_view_group = 0x7f090316;

  public static final int fade = 0x7f090317;

  public static final int fbl_favourite = 0x7f090318;

  public static final int fbl_language = 0x7f090319;

  public static final int file_icon_iv = 0x7f09031a;

  public static final int file_name_tv = 0x7f09031b;

  public static final int file_size_tv = 0x7f09031c;

  public static final int file_status_tv = 0x7f09031d;

  /**
   * fill, fillRipple, fill_horizontal, fill_vertical and filled take 0x31e to 0x322. 'R' (0x52) is
   * below '_' and '_' is below 'e', so filled ends the group even though it looks like the nearest
   * extension of fill.
   */
  public static final int fill = 0x7f09031e;

  public static final int fillRipple = 0x7f09031f;

  public static final int fill_horizontal = 0x7f090320;

  public static final int fill_vertical = 0x7f090321;

  public static final int filled = 0x7f090322;

  public static final int first_name = 0x7f090323;

  /**
   * fit is followed by its camel-case forms, from fitBottomStart to fitXY at 0x32a. fixed comes
   * next at 0x32b because 't' is below 'x' at the third character.
   */
  public static final int fit = 0x7f090324;

  public static final int fitBottomStart = 0x7f090325;

  public static final int fitCenter = 0x7f090326;

  public static final int fitEnd = 0x7f090327;

  public static final int fitStart = 0x7f090328;

  public static final int fitToContents = 0x7f090329;

  public static final int fitXY = 0x7f09032a;

  public static final int fixed = 0x7f09032b;

  public static final int fixed_height = 0x7f09032c;

  public static final int fixed_width = 0x7f09032d;

  public static final int fl = 0x7f09032e;

  public static final int fl_ad_container = 0x7f09032f;

  public static final int fl_audit = 0x7f090330;

  public static final int fl_content = 0x7f090331;

  public static final int fl_root = 0x7f090332;

  public static final int flag = 0x7f090333;

  public static final int flex_end = 0x7f090334;

  public static final int flex_start = 0x7f090335;

  public static final int flip = 0x7f090336;

  public static final int floating = 0x7f090337;

  public static final int fmt_container = 0x7f090338;

  public static final int focusCrop = 0x7f090339;

  public static final int forever = 0x7f09033a;

  public static final int fouce_view = 0x7f09033b;

  public static final int fr_bg_container = 0x7f09033c;

  public static final int fr_container = 0x7f09033d;

  public static final int fr_content = 0x7f09033e;

  public static final int fragment_connect = 0x7f09033f;

  public static final int fragment_container = 0x7f090340;

  public static final int fragment_container_view_tag = 0x7f090341;

  public static final int fragment_layout = 0x7f090342;

  public static final int friend_sub_des = 0x7f090343;

  public static final int front = 0x7f090344;

  public static final int frost = 0x7f090345;

  public static final int ghost_view = 0x7f090346;

  public static final int ghost_view_holder = 0x7f090347;

  public static final int gift_btn = 0x7f090348;

  public static final int gift_root_layout = 0x7f090349;

  public static final int gift_view = 0x7f09034a;

  public static final int gifts_view = 0x7f09034b;

  public static final int glide_custom_view_target_tag = 0x7f09034c;

  public static final int goddess_bg = 0x7f09034d;

  public static final int goddess_title = 0x7f09034e;

  public static final int gone = 0x7f09034f;

  public static final int goto_random = 0x7f090350;

  public static final int graph = 0x7f090351;

  public static final int graph_wrap = 0x7f090352;

  public static final int group_call = 0x7f090353;

  public static final int group_connect = 0x7f090354;

  public static final int group_divider = 0x7f090355;

  public static final int grouping = 0x7f090356;

  public static final int groups = 0x7f090357;

  public static final int guide = 0x7f090358;

  public static final int guide_bottom = 0x7f090359;

  public static final int guide_center = 0x7f09035a;

  public static final int guide_center_h = 0x7f09035b;

  public static final int guide_guide = 0x7f09035c;

  /**
   * guide_h30 (0x35d) follows guide_guide and precedes guide_video_bottom because 'h' lies between
   * 'g' and 'v'. Its digits play no part in where it lands.
   */
  public static final int guide_h30 = 0x7f09035d;

  public static final int guide_video_bottom = 0x7f09035e;

  public static final int guide_video_left = 0x7f09035f;

  public static final int guide_video_right = 0x7f090360;

  public static final int guideline = 0x7f090361;

  public static final int hardware = 0x7f090362;

  public static final int head_space = 0x7f090363;

  public static final int head_view = 0x7f090364;

  public static final int header = 0x7f090365;

  public static final int header_info = 0x7f090366;

  public static final int header_title = 0x7f090367;

  public static final int headview = 0x7f090368;

  public static final int hideable = 0x7f090369;

  public static final int home = 0x7f09036a;

  public static final int homeAsUp = 0x7f09036b;

  public static final int home_bar = 0x7f09036c;

  public static final int home_tab = 0x7f09036d;

  public static final int honorRequest = 0x7f09036e;

  /**
   * horizontal (0x36f) precedes horizontal_only (0x370) as a prefix.
   */
  public static final int horizontal = 0x7f09036f;

  public static final int horizontal_only = 0x7f090370;

  public static final int hsv = 0x7f090371;

  public static final int hud_view = 0x7f090372;

  public static final int ib_send = 0x7f090373;

  /**
   * ic1 (0x374) precedes ic_continue (0x375) because '1' (0x31) is below '_'.
   */
  public static final int ic1 = 0x7f090374;

  public static final int ic_continue = 0x7f090375;

  public static final int ic_discount = 0x7f090376;

  public static final int ic_top = 0x7f090377;

  public static final int ic_vip_left = 0x7f090378;

  public static final int icon = 0x7f090379;

  public static final int icon_group = 0x7f09037a;

  public static final int icon_only = 0x7f09037b;

  public static final int ifRoom = 0x7f09037c;

  public static final int ignore = 0x7f09037d;

  public static final int ignoreRequest = 0x7f09037e;

  public static final int im_icon = 0x7f09037f;

  public static final int image = 0x7f090380;

  public static final int imageView = 0x7f090381;

  public static final int image_photo = 0x7f090382;

  public static final int image_switch = 0x7f090383;

  public static final int image_view_crop = 0x7f090384;

  public static final int image_view_logo = 0x7f090385;

  public static final int image_view_state_aspect_ratio = 0x7f090386;

  public static final int image_view_state_rotate = 0x7f090387;

  public static final int image_view_state_scale = 0x7f090388;

  public static final int img_line = 0x7f090389;

  public static final int immediateStop = 0x7f09038a;

  public static final int include_learn_more = 0x7f09038b;

  public static final int included = 0x7f09038c;

  public static final int info = 0x7f09038d;

  public static final int inline = 0x7f09038e;

  public static final int inner_circle = 0x7f09038f;

  public static final int inner_parent = 0x7f090390;

  public static final int input_extra_area = 0x7f090391;

  public static final int input_view = 0x7f090392;

  public static final int intercept = 0x7f090393;

  public static final int invisible = 0x7f090394;

  public static final int inward = 0x7f090395;

  public static final int is_read_tv = 0x7f090396;

  public static final int italic = 0x7f090397;

  public static final int item = 0x7f090398;

  public static final int item_coin = 0x7f090399;

  public static final int item_container = 0x7f09039a;

  public static final int item_discount = 0x7f09039b;

  public static final int item_left = 0x7f09039c;

  public static final int item_period = 0x7f09039d;

  public static final int item_touch_helper_previous_elevation = 0x7f09039e;

  public static final int iv = 0x7f09039f;

  /**
   * iv_anchor_online begins the iv_ names, an unbroken run of 66 that ends at iv_widget_blur,
   * 0x3a0 to 0x3e1.
   */
  public static final int iv_anchor_online = 0x7f0903a0;

  public static final int iv_anim = 0x7f0903a1;

  public static final int iv_answer_action = 0x7f0903a2;

  public static final int iv_arrow = 0x7f0903a3;

  public static final int iv_avatar = 0x7f0903a4;

  public static final int iv_avatar_anchor = 0x7f0903a5;

  public static final int iv_avatar_user = 0x7f0903a6;

  public static final int iv_back = 0x7f0903a7;

  public static final int iv_bg = 0x7f0903a8;

  public static final int iv_call_phone = 0x7f0903a9;

  public static final int iv_camera = 0x7f0903aa;

  public static final int iv_camera_switch = 0x7f0903ab;

  public static final int iv_clock = 0x7f0903ac;

  public static final int iv_close = 0x7f0903ad;

  public static final int iv_coins = 0x7f0903ae;

  public static final int iv_coins_small = 0x7f0903af;

  public static final int iv_confirm = 0x7f0903b0;

  public static final int iv_content = 0x7f0903b1;

  public static final int iv_country_icon = 0x7f0903b2;

  public static final int iv_cover = 0x7f0903b3;

  public static final int iv_delete_id = 0x7f0903b4;

  public static final int iv_delete_pw = 0x7f0903b5;

  public static final int iv_emoji = 0x7f0903b6;

  public static final int iv_empty = 0x7f0903b7;

  public static final int iv_eye = 0x7f0903b8;

  public static final int iv_friend_logo = 0x7f0903b9;

  public static final int iv_gems = 0x7f0903ba;

  public static final int iv_gems_cover = 0x7f0903bb;

  public static final int iv_gender = 0x7f0903bc;

  public static final int iv_gift = 0x7f0903bd;

  public static final int iv_gold = 0x7f0903be;

  public static final int iv_guide_shadow = 0x7f0903bf;

  public static final int iv_hand = 0x7f0903c0;

  public static final int iv_hangup_action = 0x7f0903c1;

  public static final int iv_heart = 0x7f0903c2;

  public static final int iv_icon = 0x7f0903c3;

  public static final int iv_image = 0x7f0903c4;

  public static final int iv_label = 0x7f0903c5;

  public static final int iv_lock = 0x7f0903c6;

  public static final int iv_maintanance = 0x7f0903c7;

  public static final int iv_mask = 0x7f0903c8;

  public static final int iv_message = 0x7f0903c9;

  public static final int iv_no_user = 0x7f0903ca;

  public static final int iv_notify = 0x7f0903cb;

  public static final int iv_photo = 0x7f0903cc;

  public static final int iv_play = 0x7f0903cd;

  public static final int iv_price = 0x7f0903ce;

  public static final int iv_report = 0x7f0903cf;

  public static final int iv_right = 0x7f0903d0;

  public static final int iv_search = 0x7f0903d1;

  public static final int iv_self_vip = 0x7f0903d2;

  public static final int iv_small_emoji = 0x7f0903d3;

  public static final int iv_special = 0x7f0903d4;

  /**
   * iv_star1 to iv_star5 take consecutive values, 0x7f0903d5 to 0x7f0903d9. Here, unlike with
   * accessibility_custom_action_, iv_star1 plus (n - 1) is the field with suffix n; for example,
   * iv_star3 is 0x3d5 + 2 = 0x3d7. This holds only because the group has no two-digit suffix.
   */
  public static final int iv_star1 = 0x7f0903d5;

  public static final int iv_star2 = 0x7f0903d6;

  public static final int iv_star3 = 0x7f0903d7;

  public static final int iv_star4 = 0x7f0903d8;

  public static final int iv_star5 = 0x7f0903d9;

  public static final int iv_sticker = 0x7f0903da;

  public static final int iv_thumb = 0x7f0903db;

  public static final int iv_title = 0x7f0903dc;

  public static final int iv_video_history = 0x7f0903dd;

  public static final int iv_video_loading = 0x7f0903de;

  public static final int iv_vip = 0x7f0903df;

  public static final int iv_watch_video = 0x7f0903e0;

  public static final int iv_widget_blur = 0x7f0903e1;

  public static final int jcameraview = 0x7f0903e2;

  public static final int jumpToEnd = 0x7f0903e3;

  public static final int jumpToStart = 0x7f0903e4;

  public static final int labelGroup = 0x7f0903e5;

  public static final int label_view = 0x7f0903e6;

  public static final int labeled = 0x7f0903e7;

  public static final int large = 0x7f0903e8;

  public static final int largeLabel = 0x7f0903e9;

  public static final int last_message = 0x7f0903ea;

  public static final int last_time = 0x7f0903eb;

  public static final int layer = 0x7f0903ec;

  public static final int layout = 0x7f0903ed;

  public static final int layoutBuy = 0x7f0903ee;

  public static final int layout_aspect_ratio = 0x7f0903ef;

  public static final int layout_buy = 0x7f0903f0;

  public static final int layout_default_title = 0x7f0903f1;

  public static final int layout_rotate_wheel = 0x7f0903f2;

  public static final int layout_scale_wheel = 0x7f0903f3;

  /**
   * left, leftBottom, leftToRight, leftTop and left_heart fill 0x3f4 to 0x3f8. leftToRight comes
   * before leftTop because 'R' (0x52) is below 'p' (0x70) at the sixth character.
   */
  public static final int left = 0x7f0903f4;

  public static final int leftBottom = 0x7f0903f5;

  public static final int leftToRight = 0x7f0903f6;

  public static final int leftTop = 0x7f0903f7;

  public static final int left_heart = 0x7f0903f8;

  public static final int left_to_right = 0x7f0903f9;

  public static final int left_user_icon_view = 0x7f0903fa;

  public static final int legacy = 0x7f0903fb;

  public static final int light = 0x7f0903fc;

  public static final int line1 = 0x7f0903fd;

  public static final int line3 = 0x7f0903fe;

  public static final int linear = 0x7f0903ff;

  public static final int listMode = 0x7f090400;

  public static final int list_item = 0x7f090401;

  public static final int ll = 0x7f090402;

  /**
   * ll_1 to ll_4 are consecutive at 0x403 to 0x406. ll_account_info follows at 0x407 because '4'
   * is below 'a'.
   */
  public static final int ll_1 = 0x7f090403;

  public static final int ll_2 = 0x7f090404;

  public static final int ll_3 = 0x7f090405;

  public static final int ll_4 = 0x7f090406;

  public static final int ll_account_info = 0x7f090407;

  public static final int ll_action = 0x7f090408;

  public static final int ll_alert = 0x7f090409;

  public static final int ll_anchor_online = 0x7f09040a;

  public static final int ll_answer = 0x7f09040b;

  public static final int ll_avatar = 0x7f09040c;

  public static final int ll_background = 0x7f09040d;

  public static final int ll_bg = 0x7f09040e;

  public static final int ll_call_anchor = 0x7f09040f;

  public static final int ll_coins = 0x7f090410;

  public static final int ll_container = 0x7f090411;

  public static final int ll_country = 0x7f090412;

  public static final int ll_desc = 0x7f090413;

  public static final int ll_detail = 0x7f090414;

  public static final int ll_free_coins = 0x7f090415;

  public static final int ll_hangup = 0x7f090416;

  public static final int ll_insufficient = 0x7f090417;

  public static final int ll_message_input_container = 0x7f090418;

  public static final int ll_name_age = 0x7f090419;

  public static final int ll_restore_purchase = 0x7f09041a;

  public static final int ll_scroll = 0x7f09041b;

  public static final int ll_setting = 0x7f09041c;

  public static final int ll_subscribe_vip = 0x7f09041d;

  public static final int ll_text = 0x7f09041e;

  public static final int ll_vip = 0x7f09041f;

  public static final int loading = 0x7f090420;

  public static final int loading_footer_view = 0x7f090421;

  public static final int loading_view = 0x7f090422;

  public static final int lock = 0x7f090423;

  public static final int log_out = 0x7f090424;

  public static final int login_close = 0x7f090425;

  public static final int login_logo = 0x7f090426;

  public static final int lottie = 0x7f090427;

  public static final int lottie_layer_name = 0x7f090428;

  public static final int masked = 0x7f090429;

  /**
   * match_anim through match_parent (0x42a to 0x42f) run in plain letter order, and match_video
   * closes the group at 0x430.
   */
  public static final int match_anim = 0x7f09042a;

  public static final int match_boom = 0x7f09042b;

  public static final int match_call_top = 0x7f09042c;

  public static final int match_constraint = 0x7f09042d;

  public static final int match_love = 0x7f09042e;

  public static final int match_parent = 0x7f09042f;

  public static final int match_video = 0x7f090430;

  public static final int material_clock_display = 0x7f090431;

  public static final int material_clock_face = 0x7f090432;

  public static final int material_clock_hand = 0x7f090433;

  public static final int material_clock_period_am_button = 0x7f090434;

  public static final int material_clock_period_pm_button = 0x7f090435;

  public static final int material_clock_period_toggle = 0x7f090436;

  public static final int material_hour_text_input = 0x7f090437;

  public static final int material_hour_tv = 0x7f090438;

  public static final int material_label = 0x7f090439;

  public static final int material_minute_text_input = 0x7f09043a;

  public static final int material_minute_tv = 0x7f09043b;

  public static final int material_textinput_timepicker = 0x7f09043c;

  public static final int material_timepicker_cancel_button = 0x7f09043d;

  public static final int material_timepicker_container = 0x7f09043e;

  public static final int material_timepicker_edit_text = 0x7f09043f;

  public static final int material_timepicker_mode_button = 0x7f090440;

  public static final int material_timepicker_ok_button = 0x7f090441;

  public static final int material_timepicker_view = 0x7f090442;

  public static final int material_value_index = 0x7f090443;

  /**
   * The mbridge_ names form an unbroken run of 130, from 0x7f090444 to mbridge_windwv_content_rl
   * at 0x7f0904c5 (1221 - 1092 + 1).
   */
  public static final int mbridge_bottom_finger_bg = 0x7f090444;

  public static final int mbridge_bottom_icon_iv = 0x7f090445;

  public static final int mbridge_bottom_item_rl = 0x7f090446;

  public static final int mbridge_bottom_iv = 0x7f090447;

  public static final int mbridge_bottom_play_bg = 0x7f090448;

  public static final int mbridge_bottom_ration = 0x7f090449;

  public static final int mbridge_bottom_title_tv = 0x7f09044a;

  public static final int mbridge_bt_container = 0x7f09044b;

  public static final int mbridge_bt_container_root = 0x7f09044c;

  public static final int mbridge_center_view = 0x7f09044d;

  public static final int mbridge_choice_frl = 0x7f09044e;

  public static final int mbridge_choice_one_countdown_tv = 0x7f09044f;

  public static final int mbridge_cloud_view = 0x7f090450;

  public static final int mbridge_cta_layout = 0x7f090451;

  public static final int mbridge_ec_layout_center = 0x7f090452;

  public static final int mbridge_ec_layout_top = 0x7f090453;

  public static final int mbridge_full_animation_content = 0x7f090454;

  public static final int mbridge_full_animation_player = 0x7f090455;

  public static final int mbridge_full_iv_close = 0x7f090456;

  public static final int mbridge_full_pb_loading = 0x7f090457;

  public static final int mbridge_full_player_parent = 0x7f090458;

  public static final int mbridge_full_rl_close = 0x7f090459;

  public static final int mbridge_full_rl_playcontainer = 0x7f09045a;

  public static final int mbridge_full_tv_display_content = 0x7f09045b;

  public static final int mbridge_full_tv_display_description = 0x7f09045c;

  public static final int mbridge_full_tv_display_icon = 0x7f09045d;

  public static final int mbridge_full_tv_display_title = 0x7f09045e;

  public static final int mbridge_full_tv_feeds_star = 0x7f09045f;

  public static final int mbridge_full_tv_install = 0x7f090460;

  public static final int mbridge_interstitial_iv_close = 0x7f090461;

  public static final int mbridge_interstitial_pb = 0x7f090462;

  public static final int mbridge_interstitial_wv = 0x7f090463;

  public static final int mbridge_iv_adbanner = 0x7f090464;

  public static final int mbridge_iv_adbanner_bg = 0x7f090465;

  public static final int mbridge_iv_appicon = 0x7f090466;

  public static final int mbridge_iv_close = 0x7f090467;

  public static final int mbridge_iv_flag = 0x7f090468;

  public static final int mbridge_iv_icon = 0x7f090469;

  public static final int mbridge_iv_iconbg = 0x7f09046a;

  public static final int mbridge_iv_link = 0x7f09046b;

  public static final int mbridge_iv_logo = 0x7f09046c;

  public static final int mbridge_iv_pause = 0x7f09046d;

  public static final int mbridge_iv_play = 0x7f09046e;

  public static final int mbridge_iv_playend_pic = 0x7f09046f;

  public static final int mbridge_iv_sound = 0x7f090470;

  public static final int mbridge_iv_sound_animation = 0x7f090471;

  public static final int mbridge_iv_vastclose = 0x7f090472;

  public static final int mbridge_iv_vastok = 0x7f090473;

  public static final int mbridge_layout_bottomLayout = 0x7f090474;

  public static final int mbridge_ll_loading = 0x7f090475;

  public static final int mbridge_ll_playerview_container = 0x7f090476;

  public static final int mbridge_more_offer_fl = 0x7f090477;

  public static final int mbridge_more_offer_ll_item = 0x7f090478;

  public static final int mbridge_my_big_img = 0x7f090479;

  public static final int mbridge_native_ec_controller = 0x7f09047a;

  public static final int mbridge_native_ec_layout = 0x7f09047b;

  public static final int mbridge_native_endcard_feed_btn = 0x7f09047c;

  public static final int mbridge_native_pb = 0x7f09047d;

  public static final int mbridge_native_rl_root = 0x7f09047e;

  public static final int mbridge_nativex_webview_layout = 0x7f09047f;

  public static final int mbridge_nativex_webview_layout_webview = 0x7f090480;

  public static final int mbridge_playercommon_ll_loading = 0x7f090481;

  public static final int mbridge_playercommon_ll_sur_container = 0x7f090482;

  public static final int mbridge_playercommon_rl_root = 0x7f090483;

  public static final int mbridge_progress = 0x7f090484;

  public static final int mbridge_reward_choice_one_like_iv = 0x7f090485;

  public static final int mbridge_reward_click_tv = 0x7f090486;

  public static final int mbridge_reward_desc_tv = 0x7f090487;

  public static final int mbridge_reward_end_card_item_iv = 0x7f090488;

  public static final int mbridge_reward_end_card_item_title_tv = 0x7f090489;

  public static final int mbridge_reward_end_card_like_tv = 0x7f09048a;

  public static final int mbridge_reward_end_card_list_rlv = 0x7f09048b;

  public static final int mbridge_reward_end_card_more_offer_rl = 0x7f09048c;

  public static final int mbridge_reward_end_card_offer_title_rl = 0x7f09048d;

  public static final int mbridge_reward_icon_riv = 0x7f09048e;

  public static final int mbridge_reward_logo_iv = 0x7f09048f;

  public static final int mbridge_reward_stars_mllv = 0x7f090490;

  public static final int mbridge_reward_title_tv = 0x7f090491;

  public static final int mbridge_rl_content = 0x7f090492;

  public static final int mbridge_rl_mediaview_root = 0x7f090493;

  public static final int mbridge_rl_playing_close = 0x7f090494;

  public static final int mbridge_sound_switch = 0x7f090495;

  public static final int mbridge_sv_starlevel = 0x7f090496;

  public static final int mbridge_tag_icon = 0x7f090497;

  public static final int mbridge_tag_title = 0x7f090498;

  public static final int mbridge_temp_container = 0x7f090499;

  public static final int mbridge_textureview = 0x7f09049a;

  public static final int mbridge_title_layout = 0x7f09049b;

  public static final int mbridge_top_control = 0x7f09049c;

  public static final int mbridge_top_finger_bg = 0x7f09049d;

  public static final int mbridge_top_icon_iv = 0x7f09049e;

  public static final int mbridge_top_item_rl = 0x7f09049f;

  public static final int mbridge_top_iv = 0x7f0904a0;

  public static final int mbridge_top_play_bg = 0x7f0904a1;

  public static final int mbridge_top_ration = 0x7f0904a2;

  public static final int mbridge_top_title_tv = 0x7f0904a3;

  public static final int mbridge_tv_appdesc = 0x7f0904a4;

  public static final int mbridge_tv_apptitle = 0x7f0904a5;

  public static final int mbridge_tv_count = 0x7f0904a6;

  public static final int mbridge_tv_cta = 0x7f0904a7;

  public static final int mbridge_tv_desc = 0x7f0904a8;

  public static final int mbridge_tv_install = 0x7f0904a9;

  public static final int mbridge_tv_number = 0x7f0904aa;

  public static final int mbridge_tv_number_layout = 0x7f0904ab;

  public static final int mbridge_tv_title = 0x7f0904ac;

  public static final int mbridge_tv_vasttag = 0x7f0904ad;

  public static final int mbridge_tv_vasttitle = 0x7f0904ae;

  public static final int mbridge_vec_btn = 0x7f0904af;

  public static final int mbridge_vec_iv_close = 0x7f0904b0;

  public static final int mbridge_vec_iv_icon = 0x7f0904b1;

  public static final int mbridge_vec_tv_desc = 0x7f0904b2;

  public static final int mbridge_vec_tv_title = 0x7f0904b3;

  public static final int mbridge_vfpv = 0x7f0904b4;

  public static final int mbridge_vfpv_fl = 0x7f0904b5;

  public static final int mbridge_video_common_alertview_cancel_button = 0x7f0904b6;

  public static final int mbridge_video_common_alertview_confirm_button = 0x7f0904b7;

  public static final int mbridge_video_common_alertview_contentview = 0x7f0904b8;

  public static final int mbridge_video_common_alertview_contentview_scrollview = 0x7f0904b9;

  public static final int mbridge_video_common_alertview_line = 0x7f0904ba;

  public static final int mbridge_video_common_alertview_titleview = 0x7f0904bb;

  public static final int mbridge_video_progress_bar = 0x7f0904bc;

  public static final int mbridge_video_templete_container = 0x7f0904bd;

  public static final int mbridge_video_templete_progressbar = 0x7f0904be;

  public static final int mbridge_video_templete_videoview = 0x7f0904bf;

  public static final int mbridge_video_templete_webview_parent = 0x7f0904c0;

  public static final int mbridge_videoview_bg = 0x7f0904c1;

  public static final int mbridge_view_cover = 0x7f0904c2;

  public static final int mbridge_viewgroup_ctaroot = 0x7f0904c3;

  public static final int mbridge_windwv_close = 0x7f0904c4;

  public static final int mbridge_windwv_content_rl = 0x7f0904c5;

  /**
   * md_buttonDefaultNegative, md_buttonDefaultNeutral and md_buttonDefaultPositive (0x4c6 to
   * 0x4c8) keep letter order after "Default"; Negative precedes Neutral because 'g' is below 'u'.
   */
  public static final int md_buttonDefaultNegative = 0x7f0904c6;

  public static final int md_buttonDefaultNeutral = 0x7f0904c7;

  public static final int md_buttonDefaultPositive = 0x7f0904c8;

  public static final int md_content = 0x7f0904c9;

  public static final int md_contentListViewFrame = 0x7f0904ca;

  public static final int md_contentRecyclerView = 0x7f0904cb;

  public static final int md_contentScrollView = 0x7f0904cc;

  public static final int md_control = 0x7f0904cd;

  public static final int md_customViewFrame = 0x7f0904ce;

  public static final int md_icon = 0x7f0904cf;

  public static final int md_label = 0x7f0904d0;

  public static final int md_minMax = 0x7f0904d1;

  public static final int md_promptCheckbox = 0x7f0904d2;

  public static final int md_root = 0x7f0904d3;

  public static final int md_title = 0x7f0904d4;

  public static final int md_titleFrame = 0x7f0904d5;

  public static final int media_actions = 0x7f0904d6;

  public static final int menu_crop = 0x7f0904d7;

  public static final int menu_loader = 0x7f0904d8;

  public static final int message = 0x7f0904d9;

  public static final int message_sending_pb = 0x7f0904da;

  public static final int message_status_iv = 0x7f0904db;

  public static final int message_time = 0x7f0904dc;

  public static final int message_vp = 0x7f0904dd;

  public static final int middle = 0x7f0904de;

  public static final int middle_parent = 0x7f0904df;

  public static final int mine_age = 0x7f0904e0;

  public static final int mine_country = 0x7f0904e1;

  public static final int mine_edit = 0x7f0904e2;

  public static final int mini = 0x7f0904e3;

  public static final int mirror = 0x7f0904e4;

  public static final int month_grid = 0x7f0904e5;

  public static final int month_navigation_bar = 0x7f0904e6;

  public static final int month_navigation_fragment_toggle = 0x7f0904e7;

  public static final int month_navigation_next = 0x7f0904e8;

  public static final int month_navigation_previous = 0x7f0904e9;

  public static final int month_title = 0x7f0904ea;

  public static final int more_groups = 0x7f0904eb;

  public static final int motion_base = 0x7f0904ec;

  public static final int motion_container = 0x7f0904ed;

  public static final int msg_body_tv = 0x7f0904ee;

  public static final int msg_content_fl = 0x7f0904ef;

  public static final int msg_content_ll = 0x7f0904f0;

  /**
   * The 23 mtrl_ names run without a gap from 0x4f1 to mtrl_view_tag_bottom_padding at 0x507.
   */
  public static final int mtrl_anchor_parent = 0x7f0904f1;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0904f2;

  public static final int mtrl_calendar_days_of_week = 0x7f0904f3;

  public static final int mtrl_calendar_frame = 0x7f0904f4;

  public static final int mtrl_calendar_main_pane = 0x7f0904f5;

  public static final int mtrl_calendar_months = 0x7f0904f6;

  public static final int mtrl_calendar_selection_frame = 0x7f0904f7;

  public static final int mtrl_calendar_text_input_frame = 0x7f0904f8;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0904f9;

  public static final int mtrl_card_checked_layer_id = 0x7f0904fa;

  public static final int mtrl_child_content_container = 0x7f0904fb;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0904fc;

  public static final int mtrl_motion_snapshot_view = 0x7f0904fd;

  public static final int mtrl_picker_fullscreen = 0x7f0904fe;

  public static final int mtrl_picker_header = 0x7f0904ff;

  public static final int mtrl_picker_header_selection_text = 0x7f090500;

  public static final int mtrl_picker_header_title_and_selection = 0x7f090501;

  public static final int mtrl_picker_header_toggle = 0x7f090502;

  public static final int mtrl_picker_text_input_date = 0x7f090503;

  public static final int mtrl_picker_text_input_range_end = 0x7f090504;

  public static final int mtrl_picker_text_input_range_start = 0x7f090505;

  public static final int mtrl_picker_title_text = 0x7f090506;

  public static final int mtrl_view_tag_bottom_padding = 0x7f090507;

  public static final int multiply = 0x7f090508;

  public static final int my_coins = 0x7f090509;

  /**
   * n_discount (0x50a) and n_months (0x50b) come before name (0x50c) because the underscore is
   * below 'a'.
   */
  public static final int n_discount = 0x7f09050a;

  public static final int n_months = 0x7f09050b;

  public static final int name = 0x7f09050c;

  public static final int name_parent = 0x7f09050d;

  public static final int navigation_header_container = 0x7f09050e;

  public static final int nearby_layout = 0x7f09050f;

  public static final int nearby_tips = 0x7f090510;

  public static final int never = 0x7f090511;

  public static final int neverCompleteToEnd = 0x7f090512;

  public static final int neverCompleteToStart = 0x7f090513;

  public static final int never_display = 0x7f090514;

  public static final int new_price = 0x7f090515;

  public static final int no = 0x7f090516;

  public static final int noScroll = 0x7f090517;

  public static final int noState = 0x7f090518;

  public static final int no_sound_left = 0x7f090519;

  public static final int no_sound_right = 0x7f09051a;

  /**
   * The lowercase none is 0x7f09051b, index 1307, while NONE is 0x7f09000c.
   */
  public static final int none = 0x7f09051b;

  public static final int normal = 0x7f09051c;

  public static final int north = 0x7f09051d;

  public static final int notice_content = 0x7f09051e;

  public static final int notice_content_extra = 0x7f09051f;

  public static final int notification_background = 0x7f090520;

  public static final int notification_main_column = 0x7f090521;

  public static final int notification_main_column_container = 0x7f090522;

  public static final int nowrap = 0x7f090523;

  public static final int nsv_header = 0x7f090524;

  /**
   * off (0x525) precedes on (0x526) because 'f' is below 'n'. on is followed by
   * onAttachStateChangeListener, onDateChanged and onInterceptTouchReturnSwipe. one comes last at
   * 0x52a because the uppercase 'A', 'D' and 'I' are all below 'e'.
   */
  public static final int off = 0x7f090525;

  public static final int on = 0x7f090526;

  public static final int onAttachStateChangeListener = 0x7f090527;

  public static final int onDateChanged = 0x7f090528;

  public static final int onInterceptTouchReturnSwipe = 0x7f090529;

  public static final int one = 0x7f09052a;

  public static final int online_status = 0x7f09052b;

  public static final int open = 0x7f09052c;

  public static final int open_graph = 0x7f09052d;

  public static final int orv = 0x7f09052e;

  public static final int outer_circle = 0x7f09052f;

  public static final int outline = 0x7f090530;

  public static final int outward = 0x7f090531;

  public static final int oval = 0x7f090532;

  public static final int overshoot = 0x7f090533;

  public static final int packed = 0x7f090534;

  public static final int page = 0x7f090535;

  public static final int page_avatar = 0x7f090536;

  public static final int page_title = 0x7f090537;

  public static final int page_title_layout = 0x7f090538;

  public static final int page_title_left_group = 0x7f090539;

  public static final int page_title_left_icon = 0x7f09053a;

  public static final int page_title_left_text = 0x7f09053b;

  public static final int page_title_right_group = 0x7f09053c;

  public static final int page_title_right_icon = 0x7f09053d;

  public static final int page_title_right_text = 0x7f09053e;

  public static final int pager = 0x7f09053f;

  public static final int pangle_banner_root_view = 0x7f090540;

  public static final int parallax = 0x7f090541;

  public static final int parent = 0x7f090542;

  public static final int parentPanel = 0x7f090543;

  public static final int parentRelative = 0x7f090544;

  public static final int parent_matrix = 0x7f090545;

  public static final int password_toggle = 0x7f090546;

  public static final int path = 0x7f090547;

  public static final int pathRelative = 0x7f090548;

  public static final int pay_now = 0x7f090549;

  public static final int pay_select = 0x7f09054a;

  public static final int pb_loading = 0x7f09054b;

  public static final int pb_progress = 0x7f09054c;

  public static final int peekHeight = 0x7f09054d;

  public static final int percent = 0x7f09054e;

  public static final int photo_view = 0x7f09054f;

  public static final int photo_view_back = 0x7f090550;

  public static final int pic_select = 0x7f090551;

  public static final int pin = 0x7f090552;

  public static final int place_holder = 0x7f090553;

  public static final int pop_dialog_text = 0x7f090554;

  public static final int pop_menu_icon = 0x7f090555;

  public static final int pop_menu_label = 0x7f090556;

  public static final int position = 0x7f090557;

  public static final int postLayout = 0x7f090558;

  public static final int price = 0x7f090559;

  public static final int profile_icon = 0x7f09055a;

  public static final int profile_icon_group = 0x7f09055b;

  public static final int progressBar = 0x7f09055c;

  public static final int progressBar1 = 0x7f09055d;

  public static final int progress_bar = 0x7f09055e;

  public static final int progress_circular = 0x7f09055f;

  public static final int progress_horizontal = 0x7f090560;

  public static final int prompt_image = 0x7f090561;

  public static final int prompt_subtext = 0x7f090562;

  public static final int prompt_title = 0x7f090563;

  public static final int purchase_notify = 0x7f090564;

  public static final int radial = 0x7f090565;

  public static final int radio = 0x7f090566;

  public static final int ratio = 0x7f090567;

  public static final int ratio_frame_layout = 0x7f090568;

  public static final int ratio_image_view = 0x7f090569;

  /**
   * rb_1 to rb_4 (0x56a to 0x56d) are followed by rb_option_1 to rb_option_7 (0x56e to 0x574),
   * since digits sort below 'o'. In both groups the suffix order matches numeric order.
   */
  public static final int rb_1 = 0x7f09056a;

  public static final int rb_2 = 0x7f09056b;

  public static final int rb_3 = 0x7f09056c;

  public static final int rb_4 = 0x7f09056d;

  public static final int rb_option_1 = 0x7f09056e;

  public static final int rb_option_2 = 0x7f09056f;

  public static final int rb_option_3 = 0x7f090570;

  public static final int rb_option_4 = 0x7f090571;

  public static final int rb_option_5 = 0x7f090572;

  public static final int rb_option_6 = 0x7f090573;

  public static final int rb_option_7 = 0x7f090574;

  public static final int real_sub = 0x7f090575;

  public static final int receiver_text = 0x7f090576;

  public static final int recording_icon = 0x7f090577;

  public static final int recording_tips = 0x7f090578;

  public static final int rect = 0x7f090579;

  public static final int rectangles = 0x7f09057a;

  public static final int recycle_view = 0x7f09057b;

  public static final int redEye = 0x7f09057c;

  public static final int reload_icon = 0x7f09057d;

  public static final int reload_view = 0x7f09057e;

  public static final int remain_bg = 0x7f09057f;

  public static final int repeat = 0x7f090580;

  public static final int restart = 0x7f090581;

  public static final int reverse = 0x7f090582;

  public static final int reverseSawtooth = 0x7f090583;

  public static final int reward_coin = 0x7f090584;

  public static final int reward_vip = 0x7f090585;

  public static final int rg_options = 0x7f090586;

  public static final int right = 0x7f090587;

  public static final int rightArrow = 0x7f090588;

  public static final int rightBottom = 0x7f090589;

  public static final int rightToLeft = 0x7f09058a;

  public static final int rightTop = 0x7f09058b;

  public static final int right_heart = 0x7f09058c;

  public static final int right_icon = 0x7f09058d;

  public static final int right_side = 0x7f09058e;

  public static final int right_to_left = 0x7f09058f;

  public static final int right_user_icon_view = 0x7f090590;

  public static final int riv = 0x7f090591;

  public static final int root = 0x7f090592;

  public static final int root_layout = 0x7f090593;

  public static final int rotate_scroll_wheel = 0x7f090594;

  public static final int rounded = 0x7f090595;

  public static final int row = 0x7f090596;

  /**
   * row_index_key (0x597) sits between row (0x596) and row_reverse (0x598) because 'i' is below
   * 'r'.
   */
  public static final int row_index_key = 0x7f090597;

  public static final int row_reverse = 0x7f090598;

  public static final int rv_chat = 0x7f090599;

  public static final int rv_items = 0x7f09059a;

  public static final int rv_list = 0x7f09059b;

  public static final int rv_oncam = 0x7f09059c;

  public static final int rv_private_video = 0x7f09059d;

  public static final int rv_public_video = 0x7f09059e;

  public static final int save_non_transition_alpha = 0x7f09059f;

  public static final int save_overlay_view = 0x7f0905a0;

  public static final int sawtooth = 0x7f0905a1;

  public static final int scale = 0x7f0905a2;

  public static final int scale_scroll_wheel = 0x7f0905a3;

  public static final int screen = 0x7f0905a4;

  public static final int scroll = 0x7f0905a5;

  public static final int scrollIndicatorDown = 0x7f0905a6;

  public static final int scrollIndicatorUp = 0x7f0905a7;

  public static final int scrollView = 0x7f0905a8;

  public static final int scrollable = 0x7f0905a9;

  public static final int scroller = 0x7f0905aa;

  public static final int search_badge = 0x7f0905ab;

  public static final int search_bar = 0x7f0905ac;

  public static final int search_button = 0x7f0905ad;

  public static final int search_cancel = 0x7f0905ae;

  public static final int search_close_btn = 0x7f0905af;

  public static final int search_container = 0x7f0905b0;

  public static final int search_delete = 0x7f0905b1;

  public static final int search_edit_frame = 0x7f0905b2;

  public static final int search_go_btn = 0x7f0905b3;

  public static final int search_input = 0x7f0905b4;

  public static final int search_mag_icon = 0x7f0905b5;

  public static final int search_plate = 0x7f0905b6;

  public static final int search_src_text = 0x7f0905b7;

  public static final int search_top = 0x7f0905b8;

  public static final int search_voice_btn = 0x7f0905b9;

  public static final int select_dialog_listview = 0x7f0905ba;

  public static final int selected = 0x7f0905bb;

  public static final int selection_type = 0x7f0905bc;

  public static final int self_spot = 0x7f0905bd;

  public static final int send_btn = 0x7f0905be;

  public static final int setting_rv = 0x7f0905bf;

  public static final int sfl = 0x7f0905c0;

  public static final int shadow = 0x7f0905c1;

  public static final int shadow1 = 0x7f0905c2;

  public static final int shadow3 = 0x7f0905c3;

  public static final int sharedValueSet = 0x7f0905c4;

  public static final int sharedValueUnset = 0x7f0905c5;

  public static final int shortcut = 0x7f0905c6;

  public static final int showCustom = 0x7f0905c7;

  public static final int showHome = 0x7f0905c8;

  public static final int showTitle = 0x7f0905c9;

  public static final int sin = 0x7f0905ca;

  public static final int skipCollapsed = 0x7f0905cb;

  public static final int skipped = 0x7f0905cc;

  public static final int slide = 0x7f0905cd;

  public static final int slide_guide_text = 0x7f0905ce;

  public static final int slide_text = 0x7f0905cf;

  public static final int small = 0x7f0905d0;

  public static final int smallLabel = 0x7f0905d1;

  public static final int snackbar_action = 0x7f0905d2;

  public static final int snackbar_text = 0x7f0905d3;

  public static final int snap = 0x7f0905d4;

  public static final int snapMargins = 0x7f0905d5;

  public static final int software = 0x7f0905d6;

  public static final int south = 0x7f0905d7;

  public static final int sp_2 = 0x7f0905d8;

  public static final int sp_3 = 0x7f0905d9;

  public static final int sp_4 = 0x7f0905da;

  public static final int sp_5 = 0x7f0905db;

  public static final int space = 0x7f0905dc;

  public static final int space1 = 0x7f0905dd;

  public static final int space_around = 0x7f0905de;

  public static final int space_between = 0x7f0905df;

  public static final int space_evenly = 0x7f0905e0;

  public static final int spacer = 0x7f0905e1;

  public static final int special_effects_controller_view_tag = 0x7f0905e2;

  public static final int spherical_view = 0x7f0905e3;

  public static final int spline = 0x7f0905e4;

  public static final int split_action_bar = 0x7f0905e5;

  public static final int spread = 0x7f0905e6;

  public static final int spread_inside = 0x7f0905e7;

  public static final int spring = 0x7f0905e8;

  public static final int square = 0x7f0905e9;

  public static final int src_atop = 0x7f0905ea;

  public static final int src_in = 0x7f0905eb;

  public static final int src_over = 0x7f0905ec;

  public static final int standard = 0x7f0905ed;

  public static final int start = 0x7f0905ee;

  public static final int startHorizontal = 0x7f0905ef;

  public static final int startToEnd = 0x7f0905f0;

  public static final int startVertical = 0x7f0905f1;

  public static final int state_aspect_ratio = 0x7f0905f2;

  public static final int state_rotate = 0x7f0905f3;

  public static final int state_scale = 0x7f0905f4;

  public static final int staticLayout = 0x7f0905f5;

  public static final int staticPostLayout = 0x7f0905f6;

  public static final int status_bar_latest_event_content = 0x7f0905f7;

  public static final int statusbarutil_fake_status_bar_view = 0x7f0905f8;

  public static final int statusbarutil_translucent_view = 0x7f0905f9;

  public static final int stop = 0x7f0905fa;

  public static final int stretch = 0x7f0905fb;

  public static final int strokeRipple = 0x7f0905fc;

  public static final int sub_des = 0x7f0905fd;

  public static final int sub_item = 0x7f0905fe;

  public static final int sub_title = 0x7f0905ff;

  public static final int sub_title_minor = 0x7f090600;

  public static final int submenuarrow = 0x7f090601;

  public static final int submit_area = 0x7f090602;

  public static final int supportScrollUp = 0x7f090603;

  public static final int surface_view = 0x7f090604;

  public static final int sv = 0x7f090605;

  public static final int sv_image = 0x7f090606;

  public static final int svga_anim_view = 0x7f090607;

  public static final int tabMode = 0x7f090608;

  public static final int tab_layout = 0x7f090609;

  /**
   * The 13 tag_ names fill 0x60a to 0x616 without a gap.
   */
  public static final int tag_accessibility_actions = 0x7f09060a;

  public static final int tag_accessibility_clickable_spans = 0x7f09060b;

  public static final int tag_accessibility_heading = 0x7f09060c;

  public static final int tag_accessibility_pane_title = 0x7f09060d;

  public static final int tag_on_apply_window_listener = 0x7f09060e;

  public static final int tag_on_receive_content_listener = 0x7f09060f;

  public static final int tag_on_receive_content_mime_types = 0x7f090610;

  public static final int tag_screen_reader_focusable = 0x7f090611;

  public static final int tag_state_description = 0x7f090612;

  public static final int tag_transition_group = 0x7f090613;

  public static final int tag_unhandled_key_event_manager = 0x7f090614;

  public static final int tag_unhandled_key_listeners = 0x7f090615;

  public static final int tag_window_insets_animation_callback = 0x7f090616;

  public static final int test_checkbox_android_button_tint = 0x7f090617;

  public static final int test_checkbox_app_button_tint = 0x7f090618;

  public static final int test_radiobutton_android_button_tint = 0x7f090619;

  public static final int test_radiobutton_app_button_tint = 0x7f09061a;

  /**
   * text precedes text2, and the camel-case forms from textEnd to textWatcher come before
   * text_input_end_icon. textSpacerNoButtons precedes textSpacerNoTitle because 'B' is below 'T',
   * and both precede textStart because 'p' is below 't'.
   */
  public static final int text = 0x7f09061b;

  public static final int text2 = 0x7f09061c;

  public static final int textEnd = 0x7f09061d;

  public static final int textSpacerNoButtons = 0x7f09061e;

  public static final int textSpacerNoTitle = 0x7f09061f;

  public static final int textStart = 0x7f090620;

  public static final int textTop = 0x7f090621;

  public static final int textView = 0x7f090622;

  public static final int textWatcher = 0x7f090623;

  public static final int text_input_end_icon = 0x7f090624;

  public static final int text_input_error_icon = 0x7f090625;

  public static final int text_input_start_icon = 0x7f090626;

  public static final int text_size = 0x7f090627;

  public static final int text_view_crop = 0x7f090628;

  public static final int text_view_rotate = 0x7f090629;

  public static final int text_view_scale = 0x7f09062a;

  public static final int textinput_counter = 0x7f09062b;

  public static final int textinput_error = 0x7f09062c;

  public static final int textinput_helper_text = 0x7f09062d;

  public static final int textinput_placeholder = 0x7f09062e;

  public static final int textinput_prefix_text = 0x7f09062f;

  public static final int textinput_suffix_text = 0x7f090630;

  public static final int texture_view = 0x7f090631;

  public static final int time = 0x7f090632;

  public static final int tips = 0x7f090633;

  public static final int title = 0x7f090634;

  public static final int titleDividerNoCustom = 0x7f090635;

  public static final int title_bar = 0x7f090636;

  public static final int title_house = 0x7f090637;

  public static final int title_template = 0x7f090638;

  public static final int toggle = 0x7f090639;

  public static final int tool_bar = 0x7f09063a;

  public static final int toolbar = 0x7f09063b;

  public static final int toolbar_title = 0x7f09063c;

  /**
   * The lowercase top is 0x7f09063d; TOP is a separate field at 0x7f090015.
   */
  public static final int top = 0x7f09063d;

  public static final int topDivider = 0x7f09063e;

  public static final int topPanel = 0x7f09063f;

  public static final int top_bg = 0x7f090640;

  public static final int top_blur = 0x7f090641;

  public static final int top_container = 0x7f090642;

  public static final int top_space = 0x7f090643;

  public static final int top_title = 0x7f090644;

  public static final int top_to_bottom = 0x7f090645;

  public static final int torch = 0x7f090646;

  public static final int total_price = 0x7f090647;

  public static final int touch_outside = 0x7f090648;

  public static final int transitionToEnd = 0x7f090649;

  public static final int transitionToStart = 0x7f09064a;

  public static final int transition_current_scene = 0x7f09064b;

  public static final int transition_layout_save = 0x7f09064c;

  public static final int transition_position = 0x7f09064d;

  public static final int transition_scene_layoutid_cache = 0x7f09064e;

  public static final int transition_transform = 0x7f09064f;

  public static final int translate_switch = 0x7f090650;

  /**
   * The lowercase triangle is 0x7f090651; TRIANGLE is a separate field at 0x7f090018.
   */
  public static final int triangle = 0x7f090651;

  public static final int trumpet_queue_view = 0x7f090652;

  /**
   * The tt_ names form an unbroken run of 243, from 0x7f090653 to tt_video_traffic_tip_tv at
   * 0x7f090745 (1861 - 1619 + 1). That is more than the aihelp_ (162), anythink_ (191) and
   * mbridge_ (130) runs.
   */
  public static final int tt_ad_close = 0x7f090653;

  public static final int tt_ad_closed_page_logo = 0x7f090654;

  public static final int tt_ad_closed_text = 0x7f090655;

  public static final int tt_ad_container = 0x7f090656;

  public static final int tt_ad_endcard_logo = 0x7f090657;

  public static final int tt_ad_loading_logo = 0x7f090658;

  public static final int tt_ad_logo = 0x7f090659;

  public static final int tt_ad_logo_layout = 0x7f09065a;

  public static final int tt_ad_website = 0x7f09065b;

  public static final int tt_back_container = 0x7f09065c;

  public static final int tt_back_container_des = 0x7f09065d;

  public static final int tt_back_container_download = 0x7f09065e;

  public static final int tt_back_container_icon = 0x7f09065f;

  public static final int tt_back_container_title = 0x7f090660;

  public static final int tt_backup_draw_bg = 0x7f090661;

  public static final int tt_backup_logoLayout = 0x7f090662;

  public static final int tt_battery_time_layout = 0x7f090663;

  public static final int tt_browser_download_btn = 0x7f090664;

  public static final int tt_browser_download_btn_stub = 0x7f090665;

  public static final int tt_browser_progress = 0x7f090666;

  public static final int tt_browser_titlebar_dark_view_stub = 0x7f090667;

  public static final int tt_browser_titlebar_view_stub = 0x7f090668;

  public static final int tt_browser_webview = 0x7f090669;

  public static final int tt_browser_webview_loading = 0x7f09066a;

  public static final int tt_browser_webview_page_loading = 0x7f09066b;

  public static final int tt_browser_webview_top = 0x7f09066c;

  public static final int tt_bu_close = 0x7f09066d;

  public static final int tt_bu_desc = 0x7f09066e;

  public static final int tt_bu_dislike = 0x7f09066f;

  public static final int tt_bu_download = 0x7f090670;

  public static final int tt_bu_icon = 0x7f090671;

  public static final int tt_bu_img = 0x7f090672;

  public static final int tt_bu_img_1 = 0x7f090673;

  public static final int tt_bu_img_2 = 0x7f090674;

  public static final int tt_bu_img_3 = 0x7f090675;

  public static final int tt_bu_img_container = 0x7f090676;

  public static final int tt_bu_img_content = 0x7f090677;

  public static final int tt_bu_name = 0x7f090678;

  public static final int tt_bu_score = 0x7f090679;

  public static final int tt_bu_score_bar = 0x7f09067a;

  public static final int tt_bu_title = 0x7f09067b;

  public static final int tt_bu_total_title = 0x7f09067c;

  public static final int tt_bu_video_container = 0x7f09067d;

  public static final int tt_bu_video_container_inner = 0x7f09067e;

  public static final int tt_bu_video_icon = 0x7f09067f;

  public static final int tt_bu_video_name1 = 0x7f090680;

  public static final int tt_bu_video_name2 = 0x7f090681;

  public static final int tt_bu_video_score = 0x7f090682;

  public static final int tt_bu_video_score_bar = 0x7f090683;

  public static final int tt_click_lower_non_content_layout = 0x7f090684;

  public static final int tt_click_upper_non_content_layout = 0x7f090685;

  public static final int tt_column_line = 0x7f090686;

  public static final int tt_comment_backup = 0x7f090687;

  public static final int tt_comment_vertical = 0x7f090688;

  public static final int tt_dislike_header_back = 0x7f090689;

  public static final int tt_dislike_header_tv = 0x7f09068a;

  public static final int tt_dislike_line1 = 0x7f09068b;

  public static final int tt_dislike_title_content = 0x7f09068c;

  public static final int tt_filer_words_lv = 0x7f09068d;

  public static final int tt_filer_words_lv_second = 0x7f09068e;

  public static final int tt_full_ad_app_name = 0x7f09068f;

  public static final int tt_full_ad_appname = 0x7f090690;

  public static final int tt_full_ad_desc = 0x7f090691;

  public static final int tt_full_ad_download = 0x7f090692;

  public static final int tt_full_ad_icon = 0x7f090693;

  public static final int tt_full_comment = 0x7f090694;

  public static final int tt_full_desc = 0x7f090695;

  public static final int tt_full_image_full_bar = 0x7f090696;

  public static final int tt_full_image_reward_bar = 0x7f090697;

  public static final int tt_full_img = 0x7f090698;

  public static final int tt_full_rb_score = 0x7f090699;

  public static final int tt_full_reward_video_landing_loading = 0x7f09069a;

  public static final int tt_full_reward_video_loading = 0x7f09069b;

  public static final int tt_full_reward_video_loading_container = 0x7f09069c;

  public static final int tt_full_root = 0x7f09069d;

  public static final int tt_group_image1 = 0x7f09069e;

  public static final int tt_group_image2 = 0x7f09069f;

  public static final int tt_group_image3 = 0x7f0906a0;

  public static final int tt_hand_container = 0x7f0906a1;

  public static final int tt_id_click_area_type = 0x7f0906a2;

  public static final int tt_id_click_begin = 0x7f0906a3;

  public static final int tt_id_click_end = 0x7f0906a4;

  public static final int tt_id_click_tag = 0x7f0906a5;

  public static final int tt_id_direction = 0x7f0906a6;

  public static final int tt_id_ripple_bg = 0x7f0906a7;

  public static final int tt_id_root_web_view = 0x7f0906a8;

  public static final int tt_id_shine_width = 0x7f0906a9;

  public static final int tt_id_width = 0x7f0906aa;

  public static final int tt_image = 0x7f0906ab;

  public static final int tt_image_full_bar = 0x7f0906ac;

  public static final int tt_image_layout = 0x7f0906ad;

  public static final int tt_image_reward = 0x7f0906ae;

  public static final int tt_image_reward_container = 0x7f0906af;

  public static final int tt_info_layout = 0x7f0906b0;

  public static final int tt_insert_ad_img = 0x7f0906b1;

  public static final int tt_insert_ad_logo = 0x7f0906b2;

  public static final int tt_insert_ad_text = 0x7f0906b3;

  public static final int tt_insert_dislike_icon_img = 0x7f0906b4;

  public static final int tt_insert_express_ad_fl = 0x7f0906b5;

  public static final int tt_install_btn_no = 0x7f0906b6;

  public static final int tt_install_btn_yes = 0x7f0906b7;

  public static final int tt_install_content = 0x7f0906b8;

  public static final int tt_install_title = 0x7f0906b9;

  public static final int tt_interact_splash_click_bar_text = 0x7f0906ba;

  public static final int tt_interact_splash_progress_img = 0x7f0906bb;

  public static final int tt_interact_splash_top_img = 0x7f0906bc;

  public static final int tt_interact_splash_top_text = 0x7f0906bd;

  public static final int tt_interact_splash_wriggle_layout = 0x7f0906be;

  public static final int tt_item_arrow = 0x7f0906bf;

  public static final int tt_item_tv = 0x7f0906c0;

  public static final int tt_layout_image_group = 0x7f0906c1;

  public static final int tt_loading_appname = 0x7f0906c2;

  public static final int tt_loading_container = 0x7f0906c3;

  public static final int tt_loading_icon = 0x7f0906c4;

  public static final int tt_loading_progress_number = 0x7f0906c5;

  public static final int tt_loading_progressbar = 0x7f0906c6;

  public static final int tt_loading_progressbar_background = 0x7f0906c7;

  public static final int tt_loading_tip = 0x7f0906c8;

  public static final int tt_main_image = 0x7f0906c9;

  public static final int tt_message = 0x7f0906ca;

  public static final int tt_native_video_container = 0x7f0906cb;

  public static final int tt_native_video_frame = 0x7f0906cc;

  public static final int tt_native_video_img_cover = 0x7f0906cd;

  public static final int tt_native_video_img_cover_viewStub = 0x7f0906ce;

  public static final int tt_native_video_img_id = 0x7f0906cf;

  public static final int tt_native_video_layout = 0x7f0906d0;

  public static final int tt_native_video_play = 0x7f0906d1;

  public static final int tt_native_video_titlebar = 0x7f0906d2;

  public static final int tt_negtive = 0x7f0906d3;

  public static final int tt_pangle_ad_btn = 0x7f0906d4;

  public static final int tt_pangle_ad_close_layout = 0x7f0906d5;

  public static final int tt_pangle_ad_content = 0x7f0906d6;

  public static final int tt_pangle_ad_content_layout = 0x7f0906d7;

  public static final int tt_pangle_ad_icon = 0x7f0906d8;

  public static final int tt_pangle_ad_icon_adapter = 0x7f0906d9;

  public static final int tt_pangle_ad_image_layout = 0x7f0906da;

  public static final int tt_pangle_ad_logo = 0x7f0906db;

  public static final int tt_pangle_ad_main_img = 0x7f0906dc;

  public static final int tt_pangle_ad_root = 0x7f0906dd;

  public static final int tt_pangle_ad_score = 0x7f0906de;

  public static final int tt_pangle_ad_score_num = 0x7f0906df;

  public static final int tt_pangle_ad_title = 0x7f0906e0;

  public static final int tt_playable_ad_close = 0x7f0906e1;

  public static final int tt_playable_ad_close_layout = 0x7f0906e2;

  public static final int tt_playable_ad_dislike = 0x7f0906e3;

  public static final int tt_playable_ad_mute = 0x7f0906e4;

  public static final int tt_playable_loading = 0x7f0906e5;

  public static final int tt_playable_pb_view = 0x7f0906e6;

  public static final int tt_playable_play = 0x7f0906e7;

  public static final int tt_playable_progress_tip = 0x7f0906e8;

  public static final int tt_positive = 0x7f0906e9;

  public static final int tt_privacy_accept_btn = 0x7f0906ea;

  public static final int tt_privacy_back = 0x7f0906eb;

  public static final int tt_privacy_back_layout = 0x7f0906ec;

  public static final int tt_privacy_introduce_msg = 0x7f0906ed;

  public static final int tt_privacy_reject_btn = 0x7f0906ee;

  public static final int tt_privacy_webview = 0x7f0906ef;

  public static final int tt_ratio_image_view = 0x7f0906f0;

  public static final int tt_rb_score = 0x7f0906f1;

  public static final int tt_rb_score_backup = 0x7f0906f2;

  public static final int tt_reward_ad_appname = 0x7f0906f3;

  public static final int tt_reward_ad_appname_backup = 0x7f0906f4;

  public static final int tt_reward_ad_download = 0x7f0906f5;

  public static final int tt_reward_ad_download_backup = 0x7f0906f6;

  public static final int tt_reward_ad_download_layout = 0x7f0906f7;

  public static final int tt_reward_ad_icon = 0x7f0906f8;

  public static final int tt_reward_ad_icon_backup = 0x7f0906f9;

  public static final int tt_reward_browser_webview = 0x7f0906fa;

  public static final int tt_reward_browser_webview_loading = 0x7f0906fb;

  public static final int tt_reward_full_endcard_backup = 0x7f0906fc;

  public static final int tt_reward_loading_container = 0x7f0906fd;

  public static final int tt_reward_playable_loading = 0x7f0906fe;

  public static final int tt_reward_root = 0x7f0906ff;

  public static final int tt_rl_download = 0x7f090700;

  public static final int tt_root_view = 0x7f090701;

  public static final int tt_score_val = 0x7f090702;

  public static final int tt_splash_ad_gif = 0x7f090703;

  public static final int tt_splash_express_container = 0x7f090704;

  public static final int tt_splash_rock_img = 0x7f090705;

  public static final int tt_splash_rock_text = 0x7f090706;

  public static final int tt_splash_rock_top_text = 0x7f090707;

  public static final int tt_splash_skip_btn = 0x7f090708;

  public static final int tt_splash_slide_up_bg = 0x7f090709;

  public static final int tt_splash_slide_up_circle = 0x7f09070a;

  public static final int tt_splash_slide_up_finger = 0x7f09070b;

  public static final int tt_splash_slide_up_guide_bar = 0x7f09070c;

  public static final int tt_splash_video_ad_mute = 0x7f09070d;

  public static final int tt_splash_video_container = 0x7f09070e;

  public static final int tt_title = 0x7f09070f;

  public static final int tt_titlebar_back = 0x7f090710;

  public static final int tt_titlebar_close = 0x7f090711;

  public static final int tt_titlebar_title = 0x7f090712;

  public static final int tt_top_back = 0x7f090713;

  public static final int tt_top_countdown = 0x7f090714;

  public static final int tt_top_dislike = 0x7f090715;

  public static final int tt_top_layout_proxy = 0x7f090716;

  public static final int tt_top_mute = 0x7f090717;

  public static final int tt_top_skip = 0x7f090718;

  public static final int tt_up_slide = 0x7f090719;

  public static final int tt_up_slide_image = 0x7f09071a;

  public static final int tt_video_ad_bottom_layout = 0x7f09071b;

  public static final int tt_video_ad_button = 0x7f09071c;

  public static final int tt_video_ad_button_draw = 0x7f09071d;

  public static final int tt_video_ad_close = 0x7f09071e;

  public static final int tt_video_ad_close_layout = 0x7f09071f;

  public static final int tt_video_ad_cover = 0x7f090720;

  public static final int tt_video_ad_cover_center_layout = 0x7f090721;

  public static final int tt_video_ad_cover_center_layout_draw = 0x7f090722;

  public static final int tt_video_ad_covers = 0x7f090723;

  public static final int tt_video_ad_finish_cover_image = 0x7f090724;

  public static final int tt_video_ad_full_screen = 0x7f090725;

  public static final int tt_video_ad_logo_image = 0x7f090726;

  public static final int tt_video_ad_name = 0x7f090727;

  public static final int tt_video_ad_replay = 0x7f090728;

  public static final int tt_video_back = 0x7f090729;

  public static final int tt_video_btn_ad_image_tv = 0x7f09072a;

  public static final int tt_video_close = 0x7f09072b;

  public static final int tt_video_container_back = 0x7f09072c;

  public static final int tt_video_container_root = 0x7f09072d;

  public static final int tt_video_current_time = 0x7f09072e;

  public static final int tt_video_draw_layout_viewStub = 0x7f09072f;

  public static final int tt_video_fullscreen_back = 0x7f090730;

  public static final int tt_video_loading_cover_image = 0x7f090731;

  public static final int tt_video_loading_progress = 0x7f090732;

  public static final int tt_video_loading_retry = 0x7f090733;

  public static final int tt_video_loading_retry_layout = 0x7f090734;

  public static final int tt_video_play = 0x7f090735;

  public static final int tt_video_progress = 0x7f090736;

  public static final int tt_video_retry = 0x7f090737;

  public static final int tt_video_retry_des = 0x7f090738;

  public static final int tt_video_reward_bar = 0x7f090739;

  public static final int tt_video_reward_container = 0x7f09073a;

  public static final int tt_video_seekbar = 0x7f09073b;

  public static final int tt_video_time_left_time = 0x7f09073c;

  public static final int tt_video_time_play = 0x7f09073d;

  public static final int tt_video_title = 0x7f09073e;

  public static final int tt_video_top_layout = 0x7f09073f;

  public static final int tt_video_top_title = 0x7f090740;

  public static final int tt_video_traffic_continue_play_btn = 0x7f090741;

  public static final int tt_video_traffic_continue_play_tv = 0x7f090742;

  public static final int tt_video_traffic_tip_layout = 0x7f090743;

  public static final int tt_video_traffic_tip_layout_viewStub = 0x7f090744;

  public static final int tt_video_traffic_tip_tv = 0x7f090745;

  public static final int tv = 0x7f090746;

  public static final int tv1 = 0x7f090747;

  public static final int tv2 = 0x7f090748;

  public static final int tv3 = 0x7f090749;

  /**
   * tvGender (0x74a) and tvMsgContent (0x74b) come after tv3 (0x749) and before tv_about (0x74c),
   * because uppercase 'G' and 'M' are above the digits and below the underscore.
   */
  public static final int tvGender = 0x7f09074a;

  public static final int tvMsgContent = 0x7f09074b;

  /**
   * tv_about starts the tv_ names, an unbroken run of 101 that ends at tv_whatsapp, 0x74c to
   * 0x7b0.
   */
  public static final int tv_about = 0x7f09074c;

  public static final int tv_about_label = 0x7f09074d;

  public static final int tv_add = 0x7f09074e;

  public static final int tv_add_coin = 0x7f09074f;

  public static final int tv_age = 0x7f090750;

  public static final int tv_anchor_name = 0x7f090751;

  public static final int tv_anchor_online = 0x7f090752;

  public static final int tv_ask = 0x7f090753;

  public static final int tv_avatar = 0x7f090754;

  public static final int tv_awaiting = 0x7f090755;

  public static final int tv_balance = 0x7f090756;

  public static final int tv_balance_title = 0x7f090757;

  public static final int tv_banner_indicator = 0x7f090758;

  public static final int tv_call_cost = 0x7f090759;

  public static final int tv_call_cost_title = 0x7f09075a;

  public static final int tv_calling = 0x7f09075b;

  public static final int tv_cancel = 0x7f09075c;

  public static final int tv_close = 0x7f09075d;

  public static final int tv_coins = 0x7f09075e;

  public static final int tv_coins_num = 0x7f09075f;

  public static final int tv_confirm = 0x7f090760;

  public static final int tv_content = 0x7f090761;

  public static final int tv_continue = 0x7f090762;

  public static final int tv_conversation = 0x7f090763;

  public static final int tv_count = 0x7f090764;

  public static final int tv_count_down = 0x7f090765;

  public static final int tv_country = 0x7f090766;

  public static final int tv_current_time = 0x7f090767;

  public static final int tv_desc = 0x7f090768;

  public static final int tv_description = 0x7f090769;

  public static final int tv_duration = 0x7f09076a;

  public static final int tv_duration_title = 0x7f09076b;

  public static final int tv_email = 0x7f09076c;

  public static final int tv_facebook = 0x7f09076d;

  public static final int tv_favourite_label = 0x7f09076e;

  public static final int tv_follow = 0x7f09076f;

  public static final int tv_footer = 0x7f090770;

  public static final int tv_free = 0x7f090771;

  public static final int tv_friend_title = 0x7f090772;

  public static final int tv_from = 0x7f090773;

  public static final int tv_gems_count = 0x7f090774;

  public static final int tv_gender = 0x7f090775;

  public static final int tv_gift_cost = 0x7f090776;

  public static final int tv_gift_cost_title = 0x7f090777;

  public static final int tv_gift_desc = 0x7f090778;

  public static final int tv_gift_tips = 0x7f090779;

  public static final int tv_guide = 0x7f09077a;

  public static final int tv_hour = 0x7f09077b;

  public static final int tv_id = 0x7f09077c;

  public static final int tv_instagram = 0x7f09077d;

  public static final int tv_label = 0x7f09077e;

  public static final int tv_leave = 0x7f09077f;

  public static final int tv_left = 0x7f090780;

  public static final int tv_limit = 0x7f090781;

  public static final int tv_main_empty_title = 0x7f090782;

  public static final int tv_message = 0x7f090783;

  public static final int tv_messenger = 0x7f090784;

  public static final int tv_mid = 0x7f090785;

  public static final int tv_minute = 0x7f090786;

  public static final int tv_name = 0x7f090787;

  public static final int tv_name_top = 0x7f090788;

  public static final int tv_need_edit = 0x7f090789;

  public static final int tv_nickname = 0x7f09078a;

  public static final int tv_no_face = 0x7f09078b;

  public static final int tv_no_user = 0x7f09078c;

  public static final int tv_ok = 0x7f09078d;

  public static final int tv_oncam_label = 0x7f09078e;

  public static final int tv_oncam_more = 0x7f09078f;

  public static final int tv_original_price = 0x7f090790;

  public static final int tv_policy = 0x7f090791;

  public static final int tv_prefix = 0x7f090792;

  public static final int tv_price = 0x7f090793;

  public static final int tv_private_label = 0x7f090794;

  public static final int tv_private_more = 0x7f090795;

  public static final int tv_progress = 0x7f090796;

  public static final int tv_public_label = 0x7f090797;

  public static final int tv_public_more = 0x7f090798;

  public static final int tv_recharge = 0x7f090799;

  public static final int tv_recharge_title = 0x7f09079a;

  public static final int tv_right = 0x7f09079b;

  public static final int tv_save = 0x7f09079c;

  public static final int tv_second = 0x7f09079d;

  public static final int tv_self_location = 0x7f09079e;

  public static final int tv_skip = 0x7f09079f;

  public static final int tv_submit = 0x7f0907a0;

  public static final int tv_tab_title = 0x7f0907a1;

  public static final int tv_tap = 0x7f0907a2;

  public static final int tv_text = 0x7f0907a3;

  public static final int tv_time = 0x7f0907a4;

  public static final int tv_title = 0x7f0907a5;

  public static final int tv_title_language = 0x7f0907a6;

  public static final int tv_to = 0x7f0907a7;

  public static final int tv_translation_tip = 0x7f0907a8;

  public static final int tv_twitter = 0x7f0907a9;

  public static final int tv_unlock = 0x7f0907aa;

  public static final int tv_user_id = 0x7f0907ab;

  public static final int tv_vice_empty_tip = 0x7f0907ac;

  public static final int tv_video_call = 0x7f0907ad;

  public static final int tv_video_loading = 0x7f0907ae;

  public static final int tv_vip = 0x7f0907af;

  public static final int tv_whatsapp = 0x7f0907b0;

  /**
   * ucrop, ucrop_frame and ucrop_photobox (0x7b1 to 0x7b3) precede uiv_about (0x7b4) because 'c'
   * is below 'i' at the second character.
   */
  public static final int ucrop = 0x7f0907b1;

  public static final int ucrop_frame = 0x7f0907b2;

  public static final int ucrop_photobox = 0x7f0907b3;

  public static final int uiv_about = 0x7f0907b4;

  public static final int uiv_birthday = 0x7f0907b5;

  public static final int uiv_gender = 0x7f0907b6;

  public static final int uiv_name = 0x7f0907b7;

  public static final int un_read_count = 0x7f0907b8;

  public static final int unchecked = 0x7f0907b9;

  public static final int uniform = 0x7f0907ba;

  public static final int unknown = 0x7f0907bb;

  public static final int unlabeled = 0x7f0907bc;

  public static final int up = 0x7f0907bd;

  public static final int useLogo = 0x7f0907be;

  public static final int user_id = 0x7f0907bf;

  public static final int user_id_des = 0x7f0907c0;

  public static final int user_name = 0x7f0907c1;

  public static final int user_name_tv = 0x7f0907c2;

  public static final int user_password = 0x7f0907c3;

  public static final int user_password_des = 0x7f0907c4;

  public static final int user_sex = 0x7f0907c5;

  public static final int v_touch = 0x7f0907c6;

  /**
   * vertical (0x7c7) precedes vertical_only (0x7c8) as a prefix, and both come before video
   * because 'e' is below 'i'.
   */
  public static final int vertical = 0x7f0907c7;

  public static final int vertical_only = 0x7f0907c8;

  public static final int video = 0x7f0907c9;

  public static final int video_bg = 0x7f0907ca;

  public static final int video_call_content = 0x7f0907cb;

  public static final int video_duration_tv = 0x7f0907cc;

  public static final int video_full = 0x7f0907cd;

  public static final int video_gender = 0x7f0907ce;

  public static final int video_group = 0x7f0907cf;

  public static final int video_layout = 0x7f0907d0;

  public static final int video_layout_container = 0x7f0907d1;

  public static final int video_left = 0x7f0907d2;

  public static final int video_loading_layout = 0x7f0907d3;

  public static final int video_loading_sfl = 0x7f0907d4;

  public static final int video_name = 0x7f0907d5;

  public static final int video_parent = 0x7f0907d6;

  public static final int video_play_btn = 0x7f0907d7;

  public static final int video_play_view = 0x7f0907d8;

  public static final int video_preview = 0x7f0907d9;

  public static final int video_shadow = 0x7f0907da;

  public static final int video_state = 0x7f0907db;

  public static final int video_view = 0x7f0907dc;

  public static final int video_view_back = 0x7f0907dd;

  public static final int video_widget = 0x7f0907de;

  public static final int view = 0x7f0907df;

  public static final int viewPager = 0x7f0907e0;

  public static final int view_account_login = 0x7f0907e1;

  public static final int view_answer = 0x7f0907e2;

  public static final int view_back = 0x7f0907e3;

  public static final int view_call = 0x7f0907e4;

  public static final int view_cancel = 0x7f0907e5;

  public static final int view_circle = 0x7f0907e6;

  public static final int view_connecting = 0x7f0907e7;

  public static final int view_continue = 0x7f0907e8;

  public static final int view_copy_id = 0x7f0907e9;

  public static final int view_copy_password = 0x7f0907ea;

  public static final int view_line = 0x7f0907eb;

  public static final int view_login = 0x7f0907ec;

  public static final int view_message = 0x7f0907ed;

  public static final int view_more = 0x7f0907ee;

  public static final int view_offset_helper = 0x7f0907ef;

  public static final int view_original_btn = 0x7f0907f0;

  public static final int view_overlay = 0x7f0907f1;

  public static final int view_pager = 0x7f0907f2;

  public static final int view_recharge = 0x7f0907f3;

  public static final int view_reject = 0x7f0907f4;

  public static final int view_report = 0x7f0907f5;

  public static final int view_shake = 0x7f0907f6;

  public static final int view_skip = 0x7f0907f7;

  public static final int view_top = 0x7f0907f8;

  public static final int view_transition = 0x7f0907f9;

  public static final int view_tree_lifecycle_owner = 0x7f0907fa;

  public static final int view_tree_saved_state_registry_owner = 0x7f0907fb;

  public static final int view_tree_view_model_store_owner = 0x7f0907fc;

  public static final int view_unlock = 0x7f0907fd;

  public static final int view_video_chat = 0x7f0907fe;

  public static final int viewstub_empty = 0x7f0907ff;

  public static final int viewstub_loading = 0x7f090800;

  public static final int viewstub_reload = 0x7f090801;

  public static final int vip_badge = 0x7f090802;

  public static final int vip_notify = 0x7f090803;

  public static final int vip_reward = 0x7f090804;

  public static final int vip_trial_days = 0x7f090805;

  public static final int vip_trial_ll = 0x7f090806;

  public static final int visible = 0x7f090807;

  public static final int visible_removing_fragment_view_tag = 0x7f090808;

  public static final int voice_input_switch = 0x7f090809;

  public static final int voice_recording_view = 0x7f09080a;

  public static final int vp = 0x7f09080b;

  public static final int waiting_iv_avatar = 0x7f09080c;

  public static final int waiting_iv_bg = 0x7f09080d;

  public static final int waiting_layout = 0x7f09080e;

  public static final int watch_ads = 0x7f09080f;

  /**
   * wave1 to wave5 take 0x810 to 0x814, and wave_container follows at 0x815 because '5' is below
   * '_'.
   */
  public static final int wave1 = 0x7f090810;

  public static final int wave2 = 0x7f090811;

  public static final int wave3 = 0x7f090812;

  public static final int wave4 = 0x7f090813;

  public static final int wave5 = 0x7f090814;

  public static final int wave_container = 0x7f090815;

  /**
   * web__container (0x816) precedes webp_anim_view (0x817) because the underscore after "web" is
   * below 'p'.
   */
  public static final int web__container = 0x7f090816;

  public static final int webp_anim_view = 0x7f090817;

  public static final int west = 0x7f090818;

  public static final int whatsapp = 0x7f090819;

  public static final int whatsapp_address = 0x7f09081a;

  public static final int when_playing = 0x7f09081b;

  public static final int wide = 0x7f09081c;

  public static final int widgets_content = 0x7f09081d;

  public static final int withText = 0x7f09081e;

  public static final int withinBounds = 0x7f09081f;

  /**
   * wrap, wrap_content, wrap_content_constrained and wrap_reverse come before wrapper_controls
   * (0x824) because the underscore is below 'p' at the fifth character.
   */
  public static final int wrap = 0x7f090820;

  public static final int wrap_content = 0x7f090821;

  public static final int wrap_content_constrained = 0x7f090822;

  public static final int wrap_reverse = 0x7f090823;

  public static final int wrapper_controls = 0x7f090824;

  public static final int wrapper_reset_rotate = 0x7f090825;

  public static final int wrapper_rotate_by_angle = 0x7f090826;

  public static final int wrapper_states = 0x7f090827;

  public static final int wv_content = 0x7f090828;

  public static final int x_left = 0x7f090829;

  public static final int x_right = 0x7f09082a;

  public static final int yes = 0x7f09082b;

  public static final int zero_corner_chip = 0x7f09082c;

  /**
   * zoom is last, at 0x7f09082d. Index 0x82d = 2093 means 2094 fields, which matches the number of
   * declarations, so no value in the range is skipped. The largest value is still below
   * Integer.MAX_VALUE (0x7fffffff), so no field is negative.
   */
  public static final int zoom = 0x7f09082d;

  /**
   * The private, empty constructor stops the class from being instantiated, so the fields are
   * reached only through the class name.
   */
  private R$id() {}
}
