package f.a;

import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Map from c_2 keys to values. Builders copy it rather than change it.
 */
public final class a {
    /**
     * Empty shared base used by the static builder.
     */
    public static final a a_4 = new a(Collections.emptyMap());
    public final Map<c_2<?>, Object> b;

    public static final class b {
        public Map<c_2<?>, Object> b;

        public b(a a1) {
            this.a = a1;
        }

        public <T> b b(c_2<T> key, T value) {
            if (this.b == null) {
                // Keys are compared by reference, so two c_2 instances with the same name are
                // different keys.
                this.b = new IdentityHashMap<>(1);
            }
            this.b.put(key, value);
            return this;
        }

        /**
         * Values set on the builder win, and base entries only fill keys not set. If nothing was
         * set, the base is returned unchanged. Resetting b makes a later call build on the new
         * result.
         */
        public a a() {
            if (this.b != null) {
                for (Map.Entry<c_2<?>, Object> entry : this.a.b.entrySet()) {
                    if (!this.b.containsKey(entry.getKey())) {
                        this.b.put(entry.getKey(), entry.getValue());
                    }
                }
                this.a = new a(this.b);
                this.b = null;
            }
            return this.a;
        }

        public a a;
    }

    public static final class c_2<T> {
        public final String a;

        public c_2(String a1) {
            this.a = a1;
        }

        @Override
        public String toString() {
            return this.a;
        }
    }

    public a(Map<c_2<?>, Object> value) {
        this.b = value;
    }

    public static b a() {
        return new b(a_4);
    }

    public b b() {
        return new b(this);
    }

    @Override
    public boolean equals(Object x) {
        if (this == x) {
            return true;
        }
        // Requires the exact class.
        if (x == null || x.getClass() != a.class) {
            return false;
        }
        a oVal = (a) x;
        if (this.b.size() != oVal.b.size()) {
            return false;
        }
        for (Map.Entry<c_2<?>, Object> entry : this.b.entrySet()) {
            if (!oVal.b.containsKey(entry.getKey())) {
                return false;
            }
            if (!com.google.common.base.Objects.equal(entry.getValue(), oVal.b.get(entry.getKey()))) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        for (Map.Entry<c_2<?>, Object> entry : this.b.entrySet()) {
            // Summing per-entry hashes ignores iteration order, which keeps it consistent with
            // equals.
            result += Arrays.hashCode(new Object[] {entry.getKey(), entry.getValue()});
        }
        return result;
    }

    @Override
    public String toString() {
        return this.b.toString();
    }
}
