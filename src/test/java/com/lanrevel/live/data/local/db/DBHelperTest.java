/*
 * Tests DBHelper's asynchronous order and block-list calls on the app's Room database. The class
 * hooks send every io-scheduler task to one shared thread and make main-thread delivery immediate.
 * Tasks therefore run in the order they were queued, and drain() can wait for all of them by
 * queueing an empty task behind them. Callbacks fire before drain returns, so results can be read
 * from plain AtomicReferences afterwards. The hooks are reset after the class.
 */
package com.lanrevel.live.data.local.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lanrevel.live.app.AppState;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Orders and the block list through DBHelper on the Room database (UserDatabase_Impl). The io
 * work runs on one thread in order; results are delivered on that thread.
 */
@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    @BeforeClass
    public static void schedulers() {
        // Schedulers.single() is a single thread for every io request, which gives the first-in,
        // first-out order that drain() relies on.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.single());
        // trampoline runs main-thread delivery on the current thread, so callbacks don't wait for
        // a Robolectric looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @AfterClass
    public static void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Before
    public void setUp() {
        AppState.setAppContext(RuntimeEnvironment.getApplication());
    }

    /** Waits until every database task queued so far has run. */
    private static void drain() {
        // Because io is one thread, this empty task completes only after every task queued before
        // it.
        Completable.complete().subscribeOn(Schedulers.io()).blockingAwait();
    }

    /** The synchronous DAO read, off the main thread as Room requires. */
    private static List<BlockUser> blockUsers() {
        return Single.fromCallable(() -> UserDatabase.getInstance().createBlockUserDao().getAllBlockUsers())
                .subscribeOn(Schedulers.io()).blockingGet();
    }

    private static Order order(String id, String type, int status) {
        Order order = new Order();
        order.orderId = id;
        // All orders share uid, product and price; only id, type and status vary between tests.
        order.uid = "u1";
        order.productId = "coins_100";
        order.price = "4.99";
        order.type = type;
        order.status = status;
        return order;
    }

    @Test
    public void unpaidWebOrdersAreQueriedAndUpdatesAreStored() {
        DBHelper db = DBHelper.getInstance();
        db.createOrder(order("w-unpaid", "web", 0));
        db.createOrder(order("g-unpaid", "google", 0));
        db.createOrder(order("w-paid", "web", 1));
        drain();

        AtomicReference<List<Order>> unpaid = new AtomicReference<>();
        // Of the three orders, only w-unpaid is both web and status 0: g-unpaid fails on type and
        // w-paid on status.
        db.queryAllUnPayOrders(unpaid::set);
        drain();
        List<String> ids = new ArrayList<>();
        for (Order o : unpaid.get()) {
            ids.add(o.orderId);
        }
        assertEquals(List.of("w-unpaid"), ids);

        Order paid = order("w-unpaid", "web", 1);
        paid.checkCount = 2;
        paid.tracked = true;
        // Replaces the stored w-unpaid row; getOrder is queued behind it, so it reads the new
        // status, checkCount and tracked.
        db.updateOrder(paid);
        AtomicReference<Order> stored = new AtomicReference<>();
        db.getOrder("w-unpaid", stored::set);
        drain();
        assertNotNull(stored.get());
        assertEquals(1, stored.get().status);
        assertEquals(2, stored.get().checkCount);
        assertTrue(stored.get().tracked);
    }

    @Test
    public void blockListKeepsOneRowPerUserUntilDeleted() {
        DBHelper db = DBHelper.getInstance();
        db.insertBlockUser(new BlockUser("b1", true));
        // The second insert for b1 doesn't replace the first, so reported stays true.
        db.insertBlockUser(new BlockUser("b1", false));
        drain();
        List<BlockUser> rows = blockUsers();
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).getReported());

        db.deleteBlockUser("b1");
        drain();
        assertTrue(blockUsers().isEmpty());
    }

    @Test
    public void orderIdsAreProcessedOnce() {
        DBHelper db = DBHelper.getInstance();
        // Returns true only the first time an id is seen, so a repeated GPA.1 is refused.
        assertTrue(db.tryAddOrderId("GPA.1"));
        assertFalse(db.tryAddOrderId("GPA.1"));
        // An empty id is accepted every time, so it is never treated as already processed.
        assertTrue(db.tryAddOrderId(""));
        assertTrue(db.tryAddOrderId(""));
    }
}
