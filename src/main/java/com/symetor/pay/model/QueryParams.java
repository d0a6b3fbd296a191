package com.symetor.pay.model;

import com.symetor.pay.ui.DialogUtils;

// 支付信息
public final class QueryParams 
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
    
	public String getMerchantId() {
		return param1;
	}

	public void setMerchantId(String param1) {
		this.param1 = param1;
	}

	public String getWapVer() {
		return param2;
	}

	public void setWapVer(String param2) {
		this.param2 = param2;
	}

	public String getOrderId() {
    	if(DialogUtils.isEmpty(param3))
    		return "";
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

	public String getMagic() {
		return param5;
	}

	public void setMagic(String param5) {
		this.param5 = param5;
	}

	public String getBranchId() {
		return param6;
	}

	public void setBranchId(String param6) {
		this.param6 = param6;
	}

	public String getPosId() {
		return param7;
	}

	public void setPosId(String param7) {
		this.param7 = param7;
	}

	public String getCurCode() {
		return param8;
	}

	public void setCurCode(String param8) {
		this.param8 = param8;
	}

	public String getRemark1() {
		return param9;
	}

	public void setRemark1(String param9) {
		this.param9 = param9;
	}

	public String getRemark2() {
		return param10;
	}

	public void setRemark2(String param10) {
		this.param10 = param10;
	}
}
