/*
 * Opens the account.db SQLite file at schema version 1 and creates the accountinfo table on first
 * use; AccountDao gets its read and write handles from here.
 */
package com.symetor.pay.accountdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class AccountDbHelper extends SQLiteOpenHelper
{
    private static final String DATABASE_NAME    = "account.db";
    private static final int    DATABASE_VERSION = 1;

    public AccountDbHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the database file is first created; autoincrement keeps ids of deleted rows
     * from being handed out again.
     */
    @Override
    public final void onCreate(SQLiteDatabase db)
    {
    	//客户账号信息表
        db.execSQL("CREATE TABLE IF NOT EXISTS accountinfo (accountid integer primary key autoincrement, account varchar(30),acc varchar(30))");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }
}
