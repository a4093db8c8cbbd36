/*
 * Keeps a local SQLite copy of a three-level car catalogue (brand, series, model) in step with
 * JSON files bundled in assets, and answers lookups from it. prepareCarType compares a version
 * number saved in shared preferences with the one in assets. When they differ it clears all three
 * tables, reimports each level from its JSON file, and then saves the new version. The brand list
 * parsed during import is kept in a static cache that getAllBrand returns; the brand table is read
 * only while that cache is null. The other lookups query the tables directly by parent id or by
 * their own id, opening and closing the database on each call.
 */
package com.rentenix.vehicle.datamanage;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.rentenix.android.utils.AssetsHelper;
import com.rentenix.vehicle.data.DataCarTypeBrand;
import com.rentenix.vehicle.data.DataCarTypeModel;
import com.rentenix.vehicle.data.DataCarTypeSeries;

import java.util.ArrayList;
import java.util.List;

public class DMCarType {
    public static final String TAG = "CarTypeManager";
    /**
     * Brand cache shared by the import and getAllBrand; null means not loaded yet, and each
     * reimport replaces it with the freshly parsed list.
     */
    static List<DataCarTypeBrand> mCarTypeBrandList = null;

    /**
     * 从Assets中的cartype数据文件中导入内容到数据库，自动处理版本更改
     */
    public static void prepareCarType(Context context) {
        SharedPreferences pref = context.getSharedPreferences("vehicle-app", Context.MODE_PRIVATE);
        // The default 0 on first run means any asset version other than 0 triggers a full import.
        int nCarDBVersion = pref.getInt("car_type_version", 0);
        String DBVersion = AssetsHelper.getTextFile(context, "cartype/cartype_version.txt");
        // The asset text must parse as a bare decimal integer, otherwise parseInt throws and
        // nothing is imported or saved.
        int nCarDBVersionNew = Integer.parseInt(DBVersion);
        Log.d(TAG, "当前Assets中的CarType=" + nCarDBVersionNew + ",已有数据版本=" + nCarDBVersion);

        // Inequality rather than greater-than, so a lower asset version also reimports: stored 3
        // and asset 2 still resets the tables.
        if (nCarDBVersion != nCarDBVersionNew) {
            // 重新导入车型数据库
            resetCarTypeFromAssetsToDB(context);
            // 更新车型数据的版本
            SharedPreferences.Editor editor = pref.edit();
            // The version is saved only after the reset returns, so if any import step throws, the
            // old version stays and the next call retries the whole import.
            editor.putInt("car_type_version", nCarDBVersionNew);
            editor.commit();

            Log.d(TAG, "已成功更新CarType数据库");
        }
    }

    /**
     * 车型数据库内容清空，并从Assets中的文件中导入内容
     */
    private static void resetCarTypeFromAssetsToDB(Context context) {
        // 数据库清空
        SQLiteDatabase db = DBHelper.getInstance(null).getWritableDatabase();
        // Rows are cleared children first (models, series, then brands), grouped in one
        // transaction.
        db.beginTransaction();
        db.execSQL("delete from cardb_model");
        db.execSQL("delete from cardb_series");
        db.execSQL("delete from cardb_brand");
        db.setTransactionSuccessful();
        db.endTransaction();

        // 从Assets中的文件中读取Brand车型数据并写入数据库
        String strBrandList = AssetsHelper.getTextFile(context, "cartype/cartype_brand.txt");
        // Overwrites the cache with the parsed brands, so getAllBrand reflects the new data
        // without querying the table.
        mCarTypeBrandList = JSON.parseArray(strBrandList, DataCarTypeBrand.class);
        db.beginTransaction();
        try {
            for (int i = 0; i < mCarTypeBrandList.size(); i++) {
                // Positional VALUES, so cardb_brand's column order must be id then name.
                db.execSQL(
                        "INSERT INTO cardb_brand VALUES(?, ?)",
                        new Object[]{mCarTypeBrandList.get(i).id, mCarTypeBrandList.get(i).name});
            }
            db.setTransactionSuccessful();
            Log.d(TAG, "向数据库写入CarTypeBrand数据，数量为：" + mCarTypeBrandList.size());
        } finally {
            // Each level commits in its own transaction; if a later level fails, earlier levels
            // stay written, and the exception propagates out of prepareCarType before the version
            // is saved.
            db.endTransaction();
        }

        // 从Assets中的文件中读取Series车型数据并写入数据库
        String strSeriesList = AssetsHelper.getTextFile(context, "cartype/cartype_series.txt");
        List<DataCarTypeSeries> carTypeSeriesList = JSON.parseArray(strSeriesList, DataCarTypeSeries.class);
        db.beginTransaction();
        try {
            for (int i = 0; i < carTypeSeriesList.size(); i++) {
                // The column order must be id, name, vehicle_brand_id, vehicle_size, the names
                // read back in getSeriesByBrandId.
                db.execSQL(
                        "INSERT INTO cardb_series VALUES(?, ?, ?, ?)",
                        new Object[]{carTypeSeriesList.get(i).id, carTypeSeriesList.get(i).name,
                                carTypeSeriesList.get(i).cardbBrandid,
                                carTypeSeriesList.get(i).vehicleSize});
            }
            db.setTransactionSuccessful();
            Log.d(TAG, "向数据库写入CarTypeSeries数据，数量为：" + carTypeSeriesList.size());
        } finally {
            db.endTransaction();
        }

        // 从Assets中的文件中读取Model车型数据并写入数据库
        String strModelList = AssetsHelper.getTextFile(context, "cartype/cartype_model.txt");
        List<DataCarTypeModel> carTypeModelList = JSON.parseArray(strModelList, DataCarTypeModel.class);
        db.beginTransaction();
        try {
            for (int i = 0; i < carTypeModelList.size(); i++) {
                // The column order must be id, name, vehicle_series_id, year, matching the names
                // read in getModelBySeriesId.
                db.execSQL(
                        "INSERT INTO cardb_model VALUES(?, ?, ?, ?)",
                        new Object[]{carTypeModelList.get(i).id, carTypeModelList.get(i).name,
                                carTypeModelList.get(i).cardbSeriesid,
                                carTypeModelList.get(i).year});
            }
            db.setTransactionSuccessful();
            Log.d(TAG, "向数据库写入CarTypeModel数据，数量为：" + carTypeModelList.size());
        } finally {
            db.endTransaction();
        }
        db.close();
    }


    /**
     * 获取所有车型的品牌列表
     */
    public static List<DataCarTypeBrand> getAllBrand() {

        // Lazy load: the table is read only when neither an import nor an earlier call has filled
        // the cache, and the same list object is returned on later calls.
        if (mCarTypeBrandList == null) {
            // 重新从数据库加载品牌列表
            SQLiteDatabase db = DBHelper.getInstance(null).getReadableDatabase();
            mCarTypeBrandList = new ArrayList<DataCarTypeBrand>();
            Cursor c = db.rawQuery("SELECT * FROM cardb_brand", null);
            while (c.moveToNext()) {
                DataCarTypeBrand carTypeBrand = new DataCarTypeBrand();
                carTypeBrand.id = c.getInt(c.getColumnIndex("id"));
                carTypeBrand.name = c.getString(c.getColumnIndex("name"));
                mCarTypeBrandList.add(carTypeBrand);
            }
            c.close();
            db.close();
        }
        return mCarTypeBrandList;
    }

    /**
     * 查询指定品牌的所有车系
     *
     * @param brandId 品牌ID
     */
    public static List<DataCarTypeSeries> getSeriesByBrandId(int brandId) {
        SQLiteDatabase db = DBHelper.getInstance(null).getWritableDatabase();
        List<DataCarTypeSeries> vehicleSeriesList = new ArrayList<DataCarTypeSeries>();
        // The id is bound as a string parameter; an unknown brand gives an empty list, not null.
        Cursor c = db.rawQuery("select * from cardb_series where vehicle_brand_id=?", new String[]{brandId + ""});
        while (c.moveToNext()) {
            DataCarTypeSeries vehicleSeriesData = new DataCarTypeSeries();
            vehicleSeriesData.id = c.getInt(c.getColumnIndex("id"));
            vehicleSeriesData.name = c.getString(c.getColumnIndex("name"));
            vehicleSeriesData.cardbBrandid = c.getInt(c.getColumnIndex("vehicle_brand_id"));
            vehicleSeriesData.vehicleSize = c.getString(c.getColumnIndex("vehicle_size"));
            vehicleSeriesList.add(vehicleSeriesData);
        }
        c.close();
        db.close();

        return vehicleSeriesList;
    }

    /**
     * 查询指定车系的所有车型Model
     *
     * @param seriesId 车系ID
     */
    public static List<DataCarTypeModel> getModelBySeriesId(int seriesId) {
        SQLiteDatabase db = DBHelper.getInstance(null).getWritableDatabase();
        List<DataCarTypeModel> vehicleModelList = new ArrayList<DataCarTypeModel>();
        Cursor c = db.rawQuery("select * from cardb_model where vehicle_series_id=?", new String[]{seriesId + ""});
        while (c.moveToNext()) {
            DataCarTypeModel vehicleModelData = new DataCarTypeModel();
            vehicleModelData.id = c.getInt(c.getColumnIndex("id"));
            vehicleModelData.name = c.getString(c.getColumnIndex("name"));
            vehicleModelData.cardbSeriesid = c.getInt(c.getColumnIndex("vehicle_series_id"));
            vehicleModelData.year = c.getInt(c.getColumnIndex("year"));
            vehicleModelList.add(vehicleModelData);
        }
        c.close();
        db.close();

        return vehicleModelList;
    }

    /**
     * 通过ID来获取品牌的数据
     */
    public static DataCarTypeBrand getBrandDataById(int brandId) {
        SQLiteDatabase db = DBHelper.getInstance(null).getWritableDatabase();
        // If no row matches, the caller gets this fresh object with its fields unset rather than
        // null.
        DataCarTypeBrand carTypeBrand = new DataCarTypeBrand();
        Cursor c = db.rawQuery("select * from cardb_brand where id=?", new String[]{brandId + ""});
        if (c.moveToNext()) {
            carTypeBrand.id = c.getInt(c.getColumnIndex("id"));
            carTypeBrand.name = c.getString(c.getColumnIndex("name"));
        }
        c.close();
        db.close();

        return carTypeBrand;
    }

    /**
     * 通过ID来获取Series的数据
     */
    public static DataCarTypeSeries getSeriesDataById(int seriesId) {
        SQLiteDatabase db = DBHelper.getInstance(null).getWritableDatabase();
        DataCarTypeSeries carTypeSeries = new DataCarTypeSeries();
        Cursor c = db.rawQuery("select * from cardb_series where id=?", new String[]{seriesId + ""});
        // Only id and name are filled; brand id and vehicle size are left unset even when the row
        // exists.
        if (c.moveToNext()) {
            carTypeSeries.id = c.getInt(c.getColumnIndex("id"));
            carTypeSeries.name = c.getString(c.getColumnIndex("name"));
        }
        c.close();
        db.close();

        return carTypeSeries;
    }

    /**
     * 通过ID来获取Model的数据
     */
    public static DataCarTypeModel getModelDataById(int modelId) {
        SQLiteDatabase db = DBHelper.getInstance(null).getWritableDatabase();
        DataCarTypeModel carTypeModel = new DataCarTypeModel();
        Cursor c = db.rawQuery("select * from cardb_model where id=?", new String[]{modelId + ""});
        // Only id and name are filled; series id and year are left unset.
        if (c.moveToNext()) {
            carTypeModel.id = c.getInt(c.getColumnIndex("id"));
            carTypeModel.name = c.getString(c.getColumnIndex("name"));
        }
        c.close();
        db.close();

        return carTypeModel;
    }
}
