/*
 * Holds the payment parameters as plain string fields set one at a time through setters. The
 * getters for branchId, userId, custName and apiUrl turn any value that DialogUtils.isEmpty
 * rejects into an empty string, so callers can use them without a null check. The other getters
 * return whatever was stored, which is null if it was never set.
 */
package com.symetor.pay.model;

import com.symetor.pay.ui.DialogUtils;

// 支付信息
public final class PayParams 
{

    // 支付信息1
    private String branchId;
    
    // 支付信息2  
    private String userId;
    
    // 支付信息3
    private String custName;
    
	// 支付信息4
    private String assAcctBran;
    
	// 支付信息5
    private String acctTyp;
    
	// 支付信息6
    private String cuntNo;
    
	// 支付信息7
    private String merUrl1;
    
	// 支付信息8
    private String mbsKey;
    
	// 支付信息9
    private String merServerUrl1;
    
	// 支付信息10
    private String flowNo;
    
	// 支付信息11
    private String valFlag;
    
	// 支付信息12
    private String flag;
    
	// 支付信息13
    private String mobileNo;
    
	// 支付信息14
    private String merName;
    
	// 支付信息15
    private String userName;
    
	// 支付信息16
    private String resentCount;
    
	// 支付信息17
    private String msgIndex;
    
	// 支付信息18
    private String maxTime;
    
	// 支付信息19
    private String smsUrl;
    
    // 支付信息20
    private String smsContext;
    
    // 支付信息21
    private String apiUrl;

	public void setSmsContext(String smsContext) {
		this.smsContext = smsContext;
	}

	public void setResentCount(String resentCount) {
		this.resentCount = resentCount;
	}

	public void setMsgIndex(String msgIndex) {
		this.msgIndex = msgIndex;
	}

	public void setMaxTime(String maxTime) {
		this.maxTime = maxTime;
	}

	/**
	 * Returns the field directly, so it is null until setSmsUrl runs, unlike getApiUrl below.
	 */
	public String getSmsUrl() {
		return smsUrl;
	}

	public void setSmsUrl(String smsUrl) {
		this.smsUrl = smsUrl;
	}

	/**
	 * Gives an empty string instead of any value isEmpty rejects, for example when setApiUrl was
	 * never called.
	 */
	public String getApiUrl() {
		if(DialogUtils.isEmpty(apiUrl))
			return "";
		return apiUrl;
	}

	public void setApiUrl(String apiUrl) {
		this.apiUrl = apiUrl;
	}

	/**
	 * Follows the same rule as getApiUrl: a value isEmpty rejects comes back as an empty string.
	 */
	public String getBranchId() {
    	if(DialogUtils.isEmpty(branchId))
    		return "";
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	/**
	 * Follows the same empty-string rule as getBranchId.
	 */
	public String getUserId() {
    	if(DialogUtils.isEmpty(userId))
    		return "";
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Follows the same empty-string rule; this is the last getter that applies it.
	 */
	public String getCustName() {
    	if(DialogUtils.isEmpty(custName))
    		return "";
		return custName;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	/**
	 * From here on the getters return the stored value as is, so an unset field gives null.
	 */
	public String getAssAcctBran() {
		return assAcctBran;
	}

	public void setAssAcctBran(String assAcctBran) {
		this.assAcctBran = assAcctBran;
	}

	public String getAcctTyp() {
		return acctTyp;
	}

	public void setAcctTyp(String acctTyp) {
		this.acctTyp = acctTyp;
	}

	public String getCuntNo() {
		return cuntNo;
	}

	public void setCuntNo(String cuntNo) {
		this.cuntNo = cuntNo;
	}

	public String getMerUrl1() {
		return merUrl1;
	}

	public void setMerUrl1(String merUrl1) {
		this.merUrl1 = merUrl1;
	}

	public String getMbsKey() {
		return mbsKey;
	}

	public void setMbsKey(String mbsKey) {
		this.mbsKey = mbsKey;
	}

	public String getMerServerUrl1() {
		return merServerUrl1;
	}

	public void setMerServerUrl1(String merServerUrl1) {
		this.merServerUrl1 = merServerUrl1;
	}

	public String getFlowNo() {
		return flowNo;
	}

	public void setFlowNo(String flowNo) {
		this.flowNo = flowNo;
	}

	public String getValFlag() {
		return valFlag;
	}

	public void setValFlag(String valFlag) {
		this.valFlag = valFlag;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getMerName() {
		return merName;
	}

	public void setMerName(String merName) {
		this.merName = merName;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
	

}
