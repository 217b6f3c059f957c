/*
 * Maps 258 view and layout names to identifiers with upper 16 bits 0x7f0e and low halves spanning
 * 0x0000 to 0x0101. The listing is byte-wise name order, but the numbers follow a different order,
 * so related ids are scattered across the file. As compile-time constants they can serve as case
 * labels in a switch over a view's id, and a switch compiled earlier keeps the old numbers.
 */
package org.noear.ddcat;

public final class R$id {
  /**
   * aboutBtn (0x008b) and aboutBtnTxt (0x008c) close a run from styleBtn at 0x007f: seven
   * Btn/BtnTxt pairs, style, lang, storage, stting, help, contact and about, fill the 14 entries
   * 0x007f to 0x008c with each Btn one below its Txt.
   */
  public static final int aboutBtn=0x7f0e008b;
  public static final int aboutBtnTxt=0x7f0e008c;
  public static final int actBtn=0x7f0e0032;
  public static final int addinBtn=0x7f0e004f;
  public static final int addinLogoSwitch=0x7f0e00a5;
  public static final int alipayView=0x7f0e0076;
  public static final int alphaBlock=0x7f0e00bc;
  public static final int appIcon=0x7f0e006b;
  /**
   * A trailing 2 says nothing about order: atBtn2 is 0x0010 (entry 16), below atBtn at 0x0018
   * (entry 24), while downAllBtn2 at 0x00e6 lies far above downAllBtn at 0x0014.
   */
  public static final int atBtn=0x7f0e0018;
  public static final int atBtn2=0x7f0e0010;
  public static final int audioBar=0x7f0e001c;
  public static final int audioLayout=0x7f0e000c;
  public static final int author=0x7f0e0028;
  public static final int author2=0x7f0e00e2;
  public static final int backBtn=0x7f0e00c7;
  public static final int bindBtn=0x7f0e007e;
  public static final int blackThemeSwitch=0x7f0e00a7;
  public static final int block=0x7f0e0025;
  /**
   * bottom, left, right and top take entries 1 to 4 (0x0001 to 0x0004), right after
   * item_touch_helper_previous_elevation, which holds entry 0.
   */
  public static final int bottom=0x7f0e0001;
  public static final int brightnessBar=0x7f0e00ee;
  public static final int btn=0x7f0e002a;
  public static final int buyBtn=0x7f0e00d6;
  public static final int cameraBtn=0x7f0e00b0;
  public static final int camera_preview=0x7f0e00cf;
  public static final int case1Txt=0x7f0e009e;
  public static final int case2Txt=0x7f0e009f;
  public static final int case3Txt=0x7f0e00a0;
  public static final int cellLayout=0x7f0e003a;
  public static final int centerView=0x7f0e00eb;
  public static final int chameleonSwitch=0x7f0e00a6;
  public static final int checkBtn=0x7f0e005b;
  public static final int cityField=0x7f0e0065;
  public static final int clearCacheView=0x7f0e008f;
  public static final int clearDataView=0x7f0e008e;
  public static final int clearLogoView=0x7f0e0090;
  public static final int clearView=0x7f0e0054;
  public static final int closeBtn=0x7f0e00c5;
  public static final int color1=0x7f0e003e;
  public static final int color2=0x7f0e003f;
  public static final int contactBtn=0x7f0e0089;
  public static final int contactBtnTxt=0x7f0e008a;
  public static final int daysField=0x7f0e0073;
  public static final int dcolorTxt=0x7f0e00ae;
  public static final int delAllBtn=0x7f0e00dd;
  public static final int delAllBtn2=0x7f0e00e7;
  public static final int delBtn=0x7f0e003c;
  public static final int deleteAllBtn=0x7f0e0015;
  public static final int directionSel=0x7f0e00b8;
  public static final int donateBtn=0x7f0e008d;
  public static final int dotView=0x7f0e003d;
  public static final int downAllBtn=0x7f0e0014;
  public static final int downAllBtn2=0x7f0e00e6;
  public static final int downBtn=0x7f0e003b;
  public static final int durationTxt=0x7f0e00d8;
  public static final int effectBtn=0x7f0e00a3;
  public static final int effectBtn1=0x7f0e0078;
  /**
   * effectBtn1 to effectBtn6 run 0x0078 to 0x007c, but suffix order differs from value order: 1 is
   * 0x0078, 3 is 0x0079, 4 is 0x007a, 2 is 0x007b and 6 is 0x007c; the plain effectBtn sits apart
   * at 0x00a3.
   */
  public static final int effectBtn2=0x7f0e007b;
  public static final int effectBtn3=0x7f0e0079;
  public static final int effectBtn4=0x7f0e007a;
  public static final int effectBtn6=0x7f0e007c;
  public static final int existBtn=0x7f0e0060;
  public static final int focusBtn=0x7f0e00c0;
  public static final int footerBar=0x7f0e0017;
  public static final int forPad=0x7f0e00e0;
  public static final int forPhone=0x7f0e00da;
  public static final int frame2_layout=0x7f0e0020;
  /**
   * frame2_layout (0x0020) and frame_layout (0x0007) are unrelated in value; the listing puts
   * frame2_layout first because a digit sorts before the underscore.
   */
  public static final int frame_layout=0x7f0e0007;
  public static final int head_view=0x7f0e00d4;
  public static final int header=0x7f0e005e;
  public static final int headerBar=0x7f0e00aa;
  public static final int headerTitle=0x7f0e0053;
  public static final int helpBtn=0x7f0e0087;
  public static final int helpBtnTxt=0x7f0e0088;
  public static final int hintText=0x7f0e0012;
  public static final int ico=0x7f0e002b;
  public static final int iconField=0x7f0e0067;
  public static final int icon_img=0x7f0e0035;
  public static final int icon_txt=0x7f0e0033;
  public static final int idField=0x7f0e0061;
  public static final int imgHint=0x7f0e00d3;
  public static final int imgView=0x7f0e0039;
  public static final int inlistTxt=0x7f0e00ac;
  public static final int intro=0x7f0e0029;
  public static final int intro2=0x7f0e00e3;
  public static final int introView=0x7f0e0075;
  public static final int item_touch_helper_previous_elevation=0x7f0e0000;
  public static final int lab=0x7f0e0034;
  public static final int langBtn=0x7f0e0081;
  public static final int langBtnTxt=0x7f0e0082;
  public static final int lay_down=0x7f0e0005;
  public static final int left=0x7f0e0002;
  public static final int leftTopBtn=0x7f0e0050;
  public static final int leftTopTxt=0x7f0e0051;
  public static final int leftView=0x7f0e00ea;
  public static final int leftbar=0x7f0e0021;
  public static final int lightBar=0x7f0e00ed;
  public static final int likeBtn=0x7f0e0016;
  public static final int likeBtn2=0x7f0e0011;
  /**
   * textSize, lineSize and margin each use a Sub, Val, Add triple with rising values, Sub lowest:
   * textSize at 0x00f4 to 0x00f6, lineSize at 0x00f7 to 0x00f9, margin at 0x00fa to 0x00fc.
   */
  public static final int lineSizeAdd=0x7f0e00f9;
  public static final int lineSizeSub=0x7f0e00f7;
  public static final int lineSizeVal=0x7f0e00f8;
  public static final int list=0x7f0e0052;
  public static final int listView=0x7f0e0009;
  public static final int loadingView=0x7f0e0038;
  public static final int loadmore_view=0x7f0e00c8;
  public static final int loadstate_tv=0x7f0e00c9;
  public static final int loginBtn=0x7f0e007d;
  public static final int logo=0x7f0e00a9;
  public static final int logo2=0x7f0e00e1;
  public static final int logoBlock=0x7f0e000d;
  /**
   * logoBlock (0x000d) and logoView (0x000e) are adjacent, but logo (0x00a9), logo2 (0x00e1),
   * logo_bg (0x00db) and logo_p (0x00df) are scattered, so a shared prefix gives no value range to
   * rely on.
   */
  public static final int logoView=0x7f0e000e;
  public static final int logo_bg=0x7f0e00db;
  public static final int logo_p=0x7f0e00df;
  /**
   * Holds the highest value, 0x7f0e0101 (entry 257), the last of 258 entries counted from 0.
   */
  public static final int main=0x7f0e0101;
  public static final int mainView=0x7f0e0008;
  public static final int marginAdd=0x7f0e00fc;
  public static final int marginSub=0x7f0e00fa;
  public static final int marginVal=0x7f0e00fb;
  /**
   * The five mediacontroller ids fill 0x00ca to 0x00ce in a non-alphabetical order: play_pause
   * first, then time_current, time_total, seekbar and file_name.
   */
  public static final int mediacontroller_file_name=0x7f0e00ce;
  public static final int mediacontroller_play_pause=0x7f0e00ca;
  public static final int mediacontroller_seekbar=0x7f0e00cd;
  public static final int mediacontroller_time_current=0x7f0e00cb;
  public static final int mediacontroller_time_total=0x7f0e00cc;
  public static final int modelSel=0x7f0e00b7;
  public static final int moreBtn=0x7f0e004d;
  public static final int moveFileSwitch=0x7f0e009c;
  public static final int nameField=0x7f0e0062;
  public static final int newstyleSwitch=0x7f0e00a4;
  public static final int newtag=0x7f0e0027;
  public static final int nextBtn=0x7f0e0042;
  public static final int note=0x7f0e002f;
  public static final int oKBtn=0x7f0e00b1;
  public static final int onlyWifiSwitch=0x7f0e0092;
  public static final int opPanel=0x7f0e00f2;
  public static final int pageLabel=0x7f0e000b;
  public static final int pageView=0x7f0e0056;
  public static final int passwordField=0x7f0e0071;
  public static final int paypalView=0x7f0e0077;
  public static final int phoneField=0x7f0e0070;
  public static final int picList=0x7f0e00b5;
  public static final int pinBtn=0x7f0e0055;
  public static final int pkBtn=0x7f0e00c1;
  /**
   * positionTxt, durationTxt and playBtn are consecutive at 0x00d7 to 0x00d9.
   */
  public static final int playBtn=0x7f0e00d9;
  public static final int positionTxt=0x7f0e00d7;
  public static final int prevBtn=0x7f0e0041;
  public static final int pritag=0x7f0e002e;
  public static final int progress=0x7f0e0031;
  public static final int progressBlock=0x7f0e00f0;
  public static final int pull_out=0x7f0e0006;
  public static final int qrcodePop=0x7f0e00d2;
  public static final int readmeBtn=0x7f0e006a;
  public static final int refreshBtn=0x7f0e001a;
  public static final int refresh_view=0x7f0e00bf;
  public static final int regBtn=0x7f0e0074;
  public static final int resetBtn=0x7f0e009d;
  public static final int rewardBtn=0x7f0e00b3;
  public static final int right=0x7f0e0003;
  public static final int rightBar=0x7f0e0013;
  public static final int rightView=0x7f0e00ec;
  public static final int saveBtn=0x7f0e0068;
  public static final int scaleSel=0x7f0e00b9;
  public static final int scanBtn=0x7f0e004c;
  public static final int scannerView=0x7f0e00c6;
  public static final int screenBtn=0x7f0e0019;
  public static final int scrollView=0x7f0e005d;
  public static final int searchBlock=0x7f0e0049;
  public static final int searchBtn=0x7f0e006f;
  public static final int searchKey=0x7f0e00bd;
  public static final int searchmoreBtn=0x7f0e00be;
  public static final int secretBtn=0x7f0e004e;
  public static final int sectionList=0x7f0e00b2;
  public static final int seekBar=0x7f0e00ab;
  public static final int setBtn=0x7f0e00f1;
  public static final int setPanel=0x7f0e00f3;
  /**
   * sex1Btn (0x0063) precedes sex0Btn (0x0064) numerically, the reverse of their listing.
   */
  public static final int sex0Btn=0x7f0e0064;
  public static final int sex1Btn=0x7f0e0063;
  public static final int shiftBtn=0x7f0e00c3;
  public static final int shop=0x7f0e00b4;
  public static final int showLineSel=0x7f0e00ba;
  public static final int showTitleSel=0x7f0e00bb;
  public static final int sign=0x7f0e0043;
  public static final int signField=0x7f0e0066;
  public static final int sitedText=0x7f0e006d;
  public static final int skinBtn=0x7f0e00a2;
  public static final int sortBtn=0x7f0e00de;
  public static final int sortBtn2=0x7f0e00e8;
  public static final int sourceView=0x7f0e00b6;
  public static final int srcBtn=0x7f0e001b;
  public static final int srcBtn2=0x7f0e000f;
  public static final int state=0x7f0e002d;
  public static final int state_tv=0x7f0e00d5;
  public static final int storageBtn=0x7f0e0083;
  public static final int storageBtnTxt=0x7f0e0084;
  public static final int storeBtn=0x7f0e006e;
  public static final int sttingBtn=0x7f0e0085;
  public static final int sttingBtnTxt=0x7f0e0086;
  public static final int styleBtn=0x7f0e007f;
  public static final int styleBtnTxt=0x7f0e0080;
  public static final int syncView=0x7f0e005c;
  public static final int text=0x7f0e0036;
  public static final int textSizeAdd=0x7f0e00f6;
  public static final int textSizeSub=0x7f0e00f4;
  public static final int textSizeVal=0x7f0e00f5;
  public static final int textView=0x7f0e00d1;
  /**
   * theme0Btn is 0x0100 (entry 256), after theme1Btn to theme3Btn at 0x00fd to 0x00ff, so suffix
   * and value disagree here too; the low half is 16 bits wide, so passing 0xff carries into its
   * next byte, not into the 0x0e above it.
   */
  public static final int theme0Btn=0x7f0e0100;
  public static final int theme1Btn=0x7f0e00fd;
  public static final int theme2Btn=0x7f0e00fe;
  public static final int theme3Btn=0x7f0e00ff;
  public static final int tileList=0x7f0e0045;
  public static final int time=0x7f0e0037;
  public static final int timeText=0x7f0e0023;
  public static final int title=0x7f0e0026;
  /**
   * title1 to title4 are consecutive in suffix order, 0x0057 to 0x005a, unlike effectBtn and theme
   * above.
   */
  public static final int title1=0x7f0e0057;
  public static final int title2=0x7f0e0058;
  public static final int title3=0x7f0e0059;
  public static final int title4=0x7f0e005a;
  public static final int titleLabel=0x7f0e000a;
  public static final int titleText=0x7f0e001f;
  public static final int titleView=0x7f0e0022;
  public static final int toolView=0x7f0e00e9;
  public static final int toolbar=0x7f0e0024;
  public static final int toolbar2=0x7f0e00e4;
  public static final int top=0x7f0e0004;
  public static final int topBar=0x7f0e001e;
  public static final int txtField=0x7f0e009b;
  public static final int txtView=0x7f0e0040;
  public static final int unbindBtn=0x7f0e0069;
  public static final int updateTime=0x7f0e002c;
  public static final int uriBlock=0x7f0e004a;
  public static final int uriField=0x7f0e004b;
  public static final int url=0x7f0e0030;
  /**
   * useAllAddinSearch and its switch (0x0095, 0x0096) come before useAllAddinCheck and its switch
   * (0x0097, 0x0098) in value, though listed after them; each switch is one above its base id.
   */
  public static final int useAllAddinCheck=0x7f0e0097;
  public static final int useAllAddinCheckSwitch=0x7f0e0098;
  public static final int useAllAddinSearch=0x7f0e0095;
  public static final int useAllAddinSearchSwitch=0x7f0e0096;
  public static final int useDcolorSwitch=0x7f0e00af;
  public static final int useDeveloperModelSwitch=0x7f0e009a;
  public static final int useDeveloperModelView=0x7f0e0099;
  public static final int useMultithreadSwitch=0x7f0e0093;
  public static final int usePressSavePicSwitch=0x7f0e0094;
  public static final int useShakeSwitch=0x7f0e0091;
  public static final int useSysLightSel=0x7f0e00ef;
  public static final int useThroughSwitch=0x7f0e00ad;
  public static final int userIDField=0x7f0e0072;
  public static final int userView=0x7f0e0046;
  /**
   * userView, user_icon and user_name take the consecutive entries 0x0046 to 0x0048, while user_id
   * (0x00c2) and user_level (0x005f), listed between them, lie elsewhere.
   */
  public static final int user_icon=0x7f0e0047;
  public static final int user_id=0x7f0e00c2;
  public static final int user_level=0x7f0e005f;
  public static final int user_name=0x7f0e0048;
  public static final int usingImmersiveSwitch=0x7f0e00a8;
  public static final int verText=0x7f0e006c;
  public static final int videoView=0x7f0e001d;
  public static final int view_finder_view=0x7f0e00d0;
  public static final int wallpaper=0x7f0e0044;
  public static final int wallpaperBtn=0x7f0e00a1;
  public static final int webView=0x7f0e00c4;
  public static final int zhouBtn=0x7f0e00dc;
  /**
   * zhouBtn, delAllBtn and sortBtn take 0x00dc to 0x00de, and their suffix-2 twins zhouBtn2,
   * delAllBtn2 and sortBtn2 take 0x00e5, 0x00e7 and 0x00e8, with downAllBtn2 at 0x00e6 between
   * them; each twin lies nine or ten above its base.
   */
  public static final int zhouBtn2=0x7f0e00e5;
}
