/*
 * Stores one JSON string per watch address, day and data type in a single SQLite table, and reads
 * it back. Writers such as YakBleOperateManager and readers such as the tests share the instance
 * that getInstance returns. The three keys together form the primary key, so a second save with
 * the same address, date and type replaces the earlier row instead of adding a new one.
 */
package com.example.bozhilun.android.b30.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.bozhilun.android.MyApp;

/**
 * 按 地址+日期+类型 保存手表的原始数据(json)
 */
public class B30HalfHourDao extends SQLiteOpenHelper {

    /**
     * Cached helper, replaced whenever the Application it was opened with is no longer the current
     * one.
     */
    private static B30HalfHourDao instance;
    private final Context context;

    private B30HalfHourDao(Context context) {
        super(context, "b30_origin_data.db", null, 1);
        this.context = context;
    }

    public static synchronized B30HalfHourDao getInstance() {
        //跟随当前的Application
        if (instance == null || instance.context != MyApp.getContext()) {
            // The check compares by identity, so a different Application object, such as a fresh
            // one per Robolectric test, gets a new helper bound to it and not one holding the old
            // Context.
            instance = new B30HalfHourDao(MyApp.getContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The composite primary key is what makes CONFLICT_REPLACE in saveOriginData overwrite a
        // row instead of failing.
        db.execSQL("CREATE TABLE origin_data (address TEXT, date TEXT, type TEXT, data TEXT, PRIMARY KEY (address, date, type))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 查找数据, 没有返回null
     */
    public String findOriginData(String address, String date, String type) {
        Cursor cursor = getReadableDatabase().query("origin_data", new String[]{"data"},
                "address = ? AND date = ? AND type = ?", new String[]{address, date, type}, null, null, null);
        try {
            // The key allows at most one matching row, and no row gives null. The finally block
            // closes the cursor on both paths.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * 保存数据, 已有的替换
     */
    public void saveOriginData(String address, String date, String type, String json) {
        ContentValues values = new ContentValues();
        values.put("address", address);
        values.put("date", date);
        values.put("type", type);
        values.put("data", json);
        // Example: saving "rate" with 70 and then 75 for the same address and date leaves only the
        // row holding 75.
        getWritableDatabase().insertWithOnConflict("origin_data", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
