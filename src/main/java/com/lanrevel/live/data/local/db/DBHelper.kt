/*
 * A process-wide helper that runs Room writes and order lookups off the main thread and reports
 * the results through log lines or callbacks. Each database method gets a DAO from the shared
 * UserDatabase instance, subscribes on the IO scheduler and observes on the Android main thread,
 * so callbacks and logging run on the main thread. The subscriptions are not kept, so callers
 * cannot cancel or await them. Separately, it keeps an in-memory set of order ids so a repeated id
 * can be detected while this helper lives.
 */
package com.lanrevel.live.data.local.db

import android.text.TextUtils
import com.lanrevel.live.callback.ValueCallback
import com.lanrevel.live.util.log.Logger
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class DBHelper{
    /**
     * Held only in memory, so it starts empty again in each new process.
     */
    private val processedOrderIds: MutableSet<String> = HashSet()

    /**
     * Returns false only for a non-empty id that was already recorded; otherwise it records the id
     * and returns true, so "A" then "A" gives true, then false.
     */
    fun tryAddOrderId(orderId: String): Boolean {
        // Empty ids are never stored, so an empty id passes every time.
        if (TextUtils.isEmpty(orderId)) {
            return true
        }
        if (processedOrderIds.contains(orderId)) {
            return false
        }
        processedOrderIds.add(orderId)
        return true
    }

    companion object {
        private var instance: DBHelper? = null

        /**
         * Uses double-checked lazy creation, and the lock is taken on the UserDatabase class
         * object, not on DBHelper.
         */
        @JvmStatic
        fun getInstance(): DBHelper {
            if (instance == null) {
                synchronized(UserDatabase::class.java) {
                    if (instance == null) {
                        instance = DBHelper()
                    }
                }
            }
            return instance!!
        }

        private const val TAG = "DBHelper"
    }


    /**
     * Fire-and-forget insert: success and failure are only logged, and a failure such as a
     * repeated user id never reaches the caller.
     */
    fun insertBlockUser(blockUser: BlockUser) {
        UserDatabase.instance.createBlockUserDao().insert(blockUser)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( {
                Logger.i(
                    TAG,
                    String.format("insertBlockUser success:%s ", blockUser.userId)
                )
            }, { throwable ->
                Logger.e(
                    TAG,
                    String.format("insertBlockUser error:%s ", throwable.message)
                )
            })
    }


    /**
     * Deletes by primary key; an id with no row still completes and logs success.
     */
    fun deleteBlockUser(uid: String) {
        UserDatabase.instance.createBlockUserDao().deleteByUserId(uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( {
                Logger.i(
                    TAG,
                    "deleteBlockUser success:" + uid
                )
            }, { throwable ->
                Logger.e(
                    TAG,
                    "deleteBlockUser error:" + throwable.message
                )
            })
    }


    /**
     * Inserts the order; as with the other writes, an error ends in a log line only.
     */
    fun createOrder(order: Order) {
        UserDatabase.instance.createOrderDao().insertOrder(order)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( {
                // 订单插入成功
                Logger.i(
                    TAG,
                    String.format("createOrder success:%s ", order.toString())
                )
            }, { throwable ->
                // 处理插入订单时的错误
                Logger.e(
                    TAG,
                    String.format("createOrder error:%s ", throwable.message)
                )
            })
    }


    /***更新订单状态*/
    fun updateOrder(order: Order) {
        // Room matches the row by the order's primary key and ignores the updated-row count in the
        // Single, so updating a missing order still logs success.
        UserDatabase.instance.createOrderDao().updateOrder(order)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( {
                Logger.i(
                    TAG,
                    String.format("updateOrder success:%s ", order.toString())
                )
            }, { throwable ->
                Logger.e(
                    TAG,
                    String.format("updateOrder error:%s ", throwable.message)
                )
            })
    }


    /**
     * Delivers the found order, or null on a database error. When no row matches, the Maybe
     * completes empty and neither lambda runs, so the callback is not called at all.
     */
    fun getOrder(orderId: String, callback: ValueCallback<Order>?) {
        UserDatabase.instance.createOrderDao().getOrderById(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( { order ->
                //deliver
                callback?.accept(order)
            }, { throwable ->
                callback?.accept(null)

                Logger.e(
                    TAG,
                    String.format("getOrder error:%s ", throwable.message)
                )
            })

    }

    /**
     * Looks up orders with type "web" and the status value fixed in queryOrdersByType.
     */
    fun queryAllUnPayOrders(callback: ValueCallback<MutableList<Order>?>?) {
        queryOrdersByType("web", callback)
    }

    private fun queryOrdersByType(type: String, callback: ValueCallback<MutableList<Order>?>?) {
        // Status is always 0 here; on error the callback receives null before the error is logged.
        UserDatabase.instance.createOrderDao().getOrdersByStatusAndType(0, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { list ->
                    //deliver
                    callback?.accept(list)
                    Logger.i(
                        TAG,
                        String.format("queryAllUnPayOrders success:%s ", list.size)
                    )
                },
                { throwable ->
                    callback?.accept(null)

                    Logger.e(
                        TAG,
                        String.format("queryAllUnPayOrders error:%s ", throwable.message)
                    )
                },
            )
    }


}
