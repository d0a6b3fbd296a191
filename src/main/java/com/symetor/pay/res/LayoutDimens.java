/*
 * Holds the SDK's layout sizes as static fields: fixed text sizes and row weights, plus pixel
 * sizes that apply recomputes for a chosen screen short side. Each applyForN sets shortSide and
 * rewrites every pixel field from its 480-based value, so the fields always describe the last
 * call, and the static block makes 480 the starting state. Views built before an apply call keep
 * the old numbers, so the call must come before the layouts that read these fields.
 */
package com.symetor.pay.res;

// 界面尺寸：像素值按屏幕较短边从480的基准缩放，文字大小与权重不随屏幕变化
public final class LayoutDimens
{
    // 文字大小（sp）
    public static final int textSize = 16;
    public static final int titleTextSize = 20;
    public static final int titleButtonTextSize = 14;
    public static final int listItemTextSize = 16;
    public static final int dialogTextSize = 16;
    public static final int keyboardButtonTextSize = 16;
    public static final int numberKeyTextSize = 22;
    public static final int resendButtonTextSize = 13;
    public static final int smsInputTextSize = 14;

    // 账号行权重
    public static final float accountLabelWeight = 5.0f;
    /**
     * With both row children at zero width, the label gets 5 / 6.5, about 77 percent, of the free
     * width and the input the remaining 1.5 / 6.5.
     */
    public static final float accountInputWeight = 1.5f;

    // 像素尺寸
    public static int titleBarHeight, titleButtonHeight, tabBarHeight, keyboardBarHeight, toolbarHeight;
    public static int titlePaddingLeft, titlePaddingTop, titlePaddingRight, titlePaddingBottom;
    public static int backButtonPaddingLeft, backButtonPaddingTop, backButtonPaddingRight, backButtonPaddingBottom;
    public static int menuButtonPaddingLeft, menuButtonPaddingTop, menuButtonPaddingRight, menuButtonPaddingBottom;
    public static int contentPaddingLeft, contentPaddingTop, contentPaddingRight, contentPaddingBottom;
    public static int dialogPaddingLeft, dialogPaddingTop, dialogPaddingRight, dialogPaddingBottom;
    public static int accountListPaddingLeft, accountListPaddingTop, accountListPaddingRight, accountListPaddingBottom;
    public static int recordListPaddingLeft, recordListPaddingTop, recordListPaddingRight, recordListPaddingBottom;
    public static int emptyListPaddingLeft, emptyListPaddingTop, emptyListPaddingRight, emptyListPaddingBottom;
    public static int itemPaddingLeft, itemPaddingTop, itemPaddingRight, itemPaddingBottom;
    public static int spacerPaddingLeft, spacerPaddingTop, spacerPaddingRight;
    public static int buttonAreaPaddingLeft, buttonAreaPaddingTop, buttonAreaPaddingRight;
    public static int infoPaddingLeft, infoPaddingTop, infoPaddingRight;
    public static int remarkPaddingLeft, remarkPaddingTop, remarkPaddingRight;
    public static int refreshCaptchaPaddingLeft, refreshCaptchaPaddingTop, refreshCaptchaPaddingBottom;
    public static int toolbarPaddingHorizontal, toolbarPaddingTop, toolbarPaddingBottom;
    public static int resendButtonMarginLeft, resendButtonMarginTop, resendButtonMarginRight, resendButtonMarginBottom;
    public static int resendButtonWidth, resendButtonHeight, buttonWidth, buttonHeight, navButtonWidth;
    public static int mapIconWidth, mapIconHeight, captchaIconWidth, captchaIconHeight, captchaIconPaddingTop;
    public static int toggleWidth, toggleHeight, toggleLabelPaddingTop;
    public static int accountRowPaddingLeft, accountRowPaddingTop, accountInputPaddingTop;
    public static int codeRowPaddingLeft, pinRowPaddingLeft, amountRowPaddingLeft, leftTabPaddingLeft, rightTabPaddingRight;
    public static int linkPaddingLeft, linkPaddingTop, agreeRowPaddingTop, tipsPaddingTop, tipsPaddingBottom;
    public static int smsLabelPaddingTop, smsLabelPaddingBottom, smsNoticePaddingTop, smsNoticePaddingBottom, textPadding;

    static {
        // Runs before any field can be read, so no pixel field is left at Java's default of 0
        // unless its base is 0.
        applyFor480();
    }

    /**
     * One entry point for each supported short side; each only picks the scale, so calling them
     * again in any order simply rewrites all fields.
     */
    public static void applyFor240() { apply(240); }
    public static void applyFor320() { apply(320); }
    public static void applyFor480() { apply(480); }
    public static void applyFor640() { apply(640); }
    public static void applyFor720() { apply(720); }
    public static void applyFor800() { apply(800); }
    public static void applyFor1080() { apply(1080); }

    /**
     * Short side of the last apply call; px reads it, so it must be set before any px call, which
     * apply does first.
     */
    private static int shortSide;

    /**
     * Multiplies in int, divides as float and rounds halves up. For example, base 72 at side 320
     * gives 23040 / 480 = 48, and base 5 at side 240 gives 2.5, which rounds to 3.
     */
    private static int px(int base) {
        return Math.round(base * shortSide / 480f);
    }

    /**
     * Sets every pixel field from its base; a new field must be added both to the declarations and
     * here, or it keeps 0.
     */
    private static void apply(int side) {
        shortSide = side;
        titleBarHeight = px(72); titleButtonHeight = px(48); tabBarHeight = px(64); keyboardBarHeight = px(56); toolbarHeight = px(64);
        titlePaddingLeft = px(10); titlePaddingTop = px(10); titlePaddingRight = px(10); titlePaddingBottom = px(10);
        backButtonPaddingLeft = px(20); backButtonPaddingTop = px(4); backButtonPaddingRight = px(12); backButtonPaddingBottom = px(4);
        menuButtonPaddingLeft = px(12); menuButtonPaddingTop = px(4); menuButtonPaddingRight = px(12); menuButtonPaddingBottom = px(4);
        contentPaddingLeft = px(16); contentPaddingTop = px(16); contentPaddingRight = px(16); contentPaddingBottom = px(16);
        dialogPaddingLeft = px(20); dialogPaddingTop = px(20); dialogPaddingRight = px(20); dialogPaddingBottom = px(20);
        accountListPaddingLeft = px(8); accountListPaddingTop = px(8); accountListPaddingRight = px(8); accountListPaddingBottom = px(8);
        recordListPaddingLeft = px(8); recordListPaddingTop = px(8); recordListPaddingRight = px(8); recordListPaddingBottom = px(8);
        emptyListPaddingLeft = px(8); emptyListPaddingTop = px(8); emptyListPaddingRight = px(8); emptyListPaddingBottom = px(8);
        itemPaddingLeft = px(12); itemPaddingTop = px(14); itemPaddingRight = px(12); itemPaddingBottom = px(14);
        // Zero bases stay 0 at any size, but they are still assigned so that this one method sets
        // every field.
        spacerPaddingLeft = px(0); spacerPaddingTop = px(16); spacerPaddingRight = px(0);
        buttonAreaPaddingLeft = px(0); buttonAreaPaddingTop = px(24); buttonAreaPaddingRight = px(0);
        infoPaddingLeft = px(0); infoPaddingTop = px(12); infoPaddingRight = px(0);
        remarkPaddingLeft = px(0); remarkPaddingTop = px(16); remarkPaddingRight = px(0);
        refreshCaptchaPaddingLeft = px(12); refreshCaptchaPaddingTop = px(12); refreshCaptchaPaddingBottom = px(12);
        toolbarPaddingHorizontal = px(24); toolbarPaddingTop = px(8); toolbarPaddingBottom = px(8);
        resendButtonMarginLeft = px(8); resendButtonMarginTop = px(0); resendButtonMarginRight = px(0); resendButtonMarginBottom = px(0);
        // At side 1080, buttonHeight becomes 72 * 1080 / 480 = 162 and buttonWidth becomes 448 *
        // 1080 / 480 = 1008.
        resendButtonWidth = px(150); resendButtonHeight = px(60); buttonWidth = px(448); buttonHeight = px(72); navButtonWidth = px(48);
        // At side 720, the picture code icon becomes 180 by 72 pixels.
        mapIconWidth = px(48); mapIconHeight = px(48); captchaIconWidth = px(120); captchaIconHeight = px(48); captchaIconPaddingTop = px(4);
        toggleWidth = px(100); toggleHeight = px(40); toggleLabelPaddingTop = px(8);
        accountRowPaddingLeft = px(5); accountRowPaddingTop = px(6); accountInputPaddingTop = px(6);
        codeRowPaddingLeft = px(5); pinRowPaddingLeft = px(5); amountRowPaddingLeft = px(5); leftTabPaddingLeft = px(60); rightTabPaddingRight = px(60);
        linkPaddingLeft = px(4); linkPaddingTop = px(12); agreeRowPaddingTop = px(8); tipsPaddingTop = px(16); tipsPaddingBottom = px(8);
        smsLabelPaddingTop = px(16); smsLabelPaddingBottom = px(8); smsNoticePaddingTop = px(8); smsNoticePaddingBottom = px(8); textPadding = px(8);
    }
}
