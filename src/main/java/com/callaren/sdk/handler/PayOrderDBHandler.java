/*
 * Persists pending payment records in a local SQLite table so they outlast restarts until they are
 * reported. The helper creates a single table on first open; loadAllOrders reads every row into
 * R2PayOrder values, saveOrder inserts one, and deleteOrder removes rows by the cno column.
 * onUpgrade only logs, so raising DB_VERSION alone leaves an existing table unchanged.
 */
package com.callaren.sdk.handler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.callaren.sdk.utils.MrLogger;

import java.util.ArrayList;
import java.util.List;

public class PayOrderDBHandler extends SQLiteOpenHelper {

    /** 数据库 */
    public static final String DB_NAME = "R2CNPAY.db";

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on devices that already have the
     * database, instead of onCreate.
     */
    public static final int DB_VERSION = 1;

    /** 数据表名字 */
    private static final String TABLE_NAME = "R2_CN_PAY_RESPONSE";

    /** 表中的字段 */
    private static final String COLUMN_ID = "id";

    private static final String COLUMN_RECEIPT = "receiptdata";

    private static final String COLUMN_CNO = "cno";

    private static final String COLUMN_GAMEID = "gameid";

    private static final String COLUMN_CHANNEL = "channel";

    /**
     * id is an INTEGER PRIMARY KEY, so SQLite assigns it because saveOrder never supplies it; cno
     * has no unique constraint, so the same order number can be stored twice.
     */
    private static final String CREATE_TABLE_SQL = "CREATE TABLE " + TABLE_NAME + " (" + COLUMN_ID
            + " INTEGER PRIMARY KEY," + COLUMN_RECEIPT + " TEXT," + COLUMN_CNO + " TEXT," + COLUMN_GAMEID
            + " TEXT," + COLUMN_CHANNEL + " TEXT)";

    public PayOrderDBHandler(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        MrLogger.d("onUpgrade is called");
    }

    /**
     * Builds a new list, so an empty table gives an empty list rather than null; the query has no
     * ordering clause and rows come back in whatever order SQLite yields.
     */
    public List<R2PayOrder> loadAllOrders() {
        List<R2PayOrder> result = new ArrayList<R2PayOrder>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null);

        while (cursor.moveToNext()) {
            // Columns are looked up by name on each row; id is not read, so an R2PayOrder carries
            // no row id.
            String receiptdata = cursor.getString(cursor.getColumnIndex(COLUMN_RECEIPT));
            String cno = cursor.getString(cursor.getColumnIndex(COLUMN_CNO));
            String gameid = cursor.getString(cursor.getColumnIndex(COLUMN_GAMEID));
            String channel = cursor.getString(cursor.getColumnIndex(COLUMN_CHANNEL));
            R2PayOrder payOrder = new R2PayOrder(receiptdata, cno, gameid, channel);
            result.add(payOrder);
        }
        cursor.close();
        return result;
    }

    public boolean saveOrder(R2PayOrder payOrder) {

        SQLiteDatabase db = this.getWritableDatabase();

        String receiptdata = payOrder.getReceiptdata();
        String cno = payOrder.getCno();
        String gameid = payOrder.getGameid();
        String channel = payOrder.getChannel();

        ContentValues values = new ContentValues();
        values.put(COLUMN_RECEIPT, receiptdata);
        values.put(COLUMN_CNO, cno);
        values.put(COLUMN_GAMEID, gameid);
        values.put(COLUMN_CHANNEL, channel);

        // insert returns the new row id, or -1 on error, which becomes the false result.
        long success = db.insert(TABLE_NAME, null, values);

        boolean result = (success != -1L);

        if (result) {
            MrLogger.d("insert pay order success");
        } else {
            MrLogger.d("insert pay order failed");
        }
        return result;
    }

    public boolean deleteOrder(R2PayOrder order) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Removes every row whose cno matches, so duplicates go together; deleting an order that
        // is already gone removes 0 rows and returns false.
        int success = db.delete(TABLE_NAME, COLUMN_CNO + " = ?", new String[] { order.getCno() });

        boolean result = (success != 0);
        if (result) {
            MrLogger.d("delete pay order success");
        } else {
            MrLogger.d("delete pay order failed");
        }
        return result;
    }

    /**
     * Holder for one row's four text columns, set only by the constructor; toString prints all of
     * them, including the receipt data.
     */
    public static class R2PayOrder {
        private String receiptData;
        private String cno;
        private String gameId;
        private String channel;

        public R2PayOrder(String receiptData, String cno, String gameId, String channel) {
            this.receiptData = receiptData;
            this.cno = cno;
            this.gameId = gameId;
            this.channel = channel;
        }

        public String getReceiptdata() {
            return receiptData;
        }

        public String getCno() {
            return cno;
        }

        public String getGameid() {
            return gameId;
        }

        public String getChannel() {
            return channel;
        }

        @Override
        public String toString() {
            return "R2PayOrder [receiptdata=" + receiptData + ", cno=" + cno + ", gameid=" + gameId + ", channel="
                    + channel + "]";
        }

    }
}
