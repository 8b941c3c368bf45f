/*
 * Service task that asks a bound ChunkService for the file descriptor of one chunk, named by
 * session id, file name, path and chunk index, and passes the answer to a completion listener.
 */
package com.shamanland.gamegoat;

import android.os.RemoteException;

public final class ChunkDescriptorTask extends ServiceTask {

    public final ChunkServiceClient client;
    public final int sessionId;
    public final String fileName;
    public final String path;
    public final int chunkIndex;
    public final TaskCompletion listener;

    public ChunkDescriptorTask(
            ChunkServiceClient client,
            TaskCompletion baseListener,
            int sessionId,
            String fileName,
            String path,
            int chunkIndex,
            TaskCompletion listener) {
        // baseListener goes to the ServiceTask superclass and is kept apart from the listener that
        // gets this chunk's result.
        super(baseListener);
        this.client = client;
        this.sessionId = sessionId;
        this.fileName = fileName;
        this.path = path;
        this.chunkIndex = chunkIndex;
        this.listener = listener;
    }

    @Override
    public final void fetchChunk() {
        // The connection's service is cast to ChunkService, so the client must be bound to that
        // service type; ChunkCallback gets the reply, while a RemoteException is logged with the
        // request details and passed to listener.fail wrapped in a RuntimeException.
        try { // Invoke the service's method
            ((ChunkService) client.connection.service).getChunkFileDescriptor(
                    client.packageName,
                    ChunkServiceClient.chunkArgs(sessionId, fileName, path, chunkIndex),
                    ChunkServiceClient.defaultOptions(),
                    new ChunkCallback(this.client, listener));
        } catch (RemoteException e) {
            String format = "getChunkFileDescriptor(%s, %s, %d, session=%d)";
            ChunkServiceClient.LOG.log(format, fileName, path, chunkIndex, sessionId);
            listener.fail(new RuntimeException(e));
        }
    }
}
