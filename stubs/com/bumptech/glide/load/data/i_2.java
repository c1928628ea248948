// Stand-in for Glide's ParcelFileDescriptorRewinder (obfuscated name i_2 as the callers use it).
package com.bumptech.glide.load.data;

import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import java.io.IOException;

/** Lets a file descriptor be read again from its start. */
public final class i_2 {
    private final ParcelFileDescriptor descriptor;

    public i_2(ParcelFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    /** rewindAndGet: seeks back to the start and hands the descriptor out. */
    public ParcelFileDescriptor e() throws IOException {
        try {
            Os.lseek(descriptor.getFileDescriptor(), 0, OsConstants.SEEK_SET);
        } catch (ErrnoException e) {
            throw new IOException(e);
        }
        return descriptor;
    }
}
