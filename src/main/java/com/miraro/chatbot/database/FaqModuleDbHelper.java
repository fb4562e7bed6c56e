/*
 * Opens "__elva__db_faqyymodule" at version 3, the database that FaqDao and SectionDao share. The
 * single instance is built lazily from the application context that ChatViewRegistry returns. Any
 * version change calls AppConfig's resetFaqYYDbKey, then drops and recreates both tables, so
 * earlier rows are lost.
 */
package com.miraro.chatbot.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.miraro.chatbot.storage.AppConfig;
import com.miraro.chatbot.view.ChatViewRegistry;

public class FaqModuleDbHelper extends SQLiteOpenHelper {

    public static FaqModuleDbHelper getInstance() {
        return FaqModuleDbHolder.instance;
    }

    private static class FaqModuleDbHolder {
        private static final FaqModuleDbHelper instance = new FaqModuleDbHelper(ChatViewRegistry.getContext().getApplicationContext());
    }

    private FaqModuleDbHelper(final Context context) {
        super(context, "__elva__db_faqyymodule", null, 3);
    }

    /**
     * Called by SectionDao before saving new sections and on clear, as well as on version changes.
     */
    public void dropTables(SQLiteDatabase db){
        db.execSQL("DROP TABLE IF EXISTS faqs");
        db.execSQL("DROP TABLE IF EXISTS sections");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order fixes the indexes cursorToFaq reads: _id is 0, faqId 1, and so on through
        // imgUrl at 10.
        db.execSQL("CREATE TABLE faqs ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "faqId TEXT NOT NULL,"
                + "publishId TEXT NOT NULL,"
                + "sectionId TEXT NOT NULL,"
                + "title TEXT NOT NULL,"
                + "body TEXT NOT NULL,"
                + "isValid INTEGER NOT NULL,"
                + "isHelpFull INTEGER NOT NULL,"
                + "lastUpdateTime TEXT,"
                + "lastUpdateDate TEXT,"
                + "imgUrl TEXT"
                + ");");

        // Four columns, read by SectionDao at indexes 0 to 3.
        db.execSQL("CREATE TABLE sections ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "sectionId TEXT NOT NULL,"
                + "title TEXT NOT NULL,"
                + "isValid INTEGER NOT NULL"
                + ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        AppConfig.getInstance().resetFaqYYDbKey();
        dropTables(db);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        AppConfig.getInstance().resetFaqYYDbKey();
        dropTables(db);
        onCreate(db);
    }
}
