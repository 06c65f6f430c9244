/*
 * Maps a weather service code (jisu "img") to an icon: sun, cloud, rain, snow, fog/dust/haze, or
 * unknown.
 */
package unnamed;

import com.alteno.bus.mchgj.R;

public final class WeatherIconUtils {

    public static int getIconRes(int code) {
        if (code == 0) {
            return R.drawable.weather_sun;
        }
        if (code == 1 || code == 2) {
            return R.drawable.weather_cloud;
        }
        // Checked before rain, since 20 (sandstorm) lies inside the rain range 19-25.
        if (code == 18 || code == 20 || (code >= 29 && code <= 36) || code == 49 || (code >= 53 && code <= 58)) {
            return R.drawable.weather_fog;
        }
        if ((code >= 3 && code <= 12) || (code >= 19 && code <= 25)) {
            return R.drawable.weather_rain;
        }
        if ((code >= 13 && code <= 17) || (code >= 26 && code <= 28)) {
            return R.drawable.weather_snow;
        }
        return R.drawable.weather_unknown;
    }
}
