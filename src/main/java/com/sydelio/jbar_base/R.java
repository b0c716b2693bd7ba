package com.sydelio.jbar_base;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int ratio = 2130969550;
        public static final int required = 2130969561;

        private attr() {
        }
    }

    public static final class color {
        public static final int accentOnBackground = 2131099673;
        public static final int bg_bottomnav_tint = 2131099683;
        public static final int bg_primary_button = 2131099684;
        public static final int black = 2131099685;
        public static final int blue_gray_500 = 2131099686;
        public static final int blue_gray_600 = 2131099687;
        public static final int blue_gray_800 = 2131099688;
        public static final int colorOnBackground = 2131099701;
        public static final int colorOnSurface = 2131099702;
        public static final int gray_100 = 2131099760;
        public static final int gray_200 = 2131099761;
        public static final int gray_300 = 2131099762;
        public static final int gray_400 = 2131099763;
        public static final int gray_50 = 2131099764;
        public static final int gray_500 = 2131099765;
        public static final int gray_600 = 2131099766;
        public static final int gray_650 = 2131099767;
        public static final int gray_700 = 2131099768;
        public static final int gray_800 = 2131099769;
        public static final int gray_900 = 2131099770;
        public static final int greenButton = 2131099771;
        public static final int green_400 = 2131099772;
        public static final int green_500 = 2131099773;
        public static final int green_600 = 2131099774;
        public static final int green_700 = 2131099775;
        public static final int item_fleet_foreground = 2131099778;
        public static final int lightOnBackground = 2131099779;
        public static final int light_green_500 = 2131099780;
        public static final int loadingBackground = 2131099781;
        public static final int primaryTextColor = 2131100407;
        public static final int red_500 = 2131100419;
        public static final int secondaryTextColor = 2131100422;
        public static final int secondaryTextColorLite = 2131100423;
        public static final int secondary_text_color = 2131100424;
        public static final int transparent_black = 2131100440;
        public static final int transparent_white = 2131100441;
        public static final int white = 2131100442;

        private color() {
        }
    }

    public static final class dimen {
        public static final int iconSizeNormal = 2131165338;
        public static final int iconSizeSmall = 2131165339;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int arrow_down_long = 2131230839;
        public static final int bg_dashed_stroke = 2131230842;
        public static final int bg_stroke_round_corners = 2131230843;
        public static final int close_24 = 2131230852;
        public static final int ic_check = 2131230882;
        public static final int ic_chevron_left = 2131230883;
        public static final int ic_clock_small = 2131230886;
        public static final int ic_comment = 2131230887;
        public static final int ic_comment_small = 2131230888;
        public static final int ic_group = 2131230891;
        public static final int ic_guide = 2131230892;
        public static final int ic_logout = 2131230894;
        public static final int ic_map_pin = 2131230898;
        public static final int ic_map_pin_small = 2131230899;
        public static final int ic_pin = 2131230905;
        public static final int ic_pin_small = 2131230906;
        public static final int ic_profile_placeholder = 2131230907;
        public static final int ic_star = 2131230909;
        public static final int ic_star_small = 2131230910;
        public static final int ic_support = 2131230911;
        public static final int ic_truck_mc = 2131230912;
        public static final int ic_truck_outline = 2131230913;
        public static final int ic_truck_small = 2131230914;
        public static final int ic_view = 2131230915;
        public static final int ic_view_small = 2131230916;
        public static final int ic_wallet = 2131230917;
        public static final int ic_wallet_small = 2131230918;
        public static final int ic_warn = 2131230919;
        public static final int item_badge = 2131230920;
        public static final int item_fleet_background = 2131230921;
        public static final int item_fleet_chip = 2131230922;
        public static final int item_new = 2131230923;
        public static final int jallavex_refresh = 2131230924;
        public static final int round_dash = 2131230999;

        private drawable() {
        }
    }

    public static final class font {
        public static final int iransans_bold = 2131296256;
        public static final int iransans_medium = 2131296257;

        private font() {
        }
    }

    public static final class id {
        public static final int auth_navigation = 2131361878;
        public static final int bottomDivider = 2131361891;
        public static final int btnAction = 2131361897;
        public static final int btnContact = 2131361898;
        public static final int btnLogin = 2131361905;
        public static final int card = 2131361918;
        public static final int cardAddCoDriver = 2131361919;
        public static final int checkbox = 2131361940;
        public static final int circularProgress = 2131361944;
        public static final int contentLayout = 2131361960;
        public static final int content_sv = 2131361963;
        public static final int content_textview = 2131361964;
        public static final int empty_state_panel = 2131362019;
        public static final int empty_state_text = 2131362020;
        public static final int error_state_panel = 2131362025;
        public static final int etCode = 2131362029;
        public static final int etDestiny = 2131362031;
        public static final int etFleetAndLoader = 2131362033;
        public static final int etOrigin = 2131362037;
        public static final int etPhoneNumber = 2131362038;
        public static final int etSearchQuery = 2131362043;
        public static final int fleetsStatefulLayout = 2131362058;
        public static final int fragmentContainer = 2131362062;
        public static final int header = 2131362076;
        public static final int ivDown = 2131362103;
        public static final int ivProfilePicture = 2131362109;
        public static final int loadersStatefulLayout = 2131362126;
        public static final int loading_state_panel = 2131362127;
        public static final int loadsTabLayout = 2131362128;
        public static final int loginFragment = 2131362131;
        public static final int loginToVerify = 2131362132;
        public static final int navHostFragment = 2131362198;
        public static final int nsvContent = 2131362222;
        public static final int queryLayout = 2131362256;
        public static final int retry = 2131362262;
        public static final int rvCityProvince = 2131362272;
        public static final int rvCoDrivers = 2131362273;
        public static final int rvComments = 2131362274;
        public static final int rvFleets = 2131362275;
        public static final int rvLoadTypes = 2131362276;
        public static final int rvLoaders = 2131362277;
        public static final int rvOrders = 2131362278;
        public static final int statefulLayout = 2131362354;
        public static final int submitLoadingPanel = 2131362360;
        public static final int toolbar_title = 2131362402;
        public static final int tvBadge = 2131362414;
        public static final int tvBadgeNew = 2131362415;
        public static final int tvComment = 2131362416;
        public static final int tvDate = 2131362417;
        public static final int tvDestination = 2131362419;
        public static final int tvHeader = 2131362422;
        public static final int tvName = 2131362427;
        public static final int tvOrigin = 2131362428;
        public static final int tvParent = 2131362433;
        public static final int tvSafiKolKey = 2131362439;
        public static final int tvSafiKolValue = 2131362440;
        public static final int tvTimeLeft = 2131362441;
        public static final int tvTitle = 2131362442;
        public static final int tvVerifyHelper = 2131362443;
        public static final int tvViewCount = 2131362444;
        public static final int userRatingBar = 2131362450;
        public static final int verifyLoginFragment = 2131362451;
        public static final int webview = 2131362462;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_auth = 2131558428;
        public static final int activity_web_view = 2131558431;
        public static final int fragment_co_drivers = 2131558450;
        public static final int fragment_comment_list = 2131558451;
        public static final int fragment_driver_points = 2131558452;
        public static final int fragment_list_orders = 2131558455;
        public static final int fragment_login = 2131558456;
        public static final int fragment_query_orders = 2131558460;
        public static final int fragment_select_city_and_province = 2131558462;
        public static final int fragment_select_fleet_and_loader = 2131558463;
        public static final int fragment_select_load_types = 2131558464;
        public static final int fragment_verify_login = 2131558465;
        public static final int item_fleet = 2131558466;
        public static final int item_fleet_chip = 2131558467;
        public static final int item_loader = 2131558469;
        public static final int item_order_comment = 2131558470;
        public static final int item_order_model = 2131558471;
        public static final int item_text = 2131558472;
        public static final int jallavex_activity_fragment_displayer = 2131558473;
        public static final int stateful_layout = 2131558542;

        private layout() {
        }
    }

    public static final class navigation {
        public static final int auth_graph = 2131820544;

        private navigation() {
        }
    }

    public static final class raw {
        public static final int anim_loading_truck = 2131951616;

        private raw() {
        }
    }

    public static final class string {
        public static final int _tooman = 2132017153;
        public static final int _verifyCodeHelperText = 2132017154;
        public static final int New = 2132017152;
        public static final int addCoDriver = 2132017182;
        public static final int applyFilters = 2132017187;
        public static final int cancel = 2132017196;
        public static final int carTypeAndLoader = 2132017199;
        public static final int coDriverPhoneNumber = 2132017206;
        public static final int coDriverPhoneNumberHelperText = 2132017207;
        public static final int code = 2132017208;
        public static final int commentsList = 2132017210;
        public static final int contacts = 2132017229;
        public static final int deletePicture = 2132017230;
        public static final int destiny = 2132017231;
        public static final int distance = 2132017232;
        public static final int editPicture = 2132017235;
        public static final int empty_state_text = 2132017238;
        public static final int error_state_text = 2132017241;
        public static final int fleet = 2132017247;
        public static final int headerEnter_phone_number = 2132017256;
        public static final int headerVerifyCode = 2132017257;
        public static final int incomePerKM = 2132017260;
        public static final int loadDescription = 2132017266;
        public static final int loadDestination = 2132017267;
        public static final int loadInfo = 2132017268;
        public static final int loadList = 2132017269;
        public static final int loadOrigin = 2132017270;
        public static final int loadOwnerInfo = 2132017271;
        public static final int login = 2132017272;
        public static final int logoutMessage = 2132017274;
        public static final int myRatings = 2132017375;
        public static final int no = 2132017383;
        public static final int noDriverToRate = 2132017384;
        public static final int ok = 2132017386;
        public static final int origin = 2132017387;
        public static final int phoneNumberHelperText = 2132017393;
        public static final int phone_number = 2132017394;
        public static final int rate = 2132017398;
        public static final int rating = 2132017399;
        public static final int releaseDate = 2132017401;
        public static final int requestsCount = 2132017402;
        public static final int safiKol = 2132017404;
        public static final int safiPerKilometers = 2132017405;
        public static final int safiPerTon = 2132017406;
        public static final int save = 2132017407;
        public static final int saveInfo = 2132017408;
        public static final int search = 2132017410;
        public static final int searchLoads = 2132017411;
        public static final int search_here = 2132017412;
        public static final int selectCityOfResidence = 2132017417;
        public static final int selectDestinationCity = 2132017418;
        public static final int selectFleetAndLoader = 2132017420;
        public static final int selectImage = 2132017421;
        public static final int selectOriginCity = 2132017422;
        public static final int selectPicture = 2132017423;
        public static final int selectProvinceOfResidence = 2132017424;
        public static final int tooman = 2132017432;
        public static final int userAccount = 2132017434;
        public static final int userComments = 2132017435;
        public static final int userInfo = 2132017436;
        public static final int verifyCode = 2132017437;
        public static final int viewCount = 2132017440;
        public static final int yes = 2132017446;

        private string() {
        }
    }

    public static final class style {
        public static final int ShapeAppearanceOverlay_App_Dash = 2132083067;
        public static final int ShapeAppearanceOverlay_App_Round = 2132083068;
        public static final int ShapeAppearanceOverlay_App_RoundRadius = 2132083069;
        public static final int ShapeAppearanceOverlay_App_RoundRadius8 = 2132083070;
        public static final int TabTextAppearance = 2132083090;
        public static final int button = 2132083800;
        public static final int formFieldEditText = 2132083801;
        public static final int formFieldEditText_clickable = 2132083802;
        public static final int formFieldHelperTextAppearance = 2132083803;
        public static final int formFieldLayout = 2132083804;
        public static final int profileCard = 2132083806;
        public static final int text = 2132083807;
        public static final int textInputLayout = 2132083810;
        public static final int textInputLayout_plateNumber = 2132083811;
        public static final int text_c = 2132083808;
        public static final int text_pageHeader = 2132083809;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] EnhancedInputEditText = new int[]{2130969561};
        public static final int EnhancedInputEditText_required = 0;
        public static final int[] EnhancedTextInputLayout = new int[]{2130969561};
        public static final int EnhancedTextInputLayout_required = 0;
        public static final int[] RatioFrameLayout = new int[]{2130969550};
        public static final int RatioFrameLayout_ratio = 0;

        private styleable() {
        }
    }
}
