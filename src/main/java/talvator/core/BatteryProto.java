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

public final class BatteryProto {
	private BatteryProto() { }

	public static void registerAllExtensions(ExtensionRegistryLite registry) {
	}

	public interface BatteryOrBuilder extends MessageLiteOrBuilder {
		int getBattery();
	}

	public static final class Battery extends GeneratedMessageLite<Battery, Battery.Builder> implements BatteryOrBuilder {
		public static final int BATTERY_FIELD_NUMBER = 1;
		private static final Battery DEFAULT_INSTANCE = new Battery();
		private static volatile Parser<Battery> PARSER;
		private int battery_;

		static {
			GeneratedMessageLite.registerDefaultInstance(Battery.class, DEFAULT_INSTANCE);
		}

		private Battery() {
		}

		static void clearBatteryOf(Battery battery) {
			battery.clearBattery();
		}

		static void setBatteryOf(Battery battery, int i) {
			battery.setBattery(i);
		}

		static Battery defaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private void clearBattery() {
			this.battery_ = 0;
		}

		public static Battery getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		public static Builder newBuilder() {
			return (Builder) DEFAULT_INSTANCE.createBuilder();
		}

		public static Builder newBuilder(Battery battery) {
			return (Builder) DEFAULT_INSTANCE.createBuilder(battery);
		}

		public static Battery readDelimitedFromStream(InputStream inputStream) throws IOException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
		}

		public static Battery readDelimitedFromStream(InputStream inputStream, ExtensionRegistryLite registry) throws IOException {
			return parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, registry);
		}

		public static Battery readFromByteString(ByteString byteString) throws InvalidProtocolBufferException {
			return parseFrom(DEFAULT_INSTANCE, byteString);
		}

		public static Battery readFromByteString(ByteString byteString, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
			return parseFrom(DEFAULT_INSTANCE, byteString, registry);
		}

		public static Battery readFromCodedStream(CodedInputStream codedInputStream) throws IOException {
			return parseFrom(DEFAULT_INSTANCE, codedInputStream);
		}

		public static Battery readFromCodedStream(CodedInputStream codedInputStream, ExtensionRegistryLite registry) throws IOException {
			return parseFrom(DEFAULT_INSTANCE, codedInputStream, registry);
		}

		public static Battery readFromStream(InputStream inputStream) throws IOException {
			return parseFrom(DEFAULT_INSTANCE, inputStream);
		}

		public static Battery readFromStream(InputStream inputStream, ExtensionRegistryLite registry) throws IOException {
			return parseFrom(DEFAULT_INSTANCE, inputStream, registry);
		}

		public static Battery readFromByteBuffer(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
			return parseFrom(DEFAULT_INSTANCE, byteBuffer);
		}

		public static Battery readFromByteBuffer(ByteBuffer byteBuffer, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
			return parseFrom(DEFAULT_INSTANCE, byteBuffer, registry);
		}

		public static Battery readFromBytes(byte[] bytes) throws InvalidProtocolBufferException {
			return parseFrom(DEFAULT_INSTANCE, bytes);
		}

		public static Battery readFromBytes(byte[] bytes, ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
			return parseFrom(DEFAULT_INSTANCE, bytes, registry);
		}

		public static Parser<Battery> parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}

		private void setBattery(int i) {
			this.battery_ = i;
		}

		@Override
		public int getBattery() {
			return this.battery_;
		}

		protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
			switch (method) {
				case NEW_MUTABLE_INSTANCE: {
					return new Battery();
				}
				case NEW_BUILDER: {
					return new Builder();
				}
				case BUILD_MESSAGE_INFO: {
					Object[] objects = new Object[]{"battery_"};
					return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u000b", objects);
				}
				case GET_DEFAULT_INSTANCE: {
					return DEFAULT_INSTANCE;
				}
				case GET_PARSER: {
					Parser parser = PARSER;
					if (parser == null) {
						synchronized (Battery.class) {
							parser = PARSER;
							if (parser == null) {
								parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
								PARSER = parser;
							}
						}
					}
					return parser;
				}
				case GET_MEMOIZED_IS_INITIALIZED: {
					return Byte.valueOf((byte) 1);
				}
				default: {
					throw null;
				}
			}
		}

		public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Battery, Builder> implements BatteryOrBuilder {
			private Builder() {
				super(Battery.defaultInstance());
			}

			@Override
			public int getBattery() {
				return this.instance.getBattery();
			}

			public Builder clearBattery() {
				copyOnWrite();
				Battery.clearBatteryOf(this.instance);
				return this;
			}

			public Builder setBattery(int i) {
				copyOnWrite();
				Battery.setBatteryOf(this.instance, i);
				return this;
			}
		}
	}
}
