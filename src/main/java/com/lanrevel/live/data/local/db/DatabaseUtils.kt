package com.lanrevel.live.data.local.db

/**
 * Class with no fields, methods or companion object; it carries no behavior.
 */
class DatabaseUtils {
}
