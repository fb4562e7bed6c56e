/*
 * Shows a searchable, paged list of users: a title bar with a search box sits above the list that
 * the RecycleViewFragment base manages. The keyword from the arguments is read in onAttach and
 * copied into the box once the view exists. Pressing the keyboard's search action with non-blank
 * text calls refreshData, and requestListData then queries AnchorApiService with whatever the box
 * holds. UserViewHolder draws each row, and tapping a row opens that user's detail screen through
 * HostActivity.
 */
package com.lanrevel.live.module.search

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.lanrevel.live.R
import com.lanrevel.live.activity.HostActivity
import com.lanrevel.live.data.ApiResponse
import com.lanrevel.live.data.api.AnchorApiService
import com.lanrevel.live.data.model.ListItemData
import com.lanrevel.live.data.model.anchor.AnchorInfo
import com.lanrevel.live.data.model.user.User
import com.lanrevel.live.databinding.ItemSearchUserBinding
import com.lanrevel.live.databinding.LayoutSearchTitleBinding
import com.lanrevel.live.module.base.BaseMarker
import com.lanrevel.live.module.base.ItemViewFactory
import com.lanrevel.live.module.base.RecycleViewFragment
import com.lanrevel.live.module.detail.DetailFragment
import com.lanrevel.live.util.DateUtils
import com.lanrevel.live.util.ResourceUtils
import com.lanrevel.live.util.UiUtils
import com.lanrevel.live.util.network.RetrofitClient

class SearchFragment : RecycleViewFragment<User, BaseMarker>() {
    /**
     * Initial keyword from the arguments; it only pre-fills the search box, because requests read
     * the box text directly.
     */
    private var mKeyWord: String? = null

    private var titleBinding: LayoutSearchTitleBinding? = null

    private fun bindTitleLayout() {
        // Does nothing until createTitleView has produced a binding.
        if (titleBinding == null) return
        val titleBinding = this.titleBinding!!
        titleBinding.searchInput.setOnEditorActionListener { v, actionId, event ->
            val key: String = titleBinding.searchInput.text.toString().trim { it <= ' ' }
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                && !TextUtils.isEmpty(key)
            ) {
                refreshData()
                UiUtils.hideKeyboard(titleBinding.searchInput.context, titleBinding.searchInput)
            }
            // Returning false leaves the action unconsumed, so the default editor handling still
            // runs after a search.
            return@setOnEditorActionListener false
        }

        titleBinding.searchCancel.setOnClickListener { mActivity!!.onBackPressed() }

        titleBinding.searchInput
            .addTextChangedListener(SearchInputWatcher(titleBinding))
        titleBinding.searchDelete.setOnClickListener { titleBinding.searchInput.setText("") }
        // Set last, after the watcher is registered, so a pre-filled keyword also makes the delete
        // button visible.
        titleBinding.searchInput.setText(mKeyWord)
    }

    override fun createTitleView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Kept in a field because bindTitleLayout and requestListData both reach the search box
        // through it.
        titleBinding = LayoutSearchTitleBinding.inflate(inflater, container, false)
        return titleBinding!!.root
    }

    override fun createViewHolder(position: Int): ItemViewFactory<*> {
        return UserViewHolder()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val bundle = arguments
        // Null when no arguments were set, and an empty string when the bundle lacks the keyword
        // key.
        mKeyWord = bundle?.getString(KEY_WORD, "")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindTitleLayout()
    }

    /**
     * Blocks on call.execute() until the server answers, asking for page curPage with 20 items per
     * page.
     */
    override fun requestListData(isRefresh: Boolean, loadType: Int, curPage: Int): ApiResponse<*> {
        var response: ApiResponse<ListItemData<AnchorInfo>>? = null
        try {
            val apiService: AnchorApiService =
                RetrofitClient.getRetrofit().create(AnchorApiService::class.java)
            // Sends the box text untrimmed, and null if the title binding was never created.
            val keyword = titleBinding?.searchInput?.text?.toString()
            val call = apiService.searchAnchors(keyword, curPage, 20)
            response = call.execute().body()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // An exception or an empty body both become an ApiResponse flagged isError, so the caller
        // always gets a non-null result.
        if (response == null) {
            response = ApiResponse()
            response.isError = true
            response.msg = "Occur error"
        }
        return response
    }

    inner class UserViewHolder : ItemViewFactory<User>, View.OnClickListener {
        /**
         * Assigned in findViews, which must run before bindViewData.
         */
        private lateinit var binding: ItemSearchUserBinding
        /**
         * The last bound model, kept so onClick opens the right user.
         */
        private var user: User? = null

        override fun createView(inflater: LayoutInflater, parentView: ViewGroup): View {
            return inflater.inflate(R.layout.item_search_user, parentView, false)
        }

        override fun findViews(viewContainer: View, position: Int) {
            binding = ItemSearchUserBinding.bind(viewContainer)
            viewContainer.setOnClickListener(this)
        }

        override fun bindViewData(position: Int, model: User, extra: Int) {
            binding.ivAvatar.setImageURI(model.avatar)
            binding.tvName.text = model.userName
            binding.anchorJid.text =
                ResourceUtils.formatString(R.string.id_d, model.userId)
            // Gender code 2 gets the woman badge, and any other value gets the man badge.
            if (model.gender == 2) {
                binding.anchorAge.setBackgroundResource(R.drawable.anchor_gender_woman)
                UiUtils.setDrawableLeft(binding.anchorAge, R.drawable.ic_anchor_gender_woman)
            } else {
                binding.anchorAge.setBackgroundResource(R.drawable.anchor_gender_man)
                UiUtils.setDrawableLeft(binding.anchorAge, R.drawable.ic_anchor_gender_man)
            }
            val age = DateUtils.getAgeYears(model.birthday)
            // The age label is written only when the computed age is positive.
            if (age > 0) binding.anchorAge.text = age.toString()
            binding.anchorCountry.visibility =
                if (TextUtils.isEmpty(model.country)) View.GONE else View.VISIBLE
            binding.anchorCountry.text = model.country
            // State 1 shows the online icon, 2 the no-disturb icon, and any other value the
            // offline icon.
            when (model.state) {
                1 -> binding.ivAnchorOnline.setImageResource(R.drawable.ic_anchor_online)
                2 -> binding.ivAnchorOnline.setImageResource(R.drawable.ic_anchor_nodisturb)
                else -> binding.ivAnchorOnline.setImageResource(R.drawable.ic_anchor_offline)
            }
            user = model
        }

        override fun onClick(v: View) {
            HostActivity.launch(
                mActivity, 4,
                DetailFragment.createBundle(user!!.userId)
            )
        }
    }

    companion object {
        private const val KEY_WORD = "keyword"

        @JvmStatic
        fun newInstance(args: Bundle?): SearchFragment {
            return SearchFragment().apply {
                arguments = args
            }
        }

        @JvmStatic
        fun createBundle(keyword: String?): Bundle {
            return Bundle().apply {
                putString(KEY_WORD, keyword)
                // True only for a non-empty keyword: createBundle("") or createBundle(null) stores
                // false. The refresh flag below is always true.
                putBoolean("arg_load_on_start", !TextUtils.isEmpty(keyword))
                putBoolean("arg_need_refresh", true)
            }
        }
    }
}
