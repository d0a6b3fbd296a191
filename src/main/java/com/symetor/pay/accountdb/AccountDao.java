/*
 * Keeps account records in the accountinfo table of the SQLite database that AccountDbHelper
 * opens. It offers insert, delete, lookups by either text column, counts and a full listing. Every
 * method gets its own handle from the helper and closes it, along with any cursor, before
 * returning, so no connection is held between calls. Values are written through Account's getters,
 * which return cipher output rather than the raw fields. Lookups by account or acc therefore match
 * only when given text in that same stored form, and Account objects read back hold the stored
 * text.
 */
package com.symetor.pay.accountdb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.symetor.pay.model.Account;

import java.util.ArrayList;
import java.util.List;

//账号信息
public final class AccountDao
{
    /**
     * Created once per DAO; every method asks it for a fresh handle and closes that handle itself.
     */
    private AccountDbHelper  dbHelper  = null;

    public AccountDao(Context context)
    {
        dbHelper = new AccountDbHelper(context);
    }

    public final void insert(Account account)
    {
    	// accountid is left out so SQLite assigns the next autoincrement key; the bound values are
    	// the cipher output of getAccount and getAcc, not the raw fields.
    	SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("insert into accountinfo(account,acc) values(?,?)",
                new Object[] { account.getAccount(), account.getAcc() });
        db.close();
    }

    public final void delete(Integer id)
    {
    	SQLiteDatabase db = dbHelper.getWritableDatabase();
        // An id that matches no row deletes nothing and raises no error.
        db.execSQL("delete from accountinfo where accountid=?",
                new Object[] { id });
        db.close();
    }

    public final Account findByAccount(String account)
    {
        Account accobj = null;
    	SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Only the first matching row is read, and null is returned when no row matches; the
        // argument must be in stored form to match.
        Cursor cursor = db.rawQuery("select * from accountinfo where account=?", new String[] { account });
        if(cursor.moveToFirst())
        {
        	Integer id = cursor.getInt(cursor.getColumnIndex("accountid"));
        	String  storedAccount = cursor.getString(cursor.getColumnIndex("account"));
        	String  acc = cursor.getString(cursor.getColumnIndex("acc"));
        	cursor.close();
        	db.close();
        	accobj = new Account(id,storedAccount,acc);
        }
        else
        {
        	cursor.close();
        	db.close();
        }
    	return accobj;
    }

    public final Account findByAcc(String acc)
    {
        Account accobj = null;
    	SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Same steps as findByAccount, keyed on the acc column; the returned Account carries the
        // stored text, so use getAccDecoded for the plain value.
        Cursor cursor = db.rawQuery("select * from accountinfo where acc=?", new String[] { acc });
        if(cursor.moveToFirst())
        {
        	Integer id = cursor.getInt(cursor.getColumnIndex("accountid"));
        	String  account = cursor.getString(cursor.getColumnIndex("account"));
        	String  storedAcc = cursor.getString(cursor.getColumnIndex("acc"));
        	cursor.close();
        	db.close();
        	accobj = new Account(id,account,storedAcc);
        }
        else
        {
        	cursor.close();
        	db.close();
        }
    	return accobj;
    }

    public final long count2()
    {
    	SQLiteDatabase db = dbHelper.getReadableDatabase();
        // count(*) always yields exactly one row, even on an empty table, so moveToFirst needs no
        // check; an empty table gives 0.
        Cursor cursor = db.rawQuery("select count(*) from accountinfo", null);
        cursor.moveToFirst();
        long counts = cursor.getLong(0);
        cursor.close();
        db.close();
        return counts;
    }

    public final long countByAccount(String account)
    {
    	SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Counts rows whose stored account equals the argument exactly, so the argument must be in
        // the same stored form that insert writes.
        Cursor cursor = db.rawQuery("select count(*) from accountinfo where account=?", new String[] { account });
        cursor.moveToFirst();
        long counts = cursor.getLong(0);
        cursor.close();
        db.close();
        return counts;
    }
    
    public final List findAll()
    {
    	List accs = new ArrayList();
    	SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Newest rows come first because accountid grows with each insert; an empty table gives an
        // empty list, never null.
        Cursor cursor = db.rawQuery("select * from accountinfo order by accountid desc", null);
        while (cursor.moveToNext())
        {
        	Integer id = cursor.getInt(cursor.getColumnIndex("accountid"));
        	String account = cursor.getString(cursor.getColumnIndex("account"));
        	String acc = cursor.getString(cursor.getColumnIndex("acc"));
        	accs.add(new Account(id,account,acc));
        }
        cursor.close();
        db.close();
        return accs;
    }
}
