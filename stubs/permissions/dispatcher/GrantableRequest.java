// Stand-in for PermissionsDispatcher's runtime (not served): a pending request that runs the guarded
// method once granted.
package permissions.dispatcher;

public interface GrantableRequest extends PermissionRequest {
    void grant();
}
