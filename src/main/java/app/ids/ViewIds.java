/*
 * Holds a flat table of named int identifiers, one public static final field per name, with no
 * methods and no state beyond these constants. Every value lies between 0x7f0a0000 and 0x7f0a0314,
 * and the values rise by one from each field to the next in the order the fields are declared.
 * Callers read a field as ViewIds.NAME. Each value is a compile-time constant, so the compiler
 * copies it into every class that uses it, and those classes must be recompiled after any value
 * here changes.
 */
package app.ids;

/**
 * The class is final, so no subclass can add fields or hide these ones. It declares no
 * constructor, so Java supplies a public no-argument one. That means instances can be created, but
 * every member is static and an instance carries no data of its own.
 */
public final class ViewIds {
  /**
   * This first field takes the base value exactly. Each later field adds its zero-based position
   * in the list to that base, so SYM, the twelfth field, holds 0x7f0a0000 + 11 = 0x7f0a000b.
   */
  public static final int ALT = 0x7f0a0000;
  public static final int BOTTOM_END = 0x7f0a0001;
  public static final int BOTTOM_START = 0x7f0a0002;
  public static final int CTRL = 0x7f0a0003;
  public static final int FUNCTION = 0x7f0a0004;
  public static final int META = 0x7f0a0005;
  public static final int NO_DEBUG = 0x7f0a0006;
  /**
   * SHIFT follows NO_DEBUG because the names are ordered by character code, and 'N' (78) is below
   * 'S' (83). SHOW_ALL, SHOW_PATH and SHOW_PROGRESS then sort among themselves by their first
   * differing letter, 'A', 'P' and 'P' then 'R' against 'A'.
   */
  public static final int SHIFT = 0x7f0a0007;
  public static final int SHOW_ALL = 0x7f0a0008;
  public static final int SHOW_PATH = 0x7f0a0009;
  public static final int SHOW_PROGRESS = 0x7f0a000a;
  public static final int SYM = 0x7f0a000b;
  public static final int TOP_END = 0x7f0a000c;
  public static final int TOP_START = 0x7f0a000d;
  /**
   * Every uppercase name sorts before every lowercase one, since 'A' to 'Z' are codes 65 to 90 and
   * 'a' to 'z' are 97 to 122. So TOP_START at 0x7f0a000d is followed directly by accelerate at
   * 0x7f0a000e.
   */
  public static final int accelerate = 0x7f0a000e;
  public static final int accessibility_action_clickable_span = 0x7f0a000f;
  /**
   * The numbered suffixes here are compared as text, not as numbers. After _1 come _10 through
   * _19, because the next character '0' to '9' comes after the end of "_1", and only then _2.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a0010;
  public static final int accessibility_custom_action_1 = 0x7f0a0011;
  public static final int accessibility_custom_action_10 = 0x7f0a0012;
  public static final int accessibility_custom_action_11 = 0x7f0a0013;
  public static final int accessibility_custom_action_12 = 0x7f0a0014;
  public static final int accessibility_custom_action_13 = 0x7f0a0015;
  public static final int accessibility_custom_action_14 = 0x7f0a0016;
  public static final int accessibility_custom_action_15 = 0x7f0a0017;
  public static final int accessibility_custom_action_16 = 0x7f0a0018;
  public static final int accessibility_custom_action_17 = 0x7f0a0019;
  public static final int accessibility_custom_action_18 = 0x7f0a001a;
  public static final int accessibility_custom_action_19 = 0x7f0a001b;
  /**
   * After _19 at 0x7f0a001b comes _2 at 0x7f0a001c, so the numeric suffix does not give a field's
   * offset from _0. For example, _2 sits 12 places after _0 (0x1c - 0x10 = 12), not 2.
   */
  public static final int accessibility_custom_action_2 = 0x7f0a001c;
  public static final int accessibility_custom_action_20 = 0x7f0a001d;
  public static final int accessibility_custom_action_21 = 0x7f0a001e;
  public static final int accessibility_custom_action_22 = 0x7f0a001f;
  public static final int accessibility_custom_action_23 = 0x7f0a0020;
  public static final int accessibility_custom_action_24 = 0x7f0a0021;
  public static final int accessibility_custom_action_25 = 0x7f0a0022;
  public static final int accessibility_custom_action_26 = 0x7f0a0023;
  public static final int accessibility_custom_action_27 = 0x7f0a0024;
  public static final int accessibility_custom_action_28 = 0x7f0a0025;
  public static final int accessibility_custom_action_29 = 0x7f0a0026;
  public static final int accessibility_custom_action_3 = 0x7f0a0027;
  public static final int accessibility_custom_action_30 = 0x7f0a0028;
  public static final int accessibility_custom_action_31 = 0x7f0a0029;
  public static final int accessibility_custom_action_4 = 0x7f0a002a;
  public static final int accessibility_custom_action_5 = 0x7f0a002b;
  public static final int accessibility_custom_action_6 = 0x7f0a002c;
  public static final int accessibility_custom_action_7 = 0x7f0a002d;
  public static final int accessibility_custom_action_8 = 0x7f0a002e;
  public static final int accessibility_custom_action_9 = 0x7f0a002f;
  /**
   * action0 sorts ahead of actionDown because the digit '0' (48) is below 'D' (68). That gives
   * action0 the value 0x7f0a0030 and actionDown 0x7f0a0031.
   */
  public static final int action0 = 0x7f0a0030;
  public static final int actionDown = 0x7f0a0031;
  public static final int actionDownUp = 0x7f0a0032;
  public static final int actionUp = 0x7f0a0033;
  /**
   * The underscore (95) falls between the uppercase and lowercase codes. So actionUp, whose 'U' is
   * 85, comes before action_bar, and action_bar takes the next value, 0x7f0a0034.
   */
  public static final int action_bar = 0x7f0a0034;
  public static final int action_bar_activity_content = 0x7f0a0035;
  public static final int action_bar_container = 0x7f0a0036;
  public static final int action_bar_root = 0x7f0a0037;
  public static final int action_bar_spinner = 0x7f0a0038;
  public static final int action_bar_subtitle = 0x7f0a0039;
  public static final int action_bar_title = 0x7f0a003a;
  public static final int action_container = 0x7f0a003b;
  public static final int action_context_bar = 0x7f0a003c;
  public static final int action_divider = 0x7f0a003d;
  public static final int action_image = 0x7f0a003e;
  public static final int action_menu_divider = 0x7f0a003f;
  public static final int action_menu_presenter = 0x7f0a0040;
  public static final int action_mode_bar = 0x7f0a0041;
  public static final int action_mode_bar_stub = 0x7f0a0042;
  public static final int action_mode_close_button = 0x7f0a0043;
  public static final int action_text = 0x7f0a0044;
  public static final int actions = 0x7f0a0045;
  public static final int activity_chooser_view_content = 0x7f0a0046;
  public static final int ad_app_icon = 0x7f0a0047;
  public static final int ad_media = 0x7f0a0048;
  public static final int ad_stars = 0x7f0a0049;
  public static final int add = 0x7f0a004a;
  public static final int addPrivacy = 0x7f0a004b;
  public static final int adjust_height = 0x7f0a004c;
  public static final int adjust_width = 0x7f0a004d;
  public static final int alertTitle = 0x7f0a004e;
  public static final int alignBounds = 0x7f0a004f;
  public static final int alignMargins = 0x7f0a0050;
  public static final int aligned = 0x7f0a0051;
  public static final int all = 0x7f0a0052;
  public static final int allStates = 0x7f0a0053;
  public static final int always = 0x7f0a0054;
  public static final int animateToEnd = 0x7f0a0055;
  public static final int animateToStart = 0x7f0a0056;
  public static final int antiClockwise = 0x7f0a0057;
  public static final int anticipate = 0x7f0a0058;
  public static final int arc = 0x7f0a0059;
  public static final int asConfigured = 0x7f0a005a;
  public static final int async = 0x7f0a005b;
  public static final int auto = 0x7f0a005c;
  /**
   * A name that is a prefix of another sorts first, and among the longer names the character after
   * the shared part decides the order. auto is first, then autoComplete ('C' = 67), then
   * auto_rotate_warning ('_' = 95), then automatic ('m' = 109). Their values run 0x7f0a005c,
   * 0x7f0a005d, 0x7f0a0060 and 0x7f0a0061.
   */
  public static final int autoComplete = 0x7f0a005d;
  public static final int autoCompleteToEnd = 0x7f0a005e;
  public static final int autoCompleteToStart = 0x7f0a005f;
  public static final int auto_rotate_warning = 0x7f0a0060;
  public static final int automatic = 0x7f0a0061;
  public static final int barrier = 0x7f0a0062;
  public static final int baseline = 0x7f0a0063;
  public static final int basin = 0x7f0a0064;
  public static final int beginOnFirstDraw = 0x7f0a0065;
  public static final int beginning = 0x7f0a0066;
  public static final int bestChoice = 0x7f0a0067;
  public static final int blocking = 0x7f0a0068;
  /**
   * In decimal the base 0x7f0a0000 is 2,131,361,792, so bottom at offset 0x69 (105) equals
   * 2,131,361,897. That decimal form is what a debugger or a log line printing the int will show.
   */
  public static final int bottom = 0x7f0a0069;
  public static final int bounce = 0x7f0a006a;
  public static final int bounceBoth = 0x7f0a006b;
  public static final int bounceEnd = 0x7f0a006c;
  public static final int bounceStart = 0x7f0a006d;
  public static final int browser_actions_header_text = 0x7f0a006e;
  public static final int browser_actions_menu_item_icon = 0x7f0a006f;
  public static final int browser_actions_menu_item_text = 0x7f0a0070;
  public static final int browser_actions_menu_items = 0x7f0a0071;
  public static final int browser_actions_menu_view = 0x7f0a0072;
  /**
   * btnEmpty, btnNo and btnYes hold three distinct consecutive values, 0x7f0a0073 to 0x7f0a0075. A
   * switch on an int can therefore use any of them as case labels, because they are constant
   * expressions. Two case labels with the same value in one switch would be a compile error, so
   * the distinct values matter there.
   */
  public static final int btnEmpty = 0x7f0a0073;
  public static final int btnNo = 0x7f0a0074;
  public static final int btnYes = 0x7f0a0075;
  public static final int buttonPanel = 0x7f0a0076;
  public static final int cache_measures = 0x7f0a0077;
  public static final int cancel_action = 0x7f0a0078;
  public static final int cancel_button = 0x7f0a0079;
  public static final int carryVelocity = 0x7f0a007a;
  public static final int caution = 0x7f0a007b;
  public static final int center = 0x7f0a007c;
  public static final int center_horizontal = 0x7f0a007d;
  public static final int center_vertical = 0x7f0a007e;
  public static final int chain = 0x7f0a007f;
  public static final int chains = 0x7f0a0080;
  public static final int check_holder = 0x7f0a0081;
  public static final int checkbox = 0x7f0a0082;
  public static final int checked = 0x7f0a0083;
  /**
   * The shorter name comes before the names it prefixes. chip at 0x7f0a0084 precedes chip1 to
   * chip3 at 0x7f0a0085 to 0x7f0a0087, and chip_group follows at 0x7f0a0088 because '_' (95) is
   * above '3' (51).
   */
  public static final int chip = 0x7f0a0084;
  public static final int chip1 = 0x7f0a0085;
  public static final int chip2 = 0x7f0a0086;
  public static final int chip3 = 0x7f0a0087;
  public static final int chip_group = 0x7f0a0088;
  public static final int chronometer = 0x7f0a0089;
  public static final int circle_center = 0x7f0a008a;
  public static final int clMain = 0x7f0a008b;
  public static final int clear_text = 0x7f0a008c;
  public static final int clip_horizontal = 0x7f0a008d;
  public static final int clip_vertical = 0x7f0a008e;
  public static final int clockwise = 0x7f0a008f;
  public static final int closest = 0x7f0a0090;
  public static final int collapseActionView = 0x7f0a0091;
  public static final int color_preview = 0x7f0a0092;
  public static final int confirm_button = 0x7f0a0093;
  public static final int constraint = 0x7f0a0094;
  public static final int container = 0x7f0a0095;
  public static final int content = 0x7f0a0096;
  public static final int contentPanel = 0x7f0a0097;
  public static final int contiguous = 0x7f0a0098;
  public static final int continuousVelocity = 0x7f0a0099;
  public static final int control_view = 0x7f0a009a;
  public static final int coordinator = 0x7f0a009b;
  public static final int cos = 0x7f0a009c;
  public static final int counterclockwise = 0x7f0a009d;
  public static final int currentState = 0x7f0a009e;
  public static final int custom = 0x7f0a009f;
  public static final int customPanel = 0x7f0a00a0;
  public static final int cut = 0x7f0a00a1;
  /**
   * cvAppRotation at 0x7f0a00a2 is followed by cvAppRotationAdFree at 0x7f0a00a3, again because a
   * prefix sorts first. The same pairing repeats for cvAppSettings, cvDeviceRotation and
   * cvNotificationTheme with their AdFree names.
   */
  public static final int cvAppRotation = 0x7f0a00a2;
  public static final int cvAppRotationAdFree = 0x7f0a00a3;
  public static final int cvAppSettings = 0x7f0a00a4;
  public static final int cvAppSettingsAdFree = 0x7f0a00a5;
  public static final int cvBackground = 0x7f0a00a6;
  public static final int cvBackgroundSelected = 0x7f0a00a7;
  public static final int cvChargingHeadphone = 0x7f0a00a8;
  public static final int cvClear = 0x7f0a00a9;
  public static final int cvDeviceRotation = 0x7f0a00aa;
  public static final int cvDeviceRotationAdFree = 0x7f0a00ab;
  public static final int cvFloatingButton = 0x7f0a00ac;
  public static final int cvForceSensor = 0x7f0a00ad;
  public static final int cvForeground = 0x7f0a00ae;
  public static final int cvForegroundSelected = 0x7f0a00af;
  public static final int cvInApp = 0x7f0a00b0;
  public static final int cvInstall = 0x7f0a00b1;
  public static final int cvLandscape = 0x7f0a00b2;
  public static final int cvLieLeft = 0x7f0a00b3;
  public static final int cvLieRight = 0x7f0a00b4;
  public static final int cvMain = 0x7f0a00b5;
  public static final int cvNonPersonalize = 0x7f0a00b6;
  public static final int cvNotificationTheme = 0x7f0a00b7;
  public static final int cvNotificationThemeAdFree = 0x7f0a00b8;
  public static final int cvOrientation = 0x7f0a00b9;
  public static final int cvOrientationIcon = 0x7f0a00ba;
  public static final int cvPortrait = 0x7f0a00bb;
  public static final int cvRateUs = 0x7f0a00bc;
  public static final int cvRevLandscape = 0x7f0a00bd;
  public static final int cvRevPortrait = 0x7f0a00be;
  public static final int cvSensorLandscape = 0x7f0a00bf;
  public static final int cvSensorPortrait = 0x7f0a00c0;
  public static final int cvStartServiceOnBoot = 0x7f0a00c1;
  public static final int cvUnSpecified = 0x7f0a00c2;
  public static final int cvVibrate = 0x7f0a00c3;
  public static final int cvWhiteBg = 0x7f0a00c4;
  public static final int dark = 0x7f0a00c5;
  public static final int date_picker_actions = 0x7f0a00c6;
  public static final int decelerate = 0x7f0a00c7;
  public static final int decelerateAndComplete = 0x7f0a00c8;
  public static final int decor_content_parent = 0x7f0a00c9;
  public static final int default_activity_button = 0x7f0a00ca;
  public static final int deltaRelative = 0x7f0a00cb;
  public static final int dependency_ordering = 0x7f0a00cc;
  public static final int description = 0x7f0a00cd;
  public static final int design_bottom_sheet = 0x7f0a00ce;
  public static final int design_menu_item_action_area = 0x7f0a00cf;
  public static final int design_menu_item_action_area_stub = 0x7f0a00d0;
  public static final int design_menu_item_text = 0x7f0a00d1;
  public static final int design_navigation_view = 0x7f0a00d2;
  public static final int dialog_button = 0x7f0a00d3;
  public static final int dimensions = 0x7f0a00d4;
  public static final int direct = 0x7f0a00d5;
  public static final int disableHome = 0x7f0a00d6;
  public static final int disableIntraAutoTransition = 0x7f0a00d7;
  public static final int disablePostScroll = 0x7f0a00d8;
  public static final int disableScroll = 0x7f0a00d9;
  public static final int disjoint = 0x7f0a00da;
  public static final int dragAnticlockwise = 0x7f0a00db;

  /**
   * The blank lines between fields from here onward do not change anything. The values continue
   * the same run, and dragClockwise at 0x7f0a00dc is exactly one above dragAnticlockwise at
   * 0x7f0a00db.
   */
  public static final int dragClockwise = 0x7f0a00dc;

  public static final int dragDown = 0x7f0a00dd;

  public static final int dragEnd = 0x7f0a00de;

  public static final int dragLeft = 0x7f0a00df;

  public static final int dragRight = 0x7f0a00e0;

  public static final int dragStart = 0x7f0a00e1;

  public static final int dragUp = 0x7f0a00e2;

  public static final int dropdown_menu = 0x7f0a00e3;

  public static final int easeIn = 0x7f0a00e4;

  public static final int easeInOut = 0x7f0a00e5;

  public static final int easeOut = 0x7f0a00e6;

  public static final int east = 0x7f0a00e7;

  public static final int edit_hex = 0x7f0a00e8;

  public static final int edit_query = 0x7f0a00e9;

  public static final int elastic = 0x7f0a00ea;

  /**
   * end, endToStart and end_padder show the rule again: the bare prefix first, then 'T' (84), then
   * '_' (95). That gives 0x7f0a00eb, 0x7f0a00ec and 0x7f0a00ed.
   */
  public static final int end = 0x7f0a00eb;

  public static final int endToStart = 0x7f0a00ec;

  public static final int end_padder = 0x7f0a00ed;

  public static final int enterAlways = 0x7f0a00ee;

  public static final int enterAlwaysCollapsed = 0x7f0a00ef;

  public static final int eudialog_img_appicon = 0x7f0a00f0;

  public static final int exitUntilCollapsed = 0x7f0a00f1;

  public static final int expand_activities_button = 0x7f0a00f2;

  public static final int expanded_menu = 0x7f0a00f3;

  public static final int fade = 0x7f0a00f4;

  public static final int fill = 0x7f0a00f5;

  public static final int fill_horizontal = 0x7f0a00f6;

  public static final int fill_vertical = 0x7f0a00f7;

  public static final int filled = 0x7f0a00f8;

  public static final int fitToContents = 0x7f0a00f9;

  public static final int fixed = 0x7f0a00fa;

  public static final int flat = 0x7f0a00fb;

  public static final int flip = 0x7f0a00fc;

  public static final int floating = 0x7f0a00fd;

  public static final int forever = 0x7f0a00fe;

  public static final int fragment_container_view_tag = 0x7f0a00ff;

  /**
   * The low half-word carries from 0x00ff to 0x0100 here. fragment_container_view_tag is 255 above
   * the base and frost is 256, so the step between them is still exactly one.
   */
  public static final int frost = 0x7f0a0100;

  public static final int ghost_view = 0x7f0a0101;

  public static final int ghost_view_holder = 0x7f0a0102;

  public static final int gone = 0x7f0a0103;

  public static final int graph = 0x7f0a0104;

  public static final int graph_wrap = 0x7f0a0105;

  public static final int grid = 0x7f0a0106;

  public static final int group_divider = 0x7f0a0107;

  public static final int grouping = 0x7f0a0108;

  public static final int groups = 0x7f0a0109;

  public static final int guideline = 0x7f0a010a;

  public static final int hardware = 0x7f0a010b;

  public static final int header_title = 0x7f0a010c;

  public static final int help_layout = 0x7f0a010d;

  public static final int hideable = 0x7f0a010e;

  public static final int home = 0x7f0a010f;

  public static final int homeAsUp = 0x7f0a0110;

  public static final int honorRequest = 0x7f0a0111;

  public static final int horizontal = 0x7f0a0112;

  public static final int horizontal_only = 0x7f0a0113;

  public static final int hsv_view = 0x7f0a0114;

  public static final int hue_view = 0x7f0a0115;

  /**
   * icon, icon_frame, icon_group and icon_only share a prefix and then sort on the character after
   * the underscore ('f', 'g', 'o'). Their values are 0x7f0a0116 to 0x7f0a0119.
   */
  public static final int icon = 0x7f0a0116;

  public static final int icon_frame = 0x7f0a0117;

  public static final int icon_group = 0x7f0a0118;

  public static final int icon_only = 0x7f0a0119;

  public static final int ifRoom = 0x7f0a011a;

  public static final int ignore = 0x7f0a011b;

  public static final int ignoreRequest = 0x7f0a011c;

  public static final int image = 0x7f0a011d;

  public static final int immediateStop = 0x7f0a011e;

  public static final int included = 0x7f0a011f;

  public static final int info = 0x7f0a0120;

  public static final int invisible = 0x7f0a0121;

  public static final int inward = 0x7f0a0122;

  public static final int italic = 0x7f0a0123;

  public static final int item_touch_helper_previous_elevation = 0x7f0a0124;

  /**
   * ivAds1 to ivAds4 hold 0x7f0a0125 to 0x7f0a0128. The suffix digit matches the offset from
   * ivAds1 plus one only because all four suffixes are single digits.
   */
  public static final int ivAds1 = 0x7f0a0125;

  public static final int ivAds2 = 0x7f0a0126;

  public static final int ivAds3 = 0x7f0a0127;

  public static final int ivAds4 = 0x7f0a0128;

  public static final int ivAdvAppLogo = 0x7f0a0129;

  public static final int ivAppCenter = 0x7f0a012a;

  public static final int ivAppIcon = 0x7f0a012b;

  public static final int ivCharging = 0x7f0a012c;

  public static final int ivChargingOrientation = 0x7f0a012d;

  public static final int ivClear = 0x7f0a012e;

  public static final int ivClose = 0x7f0a012f;

  public static final int ivEmptyImage = 0x7f0a0130;

  public static final int ivEnd = 0x7f0a0131;

  public static final int ivForceSensor = 0x7f0a0132;

  public static final int ivHeadset = 0x7f0a0133;

  public static final int ivHeadsetOrientation = 0x7f0a0134;

  public static final int ivInApp = 0x7f0a0135;

  public static final int ivLandscape = 0x7f0a0136;

  public static final int ivLieLeft = 0x7f0a0137;

  public static final int ivLieRight = 0x7f0a0138;

  public static final int ivLogo = 0x7f0a0139;

  public static final int ivOrientation = 0x7f0a013a;

  public static final int ivOrientationIcon = 0x7f0a013b;

  public static final int ivOrientationMove = 0x7f0a013c;

  public static final int ivOverlayImg = 0x7f0a013d;

  public static final int ivPortrait = 0x7f0a013e;

  public static final int ivRatePanel = 0x7f0a013f;

  public static final int ivRevLandscape = 0x7f0a0140;

  public static final int ivRevPortrait = 0x7f0a0141;

  public static final int ivSampleBackground = 0x7f0a0142;

  public static final int ivSampleBackgroundSelected = 0x7f0a0143;

  public static final int ivSampleForeground = 0x7f0a0144;

  public static final int ivSampleForegroundSelected = 0x7f0a0145;

  public static final int ivSensorLandscape = 0x7f0a0146;

  public static final int ivSensorPortrait = 0x7f0a0147;

  public static final int ivSplash = 0x7f0a0148;

  public static final int ivUnspecified = 0x7f0a0149;

  public static final int jumpToEnd = 0x7f0a014a;

  public static final int jumpToStart = 0x7f0a014b;

  public static final int labeled = 0x7f0a014c;

  public static final int layout = 0x7f0a014d;

  public static final int left = 0x7f0a014e;

  public static final int leftBottom = 0x7f0a014f;

  public static final int leftToRight = 0x7f0a0150;

  public static final int leftTop = 0x7f0a0151;

  public static final int legacy = 0x7f0a0152;

  public static final int light = 0x7f0a0153;

  public static final int line1 = 0x7f0a0154;

  public static final int line3 = 0x7f0a0155;

  public static final int linear = 0x7f0a0156;

  public static final int list = 0x7f0a0157;

  public static final int listMode = 0x7f0a0158;

  public static final int list_item = 0x7f0a0159;

  public static final int llAds1 = 0x7f0a015a;

  public static final int llAds2 = 0x7f0a015b;

  public static final int llAds3 = 0x7f0a015c;

  public static final int llAds4 = 0x7f0a015d;

  /**
   * llAlertDailog precedes llAlertDialog because at their first differing character 'a' (97) is
   * below 'i' (105). They are separate fields with values 0x7f0a015e and 0x7f0a015f, so code that
   * names one gets only that value.
   */
  public static final int llAlertDailog = 0x7f0a015e;

  public static final int llAlertDialog = 0x7f0a015f;

  public static final int llChargeHeadsetView = 0x7f0a0160;

  public static final int llCheckUpdate = 0x7f0a0161;

  public static final int llConsent = 0x7f0a0162;

  public static final int llEmptyViewMain = 0x7f0a0163;

  public static final int llHorizontal1 = 0x7f0a0164;

  public static final int llHorizontal2 = 0x7f0a0165;

  public static final int llInApp = 0x7f0a0166;

  public static final int llInstall = 0x7f0a0167;

  public static final int llLicenses = 0x7f0a0168;

  public static final int llNoInternetTittle = 0x7f0a0169;

  public static final int llNotification = 0x7f0a016a;

  public static final int llPrivacy = 0x7f0a016b;

  public static final int llRateApp = 0x7f0a016c;

  public static final int llServiceColors = 0x7f0a016d;

  public static final int llShareApp = 0x7f0a016e;

  public static final int llTopButtons = 0x7f0a016f;

  public static final int llTopButtonsFree = 0x7f0a0170;

  /**
   * llapp comes after every llX name with an uppercase X, since 'a' (97) is above all uppercase
   * codes. It takes 0x7f0a0171, one past llTopButtonsFree.
   */
  public static final int llapp = 0x7f0a0171;

  public static final int lottieAnimationSearching = 0x7f0a0172;

  public static final int lottie_layer_name = 0x7f0a0173;

  public static final int masked = 0x7f0a0174;

  public static final int match_constraint = 0x7f0a0175;

  public static final int match_parent = 0x7f0a0176;

  public static final int material_clock_display = 0x7f0a0177;

  public static final int material_clock_face = 0x7f0a0178;

  public static final int material_clock_hand = 0x7f0a0179;

  public static final int material_clock_period_am_button = 0x7f0a017a;

  public static final int material_clock_period_pm_button = 0x7f0a017b;

  public static final int material_clock_period_toggle = 0x7f0a017c;

  public static final int material_hour_text_input = 0x7f0a017d;

  public static final int material_hour_tv = 0x7f0a017e;

  public static final int material_label = 0x7f0a017f;

  public static final int material_minute_text_input = 0x7f0a0180;

  public static final int material_minute_tv = 0x7f0a0181;

  public static final int material_textinput_timepicker = 0x7f0a0182;

  public static final int material_timepicker_cancel_button = 0x7f0a0183;

  public static final int material_timepicker_container = 0x7f0a0184;

  public static final int material_timepicker_edit_text = 0x7f0a0185;

  public static final int material_timepicker_mode_button = 0x7f0a0186;

  public static final int material_timepicker_ok_button = 0x7f0a0187;

  public static final int material_timepicker_view = 0x7f0a0188;

  public static final int material_value_index = 0x7f0a0189;

  public static final int media_actions = 0x7f0a018a;

  public static final int menu_description = 0x7f0a018b;

  public static final int menu_switch = 0x7f0a018c;

  public static final int menu_title = 0x7f0a018d;

  public static final int message = 0x7f0a018e;

  public static final int middle = 0x7f0a018f;

  public static final int mini = 0x7f0a0190;

  /**
   * Adding a field in the middle while keeping the step of one would push every later value up by
   * one. For example, tvYes would move from 0x7f0a02f9 to 0x7f0a02fa, and every class compiled
   * against the old values would then need recompiling.
   */
  public static final int month_grid = 0x7f0a0191;

  public static final int month_navigation_bar = 0x7f0a0192;

  public static final int month_navigation_fragment_toggle = 0x7f0a0193;

  public static final int month_navigation_next = 0x7f0a0194;

  public static final int month_navigation_previous = 0x7f0a0195;

  public static final int month_title = 0x7f0a0196;

  public static final int motion_base = 0x7f0a0197;

  public static final int mtrl_anchor_parent = 0x7f0a0198;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0a0199;

  public static final int mtrl_calendar_days_of_week = 0x7f0a019a;

  public static final int mtrl_calendar_frame = 0x7f0a019b;

  public static final int mtrl_calendar_main_pane = 0x7f0a019c;

  public static final int mtrl_calendar_months = 0x7f0a019d;

  public static final int mtrl_calendar_selection_frame = 0x7f0a019e;

  public static final int mtrl_calendar_text_input_frame = 0x7f0a019f;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0a01a0;

  public static final int mtrl_card_checked_layer_id = 0x7f0a01a1;

  public static final int mtrl_child_content_container = 0x7f0a01a2;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0a01a3;

  public static final int mtrl_motion_snapshot_view = 0x7f0a01a4;

  public static final int mtrl_picker_fullscreen = 0x7f0a01a5;

  public static final int mtrl_picker_header = 0x7f0a01a6;

  public static final int mtrl_picker_header_selection_text = 0x7f0a01a7;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0a01a8;

  public static final int mtrl_picker_header_toggle = 0x7f0a01a9;

  public static final int mtrl_picker_text_input_date = 0x7f0a01aa;

  public static final int mtrl_picker_text_input_range_end = 0x7f0a01ab;

  public static final int mtrl_picker_text_input_range_start = 0x7f0a01ac;

  public static final int mtrl_picker_title_text = 0x7f0a01ad;

  public static final int mtrl_view_tag_bottom_padding = 0x7f0a01ae;

  public static final int multiply = 0x7f0a01af;

  public static final int name = 0x7f0a01b0;

  public static final int navigation_bar_item_icon_view = 0x7f0a01b1;

  public static final int navigation_bar_item_labels_group = 0x7f0a01b2;

  public static final int navigation_bar_item_large_label_view = 0x7f0a01b3;

  public static final int navigation_bar_item_small_label_view = 0x7f0a01b4;

  public static final int navigation_header_container = 0x7f0a01b5;

  public static final int never = 0x7f0a01b6;

  public static final int neverCompleteToEnd = 0x7f0a01b7;

  public static final int neverCompleteToStart = 0x7f0a01b8;

  public static final int noScroll = 0x7f0a01b9;

  public static final int noState = 0x7f0a01ba;

  public static final int none = 0x7f0a01bb;

  public static final int normal = 0x7f0a01bc;

  public static final int north = 0x7f0a01bd;

  public static final int notification = 0x7f0a01be;

  public static final int notification_background = 0x7f0a01bf;

  public static final int notification_main_column = 0x7f0a01c0;

  public static final int notification_main_column_container = 0x7f0a01c1;

  public static final int notification_privacy = 0x7f0a01c2;

  public static final int off = 0x7f0a01c3;

  public static final int on = 0x7f0a01c4;

  public static final int outline = 0x7f0a01c5;

  public static final int outward = 0x7f0a01c6;

  public static final int oval = 0x7f0a01c7;

  public static final int overshoot = 0x7f0a01c8;

  public static final int package_check = 0x7f0a01c9;

  public static final int package_check_disabled = 0x7f0a01ca;

  public static final int packed = 0x7f0a01cb;

  public static final int parallax = 0x7f0a01cc;

  public static final int parent = 0x7f0a01cd;

  public static final int parentPanel = 0x7f0a01ce;

  public static final int parentRelative = 0x7f0a01cf;

  public static final int parent_matrix = 0x7f0a01d0;

  public static final int password_toggle = 0x7f0a01d1;

  public static final int path = 0x7f0a01d2;

  public static final int pathRelative = 0x7f0a01d3;

  public static final int pbLoader = 0x7f0a01d4;

  public static final int peekHeight = 0x7f0a01d5;

  public static final int percent = 0x7f0a01d6;

  public static final int pin = 0x7f0a01d7;

  public static final int position = 0x7f0a01d8;

  public static final int postLayout = 0x7f0a01d9;

  public static final int pressed = 0x7f0a01da;

  public static final int progress_circular = 0x7f0a01db;

  public static final int progress_horizontal = 0x7f0a01dc;

  public static final int radio = 0x7f0a01dd;

  public static final int ratio = 0x7f0a01de;

  public static final int rectangles = 0x7f0a01df;

  public static final int recycler_view = 0x7f0a01e0;

  /**
   * remote_views_button1 to remote_views_button5 run 0x7f0a01e1 to 0x7f0a01e5.
   * remote_views_button_settings follows at 0x7f0a01e6 because '_' (95) is above '5' (53). The
   * icon and title groups below follow the same pattern.
   */
  public static final int remote_views_button1 = 0x7f0a01e1;

  public static final int remote_views_button2 = 0x7f0a01e2;

  public static final int remote_views_button3 = 0x7f0a01e3;

  public static final int remote_views_button4 = 0x7f0a01e4;

  public static final int remote_views_button5 = 0x7f0a01e5;

  public static final int remote_views_button_settings = 0x7f0a01e6;

  public static final int remote_views_icon1 = 0x7f0a01e7;

  public static final int remote_views_icon2 = 0x7f0a01e8;

  public static final int remote_views_icon3 = 0x7f0a01e9;

  public static final int remote_views_icon4 = 0x7f0a01ea;

  public static final int remote_views_icon5 = 0x7f0a01eb;

  public static final int remote_views_icon_settings = 0x7f0a01ec;

  public static final int remote_views_title1 = 0x7f0a01ed;

  public static final int remote_views_title2 = 0x7f0a01ee;

  public static final int remote_views_title3 = 0x7f0a01ef;

  public static final int remote_views_title4 = 0x7f0a01f0;

  public static final int remote_views_title5 = 0x7f0a01f1;

  public static final int reset_layout = 0x7f0a01f2;

  public static final int reset_theme = 0x7f0a01f3;

  public static final int restart = 0x7f0a01f4;

  public static final int reverse = 0x7f0a01f5;

  public static final int reverseSawtooth = 0x7f0a01f6;

  public static final int right = 0x7f0a01f7;

  public static final int rightBottom = 0x7f0a01f8;

  public static final int rightToLeft = 0x7f0a01f9;

  public static final int rightTop = 0x7f0a01fa;

  public static final int right_icon = 0x7f0a01fb;

  public static final int right_side = 0x7f0a01fc;

  /**
   * rlAdLayout sorts before rlAds because 'L' (76) is below 's' (115). rlAdsRec follows rlAds as a
   * longer name with the same prefix. Their values are 0x7f0a01fd, 0x7f0a01fe and 0x7f0a01ff.
   */
  public static final int rlAdLayout = 0x7f0a01fd;

  public static final int rlAds = 0x7f0a01fe;

  public static final int rlAdsRec = 0x7f0a01ff;

  /**
   * The carry here goes from 0x01ff to 0x0200, so rlChargingOrientation is 512 above the base, one
   * more than rlAdsRec at 511.
   */
  public static final int rlChargingOrientation = 0x7f0a0200;

  public static final int rlHeadsetOrientation = 0x7f0a0201;

  public static final int rlMain = 0x7f0a0202;

  public static final int rlMainAdFree = 0x7f0a0203;

  public static final int rlOrientation = 0x7f0a0204;

  public static final int rlPolicy = 0x7f0a0205;

  public static final int rlProgressDialog = 0x7f0a0206;

  public static final int rlRateButtons = 0x7f0a0207;

  public static final int rlRateUs = 0x7f0a0208;

  public static final int rlRoot = 0x7f0a0209;

  public static final int rlSearch = 0x7f0a020a;

  public static final int rlTitle = 0x7f0a020b;

  public static final int rlToolbar = 0x7f0a020c;

  public static final int rlTop = 0x7f0a020d;

  public static final int rlTopFree = 0x7f0a020e;

  public static final int rounded = 0x7f0a020f;

  public static final int row_index_key = 0x7f0a0210;

  public static final int rvAppList = 0x7f0a0211;

  public static final int rvHomeIndicator = 0x7f0a0212;

  public static final int rvListofAppOrientation = 0x7f0a0213;

  /**
   * The two-digit zero-padded suffixes make text order agree with number order, unlike the
   * accessibility_custom_action names. sample_00 at 0x7f0a0214 through sample_13 at 0x7f0a0221
   * differ by 0xd = 13, matching the suffix.
   */
  public static final int sample_00 = 0x7f0a0214;

  public static final int sample_01 = 0x7f0a0215;

  public static final int sample_02 = 0x7f0a0216;

  public static final int sample_03 = 0x7f0a0217;

  public static final int sample_04 = 0x7f0a0218;

  public static final int sample_05 = 0x7f0a0219;

  public static final int sample_06 = 0x7f0a021a;

  public static final int sample_07 = 0x7f0a021b;

  public static final int sample_08 = 0x7f0a021c;

  public static final int sample_09 = 0x7f0a021d;

  public static final int sample_10 = 0x7f0a021e;

  public static final int sample_11 = 0x7f0a021f;

  public static final int sample_12 = 0x7f0a0220;

  public static final int sample_13 = 0x7f0a0221;

  public static final int save_non_transition_alpha = 0x7f0a0222;

  public static final int save_overlay_view = 0x7f0a0223;

  public static final int sawtooth = 0x7f0a0224;

  public static final int scale = 0x7f0a0225;

  public static final int screen = 0x7f0a0226;

  public static final int scroll = 0x7f0a0227;

  public static final int scrollIndicatorDown = 0x7f0a0228;

  public static final int scrollIndicatorUp = 0x7f0a0229;

  public static final int scrollView = 0x7f0a022a;

  public static final int scrollable = 0x7f0a022b;

  public static final int search_badge = 0x7f0a022c;

  public static final int search_bar = 0x7f0a022d;

  public static final int search_button = 0x7f0a022e;

  public static final int search_close_btn = 0x7f0a022f;

  public static final int search_edit_frame = 0x7f0a0230;

  public static final int search_go_btn = 0x7f0a0231;

  public static final int search_mag_icon = 0x7f0a0232;

  public static final int search_plate = 0x7f0a0233;

  public static final int search_src_text = 0x7f0a0234;

  public static final int search_voice_btn = 0x7f0a0235;

  public static final int search_window = 0x7f0a0236;

  /**
   * The alpha, blue, green and red names sort alphabetically within each prefix. That gives
   * seek_alpha 0x7f0a0238 through seek_red 0x7f0a023b.
   */
  public static final int section_alpha = 0x7f0a0237;

  public static final int seek_alpha = 0x7f0a0238;

  public static final int seek_blue = 0x7f0a0239;

  public static final int seek_green = 0x7f0a023a;

  public static final int seek_red = 0x7f0a023b;

  public static final int seekbar = 0x7f0a023c;

  public static final int seekbar_value = 0x7f0a023d;

  public static final int select_dialog_listview = 0x7f0a023e;

  public static final int selected = 0x7f0a023f;

  public static final int selection_type = 0x7f0a0240;

  public static final int sharedValueSet = 0x7f0a0241;

  public static final int sharedValueUnset = 0x7f0a0242;

  public static final int shortcut = 0x7f0a0243;

  public static final int showCustom = 0x7f0a0244;

  public static final int showHome = 0x7f0a0245;

  public static final int showTitle = 0x7f0a0246;

  public static final int sin = 0x7f0a0247;

  public static final int skipCollapsed = 0x7f0a0248;

  public static final int skipped = 0x7f0a0249;

  public static final int slide = 0x7f0a024a;

  public static final int slider_view = 0x7f0a024b;

  public static final int snackbar_action = 0x7f0a024c;

  public static final int snackbar_text = 0x7f0a024d;

  public static final int snap = 0x7f0a024e;

  public static final int snapMargins = 0x7f0a024f;

  public static final int software = 0x7f0a0250;

  public static final int south = 0x7f0a0251;

  public static final int spacer = 0x7f0a0252;

  public static final int special_effects_controller_view_tag = 0x7f0a0253;

  public static final int spinner = 0x7f0a0254;

  public static final int spline = 0x7f0a0255;

  public static final int split_action_bar = 0x7f0a0256;

  public static final int spread = 0x7f0a0257;

  public static final int spread_inside = 0x7f0a0258;

  public static final int spring = 0x7f0a0259;

  public static final int square = 0x7f0a025a;

  public static final int src_atop = 0x7f0a025b;

  public static final int src_in = 0x7f0a025c;

  public static final int src_over = 0x7f0a025d;

  public static final int staggered = 0x7f0a025e;

  public static final int standard = 0x7f0a025f;

  public static final int start = 0x7f0a0260;

  public static final int startHorizontal = 0x7f0a0261;

  public static final int startToEnd = 0x7f0a0262;

  public static final int startVertical = 0x7f0a0263;

  public static final int staticLayout = 0x7f0a0264;

  public static final int staticPostLayout = 0x7f0a0265;

  public static final int status_bar_latest_event_content = 0x7f0a0266;

  public static final int stop = 0x7f0a0267;

  public static final int stretch = 0x7f0a0268;

  public static final int submenuarrow = 0x7f0a0269;

  public static final int submit_area = 0x7f0a026a;

  public static final int supportScrollUp = 0x7f0a026b;

  public static final int sv_view = 0x7f0a026c;

  public static final int swChargingHeadphone = 0x7f0a026d;

  public static final int swFloatingButton = 0x7f0a026e;

  public static final int swStartMainService = 0x7f0a026f;

  public static final int swStartMainServiceAdFree = 0x7f0a0270;

  public static final int swStartServiceOnBoot = 0x7f0a0271;

  public static final int swVibrate = 0x7f0a0272;

  public static final int swipeRefreshLayout = 0x7f0a0273;

  public static final int switchWidget = 0x7f0a0274;

  public static final int system_notification = 0x7f0a0275;

  public static final int system_notification_description = 0x7f0a0276;

  public static final int system_notification_title = 0x7f0a0277;

  public static final int tabMode = 0x7f0a0278;

  public static final int tab_layout = 0x7f0a0279;

  public static final int tag_accessibility_actions = 0x7f0a027a;

  public static final int tag_accessibility_clickable_spans = 0x7f0a027b;

  public static final int tag_accessibility_heading = 0x7f0a027c;

  public static final int tag_accessibility_pane_title = 0x7f0a027d;

  public static final int tag_on_apply_window_listener = 0x7f0a027e;

  public static final int tag_on_receive_content_listener = 0x7f0a027f;

  public static final int tag_on_receive_content_mime_types = 0x7f0a0280;

  public static final int tag_screen_reader_focusable = 0x7f0a0281;

  public static final int tag_state_description = 0x7f0a0282;

  public static final int tag_transition_group = 0x7f0a0283;

  public static final int tag_unhandled_key_event_manager = 0x7f0a0284;

  public static final int tag_unhandled_key_listeners = 0x7f0a0285;

  public static final int tag_window_insets_animation_callback = 0x7f0a0286;

  /**
   * A class compiled against this one stores 0x7f0a0287 for tbMain in its own class file. Changing
   * the value here without recompiling that class leaves it using the old number.
   */
  public static final int tbMain = 0x7f0a0287;

  public static final int test_checkbox_android_button_tint = 0x7f0a0288;

  public static final int test_checkbox_app_button_tint = 0x7f0a0289;

  public static final int test_radiobutton_android_button_tint = 0x7f0a028a;

  public static final int test_radiobutton_app_button_tint = 0x7f0a028b;

  /**
   * text precedes text2, and text2 precedes textEnd, because '2' (50) is below 'E' (69). Their
   * values are 0x7f0a028c, 0x7f0a028d and 0x7f0a028e.
   */
  public static final int text = 0x7f0a028c;

  public static final int text2 = 0x7f0a028d;

  public static final int textEnd = 0x7f0a028e;

  public static final int textSpacerNoButtons = 0x7f0a028f;

  public static final int textSpacerNoTitle = 0x7f0a0290;

  public static final int textStart = 0x7f0a0291;

  public static final int textTop = 0x7f0a0292;

  /**
   * textView comes before text_alpha because 'V' (86) is below '_' (95). So the run moves from
   * 0x7f0a0293 to 0x7f0a0294 across that change of naming style.
   */
  public static final int textView = 0x7f0a0293;

  public static final int text_alpha = 0x7f0a0294;

  public static final int text_blue = 0x7f0a0295;

  public static final int text_green = 0x7f0a0296;

  /**
   * The text_input_ names fall between text_green and text_red because 'i' (105) is below 'r'
   * (114). So text_red sits at 0x7f0a029a rather than right after text_green at 0x7f0a0296.
   */
  public static final int text_input_end_icon = 0x7f0a0297;

  public static final int text_input_error_icon = 0x7f0a0298;

  public static final int text_input_start_icon = 0x7f0a0299;

  public static final int text_red = 0x7f0a029a;

  /**
   * textinput_counter follows text_red because after the shared "text" the underscore (95) is
   * below 'i' (105). The textinput_ group takes 0x7f0a029b to 0x7f0a02a0.
   */
  public static final int textinput_counter = 0x7f0a029b;

  public static final int textinput_error = 0x7f0a029c;

  public static final int textinput_helper_text = 0x7f0a029d;

  public static final int textinput_placeholder = 0x7f0a029e;

  public static final int textinput_prefix_text = 0x7f0a029f;

  public static final int textinput_suffix_text = 0x7f0a02a0;

  public static final int time = 0x7f0a02a1;

  public static final int title = 0x7f0a02a2;

  public static final int titleDividerNoCustom = 0x7f0a02a3;

  public static final int title_template = 0x7f0a02a4;

  public static final int toggle = 0x7f0a02a5;

  public static final int top = 0x7f0a02a6;

  public static final int topPanel = 0x7f0a02a7;

  public static final int touch_outside = 0x7f0a02a8;

  public static final int transitionToEnd = 0x7f0a02a9;

  public static final int transitionToStart = 0x7f0a02aa;

  public static final int transition_current_scene = 0x7f0a02ab;

  public static final int transition_layout_save = 0x7f0a02ac;

  public static final int transition_position = 0x7f0a02ad;

  public static final int transition_scene_layoutid_cache = 0x7f0a02ae;

  public static final int transition_transform = 0x7f0a02af;

  public static final int triangle = 0x7f0a02b0;

  /**
   * tvAdBody and the other tvAdX names come before tvAds1 because their uppercase fifth letter is
   * below 's' (115). tvAdvAppName then follows tvAds4 because 'v' (118) is above 's'.
   */
  public static final int tvAdBody = 0x7f0a02b1;

  public static final int tvAdCallToAction = 0x7f0a02b2;

  public static final int tvAdHeadline = 0x7f0a02b3;

  public static final int tvAdPrice = 0x7f0a02b4;

  public static final int tvAdStore = 0x7f0a02b5;

  public static final int tvAds1 = 0x7f0a02b6;

  public static final int tvAds2 = 0x7f0a02b7;

  public static final int tvAds3 = 0x7f0a02b8;

  public static final int tvAds4 = 0x7f0a02b9;

  public static final int tvAdvAppName = 0x7f0a02ba;

  public static final int tvAdvDescription = 0x7f0a02bb;

  public static final int tvAdvertiser = 0x7f0a02bc;

  public static final int tvAllow = 0x7f0a02bd;

  public static final int tvAppName = 0x7f0a02be;

  public static final int tvAppVersion = 0x7f0a02bf;

  public static final int tvAskToContinue = 0x7f0a02c0;

  public static final int tvBuy = 0x7f0a02c1;

  public static final int tvCancel = 0x7f0a02c2;

  public static final int tvCare = 0x7f0a02c3;

  public static final int tvClear = 0x7f0a02c4;

  public static final int tvContinue = 0x7f0a02c5;

  public static final int tvDelete = 0x7f0a02c6;

  public static final int tvDeleteMsg = 0x7f0a02c7;

  public static final int tvDesc = 0x7f0a02c8;

  public static final int tvDescription = 0x7f0a02c9;

  public static final int tvEmptyDescription = 0x7f0a02ca;

  public static final int tvEmptyTitle = 0x7f0a02cb;

  public static final int tvForceSensor = 0x7f0a02cc;

  public static final int tvForceSensorDscrp = 0x7f0a02cd;

  public static final int tvInApp = 0x7f0a02ce;

  public static final int tvLandscape = 0x7f0a02cf;

  public static final int tvLandscapeDscrp = 0x7f0a02d0;

  public static final int tvLater = 0x7f0a02d1;

  public static final int tvLearnMore = 0x7f0a02d2;

  public static final int tvLieLeft = 0x7f0a02d3;

  public static final int tvLieLeftDscrp = 0x7f0a02d4;

  public static final int tvLieRight = 0x7f0a02d5;

  public static final int tvLieRightDscrp = 0x7f0a02d6;

  public static final int tvMessage = 0x7f0a02d7;

  public static final int tvName = 0x7f0a02d8;

  public static final int tvNavigate = 0x7f0a02d9;

  public static final int tvNo = 0x7f0a02da;

  public static final int tvNoThanx = 0x7f0a02db;

  public static final int tvNonPersonalize = 0x7f0a02dc;

  public static final int tvOrientationName = 0x7f0a02dd;

  /**
   * tvPermission comes first as the bare prefix. tvPermissionMessage precedes tvPermissionMsg
   * because 'e' (101) is below 's' (115), and tvPermissionTitle comes last since 'T' (84) is above
   * 'M' (77). Their values run 0x7f0a02de to 0x7f0a02e1.
   */
  public static final int tvPermission = 0x7f0a02de;

  public static final int tvPermissionMessage = 0x7f0a02df;

  public static final int tvPermissionMsg = 0x7f0a02e0;

  public static final int tvPermissionTitle = 0x7f0a02e1;

  public static final int tvPortrait = 0x7f0a02e2;

  public static final int tvPortraitDscrp = 0x7f0a02e3;

  public static final int tvPrivacyTitle = 0x7f0a02e4;

  public static final int tvProgressMessage = 0x7f0a02e5;

  public static final int tvPurposePermissionMsg = 0x7f0a02e6;

  public static final int tvRateNow = 0x7f0a02e7;

  public static final int tvRevLandscape = 0x7f0a02e8;

  public static final int tvRevLandscapeDscrp = 0x7f0a02e9;

  public static final int tvRevPortrait = 0x7f0a02ea;

  public static final int tvRevPortraitDscrp = 0x7f0a02eb;

  public static final int tvSecondaryText = 0x7f0a02ec;

  public static final int tvSensorLandscape = 0x7f0a02ed;

  public static final int tvSensorLandscapeDscrp = 0x7f0a02ee;

  public static final int tvSensorPortrait = 0x7f0a02ef;

  public static final int tvSensorPortraitDscrp = 0x7f0a02f0;

  public static final int tvSkip = 0x7f0a02f1;

  public static final int tvSplashName = 0x7f0a02f2;

  public static final int tvTitle = 0x7f0a02f3;

  public static final int tvToolbarTitle = 0x7f0a02f4;

  public static final int tvUnspecified = 0x7f0a02f5;

  public static final int tvUnspecifiedDescrp = 0x7f0a02f6;

  public static final int tvUpdateDesc = 0x7f0a02f7;

  public static final int tvUpdateNow = 0x7f0a02f8;

  /**
   * tvYes is the 762nd field, at offset 0x2f9 = 2 × 256 + 15 × 16 + 9 = 761 from the base.
   */
  public static final int tvYes = 0x7f0a02f9;

  public static final int unchecked = 0x7f0a02fa;

  public static final int uniform = 0x7f0a02fb;

  public static final int unlabeled = 0x7f0a02fc;

  public static final int up = 0x7f0a02fd;

  public static final int useLogo = 0x7f0a02fe;

  public static final int use_blank_icon_for_notification = 0x7f0a02ff;

  public static final int vertical = 0x7f0a0300;

  public static final int vertical_only = 0x7f0a0301;

  public static final int view_offset_helper = 0x7f0a0302;

  public static final int view_pager = 0x7f0a0303;

  public static final int view_transition = 0x7f0a0304;

  public static final int view_tree_lifecycle_owner = 0x7f0a0305;

  public static final int view_tree_saved_state_registry_owner = 0x7f0a0306;

  public static final int view_tree_view_model_store_owner = 0x7f0a0307;

  public static final int visible = 0x7f0a0308;

  public static final int visible_removing_fragment_view_tag = 0x7f0a0309;

  public static final int west = 0x7f0a030a;

  public static final int wide = 0x7f0a030b;

  public static final int withText = 0x7f0a030c;

  public static final int withinBounds = 0x7f0a030d;

  public static final int wrap = 0x7f0a030e;

  public static final int wrap_content = 0x7f0a030f;

  public static final int wrap_content_constrained = 0x7f0a0310;

  /**
   * wvAll sorts before x_left only on its first letter, 'w' (119) against 'x' (120). The last
   * names, x_left, x_right and zero_corner_chip, take 0x7f0a0312 to 0x7f0a0314.
   */
  public static final int wvAll = 0x7f0a0311;

  public static final int x_left = 0x7f0a0312;

  public static final int x_right = 0x7f0a0313;

  /**
   * The last value, 0x7f0a0314, is 2,131,362,580 in decimal. That is 16,121,067 (0x00f5fceb) below
   * Integer.MAX_VALUE, so every value here is a positive int and needs no sign handling when
   * compared or printed.
   */
  public static final int zero_corner_chip = 0x7f0a0314;
}
