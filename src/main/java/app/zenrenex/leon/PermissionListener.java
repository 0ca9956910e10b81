/*
 * Told whether a reload of permissions and defaults ended with OK.
 */
package app.zenrenex.leon;

public interface PermissionListener {
    void onFailure();

    void onSuccess();

}
