package com.belsano.manifest;

public final class R {
  private R() {}

  public static final class style {
    public static final int AnimationLeftFade = 0x7f0b0000;

    public static final int AppBaseTheme = 0x7f0b0001;

    public static final int AppTheme = 0x7f0b0002;

    public static final int ButtonDefault  = 0x7f0b0003;

    public static final int Dialog = 0x7f0b0004;

    public static final int Dialog_Fullscreen = 0x7f0b0005;

    public static final int FullScreen = 0x7f0b0006;

    public static final int FullScreenlucent = 0x7f0b0007;

    public static final int com_tencent_ysdk_dialog_theme = 0x7f0b0008;

    public static final int dialog_trans = 0x7f0b0009;

    public static final int style_pop_image_content_nb = 0x7f0b000a;

    public static final int style_pop_image_red_nb = 0x7f0b000b;

    public static final int style_pop_text_content_nb = 0x7f0b000c;

    public static final int unipay_text  = 0x7f0b000d;

    public static final int unipay_toast = 0x7f0b000e;

    private style() {}
  }

  public static final class string {
    public static final int action_settings = 0x7f0a0000;

    public static final int app_name = 0x7f0a0001;

    public static final int com_tencent_ysdk_real_name_agreement = 0x7f0a0002;

    public static final int com_tencent_ysdk_real_name_agreement_ok = 0x7f0a0003;

    public static final int com_tencent_ysdk_real_name_agreement_tips = 0x7f0a0004;

    public static final int com_tencent_ysdk_real_name_agreement_url = 0x7f0a0005;

    public static final int com_tencent_ysdk_real_name_back = 0x7f0a0006;

    public static final int com_tencent_ysdk_real_name_commit = 0x7f0a0007;

    public static final int com_tencent_ysdk_real_name_commit_progress_msg = 0x7f0a0008;

    public static final int com_tencent_ysdk_real_name_des1 = 0x7f0a0009;

    public static final int com_tencent_ysdk_real_name_des1_qq_str = 0x7f0a000a;

    public static final int com_tencent_ysdk_real_name_des1_wx_str = 0x7f0a000b;

    public static final int com_tencent_ysdk_real_name_des2 = 0x7f0a000c;

    public static final int com_tencent_ysdk_real_name_dialog_webview_title = 0x7f0a000d;

    public static final int com_tencent_ysdk_real_name_fail = 0x7f0a000e;

    public static final int com_tencent_ysdk_real_name_fail_count_limit = 0x7f0a000f;

    public static final int com_tencent_ysdk_real_name_fail_invalid_birth = 0x7f0a0010;

    public static final int com_tencent_ysdk_real_name_fail_invalid_id = 0x7f0a0011;

    public static final int com_tencent_ysdk_real_name_fail_invalid_name = 0x7f0a0012;

    public static final int com_tencent_ysdk_real_name_fail_invalid_para = 0x7f0a0013;

    public static final int com_tencent_ysdk_real_name_fail_reg_already = 0x7f0a0014;

    public static final int com_tencent_ysdk_real_name_fail_server_error = 0x7f0a0015;

    public static final int com_tencent_ysdk_real_name_identity_num = 0x7f0a0016;

    public static final int com_tencent_ysdk_real_name_identity_type = 0x7f0a0017;

    public static final int com_tencent_ysdk_real_name_login = 0x7f0a0018;

    public static final int com_tencent_ysdk_real_name_name = 0x7f0a0019;

    public static final int com_tencent_ysdk_real_name_qq = 0x7f0a001a;

    public static final int com_tencent_ysdk_real_name_success = 0x7f0a001b;

    public static final int com_tencent_ysdk_real_name_success_des = 0x7f0a001c;

    public static final int com_tencent_ysdk_real_name_title = 0x7f0a001d;

    public static final int com_tencent_ysdk_real_name_tryagain = 0x7f0a001e;

    public static final int disconnected_setting = 0x7f0a001f;

    public static final int error_title = 0x7f0a0020;

    public static final int error_word = 0x7f0a0021;

    public static final int floating_window_result_release_memory_tips = 0x7f0a0022;

    public static final int force_pop_view_content = 0x7f0a0023;

    public static final int force_pop_view_title = 0x7f0a0024;

    public static final int hello_world = 0x7f0a0025;

    public static final int message_text = 0x7f0a0026;

    private string() {}
  }

  public static final class layout {
    public static final int activity_nbmm = 0x7f080000;

    public static final int activity_strategy = 0x7f080001;

    public static final int com_tencent_ysdk_ad = 0x7f080002;

    public static final int com_tencent_ysdk_auth_result_dialog = 0x7f080003;

    public static final int com_tencent_ysdk_fuscreenpic_image = 0x7f080004;

    public static final int com_tencent_ysdk_icon_errerpage = 0x7f080005;

    public static final int com_tencent_ysdk_icon_float_menu_view = 0x7f080006;

    public static final int com_tencent_ysdk_icon_floatmenu_bg = 0x7f080007;

    public static final int com_tencent_ysdk_icon_force_pop_view = 0x7f080008;

    public static final int com_tencent_ysdk_icon_icon_view = 0x7f080009;

    public static final int com_tencent_ysdk_icon_item_view = 0x7f08000a;

    public static final int com_tencent_ysdk_icon_sample = 0x7f08000b;

    public static final int com_tencent_ysdk_icon_window_result_layout = 0x7f08000c;

    public static final int com_tencent_ysdk_msgbox_popwindow_view = 0x7f08000d;

    public static final int com_tencent_ysdk_msgbox_tips_view = 0x7f08000e;

    public static final int com_tencent_ysdk_qr = 0x7f08000f;

    public static final int com_tencent_ysdk_real_name_dialog = 0x7f080010;

    public static final int com_tencent_ysdk_real_name_main = 0x7f080011;

    public static final int com_tencent_ysdk_real_name_webview_dialog = 0x7f080012;

    public static final int com_tencent_ysdk_share_panel_view = 0x7f080013;

    public static final int com_tencent_ysdk_share_panel_view_land = 0x7f080014;

    public static final int con_tencent_ysdk_fullscreenpic_view = 0x7f080015;

    public static final int faceoff = 0x7f080016;

    public static final int huchi_floating_view = 0x7f080017;

    public static final int kprogresshud_hud = 0x7f080018;

    public static final int login_select = 0x7f080019;

    public static final int nb_authentication = 0x7f08001a;

    public static final int nb_filechooser_layout = 0x7f08001b;

    public static final int nb_mm = 0x7f08001c;

    public static final int nb_mm_item = 0x7f08001d;

    public static final int nbbindphone_webview = 0x7f08001e;

    public static final int nbpay = 0x7f08001f;

    public static final int nbpay_finish = 0x7f080020;

    public static final int nbpay_webview = 0x7f080021;

    public static final int passport_autologin = 0x7f080022;

    public static final int passport_change_pwd = 0x7f080023;

    public static final int passport_dialog = 0x7f080024;

    public static final int passport_editpwd = 0x7f080025;

    public static final int passport_login = 0x7f080026;

    public static final int passport_phone_bind = 0x7f080027;

    public static final int passport_phone_reg = 0x7f080028;

    public static final int passport_reg = 0x7f080029;

    public static final int passport_retrieve_account = 0x7f08002a;

    public static final int passport_retrieve_pwd = 0x7f08002b;

    public static final int passport_retrieve_pwd_a = 0x7f08002c;

    public static final int passport_retrieve_pwd_b = 0x7f08002d;

    public static final int passport_retrieve_pwd_b_verify = 0x7f08002e;

    public static final int pay_method = 0x7f08002f;

    public static final int save_account_image = 0x7f080031;

    public static final int share_dialog = 0x7f080032;

    public static final int splash = 0x7f080033;

    public static final int unipay_layout_activity_web = 0x7f080034;

    public static final int unipay_layout_activity_web_x5 = 0x7f080035;

    public static final int unipay_layout_loadding = 0x7f080036;

    private layout() {}
  }

  public static final class id {
    public static final int BindBtn = 0x7f070000;

    public static final int EditPwdLayout = 0x7f070001;

    public static final int EditPwdText1 = 0x7f070002;

    public static final int EditPwdText2 = 0x7f070003;

    public static final int EditPwdTextV = 0x7f070004;

    public static final int IDnumber = 0x7f070005;

    public static final int PhoneloginBtn = 0x7f070006;

    public static final int Vw = 0x7f070007;

    public static final int authCodeLayout = 0x7f07000d;

    public static final int backBtn = 0x7f07000e;

    public static final int backImageV = 0x7f07000f;

    public static final int background = 0x7f070010;

    public static final int backkBtn = 0x7f070011;

    public static final int barRed = 0x7f070012;

    public static final int btGetCode = 0x7f070014;

    public static final int btnBack1 = 0x7f070015;

    public static final int btnExit1 = 0x7f070016;

    public static final int btnForward1 = 0x7f070017;

    public static final int btnGo1 = 0x7f070018;

    public static final int btnHome1 = 0x7f070019;

    public static final int btn_cancel = 0x7f07001a;

    public static final int btn_pyq = 0x7f07001b;

    public static final int btn_qq_login = 0x7f07001c;

    public static final int btn_weibo = 0x7f07001d;

    public static final int btn_wx_login = 0x7f07001e;

    public static final int cancel = 0x7f070022;

    public static final int changePwdBtn = 0x7f070023;

    public static final int cleanAccountImageB = 0x7f070024;

    public static final int closeBtn = 0x7f070025;

    public static final int com_tencent_ysdk_ad_imageView = 0x7f070026;

    public static final int com_tencent_ysdk_ad_jumpover = 0x7f070027;

    public static final int com_tencent_ysdk_bbs = 0x7f070028;

    public static final int com_tencent_ysdk_container = 0x7f070029;

    public static final int com_tencent_ysdk_fullscreenpic_icon = 0x7f07002a;

    public static final int com_tencent_ysdk_fullscreenpic_imageView = 0x7f07002b;

    public static final int com_tencent_ysdk_fullscreenpic_loading = 0x7f07002c;

    public static final int com_tencent_ysdk_fullscreenpic_textView = 0x7f07002d;

    public static final int com_tencent_ysdk_icon_content = 0x7f07002e;

    public static final int com_tencent_ysdk_icon_error_icon = 0x7f07002f;

    public static final int com_tencent_ysdk_icon_error_title = 0x7f070030;

    public static final int com_tencent_ysdk_icon_error_word = 0x7f070031;

    public static final int com_tencent_ysdk_icon_errorpage = 0x7f070032;

    public static final int com_tencent_ysdk_icon_flash_line = 0x7f070033;

    public static final int com_tencent_ysdk_icon_float_view_screen_capture = 0x7f070034;

    public static final int com_tencent_ysdk_icon_float_view_vertical_Item = 0x7f070035;

    public static final int com_tencent_ysdk_icon_floatwindow = 0x7f070036;

    public static final int com_tencent_ysdk_icon_forcepop_banner = 0x7f070037;

    public static final int com_tencent_ysdk_icon_forcepop_button = 0x7f070038;

    public static final int com_tencent_ysdk_icon_forcepop_content = 0x7f070039;

    public static final int com_tencent_ysdk_icon_forcepop_layout = 0x7f07003a;

    public static final int com_tencent_ysdk_icon_forcepop_title = 0x7f07003b;

    public static final int com_tencent_ysdk_icon_forcepop_xx = 0x7f07003c;

    public static final int com_tencent_ysdk_icon_fresh_btn = 0x7f07003d;

    public static final int com_tencent_ysdk_icon_h5_container = 0x7f07003e;

    public static final int com_tencent_ysdk_icon_h5_layout = 0x7f07003f;

    public static final int com_tencent_ysdk_icon_h5_xx = 0x7f070040;

    public static final int com_tencent_ysdk_icon_icon = 0x7f070041;

    public static final int com_tencent_ysdk_icon_icon_layout = 0x7f070042;

    public static final int com_tencent_ysdk_icon_icon_redl = 0x7f070043;

    public static final int com_tencent_ysdk_icon_icon_redr = 0x7f070044;

    public static final int com_tencent_ysdk_icon_item_icon = 0x7f070045;

    public static final int com_tencent_ysdk_icon_item_red = 0x7f070046;

    public static final int com_tencent_ysdk_icon_item_word = 0x7f070047;

    public static final int com_tencent_ysdk_icon_iv_rocket = 0x7f070048;

    public static final int com_tencent_ysdk_icon_mengban_icon = 0x7f070049;

    public static final int com_tencent_ysdk_icon_movetoremove_icon = 0x7f07004a;

    public static final int com_tencent_ysdk_icon_tv_mem_free_tips = 0x7f07004b;

    public static final int com_tencent_ysdk_icon_tv_speedup_tips = 0x7f07004c;

    public static final int com_tencent_ysdk_icon_webView = 0x7f07004d;

    public static final int com_tencent_ysdk_icon_xiaoxi_icon = 0x7f07004e;

    public static final int com_tencent_ysdk_loadingIm = 0x7f07004f;

    public static final int com_tencent_ysdk_qq = 0x7f070050;

    public static final int com_tencent_ysdk_qrCodeIm = 0x7f070051;

    public static final int com_tencent_ysdk_qzone = 0x7f070052;

    public static final int com_tencent_ysdk_real_name_act_agreement = 0x7f070053;

    public static final int com_tencent_ysdk_real_name_act_back = 0x7f070054;

    public static final int com_tencent_ysdk_real_name_act_commit = 0x7f070055;

    public static final int com_tencent_ysdk_real_name_act_des1 = 0x7f070056;

    public static final int com_tencent_ysdk_real_name_act_identity_num = 0x7f070057;

    public static final int com_tencent_ysdk_real_name_act_identity_num_must = 0x7f070058;

    public static final int com_tencent_ysdk_real_name_act_identity_type = 0x7f070059;

    public static final int com_tencent_ysdk_real_name_act_identity_type_must = 0x7f07005a;

    public static final int com_tencent_ysdk_real_name_act_name = 0x7f07005b;

    public static final int com_tencent_ysdk_real_name_act_name_must = 0x7f07005c;

    public static final int com_tencent_ysdk_real_name_agreement_check_box = 0x7f07005d;

    public static final int com_tencent_ysdk_real_name_dialog_close = 0x7f07005e;

    public static final int com_tencent_ysdk_real_name_dialog_confirm = 0x7f07005f;

    public static final int com_tencent_ysdk_real_name_dialog_img_tips = 0x7f070060;

    public static final int com_tencent_ysdk_real_name_dialog_tips = 0x7f070061;

    public static final int com_tencent_ysdk_real_name_dialog_tips_des = 0x7f070062;

    public static final int com_tencent_ysdk_real_name_dialog_tips_qq = 0x7f070063;

    public static final int com_tencent_ysdk_real_name_webview_dialog_close = 0x7f070064;

    public static final int com_tencent_ysdk_real_name_webview_dialog_webview = 0x7f070065;

    public static final int com_tencent_ysdk_screenshot = 0x7f070066;

    public static final int com_tencent_ysdk_tipsTv = 0x7f070067;

    public static final int com_tencent_ysdk_wx = 0x7f070068;

    public static final int com_tencent_ysdk_wx_time_line = 0x7f070069;

    public static final int comfirm_button = 0x7f07006a;

    public static final int commit = 0x7f07006b;

    public static final int confirmAccountBtn = 0x7f07006c;

    public static final int confirmAccountEditT = 0x7f07006d;

    public static final int container = 0x7f07006e;

    public static final int content = 0x7f07006f;

    public static final int details_label = 0x7f070070;

    public static final int dialogMessage = 0x7f070071;

    public static final int dialogNO = 0x7f070072;

    public static final int dialogTitle = 0x7f070073;

    public static final int dialogTitleMessage = 0x7f070074;

    public static final int dialogYES = 0x7f070075;

    public static final int drawer_layout = 0x7f070077;

    public static final int editUrl1 = 0x7f070079;

    public static final int etAuthCode = 0x7f07007e;

    public static final int etPhoneNumber = 0x7f07007f;

    public static final int etPhoneOrMail = 0x7f070080;

    public static final int faceoff_e = 0x7f070081;

    public static final int faceoff_l = 0x7f070082;

    public static final int faceoff_o = 0x7f070083;

    public static final int faceoff_p = 0x7f070084;

    public static final int faceoff_u = 0x7f070085;

    public static final int frame_web_video = 0x7f070086;

    public static final int fullscreenpic_container = 0x7f070087;

    public static final int fullscreenpic_viewpager = 0x7f070088;

    public static final int go_Shutdown = 0x7f070089;

    public static final int id_forcepop_banner = 0x7f07008a;

    public static final int kefuBtn = 0x7f070090;

    public static final int label = 0x7f070091;

    public static final int layout_pyq = 0x7f070092;

    public static final int layout_qq = 0x7f070093;

    public static final int layout_qzone = 0x7f070094;

    public static final int layout_weibo = 0x7f070096;

    public static final int layout_weixin = 0x7f070097;

    public static final int ll = 0x7f070098;

    public static final int logView1 = 0x7f07009d;

    public static final int loginBtn = 0x7f07009e;

    public static final int loginTitle = 0x7f07009f;

    public static final int mailRelativeL = 0x7f0700a0;

    public static final int mailTextv = 0x7f0700a1;

    public static final int mailTv = 0x7f0700a2;

    public static final int mailView = 0x7f0700a3;

    public static final int mainLl = 0x7f0700a5;

    public static final int minorsBtn = 0x7f0700bb;

    public static final int minorsLayout = 0x7f0700bc;

    public static final int mm_ImageRed = 0x7f0700bd;

    public static final int mm_ImageV = 0x7f0700be;

    public static final int mm_ListV = 0x7f0700bf;

    public static final int mm_TextV = 0x7f0700c0;

    public static final int mm_WebV = 0x7f0700c1;

    public static final int mm_im_back = 0x7f0700c2;

    public static final int mmll = 0x7f0700c3;

    public static final int moreUserBtn = 0x7f0700c4;

    public static final int moreUserLayout = 0x7f0700c5;

    public static final int msg = 0x7f0700c6;

    public static final int navigation1 = 0x7f0700c7;

    public static final int nb_name = 0x7f0700c8;

    public static final int nb_sdk_bar_fl = 0x7f0700c9;

    public static final int nbbindphone_webview = 0x7f0700ca;

    public static final int nbmm = 0x7f0700cb;

    public static final int nbpay_amount = 0x7f0700cc;

    public static final int nbpay_close = 0x7f0700cd;

    public static final int nbpay_finish_btn = 0x7f0700ce;

    public static final int nbpay_finish_close = 0x7f0700cf;

    public static final int nbpay_finish_extra = 0x7f0700d0;

    public static final int nbpay_finish_icon = 0x7f0700d1;

    public static final int nbpay_finish_intro = 0x7f0700d2;

    public static final int nbpay_finish_title = 0x7f0700d3;

    public static final int nbpay_goods_name = 0x7f0700d4;

    public static final int nbpay_scrollview = 0x7f0700d5;

    public static final int nbpay_submit = 0x7f0700d6;

    public static final int nbpay_webview = 0x7f0700d7;

    public static final int nbpay_webview_close = 0x7f0700d8;

    public static final int nextBtn = 0x7f0700db;

    public static final int parent = 0x7f0700de;

    public static final int passRl = 0x7f0700df;

    public static final int password = 0x7f0700e0;

    public static final int password1 = 0x7f0700e1;

    public static final int password2 = 0x7f0700e2;

    public static final int passwordLayout = 0x7f0700e3;

    public static final int passwordLayout2 = 0x7f0700e4;

    public static final int passwordLayout3 = 0x7f0700e5;

    public static final int passwordLayout4 = 0x7f0700e6;

    public static final int password_old = 0x7f0700e7;

    public static final int password_repeat = 0x7f0700e8;

    public static final int pay_method = 0x7f0700e9;

    public static final int pay_method_img = 0x7f0700ea;

    public static final int pay_method_intro = 0x7f0700eb;

    public static final int pay_method_name = 0x7f0700ec;

    public static final int pay_method_radio = 0x7f0700ed;

    public static final int phoneBindRelativeL = 0x7f0700f7;

    public static final int phoneLoginLayout = 0x7f0700f8;

    public static final int phoneLoginTextV = 0x7f0700f9;

    public static final int phoneRegBtn = 0x7f0700fa;

    public static final int phoneRegRelativeL = 0x7f0700fb;

    public static final int phoneRelativeL = 0x7f0700fc;

    public static final int phoneTextv = 0x7f0700fd;

    public static final int phoneTv = 0x7f0700fe;

    public static final int phoneView = 0x7f0700ff;

    public static final int pop = 0x7f07011a;

    public static final int progressBar1 = 0x7f07011b;

    public static final int pwdToggleBtn = 0x7f07011c;

    public static final int pwdToggleBtn1 = 0x7f07011d;

    public static final int pwdToggleBtn2 = 0x7f07011e;

    public static final int qregBtn = 0x7f07011f;

    public static final int qregBtnLayout = 0x7f070120;

    public static final int regBtn = 0x7f070122;

    public static final int regLoginLayout = 0x7f070123;

    public static final int retrieveAccountRelativeL = 0x7f070124;

    public static final int retrieveAccountTextV = 0x7f070125;

    public static final int retrievePassTextV = 0x7f070126;

    public static final int retrievePwdRelativeL = 0x7f070127;

    public static final int retrievePwdTextV = 0x7f070128;

    public static final int retrieveUserTextV = 0x7f070129;

    public static final int save_cancel_bt = 0x7f07012a;

    public static final int save_ok_bt = 0x7f07012b;

    public static final int save_user_pwd_image = 0x7f07012c;

    public static final int switchUsername = 0x7f070131;

    public static final int title = 0x7f070134;

    public static final int toolbar1 = 0x7f070135;

    public static final int tvCode = 0x7f070137;

    public static final int tvPhoneNumber = 0x7f070138;

    public static final int tvPhoneOrMail = 0x7f070139;

    public static final int unipay_id_LoadingTxt = 0x7f070142;

    public static final int unipay_id_ProgressDialog = 0x7f070143;

    public static final int unipay_id_WebView = 0x7f070144;

    public static final int unipay_progress = 0x7f070145;

    public static final int userLL = 0x7f070146;

    public static final int userRegBtn = 0x7f070147;

    public static final int username = 0x7f070148;

    public static final int usernameLable = 0x7f070149;

    public static final int verifyEditPwdBtn = 0x7f07014a;

    public static final int version = 0x7f07014b;

    public static final int webView1 = 0x7f07014e;

    public static final int web_filechooser = 0x7f07014f;

    public static final int yesOrNoLayout = 0x7f070150;

    public static final int ysdk_msg_box_tips_button = 0x7f070151;

    public static final int ysdk_msg_box_tips_icon = 0x7f070152;

    public static final int ysdk_msg_box_tips_msg = 0x7f070153;

    public static final int ysdk_msg_box_tips_title = 0x7f070154;

    public static final int yyb_logo = 0x7f07020c;

    private id() {}
  }

  public static final class drawable {
    public static final int bg_btn_circle = 0x7f060000;

    public static final int bg_input = 0x7f060001;

    public static final int bg_login_btn = 0x7f060002;

    public static final int bg_login_btn_default = 0x7f060003;

    public static final int bg_login_btn_pressed = 0x7f060004;

    public static final int bg_more_user_item_btn = 0x7f060005;

    public static final int bg_more_user_item_btn_default = 0x7f060006;

    public static final int bg_more_user_item_btn_pressed = 0x7f060007;

    public static final int bg_qreg_btn = 0x7f060008;

    public static final int bg_qreg_btn_default = 0x7f060009;

    public static final int bg_qreg_btn_pressed = 0x7f06000a;

    public static final int bg_reg_btn = 0x7f06000b;

    public static final int bg_reg_btn_default = 0x7f06000c;

    public static final int bg_reg_btn_pressed = 0x7f06000d;

    public static final int bg_round_corner = 0x7f06000e;

    public static final int bg_sy_aut_btn_default = 0x7f06000f;

    public static final int bg_sy_minors_btn_default = 0x7f060010;

    public static final int bg_white = 0x7f060011;

    public static final int border_bottom_line = 0x7f060014;

    public static final int btn_arraw_down = 0x7f060015;

    public static final int btn_getcode_shape1 = 0x7f060016;

    public static final int btn_getcode_shape2 = 0x7f060017;

    public static final int btn_hide = 0x7f060018;

    public static final int btn_show = 0x7f060019;

    public static final int color_back_btn = 0x7f06001a;

    public static final int color_editpwd_btn = 0x7f06001b;

    public static final int color_progressbar = 0x7f06001c;

    public static final int com_tencent_ysdk_auth_button_bg = 0x7f06001d;

    public static final int com_tencent_ysdk_auth_icon_close = 0x7f06001e;

    public static final int com_tencent_ysdk_icon_admin_apply_bg = 0x7f06001f;

    public static final int com_tencent_ysdk_icon_admin_apply_flash = 0x7f060020;

    public static final int com_tencent_ysdk_icon_admin_apply_rocket = 0x7f060021;

    public static final int com_tencent_ysdk_icon_admin_launch_logo = 0x7f060022;

    public static final int com_tencent_ysdk_icon_app_bg = 0x7f060023;

    public static final int com_tencent_ysdk_icon_baoquanicon = 0x7f060024;

    public static final int com_tencent_ysdk_icon_bg_corner = 0x7f060025;

    public static final int com_tencent_ysdk_icon_bg_redcorner = 0x7f060026;

    public static final int com_tencent_ysdk_icon_close = 0x7f060027;

    public static final int com_tencent_ysdk_icon_common_errorpage_btn_selector = 0x7f060028;

    public static final int com_tencent_ysdk_icon_errorpageicon = 0x7f060029;

    public static final int com_tencent_ysdk_icon_fenge = 0x7f06002a;

    public static final int com_tencent_ysdk_icon_forcepopbanner = 0x7f06002b;

    public static final int com_tencent_ysdk_icon_forcepopbutton = 0x7f06002c;

    public static final int com_tencent_ysdk_icon_forcepopxx = 0x7f06002d;

    public static final int com_tencent_ysdk_icon_fuliicon = 0x7f06002e;

    public static final int com_tencent_ysdk_icon_gonglvicon = 0x7f06002f;

    public static final int com_tencent_ysdk_icon_h5 = 0x7f060030;

    public static final int com_tencent_ysdk_icon_h5_xx = 0x7f060031;

    public static final int com_tencent_ysdk_icon_head = 0x7f060032;

    public static final int com_tencent_ysdk_icon_icon = 0x7f060033;

    public static final int com_tencent_ysdk_icon_icon_weak = 0x7f060034;

    public static final int com_tencent_ysdk_icon_jiasuicon = 0x7f060035;

    public static final int com_tencent_ysdk_icon_loading = 0x7f060036;

    public static final int com_tencent_ysdk_icon_movetoremove_flap_icon = 0x7f060037;

    public static final int com_tencent_ysdk_icon_red = 0x7f060038;

    public static final int com_tencent_ysdk_icon_rednum = 0x7f060039;

    public static final int com_tencent_ysdk_icon_remove = 0x7f06003a;

    public static final int com_tencent_ysdk_icon_remove_focus = 0x7f06003b;

    public static final int com_tencent_ysdk_icon_screen_capture = 0x7f06003c;

    public static final int com_tencent_ysdk_icon_state_bg_disable_bd = 0x7f06003d;

    public static final int com_tencent_ysdk_icon_state_bg_normal_bd = 0x7f06003e;

    public static final int com_tencent_ysdk_icon_state_bg_normal_bd_pressed = 0x7f06003f;

    public static final int com_tencent_ysdk_icon_xiaoxi_icon = 0x7f060040;

    public static final int com_tencent_ysdk_logo = 0x7f060041;

    public static final int com_tencent_ysdk_real_name_btn_bg = 0x7f060042;

    public static final int com_tencent_ysdk_real_name_btn_close = 0x7f060043;

    public static final int com_tencent_ysdk_real_name_btn_frame_bg = 0x7f060044;

    public static final int com_tencent_ysdk_real_name_btn_nor = 0x7f060045;

    public static final int com_tencent_ysdk_real_name_btn_sel = 0x7f060046;

    public static final int com_tencent_ysdk_real_name_btn_text_color = 0x7f060047;

    public static final int com_tencent_ysdk_real_name_btn_text_frame_color = 0x7f060048;

    public static final int com_tencent_ysdk_real_name_check_nor = 0x7f060049;

    public static final int com_tencent_ysdk_real_name_check_sel = 0x7f06004a;

    public static final int com_tencent_ysdk_real_name_checkbox_style = 0x7f06004b;

    public static final int com_tencent_ysdk_real_name_close_nor = 0x7f06004c;

    public static final int com_tencent_ysdk_real_name_close_sel = 0x7f06004d;

    public static final int com_tencent_ysdk_real_name_correct = 0x7f06004e;

    public static final int com_tencent_ysdk_real_name_del = 0x7f06004f;

    public static final int com_tencent_ysdk_real_name_item_bg = 0x7f060050;

    public static final int com_tencent_ysdk_real_name_must = 0x7f060051;

    public static final int com_tencent_ysdk_real_name_success = 0x7f060052;

    public static final int com_tencent_ysdk_real_name_warning = 0x7f060053;

    public static final int com_tencent_ysdk_share_logo_qq = 0x7f060054;

    public static final int com_tencent_ysdk_share_logo_qzone = 0x7f060055;

    public static final int com_tencent_ysdk_share_logo_timeline = 0x7f060056;

    public static final int com_tencent_ysdk_share_logo_wechat = 0x7f060057;

    public static final int com_tencent_ysdk_share_logo_yyb = 0x7f060058;

    public static final int ic18 = 0x7f060059;

    public static final int ico1 = 0x7f06005a;

    public static final int ico2 = 0x7f06005b;

    public static final int ico3 = 0x7f06005c;

    public static final int ico4 = 0x7f06005d;

    public static final int ico5 = 0x7f06005e;

    public static final int icon_no = 0x7f06005f;

    public static final int icon_yes = 0x7f060060;

    public static final int kprogresshud_spinner = 0x7f060061;

    public static final int loading = 0x7f060062;

    public static final int loading_animated = 0x7f060063;

    public static final int mmback = 0x7f060064;

    public static final int nb_confirm_the_binding_bt = 0x7f060065;

    public static final int nb_confirm_the_change_bt = 0x7f060066;

    public static final int nb_edittext = 0x7f060067;

    public static final int nb_edittext_focused = 0x7f060068;

    public static final int nb_edittext_normal = 0x7f060069;

    public static final int nb_ignore_bt = 0x7f06006a;

    public static final int nb_lianxi_kefu_bt = 0x7f06006b;

    public static final int nb_login_background = 0x7f06006c;

    public static final int nb_login_bt_background = 0x7f06006d;

    public static final int nb_login_bt_qreg = 0x7f06006e;

    public static final int nb_login_bt_userreg = 0x7f06006f;

    public static final int nb_next_bt = 0x7f060070;

    public static final int nb_pay = 0x7f060071;

    public static final int nb_phone_bt_back_background = 0x7f060072;

    public static final int nb_phone_icon = 0x7f060073;

    public static final int nb_phone_login_bt_background = 0x7f060074;

    public static final int nb_phone_reg_login_background = 0x7f060075;

    public static final int nb_red_back = 0x7f060076;

    public static final int nb_reg_background = 0x7f060077;

    public static final int nb_reg_bt_now = 0x7f060078;

    public static final int nb_retrieve_account_backgroud = 0x7f060079;

    public static final int nb_retrieve_ok_bt_backgroud = 0x7f06007a;

    public static final int nb_save_no = 0x7f06007b;

    public static final int nb_save_user_pwd = 0x7f06007c;

    public static final int nb_save_yes = 0x7f06007d;

    public static final int nb_theme_menu_btn_quit_fg_normal0 = 0x7f06007e;

    public static final int nb_theme_toolbar_btn_back_fg_normal0 = 0x7f06007f;

    public static final int nb_theme_toolbar_btn_forward_fg_normal0 = 0x7f060080;

    public static final int nb_theme_toolbar_btn_home_fg_normal2 = 0x7f060081;

    public static final int nb_wm_img_move = 0x7f060082;

    public static final int pay_btn_close = 0x7f060083;

    public static final int pay_btn_submit = 0x7f060084;

    public static final int pay_icon_alipay = 0x7f060085;

    public static final int pay_icon_pf = 0x7f060086;

    public static final int pay_icon_unionpay = 0x7f060087;

    public static final int pay_icon_weixin = 0x7f060088;

    public static final int pop_red = 0x7f060089;

    public static final int pyq = 0x7f06008b;

    public static final int qq = 0x7f06008c;

    public static final int qq_login = 0x7f06008d;

    public static final int qzone = 0x7f06008e;

    public static final int rotate_180 = 0x7f06008f;

    public static final int rotate_r180 = 0x7f060090;

    public static final int splash = 0x7f060092;

    public static final int splash_land = 0x7f060093;

    public static final int unipay_pic_load = 0x7f060094;

    public static final int unipay_pic_tipsbg_thin = 0x7f060095;

    public static final int weibo = 0x7f060096;

    public static final int weixin = 0x7f060097;

    public static final int wx_login = 0x7f060098;

    private drawable() {}
  }

  public static final class dimen {
    public static final int activity_horizontal_margin = 0x7f050000;

    public static final int activity_vertical_margin = 0x7f050001;

    public static final int com_tencent_ysdk_real_name_auth_button_top = 0x7f050002;

    public static final int com_tencent_ysdk_real_name_auth_check_box_top = 0x7f050003;

    public static final int com_tencent_ysdk_real_name_auth_edit_height = 0x7f050004;

    public static final int com_tencent_ysdk_real_name_auth_edit_text_size = 0x7f050005;

    public static final int com_tencent_ysdk_real_name_auth_edit_top = 0x7f050006;

    public static final int com_tencent_ysdk_real_name_auth_text_top = 0x7f050007;

    public static final int com_tencent_ysdk_real_name_auth_title_padding = 0x7f050008;

    public static final int com_tencent_ysdk_real_name_auth_title_size = 0x7f050009;

    private dimen() {}
  }

  public static final class color {
    public static final int apk_list_bg = 0x7f040000;

    public static final int black = 0x7f040001;

    public static final int blue = 0x7f040002;

    public static final int colorAccent = 0x7f040003;

    public static final int colorPrimary = 0x7f040004;

    public static final int colorPrimaryDark = 0x7f040005;

    public static final int com_tencent_ysdk_real_name_title_color = 0x7f040006;

    public static final int download_btn_pressed = 0x7f040007;

    public static final int download_btn_solid_disable = 0x7f040008;

    public static final int download_btn_stroke_disable = 0x7f040009;

    public static final int download_btn_stroke_normal = 0x7f04000a;

    public static final int floating_winddow_result_text_color_highlight = 0x7f04000b;

    public static final int gray = 0x7f04000c;

    public static final int kprogresshud_default_color = 0x7f04000d;

    public static final int kprogresshud_grey_color = 0x7f04000e;

    public static final int nb_black = 0x7f04000f;

    public static final int nb_blue = 0x7f040010;

    public static final int nb_colorAccent = 0x7f040011;

    public static final int nb_colorPrimary = 0x7f040012;

    public static final int nb_colorPrimaryDark = 0x7f040013;

    public static final int nb_gray = 0x7f040014;

    public static final int nb_kprogresshud_default_color = 0x7f040015;

    public static final int nb_kprogresshud_grey_color = 0x7f040016;

    public static final int nb_mm_listview = 0x7f040017;

    public static final int nb_mm_listview_item = 0x7f040018;

    public static final int nb_red = 0x7f040019;

    public static final int nb_transparent = 0x7f04001a;

    public static final int nb_white = 0x7f04001b;

    public static final int nb_white_two = 0x7f04001c;

    public static final int nbwhite = 0x7f04001d;

    public static final int red = 0x7f04001e;

    public static final int transparent = 0x7f04001f;

    public static final int white = 0x7f040020;

    private color() {}
  }

  public static final class array {
    public static final int com_tencent_ysdk_identity_type_str_arr = 0x7f020000;

    private array() {}
  }

  public static final class anim {
    public static final int in_lefttoright = 0x7f010000;

    public static final int out_righttoleft = 0x7f010001;

    public static final int unipay_anim_in_from_left = 0x7f010002;

    public static final int unipay_anim_in_from_right = 0x7f010003;

    public static final int unipay_anim_out_to_left = 0x7f010004;

    public static final int unipay_anim_out_to_right = 0x7f010005;

    private anim() {}
  }
}
