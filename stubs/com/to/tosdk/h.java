// Stand-in for the TOSDK user and order information: holds the eight values set through its builder.
package com.to.tosdk;

public class h {
    private final String[] values;

    private h(String[] values) {
        this.values = values;
    }

    @Override
    public String toString() {
        return String.join(" ", values);
    }

    public static class a_2 {
        private final String[] values = new String[8];

        private a_2 set(int index, String value) {
            values[index] = value;
            return this;
        }

        public a_2 a(String value) {
            return set(0, value);
        }

        public a_2 b(String value) {
            return set(1, value);
        }

        public a_2 c(String value) {
            return set(2, value);
        }

        public a_2 d(String value) {
            return set(3, value);
        }

        public a_2 e(String value) {
            return set(4, value);
        }

        public a_2 f(String value) {
            return set(5, value);
        }

        public a_2 g(String value) {
            return set(6, value);
        }

        public a_2 h(String value) {
            return set(7, value);
        }

        public h a() {
            return new h(values.clone());
        }
    }
}
