/*
 * Package-private marker whose constructor discards its filename; PropResources stores instances
 * as map values.
 */
package com.lanrevel.live.module.chat.helper;

final class PrefabAsset {
    PrefabAsset(String filename) {

    }
}
