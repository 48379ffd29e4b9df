/*
 * Holds one int constant per name and nothing else, so there are no methods, no mutable state and
 * no call order to respect. Every value begins with 0x7f0c and only the low 16 bits differ,
 * ranging from 0x0000 (action_bar_activity_content) to 0x0153 (menu_print). Fields are listed by
 * name rather than by value, so a field's place in the list says nothing about its number: accept
 * is 0x7f0c00a1, while action_bar, listed next, is 0x7f0c004a.
 */
package au.gov.welsarix.application;

/**
 * Final, and made only of static final int fields set from literals, so each field is a
 * compile-time constant that Java copies into every class that reads it. After a value changes,
 * any class that read the old one keeps the old number until it is recompiled too. Names are plain
 * Java identifiers, so case and underscores matter, and several pairs below that differ only in
 * spelling are separate constants.
 */
public final class R$id {
    public static final int accept = 0x7f0c00a1;
    public static final int action_bar = 0x7f0c004a;
    public static final int action_bar_activity_content = 0x7f0c0000;
    public static final int action_bar_container = 0x7f0c0049;
    public static final int action_bar_root = 0x7f0c0045;
    public static final int action_bar_spinner = 0x7f0c0001;
    /**
     * action_bar_subtitle sorts before action_bar_title, yet its value, 0x0038, is one above
     * title's 0x0037, so even neighbouring names cannot be ordered by value from their spelling.
     */
    public static final int action_bar_subtitle = 0x7f0c0038;
    public static final int action_bar_title = 0x7f0c0037;
    public static final int action_context_bar = 0x7f0c004b;
    public static final int action_menu_divider = 0x7f0c0002;
    public static final int action_menu_presenter = 0x7f0c0003;
    public static final int action_mode_bar = 0x7f0c0047;
    public static final int action_mode_bar_stub = 0x7f0c0046;
    public static final int action_mode_close_button = 0x7f0c0039;
    public static final int action_settings = 0x7f0c0147;
    public static final int actions = 0x7f0c013a;
    public static final int activity_chooser_view_content = 0x7f0c003a;
    public static final int address = 0x7f0c013d;
    /**
     * address_line_1 to address_line_3 are consecutive, 0x008e to 0x0090, so address_line_1 + k
     * names line k + 1 for k from 0 to 2; the run stops there, since crn_label takes 0x0091.
     */
    public static final int address_line_1 = 0x7f0c008e;
    public static final int address_line_2 = 0x7f0c008f;
    public static final int address_line_3 = 0x7f0c0090;
    /**
     * always, collapseActionView, ifRoom, never and withText take the unbroken run 0x0021 to
     * 0x0025 in the same order as their names, while none (0x0016) and normal (0x0012) sit in
     * other runs.
     */
    public static final int always = 0x7f0c0021;
    public static final int amount = 0x7f0c00a9;
    public static final int answer = 0x7f0c00ed;
    public static final int appImage = 0x7f0c00d0;
    public static final int babyImage = 0x7f0c0065;
    public static final int babyNameText = 0x7f0c0064;
    public static final int backspace = 0x7f0c0125;
    public static final int banner = 0x7f0c00d9;
    public static final int beginning = 0x7f0c001b;
    public static final int book_now = 0x7f0c0031;
    public static final int bottomNavBar = 0x7f0c007c;
    public static final int bottomNavBarLayout = 0x7f0c0110;
    public static final int brightnessBar = 0x7f0c00d4;
    public static final int button = 0x7f0c0111;
    /**
     * button1 and button2 are consecutive (0x0101, 0x0102); button without a suffix is 0x0111 and
     * has no arithmetic tie to either.
     */
    public static final int button1 = 0x7f0c0101;
    public static final int button2 = 0x7f0c0102;
    public static final int buttonLayout1 = 0x7f0c0072;
    public static final int buttonLayout2 = 0x7f0c0073;
    /**
     * buttonMonthLeft, buttonMonthRight, monthYearText and calendar hold the consecutive values
     * 0x005f to 0x0062, even though the listing scatters them.
     */
    public static final int buttonMonthLeft = 0x7f0c005f;
    public static final int buttonMonthRight = 0x7f0c0060;
    public static final int buttonsLayout = 0x7f0c006d;
    public static final int buttonsSuppliedLayout = 0x7f0c0071;
    public static final int buyButton = 0x7f0c002e;
    public static final int buy_now = 0x7f0c0032;
    public static final int buy_with_google = 0x7f0c0033;
    public static final int calendar = 0x7f0c0062;
    public static final int camera = 0x7f0c010c;
    public static final int cameraImage = 0x7f0c010d;
    public static final int cameraSurface = 0x7f0c00af;
    public static final int cancel = 0x7f0c00cc;
    public static final int capture = 0x7f0c00b1;
    public static final int card_back_rotatable_layout = 0x7f0c008a;
    public static final int card_expiry_date = 0x7f0c009d;
    public static final int card_expiry_date_day = 0x7f0c0097;
    public static final int card_expiry_date_year = 0x7f0c0098;
    /**
     * checkBox (0x0136) and checkbox (0x0042) differ only in letter case; both compile, so a
     * reference with the wrong case silently picks the other value.
     */
    public static final int checkBox = 0x7f0c0136;
    public static final int checkbox = 0x7f0c0042;
    public static final int classic = 0x7f0c0034;
    public static final int collapseActionView = 0x7f0c0022;
    public static final int conditions = 0x7f0c010f;
    public static final int congratulationsText = 0x7f0c0063;
    public static final int contactUs = 0x7f0c0106;
    public static final int content = 0x7f0c0138;
    public static final int contentRoot = 0x7f0c0058;
    public static final int crn = 0x7f0c0092;
    public static final int crn_label = 0x7f0c0091;
    public static final int cropImageView = 0x7f0c00d3;
    public static final int currentEstimate = 0x7f0c0114;
    public static final int currentEstimateLabel = 0x7f0c0113;
    public static final int currentEstimateWrapper = 0x7f0c0112;
    /**
     * cust_name (0x008d) and customer_name (0x008b) are separate fields with state (0x008c)
     * between them; swapping one for the other is not a compile error.
     */
    public static final int cust_name = 0x7f0c008d;
    public static final int custom_menu_item_caption = 0x7f0c00b7;
    /**
     * custom_menu_item_caption, caption1 and caption2 step by four (0x00b7, 0x00bb, 0x00bf). icon1
     * and icon2 are 0x0107 and 0x0108, but locator takes 0x0109, so icon3 is 0x010a rather than
     * icon2 + 1.
     */
    public static final int custom_menu_item_caption1 = 0x7f0c00bb;
    public static final int custom_menu_item_caption2 = 0x7f0c00bf;
    public static final int custom_menu_item_icon1 = 0x7f0c0107;
    public static final int custom_menu_item_icon2 = 0x7f0c0108;
    public static final int custom_menu_item_icon3 = 0x7f0c010a;
    public static final int custom_menu_linear_layout = 0x7f0c0105;
    public static final int customer_name = 0x7f0c008b;
    public static final int date = 0x7f0c005b;
    public static final int declaration = 0x7f0c00dd;
    /**
     * declarationButton and declarationPreviewButton are consecutive (0x0067, 0x0068), while
     * declaration alone is 0x00dd.
     */
    public static final int declarationButton = 0x7f0c0067;
    public static final int declarationPreviewButton = 0x7f0c0068;
    public static final int decor_content_parent = 0x7f0c0048;
    public static final int default_activity_button = 0x7f0c003d;
    public static final int delete = 0x7f0c014d;
    public static final int descLabel = 0x7f0c0085;
    public static final int description = 0x7f0c0086;
    public static final int details = 0x7f0c0133;
    public static final int dialog = 0x7f0c0026;
    public static final int disableHome = 0x7f0c0014;
    public static final int disabledOverlay = 0x7f0c0137;
    public static final int discard = 0x7f0c00d5;
    public static final int dlsUrl = 0x7f0c00c8;
    public static final int doItNowButton = 0x7f0c006f;
    public static final int doctorName = 0x7f0c0059;
    /**
     * documents, vaultDocuments, custom_menu_item_caption and documentsCount take 0x00b5 to
     * 0x00b8, and letters, vaultLetters, custom_menu_item_caption1 and lettersCount repeat that
     * shape at 0x00b9 to 0x00bc. Offsets therefore match between the two blocks, for example
     * vaultDocuments + 4 = 0x00ba = vaultLetters.
     */
    public static final int documents = 0x7f0c00b5;
    public static final int documentsCount = 0x7f0c00b8;
    public static final int drawerHandle = 0x7f0c012d;
    public static final int drawer_layout = 0x7f0c00ff;
    public static final int drawer_view = 0x7f0c0141;
    public static final int dropView = 0x7f0c0100;
    public static final int dropdown = 0x7f0c0027;
    public static final int edit_query = 0x7f0c004c;
    public static final int end = 0x7f0c001c;
    public static final int endDate = 0x7f0c00ae;
    public static final int endDateLayout = 0x7f0c00ad;
    /**
     * environment_level through cancel fill 0x00c2 to 0x00cc without gaps. Within that run,
     * environment_number_x10 (0x00c3) comes before environment_number_x1 (0x00c4), the reverse of
     * their listed order.
     */
    public static final int environment_level = 0x7f0c00c2;
    public static final int environment_number_x1 = 0x7f0c00c4;
    public static final int environment_number_x10 = 0x7f0c00c3;
    public static final int environment_set_buttons = 0x7f0c00ca;
    public static final int environment_urls = 0x7f0c00c5;
    public static final int expand_activities_button = 0x7f0c003b;
    public static final int expandableListView = 0x7f0c00c0;
    public static final int expanded_menu = 0x7f0c0041;
    public static final int expires = 0x7f0c0096;
    public static final int externalRef = 0x7f0c0134;
    public static final int family_table = 0x7f0c0094;
    public static final int filter = 0x7f0c00e2;
    public static final int financialYearSpinner = 0x7f0c0117;
    public static final int financialYearTV = 0x7f0c0118;
    public static final int firstRow = 0x7f0c00b4;
    public static final int firstRowSeparator = 0x7f0c00bd;
    public static final int flash = 0x7f0c00b0;
    public static final int forwardArrowImg = 0x7f0c0069;
    public static final int frequency = 0x7f0c00aa;
    public static final int getIt = 0x7f0c00b3;
    public static final int grayscale = 0x7f0c0035;
    /**
     * greyBar (0x00a5) and grey_bar (0x0104) differ only in spelling and have unrelated values.
     */
    public static final int greyBar = 0x7f0c00a5;
    public static final int grey_bar = 0x7f0c0104;
    public static final int groupTitle = 0x7f0c0131;
    public static final int groupTitleHolder = 0x7f0c0132;
    public static final int heading = 0x7f0c00a2;
    public static final int holo_dark = 0x7f0c0029;
    public static final int holo_light = 0x7f0c002a;
    /**
     * home (0x0004) and homeAsUp (0x0015) are unrelated to homeButtonContainer (0x00ce) and
     * homeButton (0x00cf), which are adjacent with the container first.
     */
    public static final int home = 0x7f0c0004;
    public static final int homeAsUp = 0x7f0c0015;
    public static final int homeButton = 0x7f0c00cf;
    public static final int homeButtonContainer = 0x7f0c00ce;
    public static final int hours = 0x7f0c00ef;
    public static final int hybrid = 0x7f0c001e;
    public static final int icon = 0x7f0c003f;
    public static final int ifRoom = 0x7f0c0023;
    public static final int image = 0x7f0c003c;
    public static final int image_logo = 0x7f0c0126;
    /**
     * img1 to img4 are 0x00f2, 0x00f5, 0x00f9 and 0x00fb, uneven steps of 3, 4 and 2, because
     * other constants such as title1 and vaultReceipt fall between them; no imgN can be computed
     * from img1.
     */
    public static final int img1 = 0x7f0c00f2;
    public static final int img2 = 0x7f0c00f5;
    public static final int img3 = 0x7f0c00f9;
    public static final int img4 = 0x7f0c00fb;
    public static final int incomeType = 0x7f0c00a7;
    public static final int indicator = 0x7f0c012e;
    public static final int internalEmpty = 0x7f0c0130;
    public static final int itemNo = 0x7f0c0076;
    /**
     * key1 to key9 run 0x011a to 0x0122, so digit n maps to key1 + (n - 1) for n from 1 to 9, for
     * example key9 = 0x011a + 8 = 0x0122. key0 breaks the pattern: it is 0x0124, not 0x0119,
     * because keyboardTable holds 0x0119 and resetPin holds 0x0123, with backspace following at
     * 0x0125, so digit 0 must be looked up by name.
     */
    public static final int key0 = 0x7f0c0124;
    public static final int key1 = 0x7f0c011a;
    public static final int key2 = 0x7f0c011b;
    public static final int key3 = 0x7f0c011c;
    public static final int key4 = 0x7f0c011d;
    public static final int key5 = 0x7f0c011e;
    public static final int key6 = 0x7f0c011f;
    public static final int key7 = 0x7f0c0120;
    public static final int key8 = 0x7f0c0121;
    public static final int key9 = 0x7f0c0122;
    public static final int keyboardTable = 0x7f0c0119;
    public static final int layoutTitleAndButtons = 0x7f0c005e;
    public static final int left_button = 0x7f0c0143;
    public static final int letters = 0x7f0c00b9;
    public static final int lettersCount = 0x7f0c00bc;
    public static final int linearLayoutCentre = 0x7f0c0087;
    public static final int listContainer = 0x7f0c00a3;
    public static final int listMode = 0x7f0c0011;
    public static final int list_item = 0x7f0c003e;
    public static final int locator = 0x7f0c0109;
    /**
     * loginButton (0x00ea) is unrelated to the two suffixed loginButton constants and
     * loginTypeChooser, which take the low run 0x0005 to 0x0007.
     */
    public static final int loginButton = 0x7f0c00ea;
    public static final int loginButtonCentrelink = 0x7f0c0005;
    public static final int loginButtonMyGov = 0x7f0c0006;
    public static final int loginNote = 0x7f0c00da;
    public static final int loginTypeChooser = 0x7f0c0007;
    public static final int main_details = 0x7f0c0099;
    public static final int mapContainer = 0x7f0c00e1;
    public static final int match_parent = 0x7f0c0030;
    public static final int medicare_card_number = 0x7f0c009a;
    public static final int medicare_card_table = 0x7f0c009b;
    /**
     * The menu_ constants, together with action_settings and delete, fill the top of the range
     * from 0x0146 (menu_close) to 0x0153. menu_save here is 0x7f0c014a, a different value from the
     * R$menu field of the same name (0x7f10000b), so the class qualifier decides which one a
     * reference gets.
     */
    public static final int menu_add = 0x7f0c0148;
    public static final int menu_choose_environment = 0x7f0c014b;
    public static final int menu_close = 0x7f0c0146;
    public static final int menu_email = 0x7f0c0152;
    public static final int menu_help = 0x7f0c0149;
    public static final int menu_layers = 0x7f0c014f;
    public static final int menu_map_search = 0x7f0c014e;
    public static final int menu_print = 0x7f0c0153;
    public static final int menu_save = 0x7f0c014a;
    public static final int menu_save_to_vault = 0x7f0c0150;
    public static final int menu_upload = 0x7f0c0151;
    public static final int menu_vault_explorer = 0x7f0c014c;
    public static final int middle = 0x7f0c001d;
    public static final int monochrome = 0x7f0c0036;
    public static final int monthYearText = 0x7f0c0061;
    public static final int myHelpRef = 0x7f0c012a;
    public static final int myref = 0x7f0c0139;
    public static final int name = 0x7f0c0140;
    public static final int navigate = 0x7f0c0078;
    public static final int never = 0x7f0c0024;
    public static final int news = 0x7f0c0008;
    public static final int noInternetConnectionAvailable = 0x7f0c00cd;
    public static final int noThanks = 0x7f0c00b2;
    public static final int noThanksButton = 0x7f0c006e;
    public static final int none = 0x7f0c0016;
    public static final int normal = 0x7f0c0012;
    /**
     * number (0x0081) lies inside the row run below and has no arithmetic link to number1 to
     * number4, which are the consecutive values 0x00e6 to 0x00e9.
     */
    public static final int number = 0x7f0c0081;
    public static final int number1 = 0x7f0c00e6;
    public static final int number2 = 0x7f0c00e7;
    public static final int number3 = 0x7f0c00e8;
    public static final int number4 = 0x7f0c00e9;
    public static final int openingHours = 0x7f0c013e;
    public static final int orgSearchUrl = 0x7f0c00c9;
    public static final int page = 0x7f0c013f;
    public static final int pageTitle = 0x7f0c00df;
    /**
     * page_one, page_two, pane2 and pane3 run 0x0009 to 0x000c, but pane1 is 0x00fe, so pane2 is
     * not pane1 + 1.
     */
    public static final int page_one = 0x7f0c0009;
    public static final int page_two = 0x7f0c000a;
    public static final int pager = 0x7f0c00e4;
    public static final int pane1 = 0x7f0c00fe;
    public static final int pane2 = 0x7f0c000b;
    public static final int pane3 = 0x7f0c000c;
    public static final int partner_crn = 0x7f0c009e;
    public static final int partner_name = 0x7f0c0093;
    public static final int password = 0x7f0c00dc;
    public static final int patientName = 0x7f0c0075;
    /**
     * privacy here (0x7f0c010e) and the R$raw field of the same name (0x7f07000c) are distinct
     * constants.
     */
    public static final int privacy = 0x7f0c010e;
    public static final int privacy_button = 0x7f0c00de;
    public static final int production = 0x7f0c002b;
    public static final int progressBar = 0x7f0c0089;
    public static final int progressContainer = 0x7f0c012f;
    public static final int progress_circular = 0x7f0c000d;
    public static final int progress_horizontal = 0x7f0c000e;
    public static final int projectedEstimate = 0x7f0c0116;
    public static final int projectedEstimateWrapper = 0x7f0c0115;
    public static final int proofOfBirthText = 0x7f0c0070;
    public static final int question = 0x7f0c00ec;
    public static final int radio = 0x7f0c0044;
    public static final int rate = 0x7f0c00ee;
    public static final int receipt = 0x7f0c005d;
    public static final int receiptContainer = 0x7f0c005c;
    public static final int receiptsCount = 0x7f0c00f7;
    public static final int recepient = 0x7f0c00e0;
    public static final int registerPinNote = 0x7f0c00e5;
    public static final int reiHomeScreen = 0x7f0c0127;
    public static final int resetPin = 0x7f0c0123;
    public static final int retryButton = 0x7f0c00d2;
    public static final int right_button = 0x7f0c0145;
    public static final int rotateLeft = 0x7f0c00d6;
    public static final int rotateRight = 0x7f0c00d7;
    /**
     * rowNd equals rowN + 1 for rows 1 and 3 (0x007e and 0x007f, 0x0083 and 0x0084), but not for
     * row 2: row2 is 0x0080, number takes 0x0081, and row2d is 0x0082.
     */
    public static final int row1 = 0x7f0c007e;
    public static final int row1d = 0x7f0c007f;
    public static final int row2 = 0x7f0c0080;
    public static final int row2d = 0x7f0c0082;
    public static final int row3 = 0x7f0c0083;
    public static final int row3d = 0x7f0c0084;
    public static final int sandbox = 0x7f0c002c;
    public static final int satellite = 0x7f0c001f;
    public static final int save = 0x7f0c00d8;
    public static final int search_badge = 0x7f0c004e;
    public static final int search_bar = 0x7f0c004d;
    public static final int search_button = 0x7f0c004f;
    public static final int search_close_btn = 0x7f0c0054;
    public static final int search_edit_frame = 0x7f0c0050;
    public static final int search_go_btn = 0x7f0c0056;
    public static final int search_mag_icon = 0x7f0c0051;
    public static final int search_plate = 0x7f0c0052;
    public static final int search_src_text = 0x7f0c0053;
    public static final int search_voice_btn = 0x7f0c0057;
    public static final int securityServicesUrl = 0x7f0c00c6;
    public static final int selectionDetails = 0x7f0c002f;
    public static final int serviceNotAvailable = 0x7f0c00f0;
    public static final int service_reason = 0x7f0c009f;
    public static final int set = 0x7f0c00cb;
    public static final int shortcut = 0x7f0c0043;
    public static final int showCustom = 0x7f0c0017;
    public static final int showHome = 0x7f0c0018;
    public static final int showTitle = 0x7f0c0019;
    public static final int side_menu = 0x7f0c0142;
    public static final int snaNote1 = 0x7f0c00d1;
    public static final int split_action_bar = 0x7f0c000f;
    public static final int sqaNote = 0x7f0c00eb;
    /**
     * startDateLayout, startDate, endDateLayout and endDate run 0x00ab to 0x00ae, alternating
     * layout then field; start_date (0x0095) is a separate constant that differs only in spelling.
     */
    public static final int startDate = 0x7f0c00ac;
    public static final int startDateLayout = 0x7f0c00ab;
    public static final int start_date = 0x7f0c0095;
    public static final int startupUrl = 0x7f0c00c7;
    public static final int state = 0x7f0c008c;
    public static final int statementsCount = 0x7f0c00fd;
    public static final int stepOneText = 0x7f0c006b;
    public static final int stepTwoText = 0x7f0c006c;
    public static final int strict_sandbox = 0x7f0c002d;
    public static final int submit = 0x7f0c00a6;
    public static final int submitLayout = 0x7f0c00a4;
    public static final int submit_area = 0x7f0c0055;
    public static final int suppliedItButton = 0x7f0c0074;
    public static final int tabMode = 0x7f0c0013;
    public static final int taskDelete = 0x7f0c013c;
    public static final int taskDrawerContentLayout = 0x7f0c012c;
    public static final int taskHelp = 0x7f0c013b;
    public static final int tasks_drawer = 0x7f0c012b;
    public static final int tasks_help_text = 0x7f0c0129;
    public static final int tasks_help_window = 0x7f0c0128;
    public static final int temp = 0x7f0c0135;
    public static final int terrain = 0x7f0c0020;
    public static final int text = 0x7f0c0088;
    public static final int text1 = 0x7f0c0077;
    public static final int time = 0x7f0c005a;
    public static final int title = 0x7f0c0040;
    /**
     * title1 and title2 are each one above an img constant (0x00f3 = img1 + 1, 0x00f6 = img2 + 1).
     * title3, however, is 0x00fc = img4 + 1, not img3 + 1, because img3 + 1 is 0x00fa, which is
     * vaultStatements.
     */
    public static final int title1 = 0x7f0c00f3;
    public static final int title2 = 0x7f0c00f6;
    public static final int title3 = 0x7f0c00fc;
    public static final int total = 0x7f0c00a0;
    public static final int touchImageView = 0x7f0c0079;
    public static final int transView = 0x7f0c0103;
    public static final int two_button_title = 0x7f0c0144;
    public static final int unlinkedNote1 = 0x7f0c007a;
    public static final int up = 0x7f0c0010;
    public static final int useLogo = 0x7f0c001a;
    public static final int userId = 0x7f0c00db;
    public static final int valid_to = 0x7f0c009c;
    /**
     * vaultPrescription, vaultReceipt, vaultAppointment and vaultStatements (0x00f1, 0x00f4,
     * 0x00f8, 0x00fa) interleave with the img and title runs, and receiptsCount (0x00f7) and
     * statementsCount (0x00fd) sit in the same stretch.
     */
    public static final int vaultAppointment = 0x7f0c00f8;
    public static final int vaultCamera = 0x7f0c00be;
    public static final int vaultDocuments = 0x7f0c00b6;
    public static final int vaultLetters = 0x7f0c00ba;
    public static final int vaultListCameraBar = 0x7f0c010b;
    public static final int vaultPrescription = 0x7f0c00f1;
    public static final int vaultReceipt = 0x7f0c00f4;
    public static final int vaultStatements = 0x7f0c00fa;
    public static final int weNeedText = 0x7f0c0066;
    /**
     * webView (0x007b) and webview (0x007d) differ only in case and hold different values, with
     * bottomNavBar (0x007c) between them; webViewContainer (0x00e3) is unrelated to both.
     */
    public static final int webView = 0x7f0c007b;
    public static final int webViewContainer = 0x7f0c00e3;
    public static final int webview = 0x7f0c007d;
    public static final int wheel = 0x7f0c00c1;
    public static final int who = 0x7f0c00a8;
    public static final int withText = 0x7f0c0025;
    public static final int wrap_content = 0x7f0c0028;
    /**
     * youNeedText, stepOneText and stepTwoText are consecutive (0x006a to 0x006c), though the
     * listing places them far apart.
     */
    public static final int youNeedText = 0x7f0c006a;
}
