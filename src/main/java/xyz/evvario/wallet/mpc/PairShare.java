package xyz.evvario.wallet.mpc;

public class PairShare implements AutoCloseable {

    public Share client = null;

    public Share server = null;

    public PairShare () {

    }

    /**
     * Builds new shares from each argument's serialised bytes; the arguments are not closed here.
     * On failure, fields not yet set stay null.
     */
    public PairShare (Share _client, Share _server) {
        try {
            client = Share.fromBuf(_client.toBuf());
            server = Share.fromBuf(_server.toBuf());
        } catch (Exception e) {
            e.printStackTrace();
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
