/*
 * Reads and writes FAQ rows in the "faqs" table of the database behind FaqFormDbHelper. It answers
 * lookups by section, faqId and publishId and records helpful votes, while the related-FAQ and tag
 * searches always return an empty list. Every database method takes the helper's monitor, opens
 * the database into the shared database field, runs one query or update, closes the cursor and
 * then closes the helper. The database field is therefore only meaningful inside that block. The
 * static insertFaqs works on a database passed in by its caller and leaves opening, transactions
 * and closing to that caller.
 */
package com.miraro.chatbot.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.miraro.chatbot.database.Models.FaqDetail;
import com.miraro.chatbot.database.FaqContract.FaqFieldKeys;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmptyFaqDao implements FaqRepository {
	private final FaqFormDbHelper dbHelper;
	/**
	 * Set by openReadableDatabase or openWritableDatabase and used right after inside the same
	 * synchronized block; closeDatabase does not clear it.
	 */
	private SQLiteDatabase database;

	public EmptyFaqDao() {
		dbHelper = FaqFormDbHelper.getInstance();
	}

	/**
	 * Returns an empty list, not null, both for a null or empty section id and when no row
	 * matches; only rows with isValid=1 are returned, each without its body.
	 */
	@Override public List<FaqDetail> getValidFaqsBySection(String sectionId) {
		if (TextUtils.isEmpty(sectionId)) {
			return new ArrayList<FaqDetail>();
		}
		List<FaqDetail> result = new ArrayList<FaqDetail>();
		synchronized (dbHelper) {
			openReadableDatabase();
			Cursor cursor = database.query("faqs", FaqFieldKeys.FIELD_NAMES, "sectionId = ? and isValid=1",
					new String[] { sectionId }, null, null, null);
			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					result.add(readFaqSummary(cursor));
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

	/**
	 * Builds a summary with row id 0 and a null body from cursor positions 0 to 5, so the
	 * projection in FaqFieldKeys.FIELD_NAMES must keep those six columns in the labelled order.
	 */
	private static FaqDetail readFaqSummary(Cursor cursor) {
		return new FaqDetail(0, cursor.getString(0), // faqId
				cursor.getString(1), // publishId
				cursor.getString(2), // sectionId
				cursor.getString(3), // title
				null, // body
				cursor.getInt(4), // valid
				cursor.getInt(5));
	}

	private static ContentValues toContentValues(String sectionId, JSONObject item) throws JSONException {
		ContentValues values = new ContentValues();
		values.put("faqId", item.getString("kmContentId"));
		values.put("publishId", item.getString("kmMainid"));
		values.put("sectionId", sectionId);
		values.put("title", item.getString("question"));
		values.put("body", item.getString("content"));
		values.put("isValid", item.getInt("isValid"));
		// Every inserted row starts with a helpful mark of 0, which setHelpful later overwrites
		// with 1 or -1.
		values.put("isHelpFull", 0);
		return values;
	}

	/**
	 * Returns true once any item has isValid equal to 1: items marked 0, 1, 0 give true, and an
	 * empty array gives false. A JSONException stops the loop and is printed, and the rows
	 * inserted before it stay in place.
	 */
	public static boolean insertFaqs(SQLiteDatabase database, String sectionID, JSONArray faqs) {
		boolean result = false;
		try {
			for (int j = 0; j < faqs.length(); j++) {
				JSONObject item = faqs.getJSONObject(j);
				database.insert("faqs", null, toContentValues(sectionID, item));
				if (!result&&item.getInt("isValid") ==1) {
					result =true;
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Reads every column by position from a query with no projection, so it depends on the table's
	 * column order: a long, five strings, then two ints.
	 */
	private static FaqDetail readFaq(Cursor cursor) {
		return new FaqDetail(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
				cursor.getString(4), cursor.getString(5), cursor.getInt(6), cursor.getInt(7));
	}

	@Override public List<FaqDetail> getRelatedFaqs(String faqId) {
		return new ArrayList<FaqDetail>();
	}



	/**
	 * Matches the publishId column despite the parameter name. An empty id gives a blank
	 * FaqDetail, an unmatched id gives null, and only the first matching row is read.
	 */
	@Override public FaqDetail getFaqByPublishId(String faqId) {
		if (TextUtils.isEmpty(faqId)) {
			return new FaqDetail();
		}
		FaqDetail result = null;
		synchronized (dbHelper) {
			openReadableDatabase();
			Cursor cursor = database.query("faqs", null, "publishId = ?", new String[] { faqId },
					null, null, null);
			if (cursor.moveToFirst()) {
				result = readFaq(cursor);
			}
			cursor.close();
			closeDatabase();
		}
		return result;
	}

	/**
	 * Closes the helper itself, which closes the database it opened; the next open call reopens
	 * it.
	 */
	public void closeDatabase() {
		dbHelper.close();
	}

	@Override
	public void setHelpful(boolean helpful, String Id) {
		ContentValues values = new ContentValues();
		// Stores 1 or -1 so that 0, the value written at insert, still means no vote was given.
		values.put("isHelpFull", helpful ? 1 : -1);
		synchronized(dbHelper){
			openWritableDatabase();
			database.update("faqs", values, "faqId = ?", new String[]{Id});
			closeDatabase();
		}
	}

	@Override public List<FaqDetail> getFaqsByTag(String tag) {
		return new ArrayList<FaqDetail>();
	}

	/**
	 * Has the same shape as getFaqByPublishId but matches faqId: it returns a blank FaqDetail for
	 * an empty id and null when nothing matches.
	 */
	@Override public FaqDetail getFaqById(String faqId) {
		if (TextUtils.isEmpty(faqId)) {
			return new FaqDetail();
		}
		FaqDetail result = null;
		synchronized (dbHelper) {
			openReadableDatabase();
			Cursor cursor = database.query("faqs", null, "faqId = ?", new String[] { faqId },
					null, null, null);
			if (cursor.moveToFirst()) {
				result = readFaq(cursor);
			}
			cursor.close();
			closeDatabase();
		}
		return result;
	}
}
