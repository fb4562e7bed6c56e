/*
 * Room queries over the order table that filter by status and type, fetch by order id, insert and
 * update, all returned as RxJava types that run on subscription.
 */
package com.lanrevel.live.data.local.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

@Dao
interface OrderDao {

    /**
     * The table name is backquoted because ORDER is an SQL keyword.
     */
    @Query("SELECT * FROM `order` WHERE status =:status AND type =:type")
    fun getOrdersByStatusAndType(status:Int,type:String): Maybe<MutableList<Order>>


    @Insert
    fun insertOrder(coinOrder: Order): Completable

    @Query(value ="SELECT * FROM `order` WHERE order_id=:orderId" )
    fun getOrderById(orderId:String): Maybe<Order>


    /**
     * Matches rows by primary key and emits the number of rows changed.
     */
    @Update
    fun updateOrder(coinOrder: Order): Single<Int>


}
