/*
 * Shows the search box's delete button while the box holds any text and hides it once the box is
 * empty; SearchFragment registers it on the search input, and the other two callbacks do nothing.
 */
package com.lanrevel.live.module.search

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.lanrevel.live.databinding.LayoutSearchTitleBinding

class SearchInputWatcher internal constructor(private val binding: LayoutSearchTitleBinding) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        binding.searchDelete.visibility =
            if (TextUtils.isEmpty(s.toString())) View.GONE else View.VISIBLE
    }

    override fun afterTextChanged(s: Editable) {}
}
