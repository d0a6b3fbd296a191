/*
 * Holds query parameters as string fields set through setters. Only getOrderId and getPayment
 * replace a value that DialogUtils.isEmpty rejects with an empty string. Every other getter
 * returns the stored field, which is null when it was never set.
 */
package com.symetor.pay.model;

import com.symetor.pay.ui.DialogUtils;

// 支付信息
public final class QueryParams 
{
	// 支付信息1
    private String merchantId;
    
	// 支付信息2
    private String wapVer;
    
	// 支付信息3
    private String orderId;
    
	// 支付信息4
    private String payment;
    
	// 支付信息5
    private String magic;
    
	// 支付信息6
    private String branchId;
    
	// 支付信息7
    private String posId;
    
	// 支付信息8
    private String curCode;
    
	// 支付信息9
    private String remark1;
    
	// 支付信息10
    private String remark2;
    
	public String getMerchantId() {
		return merchantId;
	}

	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getWapVer() {
		return wapVer;
	}

	public void setWapVer(String wapVer) {
		this.wapVer = wapVer;
	}

	/**
	 * An unset order id comes back as an empty string, so concatenating it never produces the text
	 * "null".
	 */
	public String getOrderId() {
    	if(DialogUtils.isEmpty(orderId))
    		return "";
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * Follows the same empty-string rule as getOrderId.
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
	 * Returned as stored, unlike orderId and payment, so it can be null.
	 */
	public String getMagic() {
		return magic;
	}

	public void setMagic(String magic) {
		this.magic = magic;
	}

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public String getPosId() {
		return posId;
	}

	public void setPosId(String posId) {
		this.posId = posId;
	}

	public String getCurCode() {
		return curCode;
	}

	public void setCurCode(String curCode) {
		this.curCode = curCode;
	}

	public String getRemark1() {
		return remark1;
	}

	public void setRemark1(String remark1) {
		this.remark1 = remark1;
	}

	public String getRemark2() {
		return remark2;
	}

	public void setRemark2(String remark2) {
		this.remark2 = remark2;
	}
}
