/*
 * Twenty-five style ids filling 2131361792 to 2131361816, with value order unrelated to the
 * alphabetical fields: RGRouteDescWinAnimation has the lowest value and AppBaseTheme the highest.
 */
package com.baidu.navisdk;

public final class R$style {
    public static final int AppBaseTheme = 2131361816;
    public static final int BNDialog = 2131361799;
    /**
     * The dialog styles run Fullscreen 2131361800, NoFullscreen 2131361801, Fullscreen_Title
     * 2131361802.
     */
    public static final int Dialog_Fullscreen = 2131361800;
    public static final int Dialog_Fullscreen_Title = 2131361802;
    public static final int Dialog_NoFullscreen = 2131361801;
    /**
     * The four ListView styles take 2131361812 to 2131361815 in the order ListView,
     * shortcutListEx, defListItemEx, defListItem.
     */
    public static final int ListView = 2131361812;
    public static final int ListView_defListItem = 2131361815;
    public static final int ListView_defListItemEx = 2131361814;
    public static final int ListView_shortcutListEx = 2131361813;
    public static final int LocationProgressStyle = 2131361798;
    public static final int NSDK_NaviExpandableListStyle = 2131361811;
    public static final int NSDK_NewerGuideDialog = 2131361805;
    public static final int NSDK_Text = 2131361806;
    public static final int NSDK_Text_downloadManageListHeader = 2131361807;
    public static final int NSDK_Text_provinceCarStatus = 2131361810;
    public static final int NSDK_Text_provinceListName = 2131361808;
    public static final int NSDK_Text_provinceListStatus = 2131361809;
    public static final int RGAnimationMenu = 2131361797;
    public static final int RGRouteDescWinAnimation = 2131361792;
    public static final int Text_CurRoadName = 2131361796;
    public static final int Text_NextDist = 2131361795;
    public static final int Text_RoadName = 2131361793;
    public static final int Text_TotalInfo = 2131361794;
    public static final int comm_progressdlg = 2131361803;
    public static final int theme_comm_progressdlg = 2131361804;

    public R$style() {
    }
}
