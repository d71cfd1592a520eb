// Stand-in for the Java side of the native MPC library (libnativempc, not available): one protocol message,
// a small map of named byte fields. Context.java and Share.java describe the 2-party stand-in protocol.
package xyz.evvario.wallet.mpc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class Message implements AutoCloseable {

    final Map<String, byte[]> fields;

    Message(Map<String, byte[]> fields) {
        this.fields = fields;
    }

    public static Message fromBuf(byte[] buf) throws Exception {
        return new Message(decode(buf));
    }

    public byte[] toBuf() {
        return encode(fields);
    }

    /**
     * Empty in this stub: the fields are an ordinary Java map, so closing frees nothing and the
     * message stays usable afterwards.
     */
    @Override
    public void close() {
    }

    static byte[] encode(Map<String, byte[]> fields) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(fields.size());
            for (Map.Entry<String, byte[]> e : fields.entrySet()) {
                out.writeUTF(e.getKey());
                out.writeInt(e.getValue().length);
                out.write(e.getValue());
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, byte[]> decode(byte[] buf) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(buf));
        Map<String, byte[]> fields = new LinkedHashMap<>();
        for (int n = in.readInt(); n > 0; n--) {
            String key = in.readUTF();
            byte[] value = new byte[in.readInt()];
            in.readFully(value);
            fields.put(key, value);
        }
        return fields;
    }
}
