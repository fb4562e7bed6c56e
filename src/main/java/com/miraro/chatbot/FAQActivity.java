/*
 * Builds its whole layout in code: a search bar, a hidden not-found line, a progress bar and a
 * scrolling list that every view method empties and refills. By turns the list shows section rows
 * made by FaqItemView, search rows made by FaqAlertAdapter, or one FAQ with yes/no marks. All data
 * comes from ChatRecordFacade, with a new facade created for each call. refreshList and
 * hideLoading post their work to the UI thread, so a background thread may call them.
 */
package com.miraro.chatbot;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.miraro.chatbot.adapter.FaqAlertAdapter;
import com.miraro.chatbot.core.DialogManager;
import com.miraro.chatbot.database.Models.FaqDetail;
import com.miraro.chatbot.database.Models.FaqItemBase;
import com.miraro.chatbot.faq.task.SendFaqTask;
import com.miraro.chatbot.model.ChatMessage2;
import com.miraro.chatbot.storage.ChatRecordFacade;
import com.miraro.chatbot.utils.ResourceHelper;
import com.miraro.chatbot.utils.StringUtils;
import com.miraro.chatbot.view.ChatViewRegistry;
import com.miraro.chatbot.view.evaluation.FaqItemView;

import java.util.List;

/**
 * The FAQ screen: the menu of FAQ sections stored locally, the FAQs of a section, and one FAQ.
 * With nothing stored yet it fetches the FAQ list from the server and shows it when it arrives.
 * Its search bar finds stored FAQs by a word of their question; an FAQ asks whether it helped,
 * and a "no" opens the feedback form.
 */
public class FAQActivity extends Activity {
    /**
     * The one container that every view method clears and refills; the other three fields are set
     * once, in onCreate and searchBar.
     */
    private LinearLayout listLayout;
    private ProgressBar progressBar;
    private EditText searchInput;
    private TextView notFound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(searchBar());
        // Assigned after searchBar is built; the clear and search handlers read it only when
        // tapped, so it is set by then.
        notFound = text(ResourceHelper.getResourceId(this, "string", "aihelp_faq_not_found"));
        notFound.setId(ResourceHelper.getResourceId(this, "id", "aihelp_tv_search_faq_not_found"));
        notFound.setVisibility(View.GONE);
        root.addView(notFound);
        // Visible from the start; only hideLoading or refreshList hide it.
        progressBar = new ProgressBar(this);
        root.addView(progressBar);
        ScrollView scrollView = new ScrollView(this);
        listLayout = new LinearLayout(this);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(listLayout);
        root.addView(scrollView);
        setContentView(root);
        // Registered before SendFaqTask starts, so the registry already points here when that
        // thread runs.
        ChatViewRegistry.setFaqActivity(this);
        // Only fills an empty slot; an activity already set as current stays.
        if (ChatViewRegistry.getCurrentActivity() == null) {
            ChatViewRegistry.setCurrentActivity(this);
        }
        // Nothing stored: fetch on a new thread and leave the progress bar showing; otherwise hide
        // it at once.
        if (!showItems(new ChatRecordFacade().getPendingSenders())) {
            new Thread(new SendFaqTask()).start();
        } else {
            hideLoading();
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared only if the registry still points here, so a newer FAQ screen's registration is
        // not wiped.
        if (ChatViewRegistry.getFaqActivity() == this) {
            ChatViewRegistry.setFaqActivity(null);
        }
        super.onDestroy();
    }

    public void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /** Shows the section menu again, after a new FAQ list was stored. */
    public void refreshList() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the stored list is still empty, showItems keeps the old rows, but the
                // progress bar is hidden anyway.
                showItems(new ChatRecordFacade().getPendingSenders());
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows getSenders for the section; an empty result leaves the current rows, since showItems
     * then returns early.
     */
    public void showParentSection(String sectionId) {
        showItems(new ChatRecordFacade().getSenders(sectionId));
    }

    /**
     * Same flow with getRecordsByKey; the boolean from showItems is ignored.
     */
    public void showSection(String sectionId) {
        showItems(new ChatRecordFacade().getRecordsByKey(sectionId));
    }

    public void showFaq(String faqId) {
        FaqDetail faq = new ChatRecordFacade().getRecord(faqId);
        // An unknown id leaves the screen as it was.
        if (faq == null) {
            return;
        }
        listLayout.removeAllViews();
        TextView question = new TextView(this);
        // The question line is filled from getFaqId and the answer line from getCategory.
        question.setText(faq.getFaqId());
        listLayout.addView(question);
        TextView answer = new TextView(this);
        answer.setText(faq.getCategory());
        listLayout.addView(answer);
        listLayout.addView(text(ResourceHelper.getResourceId(this, "string", "aihelp_faq_helpful")));
        LinearLayout marks = new LinearLayout(this);
        TextView yes = text(ResourceHelper.getResourceId(this, "string", "aihelp_mark_yes"));
        yes.setOnClickListener(v -> {
            // Each tap writes the flag again; nothing stops repeated marks.
            new ChatRecordFacade().setRecordFlag(faqId, true);
            Toast.makeText(this, ResourceHelper.getResourceId(this, "string", "aihelp_alert_success"), Toast.LENGTH_SHORT).show();
        });
        marks.addView(yes);
        TextView no = text(ResourceHelper.getResourceId(this, "string", "aihelp_mark_no"));
        no.setOnClickListener(v -> {
            new ChatRecordFacade().setRecordFlag(faqId, false);
            ChatMessage2 item = new ChatMessage2();
            // createTime is epoch milliseconds as text.
            item.setCreateTime(String.valueOf(System.currentTimeMillis()));
            item.setPitchOnQuestion(faq.getFaqId());
            // The flag is stored before the feedback form opens, so it is set even if the form is
            // dismissed.
            DialogManager.getInstance().openFeedback(this, faqId, item);
        });
        marks.addView(no);
        listLayout.addView(marks);
    }

    /** Lists the stored FAQs whose question holds the word, its matches marked; none: the not-found line. */
    public void search(String word) {
        // Stored in a static field before the adapter is built, so its rows can mark the word; it
        // is set even for a blank word.
        FaqAlertAdapter.searchKeyword = word;
        // A blank word skips the query and counts as no result; otherwise the word is trimmed,
        // while searchKeyword keeps it untrimmed.
        List<FaqDetail> found = StringUtils.isBlank(word) ? null : new ChatRecordFacade().getRecordsByType(word.trim());
        boolean none = found == null || found.isEmpty();
        notFound.setVisibility(none ? View.VISIBLE : View.GONE);
        listLayout.removeAllViews();
        if (!none) {
            FaqAlertAdapter adapter = new FaqAlertAdapter(this);
            adapter.setItems(found);
            // Rows are built one by one with no recycled view; index i matches found because the
            // adapter holds that same list.
            for (int i = 0; i < adapter.getCount(); i++) {
                View row = adapter.getView(i, null, listLayout);
                // The id handed to showFaq is read from getContent.
                String id = found.get(i).getContent();
                row.setOnClickListener(v -> showFaq(id));
                listLayout.addView(row);
            }
        }
    }

    private View searchBar() {
        LinearLayout bar = new LinearLayout(this);
        bar.setId(ResourceHelper.getResourceId(this, "id", "aihelp_rl_faq_search"));
        searchInput = new EditText(this);
        searchInput.setId(ResourceHelper.getResourceId(this, "id", "aihelp_et_faq_search"));
        searchInput.setHint(ResourceHelper.getResourceId(this, "string", "aihelp_faq_search_hint"));
        searchInput.setSingleLine(true);
        // Zero width with weight 1 lets the input take the room the other two views leave.
        bar.addView(searchInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView clear = text(ResourceHelper.getResourceId(this, "string", "aihelp_faq_search_clear"));
        clear.setId(ResourceHelper.getResourceId(this, "id", "aihelp_iv_faq_search_clear"));
        clear.setOnClickListener(v -> {
            searchInput.setText("");
            notFound.setVisibility(View.GONE);
            // Back to the menu; with nothing stored the old rows stay.
            showItems(new ChatRecordFacade().getPendingSenders());
        });
        bar.addView(clear);
        LinearLayout icon = new LinearLayout(this);
        icon.setId(ResourceHelper.getResourceId(this, "id", "aihelp_ll_faq_search_icon"));
        icon.addView(text(ResourceHelper.getResourceId(this, "string", "aihelp_faq_search")));
        // Search runs only when the icon is tapped, not while typing.
        icon.setOnClickListener(v -> search(searchInput.getText().toString()));
        bar.addView(icon);
        return bar;
    }

    /** A tappable line of text: readable dark text with room to tap. */
    private TextView text(int stringId) {
        TextView view = new TextView(this);
        view.setText(stringId);
        view.setTextColor(Color.DKGRAY);
        // setPadding takes pixels, so 24 is not scaled by screen density.
        view.setPadding(24, 24, 24, 24);
        return view;
    }

    /** Replaces the list with one row per item; returns false when there is nothing to show. */
    private boolean showItems(List<? extends FaqItemBase> items) {
        if (items == null || items.isEmpty()) {
            return false;
        }
        // Cleared only after the empty check, so an empty result never blanks the screen.
        listLayout.removeAllViews();
        for (FaqItemBase item : items) {
            listLayout.addView(new FaqItemView(this, item).createView());
        }
        return true;
    }
}
