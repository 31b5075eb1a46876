package com.baidu.wearsearchapp;

/**
 * Attribute tables for obtainStyledAttributes. Each int[] lists attribute IDs in ascending order.
 * Each Name_attr constant is that attribute's position in its array, so an array and its index
 * constants must change together.
 */
public final class R$styleable {
    public static final int[] AdsAttrs = {2130771994, 2130771995, 2130771996};
    /**
     * The indexes follow array order: adSize is 2130771994 at 0 and adUnitId is 2130771996 at 2.
     */
    public static final int AdsAttrs_adSize = 0;
    public static final int AdsAttrs_adSizes = 1;
    public static final int AdsAttrs_adUnitId = 2;
    /**
     * The table has only one attribute, so its only valid index is 0.
     */
    public static final int BoxInsetLayout_Layout_layout_box = 0;
    public static final int[] BoxInsetLayout_Layout = {2130771968};
    /**
     * Index 0 is android:src, a platform attribute. 16843033 is 0x01010119 in package 0x01, so it
     * sorts ahead of every app attribute in package 0x7F.
     */
    public static final int CircledImageView_android_src = 0;
    /**
     * Example: circle_border_color is index 5, so CircledImageView[5] is 2130771973.
     */
    public static final int CircledImageView_circle_border_color = 5;
    public static final int CircledImageView_circle_border_width = 4;
    public static final int CircledImageView_circle_color = 1;
    public static final int CircledImageView_circle_padding = 6;
    public static final int CircledImageView_circle_radius = 2;
    public static final int CircledImageView_circle_radius_pressed = 3;
    public static final int CircledImageView_shadow_width = 7;
    public static final int[] CircledImageView = {16843033, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973,
            2130771974, 2130771975};
    public static final int DelayedConfirmationView_update_interval = 0;
    public static final int[] DelayedConfirmationView = {2130771976};
    public static final int DotsPageIndicator_dotColor = 3;
    public static final int DotsPageIndicator_dotColorSelected = 4;
    public static final int DotsPageIndicator_dotFadeInDuration = 8;
    public static final int DotsPageIndicator_dotFadeOutDelay = 6;
    public static final int DotsPageIndicator_dotFadeOutDuration = 7;
    public static final int DotsPageIndicator_dotFadeWhenIdle = 5;
    public static final int DotsPageIndicator_dotRadius = 1;
    public static final int DotsPageIndicator_dotRadiusSelected = 2;
    public static final int DotsPageIndicator_dotShadowColor = 9;
    public static final int DotsPageIndicator_dotShadowDx = 11;
    public static final int DotsPageIndicator_dotShadowDy = 12;
    public static final int DotsPageIndicator_dotShadowRadius = 10;
    public static final int DotsPageIndicator_dotSpacing = 0;
    public static final int[] DotsPageIndicator = {2130771977, 2130771978, 2130771979, 2130771980, 2130771981,
            2130771982, 2130771983, 2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989};
    /**
     * Constants are listed by name, not by index. mapType is index 0 although it appears sixth.
     */
    public static final int MapAttrs_cameraBearing = 1;
    public static final int MapAttrs_cameraTargetLat = 2;
    public static final int MapAttrs_cameraTargetLng = 3;
    public static final int MapAttrs_cameraTilt = 4;
    public static final int MapAttrs_cameraZoom = 5;
    public static final int MapAttrs_mapType = 0;
    public static final int MapAttrs_uiCompass = 6;
    public static final int MapAttrs_uiRotateGestures = 7;
    public static final int MapAttrs_uiScrollGestures = 8;
    public static final int MapAttrs_uiTiltGestures = 9;
    public static final int MapAttrs_uiZoomControls = 10;
    public static final int MapAttrs_uiZoomGestures = 11;
    public static final int MapAttrs_useViewLifecycle = 12;
    public static final int MapAttrs_zOrderOnTop = 13;
    public static final int[] MapAttrs = {2130771997, 2130771998, 2130771999, 2130772000, 2130772001, 2130772002,
            2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010};
    /**
     * Each table takes consecutive attribute IDs. This one uses 2130772026, and
     * TabScrollRefreshView starts at 2130772027.
     */
    public static final int RefreshListView_is_enable = 0;
    public static final int[] RefreshListView = {2130772026};
    public static final int TabScrollRefreshView_hintColor = 2;
    public static final int TabScrollRefreshView_hintHeight = 3;
    /**
     * righPadding is index 7, which is 2130772034 in the array below.
     */
    public static final int TabScrollRefreshView_righPadding = 7;
    public static final int TabScrollRefreshView_selectedColor = 1;
    public static final int TabScrollRefreshView_selectedItems = 6;
    public static final int TabScrollRefreshView_tabLayoutId = 8;
    public static final int TabScrollRefreshView_tabScrolltextSize = 4;
    public static final int TabScrollRefreshView_totalWidth = 5;
    public static final int TabScrollRefreshView_unselectedColor = 0;
    public static final int[] TabScrollRefreshView = {2130772027, 2130772028, 2130772029, 2130772030, 2130772031,
            2130772032, 2130772033, 2130772034, 2130772035};
    public static final int WalletFragmentOptions_environment = 1;
    public static final int WalletFragmentOptions_fragmentMode = 3;
    public static final int WalletFragmentOptions_fragmentStyle = 2;
    public static final int WalletFragmentOptions_theme = 0;
    public static final int[] WalletFragmentOptions = {2130772011, 2130772012, 2130772013, 2130772014};
    public static final int WalletFragmentStyle_buyButtonAppearance = 3;
    public static final int WalletFragmentStyle_buyButtonHeight = 0;
    public static final int WalletFragmentStyle_buyButtonText = 2;
    public static final int WalletFragmentStyle_buyButtonWidth = 1;
    public static final int WalletFragmentStyle_maskedWalletDetailsBackground = 6;
    public static final int WalletFragmentStyle_maskedWalletDetailsButtonBackground = 8;
    public static final int WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance = 7;
    public static final int WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance = 5;
    public static final int WalletFragmentStyle_maskedWalletDetailsLogoImageType = 10;
    public static final int WalletFragmentStyle_maskedWalletDetailsLogoTextColor = 9;
    public static final int WalletFragmentStyle_maskedWalletDetailsTextAppearance = 4;
    public static final int[] WalletFragmentStyle = {2130772015, 2130772016, 2130772017, 2130772018, 2130772019,
            2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025};
    /**
     * rectLayout at 0 and roundLayout at 1 map to 2130771990 and 2130771991.
     */
    public static final int WatchViewStub_rectLayout = 0;
    public static final int WatchViewStub_roundLayout = 1;
    public static final int[] WatchViewStub = {2130771990, 2130771991};
    public static final int WearableHeaderTextView_circular_layout_gravity = 0;
    public static final int WearableHeaderTextView_circular_text_size = 1;
    public static final int[] WearableHeaderTextView = {2130771992, 2130771993};
}
