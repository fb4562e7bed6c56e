/*
 * Opens the SQLite database "__elva__db_faq" at schema version 3 and defines its faqs and sections
 * tables. One instance is created lazily, on the first getInstance call, from the application
 * context that ChatViewRegistry returns. Any version change, up or down, calls AppConfig's
 * resetFaqDbKey and then drops and recreates both tables, so stored rows are discarded rather than
 * migrated.
 */
package com.miraro.chatbot.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.miraro.chatbot.storage.AppConfig;
import com.miraro.chatbot.view.ChatViewRegistry;

public class FaqDbHelper extends SQLiteOpenHelper {

    public static FaqDbHelper getInstance() {
        return FaqDbHolder.instance;
    }

    private static class FaqDbHolder {
        /**
         * The holder class loads only when getInstance first runs, which makes creation lazy and
         * thread-safe; ChatViewRegistry must already hold a context by then.
         */
        private static final FaqDbHelper instance = new FaqDbHelper(ChatViewRegistry.getContext().getApplicationContext());
    }

    private FaqDbHelper(final Context context) {
        super(context, "__elva__db_faq", null, 3);
    }

    /**
     * Drops both tables if present so onCreate can run again without failing.
     */
    public void dropTables(SQLiteDatabase db){
        db.execSQL("DROP TABLE IF EXISTS faqs");
        db.execSQL("DROP TABLE IF EXISTS sections");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This faqs table has eight columns, without the time, date and image columns of
        // FaqModuleDbHelper.
        db.execSQL("CREATE TABLE faqs ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "faqId TEXT NOT NULL,"
                + "publishId TEXT NOT NULL,"
                + "sectionId TEXT NOT NULL,"
                + "title TEXT NOT NULL,"
                + "body TEXT NOT NULL,"
                + "isValid INTEGER NOT NULL,"
                + "isHelpFull INTEGER NOT NULL"
                + ");");

        // Sections here also carry parent section and order columns.
        db.execSQL("CREATE TABLE sections ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "sectionId TEXT NOT NULL,"
                + "title TEXT NOT NULL,"
                + "isValid INTEGER NOT NULL,"
                + " parentSectionId TEXT,"
                + " parentSectionTitle TEXT,"
                + " sectionBOrderNo INTEGER,"
                + "orderNo INTEGER"
                + ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        AppConfig.getInstance().resetFaqDbKey();
        dropTables(db);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        AppConfig.getInstance().resetFaqDbKey();
        dropTables(db);
        onCreate(db);
    }
}
