package talvator.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DeviceProto {
    private DeviceProto() {}

    public static void registerAllExtensions(ExtensionRegistryLite registry) {}

  public interface DeviceInfoOrBuilder extends MessageLiteOrBuilder {

    String getDevice();

    String getPlatform();

    String getOs();

    String getVersion();

    ByteString getDeviceBytes();
    ByteString getPlatformBytes();
    ByteString getOsBytes();
    ByteString getVersionBytes();
  }
  public static final class DeviceInfo extends GeneratedMessageLite<DeviceInfo, DeviceInfo.DeviceInfoBuilder> implements DeviceInfoOrBuilder {
    public static final int DEVICE_FIELD_NUMBER = 1;
    public static final int PLATFORM_FIELD_NUMBER = 2;
    public static final int OS_FIELD_NUMBER = 3;
    public static final int VERSION_FIELD_NUMBER = 4;
    private String device_;

    private String platform_;
    private String os_;
    private String version_;

    private DeviceInfo() {
      device_ = "";
      platform_ = "";
      os_ = "";
      version_ = "";
    }

    @Override
    public String getDevice() {
      return device_;
    }

        @Override
        public ByteString getDeviceBytes() {
            return ByteString.copyFromUtf8(device_);
        }

        private void setDevice(String value) {
            value.getClass();

            device_ = value;
        }

        private void setDeviceBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            device_ = value.toStringUtf8();
        }

        private void resetDevice() {

            device_ = getDefaultInstance().getDevice();
        }

        @Override
        public String getPlatform() {
            return platform_;
        }

        @Override
        public ByteString getPlatformBytes() {
            return ByteString.copyFromUtf8(platform_);
        }

        private void setPlatform(String value) {
            value.getClass();

            platform_ = value;
        }

        private void setPlatformBytes(ByteString value) {
            checkByteStringIsUtf8(value);
            platform_ = value.toStringUtf8();
        }

        private void resetPlatform() {

            platform_ = getDefaultInstance().getPlatform();
        }

        @Override
        public String getOs() {
            return os_;
        }

        @Override
        public ByteString getOsBytes() {
            return ByteString.copyFromUtf8(os_);
        }

        private void setOs(String value) {
            value.getClass();

            os_ = value;
        }

        private void setOsBytes(
                ByteString value) {
            checkByteStringIsUtf8(value);

            os_ = value.toStringUtf8();
        }

        private void resetOs() {

            os_ = getDefaultInstance().getOs();
        }

        @Override
        public String getVersion() {
            return version_;
        }

        @Override
        public ByteString getVersionBytes() {
            return ByteString.copyFromUtf8(version_);
        }

        private void setVersion(String value) {
            value.getClass();

            version_ = value;
        }

        private void setVersionBytes(ByteString value) {
            checkByteStringIsUtf8(value);

            version_ = value.toStringUtf8();
        }

        private void resetVersion() {

            version_ = getDefaultInstance().getVersion();
        }

        public static DeviceInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        static DeviceInfo defaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DeviceInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        @Override
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new DeviceInfo();
                }
                case NEW_BUILDER: {
                    return new DeviceInfoBuilder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "device_",
                            "platform_",
                            "os_",
                            "version_",
                    };
                    String info =
                            "\u0000\u0004\u0000\u0000\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208"
                                    + "\u0002\u0208\u0003\u0208\u0004\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }

                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<DeviceInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (DeviceInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new GeneratedMessageLite.DefaultInstanceBasedParser(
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

        private static final DeviceInfo DEFAULT_INSTANCE;
        private static volatile Parser<DeviceInfo> PARSER;

        static {
            DEFAULT_INSTANCE = new DeviceInfo();
            GeneratedMessageLite.registerDefaultInstance(
                    DeviceInfo.class, DEFAULT_INSTANCE);
        }

        public static DeviceInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite
                    .parseFrom(DEFAULT_INSTANCE, data);
        }

        public static DeviceInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeviceInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static DeviceInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeviceInfo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static DeviceInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DeviceInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static DeviceInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DeviceInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static DeviceInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DeviceInfo parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, buffer);
        }

        public static DeviceInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeviceInfoBuilder newBuilder() {
            return (DeviceInfoBuilder)
                    DEFAULT_INSTANCE.createBuilder();
        }

        public static DeviceInfoBuilder newBuilder(DeviceInfo prototype) {
            return (DeviceInfoBuilder)
                    DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class DeviceInfoBuilder extends
                GeneratedMessageLite.Builder<
                        DeviceInfo, DeviceInfoBuilder>
                implements
                DeviceInfoOrBuilder {
            private DeviceInfoBuilder() {
                super(DeviceInfo.defaultInstance());
            }


            @Override
            public String getDevice() {
                return instance.getDevice();
            }

            @Override
            public ByteString getDeviceBytes() {
                return instance.getDeviceBytes();
            }

            public DeviceInfoBuilder setDevice(
                    String value) {
                copyOnWrite();
                instance.setDevice(value);
                return this;
            }

            public DeviceInfoBuilder setDeviceBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDeviceBytes(value);
                return this;
            }

            public DeviceInfoBuilder clearDevice() {
                copyOnWrite();
                instance.resetDevice();
                return this;
            }

            @Override
            public String getPlatform() {
                return instance.getPlatform();
            }

            @Override
            public ByteString getPlatformBytes() {
                return instance.getPlatformBytes();
            }

            public DeviceInfoBuilder setPlatform(
                    String value) {
                copyOnWrite();
                instance.setPlatform(value);
                return this;
            }

            public DeviceInfoBuilder setPlatformBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setPlatformBytes(value);
                return this;
            }

            public DeviceInfoBuilder clearPlatform() {
                copyOnWrite();
                instance.resetPlatform();
                return this;
            }

            @Override
            public String getOs() {
                return instance.getOs();
            }

            @Override
            public ByteString getOsBytes() {
                return instance.getOsBytes();
            }

            public DeviceInfoBuilder setOs(
                    String value) {
                copyOnWrite();
                instance.setOs(value);
                return this;
            }

            public DeviceInfoBuilder setOsBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setOsBytes(value);
                return this;
            }

            public DeviceInfoBuilder clearOs() {
                copyOnWrite();
                instance.resetOs();
                return this;
            }

            @Override
            public String getVersion() {
                return instance.getVersion();
            }

            @Override
            public ByteString getVersionBytes() {
                return instance.getVersionBytes();
            }

            public DeviceInfoBuilder setVersion(
                    String value) {
                copyOnWrite();
                instance.setVersion(value);
                return this;
            }

            public DeviceInfoBuilder setVersionBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setVersionBytes(value);
                return this;
            }

            public DeviceInfoBuilder clearVersion() {
                copyOnWrite();
                instance.resetVersion();
                return this;
            }
        }


    }
}
