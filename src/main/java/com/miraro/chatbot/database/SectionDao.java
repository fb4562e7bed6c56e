/*
 * Stores FAQ sections in the database that FaqModuleDbHelper opens, and writes their FAQs through
 * FaqDao.saveFaqs on the same handle. Each method locks the helper singleton, which FaqDao also
 * locks, opens it, runs its statements and closes it. saveSections replaces stored data inside one
 * transaction, wiping the tables at the first section that has FAQs and passing each section's
 * image down as the fallback for FAQs without one.
 */
package com.miraro.chatbot.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.miraro.chatbot.database.Models.FaqItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SectionDao implements SectionStore {
    private SQLiteDatabase db;
    /**
     * Shared with FaqDao, so both classes lock the same object and reopen the same database.
     */
    private final FaqModuleDbHelper dbHelper = FaqModuleDbHelper.getInstance();

    /**
     * Reads _id, sectionId, title and isValid at indexes 0 to 3, the four columns of this sections
     * table; the last argument is always 0.
     */
    private static FaqItem cursorToSection(Cursor cursor) {
        return new FaqItem(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3), 0);
    }

    private static ContentValues sectionToValues(JSONObject f) throws JSONException {
        ContentValues values = new ContentValues();
        values.put("sectionId", f.getString("sectionId"));
        values.put("title", f.getString("sectionName"));
        values.put("isValid", f.getInt("isValid"));
        return values;
    }
    @Override
    public FaqItem getSection(String sectionId) {
        // A null or empty id returns a blank FaqItem, while an id with no row returns null.
        if (sectionId == null || sectionId.equals("")) {
            return new FaqItem();
        }
        FaqItem faqItem = null;
        synchronized (dbHelper) {
            openReadable();
            Cursor cursor = db.query("sections", null,
                    "sectionId = ?", new String[]{sectionId}, null, null, null);

            // On an empty cursor moveToFirst leaves it after the last row, so nothing is read.
            cursor.moveToFirst();

            if (cursor.isAfterLast() == false) {
                faqItem = cursorToSection(cursor);
            }

            cursor.close();
            close();
        }

        return faqItem;
    }
    /**
     * 以sectionID来取得section
     */
    @Override
    public List<FaqItem> getSectionsBySectionId(String faqItemId) {
        List<FaqItem> list = new ArrayList<FaqItem>();
        if (faqItemId == null || faqItemId.equals("")) {
            return list;
        }
        synchronized (dbHelper) {
            openReadable();
            // sectionId has no unique constraint, so several rows can match.
            Cursor cursor = db.query("sections", null,
                    "sectionId = ?", new String[]{faqItemId}, null, null, null);

            cursor.moveToFirst();

            while (cursor.isAfterLast() == false) {
                list.add(cursorToSection(cursor));
                cursor.moveToNext();
            }

            cursor.close();
            close();
        }

        return list;
    }
    public void openReadable() {
        db = dbHelper.getReadableDatabase();
    }

    public void openWritable() {
        db = dbHelper.getWritableDatabase();
    }

    public void close() {
        dbHelper.close();
    }

    @Override
    public List<FaqItem> getValidSections() {

        List<FaqItem> list = new ArrayList<FaqItem>();

        synchronized (dbHelper) {
            openReadable();

            Cursor cursor = db.query("sections", null,
                    "isValid=1", null, null, null, null);

            cursor.moveToFirst();

            while (cursor.isAfterLast() == false) {
                list.add(cursorToSection(cursor));

                cursor.moveToNext();
            }

            // make sure to close the cursor
            cursor.close();
            close();
        }

        return list;
    }

    @Override
    public boolean saveSections(JSONArray sections) {
        boolean saved = false;

        synchronized (dbHelper) {
            openWritable();
            boolean flagClearDbWhenNewSection = false;
            try {
                // The table reset and all inserts commit only if setTransactionSuccessful runs; a
                // JSONException skips it and endTransaction rolls everything back, keeping the old
                // data.
                db.beginTransaction();
                for (int i = 0; i < sections.length(); i++) {
                    JSONObject section = sections.getJSONObject(i);
                    // Reset for each section, so one section's image never carries over to the
                    // next.
                    String sectionImgUrl= "";

                    // section image, used for faqs that have none of their own
                    if(section.has("secImgUrl")){
                        sectionImgUrl = section.getString("secImgUrl");
                    }

                    //Add the faqs of the section. If the section doesn't have any faq, do not insert the section and the faqs
                    JSONArray faqs = section.optJSONArray("faqs");
                    // Sections without FAQs are skipped; if none has any, the tables are never
                    // wiped.
                    if (faqs != null && faqs.length() > 0) {

                        //if there is any section ,we should flush the db when update faq first
                        if (!flagClearDbWhenNewSection) {
                            flagClearDbWhenNewSection = true;
                            // Runs once per save, at the first section with FAQs, so later
                            // sections add to the fresh tables.
                            dbHelper.dropTables(db);
                            dbHelper.onCreate(db);
                        }

                        String sectionId = section.getString("sectionId");

                        // if any valid faq is inserted, return true
                        if (FaqDao.saveFaqs(db, sectionId, faqs, sectionImgUrl)) {
                            // The section row is written after its FAQs and only when at least one
                            // has isValid 1; its FAQ rows are kept either way when the transaction
                            // commits.
                            db.insert(
                                    "sections",
                                    null, sectionToValues(section));
                            saved = true;
                        }
                    }
                }

                db.setTransactionSuccessful();
            } catch (JSONException e) {
                // The rollback leaves nothing saved, so false is reported even if earlier sections
                // were inserted.
                saved = false;
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
            close();
        }

        return saved;
    }

    @Override
    public void clear() {
        synchronized (dbHelper) {
            openWritable();
            // Drops and recreates both tables outside any transaction, deleting every section and
            // FAQ in this database.
            dbHelper.dropTables(db);
            dbHelper.onCreate(db);
            close();
        }
    }
}
