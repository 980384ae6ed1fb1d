package talvator.core;

/**
 * Protobuf lite message classes for the CoT event carried by {@link TakMessages.TakMessage}.
 */
@SuppressWarnings("all")
public final class CotEvents {

    private CotEvents() {
    }

    /**
     * A CoT event: its type, uid and point.
     */
    public static final class CotEvent extends
            com.google.protobuf.GeneratedMessageLite<CotEvent, CotEvent.Builder> {

        private String type_ = "";
        private String uid_ = "";
        private double lat_;
        private double lon_;

        private CotEvent() {
        }

        public String getType() {
            return type_;
        }

        public String getUid() {
            return uid_;
        }

        public double getLat() {
            return lat_;
        }

        public double getLon() {
            return lon_;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(CotEvent prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<CotEvent, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setType(String value) {
                copyOnWrite();
                instance.type_ = value;
                return this;
            }

            public Builder setUid(String value) {
                copyOnWrite();
                instance.uid_ = value;
                return this;
            }

            public Builder setLat(double value) {
                copyOnWrite();
                instance.lat_ = value;
                return this;
            }

            public Builder setLon(double value) {
                copyOnWrite();
                instance.lon_ = value;
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new CotEvent();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE,
                            "\0\u0004\0\0\u0001\u0004\u0004\0\0\0\u0001\u0208\u0002\u0208\u0003\0\u0004\0",
                            new Object[] {"type_", "uid_", "lat_", "lon_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (CotEvent.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
            }
            throw new NullPointerException();
        }

        private static final CotEvent DEFAULT_INSTANCE = new CotEvent();
        static {
            registerDefaultInstance(CotEvent.class, DEFAULT_INSTANCE);
        }

        public static CotEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<CotEvent> PARSER;
    }
}
