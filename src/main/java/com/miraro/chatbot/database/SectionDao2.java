/*
 * Stores and lists FAQ sections in the "sections" table of the FaqDbHelper database, which it
 * shares with FaqDao2. saveSections rebuilds both tables from a JSON array inside one transaction
 * and delegates FAQ rows to FaqDao2.insertFaqs. The read methods look up one section, the children
 * of a parent id, or the menu of valid sections. Each method holds the helper's monitor while it
 * opens the database, queries through the database field and closes the helper.
 */
package com.miraro.chatbot.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.miraro.chatbot.database.Models.FaqItem;
import com.miraro.chatbot.database.Models.ValidFaqItem;
import com.miraro.chatbot.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SectionDao2 implements SectionStore {
    private final FaqDbHelper dbHelper;
    /**
     * Only valid between an open call and closeDatabase inside a synchronized block.
     */
    private SQLiteDatabase database;

    public SectionDao2() {
        dbHelper = FaqDbHelper.getInstance();
    }

    /**
     * For an empty cursor, moveToFirst leaves the cursor after the last row, so the isAfterLast
     * check makes an unknown id return null; a null or empty id returns an empty FaqItem instead.
     */
    @Override
    public FaqItem getSection(String sectionId) {
        if (sectionId == null || sectionId.equals("")) {
            return new FaqItem();
        }
        FaqItem result = null;
        synchronized (dbHelper) {
            openReadableDatabase();
            Cursor cursor = database.query("sections", null, "sectionId = ?",
                    new String[]{sectionId}, null, null, null);
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                result = readSection(cursor);
            }
            cursor.close();
            closeDatabase();
        }
        return result;
    }

    /**
     * Lists the direct children of a section by parentSectionId in query order; a blank parent id
     * or no children gives an empty list.
     */
    @Override
    public List<FaqItem> getSectionsBySectionId(String parentId) {
        List<FaqItem> result = new ArrayList<FaqItem>();
        if (parentId == null || parentId.equals("")) {
            return result;
        }
        synchronized (dbHelper) {
            openReadableDatabase();
            Cursor cursor = database.query("sections", null,
                    "parentSectionId = ?", new String[]{parentId}, null, null, null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                result.add(readSection(cursor));
                cursor.moveToNext();
            }
            cursor.close();
            closeDatabase();
        }
        return result;
    }

    /**
     * Returns true only if at least one section row was written.
     */
    @Override
    public boolean saveSections(JSONArray sectionsJsonA) {
        boolean result = false;
        synchronized (dbHelper) {
            openWritableDatabase();
            try {
                database.beginTransaction();
                // The tables are wiped only when the first section that carries a non-empty faqs
                // array is reached. An input where no section has FAQs therefore leaves the
                // existing data untouched and returns false.
                boolean emptyDb = true;
                for (int i = 0; i < sectionsJsonA.length(); i++) {
                    JSONObject jsonObject = sectionsJsonA.getJSONObject(i);
                    JSONArray faqs = jsonObject.optJSONArray("faqs");
                    if (faqs != null && faqs.length() > 0) {
                        if (emptyDb) {
                            dbHelper.dropTables(database);
                            dbHelper.onCreate(database);
                            emptyDb = false;
                        }
                        String sectionId = jsonObject.getString("sectionId");
                        // FAQ rows are inserted even when none is valid, but the section row is
                        // added only if some FAQ has isValid 1. For example, A with faqs [0] and B
                        // with faqs [1] stores both FAQs but only B's section.
                        boolean hasValidFaq = FaqDao2.insertFaqs(database, sectionId, faqs);
                        if (hasValidFaq){
                            database.insert("sections", null, toSectionValues(jsonObject));
                            result = true;
                        }
                    }
                }
                // Reached only when no JSONException escaped the loop; without it, endTransaction
                // rolls back every change made through this database since beginTransaction,
                // including the rebuilt tables. JSONExceptions thrown inside insertFaqs are caught
                // there and never reach this catch.
                database.setTransactionSuccessful();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                database.endTransaction();
            }
            closeDatabase();
        }
        return result;
    }

    /**
     * Reads positions 0 to 3 and 7 of a full-row cursor, so it relies on the column order created
     * by the helper.
     */
    private static FaqItem readSection(Cursor cursor) {
        return new FaqItem(cursor.getLong(0), cursor.getString(1),
                cursor.getString(2),
                cursor.getInt(3),
                cursor.getInt(7));
    }

    /**
     * Its result is stored in a List of FaqItem, so ValidFaqItem must be a FaqItem subtype; it
     * reads positions 0, 3, 4, 5 and 6.
     */
    private static ValidFaqItem readMenuItem(Cursor cursor) {
        return new ValidFaqItem(cursor.getLong(0),
                cursor.getString(4), cursor.getString(5), cursor.getInt(3), cursor.getInt(6));
    }



    /**
     * Drops and recreates the tables outside any transaction, all under the helper lock.
     */
    @Override
    public void clear() {
        synchronized (dbHelper) {
            openWritableDatabase();
            dbHelper.dropTables(database);
            dbHelper.onCreate(database);
            closeDatabase();
        }
    }

    /**
     * Fields missing from the JSON get defaults: no sectionBId gives empty parent id and title,
     * and a missing or blank order number becomes 0, while "7" becomes 7.
     */
    private static ContentValues toSectionValues(JSONObject item) throws JSONException {
        ContentValues values = new ContentValues();
        values.put("sectionId", item.getString("sectionId"));
        values.put("title", item.getString("sectionName"));
        values.put("isValid",item.getInt("isValid"));
        if (!item.has("sectionBId")) {
            values.put("parentSectionId", "");
            values.put("parentSectionTitle", "");
        } else {
            values.put("parentSectionId", item.getString("sectionBId"));
            values.put("parentSectionTitle", item.getString("sectionBName"));
        }
        if (!item.has("sectionBOrderNo")) {
            values.put("sectionBOrderNo", 0);
        } else {
            String sectionBOrderNo = item.getString("sectionBOrderNo");
            // A non-numeric, non-blank value makes Integer.valueOf throw NumberFormatException,
            // which is not a JSONException.
            Integer count_sectionBOrderNo = StringUtils.isBlank(sectionBOrderNo) ? 0 : Integer.valueOf(sectionBOrderNo);
            values.put("sectionBOrderNo", count_sectionBOrderNo);
        }
        if (!item.has("orderNo")) {
            values.put("orderNo", 0);
        } else {
            String orderNo = item.getString("orderNo");
            Integer count_orderNo = StringUtils.isBlank(orderNo) ? 0 : Integer.valueOf(orderNo);
            values.put("orderNo", count_orderNo);
        }
        return values;
    }

    /**
     * Builds the menu in two parts: one entry per parent group ordered by sectionBOrderNo,
     * followed by the valid top-level sections ordered by orderNo. If the grouped query throws,
     * the method returns only the unordered list of all valid sections.
     */
    @Override
    public List<FaqItem> getValidSections() {
        List<FaqItem> result = new ArrayList<FaqItem>();
        Log.e("elva", "查找菜单");
        synchronized (dbHelper) {
            openReadableDatabase();
            try {
                // Grouping by parentSectionId collapses the child sections of each parent into one
                // row; SQLite takes the other columns of that row from one of the group's rows.
                Cursor cursor = database.query("sections", null,
                        "isValid = 1 and parentSectionId !='' and parentSectionId != '(null)' and parentSectionTitle !=''",
                        null, "parentSectionId", null, "sectionBOrderNo");

                if (cursor.moveToFirst()) {
                    Log.e("elva", "找到父级菜单");
                    while (!cursor.isAfterLast()) {
                        result.add(readMenuItem(cursor));
                        cursor.moveToNext();
                    }
                }
                cursor.close();

            } catch (Exception e){
                // grouped query failed: list all valid sections instead
                Cursor cursor = database.query("sections", null, "isValid = 1", null,
                        null, null, null);
                // Fallback path: it closes the helper itself and returns early, so the top-level
                // query below never runs.
                cursor.moveToFirst();
                Log.e("elva", "老逻辑，找到非父级菜单");
                while (!cursor.isAfterLast()) {
                    result.add(readSection(cursor));
                    cursor.moveToNext();
                }
                cursor.close();
                closeDatabase();
                return result;
            }
            // A section is listed here when its parent id is 0 or empty or its parent title is
            // empty. A row with parentSectionId '(null)' and a non-empty parent title matches
            // neither query and is left out.
            Cursor cursor = database.query("sections", null,
                    "isValid = 1 and (parentSectionId = 0 or parentSectionId = '' or parentSectionTitle = '')", null,
                    null, null, "orderNo");
            if (cursor.moveToFirst()) {
                Log.e("elva", "找到非父级菜单");
                while (!cursor.isAfterLast()) {
                    result.add(readSection(cursor));
                    cursor.moveToNext();
                }
            }
            cursor.close();
            closeDatabase();
        }
        return result;
    }

    public void openReadableDatabase() {
        database = dbHelper.getReadableDatabase();
    }

    public void openWritableDatabase() {
        database = dbHelper.getWritableDatabase();
    }

    public void closeDatabase() {
        dbHelper.close();
    }
}
