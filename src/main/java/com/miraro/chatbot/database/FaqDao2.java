/*
 * Serves FAQ rows from the "faqs" table of the FaqDbHelper database, including substring searches
 * over bodies and titles for related and tagged FAQs. Each instance method locks the helper, opens
 * the database into the database field, runs a single query or update, and closes the cursor and
 * then the helper before releasing the lock. SectionDao2 calls the static insertFaqs inside its
 * own transaction, so that method never opens or closes anything itself. Single lookups read full
 * rows by column position, while the section listing reads a six-column projection.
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

public class FaqDao2 implements FaqRepository {
	/**
	 * This is the lock object for every method here; calls that go through the same helper
	 * instance cannot interleave their open and close steps.
	 */
	private final FaqDbHelper dbHelper;
	private SQLiteDatabase database;

	public FaqDao2() {
		dbHelper = FaqDbHelper.getInstance();
	}

	/**
	 * A null or empty section id short-circuits to an empty list without touching the database; a
	 * matching section with no valid FAQs also yields an empty list.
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
	 * Positions 0 to 5 come from FaqFieldKeys.FIELD_NAMES, the body is left null, and the row id
	 * is fixed at 0.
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
		values.put("isHelpFull", 0);
		return values;
	}

	/**
	 * Used by SectionDao2.saveSections, which owns the transaction. The returned flag comes from
	 * the JSON isValid values alone: the row id returned by insert is not checked. Parsing stops
	 * at the first malformed item.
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
	 * Expects the full column set from a null projection, in table order.
	 */
	private static FaqDetail readFaq(Cursor cursor) {
		return new FaqDetail(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
				cursor.getString(4), cursor.getString(5), cursor.getInt(6), cursor.getInt(7));
	}

	/**
	 * Returns the valid FAQs whose body contains faqId as a substring; for example, the id 42
	 * matches a body containing "see 42". A null id is concatenated as the text "null", and any %
	 * or _ inside the id acts as a LIKE wildcard.
	 */
	@Override public List<FaqDetail> getRelatedFaqs(String faqId) {
		List<FaqDetail> result = new ArrayList<FaqDetail>();
		synchronized (dbHelper) {
			openReadableDatabase();
			Cursor cursor = database.query("faqs", null, "isValid=1 and body LIKE ?",
					new String[] { "%"+faqId+"%" }, null, null, null);
			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					result.add(readFaq(cursor));
					cursor.moveToNext();
				}
			}
			cursor.close();
			closeDatabase();
		}
		return result;
	}



	/**
	 * Reads only the first row matching publishId. It returns null when none matches and an empty
	 * FaqDetail for a blank argument.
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

	public void closeDatabase() {
		dbHelper.close();
	}

	@Override
	public void setHelpful(boolean helpful, String Id) {
		ContentValues values = new ContentValues();
		// 1 marks helpful and -1 not helpful, leaving 0 from insertion to mean unanswered; an Id
		// that matches no faqId updates nothing, and no error is raised.
		values.put("isHelpFull", helpful ? 1 : -1);
		synchronized(dbHelper){
			openWritableDatabase();
			database.update("faqs", values, "faqId = ?", new String[]{Id});
			closeDatabase();
		}
	}

	/**
	 * Substring match on title restricted to valid rows; for example, the tag "pay" matches the
	 * title "Payment failed". An empty tag gives the pattern "%%", which matches every valid FAQ.
	 */
	@Override public List<FaqDetail> getFaqsByTag(String tag) {
		List<FaqDetail> result = new ArrayList<FaqDetail>();
		synchronized (dbHelper) {
			openReadableDatabase();
			Cursor cursor = database.query("faqs", null, "isValid=1 and title LIKE ?",
					new String[] { "%"+tag+"%" }, null, null, null);
			if (cursor.moveToFirst()) {
				while (!cursor.isAfterLast()) {
					result.add(readFaq(cursor));
					cursor.moveToNext();
				}
			}
			cursor.close();
			closeDatabase();
		}
		return result;
	}

	/**
	 * Returns the first row whose faqId equals the argument, null if there is none, or a blank
	 * FaqDetail when the argument is null or empty.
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
