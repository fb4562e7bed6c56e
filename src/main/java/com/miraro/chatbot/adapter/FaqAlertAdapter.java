/*
 * Backs a list view of FAQ entries. setItems copies a caller's list into the adapter's own list,
 * and getView shows each entry's FAQ id with matches of the shared search keyword highlighted by
 * StringUtils. Rows are reused through the ViewHolder tag, so the layout and text view are looked
 * up only when a row is first inflated.
 */
package com.miraro.chatbot.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miraro.chatbot.database.Models.FaqDetail;
import com.miraro.chatbot.utils.StringUtils;
import com.miraro.chatbot.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

public class FaqAlertAdapter extends BaseAdapter {
    private List<FaqDetail> items = new ArrayList();
    private Context context;

    /**
     * Static, so one keyword is shared by every adapter instance. It is read on each getView call,
     * so a change shows only when rows are redrawn.
     */
    public static String searchKeyword = "";

    public FaqAlertAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<FaqDetail> items) {
        // A null or empty list is ignored and the current rows stay shown, so the list cannot be
        // emptied through this method.
        if (items != null && items.size() > 0) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(ResourceHelper.getLayoutId(this.context, "aihelp_alertlistviewitem_view"), null);
            holder.textView = convertView.findViewById(ResourceHelper.getResourceId(this.context, "id", "aihelp_tv_alert_faq_item"));
            convertView.setTag(holder);
        } else {
            // A recycled row always carries the holder that was set when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        String title = this.items.get(position).getFaqId();
        SpannableString value = StringUtils.highlightMatches(title, searchKeyword);
        holder.textView.setText(value);
        return convertView;
    }

    public static class ViewHolder {
        TextView textView;
    }
}
