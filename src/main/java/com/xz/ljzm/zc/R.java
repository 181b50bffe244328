package com.xz.ljzm.zc;

public final class R {
    public static final class color {
        public static final int colorAccent = 2130771968;
        public static final int colorBlue = 2130771969;
        public static final int colorPrimary = 2130771970;
        public static final int colorPrimaryDark = 2130771971;
    }
    public static final class drawable {
        public static final int button_shape = 2130837504;
        public static final int button_shape_2 = 2130837505;
        public static final int dialog_privacy_shape = 2130837506;
        public static final int img = 2130837507;
        public static final int qk_game_load01 = 2130837508;
        public static final int qk_game_load02 = 2130837509;
        public static final int qk_game_load03 = 2130837510;
        public static final int qk_game_load04 = 2130837511;
        public static final int qk_game_load05 = 2130837512;
        public static final int qk_game_load06 = 2130837513;
        public static final int qk_game_load07 = 2130837514;
        public static final int qk_game_load08 = 2130837515;
        public static final int qk_game_loadbg = 2130837516;
        public static final int qk_game_loading = 2130837517;
        public static final int sdk_icon = 2130837518;
        public static final int unity_static_splash = 2130837519;
    }
    public static final class id {
        public static final int btn_agree = 2130903040;
        public static final int btn_disagree = 2130903041;
        public static final int button = 2130903042;
        public static final int imageView7 = 2130903043;
        public static final int layout_terms_title = 2130903044;
        public static final int ll_btn_bottom = 2130903045;
        public static final int qk_img_loading = 2130903046;
        public static final int text_privacy_title = 2130903047;
        public static final int tv_content = 2130903048;
        public static final int tv_title = 2130903049;
        public static final int web_view_container = 2130903050;
    }
    public static final class layout {
        public static final int activity_main = 2130968576;
        public static final int activity_privacy_policy = 2130968577;
        public static final int activity_terms = 2130968578;
        public static final int dialog_privacy_show = 2130968579;
        public static final int qk_game_view_loading = 2130968580;
    }
    public static final class string {
        public static final int app_name = 2131034112;
        public static final int content_description_icon = 2131034113;
        public static final int refresh = 2131034114;
        public static final int yaya_about = 2131034115;
        public static final int yaya_aboutyayawan = 2131034116;
        public static final int yaya_accountmanager = 2131034117;
        public static final int yaya_activity = 2131034118;
        public static final int yaya_bbs = 2131034119;
        public static final int yaya_bindcard = 2131034120;
        public static final int yaya_bindphone = 2131034121;
        public static final int yaya_cashname = 2131034122;
        public static final int yaya_cashnum = 2131034123;
        public static final int yaya_changebank = 2131034124;
        public static final int yaya_changepassword = 2131034125;
        public static final int yaya_changepaymethod = 2131034126;
        public static final int yaya_changeuser = 2131034127;
        public static final int yaya_choosemethod = 2131034128;
        public static final int yaya_creditnum = 2131034129;
        public static final int yaya_creditphone = 2131034130;
        public static final int yaya_currentpassword = 2131034131;
        public static final int yaya_download = 2131034132;
        public static final int yaya_email = 2131034133;
        public static final int yaya_feedback = 2131034134;
        public static final int yaya_findpassword = 2131034135;
        public static final int yaya_forgetpassword = 2131034136;
        public static final int yaya_gamebbs = 2131034137;
        public static final int yaya_gamedata = 2131034138;
        public static final int yaya_gamestrategy = 2131034139;
        public static final int yaya_getsecurity = 2131034140;
        public static final int yaya_giftendtime = 2131034141;
        public static final int yaya_giftinfo = 2131034142;
        public static final int yaya_giftinstruction = 2131034143;
        public static final int yaya_giftkey = 2131034144;
        public static final int yaya_giftstarttime = 2131034145;
        public static final int yaya_giftuserdata = 2131034146;
        public static final int yaya_goodsname = 2131034147;
        public static final int yaya_helperutil = 2131034148;
        public static final int yaya_hotline = 2131034149;
        public static final int yaya_hotlinenum = 2131034150;
        public static final int yaya_idennum = 2131034151;
        public static final int yaya_inputcardpassword = 2131034152;
        public static final int yaya_inputnum = 2131034153;
        public static final int yaya_inputpassword = 2131034154;
        public static final int yaya_inputphone = 2131034155;
        public static final int yaya_inputquestion = 2131034156;
        public static final int yaya_inputsecurity = 2131034157;
        public static final int yaya_loading = 2131034158;
        public static final int yaya_login = 2131034159;
        public static final int yaya_moneyrmb = 2131034160;
        public static final int yaya_moneyyaya = 2131034161;
        public static final int yaya_newpassword = 2131034162;
        public static final int yaya_newpasswordre = 2131034163;
        public static final int yaya_news = 2131034164;
        public static final int yaya_nobindphone = 2131034165;
        public static final int yaya_nosecurity = 2131034166;
        public static final int yaya_onekeyregister = 2131034167;
        public static final int yaya_othercardnum = 2131034168;
        public static final int yaya_othercardpassword = 2131034169;
        public static final int yaya_paylog = 2131034170;
        public static final int yaya_paymethod = 2131034171;
        public static final int yaya_paynow = 2131034172;
        public static final int yaya_paystate = 2131034173;
        public static final int yaya_phonenum = 2131034174;
        public static final int yaya_protocol = 2131034175;
        public static final int yaya_qq = 2131034176;
        public static final int yaya_recharge = 2131034177;
        public static final int yaya_rechargelog = 2131034178;
        public static final int yaya_register = 2131034179;
        public static final int yaya_register1 = 2131034180;
        public static final int yaya_register3 = 2131034181;
        public static final int yaya_registernow = 2131034182;
        public static final int yaya_residue = 2131034183;
        public static final int yaya_schedule = 2131034184;
        public static final int yaya_security = 2131034185;
        public static final int yaya_send = 2131034186;
        public static final int yaya_serviceqq = 2131034187;
        public static final int yaya_size = 2131034188;
        public static final int yaya_submitbind = 2131034189;
        public static final int yaya_submitchange = 2131034190;
        public static final int yaya_submitpay = 2131034191;
        public static final int yaya_text1 = 2131034192;
        public static final int yaya_text10 = 2131034193;
        public static final int yaya_text11 = 2131034194;
        public static final int yaya_text12 = 2131034195;
        public static final int yaya_text13 = 2131034196;
        public static final int yaya_text14 = 2131034197;
        public static final int yaya_text15 = 2131034198;
        public static final int yaya_text16 = 2131034199;
        public static final int yaya_text17 = 2131034200;
        public static final int yaya_text18 = 2131034201;
        public static final int yaya_text19 = 2131034202;
        public static final int yaya_text2 = 2131034203;
        public static final int yaya_text20 = 2131034204;
        public static final int yaya_text21 = 2131034205;
        public static final int yaya_text22 = 2131034206;
        public static final int yaya_text23 = 2131034207;
        public static final int yaya_text24 = 2131034208;
        public static final int yaya_text25 = 2131034209;
        public static final int yaya_text26 = 2131034210;
        public static final int yaya_text27 = 2131034211;
        public static final int yaya_text28 = 2131034212;
        public static final int yaya_text29 = 2131034213;
        public static final int yaya_text3 = 2131034214;
        public static final int yaya_text30 = 2131034215;
        public static final int yaya_text4 = 2131034216;
        public static final int yaya_text5 = 2131034217;
        public static final int yaya_text6 = 2131034218;
        public static final int yaya_text7 = 2131034219;
        public static final int yaya_text8 = 2131034220;
        public static final int yaya_text9 = 2131034221;
        public static final int yaya_time = 2131034222;
        public static final int yaya_tousuemail = 2131034223;
        public static final int yaya_type = 2131034224;
        public static final int yaya_userid = 2131034225;
        public static final int yaya_valperiod = 2131034226;
        public static final int yaya_web = 2131034227;
        public static final int yaya_yayabi = 2131034228;
        public static final int yaya_yayawan = 2131034229;
    }
    public static final class style {
        public static final int AppBaseTheme = 2131099648;
        public static final int AppTheme = 2131099649;
        public static final int SampleTheme_Light = 2131099650;
        public static final int UnityThemeSelector = 2131099651;
        public static final int qk_game_style_loading = 2131099652;
    }
    public static final class xml {
        public static final int buoy_provider_paths = 2131165184;
        public static final int file_paths = 2131165185;
    }
}
