/*
 * Holds a client and a server Context, closes whichever is set, then nulls both so a second close
 * does nothing.
 */
package xyz.evvario.wallet.mpc;

public class PairContext implements AutoCloseable {

    public Context client = null;

    public Context server = null;

    @Override
    public void close() throws Exception {
        if (client != null) client.close();
        if (server != null) server.close();
        client = null;
        server = null;
    }
}
