/*
 * Stores FAQ sections in the database opened by FaqFormDbHelper, with FAQ rows written by
 * EmptyFaqDao.insertFaqs. Each method locks the helper singleton, opens it, runs its statements
 * through the db field and closes it. saveSections replaces the stored data inside one
 * transaction: the tables are wiped when the first section with FAQs arrives, and a section row is
 * written only when insertFaqs reports success for that section's FAQs.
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

public class FormSectionDao implements SectionStore {
    private SQLiteDatabase db;
    /**
     * The lock for every method here; it must be the same object whose database is opened.
     */
    private final FaqFormDbHelper dbHelper = FaqFormDbHelper.getInstance();

    /**
     * Reads _id, sectionId, title and isValid at indexes 0 to 3 of a full sections row; the last
     * argument is always 0.
     */
    private static FaqItem cursorToSection(Cursor cursor) {
        return new FaqItem(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3), 0);
    }

    /**
     * sectionId, sectionName and isValid are required; a missing one throws JSONException and
     * aborts the whole save.
     */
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

            // On an empty cursor moveToFirst leaves it after the last row, so the check below
            // skips the read.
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
            // sectionId has no unique constraint, so this can return several rows.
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
                // Everything below, including the table reset, commits only if
                // setTransactionSuccessful runs; a JSONException skips it, so endTransaction rolls
                // back and the old data stays.
                db.beginTransaction();
                for (int i = 0; i < sections.length(); i++) {
                    JSONObject section = sections.getJSONObject(i);


                    //Add the faqs of the section. If the section doesn't have any faq, do not insert the section and the faqs
                    JSONArray faqs = section.optJSONArray("faqs");
                    // Sections without FAQs are skipped entirely; if no section has any, the
                    // tables are never wiped and earlier data remains.
                    if (faqs != null && faqs.length() > 0) {
                        //if there is any section ,we should flush the db when update faq first
                        if (!flagClearDbWhenNewSection) {
                            flagClearDbWhenNewSection = true;
                            // Runs once per save, for the first section with FAQs only, so later
                            // sections add to the fresh tables.
                            dbHelper.dropTables(db);
                            dbHelper.onCreate(db);
                        }
                        String sectionId = section.getString("sectionId");
                        // if any valid faq is inserted, return true
                        if (EmptyFaqDao.insertFaqs(db, sectionId, faqs)) {
                            // For sections A and B both with FAQs, where insertFaqs returns true
                            // for A and false for B: the tables are wiped, only A's section row is
                            // written, and the result is true.
                            db.insert(
                                    "sections",
                                    null, sectionToValues(section));
                            saved = true;
                        }
                    }
                }

                db.setTransactionSuccessful();
            } catch (JSONException e) {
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
            // FAQ.
            dbHelper.dropTables(db);
            dbHelper.onCreate(db);
            close();
        }
    }

}
