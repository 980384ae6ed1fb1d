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

public final class LocationSourceProtos {
	private LocationSourceProtos() {
	}

	public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
	}

	public static final class LocationSources extends GeneratedMessageLite<LocationSources, LocationSources.Builder> implements LocationSourcesOrBuilder {
		public static final int GEO_POINT_SOURCE_FIELD_NUMBER = 1;
		public static final int ALTITUDE_SOURCE_FIELD_NUMBER = 2;
		private static final LocationSources DEFAULT_INSTANCE = new LocationSources();
		private static volatile Parser<LocationSources> PARSER;
		private String altsrc_ = "";
		private String geopointsrc_ = "";

		private LocationSources() {
		}

		public static LocationSources parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
		}

		public static LocationSources parseFrom(byte[] byteArray) throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteArray);
		}

		public static LocationSources parseFrom(byte[] byteArray, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteArray, extensionRegistryLite);
		}

		public static Parser<LocationSources> parser() {
			return DEFAULT_INSTANCE.getParserForType();
		}

		private void setGeoPointSource(String geoPointSource) {
			geoPointSource.getClass();
			this.geopointsrc_ = geoPointSource;
		}

		private void setGeoPointSourceBytes(ByteString value) {
			checkByteStringIsUtf8(value);
			this.geopointsrc_ = value.toStringUtf8();
		}

		private void setAltitudeSource(String altitudeSource) {
			altitudeSource.getClass();
			this.altsrc_ = altitudeSource;
		}

		private void setAltitudeSourceBytes(ByteString value) {
			checkByteStringIsUtf8(value);
			this.altsrc_ = value.toStringUtf8();
		}

		static void clearGeoPointSource(LocationSources message) {
			message.resetGeoPointSource();
		}

		static void clearAltitudeSource(LocationSources message) {
			message.resetAltitudeSource();
		}

		static void setGeoPointSource(LocationSources message, String value) {
			message.setGeoPointSource(value);
		}

		static void setGeoPointSourceBytes(LocationSources message, ByteString value) {
			message.setGeoPointSourceBytes(value);
		}

		static void setAltitudeSource(LocationSources message, String value) {
			message.setAltitudeSource(value);
		}

		static void setAltitudeSourceBytes(LocationSources message, ByteString value) {
			message.setAltitudeSourceBytes(value);
		}

		static LocationSources defaultInstance() {
			return DEFAULT_INSTANCE;
		}

		private void resetGeoPointSource() {
			this.geopointsrc_ = getDefaultInstance().getGeoPointSource();
		}

		private void resetAltitudeSource() {
			this.altsrc_ = getDefaultInstance().getAltitudeSource();
		}

		public static LocationSources getDefaultInstance() {
			return DEFAULT_INSTANCE;
		}

		public static Builder newBuilder() {
			return DEFAULT_INSTANCE.createBuilder();
		}

		public static Builder newBuilder(LocationSources locationSources) {
			return DEFAULT_INSTANCE.createBuilder(locationSources);
		}

		public static LocationSources parseDelimitedFrom(InputStream input) throws IOException {
			return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
		}

		public static LocationSources parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
			return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistryLite);
		}

		public static LocationSources parseFrom(ByteString data) throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
		}

		public static LocationSources parseFrom(ByteString data, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistryLite);
		}

		public static LocationSources parseFrom(CodedInputStream input) throws IOException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}

		public static LocationSources parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistryLite);
		}

		public static LocationSources parseFrom(InputStream input) throws IOException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
		}

		public static LocationSources parseFrom(InputStream input, ExtensionRegistryLite extensionRegistryLite) throws IOException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistryLite);
		}

		public static LocationSources parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
			return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
		}

		@Override
		public String getAltitudeSource() {
			return this.altsrc_;
		}

		@Override
		public ByteString getAltitudeSourceBytes() {
			return ByteString.copyFromUtf8(this.altsrc_);
		}

		@Override
		public String getGeoPointSource() {
			return this.geopointsrc_;
		}

		@Override
		public ByteString getGeoPointSourceBytes() {
			return ByteString.copyFromUtf8(this.geopointsrc_);
		}

		protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
			switch (method) {
				case NEW_MUTABLE_INSTANCE:
					return new LocationSources();
				case NEW_BUILDER:
					return new Builder();
				case BUILD_MESSAGE_INFO:
					Object[] objects = new Object[] { "geopointsrc_", "altsrc_" };
					return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208", objects);
				case GET_DEFAULT_INSTANCE:
					return DEFAULT_INSTANCE;
				case GET_PARSER:
					Parser<LocationSources> parser = PARSER;
					if (parser == null) {
						synchronized (LocationSources.class) {
							parser = PARSER;
							if (parser == null) {
								parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
								PARSER = parser;
							}
						}
					}
					return parser;
				case GET_MEMOIZED_IS_INITIALIZED:
					return (byte) 1;
			}
			throw null;
		}

		static {
			registerDefaultInstance(LocationSources.class, DEFAULT_INSTANCE);
		}

		public static final class Builder extends GeneratedMessageLite.Builder<LocationSources, Builder> implements LocationSourcesOrBuilder {
			private Builder() {
				super(LocationSources.defaultInstance());
			}

			@Override
			public String getAltitudeSource() {
				return this.instance.getAltitudeSource();
			}

			@Override
			public ByteString getAltitudeSourceBytes() {
				return this.instance.getAltitudeSourceBytes();
			}

			@Override
			public String getGeoPointSource() {
				return this.instance.getGeoPointSource();
			}

			@Override
			public ByteString getGeoPointSourceBytes() {
				return this.instance.getGeoPointSourceBytes();
			}

			public Builder clearGeoPointSource() {
				copyOnWrite();
				LocationSources.clearGeoPointSource(this.instance);
				return this;
			}

			public Builder clearAltitudeSource() {
				copyOnWrite();
				LocationSources.clearAltitudeSource(this.instance);
				return this;
			}

			public Builder setGeoPointSource(String value) {
				copyOnWrite();
				LocationSources.setGeoPointSource(this.instance, value);
				return this;
			}

			public Builder setGeoPointSourceBytes(ByteString value) {
				copyOnWrite();
				LocationSources.setGeoPointSourceBytes(this.instance, value);
				return this;
			}

			public Builder setAltitudeSource(String value) {
				copyOnWrite();
				LocationSources.setAltitudeSource(this.instance, value);
				return this;
			}

			public Builder setAltitudeSourceBytes(ByteString value) {
				copyOnWrite();
				LocationSources.setAltitudeSourceBytes(this.instance, value);
				return this;
			}
		}
	}

	public interface LocationSourcesOrBuilder extends MessageLiteOrBuilder {
		String getAltitudeSource();

		ByteString getAltitudeSourceBytes();

		String getGeoPointSource();

		ByteString getGeoPointSourceBytes();
	}
}
