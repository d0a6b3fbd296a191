/*
 * Plain mutable holder for card details: account number, name, card code, cvvs, card time and
 * valCode. The setters store whatever they get, with no validation, and every field stays null
 * until it is set.
 */
package com.symetor.pay.model;

// 卡信息
public final class CardInfo 
{
    private String acctNo;
    private String name;
    private String cardCode;
    private String cvvs;
    private String cardTime;
    private String valCode;

	public String getAcctNo() {
		return acctNo;
	}

	public void setAcctNo(String acctNo) {
		this.acctNo = acctNo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCardCode() {
		return cardCode;
	}

	public void setCardCode(String cardCode) {
		this.cardCode = cardCode;
	}

	public String getCvvs() {
		return cvvs;
	}

	public void setCvvs(String cvvs) {
		this.cvvs = cvvs;
	}

	public String getCardTime() {
		return cardTime;
	}

	public void setCardTime(String cardTime) {
		this.cardTime = cardTime;
	}

	public String getValCode() {
		return valCode;
	}

	public void setValCode(String valCode) {
		this.valCode = valCode;
	}
}
