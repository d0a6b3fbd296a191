/*
 * Collects the screens' fixed texts and two length limits as constants, grouped by the screen that
 * shows them. Tests compare screen contents and dialog messages against these values and look
 * buttons up by these exact words, so changing one changes what the assertions expect.
 */
package com.symetor.pay.res;

// 界面文字
public final class UiStrings
{
    // 标题
    public static final String accountPayTitle = "账户支付";
    public static final String otherPayTitle = "支付";
    public static final String defaultWebviewTitle = "支付说明";
    public static final String webPageTitle = "无卡密码支付说明";

    // 按钮
    public static final String confirmText = "确定";
    public static final String cancelText = "取消";
    public static final String confirmButtonText = "确定";
    public static final String dialogCancelText = "取消";
    public static final String menuButtonText = "菜单";
    public static final String backButtonText = "返回";
    public static final String clearButtonText = "清除";
    public static final String closeButtonText = "关闭";
    public static final String returnButtonText = "返回商户";
    public static final String resendButtonText = "重新发送";
    /**
     * countdownPrefix is empty, so the countdown reads as the number followed by countdownSuffix;
     * the confirm test expects "59秒后重发" one second after a resend.
     */
    public static final String countdownPrefix = "";
    public static final String countdownSuffix = "秒后重发";

    // 输入页
    public static final String orderIdLabel = "订单号：";
    public static final String amountLabel = "金额：";
    public static final String amountUnit = "元";
    public static final String accountLabel = "账号：";
    public static final String codeLabel = "验证码：";
    public static final String mobileLabel = "手机号：";
    public static final String saveAccountLabel = "保存账号";
    public static final String inputHint = "请输入";
    public static final String refreshCaptchaText = "换一张";

    // 确认页
    public static final String cardAccountTip = "您的账户为卡账户，还需输入取款密码和取款金额";
    public static final String cardCheckTitle = "请输入账号信息进行验证：";
    public static final String pinLabel = "取款密码：";
    public static final String noCardPwdText = "没有取款密码？";
    public static final String agreeText = "我已阅读并同意支付协议";
    public static final String orderInfoTitle = "订单信息：";
    public static final String merchantLabel = "商户名称：";
    public static final String paymentLabel = "支付金额：";
    public static final String cardNumberLabel = "支付卡号：";
    /**
     * The tests expect the SMS hint to read prefix, index, suffix. smsHintShortPrefix already ends
     * in 0, so index 1 reads "请输入序号为01的短信验证码", as resendIndexWrapsFrom99To1 checks.
     */
    public static final String smsHintPrefix = "请输入序号为";
    public static final String smsHintShortPrefix = "请输入序号为0";
    public static final String smsHintSuffix = "的短信验证码";
    public static final String smsNoticeText = "短信验证码已发送至您的手机，请注意查收";
    /**
     * pinMaxLength 3 matches pinAmountLengthMessage; the card test sees that message for the
     * 3-digit amount 122 and not for the 4-digit 1228.
     */
    public static final int inputMaxLength = 6;
    public static final int pinMaxLength = 3;

    // 结果页
    public static final String resultTip = "支付成功";
    public static final String resultRemark = "请妥善保管交易流水号";
    public static final String journalLabel = "流水号：";
    public static final String branchIdLabel = "分行号：";

    // 账号与记录页
    public static final String localAccountsTab = "本地账号";
    public static final String payHistoryTab = "支付记录";
    public static final String selectAllText = "全选";
    public static final String noRecordText = "暂无记录";
    public static final String invalidAccountsTip = "本地账号已失效，请重新输入";

    // 对话框
    public static final String dialogTitle = "提示";
    public static final String PROCESS_TITLE = "正在处理，请稍候……";
    public static final String NETWORK_ERROR = "网络连接失败，请稍后重试";
    public static final String CLEAR_DIALOG_TITLE = "清除记录";
    public static final String CLEAR_DIALOG_MESSAGE = "确定清除所选记录吗？";
    public static final String CODE_TOO_SHORT = "请输入4位验证码";
    public static final String inputIncompleteMessage = "请输入完整信息";
    public static final String smsCodeEmptyMessage = "请输入短信验证码";
    public static final String agreementUncheckedMessage = "请先阅读并同意支付协议";
    public static final String pinEmptyMessage = "请输入取款密码";
    public static final String amountEmptyMessage = "请输入取款金额";
    public static final String pinAmountLengthMessage = "取款密码应为3位，取款金额应为4位";
    /**
     * The confirm test reaches this message on the fourth resend and expects its positive button
     * to close the confirm screen.
     */
    public static final String resendLimitMessage = "短信重发次数已达上限，请重新支付";
}
