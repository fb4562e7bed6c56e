/*
 * Maps the live_type string in an Intent's extras to one of seven call-screen fragments. It first
 * reuses any fragment already registered under that type's tag in the given FragmentManager, and
 * otherwise builds a new one with the extras as its arguments. Callers must add a returned new
 * fragment under the same tag for later lookups to find it.
 */
package com.lanrevel.live.module.live.factory

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lanrevel.live.module.billing.coin.LiveEndInsufficientFragment
import com.lanrevel.live.module.live.ui.AutoCallFragment
import com.lanrevel.live.module.live.ui.CallFragment
import com.lanrevel.live.module.live.ui.EndCallFragment
import com.lanrevel.live.module.live.ui.FaceLiveFragment
import com.lanrevel.live.module.live.ui.MockLiveFragment
import com.lanrevel.live.module.live.ui.RingFragment

/**
 * 视频聊天Fragment工厂
 */
class LiveFragmentFactory(private val fragmentManager: FragmentManager) {

    /**
     * Returns null when the intent or its extras are null, or when live_type is missing (it then
     * defaults to the empty string) or matches no case. A reused fragment keeps its original
     * arguments; the new extras reach only freshly created instances.
     */
    fun createFragment(intent: Intent?): Fragment? {
        val extras = intent?.extras ?: return null

        val fragmentType = extras.getString("live_type", "")

        // 尝试复用已存在的Fragment实例
        val reuseFragment: Fragment? = when (fragmentType) {
            CallFragment.TAG -> {
                fragmentManager.findFragmentByTag(CallFragment.TAG)
                    ?: CallFragment.newInstance(extras)
            }

            AutoCallFragment.TAG -> {
                fragmentManager.findFragmentByTag(AutoCallFragment.TAG)
                    ?: AutoCallFragment.newInstance(extras)
            }

            "MockLiveFragment" -> {
                fragmentManager.findFragmentByTag("MockLiveFragment")
                    ?: MockLiveFragment.newInstance(extras)
            }

            EndCallFragment.TAG -> {
                fragmentManager.findFragmentByTag(EndCallFragment.TAG)
                    ?: EndCallFragment.newInstance(extras)
            }

            "FaceLiveFragment" -> {
                fragmentManager.findFragmentByTag("FaceLiveFragment")
                    ?: FaceLiveFragment.newInstance(extras)
            }
            "RingFragment" -> {
                fragmentManager.findFragmentByTag("RingFragment")
                    ?: RingFragment.newInstance(extras)
            }
            "LiveEndInsufficientFragment" -> {
                fragmentManager.findFragmentByTag("LiveEndInsufficientFragment")
                    ?: LiveEndInsufficientFragment.newInstance(extras)
            }
            else -> null
        }
        return reuseFragment
    }
}
