/*
 * Checks UnitPriceCache through a real login. Once the session holds a user and
 * refreshModuleConfig has run, the cache loads prices from the local server and sets its loaded
 * flag, which the test polls. An anchor the server listed gets its server price, and any other id
 * gets 60. After loading, updatePrices has no effect until setLoginUser is called again, which
 * puts every anchor back on the default.
 */
package com.lanrevel.live.module.helper

import com.lanrevel.live.app.AppState
import com.lanrevel.live.app.core.SessionManager
import com.lanrevel.live.data.api.ApiService
import com.lanrevel.live.data.model.chat.UnitPrice
import com.lanrevel.live.module.HomeTestHost
import com.lanrevel.live.stubserver.LocalServer
import com.lanrevel.live.util.network.RetrofitClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Anchors' call prices: fetched once per user from the server, 60 for an anchor the server did not list. */
@RunWith(RobolectricTestRunner::class)
class UnitPriceCacheTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = HomeTestHost.startServer()

        @JvmStatic
        @AfterClass
        fun stopServer() = LocalServer.stop()
    }

    @Test
    fun pricesLoadOncePerUser() {
        AppState.setAppContext(RuntimeEnvironment.getApplication()); AppState.setChannel("test")
        val api = RetrofitClient.getRetrofit().create(ApiService::class.java)
        val user = api.login("100002", "secret2", "1").blockingFirst().data
        SessionManager.getInstance().setLoginUser(user)
        // The price load finishes off the test thread, so the next line polls the cache's loaded
        // flag instead of reading prices right away.
        SessionManager.getInstance().refreshModuleConfig()
        HomeTestHost.waitFor({ UnitPriceCache.getLoaded().get() }) { it }
        // 200003 is listed by the server at 80, while 999999 is not listed and falls back to 60.
        assertEquals(80, UnitPriceCache.getPrice("200003"))
        assertEquals(60, UnitPriceCache.getPrice("999999"))

        // Once loaded, later lists are ignored until the user changes.
        UnitPriceCache.updatePrices(listOf(UnitPrice().apply { uid = "200003"; videoChatPrice = 1 }))
        assertEquals(80, UnitPriceCache.getPrice("200003"))
        SessionManager.getInstance().setLoginUser(user)
        // Storing the same user again still resets the cache: the listed 80 drops back to the
        // default 60, and no new load has filled it by this check.
        assertEquals(60, UnitPriceCache.getPrice("200003"))
    }
}
