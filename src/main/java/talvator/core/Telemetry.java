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

public final class Telemetry {
  private Telemetry() {
  }

  public static void registerExtensions(ExtensionRegistryLite registry) {
  }

  public interface VelocityOrBuilder extends MessageLiteOrBuilder {
    double getSpeed();

    double getCourse();
  }

  public static final class Velocity extends GeneratedMessageLite<Velocity, Velocity.Builder>
      implements VelocityOrBuilder {
    public static final int FIELD_SPEED_NUMBER = 1;
    public static final int FIELD_COURSE_NUMBER = 2;
    private static final Velocity DEFAULT_INSTANCE = new Velocity();
    private static volatile Parser<Velocity> PARSER;
    // Field names are looked up by the protobuf runtime through the message info
    private double speed_;
    private double course_;

    static {
      registerDefaultInstance(Velocity.class, DEFAULT_INSTANCE);
    }

    private Velocity() {
    }

    private void setSpeed(double value) {
      this.speed_ = value;
    }

    private void setCourse(double value) {
      this.course_ = value;
    }

    static void clearSpeedOf(Velocity instance) {
      instance.clearSpeed();
    }

    static void clearCourseOf(Velocity instance) {
      instance.clearCourse();
    }

    static void setSpeedOf(Velocity instance, double value) {
      instance.setSpeed(value);
    }

    static void setCourseOf(Velocity instance, double value) {
      instance.setCourse(value);
    }

    static Velocity defaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private void clearSpeed() {
      this.speed_ = 0.0D;
    }

    private void clearCourse() {
      this.course_ = 0.0D;
    }

    public static Velocity getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
      return (Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Velocity prototype) {
      return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static Velocity readDelimited(InputStream input) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Velocity readDelimited(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velocity read(ByteString data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velocity read(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velocity read(CodedInputStream input) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velocity read(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velocity read(InputStream input) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Velocity read(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Velocity read(ByteBuffer data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velocity read(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Velocity read(byte[] data) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Velocity read(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Parser<Velocity> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    @Override
    public double getSpeed() {
      return this.speed_;
    }

    @Override
    public double getCourse() {
      return this.course_;
    }

    protected final Object dynamicMethod(MethodToInvoke method, Object arg0,
        Object arg1) {
      switch (method) {
        case GET_MEMOIZED_IS_INITIALIZED: {
          return Byte.valueOf((byte) 1);
        }
        case NEW_MUTABLE_INSTANCE: {
          return new Velocity();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          Object[] objects = {
              "speed_",
              "course_"
          };
          return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0000\u0002\u0000", objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<Velocity> parser = PARSER;
          if (parser == null) {
            synchronized (Velocity.class) {
              parser = PARSER;
              if (parser == null) {
                PARSER = parser = new DefaultInstanceBasedParser<Velocity>(DEFAULT_INSTANCE);
              }
            }
          }
          return parser;
        }
      }
      throw null;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<Velocity, Builder>
        implements VelocityOrBuilder {
      private Builder() {
        super(Velocity.defaultInstance());
      }

      @Override
      public double getSpeed() {
        return this.instance.getSpeed();
      }

      @Override
      public double getCourse() {
        return this.instance.getCourse();
      }

      public Builder clearSpeed() {
        this.copyOnWrite();
        Velocity.clearSpeedOf(this.instance);
        return this;
      }

      public Builder clearCourse() {
        this.copyOnWrite();
        Velocity.clearCourseOf(this.instance);
        return this;
      }

      public Builder setSpeed(double value) {
        this.copyOnWrite();
        Velocity.setSpeedOf(this.instance, value);
        return this;
      }

      public Builder setCourse(double value) {
        this.copyOnWrite();
        Velocity.setCourseOf(this.instance, value);
        return this;
      }
    }
  }
}
