/*
 * Wraps a RandomAccessFile so that opening, reading, seeking and writing report failures as one
 * checked RandomFileException carrying the original cause, while close never throws.
 */
package com.bykv.vk.openvk.component.video.cache;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

class RandomFile {
    private final RandomAccessFile file;

    /**
     * The mode is passed to RandomAccessFile as is, for example "r" or "rw"; a file that can't be
     * opened in that mode surfaces as RandomFileException.
     */
    RandomFile(File file, String mode) throws RandomFileException {
        try {
            this.file = new RandomAccessFile(file, mode);
            return;
        }
        catch (FileNotFoundException fileNotFoundException) {
            throw new RandomFileException(fileNotFoundException);
        }
    }

    /**
     * Returns the number of bytes read, or -1 at end of file, as RandomAccessFile does.
     */
    int read(byte[] buffer) throws RandomFileException {
        try {
            return RandomFile.this.file.read(buffer);
        }
        catch (IOException ioe) {
            throw new RandomFileException(ioe);
        }
    }

    /**
     * Seeking past the end is allowed, and a later write there extends the file.
     */
    void seek(long position) throws RandomFileException {
        try {
            RandomFile.this.file.seek(position);
            return;
        }
        catch (IOException ioe) {
            throw new RandomFileException(ioe);
        }
    }

    /**
     * Errors while closing are swallowed by closeQuietly, so callers get no signal of them.
     */
    void close() {
        Sdk.media.video.cache.proxy.core.net.util.ProxyUtils.closeQuietly(RandomFile.this.file);
    }

    void write(byte[] buffer, int offset, int length) throws RandomFileException {
        try {
            RandomFile.this.file.write(buffer, offset, length);
            return;
        }
        catch (IOException ioe) {
            throw new RandomFileException(ioe);
        }
    }

    static class RandomFileException
    extends Exception {
        RandomFileException(Throwable throwable) {
            super(throwable);
        }
    }

}
