/*
 * Account record with an id and two text fields, account and acc. The plain getters return the
 * fields passed through the cipher's encrypt, and the Decoded getters run its decrypt on the
 * fields. AccountDao stores the output of the plain getters, so code reading rows back calls the
 * Decoded forms.
 */
package com.symetor.pay.model;

import com.symetor.pay.crypto.DesEncryptTool;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public final class Account{

	private Integer id;
	private String account;
	private String acc;
	private DesEncryptTool cipher = new DesEncryptTool();
	
	public Account()
	{
	}
	public Account(Integer id,String account,String acc)
	{
		this.id = id;
		this.account = account;
		this.acc = acc;
	}

	public final Integer getId() {
		return id;
	}

	/**
	 * If the cipher throws, the raw field is returned unchanged, so the result alone does not show
	 * whether it went through the cipher.
	 */
	public final String getAccount() {
		try
		{
			return cipher.encrypt(account);
		}
		catch(Exception e)
		{
			e.toString();
		}
		return account;
	}

	/**
	 * Expects the field to hold cipher output, as it does for Accounts built from database rows;
	 * decrypt failures reach the caller.
	 */
	public final String getAccountDecoded() throws BadPaddingException, IllegalBlockSizeException {
		return cipher.decrypt(account);
	}

	public final void setAccount(String account) {
		this.account = account;
	}

	public final String getAcc() {
		try
		{
			return cipher.encrypt(acc);
		}
		catch(Exception e)
		{
			e.toString();
		}
		return acc;
	}

	public final String getAccDecoded() throws BadPaddingException, IllegalBlockSizeException {
		return cipher.decrypt(acc);
	}

	public final void setAcc(String acc) {
		this.acc = acc;
	}

	public final String toString() {
		return "Account [id=" + id + ", account=" + account + ", acc=" + acc
				+ "]";
	}

	
}
