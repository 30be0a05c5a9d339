// Stand-in for Firebase In-App Messaging's FetchEligibleCampaignsResponse proto.
package fiamproto;

import app.campaigns.Campaign;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FetchResult implements Serializable {
    public final List<Campaign> campaigns;
    /** 0 means no explicit expiry. */
    public final long expiryMillis;

    public FetchResult(List<Campaign> campaigns, long expiryMillis) {
        this.campaigns = new ArrayList<>(campaigns);
        this.expiryMillis = expiryMillis;
    }

    public long getExpiryMillis() {
        return expiryMillis;
    }

    public List<Campaign> getCampaigns() {
        return campaigns;
    }

    /** Serializes a result (or any other cached record) for storage. */
    public static byte[] toBytes(Serializable value) {
        // The real response is a protobuf message with its own wire format. This stub stores
        // records with Java object serialization, so only fromBytes reads these bytes back.
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(value);
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads back what toBytes wrote. */
    public static <T> T fromBytes(byte[] data, Class<T> type) throws IOException {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return type.cast(in.readObject());
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
    }
}
