/*
 * Checks that LocationPoint's default instance is all zeros and serializes to no bytes, and that a
 * hand-built encoding of two little-endian doubles parses to latitude and longitude and serializes
 * back to the same bytes.
 */
package com.torlabex.lfxctool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import location.proto.LocationPoint;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LocationPointTest {
    @Test
    public void defaultAndRoundTrip() throws Exception {
        LocationPoint empty = LocationPoint.getDefaultInstance();
        assertEquals(0.0, empty.getLatitude(), 0);
        assertEquals(0, empty.toByteArray().length);

        // 18 bytes: a one-byte tag before each 8-byte double, 1 + 8 + 1 + 8.
        byte[] bytes = ByteBuffer.allocate(18).order(ByteOrder.LITTLE_ENDIAN).put((byte) 0x09).putDouble(23.5).put((byte) 0x11).putDouble(90.25).array();
        LocationPoint p = empty.getParserForType().parseFrom(bytes);
        assertEquals(23.5, p.getLatitude(), 0);
        assertEquals(90.25, p.getLongitude(), 0);
        assertArrayEquals(bytes, p.toByteArray());
    }
}
