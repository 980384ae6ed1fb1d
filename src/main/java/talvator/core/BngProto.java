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

public final class BngProto {
   private BngProto() {
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public static final class Endpoint extends GeneratedMessageLite<Endpoint, Endpoint.Builder> implements BngProto.EndpointOrBuilder {
      public static final int ENDPOINT_FIELD_NUMBER = 1;
      private String endpoint_ = "";
      public static final int CALSIGN_FIELD_NUMBER = 2;
      private String calsign_ = "";
      private static final BngProto.Endpoint DEFAULT_INSTANCE;
      private static volatile Parser<BngProto.Endpoint> PARSER;

      private Endpoint() {
      }

      public String getEndpoint() {
         return this.endpoint_;
      }

      public ByteString getEndpointBytes() {
         return ByteString.copyFromUtf8(this.endpoint_);
      }

      private void setEndpoint(String value) {
         value.getClass();
         this.endpoint_ = value;
      }

      private void resetEndpoint() {
         this.endpoint_ = getDefaultInstance().getEndpoint();
      }

      private void setEndpointBytes(ByteString value) {
         checkByteStringIsUtf8(value);
         this.endpoint_ = value.toStringUtf8();
      }

      public String getCalsign() {
         return this.calsign_;
      }

      public ByteString getCalsignBytes() {
         return ByteString.copyFromUtf8(this.calsign_);
      }

      private void setCalsign(String value) {
         value.getClass();
         this.calsign_ = value;
      }

      private void resetCalsign() {
         this.calsign_ = getDefaultInstance().getCalsign();
      }

      private void setCalsignBytes(ByteString value) {
         checkByteStringIsUtf8(value);
         this.calsign_ = value.toStringUtf8();
      }

      static void clearCalsignOf(BngProto.Endpoint message) {
         message.resetCalsign();
      }

      static void clearEndpointOf(BngProto.Endpoint message) {
         message.resetEndpoint();
      }

      static void setCalsignOf(BngProto.Endpoint message, String value) {
         message.setCalsign(value);
      }

      static void setCalsignBytesOf(BngProto.Endpoint message, ByteString value) {
         message.setCalsignBytes(value);
      }

      static void setEndpointOf(BngProto.Endpoint message, String value) {
         message.setEndpoint(value);
      }

      static void setEndpointBytesOf(BngProto.Endpoint message, ByteString value) {
         message.setEndpointBytes(value);
      }

      static BngProto.Endpoint getDefaultInstanceInternal() {
         return DEFAULT_INSTANCE;
      }

      public static BngProto.Endpoint getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static BngProto.Endpoint.Builder newBuilder() {
         return (BngProto.Endpoint.Builder)DEFAULT_INSTANCE.createBuilder();
      }

      public static BngProto.Endpoint.Builder newBuilder(BngProto.Endpoint prototype) {
         return (BngProto.Endpoint.Builder)DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static BngProto.Endpoint parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data);
      }

      public static BngProto.Endpoint parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static BngProto.Endpoint parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data);
      }

      public static BngProto.Endpoint parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static BngProto.Endpoint parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data);
      }

      public static BngProto.Endpoint parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
      }

      public static BngProto.Endpoint parseFrom(InputStream input) throws IOException {
         return parseFrom(DEFAULT_INSTANCE, input);
      }

      public static BngProto.Endpoint parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static BngProto.Endpoint parseDelimitedFrom(InputStream input) throws IOException {
         return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }

      public static BngProto.Endpoint parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static BngProto.Endpoint parseFrom(CodedInputStream input) throws IOException {
         return parseFrom(DEFAULT_INSTANCE, input);
      }

      public static BngProto.Endpoint parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Parser<BngProto.Endpoint> parser() {
         return DEFAULT_INSTANCE.getParserForType();
      }

      protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
         switch (method) {
            case NEW_MUTABLE_INSTANCE:
               return new BngProto.Endpoint();
            case NEW_BUILDER:
               return new BngProto.Endpoint.Builder();
            case BUILD_MESSAGE_INFO:
               Object[] objects = new Object[]{"endpoint_", "calsign_"};
               String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208";
               return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case GET_DEFAULT_INSTANCE:
               return DEFAULT_INSTANCE;
            case GET_PARSER:
               Parser<BngProto.Endpoint> tmpPARSER = PARSER;
               if (tmpPARSER == null) {
                  synchronized (BngProto.Endpoint.class) {
                     tmpPARSER = PARSER;
                     if (tmpPARSER == null) {
                        PARSER = tmpPARSER = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                     }
                  }
               }

               return tmpPARSER;
            case GET_MEMOIZED_IS_INITIALIZED:
               return (byte)1;
            case SET_MEMOIZED_IS_INITIALIZED:
            default:
               throw null;
         }
      }

      static {
         DEFAULT_INSTANCE = new BngProto.Endpoint();
         GeneratedMessageLite.registerDefaultInstance(BngProto.Endpoint.class, DEFAULT_INSTANCE);
      }

      public static final class Builder extends GeneratedMessageLite.Builder<BngProto.Endpoint, BngProto.Endpoint.Builder> implements BngProto.EndpointOrBuilder {
         private Builder() {
            super(BngProto.Endpoint.getDefaultInstanceInternal());
         }

         public String getEndpoint() {
            return this.instance.getEndpoint();
         }

         public ByteString getEndpointBytes() {
            return this.instance.getEndpointBytes();
         }

         public BngProto.Endpoint.Builder setEndpoint(String value) {
            this.copyOnWrite();
            BngProto.Endpoint.setEndpointOf(this.instance, value);
            return this;
         }

         public BngProto.Endpoint.Builder clearEndpoint() {
            this.copyOnWrite();
            BngProto.Endpoint.clearEndpointOf(this.instance);
            return this;
         }

         public BngProto.Endpoint.Builder setEndpointBytes(ByteString value) {
            this.copyOnWrite();
            BngProto.Endpoint.setEndpointBytesOf(this.instance, value);
            return this;
         }

         public String getCalsign() {
            return this.instance.getCalsign();
         }

         public ByteString getCalsignBytes() {
            return this.instance.getCalsignBytes();
         }

         public BngProto.Endpoint.Builder setCalsign(String value) {
            this.copyOnWrite();
            BngProto.Endpoint.setCalsignOf(this.instance, value);
            return this;
         }

         public BngProto.Endpoint.Builder clearCalsign() {
            this.copyOnWrite();
            BngProto.Endpoint.clearCalsignOf(this.instance);
            return this;
         }

         public BngProto.Endpoint.Builder setCalsignBytes(ByteString value) {
            this.copyOnWrite();
            BngProto.Endpoint.setCalsignBytesOf(this.instance, value);
            return this;
         }
      }
   }

   public interface EndpointOrBuilder extends MessageLiteOrBuilder {
      String getEndpoint();

      ByteString getEndpointBytes();

      String getCalsign();

      ByteString getCalsignBytes();
   }
}
