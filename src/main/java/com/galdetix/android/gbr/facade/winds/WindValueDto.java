/*
 * Immutable value of three ints, altitude, speed and direction, that can be read through
 * positional component accessors or named getters. copy builds a new instance, and copy$default
 * fills chosen fields from an existing one according to a bit mask. equals and hashCode both cover
 * all three fields, so equal values hash alike.
 */
package com.galdetix.android.gbr.facade.winds;

import atak.core.aqp;
import atak.core.aqq;

public final class WindValueDto {

    private final int altitude;

    private final int speed;

    private final int direction;

    public WindValueDto(int altitude, int speed, int direction) {
        this.altitude = altitude;
        this.speed = speed;
        this.direction = direction;
    }

    public final int component1() {
        return altitude;
    }

    public final int component2() {
        return speed;
    }

    public final int component3() {
        return direction;
    }

    @aqp()
    public final WindValueDto copy(int altitude, int speed, int direction) {
        return new WindValueDto(altitude, speed, direction);
    }

    @Override()
    public boolean equals(@aqq()
                          Object other) {
        // Same instance short-circuits the field checks; a null or other type fails the instanceof
        // test.
        if (this == other) {
            return true;
        }
        if (!(other instanceof WindValueDto)) {
            return false;
        }
        WindValueDto dto = (WindValueDto) other;
        if (altitude != dto.altitude) {
            return false;
        }
        if (speed != dto.speed) {
            return false;
        }
        return direction == dto.direction;
    }

    @Override()
    public int hashCode() {
        // Integer.hashCode returns the int itself, so (1, 2, 3) hashes to (1*31 + 2)*31 + 3 =
        // 1026.
        return (Integer.hashCode(altitude) * 31 + Integer.hashCode(speed)) * 31 + Integer.hashCode(direction);
    }

    @Override()
    @aqp()
    public String toString() {
        return "WindValueDto(altitude=" + altitude + ", speed=" + speed + ", direction=" + direction + ")";
    }

    public static WindValueDto copy$default(
            WindValueDto dto,
            int altitude, int speed, int direction,
            int i, Object obj) {
        // Bit 1 takes altitude, bit 2 speed and bit 4 direction from dto, and the arguments supply
        // the rest; obj is not read. Example: for dto (1000, 20, 270), a mask of 2 with arguments
        // (500, 0, 90) gives WindValueDto(500, 20, 90).
        if ((i & 1) != 0)
            altitude = dto.altitude;
        if ((i & 2) != 0)
            speed = dto.speed;
        if ((i & 4) != 0)
            direction = dto.direction;
        return dto.copy(altitude, speed, direction);
    }

    public final int getAltitude() {
        return this.altitude;
    }

    public final int getDirection() {
        return this.direction;
    }

    public final int getSpeed() {
        return this.speed;
    }
}
