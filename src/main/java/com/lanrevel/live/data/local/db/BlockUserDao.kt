/*
 * Room access to block_user: it reads every row synchronously, while insert and delete return
 * Completables that do nothing until subscribed.
 */
package com.lanrevel.live.data.local.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.rxjava3.core.Completable

/**
 * 屏蔽的用户
 */
@Dao
interface BlockUserDao {

    @Query("SELECT * FROM `block_user`")
    fun getAllBlockUsers(): List<BlockUser>

    /**
     * Uses Room's default abort strategy, so inserting a user id that is already stored fails.
     */
    @Insert
    fun insert(blockUser: BlockUser): Completable

    @Query("DELETE FROM block_user  WHERE user_id = :user_id")
    fun deleteByUserId(user_id: String): Completable

}
