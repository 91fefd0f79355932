/*
 * Declares 585 public int constants, one per name, in a final class with no methods and no
 * instance state. The values are consecutive: each field is exactly one more than the field above
 * it, from 2130837504 on the first to 2130838088 on the last. The names are listed in character
 * order, so declaration order, name order and value order all agree. Each field is a static final
 * int with a constant initializer, so Java treats it as a compile-time constant. The value is
 * therefore copied into any class that uses it when that class is compiled, and every field can be
 * used as a switch case label.
 */
package com.torbevio.love;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance carries nothing because every member is static. Callers
 * read the values as DrawableRes followed by the field name, without creating an object.
 */
public final class DrawableRes {
	
	/**
	 * This is the lowest value in the table. Each field's value equals 2130837504 plus its
	 * position counted from zero in declaration order: back_bg_selected at position one is
	 * 2130837505, and vip_tq_bg at position 584 is 2130838088. If the numbering is kept
	 * consecutive, inserting or removing a field shifts the value of every field below it by one.
	 */
	public static final int back_bg_normal = 2130837504;
	public static final int back_bg_selected = 2130837505;
	/**
	 * beans_01 sorts before beans_01_hui because a name that is a prefix of another comes first in
	 * character order. That is why 2130837506 sits one below 2130837507.
	 */
	public static final int beans_01 = 2130837506;
	public static final int beans_01_hui = 2130837507;
	public static final int beans_02 = 2130837508;
	/**
	 * No beans_03 to beans_05 exist, so beans_06 (2130837509) is only one above beans_02
	 * (2130837508). A numeric suffix cannot be added to a base value to reach these fields.
	 */
	public static final int beans_06 = 2130837509;
	public static final int beans_getfree_style = 2130837510;
	public static final int beans_gift = 2130837511;
	/**
	 * The btn_style_alert_dialog names come before button_style because their second character, t,
	 * sorts before u. All nine of them fall between beans_gift (2130837511) and button_style
	 * (2130837521).
	 */
	public static final int btn_style_alert_dialog_background = 2130837512;
	public static final int btn_style_alert_dialog_button = 2130837513;
	public static final int btn_style_alert_dialog_button_normal = 2130837514;
	public static final int btn_style_alert_dialog_button_pressed = 2130837515;
	public static final int btn_style_alert_dialog_cancel = 2130837516;
	public static final int btn_style_alert_dialog_cancel_normal = 2130837517;
	public static final int btn_style_alert_dialog_special = 2130837518;
	public static final int btn_style_alert_dialog_special_normal = 2130837519;
	public static final int btn_style_alert_dialog_special_pressed = 2130837520;
	public static final int button_style = 2130837521;
	public static final int button_style_pink = 2130837522;
	public static final int button_style_red = 2130837523;
	public static final int cate_bg = 2130837524;
	public static final int charm_04 = 2130837525;
	public static final int chat_message_lock = 2130837526;
	/**
	 * chat_message_lock precedes chatlog_other because the underscore (code 95) sorts before the
	 * letter l (code 108). The listing follows this code-point order, not a dictionary order that
	 * ignores punctuation.
	 */
	public static final int chatlog_other = 2130837527;
	public static final int chatlog_self = 2130837528;
	/**
	 * debut_01 to debut_03 take three adjacent values, 2130837529 to 2130837531, so debut_0n
	 * equals 2130837528 plus n for n from 1 to 3.
	 */
	public static final int debut_01 = 2130837529;
	public static final int debut_02 = 2130837530;
	public static final int debut_03 = 2130837531;
	public static final int default_button_cancel_style = 2130837532;
	public static final int default_button_exposure = 2130837533;
	public static final int default_button_header = 2130837534;
	public static final int default_button_header_back = 2130837535;
	public static final int default_button_ok_style = 2130837536;
	public static final int default_button_small_header = 2130837537;
	public static final int default_button_style = 2130837538;
	public static final int default_gift_button_style = 2130837539;
	/**
	 * default_image_female (2130837540) and default_image_male (2130837541) are distinct
	 * constants, so both can be case labels in one switch without a duplicate-label compile error.
	 * This holds for every pair in the table, since no two values repeat.
	 */
	public static final int default_image_female = 2130837540;
	public static final int default_image_male = 2130837541;
	public static final int default_list_style = 2130837542;
	public static final int default_square_bg = 2130837543;
	public static final int dialog_bg_click = 2130837544;
	public static final int dialog_bg_normal = 2130837545;
	public static final int dialog_button_colorlist = 2130837546;
	public static final int dialog_button_submit = 2130837547;
	public static final int dialog_cut_line = 2130837548;
	public static final int dialog_split_h = 2130837549;
	public static final int dialog_split_v = 2130837550;
	public static final int edittext_style = 2130837551;
	public static final int empty_photo = 2130837552;
	/**
	 * f000 through f071 use zero-padded three-digit suffixes, so here character order matches
	 * numeric order and each fNNN equals 2130837553 plus NNN. For example, f010 is 2130837553 + 10
	 * = 2130837563, and f071 is 2130837624. The arithmetic holds only while these 72 fields stay
	 * adjacent, with nothing inserted between them.
	 */
	public static final int f000 = 2130837553;
	public static final int f001 = 2130837554;
	public static final int f002 = 2130837555;
	public static final int f003 = 2130837556;
	public static final int f004 = 2130837557;
	public static final int f005 = 2130837558;
	public static final int f006 = 2130837559;
	public static final int f007 = 2130837560;
	public static final int f008 = 2130837561;
	public static final int f009 = 2130837562;
	public static final int f010 = 2130837563;
	public static final int f011 = 2130837564;
	public static final int f012 = 2130837565;
	public static final int f013 = 2130837566;
	public static final int f014 = 2130837567;
	public static final int f015 = 2130837568;
	public static final int f016 = 2130837569;
	public static final int f017 = 2130837570;
	public static final int f018 = 2130837571;
	public static final int f019 = 2130837572;
	public static final int f020 = 2130837573;
	public static final int f021 = 2130837574;
	public static final int f022 = 2130837575;
	public static final int f023 = 2130837576;
	public static final int f024 = 2130837577;
	public static final int f025 = 2130837578;
	public static final int f026 = 2130837579;
	public static final int f027 = 2130837580;
	public static final int f028 = 2130837581;
	public static final int f029 = 2130837582;
	public static final int f030 = 2130837583;
	public static final int f031 = 2130837584;
	public static final int f032 = 2130837585;
	public static final int f033 = 2130837586;
	public static final int f034 = 2130837587;
	public static final int f035 = 2130837588;
	public static final int f036 = 2130837589;
	public static final int f037 = 2130837590;
	public static final int f038 = 2130837591;
	public static final int f039 = 2130837592;
	public static final int f040 = 2130837593;
	public static final int f041 = 2130837594;
	public static final int f042 = 2130837595;
	public static final int f043 = 2130837596;
	public static final int f044 = 2130837597;
	public static final int f045 = 2130837598;
	public static final int f046 = 2130837599;
	public static final int f047 = 2130837600;
	public static final int f048 = 2130837601;
	public static final int f049 = 2130837602;
	public static final int f050 = 2130837603;
	public static final int f051 = 2130837604;
	public static final int f052 = 2130837605;
	public static final int f053 = 2130837606;
	public static final int f054 = 2130837607;
	public static final int f055 = 2130837608;
	public static final int f056 = 2130837609;
	public static final int f057 = 2130837610;
	public static final int f058 = 2130837611;
	public static final int f059 = 2130837612;
	public static final int f060 = 2130837613;
	public static final int f061 = 2130837614;
	public static final int f062 = 2130837615;
	public static final int f063 = 2130837616;
	public static final int f064 = 2130837617;
	public static final int f065 = 2130837618;
	public static final int f066 = 2130837619;
	public static final int f067 = 2130837620;
	public static final int f068 = 2130837621;
	public static final int f069 = 2130837622;
	public static final int f070 = 2130837623;
	public static final int f071 = 2130837624;
	/**
	 * fate_map follows f071 because the letter a (code 97) sorts after the digit 0 (code 48). The
	 * whole zero-padded f series therefore comes before it, and fate_map takes 2130837625.
	 */
	public static final int fate_map = 2130837625;
	public static final int feedback_answer = 2130837626;
	public static final int footer_nav_bg_normal = 2130837627;
	public static final int footer_nav_bg_pressed = 2130837628;
	/**
	 * Each footer_nav name ending in _normal or _selected sits directly after its bare form, so
	 * each trio takes three adjacent values. For example, footer_nav_home is 2130837635,
	 * footer_nav_home_normal 2130837636 and footer_nav_home_selected 2130837637. This adjacency
	 * comes only from sorting, and a new name that sorts between them would split the trio.
	 */
	public static final int footer_nav_gift = 2130837629;
	public static final int footer_nav_gift_normal = 2130837630;
	public static final int footer_nav_gift_selected = 2130837631;
	public static final int footer_nav_glamour = 2130837632;
	public static final int footer_nav_glamour_normal = 2130837633;
	public static final int footer_nav_glamour_selected = 2130837634;
	public static final int footer_nav_home = 2130837635;
	public static final int footer_nav_home_normal = 2130837636;
	public static final int footer_nav_home_selected = 2130837637;
	public static final int footer_nav_line = 2130837638;
	public static final int footer_nav_message = 2130837639;
	public static final int footer_nav_message_normal = 2130837640;
	public static final int footer_nav_message_selected = 2130837641;
	public static final int footer_nav_mine = 2130837642;
	public static final int footer_nav_mine_normal = 2130837643;
	public static final int footer_nav_mine_selected = 2130837644;
	public static final int footer_nav_process = 2130837645;
	public static final int footer_nav_process_normal = 2130837646;
	public static final int footer_nav_process_selected = 2130837647;
	public static final int footer_nav_square = 2130837648;
	public static final int footer_nav_square_normal = 2130837649;
	public static final int footer_nav_square_selected = 2130837650;
	/**
	 * footer_tab_indicator sorts after every footer_nav name because t follows n. That gives it
	 * 2130837651, the value right after footer_nav_square_selected.
	 */
	public static final int footer_tab_indicator = 2130837651;
	public static final int gift_bg_01 = 2130837652;
	public static final int gift_bg_02 = 2130837653;
	public static final int gift_bg_03 = 2130837654;
	public static final int gift_default = 2130837655;
	public static final int gift_line_bg = 2130837656;
	public static final int gift_send = 2130837657;
	public static final int gift_send_true = 2130837658;
	/**
	 * glarmour_top follows gift_send_true because l sorts after i at the second character, and it
	 * precedes gold_bg because l sorts before o.
	 */
	public static final int glarmour_top = 2130837659;
	public static final int gold_bg = 2130837660;
	public static final int happy = 2130837661;
	public static final int header_button_normal = 2130837662;
	public static final int header_button_selected = 2130837663;
	public static final int header_button_small_normal = 2130837664;
	public static final int header_button_small_selected = 2130837665;
	/**
	 * The 33 fields from header_chat_message to header_wealth_selected form eleven trios of bare,
	 * _normal and _selected names, each taking three adjacent values. header_chat_message is
	 * 2130837666 and header_chat_message_selected is 2130837668; header_wealth_selected closes the
	 * run at 2130837698.
	 */
	public static final int header_chat_message = 2130837666;
	public static final int header_chat_message_normal = 2130837667;
	public static final int header_chat_message_selected = 2130837668;
	public static final int header_destiny = 2130837669;
	public static final int header_destiny_normal = 2130837670;
	public static final int header_destiny_selected = 2130837671;
	public static final int header_friend = 2130837672;
	public static final int header_friend_normal = 2130837673;
	public static final int header_friend_selected = 2130837674;
	public static final int header_glamour_men = 2130837675;
	public static final int header_glamour_men_normal = 2130837676;
	public static final int header_glamour_men_selected = 2130837677;
	public static final int header_glamour_women = 2130837678;
	public static final int header_glamour_women_normal = 2130837679;
	public static final int header_glamour_women_selected = 2130837680;
	public static final int header_hot = 2130837681;
	public static final int header_hot_normal = 2130837682;
	public static final int header_hot_selected = 2130837683;
	public static final int header_nearby = 2130837684;
	public static final int header_nearby_normal = 2130837685;
	public static final int header_nearby_selected = 2130837686;
	public static final int header_new = 2130837687;
	public static final int header_new_normal = 2130837688;
	public static final int header_new_selected = 2130837689;
	public static final int header_person = 2130837690;
	public static final int header_person_normal = 2130837691;
	public static final int header_person_selected = 2130837692;
	public static final int header_system_message = 2130837693;
	public static final int header_system_message_normal = 2130837694;
	public static final int header_system_message_selected = 2130837695;
	public static final int header_wealth = 2130837696;
	public static final int header_wealth_normal = 2130837697;
	public static final int header_wealth_selected = 2130837698;
	/**
	 * heart_01 to heart_07 are adjacent, so heart_0n equals 2130837698 plus n for n from 1 to 7;
	 * heart_04, for instance, is 2130837702. heart_bg follows because the letter b sorts after
	 * every digit.
	 */
	public static final int heart_01 = 2130837699;
	public static final int heart_02 = 2130837700;
	public static final int heart_03 = 2130837701;
	public static final int heart_04 = 2130837702;
	public static final int heart_05 = 2130837703;
	public static final int heart_06 = 2130837704;
	public static final int heart_07 = 2130837705;
	public static final int heart_bg = 2130837706;
	public static final int heart_love_bg = 2130837707;
	public static final int heart_style = 2130837708;
	public static final int heart_style_true = 2130837709;
	public static final int heart_user_bg = 2130837710;
	/**
	 * home_01 sorts before home_bg_01 because the digit 0 precedes the letter b. home_bg_01 to
	 * home_bg_06 then run from 2130837712 to 2130837717, so home_bg_0n equals 2130837711 plus n.
	 */
	public static final int home_01 = 2130837711;
	public static final int home_bg_01 = 2130837712;
	public static final int home_bg_02 = 2130837713;
	public static final int home_bg_03 = 2130837714;
	public static final int home_bg_04 = 2130837715;
	public static final int home_bg_05 = 2130837716;
	public static final int home_bg_06 = 2130837717;
	public static final int home_declaration = 2130837718;
	public static final int home_fans_normal = 2130837719;
	public static final int home_fans_selected = 2130837720;
	public static final int home_fans_true = 2130837721;
	public static final int home_image_left = 2130837722;
	public static final int home_image_right = 2130837723;
	public static final int home_map = 2130837724;
	public static final int home_see = 2130837725;
	public static final int home_time = 2130837726;
	public static final int ic_ac_new_bubble = 2130837727;
	public static final int ic_empty = 2130837728;
	public static final int ic_error = 2130837729;
	/**
	 * ic_launcher_big directly follows ic_launcher, one above at 2130837731, because the shorter
	 * name is its prefix.
	 */
	public static final int ic_launcher = 2130837730;
	public static final int ic_launcher_big = 2130837731;
	public static final int ic_stub = 2130837732;
	public static final int list_tab_indicator = 2130837733;
	public static final int list_tab_line = 2130837734;
	public static final int list_tab_nomal = 2130837735;
	public static final int list_tab_selected = 2130837736;
	/**
	 * The loading names precede login because a sorts before g at the third character. loading
	 * itself comes before loading_arrow as its prefix.
	 */
	public static final int loading = 2130837737;
	public static final int loading_arrow = 2130837738;
	public static final int loading_progress = 2130837739;
	public static final int loading_style = 2130837740;
	public static final int login = 2130837741;
	public static final int login_checkbox = 2130837742;
	public static final int login_checkbox_true = 2130837743;
	public static final int login_line = 2130837744;
	public static final int login_password = 2130837745;
	public static final int login_username = 2130837746;
	/**
	 * The twelve love_process_ fields take 2130837747 to 2130837758. love_process_rebutton_style
	 * falls between love_process_play_red and love_process_restart because reb sorts before res.
	 */
	public static final int love_process_bg = 2130837747;
	public static final int love_process_button_style = 2130837748;
	public static final int love_process_end = 2130837749;
	public static final int love_process_end_bg = 2130837750;
	public static final int love_process_error = 2130837751;
	public static final int love_process_in = 2130837752;
	public static final int love_process_play = 2130837753;
	public static final int love_process_play_red = 2130837754;
	public static final int love_process_rebutton_style = 2130837755;
	public static final int love_process_restart = 2130837756;
	public static final int love_process_start = 2130837757;
	public static final int love_process_stop = 2130837758;
	public static final int love_voice_bg = 2130837759;
	public static final int love_voice_end_bg = 2130837760;
	/**
	 * main_footer_nav_22 sits between _2 and _3, and _33 comes after _3, because comparison is
	 * character by character. So main_footer_nav_22 (2130837762) is below main_footer_nav_3
	 * (2130837763).
	 */
	public static final int main_footer_nav_2 = 2130837761;
	public static final int main_footer_nav_22 = 2130837762;
	public static final int main_footer_nav_3 = 2130837763;
	public static final int main_footer_nav_33 = 2130837764;
	public static final int main_footer_photo_detele = 2130837765;
	public static final int main_footer_photo_detele2 = 2130837766;
	public static final int main_header_back = 2130837767;
	public static final int main_header_bg = 2130837768;
	/**
	 * meet_r0 to meet_r12 cover thirteen names, but character order places r10, r11 and r12 right
	 * after r1, so the value cannot be computed from the suffix. meet_r1 is 2130837770, meet_r12
	 * is 2130837773 and meet_r2 is 2130837774. Mapping a number to one of these fields needs an
	 * explicit table or switch rather than adding to meet_r0.
	 */
	public static final int meet_r0 = 2130837769;
	public static final int meet_r1 = 2130837770;
	public static final int meet_r10 = 2130837771;
	public static final int meet_r11 = 2130837772;
	public static final int meet_r12 = 2130837773;
	public static final int meet_r2 = 2130837774;
	public static final int meet_r3 = 2130837775;
	public static final int meet_r4 = 2130837776;
	public static final int meet_r5 = 2130837777;
	public static final int meet_r6 = 2130837778;
	public static final int meet_r7 = 2130837779;
	public static final int meet_r8 = 2130837780;
	public static final int meet_r9 = 2130837781;
	public static final int message_icon_normal = 2130837782;
	public static final int message_num = 2130837783;
	public static final int message_pair = 2130837784;
	public static final int message_pair_heart = 2130837785;
	public static final int message_send_false = 2130837786;
	public static final int message_smile = 2130837787;
	public static final int message_text = 2130837788;
	public static final int message_time = 2130837789;
	public static final int mine_header_bg = 2130837790;
	public static final int mine_header_button_bg = 2130837791;
	public static final int mine_modify_tab_style = 2130837792;
	public static final int mission_item_selector = 2130837793;
	public static final int mission_point_gray = 2130837794;
	public static final int mission_point_pink = 2130837795;
	public static final int mission_point_yellow = 2130837796;
	/**
	 * modify_tab and modify_tab_true are adjacent (2130837797 and 2130837798) because the second
	 * name extends the first.
	 */
	public static final int modify_tab = 2130837797;
	public static final int modify_tab_true = 2130837798;
	public static final int more_gold = 2130837799;
	public static final int page_focused = 2130837800;
	public static final int page_indicator_now_style = 2130837801;
	public static final int page_indicator_style = 2130837802;
	public static final int page_unfocused = 2130837803;
	public static final int pay_beans_style = 2130837804;
	/**
	 * There is no pay_type_3, so pay_type_4 (2130837807) is only one above pay_type_2
	 * (2130837806). Adding a number to pay_type_1 reaches the right field only for suffixes 1 and
	 * 2.
	 */
	public static final int pay_type_1 = 2130837805;
	public static final int pay_type_2 = 2130837806;
	public static final int pay_type_4 = 2130837807;
	public static final int pay_type_5 = 2130837808;
	public static final int pay_type_6 = 2130837809;
	public static final int pay_type_7 = 2130837810;
	public static final int pay_vip_style = 2130837811;
	public static final int person_attention_button = 2130837812;
	public static final int person_gift_category_01 = 2130837813;
	public static final int person_gift_category_bg = 2130837814;
	public static final int person_gift_category_line = 2130837815;
	public static final int person_gift_category_more = 2130837816;
	public static final int person_gift_page = 2130837817;
	public static final int person_greeting_button = 2130837818;
	public static final int person_greeting_normal = 2130837819;
	public static final int person_greeting_selected = 2130837820;
	public static final int person_header_bg = 2130837821;
	public static final int person_header_child_bg = 2130837822;
	public static final int person_header_up_bg = 2130837823;
	public static final int person_home_header_bg = 2130837824;
	/**
	 * person_photo_style_01 to _05 are adjacent, so person_photo_style_0n equals 2130837824 plus
	 * n; _03, for example, is 2130837827.
	 */
	public static final int person_photo_style_01 = 2130837825;
	public static final int person_photo_style_02 = 2130837826;
	public static final int person_photo_style_03 = 2130837827;
	public static final int person_photo_style_04 = 2130837828;
	public static final int person_photo_style_05 = 2130837829;
	public static final int person_send_gift = 2130837830;
	public static final int personal_evaluate_line_long = 2130837831;
	public static final int personal_evaluate_point = 2130837832;
	public static final int personal_pink_point = 2130837833;
	/**
	 * photo59 precedes photo_add_bg because the digit 5 (code 53) sorts before the underscore
	 * (code 95). That gives photo59 the value 2130837834.
	 */
	public static final int photo59 = 2130837834;
	public static final int photo_add_bg = 2130837835;
	public static final int photo_add_bg_nomal = 2130837836;
	public static final int photo_add_bg_pressed = 2130837837;
	public static final int photo_delete = 2130837838;
	public static final int photo_nav_blank = 2130837839;
	public static final int photo_nav_message = 2130837840;
	public static final int photo_nav_message_true = 2130837841;
	public static final int photo_nav_save = 2130837842;
	public static final int photo_nav_save_true = 2130837843;
	public static final int photo_person_add = 2130837844;
	public static final int photo_praise = 2130837845;
	public static final int photo_praised = 2130837846;
	public static final int popup_bg = 2130837847;
	public static final int progressbar_style = 2130837848;
	public static final int qq = 2130837849;
	public static final int refresh = 2130837850;
	public static final int refresh_button = 2130837851;
	public static final int refresh_push = 2130837852;
	/**
	 * reg_nickname comes before register because the underscore (code 95) sorts before the letter
	 * i (code 105).
	 */
	public static final int reg_nickname = 2130837853;
	public static final int register = 2130837854;
	public static final int repeat_bg = 2130837855;
	public static final int repeat_gift_bg = 2130837856;
	public static final int repeat_person_gift_bg = 2130837857;
	public static final int repeat_setting_bg = 2130837858;
	public static final int repeat_task_bg = 2130837859;
	public static final int rounded = 2130837860;
	public static final int rounded_chat_send = 2130837861;
	public static final int rounded_comment_send = 2130837862;
	public static final int rounded_dialog_bg = 2130837863;
	public static final int rounded_dialog_in_bg = 2130837864;
	public static final int rounded_edittext = 2130837865;
	public static final int rounded_edittext_true = 2130837866;
	public static final int rounded_textview = 2130837867;
	public static final int rounded_user_tag = 2130837868;
	public static final int rounded_wealth = 2130837869;
	public static final int rounded_wealth_bottom = 2130837870;
	public static final int scratch_bg = 2130837871;
	public static final int scratch_overlay = 2130837872;
	public static final int scratch_title = 2130837873;
	/**
	 * The ten search_icon_ suffixes skip many numbers, so the values do not track them.
	 * search_icon_02 is 2130837874 and search_icon_10 is 2130837880, six apart although the
	 * suffixes differ by eight.
	 */
	public static final int search_icon_02 = 2130837874;
	public static final int search_icon_03 = 2130837875;
	public static final int search_icon_04 = 2130837876;
	public static final int search_icon_07 = 2130837877;
	public static final int search_icon_08 = 2130837878;
	public static final int search_icon_09 = 2130837879;
	public static final int search_icon_10 = 2130837880;
	public static final int search_icon_28 = 2130837881;
	public static final int search_icon_30 = 2130837882;
	public static final int search_icon_31 = 2130837883;
	public static final int search_line = 2130837884;
	public static final int search_true = 2130837885;
	/**
	 * setting_ suffixes jump from 05 to 08, so setting_05 (2130837890) and setting_08 (2130837891)
	 * are adjacent. Only setting_01 to setting_05 follow the rule of 2130837885 plus the suffix.
	 */
	public static final int setting_01 = 2130837886;
	public static final int setting_02 = 2130837887;
	public static final int setting_03 = 2130837888;
	public static final int setting_04 = 2130837889;
	public static final int setting_05 = 2130837890;
	public static final int setting_08 = 2130837891;
	public static final int setting_09 = 2130837892;
	public static final int setting_10 = 2130837893;
	public static final int setting_bg = 2130837894;
	public static final int setting_button_style = 2130837895;
	public static final int setting_right = 2130837896;
	/**
	 * The 21 shape_ names are ordered by their suffix characters, with digits before letters, from
	 * shape_14bc99 at 2130837897 to shape_ffffff at 2130837917. shape_ef3080_rect directly follows
	 * shape_ef3080 because it extends that name.
	 */
	public static final int shape_14bc99 = 2130837897;
	public static final int shape_1c75d8 = 2130837898;
	public static final int shape_43abaf = 2130837899;
	public static final int shape_46c1c0 = 2130837900;
	public static final int shape_58b1a3 = 2130837901;
	public static final int shape_62b9d3 = 2130837902;
	public static final int shape_7eaf43 = 2130837903;
	public static final int shape_9746c1 = 2130837904;
	public static final int shape_b3b3b3 = 2130837905;
	public static final int shape_b3c114 = 2130837906;
	public static final int shape_c1a046 = 2130837907;
	public static final int shape_c688d9 = 2130837908;
	public static final int shape_cc3163 = 2130837909;
	public static final int shape_d8701c = 2130837910;
	public static final int shape_e8d8c8 = 2130837911;
	public static final int shape_ef3080 = 2130837912;
	public static final int shape_ef3080_rect = 2130837913;
	public static final int shape_ff3e61 = 2130837914;
	public static final int shape_ff5e92 = 2130837915;
	public static final int shape_ffaf32 = 2130837916;
	public static final int shape_ffffff = 2130837917;
	public static final int sina = 2130837918;
	public static final int slogan = 2130837919;
	public static final int square_beans = 2130837920;
	public static final int square_heart = 2130837921;
	public static final int square_help = 2130837922;
	public static final int square_search = 2130837923;
	public static final int square_setting = 2130837924;
	public static final int square_shop = 2130837925;
	public static final int square_task = 2130837926;
	public static final int square_vip = 2130837927;
	public static final int start_bg = 2130837928;
	public static final int start_login = 2130837929;
	public static final int start_login_qq = 2130837930;
	public static final int start_login_sina = 2130837931;
	public static final int start_reg = 2130837932;
	public static final int start_user = 2130837933;
	/**
	 * The ten system_icon_ fields run from 2130837934 to 2130837943 in the alphabetical order of
	 * their last word, from attention to woo.
	 */
	public static final int system_icon_attention = 2130837934;
	public static final int system_icon_comment = 2130837935;
	public static final int system_icon_default = 2130837936;
	public static final int system_icon_gift = 2130837937;
	public static final int system_icon_good = 2130837938;
	public static final int system_icon_heart = 2130837939;
	public static final int system_icon_photo = 2130837940;
	public static final int system_icon_visit = 2130837941;
	public static final int system_icon_voice = 2130837942;
	public static final int system_icon_woo = 2130837943;
	public static final int tanqi = 2130837944;
	public static final int task_bg_false = 2130837945;
	public static final int task_bg_true = 2130837946;
	public static final int task_button_style = 2130837947;
	public static final int task_gray_point = 2130837948;
	public static final int task_icon_01 = 2130837949;
	public static final int task_icon_03 = 2130837950;
	public static final int task_icon_04 = 2130837951;
	public static final int task_icon_novice = 2130837952;
	public static final int task_list_bg = 2130837953;
	public static final int task_list_click = 2130837954;
	public static final int task_list_up_bg = 2130837955;
	/**
	 * title and title_background are adjacent (2130837956 and 2130837957) because the second name
	 * extends the first.
	 */
	public static final int title = 2130837956;
	public static final int title_background = 2130837957;
	/**
	 * The umeng_socialize_ prefix covers 125 fields, from 2130837958 to 2130838082, more than a
	 * fifth of the table. They form one unbroken block because they share the prefix and no other
	 * name here starts with u.
	 */
	public static final int umeng_socialize_action_back = 2130837958;
	public static final int umeng_socialize_action_back_normal = 2130837959;
	public static final int umeng_socialize_action_back_selected = 2130837960;
	public static final int umeng_socialize_action_comment_normal = 2130837961;
	public static final int umeng_socialize_action_comment_selected = 2130837962;
	public static final int umeng_socialize_action_item_bg = 2130837963;
	public static final int umeng_socialize_action_like = 2130837964;
	public static final int umeng_socialize_action_personal_icon = 2130837965;
	public static final int umeng_socialize_action_personal_normal = 2130837966;
	public static final int umeng_socialize_action_personal_selected = 2130837967;
	public static final int umeng_socialize_action_share_icon = 2130837968;
	public static final int umeng_socialize_action_share_normal = 2130837969;
	public static final int umeng_socialize_action_share_selected = 2130837970;
	public static final int umeng_socialize_action_unlike = 2130837971;
	/**
	 * umeng_socialize_actionbar_bg follows every umeng_socialize_action_ name because the
	 * underscore sorts before the letter b.
	 */
	public static final int umeng_socialize_actionbar_bg = 2130837972;
	public static final int umeng_socialize_at_button = 2130837973;
	public static final int umeng_socialize_at_label_bg = 2130837974;
	public static final int umeng_socialize_at_normal = 2130837975;
	public static final int umeng_socialize_at_search_bg = 2130837976;
	public static final int umeng_socialize_at_selected = 2130837977;
	public static final int umeng_socialize_bind_bg = 2130837978;
	public static final int umeng_socialize_bind_bt = 2130837979;
	public static final int umeng_socialize_bind_select_bg = 2130837980;
	public static final int umeng_socialize_button_blue = 2130837981;
	public static final int umeng_socialize_button_grey = 2130837982;
	public static final int umeng_socialize_button_grey_blue = 2130837983;
	public static final int umeng_socialize_button_login = 2130837984;
	public static final int umeng_socialize_button_login_normal = 2130837985;
	public static final int umeng_socialize_button_login_pressed = 2130837986;
	public static final int umeng_socialize_button_red = 2130837987;
	public static final int umeng_socialize_button_red_blue = 2130837988;
	public static final int umeng_socialize_button_white = 2130837989;
	public static final int umeng_socialize_button_white_blue = 2130837990;
	public static final int umeng_socialize_checked = 2130837991;
	public static final int umeng_socialize_comment_bg = 2130837992;
	public static final int umeng_socialize_comment_icon = 2130837993;
	public static final int umeng_socialize_comment_item_bg_shape = 2130837994;
	public static final int umeng_socialize_comment_normal = 2130837995;
	public static final int umeng_socialize_comment_selected = 2130837996;
	/**
	 * umeng_socialize_commnet_header_bg is placed by its letters as written. It comes after every
	 * comment name because n follows e at the fifth letter of that word.
	 */
	public static final int umeng_socialize_commnet_header_bg = 2130837997;
	public static final int umeng_socialize_default_avatar = 2130837998;
	public static final int umeng_socialize_divider_line = 2130837999;
	public static final int umeng_socialize_douban_off = 2130838000;
	public static final int umeng_socialize_douban_on = 2130838001;
	public static final int umeng_socialize_facebook = 2130838002;
	public static final int umeng_socialize_fetch_image = 2130838003;
	public static final int umeng_socialize_fetch_image_disabled = 2130838004;
	public static final int umeng_socialize_fetch_location = 2130838005;
	public static final int umeng_socialize_fetch_location_disabled = 2130838006;
	public static final int umeng_socialize_follow_check = 2130838007;
	public static final int umeng_socialize_follow_off = 2130838008;
	public static final int umeng_socialize_follow_on = 2130838009;
	public static final int umeng_socialize_gmail = 2130838010;
	public static final int umeng_socialize_google = 2130838011;
	public static final int umeng_socialize_input_bar = 2130838012;
	public static final int umeng_socialize_light_bar_bg = 2130838013;
	public static final int umeng_socialize_light_bar_bg_pad = 2130838014;
	public static final int umeng_socialize_location_grey = 2130838015;
	public static final int umeng_socialize_location_ic = 2130838016;
	public static final int umeng_socialize_location_mark = 2130838017;
	public static final int umeng_socialize_location_off = 2130838018;
	public static final int umeng_socialize_location_on = 2130838019;
	public static final int umeng_socialize_nav_bar_bg = 2130838020;
	public static final int umeng_socialize_nav_bar_bg_pad = 2130838021;
	public static final int umeng_socialize_oauth_check = 2130838022;
	public static final int umeng_socialize_oauth_check_off = 2130838023;
	public static final int umeng_socialize_oauth_check_on = 2130838024;
	public static final int umeng_socialize_pulltorefresh_arrow = 2130838025;
	public static final int umeng_socialize_pv = 2130838026;
	public static final int umeng_socialize_qq_login = 2130838027;
	public static final int umeng_socialize_qq_off = 2130838028;
	public static final int umeng_socialize_qq_on = 2130838029;
	public static final int umeng_socialize_qzone_off = 2130838030;
	public static final int umeng_socialize_qzone_on = 2130838031;
	public static final int umeng_socialize_refersh = 2130838032;
	public static final int umeng_socialize_renren_off = 2130838033;
	public static final int umeng_socialize_renren_on = 2130838034;
	public static final int umeng_socialize_search_icon = 2130838035;
	public static final int umeng_socialize_shape_bt = 2130838036;
	public static final int umeng_socialize_shape_cyan = 2130838037;
	public static final int umeng_socialize_shape_hollow_grey = 2130838038;
	public static final int umeng_socialize_shape_red = 2130838039;
	public static final int umeng_socialize_shape_solid_black = 2130838040;
	public static final int umeng_socialize_shape_solid_grey = 2130838041;
	public static final int umeng_socialize_shape_yellow = 2130838042;
	public static final int umeng_socialize_share_music = 2130838043;
	public static final int umeng_socialize_share_pic = 2130838044;
	public static final int umeng_socialize_share_to_button = 2130838045;
	public static final int umeng_socialize_share_transparent_corner = 2130838046;
	public static final int umeng_socialize_share_video = 2130838047;
	public static final int umeng_socialize_shareboard_item_background = 2130838048;
	public static final int umeng_socialize_sidebar_normal = 2130838049;
	public static final int umeng_socialize_sidebar_selected = 2130838050;
	public static final int umeng_socialize_sidebar_selector = 2130838051;
	public static final int umeng_socialize_sina_off = 2130838052;
	public static final int umeng_socialize_sina_on = 2130838053;
	public static final int umeng_socialize_slate_bg = 2130838054;
	public static final int umeng_socialize_sms = 2130838055;
	public static final int umeng_socialize_switchbutton_bottom = 2130838056;
	public static final int umeng_socialize_switchbutton_btn_pressed = 2130838057;
	public static final int umeng_socialize_switchbutton_btn_unpressed = 2130838058;
	public static final int umeng_socialize_switchbutton_frame = 2130838059;
	public static final int umeng_socialize_switchbutton_mask = 2130838060;
	public static final int umeng_socialize_switchimage_choose = 2130838061;
	public static final int umeng_socialize_switchimage_unchoose = 2130838062;
	public static final int umeng_socialize_title_back_bt = 2130838063;
	public static final int umeng_socialize_title_back_bt_normal = 2130838064;
	public static final int umeng_socialize_title_back_bt_selected = 2130838065;
	public static final int umeng_socialize_title_right_bt = 2130838066;
	public static final int umeng_socialize_title_right_bt_normal = 2130838067;
	public static final int umeng_socialize_title_right_bt_selected = 2130838068;
	public static final int umeng_socialize_title_tab_button_left = 2130838069;
	public static final int umeng_socialize_title_tab_button_right = 2130838070;
	public static final int umeng_socialize_title_tab_left_normal = 2130838071;
	public static final int umeng_socialize_title_tab_left_pressed = 2130838072;
	public static final int umeng_socialize_title_tab_right_normal = 2130838073;
	public static final int umeng_socialize_title_tab_right_pressed = 2130838074;
	public static final int umeng_socialize_twitter = 2130838075;
	public static final int umeng_socialize_tx_off = 2130838076;
	public static final int umeng_socialize_tx_on = 2130838077;
	public static final int umeng_socialize_ucenter_hbg = 2130838078;
	public static final int umeng_socialize_wechat = 2130838079;
	public static final int umeng_socialize_window_shadow_pad = 2130838080;
	public static final int umeng_socialize_wxcircle = 2130838081;
	public static final int umeng_socialize_x_button = 2130838082;
	/**
	 * The six vip fields close the table, from 2130838083 to 2130838088. vip sorts first as the
	 * prefix of the other five.
	 */
	public static final int vip = 2130838083;
	public static final int vip_false = 2130838084;
	public static final int vip_line = 2130838085;
	public static final int vip_refresh = 2130838086;
	public static final int vip_time_bg = 2130838087;
	/**
	 * This is the highest value, far below Integer.MAX_VALUE (2147483647). No two values differ by
	 * more than 584, so subtracting one from another, as a comparator might, cannot overflow an
	 * int.
	 */
	public static final int vip_tq_bg = 2130838088;

}
