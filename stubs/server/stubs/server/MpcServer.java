// Stand-in for the wallet's MPC server (https://api.mpc.example/v1/ as wss://, paths mpc/gemref, mpc/sign,
// mpc/backup), which can't be had here: the server party (party 2) of the two-party protocol of the MPC library
// stand-in (stubs/lib/xyz/evvario/wallet/mpc). Each socket is authorised by a user/mpc/code grant of WalletServer
// (header "code", for the same device); key generation keeps the server share under the grant until user/mpc/save
// files it under a share id (sid), refresh and signing use the share of the sid, backup encrypts to the account key.
package stubs.server;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.security.interfaces.RSAPublicKey;
import java.util.concurrent.CountDownLatch;
import org.bitcoinj.core.Base58;
import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.web3j.crypto.Keys;
import org.web3j.utils.Numeric;
import xyz.evvario.wallet.mpc.Context;
import xyz.evvario.wallet.mpc.Message;
import xyz.evvario.wallet.mpc.Share;

/**
 * Runs a local WebSocket server on a free loopback port; start blocks until onStart, or an error
 * with no socket, counts down the latch. onOpen checks the grant, picks the operation from the
 * path and headers, and attaches a Run holding the party-2 context, or closes with 4400 on any
 * failure. onMessage feeds each binary frame to that context's step and sends back any reply. When
 * the protocol finishes, a new share is kept under the grant, while a refreshed one replaces the
 * share filed under its sid. Key generation and refresh then also get a JSON status frame, and any
 * step failure closes with 4500.
 */
final class MpcServer extends WebSocketServer {

    /** One socket's run: the protocol context and where its resulting share goes. */
    private static final class Run {
        Context context;
        String op, crypto, sid;
        WalletServer.Grant grant;
    }

    private final WalletServer backend;
    private final CountDownLatch started = new CountDownLatch(1);

    private MpcServer(WalletServer backend) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.backend = backend;
        setReuseAddr(true);
    }

    static MpcServer start(WalletServer backend) throws InterruptedException {
        MpcServer server = new MpcServer(backend);
        server.start();
        server.started.await();
        return server;
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake hs) {
        try {
            Run run = new Run();
            String path = hs.getResourceDescriptor().replaceAll("\\?.*", "");
            run.grant = backend.grant(hs.getFieldValue("code"), hs.getFieldValue("deviceId"));
            if (run.grant == null) throw new IllegalStateException("mpc code invalid");
            WalletServer.Grant g = run.grant;
            if (path.endsWith("/mpc/gemref")) {
                run.crypto = hs.getFieldValue("crypto").trim().toLowerCase();
                run.sid = hs.getFieldValue("sid");
                if (run.sid.isEmpty()) {
                    if (!g.type.equals("create")) throw new IllegalStateException("not a key generation code");
                    run.op = "gen";
                    run.context = run.crypto.equals("eddsa") ? Context.initGenerateEddsaKey(2) : Context.initGenerateEcdsaKey(2);
                } else {
                    run.op = "refresh";
                    run.context = ownShare(g, run.sid).initRefreshKey(2);
                }
            } else if (path.endsWith("/mpc/sign")) {
                run.op = "sign";
                String crypto = hs.getFieldValue("type").trim().toLowerCase();
                Share share;
                if (g.type.equals("create")) {
                    byte[] buf = g.created.get(crypto);
                    if (buf == null) throw new IllegalStateException("no " + crypto + " key under this code");
                    share = Share.fromBuf(buf);
                } else {
                    share = ownShare(g, g.sid);
                }
                share = derive(share, hs.getFieldValue("path"), hs.getFieldValue("chainType"), g.type.equals("sign") ? g.address : null);
                byte[] data = Numeric.hexStringToByteArray(hs.getFieldValue("data"));
                run.context = crypto.equals("eddsa") ? share.initEddsaSign(2, data, true) : share.initEcdsaSign(2, data, true);
            } else if (path.endsWith("/mpc/backup")) {
                run.op = "backup";
                run.crypto = hs.getFieldValue("crypto").trim().toLowerCase();
                if (g.wallet == null) throw new IllegalStateException("backup needs a wallet code");
                Share share = ownShare(g, g.wallet.sids.get(run.crypto));
                RSAPublicKey key = (RSAPublicKey) WalletServer.publicKey(g.account.pubkey);
                run.context = run.crypto.equals("eddsa") ? share.initBackupEddsaKey(2, key) : share.initBackupEcdsaKey(2, key);
            } else {
                throw new IllegalStateException("unknown path " + path);
            }
            conn.setAttachment(run);
        } catch (Exception e) {
            conn.close(4400, String.valueOf(e.getMessage()));
        }
    }

    private Share ownShare(WalletServer.Grant g, String sid) throws Exception {
        if (sid == null || g.wallet != null && !g.wallet.sids.containsValue(sid)
                || g.wallet == null && g.account.wallets.stream().noneMatch(w -> w.sids.containsValue(sid))) {
            throw new IllegalStateException("share not of this account");
        }
        return Share.fromBuf(backend.serverShares.get(sid));
    }

    // The server's side of the app's path derivation (MPCService.derive): the same steps as party 2; a sign grant's
    // address must be the one the path leads to.
    private static Share derive(Share share, String path, String chainType, String address) throws Exception {
        String type = chainType.toLowerCase();
        if (type.equals("sol")) {
            if (address != null && !Base58.encode(share.getEddsaPublic()).equals(address)) throw new IllegalStateException("address mismatch");
            return share;
        }
        for (String p : path.split("/")) {
            String idx = p.replace("'", "");
            Context ctx = share.initDeriveBIP32(2, false, idx.equals("m") ? 0 : Integer.parseInt(idx));
            ctx.step(null);
            share = ctx.getResultDeriveBIP32();
        }
        if (address != null && type.equals("evm") && !("0x" + Keys.getAddress(share.getPublicKey())).equalsIgnoreCase(address)) {
            throw new IllegalStateException("address mismatch");
        }
        return share;
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer bytes) {
        Run run = conn.getAttachment();
        if (run == null) return;
        try {
            byte[] buf = new byte[bytes.remaining()];
            bytes.get(buf);
            Context.MessageAndFlags out = run.context.step(Message.fromBuf(buf));
            if (out.message != null) conn.send(out.message.toBuf());
            if (!out.protocolFinished) return;
            if (run.op.equals("gen")) {
                run.grant.created.put(run.crypto, run.context.getShare().toBuf());
            } else if (run.op.equals("refresh")) {
                backend.serverShares.put(run.sid, run.context.getShare().toBuf());
            }
            if (run.op.equals("gen") || run.op.equals("refresh")) conn.send("{\"status\":\"0\"}");
        } catch (Exception e) {
            if (run.op.equals("gen") || run.op.equals("refresh")) {
                conn.send("{\"status\":\"500\",\"error\":\"" + String.valueOf(e.getMessage()).replace("\"", "'") + "\"}");
            }
            conn.close(4500, String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        conn.close(4400, "binary frames only");
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) started.countDown();
    }
}
