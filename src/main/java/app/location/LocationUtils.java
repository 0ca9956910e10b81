package app.location;

import android.location.Location;

public abstract class LocationUtils {

    /**
     * Longitude comes before latitude for each point. The radius is in miles, and multiplying by
     * 1609 converts to meters, truncated: one degree of latitude gives about 111,170.
     */
    public static int haversineMeters(double lon1, double lat1, double lon2, double lat2) {
        final double earthRadiusMiles = 3958.75;
        final double dLat = Math.toRadians(lat2 - lat1);
        final double dLng = Math.toRadians(lon2 - lon1);
        final double sindLat = Math.sin(dLat / 2);
        final double sindLng = Math.sin(dLng / 2);
        final double a = sindLat * sindLat
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * sindLng * sindLng;
        final double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        final double distance = earthRadiusMiles * c;

        return (int) (distance * 1609);
    }

    /** Determines whether one Location reading is better than the current Location fix
     * @param location  The new Location that you want to evaluate
     * @param currentBestLocation  The current Location fix, to which you want to compare the new one
     */
    public static boolean isBetterLocation(Location location, Location currentBestLocation) {
        // location must be non-null. Only currentBestLocation may be null.
        if (currentBestLocation == null) {
            // If there is no previous location, this is clearly better
            return true;
        }

        // 检查时间
        long timeDelta = location.getTime() - currentBestLocation.getTime();
        // 120000 ms is two minutes.
        boolean isSignificantlyNewer = timeDelta > 120000L;
        boolean isSignificantlyOlder = timeDelta < -120000L;
        // Equal timestamps count as not newer, so such a reading wins only by being more accurate.
        boolean isNewer = timeDelta > 0;

        // 如果超过2分钟，就判定为新地点
        if (isSignificantlyNewer) {
            return true;
        // 如果超过2分钟以前，就判定为旧地点
        } else if (isSignificantlyOlder) {
            return false;
        }

        // 检查精确度
        int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;   // 200 meters

        // 检查这两个位置是否来自同一个提供商
        boolean isFromSameProvider = isSameProvider(location.getProvider(),
                currentBestLocation.getProvider());

        /*
            保留之前的位置，除非：
            - 新地点更精确。
            - 新地点更新，并且精确度没有降低。
            - 新地点来自相同的提供商，精确度没有明显降低，并且比之前的地点更新。
         */
        return isMoreAccurate
                || (isNewer
                    &&
                    ! isLessAccurate)
                || (isNewer
                    &&
                    ! isSignificantlyLessAccurate
                    &&
                    isFromSameProvider)
                ;
    }

    /** Checks whether two providers are the same */
    public static boolean isSameProvider(String provider1,
                                          String provider2) {
        // Two null providers count as the same.
        if (provider1 == null) {
            return provider2 == null;
        }
        return provider1.equals(provider2);
    }

}
