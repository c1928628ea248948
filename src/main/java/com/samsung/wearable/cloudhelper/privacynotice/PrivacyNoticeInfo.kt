package com.samsung.wearable.cloudhelper.privacynotice

/**
 * Caution: This class should only be used as Callback Argument in PrivacyNoticeRequest
 */
data class PrivacyNoticeInfo(val mapTable: String?, val path: String?)
