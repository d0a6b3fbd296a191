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
    
	public String getParam1() {
		return param1;
	}

	public void setParam1(String param1) {
		this.param1 = param1;
	}

	public String getParam2() {
		return param2;
	}

	public void setParam2(String param2) {
		this.param2 = param2;
	}

	public String getParam3() {
    	if(DialogUtils.isEmpty(param3))
    		return "";
		return param3;
	}

	public void setParam3(String param3) {
		this.param3 = param3;
	}

	public String getParam4() {
    	if(DialogUtils.isEmpty(param4))
    		return "";
		return param4;
	}

	public void setParam4(String param4) {
		this.param4 = param4;
	}

	public String getParam5() {
		return param5;
	}

	public void setParam5(String param5) {
		this.param5 = param5;
	}

	public String getParam6() {
		return param6;
	}

	public void setParam6(String param6) {
		this.param6 = param6;
	}

	public String getParam7() {
		return param7;
	}

	public void setParam7(String param7) {
		this.param7 = param7;
	}

	public String getParam8() {
		return param8;
	}

	public void setParam8(String param8) {
		this.param8 = param8;
	}

	public String getParam9() {
		return param9;
	}

	public void setParam9(String param9) {
		this.param9 = param9;
	}

	public String getParam10() {
		return param10;
	}

	public void setParam10(String param10) {
		this.param10 = param10;
	}
}
