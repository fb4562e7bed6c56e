package com.miraro.chatbot;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.miraro.chatbot.database.Models.FaqDetail;
import com.miraro.chatbot.database.Models.FaqItemBase;
import com.miraro.chatbot.faq.task.SendFaqTask;
import com.miraro.chatbot.storage.ChatRecordFacade;
import com.miraro.chatbot.view.ChatViewRegistry;
import com.miraro.chatbot.view.evaluation.FaqItemView;

import java.util.List;

/**
 * The FAQ screen: the menu of FAQ sections stored locally, the FAQs of a section, and one FAQ.
 * With nothing stored yet it fetches the FAQ list from the server and shows it when it arrives.
 */
public class FAQActivity extends Activity {
    private LinearLayout listLayout;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        progressBar = new ProgressBar(this);
        root.addView(progressBar);
        ScrollView scrollView = new ScrollView(this);
        listLayout = new LinearLayout(this);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(listLayout);
        root.addView(scrollView);
        setContentView(root);
        ChatViewRegistry.setFaqActivity(this);
        if (ChatViewRegistry.getCurrentActivity() == null) {
            ChatViewRegistry.setCurrentActivity(this);
        }
        if (!showItems(new ChatRecordFacade().getPendingSenders())) {
            new Thread(new SendFaqTask()).start();
        } else {
            hideLoading();
        }
    }

    @Override
    protected void onDestroy() {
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
                showItems(new ChatRecordFacade().getPendingSenders());
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    public void showParentSection(String sectionId) {
        showItems(new ChatRecordFacade().getSenders(sectionId));
    }

    public void showSection(String sectionId) {
        showItems(new ChatRecordFacade().getRecordsByKey(sectionId));
    }

    public void showFaq(String faqId) {
        FaqDetail faq = new ChatRecordFacade().getRecord(faqId);
        if (faq == null) {
            return;
        }
        listLayout.removeAllViews();
        TextView question = new TextView(this);
        question.setText(faq.getFaqId());
        listLayout.addView(question);
        TextView answer = new TextView(this);
        answer.setText(faq.getCategory());
        listLayout.addView(answer);
    }

    /** Replaces the list with one row per item; returns false when there is nothing to show. */
    private boolean showItems(List<? extends FaqItemBase> items) {
        if (items == null || items.isEmpty()) {
            return false;
        }
        listLayout.removeAllViews();
        for (FaqItemBase item : items) {
            listLayout.addView(new FaqItemView(this, item).createView());
        }
        return true;
    }
}
