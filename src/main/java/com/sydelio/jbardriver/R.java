package com.sydelio.jbardriver;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static final int plateWords = 0x7f030000;
  }

  public static final class color {
    private color() {}

    public static final int backgroundColor = 0x7f06001e;

    public static final int m3_ref_palette_neutral_variant30 = 0x7f060138;

    public static final int purple_200 = 0x7f060300;

    public static final int purple_500 = 0x7f060301;

    public static final int purple_700 = 0x7f060302;

    public static final int surface = 0x7f06030d;

    public static final int teal_200 = 0x7f060314;

    public static final int teal_700 = 0x7f060315;
  }

  public static final class drawable {
    private drawable() {}

    public static final int demo_truck = 0x7f080098;

    public static final int gradient_overview_page = 0x7f0800a0;

    public static final int ic_favorites = 0x7f0800aa;

    public static final int ic_view = 0x7f0800c3;

    public static final int nav_home = 0x7f080107;

    public static final int nav_my_loads = 0x7f080108;

    public static final int nav_profile = 0x7f080109;
  }

  public static final class id {
    private id() {}

    public static final int bottomNavBar = 0x7f0a0064;

    public static final int btnAction = 0x7f0a0069;

    public static final int btnContactRequester = 0x7f0a006b;

    public static final int btnDecreaseProposalValue = 0x7f0a006c;

    public static final int btnEditDriverSmartCart = 0x7f0a006d;

    public static final int btnEditProfile = 0x7f0a006e;

    public static final int btnEditSmartFleetCart = 0x7f0a006f;

    public static final int btnIncreaseProposalValue = 0x7f0a0070;

    public static final int btnRejectTrip = 0x7f0a0072;

    public static final int btnRemoveDriverSmartCart = 0x7f0a0073;

    public static final int btnRemoveSmartFleetCart = 0x7f0a0074;

    public static final int btnSaveComment = 0x7f0a0075;

    public static final int btnSelectImage = 0x7f0a0076;

    public static final int btnSendProposal = 0x7f0a0077;

    public static final int btnViewAllComments = 0x7f0a0078;

    public static final int btnViewTrip = 0x7f0a0079;

    public static final int card = 0x7f0a007e;

    public static final int cardCoDrivers = 0x7f0a0080;

    public static final int cardFavorites = 0x7f0a0081;

    public static final int cardFreightCompanies = 0x7f0a0082;

    public static final int cardGuide = 0x7f0a0083;

    public static final int cardLogout = 0x7f0a0084;

    public static final int cardPrice = 0x7f0a0085;

    public static final int cardProfile = 0x7f0a0086;

    public static final int cardRegisterDriverPoints = 0x7f0a0087;

    public static final int cardSupport = 0x7f0a0088;

    public static final int cardViewComments = 0x7f0a0089;

    public static final int centerDivider = 0x7f0a008d;

    public static final int coDriversFragment = 0x7f0a009e;

    public static final int commentListFragment = 0x7f0a00a0;

    public static final int commentsCard = 0x7f0a00a1;

    public static final int contactCard = 0x7f0a00a5;

    public static final int contentView = 0x7f0a00aa;

    public static final int editProfileFragment = 0x7f0a00df;

    public static final int etAddress = 0x7f0a00ea;

    public static final int etCarSmartNumber = 0x7f0a00eb;

    public static final int etCity = 0x7f0a00ec;

    public static final int etComment = 0x7f0a00ee;

    public static final int etEmergencyPhoneNumber = 0x7f0a00f0;

    public static final int etFleetType = 0x7f0a00f2;

    public static final int etNameAndFamilyName = 0x7f0a00f3;

    public static final int etNationalCode = 0x7f0a00f4;

    public static final int etPhoneNumber = 0x7f0a00f6;

    public static final int etPlateCenter = 0x7f0a00f7;

    public static final int etPlateCountry = 0x7f0a00f8;

    public static final int etPlateLeft = 0x7f0a00f9;

    public static final int etPlateRight = 0x7f0a00fa;

    public static final int fragmentContainer = 0x7f0a010e;

    public static final int header = 0x7f0a011c;

    public static final int home_graph_xml = 0x7f0a0121;

    public static final int ivDriverCartIcon = 0x7f0a0138;

    public static final int ivDriverSmartCart = 0x7f0a0139;

    public static final int ivFleetIcon = 0x7f0a013a;

    public static final int ivIcon = 0x7f0a013b;

    public static final int ivOwnerProfileImage = 0x7f0a013c;

    public static final int ivProfilePicture = 0x7f0a013d;

    public static final int ivSmartFleetCart = 0x7f0a013e;

    public static final int loading_state_panel = 0x7f0a014f;

    public static final int locationCard = 0x7f0a0152;

    public static final int mapFragment = 0x7f0a0158;

    public static final int navHome = 0x7f0a0195;

    public static final int navHostFragment = 0x7f0a0196;

    public static final int navMyLoads = 0x7f0a0197;

    public static final int navProfile = 0x7f0a0198;

    public static final int openCommentListFragment = 0x7f0a01b2;

    public static final int orderRatingBar = 0x7f0a01b3;

    public static final int ordersDetailsFragment = 0x7f0a01b4;

    public static final int ordersListFragment = 0x7f0a01b5;

    public static final int overviewCard = 0x7f0a01b9;

    public static final int proposalCard = 0x7f0a01cf;

    public static final int rateCommentCard = 0x7f0a01d2;

    public static final int rvUserComments = 0x7f0a01e7;

    public static final int saveCommentLoadingPanel = 0x7f0a01e9;

    public static final int sendOfferLoadingPanel = 0x7f0a020f;

    public static final int statefulLayout = 0x7f0a0232;

    public static final int tvDescription = 0x7f0a0272;

    public static final int tvDistance = 0x7f0a0274;

    public static final int tvFleet = 0x7f0a0275;

    public static final int tvHeader = 0x7f0a0276;

    public static final int tvIncome = 0x7f0a0277;

    public static final int tvIncomePerKM = 0x7f0a0278;

    public static final int tvLoadDestin = 0x7f0a0279;

    public static final int tvLoadOrigin = 0x7f0a027a;

    public static final int tvName = 0x7f0a027b;

    public static final int tvOwnerCommentsCount = 0x7f0a027d;

    public static final int tvOwnerHeader = 0x7f0a027e;

    public static final int tvOwnerName = 0x7f0a027f;

    public static final int tvOwnerRatings = 0x7f0a0280;

    public static final int tvPhoneNumber = 0x7f0a0282;

    public static final int tvPrice = 0x7f0a0283;

    public static final int tvProposalHeader = 0x7f0a0284;

    public static final int tvProposalValue = 0x7f0a0285;

    public static final int tvReleaseDate = 0x7f0a0286;

    public static final int tvTitle = 0x7f0a028a;

    public static final int tvViewCount = 0x7f0a028c;

    public static final int viewOrderAction = 0x7f0a0295;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_home = 0x7f0d001d;

    public static final int activity_overview = 0x7f0d001e;

    public static final int fragment_edit_profile = 0x7f0d0035;

    public static final int fragment_home = 0x7f0d0036;

    public static final int fragment_my_loads = 0x7f0d0039;

    public static final int fragment_order_detail = 0x7f0d003a;

    public static final int fragment_profile = 0x7f0d003b;

    public static final int fragment_request_overview = 0x7f0d003d;

    public static final int item_home_card = 0x7f0d0044;

    public static final int playground = 0x7f0d0089;
  }

  public static final class menu {
    private menu() {}

    public static final int menu_nav_home = 0x7f0f0000;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f100000;

    public static final int ic_launcher_foreground = 0x7f100001;

    public static final int ic_launcher_round = 0x7f100002;
  }

  public static final class navigation {
    private navigation() {}

    public static final int home_graph = 0x7f110001;
  }

  public static final class string {
    private string() {}

    public static final int addressOfResidence = 0x7f14001f;

    public static final int app_name = 0x7f140021;

    public static final int call = 0x7f14002a;

    public static final int callRequester = 0x7f14002b;

    public static final int carPlateNumber = 0x7f14002d;

    public static final int carSmartNumber = 0x7f14002e;

    public static final int cityOfResidence = 0x7f140033;

    public static final int coDriver = 0x7f140035;

    public static final int commentSubmittedMessage = 0x7f140039;

    public static final int driverPointsRegister = 0x7f140051;

    public static final int driverSmartCart = 0x7f140052;

    public static final int editProfile = 0x7f140054;

    public static final int emergencyNumber = 0x7f140055;

    public static final int favorites = 0x7f14005d;

    public static final int fleetSmartCart = 0x7f140060;

    public static final int freightCompanies = 0x7f140061;

    public static final int gcm_defaultSenderId = 0x7f140062;

    public static final int google_api_key = 0x7f140063;

    public static final int google_app_id = 0x7f140064;

    public static final int google_crash_reporting_api_key = 0x7f140065;

    public static final int google_storage_bucket = 0x7f140066;

    public static final int guide = 0x7f140067;

    public static final int iran = 0x7f140070;

    public static final int logout = 0x7f140079;

    public static final int markedLoads = 0x7f14008a;

    public static final int nameAndFamily = 0x7f1400e0;

    public static final int nationalCode = 0x7f1400e1;

    public static final int navHome = 0x7f1400e2;

    public static final int navMyLoads = 0x7f1400e3;

    public static final int navProfile = 0x7f1400e4;

    public static final int offerSentMessage = 0x7f1400e9;

    public static final int profile = 0x7f1400f3;

    public static final int project_id = 0x7f1400f5;

    public static final int rejectTrip = 0x7f1400f8;

    public static final int save = 0x7f1400ff;

    public static final int score = 0x7f140101;

    public static final int selectDriverSmartCartPicture = 0x7f14010b;

    public static final int selectSmartCartPicture = 0x7f140111;

    public static final int sendRequest = 0x7f140112;

    public static final int submitComment = 0x7f140116;

    public static final int support = 0x7f140117;

    public static final int typeOfFleetAndLoader = 0x7f140119;

    public static final int viewAllComments = 0x7f14011e;

    public static final int viewComments = 0x7f14011f;

    public static final int viewTrip = 0x7f140121;

    public static final int wallet = 0x7f140122;

    public static final int yourComment = 0x7f140127;

    public static final int yourOfferToCarryThisLoad = 0x7f140128;

    public static final int yourRateToLoadOwner = 0x7f140129;
  }

  public static final class style {
    private style() {}

    public static final int ShapeAppearanceOverlay_App_Dash = 0x7f15017b;

    public static final int ShapeAppearanceOverlay_App_Round = 0x7f15017c;

    public static final int ShapeAppearanceOverlay_App_RoundRadius = 0x7f15017d;

    public static final int ShapeAppearanceOverlay_App_RoundRadius8 = 0x7f15017e;

    public static final int Theme_Jbar = 0x7f150227;

    public static final int iconChevronTextItem = 0x7f15045d;

    public static final int text = 0x7f15045f;

    public static final int text_c = 0x7f150460;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 0x7f170000;

    public static final int data_extraction_rules = 0x7f170001;
  }
}
