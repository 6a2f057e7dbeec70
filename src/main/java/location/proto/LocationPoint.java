package location.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class LocationPoint extends GeneratedMessageLite<LocationPoint, LocationPoint.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    private static final LocationPoint DEFAULT_INSTANCE;
    public static final int LATITUDE_FIELD_NUMBER = 1;
    public static final int LONGITUDE_FIELD_NUMBER = 2;
    private static volatile com.google.protobuf.Parser<LocationPoint> PARSER;
    private double latitude_;
    private double longitude_;

    static {
        LocationPoint locationPoint = new LocationPoint();
        DEFAULT_INSTANCE = locationPoint;
        GeneratedMessageLite.registerDefaultInstance(LocationPoint.class, locationPoint);
    }

    public static LocationPoint getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LocationPoint defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<LocationPoint, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(LocationPoint.getDefaultInstance());
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object firstArg, Object secondArg) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0000\u0002\u0000", new Object[]{"latitude_", "longitude_"});
            case NEW_MUTABLE_INSTANCE:
                return new LocationPoint();
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                com.google.protobuf.Parser<LocationPoint> parser = PARSER;
                if (parser == null) {
                    synchronized (LocationPoint.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public double getLatitude() {
        return this.latitude_;
    }

    public double getLongitude() {
        return this.longitude_;
    }
}
