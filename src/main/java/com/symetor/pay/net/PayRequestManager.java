/*
 * Drives a two-step payment exchange through static state shared by worker threads and the UI
 * handler. startPay resets the per-payment holders and starts a PostRequestTask. buildPayRequest
 * assembles the step-1 form (TXCODE SP4009 with order and account fields) or the step-2 form
 * (SP4010 or SP4014, reusing step-1 JSON fields) and records the step. handleResponse, called from
 * PayMessageHandler, extracts an HTML-style error page or the first JSON object from the body.
 * processResult then routes by RESULTCODE to the next activity or a dialog, so step 2 relies on
 * step 1's response being stored in resultJson first.
 */
package com.symetor.pay.net;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.symetor.pay.PayMain;
import com.symetor.pay.accountdb.AccountDao;
import com.symetor.pay.account.AccountPayConfirmActivity;
import com.symetor.pay.account.AccountPayInputActivity;
import com.symetor.pay.account.AccountPayResultActivity;
import com.symetor.pay.res.UiStrings;
import com.symetor.pay.crypto.DesEncryptTool;
import com.symetor.pay.model.Account;
import com.symetor.pay.model.AccountInfo;
import com.symetor.pay.model.CardInfo;
import com.symetor.pay.model.PayParams;
import com.symetor.pay.model.QueryParams;
import com.symetor.pay.ui.DialogUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public final class PayRequestManager {
	/**
	 * Holds the last context passed to startPay or startResendSms; the handler and processResult
	 * use it for dialogs and for starting activities.
	 */
	static Context context;
	public static AccountDao dbHelper;
	public static DesEncryptTool encryptor;
	/**
	 * Set from the sixth character of the step-1 flag field; it keeps its previous value when that
	 * field is too short.
	 */
	public static boolean flagOn = false;

	/**
	 * These holders are replaced on every startPay; buildPayRequest dereferences them, so startPay
	 * must have run first.
	 */
	static QueryParams orderInfo;
	static AccountInfo accountInfo;
	static PayParams smsInfo;
	static CardInfo cardInfo;
	
	/** 交易类型 **/
	static int step = 0;

	/** 返回JSON包 **/
	static JSONObject resultJson;

	/** 处理结果 **/
	public static JSONObject getResultJson() {
		return resultJson;
	}


	/** 处理结果 **/
	private static JSONObject secondJson;

	public static JSONObject getSecondJson() {
		return secondJson;
	}

	/** Handler **/
	static Handler handler = new PayMessageHandler();
	/**
	 * Holds the form input for the next buildPayRequest call, and its length decides which fields
	 * are read; setArgs stores the caller's array itself, not a copy.
	 */
	static String[] args;

	public static void startResendSms(PayParams sendinfo, String msgIndex,
			Context context) {
		PayRequestManager.context = context;
		// 开启短信重发线程
		ResendSmsTask startResend = new ResendSmsTask(sendinfo, msgIndex,
				context);
		startResend.start();
	}
	/** 开始网络请求操作
	 * 
	 * @param type 操作
	 *            
	 * @param context 上下文 */
	public static void startPay(int type, Context context) {
		PayRequestManager.context = context;
		
		// Each call discards the previous payment's helpers and data holders, so anything not yet
		// sent is lost.
		dbHelper = new AccountDao(context);
		encryptor = new DesEncryptTool();
		orderInfo = new QueryParams();
		accountInfo = new AccountInfo();
		smsInfo = new PayParams();
		cardInfo = new CardInfo();

		// 提示信息
		Map<?, ?> map = DialogUtils.showProcessDialog(
				UiStrings.PROCESS_TITLE, context);

		Dialog dialog = null;
		if(map!=null){
			dialog = (Dialog) map.get("dlg");
		}

		// 开启请求工作线程
		PostRequestTask runnable = new PostRequestTask(dialog,type,context);
		runnable.start();
	}

	public static void setArgs(String[] args2) {
		args = args2;
	}
	
	/** 短信验证请求
	 * 
	 * @param payParams 发送短信参数
	 * @param msgIndex 所匹配的msgindex
	 * @param context 上下文
	 * @return 访问服务器httppost */
	public static HttpPost buildPostRequest(PayParams payParams,
			String msgIndex, Context context) {
		
		HttpPost httppost;
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		
		// An smsUrl starting with http is used whole; otherwise it is treated as a path appended
		// to the decoded host codes. Either way the string is shifted by shiftChars and passed
		// through ServerConfig.decode before becoming the request URL.
		if(payParams.getSmsUrl().startsWith("http")
				|| payParams.getSmsUrl().startsWith("https")){
			String getserverURL = payParams.getSmsUrl(); // 获取有效服务器地址信息
			getserverURL = ServerConfig.decode(shiftChars(getserverURL));
			httppost = new HttpPost(getserverURL);																		// 访问地址
		} else {
			String getserverURL = ServerConfig.decode(ServerConfig.hostCodes)
					+ payParams.getSmsUrl(); // 获取有效服务器地址信息
			getserverURL = ServerConfig.decode(shiftChars(getserverURL));
			httppost = new HttpPost(getserverURL);																		// 访问地址
		}

		httppost.setHeader("MBC-User-Agent", HttpUtil.buildUserAgent(context)); // 设置请求头

		nvps.add(new BasicNameValuePair("smsFlowNo", payParams.getFlowNo()));
		nvps.add(new BasicNameValuePair("branchId", payParams.getBranchId()));
		nvps.add(new BasicNameValuePair("userId", payParams.getUserId()));
		nvps.add(new BasicNameValuePair("msgindex", msgIndex));
		nvps.add(new BasicNameValuePair("mobileNo", payParams.getMobileNo()));
		UrlEncodedFormEntity entity = null;
		try {
			entity = new UrlEncodedFormEntity(nvps, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		httppost.setEntity(entity);

		return httppost;
	}
	
	/** 每个字符编码加一 */
	 private static int[] shiftChars(String args){
			// Null or empty input gives null instead of an array, and that null is passed on to
			// ServerConfig.decode unchanged.
			if(args ==null || args.length()==0){
					return null;
				}
				else{
					int[] myCharts = new int[args.length()];
					char chars[] = args.toCharArray();
					if(chars ==null){
						return myCharts;
					} else {
						for(int i=0;i < chars.length ; i++) {
							// Each UTF-16 code unit is raised by one, so "Ab" becomes [66, 99].
							myCharts[i] = chars[i] + 1;
						}
						return myCharts;
					}
				}

		}

	/** 请求结果处理 * @param msg * @param context */
	public static void handleResponse(Message msg, Context context) throws JSONException {
		// msg.obj must be a String, and only what 0 is processed; a null body throws
		// NullPointerException, which PayMessageHandler turns into a retry dialog.
		int type = msg.what;
		String result = (String) msg.obj;

		switch (type) {
		case 0:

			// 错误页面
			if (result.indexOf("<", 0) >= 0
					&& result.indexOf(">", result.indexOf("<", 0)) >= 0) {

				Map<String, String> errorMap = new HashMap<String, String>();
				
				//错误代码
				int error01StartPos = result.indexOf("<p", 0);//开始位置为第一个p开始
				int error01EndPos = result.indexOf("</p>", error01StartPos);
				if(error01StartPos >=0 && error01EndPos >=0){
					errorMap.put("errorcode", result.substring(error01StartPos+3, error01EndPos));
				}
				//错误信息
				error01StartPos = result.indexOf("<p", error01EndPos + 4);//直接从上次结束位置开始
				error01EndPos = result.indexOf("</p>", error01StartPos);
				if(error01StartPos >=0 && error01EndPos >=0){
					errorMap.put("alert", result.substring(error01StartPos+3, error01EndPos));
				}
				//是否退出
				error01StartPos = result.indexOf("<close", 0);
				error01EndPos = result.indexOf("</close>", error01StartPos);
				if(error01StartPos >=0 && error01EndPos >=0){
					errorMap.put("close", "close");
				}
				//是否重试
				error01StartPos = result.indexOf("<anchor", 0);
				error01EndPos = result.indexOf("</anchor>", error01StartPos);
				if(error01StartPos >=0 && error01EndPos >=0){
					errorMap.put("anchor", "anchor");
				}
				
				String close = errorMap.get("close");
				String errorcode = errorMap.get("errorcode");
				String alert = errorMap.get("alert");
		
				// With a close tag the user gets a cancel confirmation, otherwise a retry dialog.
				// A missing code or alert is printed as the text null, so a body with no <p> pairs
				// shows null, a line break, then null.
				if (!DialogUtils.isEmpty(close) && "close".equals(close)) {
					
					DialogUtils.showCancelConfirm(
							type,
							context,
							new StringBuilder().append(errorcode)
									.append("\n").append(alert).toString());
				} else {
					
					DialogUtils.showRetryDialog(
							context,
							new StringBuilder().append(errorcode)
									.append("\n").append(alert).toString());
				}

			} else if (result.indexOf("{", 0) >= 0
					&& result.indexOf("}", result.indexOf("{", 0)) >= 0) {

				// temp begins at the first '{', so nDApos is always 0; the slice then ends at the
				// first '}', so the body must hold a flat object for JSONObject to parse it.
				String temp =  result.substring(result.indexOf("{", 0));

				int nDApos = temp.indexOf("{", 0);
				int nKHpos = temp.indexOf("}", nDApos);

				String json = temp.substring(nDApos, nKHpos + 1);
		
				// step, set when the request was built, picks which stored result is filled; any
				// other step value parses nothing.
				if (step == 1) {
					resultJson = new JSONObject(json);
					processResult(resultJson, type, step);
				}

				if (step == 2) {
					secondJson = new JSONObject(json);
					processResult(secondJson, type, step);
				}

			}
			break;
		default:

			break;
		}
	}

	/** 网络处理结果处理 */
	private static void processResult(JSONObject jsonobject, int type, int step) throws JSONException {

		// 处理问题
		JSONObject json = jsonobject;
		if (json == null || json.length() <= 0) {
			return;
		}

		// getString throws JSONException when RESULTCODE is absent, which ends processing before
		// any screen change or flag update.
		String RESULTCODE = json.getString("RESULTCODE");
		if (!DialogUtils.isEmpty(RESULTCODE)) {

			// Code 0 advances to the next screen and 1 shows MESSAGE in a retry dialog. Code 2
			// shows ERRORCODE and MESSAGE in a close confirmation, and any other code changes
			// nothing here.
			if ("0".equals(RESULTCODE)) { // 成功标识

				switch (step) {
				case 1:
					
					// Runs only when the input screen asked to remember the account. The encrypted
					// form of the account is the lookup key, and a masked form is stored beside
					// the raw value for display.
					if (AccountPayInputActivity.saveAccount) {
						
						String orderIdd = AccountPayInputActivity.accountToSave;
						String temp = encryptor.encrypt(orderIdd);
						String temp2 = orderIdd;

						// Accounts of 8 or more characters are masked to the first four, three
						// asterisks and the last four, so 1234567890123456 becomes 1234***3456;
						// shorter accounts are kept whole.
						if (orderIdd.length() >= 8) {

							temp2 = orderIdd;
							String orderIdStr = "";
							if (temp2 != null && temp2.length() >= 8) {
								orderIdStr += temp2.substring(0, 4);
								orderIdStr += "***";
								orderIdStr += temp2.substring(temp2.length() - 4, temp2
										.length());
							}

							temp2 = orderIdStr;

						}

						// An existing row for the same encrypted key is deleted and re-inserted,
						// which keeps one row per account with refreshed values.
						if (dbHelper.countByAccount(temp) > 0) {

							Account account = dbHelper.findByAccount(temp);
							dbHelper.delete(account.getId());

							account = new Account();
							account.setAccount(orderIdd);
							account.setAcc(temp2);
							dbHelper.insert(account);

						} else {

							Account account = new Account();
							account.setAccount(orderIdd);
							account.setAcc(temp2);
							dbHelper.insert(account);
						}
					}

					Intent intent = new Intent(context,
							AccountPayConfirmActivity.class);
					context.startActivity(intent);
					
					break;
				case 2:

					Intent intent2 = new Intent(context,
							AccountPayResultActivity.class);

					context.startActivity(intent2);
					break;
				}

			} else if ("1".equals(RESULTCODE)) {

				String message = json.getString("MESSAGE");
				
				DialogUtils.showRetryDialog(context, message);
			} else if ("2".equals(RESULTCODE)) { // 失败标识

				String alert = json.getString("ERRORCODE");
				String message = json.getString("MESSAGE");
			
				DialogUtils.showCloseConfirm(type, step, context,
						new StringBuilder().append(alert).append("\n").append(
								message).toString());

			}
		}
		
		// Runs for step 1 whatever RESULTCODE was: flagOn becomes true only when the character at
		// index 5 is '1', so "000001" gives true. A flag of five characters or fewer leaves flagOn
		// as it was.
		if (step == 1) {
			String flag = json.optString("flag");
			if (!DialogUtils.isEmpty(flag)
					&& (flag.length() > 5)) {
				String tempFlag = flag.substring(5,
						5 + 1);

				if ("1".equals(tempFlag)) {
					flagOn = true;
				} else {
					flagOn = false;

				}
			}

		}

	}

	/** 组装支付请求
	 * 
	 * @param type 操作
	 * @param txType 交易步骤
	 * @param context 上下文
	 * @return 访问服务器httppost */
	static HttpPost buildPayRequest(int type, int txType, Context context)
			throws JSONException, UnsupportedEncodingException {
		// Callers must pass type 0; for any other type httppost stays null and setEntity at the
		// end throws NullPointerException.
		HttpPost httppost = null;
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();

		switch (type) {
		case 0: {
			String serverURL = ServerConfig.decode(ServerConfig.hostCodes)
					+ ServerConfig.decode(ServerConfig.payPathCodes);
			httppost = new HttpPost(serverURL);
			httppost.setHeader("MBC-User-Agent", HttpUtil.buildUserAgent(context)); // 设置请求头

			// 订单信息
			Map orderMap = PayMain.getOrderMap();
			if (orderMap != null && orderMap.size() > 0) {
				String merchantId = (String) orderMap.get("MERCHANTID");
				orderInfo.setMerchantId(DialogUtils.isEmpty(merchantId) ? "" : merchantId);
				String wapVer = (String) orderMap.get("WAPVER");
				orderInfo.setWapVer(DialogUtils.isEmpty(wapVer) ? "" : wapVer);
				String orderId = (String) orderMap.get("ORDERID");
				orderInfo.setOrderId(DialogUtils.isEmpty(orderId) ? "" : orderId);
				String payment = (String) orderMap.get("PAYMENT");
				orderInfo.setPayment(DialogUtils.isEmpty(payment) ? "" : payment);
				String magic = (String) orderMap.get("MAGIC");
				orderInfo.setMagic(DialogUtils.isEmpty(magic) ? "" : magic);
				String branchId = (String) orderMap.get("BRANCHID");
				orderInfo.setBranchId(DialogUtils.isEmpty(branchId) ? "" : branchId);
				String posId = (String) orderMap.get("POSID");
				orderInfo.setPosId(DialogUtils.isEmpty(posId) ? "" : posId);
				String curCode = (String) orderMap.get("CURCODE");
				orderInfo.setCurCode(DialogUtils.isEmpty(curCode) ? "" : curCode);
				String remark1 = (String) orderMap.get("REMARK1");
				orderInfo.setRemark1(DialogUtils.isEmpty(remark1) ? "" : remark1);
				String remark2 = (String) orderMap.get("REMARK2");
				orderInfo.setRemark2(DialogUtils.isEmpty(remark2) ? "" : remark2);
			}

			// txType 1 or 2 selects the form, and the chosen step is recorded before any reply
			// arrives; any other value sends an empty form and leaves step unchanged.
			switch (txType) {
			case 1: {
				step = 1;
				// args must hold the account number, check code and mobile number in that order;
				// any other length leaves accountInfo unchanged.
				if (args != null && args.length == 3) {
					accountInfo.setAcctNo(args[0]);
					accountInfo.setMobileNo(args[2]);
					accountInfo.setCheckCode(args[1]);
				}
				nvps.add(new BasicNameValuePair("TXCODE", "SP4009"));
				nvps.add(new BasicNameValuePair("WAPVER", orderInfo.getWapVer()));
				nvps.add(new BasicNameValuePair("MERCHANTID", orderInfo.getMerchantId()));
				nvps.add(new BasicNameValuePair("ORDERID", orderInfo.getOrderId()));
				nvps.add(new BasicNameValuePair("PAYMENT", orderInfo.getPayment()));
				nvps.add(new BasicNameValuePair("MAGIC", orderInfo.getMagic()));
				nvps.add(new BasicNameValuePair("BRANCHID", orderInfo.getBranchId()));
				nvps.add(new BasicNameValuePair("POSID", orderInfo.getPosId()));
				nvps.add(new BasicNameValuePair("CURCODE", orderInfo.getCurCode()));
				nvps.add(new BasicNameValuePair("REMARK1", orderInfo.getRemark1()));
				nvps.add(new BasicNameValuePair("REMARK2", orderInfo.getRemark2()));
				nvps.add(new BasicNameValuePair("acct_no", accountInfo.getAcctNo()));
				nvps.add(new BasicNameValuePair("checkCode", accountInfo.getCheckCode()));
				nvps.add(new BasicNameValuePair("mobile_No", accountInfo.getMobileNo()));
				nvps.add(new BasicNameValuePair("systemTime", HttpUtil.getLastSeed()));
				break;
			}
			case 2: {
				step = 2;
				// Card input depends on the args length: 1 is the validation code alone, and 3 is
				// name, card code and validation code. 5 adds cvvs and card time before the
				// validation code, and other lengths leave cardInfo unchanged.
				if (args != null && args.length > 0) {
					if (args.length == 1) {
						cardInfo.setValCode(args[0]);
					} else if (args.length == 3) {
						cardInfo.setName(args[0]);
						cardInfo.setCardCode(args[1]);
						cardInfo.setValCode(args[2]);
					} else if (args.length == 5) {
						cardInfo.setName(args[0]);
						cardInfo.setCardCode(args[1]);
						cardInfo.setCvvs(args[2]);
						cardInfo.setCardTime(args[3]);
						cardInfo.setValCode(args[4]);
					}
				}
				// The account number comes from the first element of the input screen's order
				// data.
				String[] inputArgs = AccountPayInputActivity.getOrderData();
				if (inputArgs != null && inputArgs.length > 0) {
					cardInfo.setAcctNo(inputArgs[0]);
				}

				// 上一步返回结果
				JSONObject json = resultJson;
				// Fields are copied from the stored step-1 response. getString throws
				// JSONException if any of these keys is missing, so that response must carry all
				// of them; without a stored response, smsInfo keeps the blank values from
				// startPay.
				if (json != null && json.length() > 0) {
					String branchId = json.getString("BRANCHID");
					smsInfo.setBranchId(DialogUtils.isEmpty(branchId) ? "" : branchId);
					String userId = json.getString("USERID");
					smsInfo.setUserId(DialogUtils.isEmpty(userId) ? "" : userId);
					String custName = json.getString("cust_name");
					smsInfo.setCustName(DialogUtils.isEmpty(custName) ? "" : custName);
					String assAcctBran = json.getString("ass_acct_bran");
					smsInfo.setAssAcctBran(DialogUtils.isEmpty(assAcctBran) ? "" : assAcctBran);
					String acctTyp = json.getString("acct_typ");
					smsInfo.setAcctTyp(DialogUtils.isEmpty(acctTyp) ? "" : acctTyp);
					String cuntNo = json.getString("cunt_no");
					smsInfo.setCuntNo(DialogUtils.isEmpty(cuntNo) ? "" : cuntNo);
					String merUrl1 = json.getString("merUrl1");
					smsInfo.setMerUrl1(DialogUtils.isEmpty(merUrl1) ? "" : merUrl1);
					String mbsKey = json.getString("MBSKEY");
					smsInfo.setMbsKey(DialogUtils.isEmpty(mbsKey) ? "" : mbsKey);
					String merServerUrl1 = json.getString("merServerUrl1");
					smsInfo.setMerServerUrl1(DialogUtils.isEmpty(merServerUrl1) ? "" : merServerUrl1);
					String flowNo = json.getString("FlowNo");
					smsInfo.setFlowNo(DialogUtils.isEmpty(flowNo) ? "" : flowNo);
					String valFlag = json.getString("ValFlag");
					smsInfo.setValFlag(DialogUtils.isEmpty(valFlag) ? "" : valFlag);
					String flag = json.getString("flag");
					smsInfo.setFlag(DialogUtils.isEmpty(flag) ? "" : flag);
					String mobileNo = json.getString("mobileNo");
					smsInfo.setMobileNo(DialogUtils.isEmpty(mobileNo) ? "" : mobileNo);
					String merName = json.getString("mer_name");
					smsInfo.setMerName(DialogUtils.isEmpty(merName) ? "" : merName);
					String resentCount = json.getString("resentCount");
					smsInfo.setResentCount(DialogUtils.isEmpty(resentCount) ? "" : resentCount);
					String msgIndex = json.getString("msgIndex");
					smsInfo.setMsgIndex(DialogUtils.isEmpty(msgIndex) ? "" : msgIndex);
					String maxTime = json.getString("maxTime");
					smsInfo.setMaxTime(DialogUtils.isEmpty(maxTime) ? "" : maxTime);
					String smsUrl = json.getString("smsUrl");
					smsInfo.setSmsUrl(DialogUtils.isEmpty(smsUrl) ? "" : smsUrl);
					String smsContext = json.getString("smsContext");
					smsInfo.setSmsContext(DialogUtils.isEmpty(smsContext) ? "" : smsContext);
				}

				// With the open flag the form uses SP4014 and later adds NAME and CARDCODE, plus
				// CVVS and CARDTIME when getCardAccount is true. Otherwise it uses SP4010 and adds
				// none of these.
				if (AccountPayConfirmActivity.getOpenFlag()) {
					nvps.add(new BasicNameValuePair("TXCODE", "SP4014"));
				} else {
					nvps.add(new BasicNameValuePair("TXCODE", "SP4010"));
				}
				nvps.add(new BasicNameValuePair("BRANCHID", smsInfo.getBranchId()));
				nvps.add(new BasicNameValuePair("USERID", smsInfo.getUserId()));
				nvps.add(new BasicNameValuePair("cust_name", smsInfo.getCustName()));
				nvps.add(new BasicNameValuePair("acct_no", cardInfo.getAcctNo()));
				nvps.add(new BasicNameValuePair("acct_bran", smsInfo.getBranchId()));
				nvps.add(new BasicNameValuePair("ass_acct_bran", smsInfo.getAssAcctBran()));
				nvps.add(new BasicNameValuePair("acct_typ", smsInfo.getAcctTyp()));
				nvps.add(new BasicNameValuePair("merchant_code", orderInfo.getMerchantId()));
				nvps.add(new BasicNameValuePair("order_no", orderInfo.getOrderId()));
				nvps.add(new BasicNameValuePair("amount", orderInfo.getPayment()));
				nvps.add(new BasicNameValuePair("cunt_no", smsInfo.getCuntNo()));
				nvps.add(new BasicNameValuePair("merUrl1", smsInfo.getMerUrl1()));
				nvps.add(new BasicNameValuePair("MBSKEY", smsInfo.getMbsKey()));
				nvps.add(new BasicNameValuePair("merServerUrl1", smsInfo.getMerServerUrl1()));
				nvps.add(new BasicNameValuePair("ValCode", cardInfo.getValCode()));
				nvps.add(new BasicNameValuePair("FlowNo", smsInfo.getFlowNo()));
				nvps.add(new BasicNameValuePair("ValFlag", smsInfo.getValFlag()));
				nvps.add(new BasicNameValuePair("flag", smsInfo.getFlag()));
				nvps.add(new BasicNameValuePair("mobileNo", smsInfo.getMobileNo()));
				nvps.add(new BasicNameValuePair("mer_name", smsInfo.getMerName()));
				nvps.add(new BasicNameValuePair("REMARK1", orderInfo.getRemark1()));
				nvps.add(new BasicNameValuePair("REMARK2", orderInfo.getRemark2()));
				if (AccountPayConfirmActivity.getOpenFlag()) {
					nvps.add(new BasicNameValuePair("NAME", cardInfo.getName()));
					nvps.add(new BasicNameValuePair("CARDCODE", cardInfo.getCardCode()));
					if (AccountPayConfirmActivity.getCardAccount()) {
						nvps.add(new BasicNameValuePair("CVVS", cardInfo.getCvvs()));
						nvps.add(new BasicNameValuePair("CARDTIME", cardInfo.getCardTime()));
					}
				}
				break;
			}
			default:
				break;
			}
			break;
		}
		default:
			break;
		}

		// The form is URL-encoded as UTF-8, and an UnsupportedEncodingException propagates to the
		// caller.
		httppost.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
		return httppost;
	}
}
