/*
 * Advances one side of a two-party protocol by one round per step call. Each call feeds the
 * pending messageBuf bytes to the context, stores any outgoing message bytes back into messageBuf
 * for the peer, and replaces share when the context reports it changed. step returns true once the
 * protocol reports it has finished.
 */
package xyz.evvario.wallet.mpc;

public class PairStep implements AutoCloseable {

    public Share share;

    public Context context;

    public byte[] messageBuf = null;

    public PairStep(Share share, Context context) {
        this.share = share;
        this.context = context;
    }

    public boolean step() throws Exception {
        // On the first round messageBuf is null, so the context steps with no incoming message;
        // try-with-resources skips closing a null resource.
        try (Message message = messageBuf != null ? Message.fromBuf(messageBuf) : null) {
            try (Context.MessageAndFlags messageAndFlags = context.step(message)) {
                // The context is rebuilt from its serialised bytes and the old object closed
                // before reading flags or the share.
                byte[] contextBuf = context.toBuf();
                context.close();
                context = Context.fromBuf(contextBuf);
                boolean protocolFinished = messageAndFlags.protocolFinished;
                if (messageAndFlags.shareChanged) {
                    if (share != null) share.close();
                    // The share is taken from the refreshed context, serialised, closed and
                    // rebuilt, and any previous share is closed first.
                    share = context.getShare();
                    byte[] shareBuf = share.toBuf();
                    share.close();
                    share = Share.fromBuf(shareBuf);
                }
                // With no outgoing message, messageBuf keeps the bytes from the earlier round.
                if (messageAndFlags.message != null) {
                    messageBuf = messageAndFlags.message.toBuf();
                }
                return protocolFinished;
            }
        }
    }

    @Override
    public void close() throws Exception {
        if (share != null) share.close();
        if (context != null) context.close();
        share = null;
        context = null;
    }
}
