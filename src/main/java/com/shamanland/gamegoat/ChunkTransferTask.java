/*
 * Remote task that reports one transferred chunk to a bound transfer service through a Binder
 * call. The call carries the session's package name, a bundle built from the chunk's index, id,
 * path and size, default options, and a TransferCallback that wraps the session and the completion
 * source.
 */
package com.shamanland.gamegoat;

import android.os.RemoteException;

public final class ChunkTransferTask extends RemoteTask {

    public final TransferService session;

    public final int chunkIndex;
    public final String chunkId;
    public final String chunkPath;
    public final int chunkSize;

    /**
     * Set from the constructor's last argument, while the second argument goes to the superclass;
     * this one receives both the callback wrapper and any failure.
     */
    public final CompletionSource listener;

    public ChunkTransferTask(final TransferService session,
                             final CompletionSource listener,
                             final int chunkIndex,
                             final String chunkId,
                             final String chunkPath,
                             final int chunkSize,
                             final CompletionSource callback) {
        super(listener);
        this.session = session;
        this.listener = callback;
        this.chunkIndex = chunkIndex;
        this.chunkId = chunkId;
        this.chunkPath = chunkPath;
        this.chunkSize = chunkSize;
    }

    @Override
    public final void execute() {
        // The connection's service must be a non-null TransferServiceBinder when execute() runs,
        // or the cast or the call throws something other than RemoteException.
        try {
            ((TransferServiceBinder) session.connection.service).notifyChunkTransferred(
                    session.packageName,
                    TransferService.createChunkBundle(chunkIndex, chunkId, chunkPath, chunkSize),
                    TransferService.defaultOptions(),
                    new TransferCallback(session, listener));
        } catch (RemoteException ex) {
            // A RemoteException is logged and fails the listener, so the caller completes.
            TransferService.LOG.error(ex, "notifyChunkTransferred");
            listener.trySetException(new RuntimeException(ex));
        }
    }
}
