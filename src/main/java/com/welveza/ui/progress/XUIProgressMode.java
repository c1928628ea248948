/*
 * Lists the progress states: none, download or copy.
 */
package com.welveza.ui.progress;

public enum XUIProgressMode {
    NONE,
    DOWNLOAD,
    COPY
}
