/*
 * Reads and writes FAQ rows in the faqs table of the database that FaqModuleDbHelper opens. Each
 * query or update locks the shared helper, opens it, runs one statement through the db field and
 * closes it again, so the field is only valid inside that lock. saveFaqs is static and works on a
 * database handle passed in by the caller, which lets SectionDao insert FAQs inside its own
 * transaction. Rows come back as FaqDetail objects, built from either a full row or a projected
 * summary.
 */
package com.miraro.chatbot.database;

import com.miraro.chatbot.database.Models.*;
import com.miraro.chatbot.database.FaqContract.FaqFieldKeys;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.miraro.chatbot.database.Models.FaqDetail;
import com.miraro.chatbot.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaqDao implements FaqRepository {
    /**
     * Set by openReadable or openWritable and used right after in the same synchronized block;
     * every method reopens it instead of keeping it between calls.
     */
    private SQLiteDatabase db;
    /**
     * The same singleton SectionDao locks on, so FAQ and section work on this database never
     * overlap.
     */
    private final FaqModuleDbHelper dbHelper = FaqModuleDbHelper.getInstance();

    /**
     * Builds a summary from the FIELD_NAMES_EXTENDED projection: the id is fixed at 0 and the
     * fifth string argument is null, so results of getValidFaqsBySection carry no row id and no
     * value in that slot. Indexes 0 to 8 must follow the order of that projection.
     */
    private static FaqDetail cursorToFaqSummary(Cursor cursor) {
        return new FaqDetail(0l,
                cursor.getString(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),
                null,
                cursor.getInt(4),
                cursor.getInt(5),
                cursor.getString(6),
                cursor.getString(7),
                cursor.getString(8));
    }

    /**
     * Maps one JSON FAQ to a row: kmContentId, kmMainid, question, content and isValid are
     * required and a missing one throws JSONException, while the time, date and image keys are
     * optional and default to an empty string. isHelpFull always starts at 0, the unrated value.
     */
    private static ContentValues faqToValues(String sectionId, JSONObject f,String sectionImgUrl) throws JSONException {
        ContentValues values = new ContentValues();
        values.put("faqId", f.getString("kmContentId"));
        values.put("publishId", f.getString("kmMainid"));
        values.put("sectionId", sectionId);
        values.put("title", f.getString("question"));
        values.put("body", f.getString("content"));
        values.put("isValid", f.getInt("isValid"));
        values.put("isHelpFull", 0);
        String lastUpdateTime = "";
        String lastUpdateDate = "";
        String imgUrl = "";
        if(f.has("lastUpdateTime")){
            lastUpdateTime = f.getString("lastUpdateTime");
        }
        if(f.has("lastUpdateDate")){
            lastUpdateDate = f.getString("lastUpdateDate");
        }

        // fall back to the section image when the faq has none
        if(f.has("imgUrl")){
            imgUrl = f.getString("imgUrl");
        }
        // For example, with no imgUrl key and a sectionImgUrl of "a.png", the row stores "a.png";
        // if both are blank the empty string is kept.
        if(StringUtils.isBlank(imgUrl) && !StringUtils.isBlank(sectionImgUrl)){
            imgUrl = sectionImgUrl;
        }

        values.put("lastUpdateTime", lastUpdateTime);
        values.put("lastUpdateDate", lastUpdateDate);
        values.put("imgUrl", imgUrl);

        return values;
    }

    /**
     * Inserts every FAQ of one section and returns true once any of them has isValid 1; the result
     * follows the JSON value, not the return of insert. A JSONException stops the loop and is
     * swallowed, leaving the rows inserted so far to the caller's transaction and returning the
     * flag as it stood.
     */
    public static boolean saveFaqs(SQLiteDatabase sqlDB, String sectionId, JSONArray faqs,String sectionImgUrl) {
        boolean faqInserted = false;
        try {
            for (int i = 0; i < faqs.length(); i++) {
                JSONObject faq = faqs.getJSONObject(i);
                sqlDB.insert("faqs", null, faqToValues(sectionId, faq, sectionImgUrl));
                // Once true, the flag stays true for the rest of the loop: isValid values 0, 1, 0
                // give true.
                if(!faqInserted){
                    if(faq.getInt("isValid")==1){
                        faqInserted = true;
                    }else {
                        faqInserted = false;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return faqInserted;
    }

    /**
     * Reads a full row from a null projection, so indexes 0 to 10 follow the faqs column order in
     * FaqModuleDbHelper, from _id through imgUrl; adding or reordering columns there shifts these
     * indexes.
     */
    private static FaqDetail cursorToFaq(Cursor cursor) {
        return new FaqDetail(cursor.getLong(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),
                cursor.getString(4),
                cursor.getString(5),
                cursor.getInt(6),
                cursor.getInt(7),
                cursor.getString(8),
                cursor.getString(9),
                cursor.getString(10));
    }

    @Override
    public List<FaqDetail> getValidFaqsBySection(String sectionId){
        // A null or empty id gives an empty list without opening the database.
        if (TextUtils.isEmpty(sectionId)) return new ArrayList<>();
        List<FaqDetail> list = new ArrayList<FaqDetail>();
        synchronized (dbHelper) {
            openReadable();
            Cursor cursor = db.query("faqs", FaqFieldKeys.FIELD_NAMES_EXTENDED,
                    "sectionId = ? and isValid=1",
                    new String[]{sectionId}, null, null, null);
            if (cursor.moveToFirst()) {
                while (cursor.isAfterLast() == false) {
                    FaqDetail faqDetail = cursorToFaqSummary(cursor);
                    list.add(faqDetail);
                    cursor.moveToNext();
                }
            }
            cursor.close();
            // Closes the shared helper, so the next call on any DAO using it must open it again.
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

    @Override
    public List<FaqDetail> getRelatedFaqs(String faqItemId) {
        // Not backed by the database; it always returns an empty list.
        return new ArrayList<>();
    }

    @Override
    public FaqDetail getFaqByPublishId(String publishId) {
        // An empty id returns a blank FaqDetail, while an id with no matching row returns null, so
        // callers must handle both.
        if (TextUtils.isEmpty(publishId)) return new FaqDetail();

        FaqDetail faqDetail =null;

        synchronized (dbHelper) {
            openReadable();
            Cursor cursor = db.query("faqs", null,
                    "publishId = ?", new String[]{publishId}, null, null, null);

            // Only the first match is used if several rows share the publishId.
            if (cursor.moveToFirst()) {
                faqDetail = cursorToFaq(cursor);
            }
            cursor.close();
            close();
        }

        return faqDetail;
    }

    public void close() {
        dbHelper.close();
    }

    @Override
    public void setHelpful(boolean flag, String faqItemId) {
        ContentValues values = new ContentValues();
        // Stores 1 for helpful and -1 for not helpful, leaving 0 for FAQs never rated. Every row
        // with this faqId is updated, and an id with no matching row changes nothing.
        values.put("isHelpFull", flag?1:-1);
        synchronized (dbHelper) {
            openWritable();
            db.update("faqs", values, "faqId = ?", new String[]{faqItemId});
            close();
        }
    }

    @Override
    public List<FaqDetail> getFaqsByTag(String tags) {
        // Not backed by the database; it always returns an empty list.
        return new ArrayList<>();
    }

    @Override
    public FaqDetail getFaqById(String faqId) {
        // Same contract as getFaqByPublishId, matched on faqId: blank object for an empty id, null
        // when no row matches.
        if (TextUtils.isEmpty(faqId)) return new FaqDetail();

        FaqDetail faqDetail =null;

        synchronized (dbHelper) {
            openReadable();
            Cursor cursor = db.query("faqs", null,
                    "faqId = ?", new String[]{faqId}, null, null, null);

            if (cursor.moveToFirst()) {
                faqDetail = cursorToFaq(cursor);
            }
            cursor.close();
            close();
        }

        return faqDetail;
    }
}
