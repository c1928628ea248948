/*
 * Declares an empty class with no members, so an instance holds no state and offers no operations.
 */
package com.samsung.wearable.cloudhelper.basic

class CloudTaskManager {
}
