package com.symetor.pay.model;

import com.symetor.pay.ui.DialogUtils;

// 支付信息
public final class ResultParams 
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

	public String getAccDate() {
		return param14;
	}

	public void setAccDate(String param14) {
		this.param14 = param14;
	}

	public String getReturnUrl() {
		return param13;
	}

	public void setReturnUrl(String param13) {
		this.param13 = param13;
	}

	public String getSignBank() {
		return param11;
	}

	public void setSignBank(String param11) {
		this.param11 = param11;
	}

	public String getJournal() {
		return param1;
	}

	public void setJournal(String param1) {
		this.param1 = param1;
	}

	public String getBranchId() {
		return param2;
	}

	public void setBranchId(String param2) {
		this.param2 = param2;
	}

	public String getOrderId() {
		return param3;
	}

	public void setOrderId(String param3) {
		this.param3 = param3;
	}

	public String getPayment() {
    	if(DialogUtils.isEmpty(param4))
    		return "";
		return param4;
	}

	public void setPayment(String param4) {
		this.param4 = param4;
	}

	public String getChannel() {
    	if(DialogUtils.isEmpty(param5))
    		return "";
		return param5;
	}

	public void setChannel(String param5) {
		this.param5 = param5;
	}

	public String getMerchantId() {
    	if(DialogUtils.isEmpty(param6))
    		return "";
		return param6;
	}

	public void setMerchantId(String param6) {
		this.param6 = param6;
	}

	public String getPosId() {
		return param7;
	}

	public void setPosId(String param7) {
		this.param7 = param7;
	}

	public String getRemark1() {
		return param8;
	}

	public void setRemark1(String param8) {
		this.param8 = param8;
	}

	public String getRemark2() {
    	if(DialogUtils.isEmpty(param9))
    		return "";
		return param9;
	}

	public void setRemark2(String param9) {
		this.param9 = param9;
	}

	public String getSuccess() {
		return param10;
	}

	public void setSuccess(String param10) {
		this.param10 = param10;
	}

	public String getUserAccNo() {
    	if(DialogUtils.isEmpty(param12))
    		return "";
		return param12;
	}

	public void setUserAccNo(String param12) {
		this.param12 = param12;
	}
}
