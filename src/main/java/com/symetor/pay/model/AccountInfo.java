/*
 * Plain holder for an account number, a mobile number and a check code, with getters and setters,
 * no checks, and every field null until set.
 */
package com.symetor.pay.model;

// 账户信息
public final class AccountInfo 
{
    private String acctNo;
    private String mobileNo;
    private String checkCode;

	public String getAcctNo() {
		return acctNo;
	}

	public void setAcctNo(String acctNo) {
		this.acctNo = acctNo;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public String getCheckCode() {
		return checkCode;
	}

	public void setCheckCode(String checkCode) {
		this.checkCode = checkCode;
	}
}
