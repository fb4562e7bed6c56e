/*
 * Builds a two-page ViewPager in onViewCreated and ties the TabLayout to it, so the tab labels
 * come from getPageTitle. Position 0 is the conversation list and every other position gives the
 * friends page.
 */
package com.lanrevel.live.module.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.lanrevel.live.R
import com.lanrevel.live.module.friends.FriendsFragment
import com.lanrevel.live.module.message.conversations.ConversationListFragment

/**
 * CHAT tab of the home screen: the conversation list and the followed anchors, one page each.
 */
class MessagesFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_messages, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val titles = arrayOf(getString(R.string.live_tab_messages), getString(R.string.live_tab_friends))
        val pager = view.findViewById<ViewPager>(R.id.view_pager)
        // childFragmentManager makes the pages children of this fragment;
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach RESUMED, while
        // the others stop at STARTED.
        pager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = titles.size

            // FragmentPagerAdapter calls this only when it has no existing fragment for the
            // position, so each page is created once and then reused.
            override fun getItem(position: Int): Fragment =
                if (position == 0) ConversationListFragment.newInstance() else FriendsFragment.newInstance()

            override fun getPageTitle(position: Int): CharSequence = titles[position]
        }
        // Tabs are built from the adapter's count and page titles.
        view.findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(pager)
    }

    companion object {
        @JvmStatic
        fun newInstance() = MessagesFragment()
    }
}
