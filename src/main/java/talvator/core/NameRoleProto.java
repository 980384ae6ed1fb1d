package talvator.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

@SuppressWarnings("all")
public final class NameRoleProto {
    private NameRoleProto() {}
    public static void registerExtensions(com.google.protobuf.ExtensionRegistryLite registry) {
    }
    public interface NameRoleMessageOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>string name = 1;</code>
         * @return The name.
         */
        String getName();

        /**
         * <code>string name = 1;</code>
         * @return The bytes for name.
         */
        com.google.protobuf.ByteString
                getNameBytes();

        /**
         * <code>string role = 2;</code>
         * @return The role.
         */
        String getRole();

        /**
         * <code>string role = 2;</code>
         * @return The bytes for role.
         */
        com.google.protobuf.ByteString
                getRoleBytes();
    }
    /**
     * <pre>
     * Represents a message with name and role.
     * </pre>
     */
    public static final class NameRoleMessage extends
            com.google.protobuf.GeneratedMessageLite<
                    NameRoleMessage, NameRoleMessage.NameRoleMessageBuilder> implements
            NameRoleMessageOrBuilder {
        private NameRoleMessage() {
            name_ = "";
            role_ = "";
        }
        public static final int NAME_FIELD_NUMBER = 1;
        private String name_;
        /**
         * <code>string name = 1;</code>
         * @return The name.
         */
        @Override
        public String getName() {
            return name_;
        }
        /**
         * <code>string name = 1;</code>
         * @return The bytes for name.
         */
        @Override
        public com.google.protobuf.ByteString
        getNameBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(name_);
        }
        /**
         * <code>string name = 1;</code>
         * @param value The name to set.
         */
        private void setName(
                String value) {
            value.getClass();

            name_ = value;
        }
        /**
         * <code>string name = 1;</code>
         */
        private void setNameBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            name_ = value.toStringUtf8();

        }

        public static final int ROLE_FIELD_NUMBER = 2;
        private String role_;
        /**
         * <code>string role = 2;</code>
         * @return The role.
         */
        @Override
        public String getRole() {
            return role_;
        }
        /**
         * <code>string role = 2;</code>
         * @return The bytes for role.
         */
        @Override
        public com.google.protobuf.ByteString
        getRoleBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(role_);
        }
        /**
         * <code>string role = 2;</code>
         * @param value The role to set.
         */
        private void setRole(
                String value) {
            value.getClass();

            role_ = value;
        }
        /**
         * <code>string role = 2;</code>
         */
        private void setRoleBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            role_ = value.toStringUtf8();

        }

        public static NameRoleMessage parseFrom(
                byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static NameRoleMessage parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static NameRoleMessage parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static NameRoleMessage parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static NameRoleMessage parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static NameRoleMessage parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static NameRoleMessage parseFrom(
                InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static NameRoleMessage parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static NameRoleMessage parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static NameRoleMessage parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static NameRoleMessage parseDelimitedFrom(
                InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static NameRoleMessage parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static com.google.protobuf.Parser<NameRoleMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new NameRoleMessage();
                }
                case NEW_BUILDER: {
                    return new NameRoleMessageBuilder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "name_",
                            "role_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002" +
                                    "\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<NameRoleMessage> parser = PARSER;
                    if (parser == null) {
                        synchronized (NameRoleMessage.class) {
                            parser = PARSER;
                            if (parser == null) {
                                PARSER = parser =
                                        new DefaultInstanceBasedParser<NameRoleMessage>(
                                                DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
            }
            throw null;
        }


        private static final NameRoleMessage DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new NameRoleMessage();
            com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                    NameRoleMessage.class, DEFAULT_INSTANCE);
        }
        public static NameRoleMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<NameRoleMessage> PARSER;

        static void builderClearName(NameRoleMessage instance) {
            instance.resetName();
        }

        static void builderSetName(NameRoleMessage instance, String name) {
            instance.setName(name);
        }

        static void builderSetNameBytes(NameRoleMessage instance, com.google.protobuf.ByteString
                bytes) {
            instance.setNameBytes(bytes);
        }

        private void resetName() {
            name_ = getDefaultInstance().getName();
        }
        static void builderClearRole(NameRoleMessage instance) {
            instance.resetRole();
        }

        static void builderSetRole(NameRoleMessage instance, String role) {
            instance.setRole(role);
        }

        static void builderSetRoleBytes(NameRoleMessage instance, com.google.protobuf.ByteString
                bytes) {
            instance.setRoleBytes(bytes);
        }

        private void resetRole() {
            role_ = getDefaultInstance().getRole();
        }
        public static NameRoleMessageBuilder newBuilder() {
            return (NameRoleMessageBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        public static NameRoleMessageBuilder newBuilder(NameRoleMessage prototype) {
            return (NameRoleMessageBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
        }
        /**
         * <pre>
         * Represents a message with name and role.
         * </pre>
         */
        public static final class NameRoleMessageBuilder
                extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        NameRoleMessage, NameRoleMessageBuilder>
                implements
                NameRoleMessageOrBuilder {
            private NameRoleMessageBuilder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>string name = 1;</code>
             * @return The name.
             */
            @Override
            public String getName() {
                return instance.getName();
            }
            /**
             * <code>string name = 1;</code>
             * @return The bytes for name.
             */
            @Override
            public com.google.protobuf.ByteString
            getNameBytes() {
                return instance.getNameBytes();
            }
            /**
             * <code>string name = 1;</code>
             * @param value The name to set.
             * @return This builder for chaining.
             */
            public NameRoleMessageBuilder setName(String value) {
                copyOnWrite();
                builderSetName(instance, value);
                return this;
            }
            /**
             * <code>string name = 1;</code>
             * @return This builder for chaining.
             */
            public NameRoleMessageBuilder clearName() {
                copyOnWrite();
                builderClearName(instance);
                return this;
            }
            /**
             * <code>string name = 1;</code>
             * @param value The bytes for name to set.
             * @return This builder for chaining.
             */
            public NameRoleMessageBuilder setNameBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                builderSetNameBytes(instance, value);
                return this;
            }

            /**
             * <code>string role = 2;</code>
             * @return The role.
             */
            @Override
            public String getRole() {
                return instance.getRole();
            }
            /**
             * <code>string role = 2;</code>
             * @return The bytes for role.
             */
            @Override
            public com.google.protobuf.ByteString
            getRoleBytes() {
                return instance.getRoleBytes();
            }
            /**
             * <code>string role = 2;</code>
             * @param value The role to set.
             * @return This builder for chaining.
             */
            public NameRoleMessageBuilder setRole(String value) {
                copyOnWrite();
                builderSetRole(instance, value);
                return this;
            }
            /**
             * <code>string role = 2;</code>
             * @return This builder for chaining.
             */
            public NameRoleMessageBuilder clearRole() {
                copyOnWrite();
                builderClearRole(instance);
                return this;
            }
            /**
             * <code>string role = 2;</code>
             * @param value The bytes for role to set.
             * @return This builder for chaining.
             */
            public NameRoleMessageBuilder setRoleBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                builderSetRoleBytes(instance, value);
                return this;
            }
        }
    }
}
