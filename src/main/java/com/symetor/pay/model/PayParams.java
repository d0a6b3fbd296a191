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

	public void setParam20(String param20) {
		this.param20 = param20;
	}

	public void setParam16(String param16) {
		this.param16 = param16;
	}

	public void setParam17(String param17) {
		this.param17 = param17;
	}

	public void setParam18(String param18) {
		this.param18 = param18;
	}

	public String getParam19() {
		return param19;
	}

	public void setParam19(String param19) {
		this.param19 = param19;
	}

	public String getParam21() {
		if(DialogUtils.isEmpty(param21))
			return "";
		return param21;
	}

	public void setParam21(String param21) {
		this.param21 = param21;
	}

	public String getParam1() {
    	if(DialogUtils.isEmpty(param1))
    		return "";
		return param1;
	}

	public void setParam1(String param1) {
		this.param1 = param1;
	}

	public String getParam2() {
    	if(DialogUtils.isEmpty(param2))
    		return "";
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

	public String getParam11() {
		return param11;
	}

	public void setParam11(String param11) {
		this.param11 = param11;
	}

	public String getParam12() {
		return param12;
	}

	public void setParam12(String param12) {
		this.param12 = param12;
	}

	public String getParam13() {
		return param13;
	}

	public void setParam13(String param13) {
		this.param13 = param13;
	}

	public String getParam14() {
		return param14;
	}

	public void setParam14(String param14) {
		this.param14 = param14;
	}

	public String getParam15() {
		return param15;
	}

	public void setParam15(String param15) {
		this.param15 = param15;
	}
	

}
