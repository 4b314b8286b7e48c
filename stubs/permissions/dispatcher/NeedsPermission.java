// Stand-in for PermissionsDispatcher's annotations (not served): markers only; the dispatcher classes
// they describe are already in the source tree.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface NeedsPermission {
    /**
     * The library's annotation also has a maxSdkVersion element.
     */
    String[] value();
}
