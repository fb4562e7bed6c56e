/*
 * Opens "__elva__db_faqForm" at version 3 for FormSectionDao, with the same lazily created single
 * instance as the other helpers. Any version change calls AppConfig's resetFaqDbKeyForm, then
 * drops and recreates both tables, losing all rows.
 */
package com.miraro.chatbot.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.miraro.chatbot.storage.AppConfig;
import com.miraro.chatbot.view.ChatViewRegistry;

public class FaqFormDbHelper extends SQLiteOpenHelper {

    public static FaqFormDbHelper getInstance() {
        return FaqFormDbHolder.instance;
    }

    private static class FaqFormDbHolder {
        /**
         * Created on first getInstance call; ChatViewRegistry must already hold a context then.
         */
        private static final FaqFormDbHelper instance = new FaqFormDbHelper(ChatViewRegistry.getContext().getApplicationContext());
    }

    private FaqFormDbHelper(final Context context) {
        super(context, "__elva__db_faqForm", null, 3);
    }

    /**
     * Also called by FormSectionDao to wipe the data before a new save and on clear.
     */
    public void dropTables(SQLiteDatabase db){
        db.execSQL("DROP TABLE IF EXISTS faqs");
        db.execSQL("DROP TABLE IF EXISTS sections");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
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

        // Four columns, matching the indexes 0 to 3 that FormSectionDao reads.
        db.execSQL("CREATE TABLE sections ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "sectionId TEXT NOT NULL,"
                + "title TEXT NOT NULL,"
                + "isValid INTEGER NOT NULL"
                + ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        AppConfig.getInstance().resetFaqDbKeyForm();
        dropTables(db);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        AppConfig.getInstance().resetFaqDbKeyForm();
        dropTables(db);
        onCreate(db);
    }
}
