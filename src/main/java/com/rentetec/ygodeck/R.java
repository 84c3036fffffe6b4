package com.rentetec.ygodeck;

public final class R {
    private R() {}

    public static final class anim {
        private anim() {}

        public static final int enter = 2130771996;
        public static final int enter_pop = 2130771997;
        public static final int exit = 2130771998;
        public static final int exit_pop = 2130771999;
        public static final int logo_enlarge = 2130772005;
        public static final int slide_down = 2130772017;
        public static final int slide_up = 2130772018;
    }

    public static final class array {
        private array() {}

        public static final int add_deck_card_item = 2130903040;
        public static final int card_attribute = 2130903041;
        public static final int card_color = 2130903042;
        public static final int card_rarity = 2130903043;
        public static final int card_st_asc = 2130903044;
        public static final int card_type = 2130903045;
        public static final int card_type_asc = 2130903046;
        public static final int chart_color = 2130903047;
        public static final int colls_item_popup = 2130903048;
        public static final int dash_list_db = 2130903049;
        public static final int deck_colors = 2130903050;
        public static final int duel_format = 2130903051;
        public static final int duel_format_game = 2130903052;
        public static final int empty_value = 2130903053;
        public static final int filter_arg_and = 2130903054;
        public static final int filter_arg_eq2 = 2130903055;
        public static final int filter_arg_eq4 = 2130903056;
        public static final int filter_ban = 2130903057;
        public static final int filter_ban_type = 2130903058;
        public static final int filter_ban_value = 2130903059;
        public static final int filter_color = 2130903060;
        public static final int filter_color_label = 2130903061;
        public static final int filter_color_value = 2130903062;
        public static final int filter_monster_attribute = 2130903063;
        public static final int filter_monster_attribute_value = 2130903064;
        public static final int filter_monster_type = 2130903065;
        public static final int filter_monster_type_value = 2130903066;
        public static final int filter_spell_type = 2130903067;
        public static final int filter_spell_type_value = 2130903068;
        public static final int filter_type2 = 2130903069;
        public static final int filter_type2_value2 = 2130903070;
        public static final int game2_board_layout = 2130903071;
        public static final int game_board_layout = 2130903072;
        public static final int game_board_menu_cardlist = 2130903073;
        public static final int game_board_menu_cardlist_opponent = 2130903074;
        public static final int game_board_menu_deck = 2130903075;
        public static final int game_board_menu_monster = 2130903076;
        public static final int game_board_menu_monster_opponent = 2130903077;
        public static final int game_board_menu_phase = 2130903078;
        public static final int game_board_menu_phase_short = 2130903079;
        public static final int game_board_menu_util = 2130903080;
        public static final int game_deck_test = 2130903081;
        public static final int game_guide_imgs = 2130903082;
        public static final int game_guide_notes = 2130903083;
        public static final int game_layout_change = 2130903084;
        public static final int game_list = 2130903085;
        public static final int game_menu_dice_coin = 2130903086;
        public static final int game_out = 2130903087;
        public static final int image_quality = 2130903088;
        public static final int image_quality_value = 2130903089;
        public static final int lang = 2130903090;
        public static final int lang_value = 2130903091;
        public static final int navi_card = 2130903092;
        public static final int navi_db = 2130903093;
        public static final int navi_deck = 2130903094;
        public static final int navi_deck_import = 2130903095;
        public static final int navi_deck_shared = 2130903096;
        public static final int navi_game = 2130903097;
        public static final int navi_shared = 2130903098;
        public static final int navi_suggest = 2130903099;
        public static final int pager_coll = 2130903100;
        public static final int play_result = 2130903101;
        public static final int price_region = 2130903102;
        public static final int sort_by = 2130903103;
        public static final int sort_by2 = 2130903104;
        public static final int sort_mode = 2130903105;
        public static final int sort_mode2 = 2130903106;
        public static final int subdeck = 2130903107;
        public static final int view_type = 2130903108;
        public static final int wikia = 2130903109;
    }

    public static final class attr {
        private attr() {}

        public static final int bgImage = 2130968706;
        public static final int cl_type = 2130968811;
        public static final int cp_colors = 2130968948;
        public static final int cp_orientation = 2130968949;
        public static final int cp_selectedColor = 2130968950;
        public static final int dc_label = 2130968970;
        public static final int dc_line = 2130968971;
        public static final int entries = 2130969045;
        public static final int entryValues = 2130969046;
        public static final int filterAtk = 2130969093;
        public static final int filterMax = 2130969094;
        public static final int fzv_label = 2130969149;
        public static final int key = 2130969240;
        public static final int label = 2130969245;
        public static final int nc_label = 2130969489;
        public static final int nc_max = 2130969490;
        public static final int nc_min = 2130969491;
        public static final int nc_value = 2130969492;
        public static final int text = 2130969812;
    }

    public static final class color {
        private color() {}

        public static final int AliceBlue = 2131099648;
        public static final int AntiqueWhite = 2131099649;
        public static final int Aqua = 2131099650;
        public static final int Aquamarine = 2131099651;
        public static final int Azure = 2131099652;
        public static final int Beige = 2131099653;
        public static final int Bisque = 2131099654;
        public static final int Black = 2131099655;
        public static final int BlanchedAlmond = 2131099656;
        public static final int Blue = 2131099657;
        public static final int BlueViolet = 2131099658;
        public static final int Brown = 2131099659;
        public static final int BurlyWood = 2131099660;
        public static final int CadetBlue = 2131099661;
        public static final int Chartreuse = 2131099662;
        public static final int Chocolate = 2131099663;
        public static final int Coral = 2131099664;
        public static final int CornflowerBlue = 2131099665;
        public static final int Cornsilk = 2131099666;
        public static final int Crimson = 2131099667;
        public static final int Cyan = 2131099668;
        public static final int DarkBlue = 2131099669;
        public static final int DarkCyan = 2131099670;
        public static final int DarkGoldenrod = 2131099671;
        public static final int DarkGray = 2131099672;
        public static final int DarkGreen = 2131099673;
        public static final int DarkKhaki = 2131099674;
        public static final int DarkMagenta = 2131099675;
        public static final int DarkOliveGreen = 2131099676;
        public static final int DarkOrange = 2131099677;
        public static final int DarkOrchid = 2131099678;
        public static final int DarkRed = 2131099679;
        public static final int DarkSalmon = 2131099680;
        public static final int DarkSeaGreen = 2131099681;
        public static final int DarkSlateBlue = 2131099682;
        public static final int DarkSlateGray = 2131099683;
        public static final int DarkTurquoise = 2131099684;
        public static final int DarkViolet = 2131099685;
        public static final int DeepPink = 2131099686;
        public static final int DeepSkyBlue = 2131099687;
        public static final int DimGray = 2131099688;
        public static final int DodgerBlue = 2131099689;
        public static final int FireBrick = 2131099690;
        public static final int FloralWhite = 2131099691;
        public static final int ForestGreen = 2131099692;
        public static final int Fuchsia = 2131099693;
        public static final int Gainsboro = 2131099694;
        public static final int GhostWhite = 2131099695;
        public static final int Gold = 2131099696;
        public static final int Goldenrod = 2131099697;
        public static final int Gray = 2131099698;
        public static final int Green = 2131099699;
        public static final int GreenYellow = 2131099700;
        public static final int Honeydew = 2131099701;
        public static final int HotPink = 2131099702;
        public static final int IndianRed = 2131099703;
        public static final int Indigo = 2131099704;
        public static final int Ivory = 2131099705;
        public static final int Khaki = 2131099706;
        public static final int Lavender = 2131099707;
        public static final int LavenderBlush = 2131099708;
        public static final int LawnGreen = 2131099709;
        public static final int LemonChiffon = 2131099710;
        public static final int LightBlue = 2131099711;
        public static final int LightCoral = 2131099712;
        public static final int LightCyan = 2131099713;
        public static final int LightGoldenrodYellow = 2131099714;
        public static final int LightGreen = 2131099715;
        public static final int LightGrey = 2131099716;
        public static final int LightPink = 2131099717;
        public static final int LightSalmon = 2131099718;
        public static final int LightSeaGreen = 2131099719;
        public static final int LightSkyBlue = 2131099720;
        public static final int LightSlateGray = 2131099721;
        public static final int LightSteelBlue = 2131099722;
        public static final int LightYellow = 2131099723;
        public static final int Lime = 2131099724;
        public static final int LimeGreen = 2131099725;
        public static final int Linen = 2131099726;
        public static final int Magenta = 2131099727;
        public static final int Maroon = 2131099728;
        public static final int MediumAquamarine = 2131099729;
        public static final int MediumBlue = 2131099730;
        public static final int MediumOrchid = 2131099731;
        public static final int MediumPurple = 2131099732;
        public static final int MediumSeaGreen = 2131099733;
        public static final int MediumSlateBlue = 2131099734;
        public static final int MediumSpringGreen = 2131099735;
        public static final int MediumTurquoise = 2131099736;
        public static final int MediumVioletRed = 2131099737;
        public static final int MidnightBlue = 2131099738;
        public static final int MintCream = 2131099739;
        public static final int MistyRose = 2131099740;
        public static final int Moccasin = 2131099741;
        public static final int NavajoWhite = 2131099742;
        public static final int Navy = 2131099743;
        public static final int OldLace = 2131099744;
        public static final int Olive = 2131099745;
        public static final int OliveDrab = 2131099746;
        public static final int Orange = 2131099747;
        public static final int OrangeRed = 2131099748;
        public static final int Orchid = 2131099749;
        public static final int PaleGoldenrod = 2131099750;
        public static final int PaleGreen = 2131099751;
        public static final int PaleTurquoise = 2131099752;
        public static final int PaleVioletRed = 2131099753;
        public static final int PapayaWhip = 2131099754;
        public static final int PeachPuff = 2131099755;
        public static final int Peru = 2131099756;
        public static final int Pink = 2131099757;
        public static final int Plum = 2131099758;
        public static final int PowderBlue = 2131099759;
        public static final int Purple = 2131099760;
        public static final int Red = 2131099761;
        public static final int RosyBrown = 2131099762;
        public static final int RoyalBlue = 2131099763;
        public static final int SaddleBrown = 2131099764;
        public static final int Salmon = 2131099765;
        public static final int SandyBrown = 2131099766;
        public static final int SeaGreen = 2131099767;
        public static final int Seashell = 2131099768;
        public static final int Sienna = 2131099769;
        public static final int Silver = 2131099770;
        public static final int SkyBlue = 2131099771;
        public static final int SlateBlue = 2131099772;
        public static final int SlateGray = 2131099773;
        public static final int Snow = 2131099774;
        public static final int SpringGreen = 2131099775;
        public static final int SteelBlue = 2131099776;
        public static final int Tan = 2131099777;
        public static final int Teal = 2131099778;
        public static final int Thistle = 2131099779;
        public static final int Tomato = 2131099780;
        public static final int Turquoise = 2131099781;
        public static final int Violet = 2131099782;
        public static final int Wheat = 2131099783;
        public static final int White = 2131099784;
        public static final int WhiteSmoke = 2131099785;
        public static final int Yellow = 2131099786;
        public static final int YellowGreen = 2131099787;

        public static final int ban_dl = 2131099821;
        public static final int ban_ocg = 2131099822;
        public static final int ban_speed = 2131099823;
        public static final int ban_tcg = 2131099824;

        public static final int bg = 2131099825;

        public static final int card_effect = 2131099840;
        public static final int card_fusion = 2131099841;
        public static final int card_link = 2131099842;
        public static final int card_normal = 2131099843;
        public static final int card_pendulum = 2131099844;
        public static final int card_pressed = 2131099845;
        public static final int card_ritual = 2131099846;
        public static final int card_skill = 2131099847;
        public static final int card_spell = 2131099848;
        public static final int card_synchro = 2131099849;
        public static final int card_token = 2131099850;
        public static final int card_trap = 2131099851;
        public static final int card_xyz = 2131099852;

        public static final int chart_draw = 2131099857;
        public static final int chart_lose = 2131099858;
        public static final int chart_win = 2131099859;

        public static final int colorAccent = 2131099860;
        public static final int colorCardTransparent = 2131099861;
        public static final int colorPrimary = 2131099862;
        public static final int colorPrimaryDark = 2131099863;

        public static final int gray_1 = 2131099921;
        public static final int gray_2 = 2131099922;



        public static final int ic_launcher_background = 2131099925;

        public static final int md_amber_100 = 2131100495;
        public static final int md_amber_200 = 2131100496;
        public static final int md_amber_300 = 2131100497;
        public static final int md_amber_400 = 2131100498;
        public static final int md_amber_50 = 2131100499;
        public static final int md_amber_500 = 2131100500;
        public static final int md_amber_600 = 2131100501;
        public static final int md_amber_700 = 2131100502;
        public static final int md_amber_800 = 2131100503;
        public static final int md_amber_900 = 2131100504;
        public static final int md_amber_A100 = 2131100505;
        public static final int md_amber_A200 = 2131100506;
        public static final int md_amber_A400 = 2131100507;
        public static final int md_amber_A700 = 2131100508;
        public static final int md_black_1000 = 2131100509;
        public static final int md_blue_100 = 2131100510;
        public static final int md_blue_200 = 2131100511;
        public static final int md_blue_300 = 2131100512;
        public static final int md_blue_400 = 2131100513;
        public static final int md_blue_50 = 2131100514;
        public static final int md_blue_500 = 2131100515;
        public static final int md_blue_600 = 2131100516;
        public static final int md_blue_700 = 2131100517;
        public static final int md_blue_800 = 2131100518;
        public static final int md_blue_900 = 2131100519;
        public static final int md_blue_A100 = 2131100520;
        public static final int md_blue_A200 = 2131100521;
        public static final int md_blue_A400 = 2131100522;
        public static final int md_blue_A700 = 2131100523;
        public static final int md_blue_grey_100 = 2131100524;
        public static final int md_blue_grey_200 = 2131100525;
        public static final int md_blue_grey_300 = 2131100526;
        public static final int md_blue_grey_400 = 2131100527;
        public static final int md_blue_grey_50 = 2131100528;
        public static final int md_blue_grey_500 = 2131100529;
        public static final int md_blue_grey_600 = 2131100530;
        public static final int md_blue_grey_700 = 2131100531;
        public static final int md_blue_grey_800 = 2131100532;
        public static final int md_blue_grey_900 = 2131100533;
        public static final int md_brown_100 = 2131100534;
        public static final int md_brown_200 = 2131100535;
        public static final int md_brown_300 = 2131100536;
        public static final int md_brown_400 = 2131100537;
        public static final int md_brown_50 = 2131100538;
        public static final int md_brown_500 = 2131100539;
        public static final int md_brown_600 = 2131100540;
        public static final int md_brown_700 = 2131100541;
        public static final int md_brown_800 = 2131100542;
        public static final int md_brown_900 = 2131100543;
        public static final int md_cyan_100 = 2131100544;
        public static final int md_cyan_200 = 2131100545;
        public static final int md_cyan_300 = 2131100546;
        public static final int md_cyan_400 = 2131100547;
        public static final int md_cyan_50 = 2131100548;
        public static final int md_cyan_500 = 2131100549;
        public static final int md_cyan_600 = 2131100550;
        public static final int md_cyan_700 = 2131100551;
        public static final int md_cyan_800 = 2131100552;
        public static final int md_cyan_900 = 2131100553;
        public static final int md_cyan_A100 = 2131100554;
        public static final int md_cyan_A200 = 2131100555;
        public static final int md_cyan_A400 = 2131100556;
        public static final int md_cyan_A700 = 2131100557;
        public static final int md_deep_orange_100 = 2131100558;
        public static final int md_deep_orange_200 = 2131100559;
        public static final int md_deep_orange_300 = 2131100560;
        public static final int md_deep_orange_400 = 2131100561;
        public static final int md_deep_orange_50 = 2131100562;
        public static final int md_deep_orange_500 = 2131100563;
        public static final int md_deep_orange_600 = 2131100564;
        public static final int md_deep_orange_700 = 2131100565;
        public static final int md_deep_orange_800 = 2131100566;
        public static final int md_deep_orange_900 = 2131100567;
        public static final int md_deep_orange_A100 = 2131100568;
        public static final int md_deep_orange_A200 = 2131100569;
        public static final int md_deep_orange_A400 = 2131100570;
        public static final int md_deep_orange_A700 = 2131100571;
        public static final int md_deep_purple_100 = 2131100572;
        public static final int md_deep_purple_200 = 2131100573;
        public static final int md_deep_purple_300 = 2131100574;
        public static final int md_deep_purple_400 = 2131100575;
        public static final int md_deep_purple_50 = 2131100576;
        public static final int md_deep_purple_500 = 2131100577;
        public static final int md_deep_purple_600 = 2131100578;
        public static final int md_deep_purple_700 = 2131100579;
        public static final int md_deep_purple_800 = 2131100580;
        public static final int md_deep_purple_900 = 2131100581;
        public static final int md_deep_purple_A100 = 2131100582;
        public static final int md_deep_purple_A200 = 2131100583;
        public static final int md_deep_purple_A400 = 2131100584;
        public static final int md_deep_purple_A700 = 2131100585;
        public static final int md_green_100 = 2131100586;
        public static final int md_green_200 = 2131100587;
        public static final int md_green_300 = 2131100588;
        public static final int md_green_400 = 2131100589;
        public static final int md_green_50 = 2131100590;
        public static final int md_green_500 = 2131100591;
        public static final int md_green_600 = 2131100592;
        public static final int md_green_700 = 2131100593;
        public static final int md_green_800 = 2131100594;
        public static final int md_green_900 = 2131100595;
        public static final int md_green_A100 = 2131100596;
        public static final int md_green_A200 = 2131100597;
        public static final int md_green_A400 = 2131100598;
        public static final int md_green_A700 = 2131100599;
        public static final int md_grey_100 = 2131100600;
        public static final int md_grey_200 = 2131100601;
        public static final int md_grey_300 = 2131100602;
        public static final int md_grey_400 = 2131100603;
        public static final int md_grey_50 = 2131100604;
        public static final int md_grey_500 = 2131100605;
        public static final int md_grey_600 = 2131100606;
        public static final int md_grey_700 = 2131100607;
        public static final int md_grey_800 = 2131100608;
        public static final int md_grey_900 = 2131100609;
        public static final int md_indigo_100 = 2131100610;
        public static final int md_indigo_200 = 2131100611;
        public static final int md_indigo_300 = 2131100612;
        public static final int md_indigo_400 = 2131100613;
        public static final int md_indigo_50 = 2131100614;
        public static final int md_indigo_500 = 2131100615;
        public static final int md_indigo_600 = 2131100616;
        public static final int md_indigo_700 = 2131100617;
        public static final int md_indigo_800 = 2131100618;
        public static final int md_indigo_900 = 2131100619;
        public static final int md_indigo_A100 = 2131100620;
        public static final int md_indigo_A200 = 2131100621;
        public static final int md_indigo_A400 = 2131100622;
        public static final int md_indigo_A700 = 2131100623;
        public static final int md_light_blue_100 = 2131100624;
        public static final int md_light_blue_200 = 2131100625;
        public static final int md_light_blue_300 = 2131100626;
        public static final int md_light_blue_400 = 2131100627;
        public static final int md_light_blue_50 = 2131100628;
        public static final int md_light_blue_500 = 2131100629;
        public static final int md_light_blue_600 = 2131100630;
        public static final int md_light_blue_700 = 2131100631;
        public static final int md_light_blue_800 = 2131100632;
        public static final int md_light_blue_900 = 2131100633;
        public static final int md_light_blue_A100 = 2131100634;
        public static final int md_light_blue_A200 = 2131100635;
        public static final int md_light_blue_A400 = 2131100636;
        public static final int md_light_blue_A700 = 2131100637;
        public static final int md_light_green_100 = 2131100638;
        public static final int md_light_green_200 = 2131100639;
        public static final int md_light_green_300 = 2131100640;
        public static final int md_light_green_400 = 2131100641;
        public static final int md_light_green_50 = 2131100642;
        public static final int md_light_green_500 = 2131100643;
        public static final int md_light_green_600 = 2131100644;
        public static final int md_light_green_700 = 2131100645;
        public static final int md_light_green_800 = 2131100646;
        public static final int md_light_green_900 = 2131100647;
        public static final int md_light_green_A100 = 2131100648;
        public static final int md_light_green_A200 = 2131100649;
        public static final int md_light_green_A400 = 2131100650;
        public static final int md_light_green_A700 = 2131100651;
        public static final int md_lime_100 = 2131100652;
        public static final int md_lime_200 = 2131100653;
        public static final int md_lime_300 = 2131100654;
        public static final int md_lime_400 = 2131100655;
        public static final int md_lime_50 = 2131100656;
        public static final int md_lime_500 = 2131100657;
        public static final int md_lime_600 = 2131100658;
        public static final int md_lime_700 = 2131100659;
        public static final int md_lime_800 = 2131100660;
        public static final int md_lime_900 = 2131100661;
        public static final int md_lime_A100 = 2131100662;
        public static final int md_lime_A200 = 2131100663;
        public static final int md_lime_A400 = 2131100664;
        public static final int md_lime_A700 = 2131100665;
        public static final int md_orange_100 = 2131100666;
        public static final int md_orange_200 = 2131100667;
        public static final int md_orange_300 = 2131100668;
        public static final int md_orange_400 = 2131100669;
        public static final int md_orange_50 = 2131100670;
        public static final int md_orange_500 = 2131100671;
        public static final int md_orange_600 = 2131100672;
        public static final int md_orange_700 = 2131100673;
        public static final int md_orange_800 = 2131100674;
        public static final int md_orange_900 = 2131100675;
        public static final int md_orange_A100 = 2131100676;
        public static final int md_orange_A200 = 2131100677;
        public static final int md_orange_A400 = 2131100678;
        public static final int md_orange_A700 = 2131100679;
        public static final int md_pink_100 = 2131100680;
        public static final int md_pink_200 = 2131100681;
        public static final int md_pink_300 = 2131100682;
        public static final int md_pink_400 = 2131100683;
        public static final int md_pink_50 = 2131100684;
        public static final int md_pink_500 = 2131100685;
        public static final int md_pink_600 = 2131100686;
        public static final int md_pink_700 = 2131100687;
        public static final int md_pink_800 = 2131100688;
        public static final int md_pink_900 = 2131100689;
        public static final int md_pink_A100 = 2131100690;
        public static final int md_pink_A200 = 2131100691;
        public static final int md_pink_A400 = 2131100692;
        public static final int md_pink_A700 = 2131100693;
        public static final int md_purple_100 = 2131100694;
        public static final int md_purple_200 = 2131100695;
        public static final int md_purple_300 = 2131100696;
        public static final int md_purple_400 = 2131100697;
        public static final int md_purple_50 = 2131100698;
        public static final int md_purple_500 = 2131100699;
        public static final int md_purple_600 = 2131100700;
        public static final int md_purple_700 = 2131100701;
        public static final int md_purple_800 = 2131100702;
        public static final int md_purple_900 = 2131100703;
        public static final int md_purple_A100 = 2131100704;
        public static final int md_purple_A200 = 2131100705;
        public static final int md_purple_A400 = 2131100706;
        public static final int md_purple_A700 = 2131100707;
        public static final int md_red_100 = 2131100708;
        public static final int md_red_200 = 2131100709;
        public static final int md_red_300 = 2131100710;
        public static final int md_red_400 = 2131100711;
        public static final int md_red_50 = 2131100712;
        public static final int md_red_500 = 2131100713;
        public static final int md_red_600 = 2131100714;
        public static final int md_red_700 = 2131100715;
        public static final int md_red_800 = 2131100716;
        public static final int md_red_900 = 2131100717;
        public static final int md_red_A100 = 2131100718;
        public static final int md_red_A200 = 2131100719;
        public static final int md_red_A400 = 2131100720;
        public static final int md_red_A700 = 2131100721;
        public static final int md_teal_100 = 2131100722;
        public static final int md_teal_200 = 2131100723;
        public static final int md_teal_300 = 2131100724;
        public static final int md_teal_400 = 2131100725;
        public static final int md_teal_50 = 2131100726;
        public static final int md_teal_500 = 2131100727;
        public static final int md_teal_600 = 2131100728;
        public static final int md_teal_700 = 2131100729;
        public static final int md_teal_800 = 2131100730;
        public static final int md_teal_900 = 2131100731;
        public static final int md_teal_A100 = 2131100732;
        public static final int md_teal_A200 = 2131100733;
        public static final int md_teal_A400 = 2131100734;
        public static final int md_teal_A700 = 2131100735;
        public static final int md_white_1000 = 2131100736;
        public static final int md_yellow_100 = 2131100737;
        public static final int md_yellow_200 = 2131100738;
        public static final int md_yellow_300 = 2131100739;
        public static final int md_yellow_400 = 2131100740;
        public static final int md_yellow_50 = 2131100741;
        public static final int md_yellow_500 = 2131100742;
        public static final int md_yellow_600 = 2131100743;
        public static final int md_yellow_700 = 2131100744;
        public static final int md_yellow_800 = 2131100745;
        public static final int md_yellow_900 = 2131100746;
        public static final int md_yellow_A100 = 2131100747;
        public static final int md_yellow_A200 = 2131100748;
        public static final int md_yellow_A400 = 2131100749;
        public static final int md_yellow_A700 = 2131100750;

        public static final int shared_state = 2131100824;


        public static final int white_black = 2131100833;
    }

    public static final class dimen {
        private dimen() {}

        public static final int activity_horizontal_margin = 2131165265;
        public static final int activity_vertical_margin = 2131165266;
        public static final int appbar_padding = 2131165267;
        public static final int appbar_padding_top = 2131165268;
        public static final int card_column_width = 2131165272;

        public static final int fab_margin = 2131165336;

        public static final int filter_advan_height = 2131165340;
        public static final int game_board_tile_height = 2131165341;
        public static final int game_board_tile_width = 2131165342;
        public static final int game_button_text_size = 2131165343;
        public static final int game_calc_font_size = 2131165344;
        public static final int game_card_button_size = 2131165345;
        public static final int game_card_icon_height = 2131165346;
        public static final int game_card_icon_width = 2131165347;
        public static final int game_card_padding = 2131165348;
        public static final int game_card_text_size = 2131165349;
        public static final int game_cardlist_height = 2131165350;
        public static final int game_cardlist_width = 2131165351;
        public static final int game_coin_height = 2131165352;
        public static final int game_counter_margin_left = 2131165353;
        public static final int game_counter_margin_top = 2131165354;
        public static final int game_counter_text_size = 2131165355;
        public static final int game_create_menu_height = 2131165356;
        public static final int game_detail_margin = 2131165357;
        public static final int game_dice_height = 2131165358;
        public static final int game_dpos_size = 2131165359;
        public static final int game_log_detail_card_height = 2131165360;
        public static final int game_overlay_margin_left = 2131165361;
        public static final int game_overlay_margin_top = 2131165362;
        public static final int game_overlay_text_size = 2131165363;
        public static final int game_rematch_button_height = 2131165364;
        public static final int game_rematch_card_height = 2131165365;
        public static final int game_rematch_card_width = 2131165366;
        public static final int game_rematch_ready_margin = 2131165367;
        public static final int game_toolbar_size = 2131165368;
        public static final int game_window_button_height = 2131165369;
        public static final int game_window_button_width = 2131165370;
        public static final int game_window_height = 2131165371;
        public static final int margin02 = 2131165763;
        public static final int margin05 = 2131165764;
        public static final int margin1 = 2131165765;
        public static final int margin15 = 2131165766;
        public static final int margin2 = 2131165767;
        public static final int native_ads_cta_min_width = 2131166002;
        public static final int native_ads_desc_margin = 2131166003;
        public static final int native_ads_icon_margin = 2131166004;
        public static final int native_ads_icon_size = 2131166005;
        public static final int native_ads_media_max_height = 2131166006;
        public static final int native_ads_media_max_height2 = 2131166007;
        public static final int native_ads_title_margin = 2131166008;
        public static final int navigation_drawer_width = 2131166009;




        public static final int subbar_height = 2131166032;
        public static final int two_pane_divider_width = 2131166045;
    }

    public static final class drawable {
        private drawable() {}

        public static final int ads_card_detail_border = 2131230842;

        public static final int bg_divider = 2131230845;
        public static final int bg_filter_advan_item = 2131230846;
        public static final int bg_filter_advan_item_color = 2131230847;
        public static final int bg_filter_button_multi = 2131230848;
        public static final int bg_linebottom = 2131230849;
        public static final int bg_lineleft = 2131230850;
        public static final int bg_lineright = 2131230851;
        public static final int bg_shared_deck = 2131230852;
        public static final int bg_shared_deck_normal = 2131230853;
        public static final int bg_shared_deck_pressed = 2131230854;
        public static final int bg_underline = 2131230855;
        public static final int border = 2131230856;
        public static final int border_grey = 2131230857;
        public static final int border_nomargin = 2131230858;
        public static final int border_red = 2131230859;



        public static final int button_bordered = 2131230868;
        public static final int button_card_number = 2131230869;
        public static final int button_card_number_white = 2131230870;
        public static final int button_filter = 2131230871;
        public static final int button_flag = 2131230872;
        public static final int button_search = 2131230873;
        public static final int button_selector = 2131230874;
        public static final int button_selector2 = 2131230875;
        public static final int button_selector3 = 2131230876;
        public static final int button_share = 2131230877;
        public static final int calc_border = 2131230878;
        public static final int calc_border_default = 2131230879;
        public static final int calc_border_selected = 2131230880;
        public static final int calculator_command_selector = 2131230881;
        public static final int calculator_number_selector = 2131230882;
        public static final int calculator_pressed = 2131230883;
        public static final int calculator_sign_selector = 2131230884;
        public static final int card_bg = 2131230885;
        public static final int cardlist_bg = 2131230886;
        public static final int coin1 = 2131230887;
        public static final int coin2 = 2131230888;

        public static final int create_deck = 2131230908;


        public static final int deck_icon_bg = 2131230909;

        public static final int detail_bg = 2131230915;
        public static final int dice1 = 2131230916;
        public static final int dice2 = 2131230917;
        public static final int dice3 = 2131230918;
        public static final int dice4 = 2131230919;
        public static final int dice5 = 2131230920;
        public static final int dice6 = 2131230921;
        public static final int divider_dark_gradient_horizontal = 2131230922;
        public static final int drawer_shadow = 2131230923;
        public static final int filter_selector = 2131230924;
        public static final int filter_selector_checked = 2131230925;
        public static final int filter_selector_color = 2131230926;
        public static final int filter_selector_reset = 2131230927;
        public static final int game_board2_card_border = 2131230928;
        public static final int game_board2_card_border2 = 2131230929;
        public static final int game_board2_card_border_cyan = 2131230930;
        public static final int game_board2_card_border_grey = 2131230931;
        public static final int game_board2_card_border_red = 2131230932;
        public static final int game_board2_card_border_yellow = 2131230933;
        public static final int game_board_border_center = 2131230934;
        public static final int game_board_border_cyan = 2131230935;
        public static final int game_board_border_grey = 2131230936;
        public static final int game_board_border_red = 2131230937;
        public static final int game_board_border_yellow = 2131230938;
        public static final int game_board_card_border = 2131230939;
        public static final int game_board_card_border1 = 2131230940;
        public static final int game_board_card_border2 = 2131230941;
        public static final int game_board_card_border3 = 2131230942;
        public static final int game_board_card_border4 = 2131230943;
        public static final int game_board_card_border_red = 2131230944;
        public static final int game_board_card_empty = 2131230945;
        public static final int game_board_field = 2131230946;
        public static final int game_board_lp1 = 2131230947;
        public static final int game_board_lp2 = 2131230948;
        public static final int game_board_pendulum = 2131230949;
        public static final int game_board_pendulum2 = 2131230950;
        public static final int game_border = 2131230951;
        public static final int game_dialog_deck_item_bg = 2131230952;
        public static final int game_guide_calc = 2131230953;
        public static final int game_guide_card = 2131230954;
        public static final int game_guide_counter = 2131230955;
        public static final int game_guide_deck = 2131230956;
        public static final int game_guide_dice = 2131230957;
        public static final int game_guide_dummy = 2131230958;
        public static final int game_guide_help = 2131230959;
        public static final int game_guide_list = 2131230960;
        public static final int game_guide_list_check = 2131230961;
        public static final int game_guide_list_close = 2131230962;
        public static final int game_guide_list_drag = 2131230963;
        public static final int game_guide_lp = 2131230964;
        public static final int game_guide_menu = 2131230965;
        public static final int game_guide_multi = 2131230966;
        public static final int game_guide_multi_select = 2131230967;
        public static final int game_guide_swap = 2131230968;
        public static final int game_guide_token = 2131230969;
        public static final int game_guide_turn = 2131230970;
        public static final int game_list_button = 2131230971;
        public static final int game_list_button2 = 2131230972;
        public static final int game_list_item_border = 2131230973;
        public static final int game_pendulum = 2131230974;
        public static final int game_pendulum2 = 2131230975;
        public static final int game_phase_button = 2131230976;
        public static final int game_question = 2131230977;
        public static final int game_rematch_page_selector = 2131230978;
        public static final int game_rematch_ready = 2131230979;
        public static final int game_spell_field = 2131230980;
        public static final int game_toolbar_selection_button = 2131230981;

        public static final int ic_account_box_16dp = 2131230984;
        public static final int ic_account_box_36dp = 2131230985;
        public static final int ic_account_box_64dp = 2131230986;
        public static final int ic_activate_w24 = 2131230987;
        public static final int ic_add_card = 2131230988;
        public static final int ic_add_w24 = 2131230989;




        public static final int ic_back_24dp = 2131230992;
        public static final int ic_backspace_24dp = 2131230993;
        public static final int ic_block_24dp = 2131230994;
        public static final int ic_briefcase_24dp = 2131230995;
        public static final int ic_calc_w24 = 2131230996;
        public static final int ic_calculator_24dp = 2131230997;




        public static final int ic_card_front = 2131231004;
        public static final int ic_card_front2 = 2131231005;
        public static final int ic_card_front3 = 2131231006;
        public static final int ic_card_placeholder = 2131231007;
        public static final int ic_chain = 2131231008;
        public static final int ic_chart_bar_w24 = 2131231009;
        public static final int ic_check_def_w24 = 2131231010;
        public static final int ic_check_selectable = 2131231011;
        public static final int ic_check_selected = 2131231012;
        public static final int ic_check_w24 = 2131231013;




        public static final int ic_close_w24 = 2131231016;
        public static final int ic_coin_24dp = 2131231017;
        public static final int ic_colls_w24 = 2131231018;
        public static final int ic_comment_12dp = 2131231019;
        public static final int ic_comment_w24 = 2131231020;
        public static final int ic_copy_w24 = 2131231021;
        public static final int ic_counter_24dp = 2131231022;
        public static final int ic_counter_minus_24dp = 2131231023;
        public static final int ic_counter_plus_24dp = 2131231024;
        public static final int ic_dashboard_w24 = 2131231025;
        public static final int ic_db_w24 = 2131231026;
        public static final int ic_deck_w24 = 2131231027;
        public static final int ic_delete_24dp = 2131231028;
        public static final int ic_dice_24dp = 2131231029;
        public static final int ic_down_24w = 2131231030;
        public static final int ic_edit_24dp = 2131231031;
        public static final int ic_export_24dp = 2131231032;
        public static final int ic_eye_16dp = 2131231033;
        public static final int ic_filter_24dp = 2131231034;
        public static final int ic_filter_selected_24dp = 2131231035;
        public static final int ic_flip_24dp = 2131231036;
        public static final int ic_game_activate_24dp = 2131231037;
        public static final int ic_game_link_w24 = 2131231038;
        public static final int ic_game_move_24dp = 2131231039;
        public static final int ic_game_multiplayer_24w = 2131231040;
        public static final int ic_game_target_a24 = 2131231041;
        public static final int ic_game_target_w24 = 2131231042;
        public static final int ic_game_w24 = 2131231043;
        public static final int ic_group_24dp = 2131231044;
        public static final int ic_help_18 = 2131231045;
        public static final int ic_help_w24 = 2131231046;
        public static final int ic_import_24dp = 2131231047;
        public static final int ic_info_24dp = 2131231048;
        public static final int ic_internet_w24 = 2131231049;
        public static final int ic_keyboard_24w = 2131231050;


        public static final int ic_launcher_foreground = 2131231052;
        public static final int ic_launcher_screen = 2131231053;
        public static final int ic_layers_24dp = 2131231054;
        public static final int ic_left_w24 = 2131231055;
        public static final int ic_link_marker1 = 2131231056;
        public static final int ic_link_marker2 = 2131231057;
        public static final int ic_link_marker3 = 2131231058;
        public static final int ic_link_marker4 = 2131231059;
        public static final int ic_link_marker5 = 2131231060;




        public static final int ic_link_marker6 = 2131231061;
        public static final int ic_link_marker7 = 2131231062;
        public static final int ic_link_marker8 = 2131231063;

        public static final int ic_marker1 = 2131231067;
        public static final int ic_marker1_checked = 2131231068;
        public static final int ic_marker2 = 2131231069;
        public static final int ic_marker2_checked = 2131231070;
        public static final int ic_marker3 = 2131231071;
        public static final int ic_marker3_checked = 2131231072;
        public static final int ic_marker4 = 2131231073;
        public static final int ic_marker4_checked = 2131231074;
        public static final int ic_more_horiz_16w = 2131231075;
        public static final int ic_more_vert_24w = 2131231076;
        public static final int ic_move_w24 = 2131231077;
        public static final int ic_move_window_w24 = 2131231078;


        public static final int ic_new = 2131231083;
        public static final int ic_notification = 2131231084;
        public static final int ic_open_picker_24w = 2131231085;
        public static final int ic_package_24dp = 2131231086;
        public static final int ic_paste_24w = 2131231087;
        public static final int ic_play_24dp = 2131231088;
        public static final int ic_pointer_w24 = 2131231089;
        public static final int ic_print_24dp = 2131231090;
        public static final int ic_rarity_1 = 2131231091;
        public static final int ic_rarity_2 = 2131231092;
        public static final int ic_rarity_3 = 2131231093;
        public static final int ic_rarity_4 = 2131231094;
        public static final int ic_rarity_5 = 2131231095;
        public static final int ic_rarity_6 = 2131231096;
        public static final int ic_rarity_7 = 2131231097;
        public static final int ic_rarity_8 = 2131231098;
        public static final int ic_rename_24dp = 2131231099;
        public static final int ic_replay_24dp = 2131231100;
        public static final int ic_restore_purchase_w24 = 2131231101;
        public static final int ic_right_w24 = 2131231102;
        public static final int ic_rotate = 2131231103;
        public static final int ic_save_24dp = 2131231104;
        public static final int ic_search_24dp = 2131231105;

        public static final int ic_search_selected_24dp = 2131231107;



        public static final int ic_select_24w = 2131231108;
        public static final int ic_settings_24dp = 2131231109;





        public static final int ic_share_24dp = 2131231110;
        public static final int ic_share_selected_24dp = 2131231111;
        public static final int ic_shared = 2131231112;
        public static final int ic_skill_cover = 2131231113;
        public static final int ic_sleeve = 2131231114;
        public static final int ic_sort_24dp = 2131231115;
        public static final int ic_sort_asc = 2131231116;
        public static final int ic_sort_desc = 2131231117;
        public static final int ic_speed_deck_24w = 2131231118;
        public static final int ic_star_16dp = 2131231119;
        public static final int ic_star_w24 = 2131231120;
        public static final int ic_subcomment_24w = 2131231121;
        public static final int ic_swap_w24 = 2131231122;
        public static final int ic_sword_w24 = 2131231123;
        public static final int ic_sync_24dp = 2131231124;
        public static final int ic_thumb_down_12dp = 2131231125;
        public static final int ic_thumb_up_12dp = 2131231126;
        public static final int ic_token = 2131231127;
        public static final int ic_token_24dp = 2131231128;
        public static final int ic_up_24w = 2131231129;
        public static final int ic_view_list0 = 2131231130;
        public static final int ic_view_list1 = 2131231131;
        public static final int ic_view_list2 = 2131231132;
        public static final int ic_warning_24w = 2131231133;
        public static final int ic_wikia = 2131231134;
        public static final int ic_wishlist_24dp = 2131231135;
        public static final int logo = 2131231136;

        public static final int selector = 2131231213;
        public static final int sleeve = 2131231214;


        public static final int total_deck = 2131231218;
        public static final int total_trunk = 2131231219;
        public static final int update_detail_border = 2131231220;
    }

    public static final class id {
        private id() {}

        public static final int actionAnimation = 2131296305;

        public static final int action_add = 2131296309;

        public static final int action_calc = 2131296317;
        public static final int action_coin = 2131296318;
        public static final int action_comment = 2131296319;
        public static final int action_copy = 2131296322;
        public static final int action_counter = 2131296323;
        public static final int action_db_copy = 2131296324;
        public static final int action_delete = 2131296325;
        public static final int action_dice = 2131296326;

        public static final int action_edit = 2131296328;
        public static final int action_export = 2131296329;
        public static final int action_help = 2131296330;

        public static final int action_import = 2131296332;
        public static final int action_list_type = 2131296333;
        public static final int action_log = 2131296334;

        public static final int action_new = 2131296340;
        public static final int action_ok = 2131296341;
        public static final int action_pack_group_box = 2131296342;
        public static final int action_pack_no_group = 2131296343;
        public static final int action_rename = 2131296344;
        public static final int action_reset = 2131296345;
        public static final int action_search = 2131296346;
        public static final int action_selection = 2131296347;
        public static final int action_share = 2131296348;
        public static final int action_sort = 2131296349;
        public static final int action_statistic = 2131296350;
        public static final int action_swap = 2131296351;
        public static final int action_sync = 2131296352;

        public static final int action_token = 2131296354;
        public static final int activate = 2131296356;

        public static final int adBanner = 2131296358;
        public static final int add = 2131296359;
        public static final int addCard = 2131296360;
        public static final int addMode = 2131296361;

        public static final int advertiser = 2131296364;

        public static final int and = 2131296372;
        public static final int appbar = 2131296378;


        public static final int asIcon = 2131296381;



        public static final int attack = 2131296384;
        public static final int attribute = 2131296385;

        public static final int avail = 2131296390;
        public static final int ban = 2131296391;
        public static final int bar = 2131296392;
        public static final int barrier = 2131296393;

        public static final int battlePhase = 2131296395;


        public static final int board = 2131296400;

        public static final int browse = 2131296406;

        public static final int buttons = 2131296413;


        public static final int calc = 2131296415;

        public static final int callback = 2131296417;

        public static final int card = 2131296420;
        public static final int card_detail = 2131296421;
        public static final int card_image = 2131296422;
        public static final int card_number = 2131296423;
        public static final int card_total = 2131296424;
        public static final int cardlist = 2131296425;
        public static final int cardlist_dialog = 2131296426;
        public static final int cards = 2131296427;

        public static final int changePos = 2131296437;
        public static final int changePosAll = 2131296438;
        public static final int chart = 2131296439;
        public static final int chartLabel = 2131296440;
        public static final int check = 2131296441;



        public static final int choice = 2131296444;


        public static final int clickRunnable = 2131296448;


        public static final int close = 2131296452;

        public static final int code = 2131296454;
        public static final int coin = 2131296455;
        public static final int coll = 2131296456;

        public static final int colls = 2131296458;
        public static final int color = 2131296459;
        public static final int colorLabel = 2131296460;
        public static final int comment = 2131296461;


        public static final int condition = 2131296463;


        public static final int container = 2131296466;


        public static final int controlbar = 2131296471;
        public static final int coordinator = 2131296472;
        public static final int copy = 2131296473;


        public static final int counter = 2131296475;
        public static final int counter1 = 2131296476;
        public static final int counter2 = 2131296477;
        public static final int counter_down = 2131296478;
        public static final int counter_up = 2131296479;


        public static final int create = 2131296482;
        public static final int createdBy = 2131296483;
        public static final int cta = 2131296484;



        public static final int dash = 2131296490;
        public static final int dash0 = 2131296491;
        public static final int dash1 = 2131296492;
        public static final int dash2 = 2131296493;
        public static final int dash3 = 2131296494;
        public static final int dash4 = 2131296495;
        public static final int dash5 = 2131296496;
        public static final int dash6 = 2131296497;

        public static final int date = 2131296499;

        public static final int deck = 2131296503;
        public static final int deck1 = 2131296504;
        public static final int deck2 = 2131296505;
        public static final int deckLabel = 2131296506;

        public static final int def = 2131296508;
        public static final int def_coll = 2131296509;
        public static final int defend = 2131296511;
        public static final int delete = 2131296512;




        public static final int desc = 2131296515;






        public static final int detail = 2131296522;
        public static final int detail2 = 2131296523;
        public static final int detail_container = 2131296524;
        public static final int devider = 2131296525;
        public static final int dice = 2131296527;


        public static final int dislike = 2131296535;
        public static final int distinctLabel = 2131296536;
        public static final int distinctSwitch = 2131296537;
        public static final int divider = 2131296538;



        public static final int draw = 2131296547;
        public static final int draw2 = 2131296548;
        public static final int drawLabel = 2131296549;
        public static final int drawPhase = 2131296550;
        public static final int drawer = 2131296551;


        public static final int duelId = 2131296553;
        public static final int duelIdContainer = 2131296554;


        public static final int edit = 2131296560;


        public static final int email = 2131296564;


        public static final int end = 2131296566;
        public static final int endPhase = 2131296567;




        public static final int excavate = 2131296577;


        public static final int export = 2131296581;
        public static final int extraDeck = 2131296582;
        public static final int extraLabel = 2131296583;
        public static final int extra_deck = 2131296584;
        public static final int eye = 2131296585;

        public static final int fav = 2131296587;
        public static final int favorite = 2131296588;








        public static final int filter = 2131296593;



        public static final int flagbar = 2131296601;


        public static final int flipper = 2131296603;

        public static final int flow = 2131296605;
        public static final int flowDeck = 2131296606;
        public static final int flowFlag = 2131296607;
        public static final int flowLeft = 2131296608;
        public static final int flowQty = 2131296609;
        public static final int flowRight = 2131296610;
        public static final int flowToolbar = 2131296611;



        public static final int format = 2131296614;
        public static final int formatLabel = 2131296615;


        public static final int from = 2131296617;

        public static final int game = 2131296620;
        public static final int game_card = 2131296621;
        public static final int game_log = 2131296622;
        public static final int game_p1_cardlist = 2131296623;
        public static final int game_p2_cardlist = 2131296624;

        public static final int group = 2131296630;
        public static final int groupCounter = 2131296631;

        public static final int group_yesno = 2131296633;



        public static final int horizontal = 2131296642;

        public static final int iap = 2131296644;
        public static final int iapOr = 2131296645;
        public static final int icon = 2131296646;
        public static final int icon1 = 2131296647;
        public static final int icon2 = 2131296648;
        public static final int iconDelete = 2131296649;
        public static final int iconEdit = 2131296650;
        public static final int iconLabel = 2131296651;

        public static final int identity = 2131296655;

        public static final int image = 2131296659;



        public static final int info = 2131296663;
        public static final int input = 2131296664;
        public static final int invalid = 2131296665;






        public static final int join = 2131296671;
        public static final int label = 2131296674;

        public static final int lang = 2131296676;
        public static final int language = 2131296677;
        public static final int last_click = 2131296678;
        public static final int leave = 2131296680;

        public static final int level = 2131296684;
        public static final int levelDown = 2131296685;
        public static final int levelUp = 2131296686;

        public static final int like = 2131296688;
        public static final int line = 2131296689;

        public static final int list = 2131296693;

        public static final int list_container = 2131296695;

        public static final int list_type = 2131296697;
        public static final int load = 2131296698;
        public static final int loading = 2131296699;

        public static final int location = 2131296701;
        public static final int log = 2131296702;
        public static final int login = 2131296703;
        public static final int lose = 2131296704;
        public static final int loseLabel = 2131296705;
        public static final int lp1 = 2131296706;
        public static final int lp2 = 2131296707;



        public static final int main = 2131296710;
        public static final int mainDeck = 2131296711;
        public static final int mainPhase1 = 2131296712;
        public static final int mainPhase2 = 2131296713;
        public static final int marker1 = 2131296714;
        public static final int marker2 = 2131296715;
        public static final int marker3 = 2131296716;
        public static final int marker4 = 2131296717;
        public static final int marker5 = 2131296718;
        public static final int marker6 = 2131296719;
        public static final int marker7 = 2131296720;
        public static final int marker8 = 2131296721;










        public static final int me = 2131296747;
        public static final int me_ready = 2131296748;
        public static final int media = 2131296749;







        public static final int monsterLabel = 2131296754;
        public static final int monsters = 2131296755;






        public static final int more = 2131296762;

        public static final int move = 2131296764;



















        public static final int my = 2131296789;
        public static final int myDeck = 2131296790;
        public static final int myDeckLabel = 2131296791;
        public static final int myDeckPicker = 2131296792;
        public static final int myDivider = 2131296793;
        public static final int myFormat = 2131296794;
        public static final int myFormatLabel = 2131296795;
        public static final int myGuideline = 2131296796;
        public static final int myUser1 = 2131296797;
        public static final int myUser1Off = 2131296798;
        public static final int myUser1Pic = 2131296799;
        public static final int myUser1Ready = 2131296800;
        public static final int myUser2 = 2131296801;
        public static final int myUser2Off = 2131296802;
        public static final int myUser2Pic = 2131296803;
        public static final int myUser2Ready = 2131296804;
        public static final int myVis = 2131296805;
        public static final int myVisLabel = 2131296806;
        public static final int name = 2131296807;
        public static final int name1 = 2131296808;
        public static final int nameLabel = 2131296809;
        public static final int nameWrapper = 2131296810;
        public static final int nativeAd = 2131296811;

        public static final int navi = 2131296812;


















        public static final int newDb = 2131296823;
        public static final int newList = 2131296824;
        public static final int next = 2131296825;
        public static final int no = 2131296826;


        public static final int no_text = 2131296829;


        public static final int normal = 2131296831;





        public static final int note = 2131296833;
        public static final int noteLabel = 2131296834;
        public static final int noteWrapper = 2131296835;




        public static final int numMain = 2131296840;
        public static final int numShort = 2131296841;
        public static final int numSide = 2131296842;







        public static final int ok = 2131296847;



        public static final int op_ready = 2131296852;










        public static final int opponent = 2131296867;
        public static final int opponent_ready = 2131296868;
        public static final int or = 2131296869;



        public static final int overlay = 2131296872;

        public static final int pack = 2131296874;

        public static final int pager = 2131296876;







        public static final int phase = 2131296887;
        public static final int photo1 = 2131296888;
        public static final int picture = 2131296889;

        public static final int play = 2131296891;
        public static final int player = 2131296892;
        public static final int player1 = 2131296893;
        public static final int player2 = 2131296894;

















        public static final int premium = 2131296901;



        public static final int prev = 2131296903;
        public static final int preview = 2131296904;
        public static final int price = 2131296905;
        public static final int privacy = 2131296906;
        public static final int privat = 2131296907;
        public static final int progress = 2131296908;
        public static final int progress2 = 2131296909;

        public static final int progress_login = 2131296912;

        public static final int pub = 2131296913;





        public static final int randomList = 2131296915;
        public static final int rank = 2131296916;
        public static final int rarity = 2131296917;



        public static final int ready = 2131296919;




        public static final int related = 2131296922;
        public static final int releasedAt = 2131296923;
        public static final int reload = 2131296924;
        public static final int remaining = 2131296925;
        public static final int reply = 2131296926;


        public static final int reset = 2131296928;
        public static final int restorePurchase = 2131296929;





        public static final int roll = 2131296935;
        public static final int roomCode = 2131296936;
        public static final int roomLabel = 2131296937;
        public static final int roomPaste = 2131296938;
        public static final int root = 2131296939;

        public static final int row = 2131296941;





















        public static final int search = 2131296954;

        public static final int search_field = 2131296960;








        public static final int select = 2131296968;
        public static final int selectNum = 2131296969;

        public static final int selected = 2131296971;





        public static final int selected_cards = 2131296975;
        public static final int selected_cards_dialog = 2131296976;

        public static final int setting = 2131296978;


        public static final int share = 2131296979;
        public static final int shareLabel = 2131296980;
        public static final int shared = 2131296981;

        public static final int shipping = 2131296984;


















        public static final int show_reply = 2131296989;
        public static final int showcase = 2131296990;
        public static final int shuffle = 2131296991;
        public static final int sideDeck = 2131296992;
        public static final int sideLabel = 2131296993;

        public static final int sign_in = 2131296995;
        public static final int sign_out = 2131296996;

        public static final int skip = 2131296998;

        public static final int skip_login = 2131297000;






















        public static final int sortBy = 2131297007;
        public static final int sortMode = 2131297008;


        public static final int space = 2131297010;
        public static final int spacer = 2131297011;

        public static final int speed = 2131297013;
        public static final int spellLabel = 2131297014;
        public static final int spells = 2131297015;













        public static final int standbyPhase = 2131297027;



























        public static final int status = 2131297034;

        public static final int store = 2131297037;
        public static final int sub = 2131297039;
        public static final int subbar = 2131297040;






        public static final int summaryContainer = 2131297043;
        public static final int summaryTitle = 2131297044;
        public static final int switch1 = 2131297046;
        public static final int switch2 = 2131297047;

        public static final int tab = 2131297049;



        public static final int tabs = 2131297051;


        public static final int tag1 = 2131297052;
        public static final int tag2 = 2131297053;






















        public static final int target = 2131297067;
        public static final int target2 = 2131297068;

        public static final int text = 2131297069;











        public static final int title = 2131297090;

        public static final int to = 2131297093;


        public static final int toggleDeck = 2131297095;
        public static final int toolbar = 2131297096;
        public static final int toss = 2131297099;
        public static final int total = 2131297100;
        public static final int touch = 2131297101;

















        public static final int trapLabel = 2131297110;
        public static final int traps = 2131297111;

        public static final int trunk = 2131297113;
        public static final int turn = 2131297114;
        public static final int turnLabel = 2131297115;
        public static final int turn_first = 2131297116;
        public static final int turn_second = 2131297117;
        public static final int tv_close = 2131297118;
        public static final int tv_text = 2131297119;
        public static final int tv_title = 2131297120;
        public static final int type = 2131297121;

















        public static final int update = 2131297127;

        public static final int user = 2131297129;
        public static final int user1Name = 2131297130;
        public static final int user1Pic = 2131297131;
        public static final int valColl = 2131297132;
        public static final int valMain = 2131297133;
        public static final int valSide = 2131297134;
        public static final int valid = 2131297135;
        public static final int validLabel = 2131297136;
        public static final int value = 2131297137;
        public static final int vertical = 2131297138;

        public static final int view = 2131297140;

















        public static final int vs_board = 2131297150;

















        public static final int wikia = 2131297153;
        public static final int win = 2131297154;
        public static final int winLabel = 2131297155;
        public static final int wishlist = 2131297156;














        public static final int yes = 2131297165;
    }

    public static final class integer {
        private integer() {}

        public static final int key_card = 2131361802;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_calc = 2131492892;
        public static final int activity_card_detail = 2131492893;
        public static final int activity_consent = 2131492894;
        public static final int activity_deck_picker = 2131492895;
        public static final int activity_game = 2131492896;
        public static final int activity_game_rematch = 2131492897;
        public static final int activity_game_wrapper = 2131492898;
        public static final int activity_gdpr_result = 2131492899;
        public static final int activity_main = 2131492900;
        public static final int activity_signin = 2131492901;

        public static final int ads_native = 2131492903;
        public static final int ads_native2 = 2131492904;
        public static final int ads_native3 = 2131492905;
        public static final int ads_native_rich = 2131492906;
        public static final int ads_native_small = 2131492907;
















        public static final int dash_ad = 2131492911;
        public static final int dash_base = 2131492912;
        public static final int dash_cards_new = 2131492913;
        public static final int dash_cards_random = 2131492914;
        public static final int dash_nav = 2131492915;
        public static final int dash_stat = 2131492916;
        public static final int dash_updater = 2131492917;






















































































































        public static final int dialog_deck_icon = 2131492933;
        public static final int dialog_deck_picker = 2131492934;
        public static final int dialog_filter_item = 2131492935;










        public static final int filter_dialog_tab_item = 2131492937;
        public static final int filter_item_advan = 2131492938;
        public static final int filter_item_calc = 2131492939;
        public static final int filter_item_calc2 = 2131492940;
        public static final int filter_item_marker = 2131492941;
        public static final int filter_item_multi_button = 2131492942;
        public static final int filter_item_notes = 2131492943;
        public static final int filter_item_selector = 2131492944;

        public static final int fragment_base_list = 2131492945;
        public static final int fragment_calc = 2131492946;
        public static final int fragment_calc_log = 2131492947;
        public static final int fragment_card_detail = 2131492948;
        public static final int fragment_card_price = 2131492949;
        public static final int fragment_cards = 2131492950;
        public static final int fragment_cards_print = 2131492951;
        public static final int fragment_chart = 2131492952;
        public static final int fragment_coin = 2131492953;
        public static final int fragment_coll_info = 2131492954;
        public static final int fragment_dash = 2131492955;
        public static final int fragment_deck_info = 2131492956;
        public static final int fragment_deck_info_edit = 2131492957;
        public static final int fragment_detail_tab = 2131492958;
        public static final int fragment_dice = 2131492959;
        public static final int fragment_export = 2131492960;
        public static final int fragment_filter = 2131492961;
        public static final int fragment_game = 2131492962;
        public static final int fragment_game_menu = 2131492963;
        public static final int fragment_game_menu_online = 2131492964;
        public static final int fragment_game_rematch = 2131492965;
        public static final int fragment_preview = 2131492966;
        public static final int fragment_shared = 2131492967;
        public static final int fragment_shared_deck_info = 2131492968;
        public static final int fragment_shared_deck_info_list = 2131492969;
        public static final int fragment_shared_decks = 2131492970;
        public static final int fragment_shared_top = 2131492971;
        public static final int fragment_simple_list = 2131492972;
        public static final int fragment_suggest_input = 2131492973;
        public static final int fragment_summary = 2131492974;
        public static final int fragment_support_us = 2131492975;
        public static final int fragment_test_draw = 2131492976;
        public static final int fragment_trunk_info = 2131492977;

        public static final int game_board_cardlist = 2131492978;
        public static final int game_board_normal = 2131492979;
        public static final int game_board_selected_cards = 2131492980;
        public static final int game_calculator = 2131492981;
        public static final int game_card = 2131492982;
        public static final int game_card2 = 2131492983;
        public static final int game_card_edit = 2131492984;
        public static final int game_coin = 2131492985;
        public static final int game_dialog_guide = 2131492986;
        public static final int game_dialog_guide_view = 2131492987;
        public static final int game_dialog_pos = 2131492988;
        public static final int game_dialog_private_duel = 2131492989;
        public static final int game_dice = 2131492990;
        public static final int game_field_card = 2131492991;
        public static final int game_field_zone = 2131492992;
        public static final int game_local_item = 2131492993;
        public static final int game_log_detail_item = 2131492994;
        public static final int game_log_item = 2131492995;
        public static final int game_log_item_phase = 2131492996;
        public static final int game_log_item_turn = 2131492997;
        public static final int game_logs = 2131492998;
        public static final int game_prepare = 2131492999;
        public static final int game_showcase = 2131493000;
        public static final int game_toolbar = 2131493001;
        public static final int game_wait = 2131493002;
























        public static final int item_dashboard = 2131493006;
        public static final int launcher = 2131493007;
        public static final int launcher_lang = 2131493008;
        public static final int launcher_loading = 2131493009;
        public static final int launcher_login = 2131493010;








































































































        public static final int signin_consent = 2131493098;
        public static final int view_card0 = 2131493100;
        public static final int view_card1 = 2131493101;
        public static final int view_card2 = 2131493102;
        public static final int view_counter_lp1 = 2131493103;
        public static final int view_counter_lp2 = 2131493104;
        public static final int view_counter_turn = 2131493105;
        public static final int view_create_coll = 2131493106;
        public static final int view_create_deck = 2131493107;
        public static final int view_detail_card = 2131493108;
        public static final int view_detail_container = 2131493109;
        public static final int view_drawer_header = 2131493110;
        public static final int view_export_deck = 2131493111;
        public static final int view_friends = 2131493112;
        public static final int view_from_to = 2131493113;
        public static final int view_game_menu_create = 2131493114;
        public static final int view_game_menu_my = 2131493115;
        public static final int view_game_menu_room_item = 2131493116;






        public static final int view_item_arche = 2131493118;
        public static final int view_item_card_pack = 2131493119;
        public static final int view_item_coll = 2131493120;
        public static final int view_item_coll_avail = 2131493121;
        public static final int view_item_coll_card = 2131493122;
        public static final int view_item_comment = 2131493123;
        public static final int view_item_comment_post = 2131493124;
        public static final int view_item_deck_picker = 2131493125;
        public static final int view_item_pack = 2131493126;
        public static final int view_item_pack_card = 2131493127;
        public static final int view_item_price = 2131493128;
        public static final int view_item_shared_deck = 2131493129;
        public static final int view_item_subcomment = 2131493130;

        public static final int view_native_ads_vid2 = 2131493131;
        public static final int view_number_counter = 2131493132;
        public static final int view_post_comment = 2131493133;
        public static final int view_shared_deck_info = 2131493134;


        public static final int view_summary = 2131493135;
        public static final int view_summary_bar = 2131493136;
        public static final int view_tabs = 2131493137;




























    }

    public static final class menu {
        private menu() {}

        public static final int calculator = 2131623936;

        public static final int coll_cards = 2131623937;
        public static final int coll_input = 2131623938;
        public static final int coll_popup = 2131623939;
        public static final int colls = 2131623940;
        public static final int deck = 2131623941;
        public static final int deck_info = 2131623942;
        public static final int decks = 2131623943;
        public static final int decks_context = 2131623944;
        public static final int drawer = 2131623945;
        public static final int duel_first_turn = 2131623946;
        public static final int duel_format = 2131623947;
        public static final int duel_visibility = 2131623948;
        public static final int filter = 2131623949;
        public static final int filter_andor = 2131623950;
        public static final int game_board_cardlist = 2131623951;
        public static final int game_board_deck = 2131623952;
        public static final int game_board_monster = 2131623953;
        public static final int game_board_phase = 2131623954;
        public static final int game_board_spell = 2131623955;
        public static final int game_board_util = 2131623956;
        public static final int game_card1 = 2131623957;
        public static final int game_card_popup = 2131623958;
        public static final int main = 2131623959;
        public static final int main2 = 2131623960;
        public static final int mass_cards_type = 2131623961;
        public static final int pack_context = 2131623962;
        public static final int search = 2131623963;
        public static final int shared_deck_card = 2131623964;
        public static final int shared_deck_info = 2131623965;
        public static final int shared_decks = 2131623966;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_round = 2131689473;
    }

    public static final class string {
        private string() {}

        public static final int AdmobBanner = 2131886080;
        public static final int AdmobInterstitial = 2131886081;
        public static final int AdmobInterstitialGame = 2131886082;


        public static final int action_add = 2131886110;
        public static final int action_change_view = 2131886111;
        public static final int action_coin = 2131886112;
        public static final int action_counter = 2131886113;
        public static final int action_def_coll = 2131886114;
        public static final int action_delete = 2131886115;
        public static final int action_dice = 2131886116;
        public static final int action_export = 2131886117;
        public static final int action_favorite = 2131886118;
        public static final int action_filter = 2131886119;
        public static final int action_import = 2131886120;
        public static final int action_open = 2131886121;
        public static final int action_rename = 2131886122;
        public static final int action_reset = 2131886123;
        public static final int action_save = 2131886124;
        public static final int action_search = 2131886125;
        public static final int action_share = 2131886126;
        public static final int action_share_deck = 2131886127;
        public static final int action_sort = 2131886128;
        public static final int action_sync = 2131886129;
        public static final int action_token = 2131886130;
        public static final int add_card_title = 2131886131;
        public static final int ads_identity = 2131886132;
        public static final int alert_card_total_limit = 2131886133;
        public static final int alert_lang_changed = 2131886134;
        public static final int alert_no_viewer = 2131886135;


        public static final int app_name = 2131886137;


        public static final int appodeal_appkey = 2131886139;

        public static final int attribute_dark = 2131886140;
        public static final int attribute_divine = 2131886141;
        public static final int attribute_earth = 2131886142;
        public static final int attribute_fire = 2131886143;
        public static final int attribute_light = 2131886144;
        public static final int attribute_spell = 2131886145;
        public static final int attribute_trap = 2131886146;
        public static final int attribute_water = 2131886147;
        public static final int attribute_wind = 2131886148;
        public static final int ban_text_forbidden = 2131886149;
        public static final int ban_text_illegal = 2131886150;
        public static final int ban_text_limited = 2131886151;
        public static final int ban_text_semilimited = 2131886152;
        public static final int ban_text_semilimited2 = 2131886153;
        public static final int ban_text_unavailable = 2131886154;
        public static final int ban_text_unlimited = 2131886155;

        public static final int card_preview = 2131886169;
        public static final int card_price = 2131886170;
        public static final int card_ratio = 2131886171;
        public static final int card_related = 2131886172;
        public static final int card_wikia = 2131886173;

        public static final int coll_value = 2131886178;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 2131886179;
        public static final int comment_post = 2131886180;
        public static final int comment_reply = 2131886181;
        public static final int comment_show_reply = 2131886182;
        public static final int comment_title = 2131886183;


        public static final int counter_regex = 2131886204;
        public static final int dash_stat_label_banlistDate = 2131886205;
        public static final int dash_stat_label_cardTotal = 2131886206;
        public static final int dash_stat_label_dbUpdatedAt = 2131886207;
        public static final int dash_stat_label_dbVer = 2131886208;


        public static final int dash_title_db = 2131886209;
        public static final int dashboard_new_db = 2131886210;
        public static final int dashboard_update_progress = 2131886211;
        public static final int db_not_found = 2131886212;
        public static final int db_obsolate = 2131886213;
        public static final int deck_add_coll = 2131886214;
        public static final int deck_add_db = 2131886215;
        public static final int deck_add_suggestions = 2131886216;
        public static final int deck_avail = 2131886217;
        public static final int deck_composition = 2131886218;
        public static final int deck_copy_title = 2131886219;
        public static final int deck_create_name = 2131886220;
        public static final int deck_create_title = 2131886221;
        public static final int deck_delete_msg = 2131886222;
        public static final int deck_delete_title = 2131886223;
        public static final int deck_duel_stat = 2131886224;
        public static final int deck_extra_short = 2131886225;
        public static final int deck_main_short = 2131886226;
        public static final int deck_must_msg = 2131886227;
        public static final int deck_must_title = 2131886228;
        public static final int deck_note = 2131886229;
        public static final int deck_rename_title = 2131886230;
        public static final int deck_side_short = 2131886231;
        public static final int deck_validity = 2131886232;
        public static final int deckinfo_valid_excess = 2131886233;
        public static final int deckinfo_valid_less = 2131886234;
        public static final int download = 2131886235;
        public static final int download_canceled = 2131886236;
        public static final int download_database = 2131886237;
        public static final int download_db_need_restart = 2131886238;

        public static final int download_db_success = 2131886239;
        public static final int download_description = 2131886240;
        public static final int download_get_status = 2131886241;
        public static final int download_get_status_failed = 2131886242;
        public static final int download_has_update = 2131886243;
        public static final int download_latest = 2131886244;
        public static final int download_no_card = 2131886245;
        public static final int download_progress = 2131886246;
        public static final int download_progress_title = 2131886247;
        public static final int download_running = 2131886248;
        public static final int download_started = 2131886249;
        public static final int drawer_group_card = 2131886250;
        public static final int drawer_group_deck = 2131886251;
        public static final int drawer_item_archetype = 2131886252;
        public static final int drawer_item_banlist = 2131886253;
        public static final int drawer_item_calculator = 2131886254;
        public static final int drawer_item_coll = 2131886255;
        public static final int drawer_item_dashboard = 2131886256;
        public static final int drawer_item_database = 2131886257;
        public static final int drawer_item_deck_info = 2131886258;
        public static final int drawer_item_game = 2131886259;
        public static final int drawer_item_login = 2131886260;
        public static final int drawer_item_my_deck = 2131886261;
        public static final int drawer_item_pack = 2131886262;
        public static final int drawer_item_premium = 2131886263;
        public static final int drawer_item_restore = 2131886264;
        public static final int drawer_item_setting = 2131886265;
        public static final int drawer_item_share = 2131886266;
        public static final int drawer_item_shared_deck = 2131886267;
        public static final int drawer_item_shared_deck_favorite = 2131886268;
        public static final int drawer_item_test_draw = 2131886269;
        public static final int drawer_item_trunk = 2131886270;
        public static final int drawer_item_wishlist = 2131886271;

        public static final int error_connection = 2131886273;
        public static final int error_default = 2131886274;
        public static final int error_empty_string = 2131886275;

        public static final int error_must_login = 2131886277;
        public static final int error_must_premium = 2131886278;
        public static final int error_unknown = 2131886279;

        public static final int export_failed = 2131886281;
        public static final int export_failed_mounted = 2131886282;
        public static final int export_message = 2131886283;
        public static final int export_success = 2131886284;
        public static final int export_title = 2131886285;


        public static final int firebase_database_url = 2131886293;
        public static final int game2_board_ratio = 2131886294;
        public static final int game2_cardlist_ratio = 2131886295;
        public static final int game_board_layout_link = 2131886296;
        public static final int game_board_layout_old = 2131886297;
        public static final int game_board_layout_speed = 2131886298;
        public static final int game_board_menu_activate = 2131886299;
        public static final int game_board_menu_comment = 2131886300;
        public static final int game_board_menu_draw = 2131886301;
        public static final int game_board_menu_excavate = 2131886302;
        public static final int game_board_menu_look = 2131886303;
        public static final int game_board_menu_pos = 2131886304;
        public static final int game_board_menu_pos_all = 2131886305;
        public static final int game_board_menu_search = 2131886306;
        public static final int game_board_menu_shuffle = 2131886307;
        public static final int game_board_menu_shuffle_deck = 2131886308;
        public static final int game_board_menu_shuffle_hand = 2131886309;
        public static final int game_board_menu_shuffle_util = 2131886310;
        public static final int game_board_menu_target = 2131886311;
        public static final int game_board_phase_battle = 2131886312;
        public static final int game_board_phase_cant = 2131886313;
        public static final int game_board_phase_draw = 2131886314;
        public static final int game_board_phase_end = 2131886315;
        public static final int game_board_phase_main1 = 2131886316;
        public static final int game_board_phase_main2 = 2131886317;
        public static final int game_board_phase_standby = 2131886318;
        public static final int game_card_menu_position = 2131886319;
        public static final int game_cardlist_deck = 2131886320;
        public static final int game_cardlist_extra = 2131886321;
        public static final int game_cardlist_grave = 2131886322;
        public static final int game_cardlist_hand = 2131886323;
        public static final int game_cardlist_removed = 2131886324;
        public static final int game_cardlist_side = 2131886325;
        public static final int game_cardlist_util = 2131886326;
        public static final int game_coin_toss = 2131886327;
        public static final int game_deck_picker_title = 2131886328;
        public static final int game_deck_test_alone = 2131886329;
        public static final int game_deck_test_other = 2131886330;
        public static final int game_deck_test_same = 2131886331;
        public static final int game_deck_test_title = 2131886332;
        public static final int game_dice_roll = 2131886333;
        public static final int game_guide_calc = 2131886334;
        public static final int game_guide_card = 2131886335;
        public static final int game_guide_counter = 2131886336;
        public static final int game_guide_deck = 2131886337;
        public static final int game_guide_dice = 2131886338;
        public static final int game_guide_dummy = 2131886339;
        public static final int game_guide_help = 2131886340;
        public static final int game_guide_list = 2131886341;
        public static final int game_guide_list_check = 2131886342;
        public static final int game_guide_list_drag = 2131886343;
        public static final int game_guide_lp = 2131886344;
        public static final int game_guide_menu = 2131886345;
        public static final int game_guide_multi = 2131886346;
        public static final int game_guide_swap = 2131886347;
        public static final int game_guide_token = 2131886348;
        public static final int game_guide_turn = 2131886349;
        public static final int game_leave_action = 2131886350;
        public static final int game_leave_me = 2131886351;
        public static final int game_leave_opponent = 2131886352;
        public static final int game_load_failed = 2131886353;
        public static final int game_log_activate = 2131886354;
        public static final int game_log_activate2 = 2131886355;
        public static final int game_log_add_token = 2131886356;
        public static final int game_log_attack = 2131886357;
        public static final int game_log_attack_player = 2131886358;
        public static final int game_log_change_pos = 2131886359;
        public static final int game_log_change_pos_all = 2131886360;
        public static final int game_log_coin = 2131886361;
        public static final int game_log_counter = 2131886362;
        public static final int game_log_dice = 2131886363;
        public static final int game_log_draw = 2131886364;
        public static final int game_log_excavate = 2131886365;
        public static final int game_log_lp = 2131886366;
        public static final int game_log_move = 2131886367;
        public static final int game_log_move_deck_bot = 2131886368;
        public static final int game_log_move_deck_top = 2131886369;
        public static final int game_log_move_facedown = 2131886370;
        public static final int game_log_move_faceup = 2131886371;
        public static final int game_log_overlay = 2131886372;
        public static final int game_log_remove_token = 2131886373;
        public static final int game_log_say = 2131886374;
        public static final int game_log_search = 2131886375;
        public static final int game_log_set = 2131886376;
        public static final int game_log_shuffle = 2131886377;
        public static final int game_log_summon = 2131886378;
        public static final int game_log_target = 2131886379;
        public static final int game_log_top = 2131886380;
        public static final int game_lp = 2131886381;
        public static final int game_menu_action_create = 2131886382;
        public static final int game_menu_action_invit = 2131886383;
        public static final int game_menu_action_join = 2131886384;
        public static final int game_menu_action_load = 2131886385;
        public static final int game_menu_action_play = 2131886386;
        public static final int game_menu_action_private = 2131886387;
        public static final int game_menu_action_quick = 2131886388;
        public static final int game_menu_action_select = 2131886389;
        public static final int game_menu_alert_msg_auth = 2131886390;
        public static final int game_menu_alert_msg_login = 2131886391;
        public static final int game_menu_alert_msg_update_app = 2131886392;
        public static final int game_menu_alert_msg_update_db = 2131886393;
        public static final int game_menu_alert_title = 2131886394;
        public static final int game_menu_coin = 2131886395;
        public static final int game_menu_dice = 2131886396;
        public static final int game_menu_private_copy = 2131886397;
        public static final int game_menu_private_hint = 2131886398;
        public static final int game_menu_private_room_id = 2131886399;
        public static final int game_menu_text_format = 2131886400;
        public static final int game_move_attack = 2131886401;
        public static final int game_move_bottom = 2131886402;
        public static final int game_move_facedown = 2131886403;
        public static final int game_move_faceup = 2131886404;
        public static final int game_move_overlay = 2131886405;
        public static final int game_move_spell_activate = 2131886406;
        public static final int game_move_spell_set = 2131886407;
        public static final int game_move_summon = 2131886408;
        public static final int game_move_summon_def = 2131886409;
        public static final int game_move_summon_set = 2131886410;
        public static final int game_move_top = 2131886411;
        public static final int game_out_end = 2131886412;
        public static final int game_out_message = 2131886413;
        public static final int game_out_rematch = 2131886414;
        public static final int game_player_1 = 2131886415;
        public static final int game_player_2 = 2131886416;
        public static final int game_prepare_as_first = 2131886417;
        public static final int game_prepare_as_second = 2131886418;
        public static final int game_prepare_label_toss1 = 2131886419;
        public static final int game_prepare_label_toss2 = 2131886420;
        public static final int game_prepare_select_opponent = 2131886421;
        public static final int game_prepare_select_turn = 2131886422;
        public static final int game_reconnect_action = 2131886423;
        public static final int game_reconnect_auto = 2131886424;
        public static final int game_reconnect_failed = 2131886425;
        public static final int game_reconnect_manual = 2131886426;
        public static final int game_rematch_accepted = 2131886427;
        public static final int game_rematch_ask = 2131886428;
        public static final int game_rematch_ask_title = 2131886429;
        public static final int game_rematch_rejected = 2131886430;
        public static final int game_status_room_failed = 2131886431;
        public static final int game_zone_deck = 2131886432;
        public static final int game_zone_extra = 2131886433;
        public static final int game_zone_grave = 2131886434;
        public static final int game_zone_hand = 2131886435;
        public static final int game_zone_removed = 2131886436;
        public static final int game_zone_side = 2131886437;
        public static final int game_zone_util = 2131886438;
        public static final int gcm_defaultSenderId = 2131886439;
        public static final int gcm_sender_id = 2131886440;
        public static final int gdpr_agree = 2131886441;
        public static final int gdpr_agree_text = 2131886442;
        public static final int gdpr_close = 2131886443;
        public static final int gdpr_consent_not_granted = 2131886444;
        public static final int gdpr_disagree = 2131886445;
        public static final int gdpr_disagree_text = 2131886446;
        public static final int gdpr_main_text = 2131886447;
        public static final int gdpr_opt_out_enabled = 2131886448;
        public static final int gdpr_title = 2131886449;
        public static final int gdpr_understand = 2131886450;
        public static final int google_api_key = 2131886451;
        public static final int google_app_id = 2131886452;
        public static final int google_crash_reporting_api_key = 2131886453;
        public static final int google_game_services = 2131886454;
        public static final int google_play_key = 2131886455;
        public static final int google_storage_bucket = 2131886456;



        public static final int mass_input_title = 2131886476;


        public static final int navi_allcard = 2131886564;
        public static final int navi_arche = 2131886565;
        public static final int navi_ban = 2131886566;
        public static final int navi_card_detail = 2131886567;
        public static final int navi_card_in_coll = 2131886568;
        public static final int navi_card_in_deck = 2131886569;
        public static final int navi_card_pack = 2131886570;
        public static final int navi_card_price = 2131886571;
        public static final int navi_coll_cards = 2131886572;
        public static final int navi_coll_info = 2131886573;
        public static final int navi_dl = 2131886574;
        public static final int navi_drawer_close = 2131886575;
        public static final int navi_drawer_open = 2131886576;
        public static final int navi_game_create = 2131886577;
        public static final int navi_game_join = 2131886578;
        public static final int navi_pack = 2131886579;
        public static final int navi_shared = 2131886580;
        public static final int navi_shared_all = 2131886581;
        public static final int navi_shared_favorite = 2131886582;
        public static final int navi_shared_top = 2131886583;
        public static final int navi_shared_viewed = 2131886584;
        public static final int navi_speed = 2131886585;
        public static final int navi_suggest_input = 2131886586;
        public static final int navi_suggest_result = 2131886587;
        public static final int navi_trunk = 2131886588;
        public static final int navi_wishlist = 2131886589;
        public static final int navideck_all = 2131886590;
        public static final int navideck_extra = 2131886591;
        public static final int navideck_info = 2131886592;
        public static final int navideck_main = 2131886593;
        public static final int navideck_side = 2131886594;
        public static final int navideck_skill = 2131886595;
        public static final int navideck_test = 2131886596;


        public static final int notif_app_update_later = 2131886598;
        public static final int notif_app_update_msg = 2131886599;
        public static final int notif_app_update_msg_force = 2131886600;
        public static final int notif_app_update_ok = 2131886601;
        public static final int notif_app_update_title = 2131886602;
        public static final int notif_deck_icon_changed = 2131886603;
        public static final int notif_download_db_title = 2131886604;
        public static final int notif_download_image_title = 2131886605;





        public static final int premium_detail = 2131886622;
        public static final int premium_fee = 2131886623;
        public static final int premium_one_time = 2131886624;
        public static final int premium_or = 2131886625;
        public static final int premium_supporter_check = 2131886626;
        public static final int premium_supporter_detail = 2131886627;
        public static final int premium_supporter_title = 2131886628;
        public static final int premium_title = 2131886629;
        public static final int project_id = 2131886630;
        public static final int purchase_cancel = 2131886631;
        public static final int purchase_empty = 2131886632;
        public static final int purchase_failed = 2131886633;
        public static final int purchase_restore_empty = 2131886634;
        public static final int purchase_restore_failed = 2131886635;
        public static final int purchase_restore_success = 2131886636;
        public static final int purchase_success = 2131886637;



        public static final int search_card_hint = 2131886645;
        public static final int search_card_mass_hint = 2131886646;
        public static final int search_hint = 2131886647;


        public static final int server_client_id = 2131886652;

        public static final int setting_consent = 2131886653;
        public static final int setting_gdpr = 2131886654;
        public static final int setting_group_general = 2131886655;
        public static final int setting_group_info = 2131886656;
        public static final int setting_image_quality = 2131886657;
        public static final int setting_lang = 2131886658;
        public static final int setting_privacy = 2131886659;
        public static final int setting_tos = 2131886660;
        public static final int setting_transparency = 2131886661;
        public static final int setting_transparency_summary = 2131886662;
        public static final int share_deck_message = 2131886663;
        public static final int share_deck_title = 2131886664;
        public static final int share_message = 2131886665;
        public static final int share_title = 2131886666;
        public static final int showcase_addcard_desc = 2131886667;
        public static final int showcase_addcard_title = 2131886668;
        public static final int showcase_adddeck_desc = 2131886669;
        public static final int showcase_adddeck_title = 2131886670;
        public static final int showcase_cardcontrol_desc = 2131886671;
        public static final int showcase_cardcontrol_title = 2131886672;




        public static final int signin_consent_desc = 2131886675;
        public static final int signin_consent_privacy = 2131886676;
        public static final int signin_consent_title = 2131886677;
        public static final int signin_privacy = 2131886678;
        public static final int signin_skip = 2131886679;
        public static final int signin_title = 2131886680;
        public static final int signin_title2 = 2131886681;
        public static final int spell_continuous = 2131886682;
        public static final int spell_equip = 2131886683;
        public static final int spell_field = 2131886684;
        public static final int spell_normal = 2131886685;
        public static final int spell_quick = 2131886686;
        public static final int spell_ritual = 2131886687;
        public static final int splash_status_check_account = 2131886688;
        public static final int splash_status_check_db = 2131886689;
        public static final int splash_status_download_db = 2131886690;
        public static final int splash_status_network_error = 2131886691;
        public static final int splash_status_please_wait = 2131886692;
        public static final int splash_status_sync = 2131886693;
        public static final int splash_status_update_db = 2131886694;
        public static final int splash_status_update_local_db = 2131886695;
        public static final int statistic_add = 2131886696;
        public static final int statistic_reset = 2131886697;
        public static final int statistic_reset_msg = 2131886698;


        public static final int suggest_info_message = 2131886700;
        public static final int suggest_info_title = 2131886701;
        public static final int summary = 2131886702;

        public static final int summary_tab_atk = 2131886704;
        public static final int summary_tab_attr = 2131886705;
        public static final int summary_tab_color = 2131886706;
        public static final int summary_tab_def = 2131886707;
        public static final int summary_tab_level = 2131886708;
        public static final int summary_tab_pendulum = 2131886709;
        public static final int summary_tab_st = 2131886710;
        public static final int summary_tab_type = 2131886711;
        public static final int sync_failed = 2131886712;
        public static final int sync_start = 2131886713;
        public static final int sync_started = 2131886714;
        public static final int sync_success = 2131886715;
        public static final int tab_text_1 = 2131886716;
        public static final int tab_text_2 = 2131886717;
        public static final int text_ability = 2131886718;
        public static final int text_advance = 2131886719;
        public static final int text_as_default = 2131886720;
        public static final int text_asc = 2131886721;
        public static final int text_asc_sort = 2131886722;
        public static final int text_attack = 2131886723;
        public static final int text_attribute = 2131886724;
        public static final int text_ban = 2131886725;
        public static final int text_ban_ocg = 2131886726;
        public static final int text_ban_tcg = 2131886727;
        public static final int text_card_detail = 2131886728;
        public static final int text_cards = 2131886729;
        public static final int text_clear = 2131886730;
        public static final int text_color = 2131886731;
        public static final int text_create = 2131886732;
        public static final int text_deck = 2131886733;
        public static final int text_default = 2131886734;
        public static final int text_defend = 2131886735;
        public static final int text_delete = 2131886736;
        public static final int text_delete_confirm = 2131886737;
        public static final int text_desc = 2131886738;
        public static final int text_desc_sort = 2131886739;
        public static final int text_distinct_cards = 2131886740;
        public static final int text_draw = 2131886741;
        public static final int text_draw_card = 2131886742;
        public static final int text_duel_links = 2131886743;
        public static final int text_edit = 2131886744;
        public static final int text_extra_deck = 2131886745;
        public static final int text_failed = 2131886746;
        public static final int text_filter = 2131886747;
        public static final int text_format = 2131886748;
        public static final int text_high = 2131886749;
        public static final int text_icon = 2131886750;
        public static final int text_level = 2131886751;
        public static final int text_level_rank = 2131886752;
        public static final int text_link = 2131886753;
        public static final int text_lose = 2131886754;
        public static final int text_low = 2131886755;
        public static final int text_main = 2131886756;
        public static final int text_marker = 2131886757;
        public static final int text_medium = 2131886758;
        public static final int text_name = 2131886759;
        public static final int text_no_image = 2131886760;
        public static final int text_note = 2131886761;
        public static final int text_note_saved = 2131886762;
        public static final int text_off = 2131886763;
        public static final int text_on = 2131886764;
        public static final int text_pack_of_card = 2131886765;
        public static final int text_pendulum = 2131886766;
        public static final int text_pendulum_effect = 2131886767;
        public static final int text_played = 2131886768;
        public static final int text_rank = 2131886769;
        public static final int text_roll = 2131886770;
        public static final int text_search = 2131886771;
        public static final int text_share = 2131886772;
        public static final int text_side = 2131886773;
        public static final int text_skill = 2131886774;
        public static final int text_skill_activation = 2131886775;
        public static final int text_sort_by = 2131886776;
        public static final int text_sort_mode = 2131886777;
        public static final int text_speed_duel = 2131886778;
        public static final int text_spell = 2131886779;
        public static final int text_spell_trap = 2131886780;
        public static final int text_statistic = 2131886781;
        public static final int text_success = 2131886782;
        public static final int text_toss = 2131886783;
        public static final int text_trap = 2131886784;
        public static final int text_trunk = 2131886785;
        public static final int text_type = 2131886786;
        public static final int text_type2 = 2131886787;
        public static final int text_updated = 2131886788;
        public static final int text_win = 2131886789;
        public static final int text_wishlist = 2131886790;
        public static final int title_activity_tes = 2131886791;
        public static final int trap_continuous = 2131886792;
        public static final int trap_counter = 2131886793;
        public static final int trap_normal = 2131886794;
        public static final int type2_effect = 2131886795;
        public static final int type2_flip = 2131886796;
        public static final int type2_fusion = 2131886797;
        public static final int type2_gemini = 2131886798;
        public static final int type2_link = 2131886799;
        public static final int type2_normal = 2131886800;
        public static final int type2_pendulum = 2131886801;
        public static final int type2_ritual = 2131886802;
        public static final int type2_spirit = 2131886803;
        public static final int type2_synchro = 2131886804;
        public static final int type2_toon = 2131886805;
        public static final int type2_tuner = 2131886806;
        public static final int type2_union = 2131886807;
        public static final int type2_xyz = 2131886808;
        public static final int type_aqua = 2131886809;
        public static final int type_beast = 2131886810;
        public static final int type_beast_warrior = 2131886811;
        public static final int type_celestial_warrior = 2131886812;
        public static final int type_continuous = 2131886813;
        public static final int type_counter = 2131886814;
        public static final int type_creator_god = 2131886815;
        public static final int type_cyberse = 2131886816;
        public static final int type_cyborg = 2131886817;
        public static final int type_dinosaur = 2131886818;
        public static final int type_divine_beast = 2131886819;
        public static final int type_dragon = 2131886820;
        public static final int type_equip = 2131886821;
        public static final int type_fairy = 2131886822;
        public static final int type_field = 2131886823;
        public static final int type_fiend = 2131886824;
        public static final int type_fish = 2131886825;
        public static final int type_galaxy = 2131886826;
        public static final int type_high_dragon = 2131886827;
        public static final int type_illusion = 2131886828;
        public static final int type_insect = 2131886829;
        public static final int type_machine = 2131886830;
        public static final int type_magical_knight = 2131886831;
        public static final int type_normal = 2131886832;
        public static final int type_omega_psychic = 2131886833;
        public static final int type_other = 2131886834;
        public static final int type_plant = 2131886835;
        public static final int type_psychic = 2131886836;
        public static final int type_pyro = 2131886837;
        public static final int type_quick = 2131886838;
        public static final int type_reptile = 2131886839;
        public static final int type_ritual = 2131886840;
        public static final int type_rock = 2131886841;
        public static final int type_seaserpent = 2131886842;
        public static final int type_spellcaster = 2131886843;
        public static final int type_thunder = 2131886844;
        public static final int type_warrior = 2131886845;
        public static final int type_winged_beast = 2131886846;
        public static final int type_wyrm = 2131886847;
        public static final int type_zombie = 2131886848;

        public static final int view_type_grid = 2131886851;
        public static final int view_type_list = 2131886852;
        public static final int wikia_errata = 2131886854;
        public static final int wikia_page = 2131886855;
        public static final int wikia_ruling = 2131886856;
        public static final int wikia_tip = 2131886857;
    }

    public static final class style {
        private style() {}

        public static final int AppTheme = 2131951627;
        public static final int AppTheme_AppBarOverlay = 2131951628;
        public static final int AppTheme_NoActionBar = 2131951629;
        public static final int AppTheme_PopupOverlay = 2131951630;

        public static final int Calculator = 2131951908;
        public static final int Calculator_Command = 2131951909;
        public static final int Calculator_Filter = 2131951910;
        public static final int Calculator_Sign = 2131951911;
        public static final int CardControl = 2131951912;
        public static final int CardDetail = 2131951913;
        public static final int CardDetail_LineText = 2131951914;
        public static final int CardInfo = 2131951915;
        public static final int CardTextRank = 2131951916;
        public static final int CardTextTotal = 2131951917;
        public static final int CardTotal = 2131951918;


        public static final int DashbNav = 2131951922;
        public static final int DashboardCard = 2131951923;
        public static final int DashboardCard_Ad = 2131951924;

        public static final int DeckInfo_Title = 2131951925;

        public static final int FilterMultiButtonText = 2131951926;
        public static final int GameButton = 2131951927;
        public static final int GameButton_Detailbar = 2131951928;
        public static final int GameButton_Toolbar = 2131951929;
        public static final int GamePopup = 2131951930;
        public static final int GameText = 2131951931;
        public static final int GameText_Ban = 2131951932;
        public static final int GameText_CardDetail = 2131951933;
        public static final int GameText_Counter1 = 2131951934;
        public static final int GameText_Counter2 = 2131951935;
        public static final int GameText_Overlay = 2131951936;
        public static final int GameTile = 2131951937;
        public static final int GameTile_Button = 2131951938;
        public static final int GameTile_Button2 = 2131951939;
        public static final int GameTile_Field = 2131951940;
        public static final int GameTile_Field2 = 2131951941;
        public static final int GameTile_LP = 2131951942;
        public static final int GameTile_LP2 = 2131951943;
        public static final int GameTile_List = 2131951944;
        public static final int GameTile_List2 = 2131951945;
        public static final int GameTile_WindowButton = 2131951946;
        public static final int GridDevider = 2131951947;


        public static final int NavTextStyle = 2131951968;

        public static final int Print = 2131952014;
        public static final int Theme_AppCompat_FullScreen = 2131952233;


        public static final int YgoAppBaseTheme = 2131952813;
        public static final int YgoAppTheme = 2131952814;
        public static final int YgoAppTheme_Launcher = 2131952815;
        public static final int YgoDialog = 2131952816;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] AppodealNativeAd = new int[] { android.R.attr.layout };
        public static final int AppodealNativeAd_android_layout = 0;
        public static final int[] CardList = new int[] { R.attr.cl_type };
        public static final int CardList_cl_type = 0;
        public static final int[] ColorPicker = new int[] {
            R.attr.cp_colors,
            R.attr.cp_orientation,
            R.attr.cp_selectedColor
        };
        public static final int ColorPicker_cp_colors = 0;
        public static final int ColorPicker_cp_orientation = 1;
        public static final int ColorPicker_cp_selectedColor = 2;
        public static final int[] DashCard = new int[] { R.attr.text };
        public static final int DashCard_text = 0;
        public static final int[] DeckStatView = new int[] {
            R.attr.dc_label,
            R.attr.dc_line
        };
        public static final int DeckStatView_dc_label = 0;
        public static final int DeckStatView_dc_line = 1;
        public static final int[] FieldCardView = new int[] { R.attr.bgImage };
        public static final int FieldCardView_bgImage = 0;
        public static final int[] FieldZoneView = new int[] { R.attr.fzv_label };
        public static final int FieldZoneView_fzv_label = 0;
        public static final int[] Filter = new int[] {
            R.attr.key,
            R.attr.label
        };
        public static final int Filter_key = 0;
        public static final int Filter_label = 1;
        public static final int[] FilterBar = new int[] {
            R.attr.filterAtk,
            R.attr.filterMax,
            R.attr.key,
            R.attr.label
        };
        public static final int FilterBar_filterAtk = 0;
        public static final int FilterBar_filterMax = 1;
        public static final int FilterBar_key = 2;
        public static final int FilterBar_label = 3;
        public static final int[] FilterSelector = new int[] {
            R.attr.entries,
            R.attr.entryValues,
            R.attr.key,
            R.attr.label
        };
        public static final int FilterSelector_entries = 0;
        public static final int FilterSelector_entryValues = 1;
        public static final int FilterSelector_key = 2;
        public static final int FilterSelector_label = 3;
        public static final int[] NumberControl = new int[] {
            R.attr.nc_label,
            R.attr.nc_max,
            R.attr.nc_min,
            R.attr.nc_value
        };
        public static final int NumberControl_nc_label = 0;
        public static final int NumberControl_nc_max = 1;
        public static final int NumberControl_nc_min = 2;
        public static final int NumberControl_nc_value = 3;
    }

    public static final class xml {
        private xml() {}

        public static final int authenticator = 2132082688;
        public static final int card_list_item = 2132082689;

        public static final int edit_deck_states = 2132082691;
        public static final int file_paths = 2132082692;
        public static final int filter = 2132082693;

        public static final int network_security_config = 2132082697;
        public static final int remote_config_defaults = 2132082698;
        public static final int setting = 2132082699;
        public static final int syncadapter = 2132082700;
        public static final int tracker = 2132082701;
    }
}
