/*
 * Holds 999 named int values in one final class. In declaration order each value is one more than
 * the last, from 2131361792 up to 2131362790, and the names run in character-code order. Most
 * fields get their value where they are declared, so they are compile-time constants that javac
 * copies into every class that reads them. The rest are blank finals that the static block at the
 * end assigns. Classes that read those fetch them from this class at run time, and the first such
 * read runs that block. There are no methods, so callers only read fields.
 */
package by.com.bratetra.assistant4life;

/**
 * Final, so it cannot be subclassed; every member is a static field and there is no instance
 * state. Each field's value equals 2131361792 plus its zero-based declaration index: ALT at index
 * 0 gets 2131361792, and ZoomOutSlide at index 27 gets 2131361819. A new name inserted in sorted
 * position would shift every later value by one, and that would break any stored copy of the old
 * numbers.
 */
public final class ViewIds {
    /**
     * ALT comes first because names sort by character code, and uppercase letters (65 to 90)
     * precede lowercase ones (97 to 122). That is why all capitalised names, through ZoomOutSlide,
     * come before acc_layout.
     */
    public static final int ALT = 2131361792;
    public static final int Accordion = 2131361793;
    public static final int Background2Foreground = 2131361794;
    /**
     * Java names are case-sensitive, so Bottom (2131361795) and bottom (2131361883) are separate
     * fields with separate values. The same holds for Center/center, Fill/fill, Left/left,
     * Right/right and Top/top. Swapping one for its lowercase twin in a lookup yields a different
     * number.
     */
    public static final int Bottom = 2131361795;
    public static final int CTRL = 2131361796;
    /**
     * Center is 2131361797, while its lowercase twin center is 2131361925, 128 positions later.
     * The gap is just the count of names that sort between them.
     */
    public static final int Center = 2131361797;
    public static final int CubeIn = 2131361798;
    public static final int Default = 2131361799;
    public static final int DepthPage = 2131361800;
    public static final int FUNCTION = 2131361801;
    public static final int Fade = 2131361802;
    public static final int Fill = 2131361803;
    public static final int FlipHorizontal = 2131361804;
    public static final int FlipPage = 2131361805;
    public static final int Foreground2Background = 2131361806;
    public static final int Left = 2131361807;
    public static final int META = 2131361808;
    public static final int Right = 2131361809;
    public static final int RotateDown = 2131361810;
    public static final int RotateUp = 2131361811;
    public static final int SHIFT = 2131361812;
    public static final int SYM = 2131361813;
    public static final int Stack = 2131361814;
    public static final int Tablet = 2131361815;
    public static final int Top = 2131361816;
    public static final int ZoomIn = 2131361817;
    public static final int ZoomOut = 2131361818;
    /**
     * ZoomOutSlide holds index 27, the last capitalised name. The next slot, 2131361820, is left
     * to acc_layout, whose value is set in the static block rather than here.
     */
    public static final int ZoomOutSlide = 2131361819;
    /**
     * Blank final: it has no initializer, and the static block assigns it 2131361820, the number
     * between ZoomOutSlide (2131361819) and accelerate (2131361821), so the one-step sequence
     * stays unbroken. It is not a constant variable, so javac does not copy it into readers. It
     * also cannot be used as a switch case label, because case labels must be constant
     * expressions.
     */
    public static final int acc_layout;
    public static final int accelerate = 2131361821;
    public static final int account_text = 2131361822;
    public static final int action0 = 2131361823;
    public static final int action_bar = 2131361824;
    public static final int action_bar_activity_content = 2131361825;
    public static final int action_bar_container = 2131361826;
    public static final int action_bar_root = 2131361827;
    public static final int action_bar_spinner = 2131361828;
    public static final int action_bar_subtitle = 2131361829;
    public static final int action_bar_title = 2131361830;
    public static final int action_call = 2131361831;
    public static final int action_call_active = 2131361832;
    public static final int action_container = 2131361833;
    public static final int action_context_bar = 2131361834;
    public static final int action_divider = 2131361835;
    public static final int action_history = 2131361836;
    public static final int action_image = 2131361837;
    public static final int action_menu_divider = 2131361838;
    public static final int action_menu_presenter = 2131361839;
    public static final int action_mode_bar = 2131361840;
    public static final int action_mode_bar_stub = 2131361841;
    public static final int action_mode_close_button = 2131361842;
    public static final int action_search = 2131361843;
    /**
     * action_text (2131361844) sorts before actions (2131361845) because '_' is character 95 and
     * 's' is 115. Any name containing an underscore lands ahead of a same-prefix name that
     * continues with a lowercase letter.
     */
    public static final int action_text = 2131361844;
    public static final int actions = 2131361845;
    public static final int activity_chooser_view_content = 2131361846;
    /**
     * add (2131361847) precedes additional_text (2131361848) because a name that is a prefix of
     * another sorts first. additional_text likewise precedes additional_text_end, _error and _win.
     */
    public static final int add = 2131361847;
    public static final int additional_text = 2131361848;
    public static final int additional_text_end = 2131361849;
    public static final int additional_text_error = 2131361850;
    public static final int additional_text_win = 2131361851;
    public static final int adjust_height = 2131361852;
    public static final int adjust_width = 2131361853;
    public static final int alertTitle = 2131361854;
    public static final int all = 2131361855;
    public static final int always = 2131361856;
    public static final int amount = 2131361857;
    public static final int amount_mb = 2131361858;
    public static final int amount_min = 2131361859;
    public static final int amount_traffic = 2131361860;
    public static final int anticipate = 2131361861;
    public static final int appbar = 2131361862;
    public static final int append_items = 2131361863;
    public static final int asConfigured = 2131361864;
    public static final int assistant_back = 2131361865;
    public static final int async = 2131361866;
    public static final int attach_image = 2131361867;
    /**
     * Blank final set to 2131361868 in the static block, filling the gap between attach_image
     * (2131361867) and auto (2131361869). Readers fetch it from this class when they run. A change
     * to its assignment therefore reaches them without recompiling them, unlike the inline
     * neighbours, whose values are already copied into readers.
     */
    public static final int authorizationContainer;
    public static final int auto = 2131361869;
    public static final int automatic = 2131361870;
    public static final int avatar = 2131361871;
    /**
     * Blank final assigned 2131361872. A read of back from another class triggers initialization
     * of this class, so the static block runs before the value is returned. A read of an inline
     * constant such as background (2131361873) does not trigger it, because that number is already
     * in the reader.
     */
    public static final int back;
    public static final int background = 2131361873;
    public static final int badge = 2131361874;
    /**
     * Blank final assigned 2131361875. It precedes balance_value (2131361876) and balance_view
     * (2131361877) because it is their shared prefix, and a shorter prefix sorts first.
     */
    public static final int balance;
    public static final int balance_value = 2131361876;
    public static final int balance_view = 2131361877;
    public static final int bannersRecycler = 2131361878;
    public static final int barrier = 2131361879;
    public static final int beginning = 2131361880;
    public static final int bg = 2131361881;
    public static final int blocking = 2131361882;
    /**
     * bottom is 2131361883, a different number from Bottom (2131361795), because the two names
     * differ only in case.
     */
    public static final int bottom = 2131361883;
    public static final int bottom_manager = 2131361884;
    public static final int bounce = 2131361885;
    /**
     * btnActivate (2131361886) and btn_activate (2131361901) are distinct fields 15 apart. The
     * capital 'A' (65) after "btn" sorts ahead of '_' (95), so every btnX name comes before every
     * btn_x name.
     */
    public static final int btnActivate = 2131361886;
    public static final int btnAppsButton = 2131361887;
    public static final int btnBalanceTransfer = 2131361888;
    public static final int btnChangePassword = 2131361889;
    public static final int btnChangeUserData = 2131361890;
    public static final int btnFRequest = 2131361891;
    public static final int btnFillUpBalance = 2131361892;
    public static final int btnFunctionsChild = 2131361893;
    public static final int btnOrderSettings = 2131361894;
    public static final int btnParticipate = 2131361895;
    public static final int btnRateMarket = 2131361896;
    /**
     * btnSave is 2131361897, while btn_save is 2131361913 and rvbtnSave is 2131362414. These are
     * three separate values, so code must name exactly the field it means.
     */
    public static final int btnSave = 2131361897;
    public static final int btnSaveUserData = 2131361898;
    public static final int btnSend = 2131361899;
    /**
     * btnShare (2131361900) is the last btnX entry; btn_activate (2131361901) follows at once
     * because 'S' (83) sorts before '_' (95).
     */
    public static final int btnShare = 2131361900;
    /**
     * btn_activate, 2131361901, is not the same value as btnActivate (2131361886), rvbtnActivate
     * (2131362405) or rv_activate (2131362403).
     */
    public static final int btn_activate = 2131361901;
    public static final int btn_add_member = 2131361902;
    public static final int btn_cancel = 2131361903;
    public static final int btn_cancel_invite = 2131361904;
    public static final int btn_cancel_share = 2131361905;
    public static final int btn_fillUp_balance = 2131361906;
    public static final int btn_invite = 2131361907;
    public static final int btn_invite_user = 2131361908;
    public static final int btn_leave = 2131361909;
    public static final int btn_pay = 2131361910;
    public static final int btn_pick_contact = 2131361911;
    public static final int btn_re_request = 2131361912;
    public static final int btn_save = 2131361913;
    public static final int btn_save_share = 2131361914;
    public static final int btn_share = 2131361915;
    public static final int bubble = 2131361916;
    public static final int buttonPanel = 2131361917;
    public static final int cancel_action = 2131361918;
    /**
     * Blank final assigned 2131361919. It cannot appear as an annotation element value, because
     * those also require constant expressions.
     */
    public static final int categtext;
    /**
     * Blank final assigned 2131361920, one above categtext. Adjacent blank finals take adjacent
     * values just as inline fields do, so the static block keeps the same index-based numbering.
     */
    public static final int cbAccountSpinner;
    public static final int cbMyLifeHobbie = 2131361921;
    public static final int cbSave = 2131361922;
    public static final int cb_notifications = 2131361923;
    public static final int cc_layout = 2131361924;
    public static final int center = 2131361925;
    public static final int center_avatar_profile = 2131361926;
    public static final int center_horizontal = 2131361927;
    public static final int center_vertical = 2131361928;
    public static final int chains = 2131361929;
    public static final int chart_mb = 2131361930;
    public static final int chart_min = 2131361931;
    public static final int chart_traffic = 2131361932;
    public static final int chat_list = 2131361933;
    public static final int chat_view = 2131361934;
    public static final int chb_share_equal = 2131361935;
    public static final int checkbox = 2131361936;
    public static final int checkboxValue = 2131361937;
    public static final int checkbox_share_equal = 2131361938;
    public static final int choice_controls = 2131361939;
    public static final int chronometer = 2131361940;
    public static final int clip_horizontal = 2131361941;
    public static final int clip_vertical = 2131361942;
    public static final int collapseActionView = 2131361943;
    public static final int container = 2131361944;
    public static final int container_amount_mb = 2131361945;
    public static final int container_amount_min = 2131361946;
    public static final int container_info = 2131361947;
    public static final int container_main = 2131361948;
    public static final int container_mb_text_info = 2131361949;
    public static final int container_member_info = 2131361950;
    public static final int container_min_text_info = 2131361951;
    public static final int container_request = 2131361952;
    public static final int content = 2131361953;
    public static final int contentPanel = 2131361954;
    public static final int coordinator = 2131361955;
    public static final int cos = 2131361956;
    public static final int custom = 2131361957;
    public static final int customPanel = 2131361958;
    public static final int daimajia_indicator_wrapper = 2131361959;
    public static final int daimajia_slider_image = 2131361960;
    public static final int daimajia_slider_viewpager = 2131361961;
    public static final int dark = 2131361962;
    public static final int dataBinding = 2131361963;
    public static final int date = 2131361964;
    public static final int date_order = 2131361965;
    public static final int debugging = 2131361966;
    public static final int decelerate = 2131361967;
    public static final int decor_content_parent = 2131361968;
    public static final int default_activity_button = 2131361969;
    public static final int default_bottom_left_indicator = 2131361970;
    public static final int default_bottom_right_indicator = 2131361971;
    public static final int default_center_bottom_indicator = 2131361972;
    public static final int default_center_top_indicator = 2131361973;
    public static final int default_center_top_left_indicator = 2131361974;
    public static final int default_center_top_right_indicator = 2131361975;
    public static final int deltaRelative = 2131361976;
    public static final int description = 2131361977;
    public static final int description_layout = 2131361978;
    public static final int design_bottom_sheet = 2131361979;
    public static final int design_menu_item_action_area = 2131361980;
    public static final int design_menu_item_action_area_stub = 2131361981;
    public static final int design_menu_item_text = 2131361982;
    public static final int design_navigation_view = 2131361983;
    /**
     * Blank final assigned 2131361984. A static blank final must be definitely assigned exactly
     * once in the static initializer, so deleting its assignment, or assigning it twice, is a
     * compile error.
     */
    public static final int dialogContent;
    /**
     * Blank final assigned 2131361985, directly after dialogContent, because 'L' follows 'C' once
     * the shared "dialog" prefix is set aside.
     */
    public static final int dialogLayout;
    public static final int dimensions = 2131361986;
    public static final int direct = 2131361987;
    public static final int directoryGroupRelativeLayout = 2131361988;
    public static final int disableHome = 2131361989;
    public static final int divider = 2131361990;
    public static final int doubleRipple = 2131361991;
    public static final int down = 2131361992;
    public static final int dragDown = 2131361993;
    public static final int dragLeft = 2131361994;
    public static final int dragRight = 2131361995;
    public static final int dragUp = 2131361996;
    public static final int drawer_balance = 2131361997;
    public static final int drawer_exit = 2131361998;
    public static final int drawer_feedback = 2131361999;
    public static final int drawer_fill_up_balance = 2131362000;
    public static final int drawer_functions = 2131362001;
    public static final int drawer_internet = 2131362002;
    /**
     * Blank final assigned 2131362003, between drawer_internet (2131362002) and drawer_map
     * (2131362004), since 'l' sorts between 'i' and 'm'.
     */
    public static final int drawer_layout;
    public static final int drawer_map = 2131362004;
    public static final int drawer_news = 2131362005;
    public static final int drawer_offers = 2131362006;
    public static final int drawer_profile = 2131362007;
    public static final int drawer_roaming = 2131362008;
    public static final int drawer_services = 2131362009;
    public static final int drawer_settings = 2131362010;
    public static final int drawer_stock = 2131362011;
    public static final int drawer_tariffs = 2131362012;
    public static final int dynamicArcViewMb = 2131362013;
    public static final int dynamicArcViewMin = 2131362014;
    public static final int easeIn = 2131362015;
    public static final int easeInOut = 2131362016;
    public static final int easeOut = 2131362017;
    public static final int ed_amount_min = 2131362018;
    public static final int ed_amount_traffic = 2131362019;
    public static final int ed_otp_code = 2131362020;
    public static final int edit_query = 2131362021;
    public static final int elevated = 2131362022;
    public static final int email = 2131362023;
    public static final int empty_view = 2131362024;
    public static final int end = 2131362025;
    public static final int end_layout = 2131362026;
    public static final int end_padder = 2131362027;
    public static final int end_text_layout = 2131362028;
    public static final int enterAlways = 2131362029;
    public static final int enterAlwaysCollapsed = 2131362030;
    public static final int error_layout = 2131362031;
    public static final int etAccountTag = 2131362032;
    public static final int etBalanceTransferAmount = 2131362033;
    public static final int etBalanceTransferNumber = 2131362034;
    public static final int etBirthday = 2131362035;
    public static final int etDirectoryFilter = 2131362036;
    public static final int etFeedback = 2131362037;
    public static final int etName = 2131362038;
    public static final int etNewPassword = 2131362039;
    public static final int etNewPasswordRepeat = 2131362040;
    public static final int etNickName = 2131362041;
    public static final int etProfileEmail = 2131362042;
    public static final int etValue = 2131362043;
    public static final int et_amount_mb = 2131362044;
    public static final int et_amount_min = 2131362045;
    public static final int et_name = 2131362046;
    public static final int et_number = 2131362047;
    public static final int et_request_amount = 2131362048;
    public static final int example_view = 2131362049;
    public static final int exitUntilCollapsed = 2131362050;
    public static final int expHeighLV_members = 2131362051;
    public static final int expHeightListInternetActive = 2131362052;
    public static final int expListViewActiveServices = 2131362053;
    public static final int expListViewExtraInformation = 2131362054;
    public static final int expListViewInternet = 2131362055;
    public static final int expListViewRoaming = 2131362056;
    public static final int expListViewServices = 2131362057;
    public static final int expListViewTariffs = 2131362058;
    public static final int expList_add_services = 2131362059;
    public static final int expList_extra_info = 2131362060;
    public static final int expList_leave_group = 2131362061;
    public static final int expList_share_info = 2131362062;
    public static final int expListviewFunctions = 2131362063;
    public static final int expand_activities_button = 2131362064;
    public static final int expanded_menu = 2131362065;
    public static final int fab_expand_menu_button = 2131362066;
    public static final int fab_label = 2131362067;
    public static final int fill = 2131362068;
    public static final int fill_horizontal = 2131362069;
    public static final int fill_vertical = 2131362070;
    public static final int filled = 2131362071;
    public static final int five_columns = 2131362072;
    public static final int fixed = 2131362073;
    public static final int flat = 2131362074;
    public static final int flip = 2131362075;
    public static final int footer_view = 2131362076;
    public static final int forever = 2131362077;
    public static final int four_columns = 2131362078;
    public static final int fragment_navigation_drawer = 2131362079;
    public static final int frame_cloud = 2131362080;
    public static final int frame_container = 2131362081;
    public static final int frame_for_history = 2131362082;
    public static final int frame_for_load = 2131362083;
    public static final int frame_for_rules = 2131362084;
    public static final int frame_frag = 2131362085;
    public static final int full_name = 2131362086;
    public static final int ghost_view = 2131362087;
    public static final int gl = 2131362088;
    public static final int gone = 2131362089;
    public static final int graphPie = 2131362090;
    public static final int grey_line = 2131362091;
    public static final int group_divider = 2131362092;
    public static final int groups = 2131362093;
    public static final int guideline = 2131362094;
    public static final int hardware = 2131362095;
    public static final int history_item_date = 2131362096;
    public static final int history_item_prize = 2131362097;
    public static final int history_recycler = 2131362098;
    public static final int home = 2131362099;
    public static final int homeAsUp = 2131362100;
    public static final int horizontal = 2131362101;
    public static final int hybrid = 2131362102;
    public static final int ic_apps = 2131362103;
    public static final int ic_bip = 2131362104;
    public static final int ic_box = 2131362105;
    public static final int ic_fb = 2131362106;
    public static final int ic_fizy = 2131362107;
    public static final int ic_geo = 2131362108;
    public static final int ic_insta = 2131362109;
    public static final int ic_magaz = 2131362110;
    public static final int ic_ok = 2131362111;
    public static final int ic_taxi = 2131362112;
    public static final int ic_telegramm = 2131362113;
    public static final int ic_tic = 2131362114;
    public static final int ic_tvp = 2131362115;
    public static final int ic_twit = 2131362116;
    public static final int ic_uber = 2131362117;
    public static final int ic_vk = 2131362118;
    public static final int ic_whatsapp = 2131362119;
    public static final int ic_yan = 2131362120;
    /**
     * Blank final assigned 2131362121. As the shared prefix it precedes iconInfoCard (2131362122),
     * which in turn precedes icon_frame (2131362123) because 'I' (73) sorts before '_' (95).
     */
    public static final int icon;
    /**
     * Blank final assigned 2131362122; it sits between icon and icon_frame by the character-code
     * rule.
     */
    public static final int iconInfoCard;
    public static final int icon_frame = 2131362123;
    public static final int icon_group = 2131362124;
    public static final int icon_only = 2131362125;
    public static final int icons_lifecell_mix = 2131362126;
    public static final int icons_lifecell_mix4 = 2131362127;
    public static final int icons_lifesell_mix = 2131362128;
    public static final int icons_social_networks = 2131362129;
    public static final int icons_social_networks2 = 2131362130;
    public static final int icons_social_networks3 = 2131362131;
    public static final int icons_social_networks4 = 2131362132;
    public static final int ifRoom = 2131362133;
    public static final int image = 2131362134;
    /**
     * Blank final assigned 2131362135, right after the inline image (2131362134). 'A' (65) puts it
     * ahead of image_click_to_go.
     */
    public static final int imageActiveAccount;
    /**
     * Blank final assigned 2131362136. Its underscore sorts it after imageActiveAccount but before
     * image_dialog_imageView (2131362137), because 'c' is lower than 'd'.
     */
    public static final int image_click_to_go;
    public static final int image_dialog_imageView = 2131362137;
    public static final int image_dialog_textView = 2131362138;
    public static final int image_loader = 2131362139;
    public static final int image_pony = 2131362140;
    public static final int image_pony_error = 2131362141;
    /**
     * Blank final assigned 2131362142, after image_pony_error (2131362141), since 'f' follows 'e'.
     */
    public static final int image_pony_fill;
    public static final int image_settings = 2131362143;
    public static final int image_ufo = 2131362144;
    public static final int imgAccount = 2131362145;
    public static final int imgAccountAdd = 2131362146;
    public static final int imgAccountDelete = 2131362147;
    public static final int imgAccountSettings = 2131362148;
    public static final int imgAccountSettingsMenu = 2131362149;
    public static final int imgAddImages = 2131362150;
    public static final int imgApp = 2131362151;
    public static final int imgAppArrow = 2131362152;
    public static final int imgAppsBanner = 2131362153;
    public static final int imgArrow = 2131362154;
    public static final int imgArrowActive = 2131362155;
    public static final int imgBanner = 2131362156;
    public static final int imgBonusBalance = 2131362157;
    public static final int imgBtnBack = 2131362158;
    public static final int imgBtnMapType = 2131362159;
    public static final int imgBundle = 2131362160;
    public static final int imgDirectory = 2131362161;
    public static final int imgDirectoryArrow = 2131362162;
    public static final int imgDirectoryClear = 2131362163;
    public static final int imgDirectoryFilter = 2131362164;
    public static final int imgDirectoryGroup = 2131362165;
    public static final int imgDirectoryLogo = 2131362166;
    public static final int imgFeedbackImage = 2131362167;
    public static final int imgFeedbackImageDelete = 2131362168;
    public static final int imgFunctionsArrow = 2131362169;
    public static final int imgFunctionsGroup = 2131362170;
    public static final int imgIcon = 2131362171;
    public static final int imgInternetGroup = 2131362172;
    public static final int imgLifePointBalance = 2131362173;
    public static final int imgMainBalance = 2131362174;
    public static final int imgMyLife = 2131362175;
    public static final int imgNewsDetailsIcon = 2131362176;
    public static final int imgNewsExpander = 2131362177;
    public static final int imgNewsIcon = 2131362178;
    public static final int imgOfferAndStock = 2131362179;
    public static final int imgOfferAndStockDetailsIcon = 2131362180;
    public static final int imgOfferAndStockExpander = 2131362181;
    public static final int imgOfferPdf = 2131362182;
    public static final int imgParticipate = 2131362183;
    public static final int imgParticipateExpander = 2131362184;
    public static final int imgPenaltyBalance = 2131362185;
    public static final int imgProfile = 2131362186;
    public static final int imgRoamingGroup = 2131362187;
    public static final int imgService = 2131362188;
    public static final int imgSettings = 2131362189;
    public static final int imgStock = 2131362190;
    public static final int imgStockDetailsIcon = 2131362191;
    public static final int imgStockExpander = 2131362192;
    public static final int imgWidgetLogo = 2131362193;
    public static final int increase_min = 2131362194;
    public static final int increase_traffic = 2131362195;
    public static final int info = 2131362196;
    /**
     * Blank final assigned 2131362197. It follows info (2131362196) and precedes info_block
     * (2131362198), because 'C' (67) sorts before '_' (95).
     */
    public static final int infoCard;
    public static final int info_block = 2131362198;
    public static final int info_view = 2131362199;
    public static final int ingProfileImg = 2131362200;
    public static final int ing_profile_img = 2131362201;
    public static final int input_edit_text = 2131362202;
    public static final int input_frame = 2131362203;
    public static final int invisible = 2131362204;
    public static final int invite_name = 2131362205;
    public static final int invite_number = 2131362206;
    public static final int invite_user = 2131362207;
    /**
     * Blank final assigned 2131362208, placed between invite_user (2131362207) and italic
     * (2131362209).
     */
    public static final int invokePayment;
    public static final int italic = 2131362209;
    /**
     * Blank final assigned 2131362210, just before the inline item_layout (2131362211), since
     * "img" sorts before "layout".
     */
    public static final int item_img;
    public static final int item_layout = 2131362211;
    public static final int item_touch_helper_previous_elevation = 2131362212;
    public static final int jumpToEnd = 2131362213;
    public static final int jumpToStart = 2131362214;
    public static final int label_amount = 2131362215;
    public static final int label_date_order = 2131362216;
    public static final int label_ext_info_payment_part1 = 2131362217;
    public static final int label_ext_info_payment_part2 = 2131362218;
    public static final int label_number_order = 2131362219;
    public static final int label_number_payment = 2131362220;
    public static final int label_number_phone = 2131362221;
    public static final int label_result_operation = 2131362222;
    public static final int labeled = 2131362223;
    public static final int largeLabel = 2131362224;
    public static final int layer_color = 2131362225;
    public static final int layer_mask = 2131362226;
    public static final int layout_gprs = 2131362227;
    public static final int layout_moc = 2131362228;
    public static final int layout_sms = 2131362229;
    public static final int left = 2131362230;
    /**
     * Blank final assigned 2131362231, between left (2131362230) and lifeBalanceLayout
     * (2131362232).
     */
    public static final int license;
    public static final int lifeBalanceLayout = 2131362232;
    public static final int lifeBalanceWidgetMedium = 2131362233;
    public static final int lifeViewMb = 2131362234;
    public static final int lifeViewMin = 2131362235;
    public static final int light = 2131362236;
    public static final int line1 = 2131362237;
    public static final int line3 = 2131362238;
    public static final int linear = 2131362239;
    public static final int linearLayout = 2131362240;
    public static final int linearLayoutAccount = 2131362241;
    public static final int linearLayoutBalanceDetails = 2131362242;
    public static final int linearLayoutDeleteMemberButton = 2131362243;
    public static final int linearLayoutDetailsBalance = 2131362244;
    public static final int linearLayoutGraph = 2131362245;
    public static final int linearLayoutName = 2131362246;
    public static final int linearLayoutReceiveNotifications = 2131362247;
    public static final int linearLayout_add_member = 2131362248;
    public static final int linear_layout_data = 2131362249;
    public static final int listMode = 2131362250;
    public static final int listParticipates = 2131362251;
    public static final int listViewConfig = 2131362252;
    public static final int listViewNews = 2131362253;
    public static final int listViewOffers = 2131362254;
    /**
     * Blank final assigned 2131362255, one below the inline list_accounts_info (2131362256), which
     * extends its name.
     */
    public static final int list_accounts;
    public static final int list_accounts_info = 2131362256;
    public static final int list_item = 2131362257;
    public static final int list_service = 2131362258;
    public static final int listviewApps = 2131362259;
    public static final int listviewForwarding = 2131362260;
    public static final int listviewMyLife = 2131362261;
    public static final int listviewServices = 2131362262;
    public static final int loading_bar = 2131362263;
    /**
     * Blank final assigned 2131362264, between loading_bar (2131362263) and lottie_animation_cloud
     * (2131362265).
     */
    public static final int logo;
    public static final int lottie_animation_cloud = 2131362265;
    public static final int lottie_animation_lines = 2131362266;
    public static final int lottie_animation_start = 2131362267;
    public static final int lottie_animation_view = 2131362268;
    public static final int lottie_layer_name = 2131362269;
    public static final int lvDirectory = 2131362270;
    public static final int lvFeedbackImages = 2131362271;
    public static final int lvProfileHobbies = 2131362272;
    public static final int main_content = 2131362273;
    public static final int main_text = 2131362274;
    public static final int main_text_end = 2131362275;
    public static final int main_text_error = 2131362276;
    public static final int main_text_win = 2131362277;
    public static final int mapview = 2131362278;
    public static final int masked = 2131362279;
    public static final int media_actions = 2131362280;
    public static final int member_main = 2131362281;
    public static final int members_group = 2131362282;
    public static final int members_group_container = 2131362283;
    public static final int menu_dial = 2131362284;
    public static final int message = 2131362285;
    public static final int message_info = 2131362286;
    public static final int message_text_view = 2131362287;
    public static final int middle = 2131362288;
    public static final int mini = 2131362289;
    /**
     * Blank final assigned 2131362290, between mini (2131362289) and mtrl_child_content_container
     * (2131362291).
     */
    public static final int msisdn;
    public static final int mtrl_child_content_container = 2131362291;
    public static final int mtrl_internal_children_alpha_tag = 2131362292;
    public static final int multiply = 2131362293;
    /**
     * Blank final assigned 2131362294. It is read at run time from this class, so code that reads
     * it, unlike code reading the inline multiply (2131362293), carries no copy of the number.
     */
    public static final int name;
    public static final int navigation_header_container = 2131362295;
    public static final int navigation_icon = 2131362296;
    public static final int navigation_layout = 2131362297;
    public static final int navigation_title = 2131362298;
    public static final int never = 2131362299;
    public static final int none = 2131362300;
    public static final int normal = 2131362301;
    public static final int notification_background = 2131362302;
    public static final int notification_main_column = 2131362303;
    public static final int notification_main_column_container = 2131362304;
    public static final int number_order = 2131362305;
    public static final int number_payment = 2131362306;
    public static final int number_phone = 2131362307;
    public static final int onAttachStateChangeListener = 2131362308;
    public static final int onDateChanged = 2131362309;
    public static final int one_column = 2131362310;
    public static final int onetwenty_dp_columns = 2131362311;
    public static final int otp_frame = 2131362312;
    public static final int outline = 2131362313;
    public static final int oval = 2131362314;
    public static final int packed = 2131362315;
    public static final int pager = 2131362316;
    public static final int parallax = 2131362317;
    public static final int paramsListView = 2131362318;
    public static final int parent = 2131362319;
    public static final int parentPanel = 2131362320;
    public static final int parentRelative = 2131362321;
    public static final int parent_matrix = 2131362322;
    public static final int pass_check = 2131362323;
    /**
     * Blank final assigned 2131362324. It heads a run of three blank finals, 2131362324 to
     * 2131362326, that ends just before the inline passwordInputLayoutRep (2131362327).
     */
    public static final int password;
    public static final int passwordErrorCaption;
    /**
     * Blank final assigned 2131362326. The longer passwordInputLayoutRep, set inline to
     * 2131362327, is a different field, so a rename that drops the suffix changes the number.
     */
    public static final int passwordInputLayout;
    public static final int passwordInputLayoutRep = 2131362327;
    public static final int path = 2131362328;
    public static final int pathRelative = 2131362329;
    public static final int payment_fine = 2131362330;
    public static final int payment_other = 2131362331;
    public static final int payment_phone_number = 2131362332;
    public static final int percent = 2131362333;
    /**
     * Blank final assigned 2131362334, the first of four consecutive blank finals (phone,
     * phoneErrorCaption, phoneErrorImage, phoneInputLayout) running to 2131362337. The inline
     * phone_number (2131362338) follows them, since '_' sorts after 'I'.
     */
    public static final int phone;
    public static final int phoneErrorCaption;
    public static final int phoneErrorImage;
    public static final int phoneInputLayout;
    public static final int phone_number = 2131362338;
    public static final int photo = 2131362339;
    public static final int pin = 2131362340;
    public static final int popuplayout = 2131362341;
    public static final int position = 2131362342;
    /**
     * Blank final assigned 2131362343; its partner secondaryButton, 101 positions later, is
     * assigned 2131362444.
     */
    public static final int primaryButton;
    public static final int prize_frame = 2131362344;
    public static final int profileEditLayoult = 2131362345;
    public static final int profileListView = 2131362346;
    public static final int profile_avatar = 2131362347;
    public static final int progress = 2131362348;
    public static final int progressBar = 2131362349;
    /**
     * Blank final assigned 2131362350, between progressBar (2131362349) and progress_circular
     * (2131362351). 'F' (70) comes after 'B' (66) and before '_' (95).
     */
    public static final int progressFrame;
    public static final int progress_circular = 2131362351;
    public static final int progress_horizontal = 2131362352;
    public static final int progress_phone = 2131362353;
    /**
     * Blank final assigned 2131362354; promo_text follows at 2131362355.
     */
    public static final int promo_image;
    public static final int promo_text;
    public static final int pullToRefreshLayout = 2131362356;
    public static final int radio = 2131362357;
    public static final int radioBtnRouteTypeDriving = 2131362358;
    public static final int radioBtnRouteTypeWalking = 2131362359;
    public static final int radioGroupRouteType = 2131362360;
    public static final int rbFemale = 2131362361;
    public static final int rbMale = 2131362362;
    /**
     * Blank final assigned 2131362363; receivePasswordSubHeader follows at 2131362364, since 'H'
     * sorts before 'S'.
     */
    public static final int receivePasswordHeader;
    public static final int receivePasswordSubHeader;
    public static final int rect = 2131362365;
    public static final int rectangle = 2131362366;
    public static final int rectangles = 2131362367;
    /**
     * Blank final assigned 2131362368, and recycler_view is inline at 2131362369. The two fields
     * differ only by case and underscore, yet they are distinct values.
     */
    public static final int recyclerView;
    public static final int recycler_view = 2131362369;
    /**
     * Blank final assigned 2131362370. The names are used as they stand: relLayoultAccountAdd and
     * relLayoultAccountSettings (2131362371) come before relLayoultBalance (2131362372).
     */
    public static final int relLayoultAccountAdd;
    public static final int relLayoultAccountSettings;
    public static final int relLayoultBalance = 2131362372;
    public static final int relLayoultDirectory = 2131362373;
    public static final int relLayoultError = 2131362374;
    public static final int relLayoultFee = 2131362375;
    public static final int relLayoultFunctions = 2131362376;
    public static final int relLayoultInternet = 2131362377;
    public static final int relLayoultOfferPdf = 2131362378;
    public static final int relLayoultProfile = 2131362379;
    public static final int relLayoultServiceDetails = 2131362380;
    public static final int relLayoultServices = 2131362381;
    public static final int relLayoutBalanceDetailsBonus = 2131362382;
    public static final int relLayoutBalanceDetailsLifepoints = 2131362383;
    public static final int relLayoutBalanceDetailsPenalty = 2131362384;
    public static final int relLayoutLifePoints = 2131362385;
    /**
     * Blank final assigned 2131362386. The "relLayout" names sort after all "relLayoult" names
     * because 't' is higher than 'l'.
     */
    public static final int relLayoutProgressBar;
    public static final int relative_container = 2131362387;
    public static final int reordering = 2131362388;
    public static final int replenish_balance = 2131362389;
    public static final int reset_items = 2131362390;
    public static final int restart = 2131362391;
    public static final int result_operation = 2131362392;
    public static final int result_tabs = 2131362393;
    public static final int reverse = 2131362394;
    public static final int reverseSawtooth = 2131362395;
    public static final int rgGender = 2131362396;
    public static final int right = 2131362397;
    public static final int right_icon = 2131362398;
    public static final int right_side = 2131362399;
    public static final int rippleInternet = 2131362400;
    public static final int root_view = 2131362401;
    public static final int rules_text = 2131362402;
    public static final int rv_activate = 2131362403;
    /**
     * Blank final assigned 2131362404, between rv_activate (2131362403) and rvbtnActivate
     * (2131362405), because '_' (95) sorts before 'b' (98).
     */
    public static final int rv_drawer_list;
    public static final int rvbtnActivate = 2131362405;
    public static final int rvbtnAppsButton = 2131362406;
    public static final int rvbtnBalanceTransfer = 2131362407;
    public static final int rvbtnChangeUserData = 2131362408;
    public static final int rvbtnFillUpBalance = 2131362409;
    public static final int rvbtnOrderSettings = 2131362410;
    public static final int rvbtnParticipate = 2131362411;
    public static final int rvbtnRateMarket = 2131362412;
    public static final int rvbtnRequest = 2131362413;
    public static final int rvbtnSave = 2131362414;
    public static final int rvbtnSaveUserData = 2131362415;
    public static final int rvbtnSend = 2131362416;
    public static final int rvbtnShare = 2131362417;
    public static final int rvbtn_leave = 2131362418;
    public static final int rvlinearLayoutBalance = 2131362419;
    public static final int satellite = 2131362420;
    /**
     * Blank final assigned 2131362421, before save_image_matrix (2131362422), which extends its
     * name.
     */
    public static final int save;
    public static final int save_image_matrix = 2131362422;
    public static final int save_non_transition_alpha = 2131362423;
    public static final int save_scale_type = 2131362424;
    public static final int sawtooth = 2131362425;
    public static final int screen = 2131362426;
    public static final int scroll = 2131362427;
    public static final int scrollIndicatorDown = 2131362428;
    public static final int scrollIndicatorUp = 2131362429;
    /**
     * scrollView (2131362430), scroll_container (2131362431) and scroll_view (2131362432) are
     * three different values. The capital 'V' sorts scrollView first.
     */
    public static final int scrollView = 2131362430;
    public static final int scroll_container = 2131362431;
    public static final int scroll_view = 2131362432;
    public static final int scrollable = 2131362433;
    public static final int search_badge = 2131362434;
    public static final int search_bar = 2131362435;
    public static final int search_button = 2131362436;
    public static final int search_close_btn = 2131362437;
    public static final int search_edit_frame = 2131362438;
    public static final int search_go_btn = 2131362439;
    public static final int search_mag_icon = 2131362440;
    public static final int search_plate = 2131362441;
    public static final int search_src_text = 2131362442;
    public static final int search_voice_btn = 2131362443;
    /**
     * Blank final assigned 2131362444, directly before seekBar (2131362445).
     */
    public static final int secondaryButton;
    /**
     * seekBar (2131362445), seek_bar (2131362448) and seekbar (2131362452) differ only in case or
     * underscore, yet each has its own value. They are ordered 'B' (66), then '_' (95), then 'b'
     * (98).
     */
    public static final int seekBar = 2131362445;
    public static final int seekBarMb = 2131362446;
    public static final int seekBarMin = 2131362447;
    public static final int seek_bar = 2131362448;
    public static final int seek_mb = 2131362449;
    public static final int seek_min = 2131362450;
    public static final int seek_traffic = 2131362451;
    public static final int seekbar = 2131362452;
    public static final int seekbar_value = 2131362453;
    public static final int select_dialog_listview = 2131362454;
    public static final int selected = 2131362455;
    public static final int sendButton = 2131362456;
    public static final int sender_text_view = 2131362457;
    public static final int separator_amount = 2131362458;
    public static final int separator_date_order = 2131362459;
    public static final int separator_number_order = 2131362460;
    public static final int separator_number_payment = 2131362461;
    public static final int separator_number_phone = 2131362462;
    public static final int separator_result_operation = 2131362463;
    public static final int share_controls = 2131362464;
    public static final int shortcut = 2131362465;
    public static final int showCustom = 2131362466;
    public static final int showHome = 2131362467;
    public static final int showTitle = 2131362468;
    public static final int showcase_button = 2131362469;
    public static final int showcase_sub_text = 2131362470;
    public static final int showcase_title_text = 2131362471;
    public static final int simpleRipple = 2131362472;
    public static final int sin = 2131362473;
    public static final int sliderLayout = 2131362474;
    public static final int smallLabel = 2131362475;
    public static final int snackbar_action = 2131362476;
    public static final int snackbar_text = 2131362477;
    public static final int snap = 2131362478;
    public static final int snapMargins = 2131362479;
    public static final int software = 2131362480;
    public static final int spacer = 2131362481;
    /**
     * Blank final assigned 2131362482, between spacer (2131362481) and spinner (2131362483).
     */
    public static final int spassTextLink;
    public static final int spinner = 2131362483;
    public static final int spinnerBalanceTransfer = 2131362484;
    public static final int spinnerCity = 2131362485;
    public static final int spinnerColor = 2131362486;
    public static final int spinnerDirectoryCity = 2131362487;
    public static final int spinnerFeedback = 2131362488;
    public static final int spinnerOrderSettings = 2131362489;
    public static final int spinnerRegion = 2131362490;
    public static final int spline = 2131362491;
    public static final int split_action_bar = 2131362492;
    public static final int spread = 2131362493;
    public static final int spread_inside = 2131362494;
    public static final int square = 2131362495;
    public static final int src_atop = 2131362496;
    public static final int src_in = 2131362497;
    public static final int src_over = 2131362498;
    public static final int stack_view = 2131362499;
    public static final int standard = 2131362500;
    public static final int start = 2131362501;
    public static final int startHorizontal = 2131362502;
    public static final int startVertical = 2131362503;
    /**
     * Blank final assigned 2131362504, before status_bar_latest_event_content (2131362505).
     */
    public static final int status;
    public static final int status_bar_latest_event_content = 2131362505;
    public static final int stretch = 2131362506;
    public static final int submenuarrow = 2131362507;
    public static final int submit_area = 2131362508;
    /**
     * Blank final assigned 2131362509, between submit_area (2131362508) and switchWidget
     * (2131362510).
     */
    public static final int subtitle;
    public static final int switchWidget = 2131362510;
    public static final int tabMode = 2131362511;
    public static final int tag_transition_group = 2131362512;
    public static final int tag_unhandled_key_event_manager = 2131362513;
    public static final int tag_unhandled_key_listeners = 2131362514;
    public static final int tariff_cost = 2131362515;
    public static final int tariff_name = 2131362516;
    public static final int terrain = 2131362517;
    public static final int test = 2131362518;
    public static final int test1 = 2131362519;
    public static final int testIMG1 = 2131362520;
    public static final int testTXT1 = 2131362521;
    public static final int text = 2131362522;
    public static final int text0 = 2131362523;
    public static final int text2 = 2131362524;
    /**
     * Blank final assigned 2131362525, between text2 (2131362524) and textRemainingMb
     * (2131362526). Digits (48 to 57) sort before uppercase letters.
     */
    public static final int textInfoCard;
    public static final int textRemainingMb = 2131362526;
    public static final int textRemainingMin = 2131362527;
    public static final int textSpacerNoButtons = 2131362528;
    public static final int textSpacerNoTitle = 2131362529;
    public static final int textStart = 2131362530;
    public static final int textWatcher = 2131362531;
    public static final int text_badge = 2131362532;
    public static final int text_code_info = 2131362533;
    public static final int text_info = 2131362534;
    public static final int text_input_password_toggle = 2131362535;
    public static final int text_lt = 2131362536;
    public static final int textinput_counter = 2131362537;
    public static final int textinput_error = 2131362538;
    public static final int textinput_helper_text = 2131362539;
    public static final int three_columns = 2131362540;
    public static final int til_amount = 2131362541;
    public static final int til_email = 2131362542;
    public static final int til_phone = 2131362543;
    public static final int time = 2131362544;
    public static final int timestamp_text_view = 2131362545;
    /**
     * Blank final assigned 2131362546, one below titleDividerNoCustom (2131362547), which extends
     * its name.
     */
    public static final int title;
    public static final int titleDividerNoCustom = 2131362547;
    public static final int title_label = 2131362548;
    public static final int title_template = 2131362549;
    public static final int toggle = 2131362550;
    /**
     * Blank final assigned 2131362551, between toggle (2131362550) and top (2131362552).
     */
    public static final int toolbar;
    public static final int top = 2131362552;
    public static final int topPanel = 2131362553;
    public static final int top_separator = 2131362554;
    public static final int touch_outside = 2131362555;
    public static final int transitionToEnd = 2131362556;
    public static final int transitionToStart = 2131362557;
    public static final int transition_current_scene = 2131362558;
    public static final int transition_layout_save = 2131362559;
    public static final int transition_position = 2131362560;
    public static final int transition_scene_layoutid_cache = 2131362561;
    public static final int transition_transform = 2131362562;
    public static final int triangle = 2131362563;
    public static final int tvBalanceTransfer = 2131362564;
    public static final int tvBalanceTransferAmount = 2131362565;
    public static final int tvBalanceTransferDescription = 2131362566;
    public static final int tvBalanceTransferPrefix = 2131362567;
    public static final int tvDescription = 2131362568;
    public static final int tvForwardingNumber = 2131362569;
    public static final int tvForwardingPlus = 2131362570;
    public static final int tvForwardingText = 2131362571;
    public static final int tvForwardingTypeTitle = 2131362572;
    public static final int tvForwardingTypeType = 2131362573;
    public static final int tvInternetAmount1 = 2131362574;
    public static final int tvInternetAmount2 = 2131362575;
    public static final int tvInternetAmount3 = 2131362576;
    public static final int tvInternetAmount4 = 2131362577;
    public static final int tvInternetAmountValue1 = 2131362578;
    public static final int tvInternetCurrency1 = 2131362579;
    public static final int tvInternetCurrency2 = 2131362580;
    public static final int tvInternetCurrency3 = 2131362581;
    public static final int tvInternetCurrency4 = 2131362582;
    public static final int tvInternetName = 2131362583;
    public static final int tvInternetTotal1 = 2131362584;
    public static final int tvInternetTotal2 = 2131362585;
    public static final int tvInternetTotal3 = 2131362586;
    public static final int tvInternetTotal4 = 2131362587;
    public static final int tvOrderSettingsTitle = 2131362588;
    public static final int tvOrderSettingsType = 2131362589;
    public static final int tvRoamingAmount1 = 2131362590;
    public static final int tvRoamingAmount2 = 2131362591;
    public static final int tvRoamingAmountValue1 = 2131362592;
    public static final int tvRoamingAmountValue2 = 2131362593;
    public static final int tvRoamingCurrency1 = 2131362594;
    public static final int tvRoamingCurrency2 = 2131362595;
    public static final int tvRoamingName = 2131362596;
    public static final int tvTariffsAmount1 = 2131362597;
    public static final int tvTariffsAmount2 = 2131362598;
    public static final int tvTariffsAmount3 = 2131362599;
    public static final int tvTariffsAmount4 = 2131362600;
    public static final int tvTariffsCurrency1 = 2131362601;
    public static final int tvTariffsCurrency2 = 2131362602;
    public static final int tvTariffsCurrency3 = 2131362603;
    public static final int tvTariffsCurrency4 = 2131362604;
    public static final int tvTariffsDesc = 2131362605;
    public static final int tvTariffsName = 2131362606;
    public static final int tvTariffsTotal1 = 2131362607;
    public static final int tvTariffsTotal2 = 2131362608;
    public static final int tvTariffsTotal3 = 2131362609;
    public static final int tvTariffsTotal4 = 2131362610;
    public static final int tvTimer = 2131362611;
    /**
     * Blank final assigned 2131362612, right after tvTimer (2131362611), because 'T' (84) sorts
     * before '_' (95).
     */
    public static final int tv_title;
    public static final int two_columnns = 2131362613;
    public static final int twoforty_dp_columns = 2131362614;
    public static final int txtAccountAdd = 2131362615;
    public static final int txtAccountName = 2131362616;
    public static final int txtAccountSettings = 2131362617;
    public static final int txtAccountTag = 2131362618;
    public static final int txtActive = 2131362619;
    /**
     * Blank final assigned 2131362620, just after the inline txtActive (2131362619).
     * txtActiveAccountTag follows at 2131362621.
     */
    public static final int txtActiveAccount;
    public static final int txtActiveAccountTag;
    public static final int txtAppName = 2131362622;
    public static final int txtAppsDescription = 2131362623;
    public static final int txtAppsTitle = 2131362624;
    public static final int txtBalance = 2131362625;
    public static final int txtBalanceDetailsBonus = 2131362626;
    public static final int txtBalanceDetailsCash = 2131362627;
    public static final int txtBalanceDetailsDate = 2131362628;
    public static final int txtBalanceDetailsLifePoint = 2131362629;
    public static final int txtBalanceDetailsMain = 2131362630;
    public static final int txtBalanceDetailsName = 2131362631;
    public static final int txtBalanceDetailsPenalty = 2131362632;
    public static final int txtBalanceDetailsPenaltyCash = 2131362633;
    public static final int txtBalanceDetailsRemaining = 2131362634;
    public static final int txtBalanceDetailsTariff = 2131362635;
    public static final int txtBalanceDetailsTariffValue = 2131362636;
    public static final int txtBalanceInteresting = 2131362637;
    public static final int txtBalanceMainCash = 2131362638;
    public static final int txtBalancePhone = 2131362639;
    public static final int txtBalanceSpecial = 2131362640;
    public static final int txtBonusBalance = 2131362641;
    public static final int txtCity = 2131362642;
    public static final int txtContractInformation = 2131362643;
    public static final int txtDate = 2131362644;
    public static final int txtDescrValue = 2131362645;
    public static final int txtDetails = 2131362646;
    public static final int txtDetailsDate = 2131362647;
    public static final int txtDirectoryAmount = 2131362648;
    public static final int txtDirectoryCurrency = 2131362649;
    public static final int txtDirectoryGroup = 2131362650;
    public static final int txtDirectoryName = 2131362651;
    public static final int txtDirectoryNumber = 2131362652;
    public static final int txtDirectoryValue = 2131362653;
    public static final int txtDistance = 2131362654;
    public static final int txtDistanceValue = 2131362655;
    public static final int txtFeddbackImageName = 2131362656;
    public static final int txtFeddbackImageSize = 2131362657;
    public static final int txtFee = 2131362658;
    public static final int txtFeeCost = 2131362659;
    public static final int txtFillUpBalance = 2131362660;
    public static final int txtFunctionsChildDescription = 2131362661;
    public static final int txtFunctionsGroup = 2131362662;
    public static final int txtHeader = 2131362663;
    public static final int txtInterests = 2131362664;
    public static final int txtInternetGroup = 2131362665;
    public static final int txtKey = 2131362666;
    public static final int txtLifePointBalance = 2131362667;
    public static final int txtMainBalance = 2131362668;
    public static final int txtMb = 2131362669;
    public static final int txtMbFirst = 2131362670;
    public static final int txtMbFirstDescription = 2131362671;
    public static final int txtMbSecond = 2131362672;
    public static final int txtMbSecondDescription = 2131362673;
    public static final int txtMin = 2131362674;
    public static final int txtMinFirst = 2131362675;
    public static final int txtMinFirstDescription = 2131362676;
    public static final int txtMinSecond = 2131362677;
    public static final int txtMinSecondDescription = 2131362678;
    public static final int txtMyLifeName = 2131362679;
    public static final int txtName = 2131362680;
    public static final int txtNewsDate = 2131362681;
    public static final int txtNewsDetails = 2131362682;
    public static final int txtNewsDetailsDate = 2131362683;
    public static final int txtNewsDetailsTitle = 2131362684;
    public static final int txtNewsTitle = 2131362685;
    public static final int txtNickName = 2131362686;
    public static final int txtNumber = 2131362687;
    public static final int txtOfferAndStockDetails = 2131362688;
    public static final int txtOfferAndStockDetailsDate = 2131362689;
    public static final int txtOfferAndStockDetailsTitle = 2131362690;
    public static final int txtOfferAndStockName = 2131362691;
    public static final int txtOfferPdf = 2131362692;
    public static final int txtOffersEmpty = 2131362693;
    public static final int txtParticipateDate = 2131362694;
    public static final int txtParticipateText = 2131362695;
    public static final int txtPenaltyBalance = 2131362696;
    public static final int txtPlan = 2131362697;
    public static final int txtPlanCost = 2131362698;
    public static final int txtPreProdOMCode = 2131362699;
    public static final int txtProfileEmail = 2131362700;
    public static final int txtProfileInformation = 2131362701;
    public static final int txtProfileKey = 2131362702;
    public static final int txtProfilePhone = 2131362703;
    public static final int txtProfileValue = 2131362704;
    public static final int txtRegion = 2131362705;
    public static final int txtRoamingGroup = 2131362706;
    public static final int txtSection = 2131362707;
    public static final int txtSectionActive = 2131362708;
    public static final int txtSectionAvailable = 2131362709;
    public static final int txtSectionDirectoryCity = 2131362710;
    public static final int txtSectionDirectoryFilter = 2131362711;
    public static final int txtSectionDirectoryList = 2131362712;
    public static final int txtServiceDailyMonthly = 2131362713;
    public static final int txtServiceGroup = 2131362714;
    public static final int txtServiceName = 2131362715;
    public static final int txtServicesEmpty = 2131362716;
    public static final int txtSmsFirst = 2131362717;
    public static final int txtSmsFirstDescription = 2131362718;
    public static final int txtSmsSecond = 2131362719;
    public static final int txtSmsSecondDescription = 2131362720;
    public static final int txtStockAlerts = 2131362721;
    public static final int txtStockDetailsAlerts = 2131362722;
    public static final int txtStockDetailsDate = 2131362723;
    public static final int txtStockDetailsTitle = 2131362724;
    public static final int txtStockTitle = 2131362725;
    public static final int txtTextLimit = 2131362726;
    public static final int txtTotal = 2131362727;
    public static final int txtUntil = 2131362728;
    public static final int txtUntilTxt = 2131362729;
    public static final int txtValue = 2131362730;
    public static final int txtValue0 = 2131362731;
    public static final int txtWidgetBalance = 2131362732;
    public static final int txtWidgetError = 2131362733;
    public static final int txtWidgetMbFirst = 2131362734;
    public static final int txtWidgetMbSecond = 2131362735;
    public static final int txtWidgetMinFirst = 2131362736;
    public static final int txtWidgetMinSecond = 2131362737;
    public static final int txtWidgetMsisdn = 2131362738;
    public static final int txtWidgetPlan = 2131362739;
    public static final int txtWidgetPlanCost = 2131362740;
    public static final int txtWidgetSmsFirst = 2131362741;
    public static final int txtWidgetSmsSecond = 2131362742;
    public static final int txtWidgetUntil = 2131362743;
    public static final int txtWidgetUntilTxt = 2131362744;
    public static final int txtWidgetUpdateTime = 2131362745;
    public static final int txt_amount_mb = 2131362746;
    public static final int txt_amount_min = 2131362747;
    public static final int txt_amount_traffic = 2131362748;
    public static final int txt_balance_info = 2131362749;
    public static final int txt_balance_value = 2131362750;
    public static final int txt_color = 2131362751;
    public static final int txt_cost = 2131362752;
    public static final int txt_increase_mb = 2131362753;
    public static final int txt_increase_min = 2131362754;
    public static final int txt_info = 2131362755;
    public static final int txt_leave = 2131362756;
    public static final int txt_request_help = 2131362757;
    public static final int txt_request_type = 2131362758;
    public static final int txt_tariff_cost = 2131362759;
    public static final int txt_tariff_info = 2131362760;
    public static final int txt_tariff_name = 2131362761;
    public static final int txt_value = 2131362762;
    public static final int underline = 2131362763;
    public static final int uniform = 2131362764;
    public static final int unlabeled = 2131362765;
    public static final int up = 2131362766;
    public static final int useLogo = 2131362767;
    public static final int use_camera = 2131362768;
    /**
     * Blank final assigned 2131362769, the second-to-last of the blank finals.
     */
    public static final int value;
    /**
     * Blank final assigned 2131362770, the last field the static block sets. The inline vertical
     * (2131362771) follows.
     */
    public static final int version;
    public static final int vertical = 2131362771;
    public static final int viewCenter = 2131362772;
    public static final int viewSeparator = 2131362773;
    public static final int viewSeparator1 = 2131362774;
    public static final int viewSeparator2 = 2131362775;
    public static final int view_offset_helper = 2131362776;
    public static final int viewpager = 2131362777;
    public static final int visible = 2131362778;
    public static final int webView = 2131362779;
    public static final int webViewDetails = 2131362780;
    public static final int web_fragment = 2131362781;
    public static final int wide = 2131362782;
    public static final int win_layout = 2131362783;
    public static final int withText = 2131362784;
    public static final int wrap = 2131362785;
    public static final int wrap_content = 2131362786;
    public static final int wvMylifeText = 2131362787;
    public static final int wvNewsDetailsText = 2131362788;
    public static final int wvOfferAndStockDetailsText = 2131362789;
    /**
     * Last field, at index 998: 2131361792 + 998 = 2131362790. Its value is the highest in the
     * class.
     */
    public static final int wvStockDetailsText = 2131362790;

    static {
        // The static block assigns the blank finals in declaration order, each one its index-based
        // value: 2131361792 + 28 = 2131361820 here. The values sit among the inline ones with no
        // gap or clash.
        acc_layout = 2131361820;
        authorizationContainer = 2131361868;
        back = 2131361872;
        balance = 2131361875;
        categtext = 2131361919;
        cbAccountSpinner = 2131361920;
        dialogContent = 2131361984;
        dialogLayout = 2131361985;
        // drawer_layout is index 211, so 2131361792 + 211 = 2131362003.
        drawer_layout = 2131362003;
        icon = 2131362121;
        iconInfoCard = 2131362122;
        imageActiveAccount = 2131362135;
        image_click_to_go = 2131362136;
        image_pony_fill = 2131362142;
        infoCard = 2131362197;
        invokePayment = 2131362208;
        item_img = 2131362210;
        license = 2131362231;
        list_accounts = 2131362255;
        logo = 2131362264;
        msisdn = 2131362290;
        // name is index 502, so 2131361792 + 502 = 2131362294. It must stay assigned only here,
        // since a second assignment to a final field does not compile.
        name = 2131362294;
        password = 2131362324;
        passwordErrorCaption = 2131362325;
        passwordInputLayout = 2131362326;
        phone = 2131362334;
        phoneErrorCaption = 2131362335;
        phoneErrorImage = 2131362336;
        phoneInputLayout = 2131362337;
        primaryButton = 2131362343;
        progressFrame = 2131362350;
        promo_image = 2131362354;
        promo_text = 2131362355;
        receivePasswordHeader = 2131362363;
        receivePasswordSubHeader = 2131362364;
        recyclerView = 2131362368;
        relLayoultAccountAdd = 2131362370;
        relLayoultAccountSettings = 2131362371;
        relLayoutProgressBar = 2131362386;
        rv_drawer_list = 2131362404;
        save = 2131362421;
        secondaryButton = 2131362444;
        spassTextLink = 2131362482;
        status = 2131362504;
        subtitle = 2131362509;
        textInfoCard = 2131362525;
        // title is index 754, so 2131361792 + 754 = 2131362546.
        title = 2131362546;
        toolbar = 2131362551;
        tv_title = 2131362612;
        txtActiveAccount = 2131362620;
        txtActiveAccountTag = 2131362621;
        value = 2131362769;
        // version, at index 978, is the final assignment: 2131361792 + 978 = 2131362770. The block
        // then ends, and every blank final holds its value before any reader gets it.
        version = 2131362770;
    }
}
