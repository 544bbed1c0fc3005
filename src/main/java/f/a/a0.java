package f.a;

import java.security.cert.Certificate;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import io.grpc.InternalInstrumented;

public final class a0 {
    public static final Logger a = Logger.getLogger(a0.class.getName());
    public static final a0 b = new a0();
    /**
     * Skip-list map keeps entries ordered by id. d and e are unordered.
     */
    public final ConcurrentNavigableMap<Long, InternalInstrumented<?>> c;
    public final ConcurrentMap<Long, InternalInstrumented<?>> d;
    public final ConcurrentMap<Long, InternalInstrumented<?>> e;

    public a0() {
        new ConcurrentSkipListMap<>();
        this.c = new ConcurrentSkipListMap<>();
        this.d = new ConcurrentHashMap<>();
        this.e = new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }

    /**
     * Keys by log id, so an object with the same id replaces the earlier one. The replaced value is
     * ignored.
     */
    public static <T extends InternalInstrumented<?>> void a(Map<Long, T> map, T object) {
        T normal = map.put(object.getLogId().getId(), object);
    }

    public static <T extends InternalInstrumented<?>> void b(Map<Long, T> map, T object) {
        // Removes by the same id used when adding.
        T normal = map.remove(Long.valueOf(object.getLogId().getId()));
    }

    public static final class b {
        /**
         * Reads the session's cipher suite and first local and peer certificates.
         */
        public b(SSLSession session) {
            session.getCipherSuite();
            Certificate[] localCertificates = session.getLocalCertificates();
            if (localCertificates != null) {
                Certificate certificate = localCertificates[0];
            }

            try {
                Certificate[] peerCertificates = session.getPeerCertificates();
                if (peerCertificates != null) {
                    Certificate certificate = peerCertificates[0];
                }
            } catch (SSLPeerUnverifiedException e) {
                // An unverified peer is logged at FINE and not rethrown, so construction still
                // completes.
                a0.a.log(Level.FINE, String.format("Peer cert not available for peerHost=%s", session.getPeerHost()), e);
            }

        }
    }
}
