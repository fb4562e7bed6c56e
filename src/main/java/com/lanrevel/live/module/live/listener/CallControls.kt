/*
 * Actions a call screen exposes, from showing the wait state to closing.
 */
package com.lanrevel.live.module.live.listener

interface CallControls {
    fun showWaiting()
    fun onStart()
    fun onAnswer()
    fun onReject()
    fun onTimeout()
    fun close()
    fun showRecharge2()
}
