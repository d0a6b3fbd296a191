/*
 * Holds result fields as strings set through setters. getPayment, getChannel, getMerchantId,
 * getRemark2 and getUserAccNo map any value that DialogUtils.isEmpty rejects to an empty string.
 * The rest, including success and returnUrl, return what was stored, which is null when unset.
 */
package com.symetor.pay.model;

import com.symetor.pay.ui.DialogUtils;

// 支付信息
public final class ResultParams 
{
	// 支付信息1
    private String journal;

	// 支付信息2
    private String branchId;

	// 支付信息3
    private String orderId;

	// 支付信息4
    private String payment;

	// 支付信息5
    private String channel;

	// 支付信息6
    private String merchantId;

	// 支付信息7
    private String posId;

	// 支付信息8
    private String remark1;

	// 支付信息9
    private String remark2;

	// 支付信息10
    private String success;

	// 支付信息11
    private String signBank;

	// 支付信息12
    private String userAccNo;

	// 支付信息13
    private String returnUrl;

	// 支付信息14
    private String accDate;

	/**
	 * Returned as stored, so it is null until setAccDate runs.
	 */
	public String getAccDate() {
		return accDate;
	}

	public void setAccDate(String accDate) {
		this.accDate = accDate;
	}

	public String getReturnUrl() {
		return returnUrl;
	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	public String getSignBank() {
		return signBank;
	}

	public void setSignBank(String signBank) {
		this.signBank = signBank;
	}

	public String getJournal() {
		return journal;
	}

	public void setJournal(String journal) {
		this.journal = journal;
	}

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * An unset payment comes back as an empty string, so concatenating it never produces the text
	 * "null".
	 */
	public String getPayment() {
    	if(DialogUtils.isEmpty(payment))
    		return "";
		return payment;
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}

	/**
	 * Follows the same empty-string rule as getPayment.
	 */
	public String getChannel() {
    	if(DialogUtils.isEmpty(channel))
    		return "";
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	/**
	 * Follows the same empty-string rule as getPayment.
	 */
	public String getMerchantId() {
    	if(DialogUtils.isEmpty(merchantId))
    		return "";
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getPosId() {
		return posId;
	}

	public void setPosId(String posId) {
		this.posId = posId;
	}

	public String getRemark1() {
		return remark1;
	}

	public void setRemark1(String remark1) {
		this.remark1 = remark1;
	}

	/**
	 * Follows the same empty-string rule, unlike getRemark1 above, which can return null.
	 */
	public String getRemark2() {
    	if(DialogUtils.isEmpty(remark2))
    		return "";
		return remark2;
	}

	public void setRemark2(String remark2) {
		this.remark2 = remark2;
	}

	/**
	 * No default is applied here, so callers comparing success must allow for null.
	 */
	public String getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	/**
	 * Follows the same empty-string rule as getPayment.
	 */
	public String getUserAccNo() {
    	if(DialogUtils.isEmpty(userAccNo))
    		return "";
		return userAccNo;
	}

	public void setUserAccNo(String userAccNo) {
		this.userAccNo = userAccNo;
	}
}
