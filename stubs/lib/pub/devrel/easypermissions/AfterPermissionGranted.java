/*
 * Stand-in for EasyPermissions' @AfterPermissionGranted (the served EasyPermissions takes AndroidX
 * fragments, this app's code uses the support library's): marks the method to run again once the
 * permissions of this request code are granted.
 */
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
