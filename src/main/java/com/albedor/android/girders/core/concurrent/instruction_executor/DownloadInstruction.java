package com.albedor.android.girders.core.concurrent.instruction_executor;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/**
 * An instruction to download the resource at source into destination. Subclasses open the
 * connection, read the response headers (which may update the expected total size) and give the
 * content stream.
 */
public abstract class DownloadInstruction implements Serializable {

    private static final long serialVersionUID = 1L;

    protected final String source;
    protected final String destination;
    private int totalSize;
    private transient Object instructionsContext;

    public DownloadInstruction(final String source, final String destination, final int totalSize) {
        this.source = source;
        this.destination = destination;
        this.totalSize = totalSize;
    }

    public abstract Object getConnection() throws IOException;

    public abstract InputStream getContent(Object connection) throws IOException;

    public abstract void getResponseHaders(Object connection);

    public void setTotalSize(final int totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * @return the context of the executor running this instruction, null while none runs it
     */
    public Object getInstructionsContext() {
        return instructionsContext;
    }

    public void setInstructionsContext(final Object instructionsContext) {
        this.instructionsContext = instructionsContext;
    }
}
