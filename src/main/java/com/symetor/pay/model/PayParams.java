package com.symetor.pay.model;

import com.symetor.pay.ui.DialogUtils;

// 支付信息
public final class PayParams 
{

    // 支付信息1
    private String param1;
    
    // 支付信息2  
    private String param2;
    
    // 支付信息3
    private String param3;
    
	// 支付信息4
    private String param4;
    
	// 支付信息5
    private String param5;
    
	// 支付信息6
    private String param6;
    
	// 支付信息7
    private String param7;
    
	// 支付信息8
    private String param8;
    
	// 支付信息9
    private String param9;
    
	// 支付信息10
    private String param10;
    
	// 支付信息11
    private String param11;
    
	// 支付信息12
    private String param12;
    
	// 支付信息13
    private String param13;
    
	// 支付信息14
    private String param14;
    
	// 支付信息15
    private String param15;
    
	// 支付信息16
    private String param16;
    
	// 支付信息17
    private String param17;
    
	// 支付信息18
    private String param18;
    
	// 支付信息19
    private String param19;
    
    // 支付信息20
    private String param20;
    
    // 支付信息21
    private String param21;

	public void setSmsContext(String param20) {
		this.param20 = param20;
	}

	public void setResentCount(String param16) {
		this.param16 = param16;
	}

	public void setMsgIndex(String param17) {
		this.param17 = param17;
	}

	public void setMaxTime(String param18) {
		this.param18 = param18;
	}

	public String getSmsUrl() {
		return param19;
	}

	public void setSmsUrl(String param19) {
		this.param19 = param19;
	}

	public String getApiUrl() {
		if(DialogUtils.isEmpty(param21))
			return "";
		return param21;
	}

	public void setApiUrl(String param21) {
		this.param21 = param21;
	}

	public String getBranchId() {
    	if(DialogUtils.isEmpty(param1))
    		return "";
		return param1;
	}

	public void setBranchId(String param1) {
		this.param1 = param1;
	}

	public String getUserId() {
    	if(DialogUtils.isEmpty(param2))
    		return "";
		return param2;
	}

	public void setUserId(String param2) {
		this.param2 = param2;
	}

	public String getCustName() {
    	if(DialogUtils.isEmpty(param3))
    		return "";
		return param3;
	}

	public void setCustName(String param3) {
		this.param3 = param3;
	}

	public String getAssAcctBran() {
		return param4;
	}

	public void setAssAcctBran(String param4) {
		this.param4 = param4;
	}

	public String getAcctTyp() {
		return param5;
	}

	public void setAcctTyp(String param5) {
		this.param5 = param5;
	}

	public String getCuntNo() {
		return param6;
	}

	public void setCuntNo(String param6) {
		this.param6 = param6;
	}

	public String getMerUrl1() {
		return param7;
	}

	public void setMerUrl1(String param7) {
		this.param7 = param7;
	}

	public String getMbsKey() {
		return param8;
	}

	public void setMbsKey(String param8) {
		this.param8 = param8;
	}

	public String getMerServerUrl1() {
		return param9;
	}

	public void setMerServerUrl1(String param9) {
		this.param9 = param9;
	}

	public String getFlowNo() {
		return param10;
	}

	public void setFlowNo(String param10) {
		this.param10 = param10;
	}

	public String getValFlag() {
		return param11;
	}

	public void setValFlag(String param11) {
		this.param11 = param11;
	}

	public String getFlag() {
		return param12;
	}

	public void setFlag(String param12) {
		this.param12 = param12;
	}

	public String getMobileNo() {
		return param13;
	}

	public void setMobileNo(String param13) {
		this.param13 = param13;
	}

	public String getMerName() {
		return param14;
	}

	public void setMerName(String param14) {
		this.param14 = param14;
	}

	public String getUserName() {
		return param15;
	}

	public void setUserName(String param15) {
		this.param15 = param15;
	}
	

}
