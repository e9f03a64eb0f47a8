/*
 * Checks the rounding that LocationEventFactory applies when it turns an Android Location into a
 * telemetry LocationEvent. The event's values are read back through its getters by reflection.
 */
package app.location;

import static org.junit.Assert.assertEquals;

import android.location.Location;

import com.mapbox.android.telemetry.LocationEvent;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LocationEventFactoryTest {

    /**
     * getDeclaredMethod finds the getter even when it is not public, and setAccessible lets invoke
     * call it; the caller casts the boxed result.
     */
    private static Object read(LocationEvent event, String getter) throws Exception {
        Method method = LocationEvent.class.getDeclaredMethod(getter);
        method.setAccessible(true);
        return method.invoke(event);
    }

    @Test
    public void truncatesToSevenDecimalsWrapsTheLongitudeAndRoundsAltitudeAndAccuracy() throws Exception {
        Location location = new Location("gps");
        location.setLatitude(12.34567899);
        // 190° lies outside the range and wraps to 190 − 360 = −170.
        location.setLongitude(190.0);
        location.setAltitude(10.6);
        location.setAccuracy(3.4f);

        LocationEvent event = LocationEventFactory.create(location, "location", "user-1");

        // 12.34567899 keeps seven decimals by truncation, giving 12.3456789 rather than the
        // rounded 12.3456790.
        assertEquals(12.3456789, (double) read(event, "getLatitude"), 1e-9);
        assertEquals(-170.0, (double) read(event, "getLongitude"), 1e-9);
        // Altitude 10.6 rounds to 11.0 and accuracy 3.4 rounds to 3.0; both are compared exactly,
        // with zero tolerance.
        assertEquals(11.0, (Double) read(event, "getAltitude"), 0);
        assertEquals(3.0f, (Float) read(event, "getAccuracy"), 0);
    }
}
