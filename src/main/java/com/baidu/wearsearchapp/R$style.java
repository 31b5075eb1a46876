package com.baidu.wearsearchapp;

/**
 * Style resource IDs of type 0x09, from CardText at 2131296256 (0x7F090000) to popup_dialog_style
 * at entry 23. Underscores in names stand for the dots of the resource name, so
 * Theme_Wearable_Modal is Theme.Wearable.Modal.
 */
public final class R$style {
    public static final int AppBaseTheme = 2131296276;
    public static final int AppTheme = 2131296277;
    public static final int CardText = 2131296256;
    public static final int CardTitle = 2131296257;
    public static final int DismissOverlayText = 2131296258;
    public static final int DotsPageIndicatorStyle = 2131296259;
    public static final int TextAppearance_Wearable_Large = 2131296260;
    public static final int TextAppearance_Wearable_Medium = 2131296261;
    public static final int TextAppearance_Wearable_Small = 2131296262;
    public static final int TextView_Large = 2131296263;
    public static final int TextView_Large_Light = 2131296264;
    public static final int TextView_Medium = 2131296265;
    public static final int TextView_Medium_Light = 2131296266;
    public static final int TextView_Small = 2131296267;
    public static final int TextView_Small_Light = 2131296268;
    public static final int Theme_IAPTheme = 2131296271;
    public static final int Theme_Wearable = 2131296269;
    public static final int Theme_Wearable_Modal = 2131296270;
    public static final int WalletFragmentDefaultButtonTextAppearance = 2131296274;
    public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 2131296273;
    public static final int WalletFragmentDefaultDetailsTextAppearance = 2131296272;
    public static final int WalletFragmentDefaultStyle = 2131296275;
    public static final int popup_dialog_style = 2131296279;
    public static final int tab_item = 2131296278;
}
