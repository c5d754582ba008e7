/**
 * Stand-in for EasyPermissions 0.x's AfterPermissionGranted (the support-library-era version is not
 * served by any registry): marks the method that EasyPermissions runs again once every permission of
 * the request with this code has been granted.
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
