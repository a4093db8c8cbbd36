/*
 * Stores news items in a local SQLite newsletter table and reads them back in pages ordered by
 * issue time. Items fetched from the network are converted with convertBean and written in one
 * transaction by addNews. The query methods build each row's object through setBeanProperties.
 * getNewsLetterList20 pages backwards: without an anchor uuid it returns the newest 20, and with
 * one it returns up to count items issued before that item. A single static listener can be
 * registered and is notified through the two refresh methods with the type and a count of 0.
 */
package com.rentenix.vehicle.datamanage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rentenix.vehicle.data.DataNewsLetter;
import com.rentenix.vehicle.data.DataNewsLetterLocal;

import java.util.ArrayList;
import java.util.List;

public class DMNewsLetterLocal {
    // 回调接口
    public interface OnNewsUpdatedListener {
        public void onNewsUpdated(int newsType, int count);
    }

    public static List<DataNewsLetterLocal> mNewsLetterList;

    /**
     * Only one listener is held; setting a new one replaces the old one, and null turns
     * notifications off.
     */
    private static OnNewsUpdatedListener mOnNewsUpdatedListener = null;

    /**
     * 在数据库中添加新闻
     */
    public static void addNews(List<DataNewsLetterLocal> newsLetterList) {
        // A null or empty list returns at once without opening the database.
        if (newsLetterList != null && newsLetterList.size() > 0) {
            DataNewsLetterLocal dataNewsLetter;
            SQLiteDatabase db = DBHelper.getInstance(null).getWritableDatabase();
            db.beginTransaction();
            try {
                for (int index = 0; index < newsLetterList.size(); ++index) {
                    dataNewsLetter = newsLetterList.get(index);
                    // Eleven positional values, so the table's columns must be in the order uuid,
                    // primary_type, type, title, summary, pic_url, author_uuid, author_name,
                    // gmt_issue, have_read, timestamp.
                    db.execSQL(
                            "insert into newsletter values(?,?,?,?,?,?,?,?,?,?,?)",
                            new Object[]{dataNewsLetter.uuid,
                                    dataNewsLetter.primaryType,
                                    dataNewsLetter.type, dataNewsLetter.title,
                                    dataNewsLetter.summary,
                                    dataNewsLetter.picUrl,
                                    dataNewsLetter.authorUuid,
                                    dataNewsLetter.authorName,
                                    dataNewsLetter.gmtIssue,
                                    dataNewsLetter.haveRead,
                                    dataNewsLetter.timestamp});
                }

                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * 在数据库中删除所有新闻
     */
    public static void delAllNews() {
        SQLiteDatabase db = DBHelper.getInstance(null).getReadableDatabase();
        db.beginTransaction();
        // A null where clause deletes every row.
        db.delete("newsletter", null, null);
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * 取出type类新闻中发布时间早于uuid对应新闻的count条新闻，uuid为null表示取出最新的20条，type为0表示所有类型
     */
    public static List<DataNewsLetterLocal> getNewsLetterList20(int type,
                                                                String uuid, int count) {
        List<DataNewsLetterLocal> dataNewsLetterList = new ArrayList<DataNewsLetterLocal>();

        SQLiteDatabase db = DBHelper.getInstance(null).getReadableDatabase();
        Cursor c;
        if (uuid != null) {
            // 查找uuid对应新闻的发布时间
            c = db.rawQuery("select * from newsletter where uuid=?",
                    new String[]{uuid});

            // An anchor uuid not found in the table returns an empty list immediately.
            if (c.moveToFirst()) {
                long time = c.getLong(c.getColumnIndex("gmt_issue"));
                if (c != null) {
                    c.close();
                }
                // The type is bound as a string, so with type 0 the test '0'='0' is true and every
                // type matches; with type 3, '3'='0' is false and only type=3 passes. The strict
                // gmt_issue< excludes the anchor and any item issued at the same instant.
                c = db.rawQuery(
                        "select * from newsletter where gmt_issue<? and (?='0' or type=?) order by gmt_issue desc limit ?",
                        new String[]{time + "", type + "", type + "", count + ""});
            } else {
                return dataNewsLetterList;
            }
        } else {
            // Without an anchor, count is ignored and the limit is fixed at 20.
            c = db.rawQuery(
                    "select * from newsletter where ?='0' or type=? order by gmt_issue desc limit 20",
                    new String[]{type + "", type + ""});
        }

        while (c.moveToNext()) {
            dataNewsLetterList.add(setBeanProperties(c));
        }
        if (c != null) {
            c.close();
        }
        if (db != null) {
            db.close();
        }

        return dataNewsLetterList;
    }


    public static DataNewsLetterLocal fisrtdata_timestamp() {

        DataNewsLetterLocal mDataNewsLetterLocal = null;

        SQLiteDatabase db = DBHelper.getInstance(null).getReadableDatabase();
        Cursor c = db.rawQuery(
                "select * from newsletter  order by gmt_issue desc ", null);
        // Returns the row with the largest gmt_issue, or null when the table is empty.
        if (c.moveToFirst()) {
            mDataNewsLetterLocal = setBeanProperties(c);

            if (db != null) {
                db.close();
            }
        }
        return mDataNewsLetterLocal;
    }


    /**
     * 获取所有新闻个数
     */
    public static int getAllNewsCount() {
        List<Long> issueTimeList = new ArrayList<Long>();

        SQLiteDatabase db = DBHelper.getInstance(null).getWritableDatabase();
        Cursor c = db.rawQuery("SELECT * FROM newsletter", null);
        while (c.moveToNext()) {
            issueTimeList.add(c.getLong(c.getColumnIndex("gmt_issue")));
        }
        if (db != null) {
            db.close();
        }

        // The result is the number of rows the full-table query produced.
        return c.getCount();
    }

    /**
     * 将此新闻修改为已读
     *
     * @param uuid
     */
    public static void updateHaveRead(String uuid) {
        SQLiteDatabase db = DBHelper.getInstance(null).getWritableDatabase();
        db.beginTransaction();
        ContentValues cv = new ContentValues();
        // Sets have_read to 1; an unknown uuid updates no rows and raises no error.
        cv.put("have_read", 1);
        db.update("newsletter", cv, "uuid=?", new String[]{uuid});
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }


    /**
     * 根据type获取最新的前三条
     *
     * @param type
     * @return
     */
    public static List<DataNewsLetterLocal> getTop3MainNews(int type) {
        List<DataNewsLetterLocal> dataNewsLetterList = new ArrayList<DataNewsLetterLocal>();
        SQLiteDatabase db = DBHelper.getInstance(null).getWritableDatabase();

        Cursor c;
        // Type 0 means all types; both branches keep only primary_type=1 and the newest three by
        // gmt_issue.
        if (type == 0) {
            c = db.rawQuery("SELECT * FROM newsletter where primary_type=1 order by gmt_issue desc limit 3", null);
        } else {
            c = db.rawQuery("SELECT * FROM newsletter where type=? and primary_type=1 order by gmt_issue desc limit 3", new String[]{type + ""});
        }
        while (c.moveToNext()) {
            dataNewsLetterList.add(setBeanProperties(c));
        }
        if (db != null) {
            db.close();
        }

        return dataNewsLetterList;
    }

    // 设置监听器
    public static void setOnNewsUpdatedListener(OnNewsUpdatedListener onNewsUpdatedListener) {
        mOnNewsUpdatedListener = onNewsUpdatedListener;
    }

    // 通知监听器，百科列表刷新
    static void refreshBaikeListMore(int nBaikeType) {
        // Both refresh methods send count 0 and do nothing when no listener is set.
        if (mOnNewsUpdatedListener != null) {
            mOnNewsUpdatedListener.onNewsUpdated(nBaikeType, 0);
        }
    }

    // 通知监听器，百科列表刷新
    static void refreshBaikeListNew(int nBaikeType) {
        if (mOnNewsUpdatedListener != null) {
            mOnNewsUpdatedListener.onNewsUpdated(nBaikeType, 0);
        }
    }

    // 设置各属性值
    public static DataNewsLetterLocal setBeanProperties(Cursor c) {
        // The cursor must be positioned on a row that has every one of these columns;
        // getColumnIndex returns -1 for a missing one.
        DataNewsLetterLocal dnl = new DataNewsLetterLocal();
        dnl.uuid = c.getString(c.getColumnIndex("uuid"));
        dnl.primaryType = c.getInt(c.getColumnIndex("primary_type"));
        dnl.type = c.getInt(c.getColumnIndex("type"));
        dnl.title = c.getString(c.getColumnIndex("title"));
        dnl.summary = c.getString(c.getColumnIndex("summary"));
        dnl.picUrl = c.getString(c.getColumnIndex("pic_url"));
        dnl.authorUuid = c.getString(c.getColumnIndex("author_uuid"));
        dnl.authorName = c.getString(c.getColumnIndex("author_name"));
        dnl.gmtIssue = c.getLong(c.getColumnIndex("gmt_issue"));
        dnl.haveRead = c.getInt(c.getColumnIndex("have_read"));
        dnl.timestamp = c.getLong(c.getColumnIndex("timestamp"));
        return dnl;
    }

    //Net请求过来的-->Local存进数据库
    public static List<DataNewsLetterLocal> convertBean(List<DataNewsLetter> newsLetterList) {
        // Produces one local object per input in the same order; a null input list throws
        // NullPointerException at the loop.
        List<DataNewsLetterLocal> newsList = new ArrayList<DataNewsLetterLocal>();
        for (DataNewsLetter dataNewsLetter : newsLetterList) {
            DataNewsLetterLocal dataNewsLetterLocal = new DataNewsLetterLocal();
            dataNewsLetterLocal.convertBean(dataNewsLetter);
            newsList.add(dataNewsLetterLocal);
        }
        return newsList;
    }

}
