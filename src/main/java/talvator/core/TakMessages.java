package talvator.core;

/**
 * Protobuf lite message classes for TAK messages.
 */
@SuppressWarnings("all")
public final class TakMessages {

    private TakMessages() {
    }

    public static void registerExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public interface TakMessageOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * @return Whether the takControl field is set.
         */
        boolean hasTakControl();

        /**
         * @return The takControl.
         */
        TakControls.TakControl getTakControl();

        /**
         * @return The cotEvent.
         */
        CotEvents.CotEvent getCotEvent();

        /**
         * @return Whether the cotEvent field is set.
         */
        boolean hasCotEvent();
    }

    /**
     * Message carrying an optional TAK control and an optional CoT event.
     */
    public static final class TakMessage extends
            com.google.protobuf.GeneratedMessageLite<
                    TakMessage, TakMessage.Builder> implements
            TakMessageOrBuilder {

        private TakMessage() {
        }

        private int bitField0_;
        public static final int TAK_CONTROL_FIELD_NUMBER = 1;
        private TakControls.TakControl takControl_;

        @Override
        public boolean hasTakControl() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        @Override
        public TakControls.TakControl getTakControl() {
            return takControl_ == null ? TakControls.TakControl.getDefaultInstance()
                    : takControl_;
        }

        private void setTakControl(TakControls.TakControl value) {
            value.getClass();
            takControl_ = value;
            bitField0_ |= 0x00000001;
        }

        @SuppressWarnings("unused")
        private void mergeTakControl(TakControls.TakControl value) {
            value.getClass();
            if (takControl_ != null &&
                    takControl_ != TakControls.TakControl
                            .getDefaultInstance()) {
                takControl_ =
                        TakControls.TakControl.newBuilder(takControl_).mergeFrom(value).buildPartial();
            } else {
                takControl_ = value;
            }
            bitField0_ |= 0x00000001;
        }

        @SuppressWarnings("unused")
        private void clearTakControl() {
            takControl_ = null;
            bitField0_ = (bitField0_ & ~0x00000001);
        }

        public static final int COT_EVENT_FIELD_NUMBER = 2;
        private CotEvents.CotEvent cotEvent_;

        @Override
        public CotEvents.CotEvent getCotEvent() {
            return cotEvent_ == null ? CotEvents.CotEvent.getDefaultInstance()
                    : cotEvent_;
        }

        @Override
        public boolean hasCotEvent() {
            return ((bitField0_ & 0x00000002) != 0);
        }

        @SuppressWarnings("unused")
        private void setCotEvent(CotEvents.CotEvent value) {
            value.getClass();
            cotEvent_ = value;
            bitField0_ |= 0x00000002;
        }

        @SuppressWarnings("unused")
        private void mergeCotEvent(CotEvents.CotEvent value) {
            value.getClass();
            if (cotEvent_ != null &&
                    cotEvent_ != CotEvents.CotEvent.getDefaultInstance()) {
                cotEvent_ =
                        CotEvents.CotEvent.newBuilder(cotEvent_).mergeFrom(value).buildPartial();
            } else {
                cotEvent_ = value;
            }
            bitField0_ |= 0x00000002;
        }

        @SuppressWarnings("unused")
        private void clearCotEvent() {
            cotEvent_ = null;
            bitField0_ = (bitField0_ & ~0x00000002);
        }

        public static TakMessage parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static TakMessage parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static TakMessage parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static TakMessage parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static TakMessage parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static TakMessage parseFrom(
                byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static TakMessage parseFrom(
                java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static TakMessage parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static TakMessage parseDelimitedFrom(
                java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static TakMessage parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static TakMessage parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static TakMessage parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }

        public static Builder newBuilder(TakMessage prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        TakMessage, Builder> implements
                TakMessageOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public boolean hasTakControl() {
                return instance.hasTakControl();
            }

            @Override
            public TakControls.TakControl getTakControl() {
                return instance.getTakControl();
            }

            @SuppressWarnings("unused")
            public Builder setTakControl(TakControls.TakControl value) {
                copyOnWrite();
                instance.setTakControl(value);
                return this;
            }

            @SuppressWarnings("unused")
            public Builder setTakControl(
                    TakControls.TakControl.Builder builderForValue) {
                copyOnWrite();
                instance.setTakControl(builderForValue.build());
                return this;
            }

            @SuppressWarnings("unused")
            public Builder mergeTakControl(TakControls.TakControl value) {
                copyOnWrite();
                instance.mergeTakControl(value);
                return this;
            }

            @SuppressWarnings("unused")
            public Builder clearTakControl() {
                copyOnWrite();
                instance.clearTakControl();
                return this;
            }

            @Override
            public CotEvents.CotEvent getCotEvent() {
                return instance.getCotEvent();
            }

            @Override
            public boolean hasCotEvent() {
                return instance.hasCotEvent();
            }

            @SuppressWarnings("unused")
            public Builder setCotEvent(CotEvents.CotEvent value) {
                copyOnWrite();
                instance.setCotEvent(value);
                return this;
            }

            @SuppressWarnings("unused")
            public Builder setCotEvent(
                    CotEvents.CotEvent.Builder builderForValue) {
                copyOnWrite();
                instance.setCotEvent(builderForValue.build());
                return this;
            }

            @SuppressWarnings("unused")
            public Builder mergeCotEvent(CotEvents.CotEvent value) {
                copyOnWrite();
                instance.mergeCotEvent(value);
                return this;
            }

            @SuppressWarnings("unused")
            public Builder clearCotEvent() {
                copyOnWrite();
                instance.clearCotEvent();
                return this;
            }
        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new TakMessage();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "bitField0_",
                            "takControl_",
                            "cotEvent_",
                    };
                    String info =
                            "\0\u0002\0\u0001\u0001\u0002\u0002\0\0\0\u0001\u1009\0\u0002\u1009\u0001";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<TakMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (TakMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
            }
            throw new NullPointerException();
        }

        private static final TakMessage DEFAULT_INSTANCE;
        static {
            TakMessage defaultInstance = new TakMessage();
            DEFAULT_INSTANCE = defaultInstance;
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    TakMessage.class, defaultInstance);
        }

        public static TakMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<TakMessage> PARSER;

        public static com.google.protobuf.Parser<TakMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


}
