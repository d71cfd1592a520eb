package xyz.evvario.wallet.mpc;

public class PairShare implements AutoCloseable {

    public Share client = null;

    public Share server = null;

    public PairShare () {

    }

    /**
     * Builds new shares from each argument's serialised bytes; the arguments are not closed here.
     * On failure, any share already built is closed and an IllegalStateException is thrown.
     */
    public PairShare (Share _client, Share _server) {
        try {
            client = Share.fromBuf(_client.toBuf());
            server = Share.fromBuf(_server.toBuf());
        } catch (Exception e) {
            try { close(); } catch (Exception ce) { e.addSuppressed(ce); }
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void close() throws Exception {
        if (client != null) client.close();
        if (server != null) server.close();
        client = null;
        server = null;
    }
}
