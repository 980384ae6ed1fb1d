package talvator.core;

/**
 * Protobuf lite message classes for the control message (the protocol versions a sender
 * supports) carried in the top-level protobuf message.
 */
@SuppressWarnings("all")
public final class TakControls {

    private TakControls() {
    }

    /**
     * Protocol versions the sender supports.
     */
    public static final class TakControl extends
            com.google.protobuf.GeneratedMessageLite<TakControl, TakControl.Builder> {

        private int minProtoVersion_;
        private int maxProtoVersion_;

        private TakControl() {
        }

        public int getMinProtoVersion() {
            return minProtoVersion_;
        }

        public int getMaxProtoVersion() {
            return maxProtoVersion_;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(TakControl prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<TakControl, Builder> {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setMinProtoVersion(int value) {
                copyOnWrite();
                instance.minProtoVersion_ = value;
                return this;
            }

            public Builder setMaxProtoVersion(int value) {
                copyOnWrite();
                instance.maxProtoVersion_ = value;
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new TakControl();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE,
                            "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u000b\u0002\u000b",
                            new Object[] {"minProtoVersion_", "maxProtoVersion_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    if (PARSER == null) {
                        synchronized (TakControl.class) {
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

        private static final TakControl DEFAULT_INSTANCE = new TakControl();
        static {
            registerDefaultInstance(TakControl.class, DEFAULT_INSTANCE);
        }

        public static TakControl getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<TakControl> PARSER;
    }
}
