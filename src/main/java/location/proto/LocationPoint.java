package location.proto;

public final class LocationPoint extends c.g.g.y<LocationPoint, LocationPoint.Builder> implements c.g.g.t0 {
    private static final LocationPoint DEFAULT_INSTANCE;
    public static final int LATITUDE_FIELD_NUMBER = 1;
    public static final int LONGITUDE_FIELD_NUMBER = 2;
    private static volatile c.g.g.a1<LocationPoint> PARSER;
    private double latitude_;
    private double longitude_;

    static {
        LocationPoint locationPoint = new LocationPoint();
        DEFAULT_INSTANCE = locationPoint;
        c.g.g.y.r(LocationPoint.class, locationPoint);
    }

    public static LocationPoint getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LocationPoint defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder extends c.g.g.y.a_2<LocationPoint, Builder> implements c.g.g.t0 {
        private Builder() {
            super(LocationPoint.getDefaultInstance());
        }
    }

    @Override
    public final Object j(c.g.g.y.f_2 method, Object firstArg, Object secondArg) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new c.g.g.e1(DEFAULT_INSTANCE, "", new Object[]{"latitude_", "longitude_"});
            case 3:
                return new LocationPoint();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                c.g.g.a1<LocationPoint> parser = PARSER;
                if (parser == null) {
                    synchronized (LocationPoint.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new c.g.g.y.b_2<>(DEFAULT_INSTANCE);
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
