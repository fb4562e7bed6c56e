/*
 * Function object that builds a new LiveManager on each invoke.
 */
package com.lanrevel.live.app.sdks

object LiveManagerInstanceFactory : () -> LiveManager {
    override fun invoke(): LiveManager = LiveManager()
}
