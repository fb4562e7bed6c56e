/*
 * Builds one tappable row of an FAQ list: it inflates a layout found by resource name, shows the
 * item's FAQ id as text, and wires a click that forwards the item to the FAQActivity held by
 * ChatViewRegistry. When the shared static fallbackText is not blank, matches of it in the row
 * text are highlighted. The click picks its action by runtime type: a FaqItem goes to
 * showParentSection or showSection depending on isValid, and a FaqDetail goes to showFaq with its
 * content. Set fallbackText before calling createView, because each row reads it only once, when
 * it is built.
 */
package com.miraro.chatbot.view.evaluation;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miraro.chatbot.FAQActivity;
import com.miraro.chatbot.database.Models.FaqDetail;
import com.miraro.chatbot.database.Models.FaqItem;
import com.miraro.chatbot.database.Models.FaqItemBase;
import com.miraro.chatbot.utils.StringUtils;
import com.miraro.chatbot.view.ChatViewRegistry;

import java.util.Locale;

public class FaqItemView {

    private Context context;
    private FaqItemBase item;
    /**
     * Static, so one value is shared by every row; rows already built keep the highlighting they
     * got when created.
     */
    public static String fallbackText = "";

    public FaqItemView(Context context, FaqItemBase item) {
        this.context = context;
        this.item = item;
    }

    public LinearLayout createView() {
        int layoutId = com.miraro.chatbot.utils.ResourceHelper.getResourceId(context, "layout", "aihelp_faq_list");
        LinearLayout rootLayout = new LinearLayout(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // Attaching to rootLayout lets the two findViewById calls below search the inflated
            // tree.
            inflater.inflate(layoutId, rootLayout, true);
        }
        RelativeLayout relativeLayout = (RelativeLayout) rootLayout.findViewById(com.miraro.chatbot.utils.ResourceHelper.getResourceId(context, "id", "aihelp_faq_list_rl"));
        TextView textView = (TextView) rootLayout.findViewById(com.miraro.chatbot.utils.ResourceHelper.getResourceId(context, "id", "aihelp_faq_list_tv"));
        if (!StringUtils.isBlank(fallbackText)) {
            textView.setText(StringUtils.highlightMatches(item.getFaqId(), fallbackText));
        } else {
            textView.setText(item.getFaqId());
        }

        // Only the exact language code "ar" right-aligns the text; other locales keep the layout's
        // gravity.
        if ("ar".equals(Locale.getDefault().getLanguage().trim())) {
            textView.setGravity(Gravity.RIGHT);
        }

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is looked up at tap time, not when the row is built; with none
                // registered the tap does nothing.
                FAQActivity faqActivity = ChatViewRegistry.getFaqActivity();
                if (faqActivity != null) {
                    if (item instanceof FaqItem) {
                        FaqItemBase faqItem = (FaqItem) item;
                        // Both FaqItem branches pass the title; isValid alone decides between the
                        // parent-section and section screens.
                        if (faqItem.isValid()) {
                            Log.e("Elva", "ParentSection: " + faqItem.getFaqId());
                            faqActivity.showParentSection(faqItem.getTitle());
                        } else {
                            faqActivity.showSection(faqItem.getTitle());
                        }
                    } else if (item instanceof FaqDetail) {
                        // An item that is neither a FaqItem nor a FaqDetail gets a click listener
                        // that does nothing.
                        FaqDetail faqDetail = (FaqDetail) item;
                        Log.e("Elva", "faqId: " + faqDetail.getContent());
                        faqActivity.showFaq(faqDetail.getContent());
                    }
                }
            }
        });

        return rootLayout;
    }
}
