/*
 * Compares two dotted version strings numerically and reports whether the first is strictly newer.
 */
package app.common;

public abstract class VersionUtils {
    /**
     * A part that is not all digits makes the result false, and so do equal versions; missing
     * trailing parts count as 0. For example, "1.10" against "1.9.5" is padded to 1.10.0, and 10 >
     * 9 at the second part, so the result is true. "1.2-SNAPSHOT" against "1.2.0" compares equal
     * and gives false. A part too large for an int makes Integer.parseInt throw.
     */
    public static boolean isNewerVersion(String versionOne, String versionTwo) {
        versionOne = versionOne.replace("-SNAPSHOT", "").trim(); // to remove snapshot and trim the white space

        // Padding a two-part version to three parts does not change the result, because missing
        // parts already compare as 0.
        if (versionOne.matches("([0-9]*)\\.([0-9]+)")) {
            versionOne += ".0"; // fix for cases like 1.2
        }

        versionTwo = versionTwo.replace("-SNAPSHOT", "").trim();

        if (versionTwo.matches("([0-9]*)\\.([0-9]+)")) {
            versionTwo += ".0";
        }

        String[] vals1 = versionOne.split("\\.");
        for (String str : vals1) {
            if (!str.matches("^[0-9]+$")) {
                return false;
            }
        }

        String[] vals2 = versionTwo.split("\\.");
        for (String str : vals2) {
            if (!str.matches("^[0-9]+$")) {
                return false;
            }
        }

        String[] oneParts = versionOne.split("\\.");
        int[] one = new int[oneParts.length];

        for (int i = 0; i < oneParts.length; i++) {
            one[i] = Integer.parseInt(oneParts[i]);
        }

        String[] twoParts = versionTwo.split("\\.");
        int[] two = new int[twoParts.length];

        for (int i = 0; i < twoParts.length; i++) {
            two[i] = Integer.parseInt(twoParts[i]);
        }

        int oneLength = one.length;
        int twoLength = two.length;
        int maxLength = Math.max(oneLength, twoLength);

        for (int i = 0; i < maxLength; i++) {
            int oneValue = i < oneLength ? one[i] : 0;
            int twoValue = i < twoLength ? two[i] : 0;
            if (oneValue != twoValue) {
                return oneValue > twoValue;
            }
        }

        return false;
    }
}
