/*
 * requestPermissions either asks the system directly or first shows a rationale dialog. It routes
 * the request to the Fragment or Activity API. The host's own onRequestPermissionsResult must
 * forward the system's answer to the static onRequestPermissionsResult here, which splits it into
 * granted and denied lists. Each receiver gets those lists, and when all are granted its annotated
 * methods run. Every object argument must be an Activity or a support Fragment; any other type
 * fails on the Activity cast.
 */
package com.belvitro.base.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * Runtime permissions for activities and support fragments: check, request (after the rationale
 * when the system says to show one), dispatch the result to PermissionCallbacks and, when every
 * permission of a request is granted, run the receiver's @AfterPermissionGranted method for that
 * request code.
 */
public class EasyPermissions {

    /**
     * Extends the system result callback, so an implementing host already has the
     * onRequestPermissionsResult it must forward from.
     */
    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {

        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        // Below Android M permissions are granted at install, so no check is made. An empty perms
        // list also returns true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the system for perms; the answer arrives in the onRequestPermissionsResult of object.
     *
     * @param object an Activity or a support Fragment, which receives the result
     */
    public static void requestPermissions(final Object object, String rationale, final int requestCode,
                                          final String... perms) {
        boolean shouldShowRationale = false;
        for (String perm : perms) {
            // The || short-circuits, so once one permission needs a rationale the rest are not
            // queried.
            shouldShowRationale = shouldShowRationale || shouldShowRequestPermissionRationale(object, perm);
        }
        if (shouldShowRationale) {
            // The dialog cannot be canceled, so the user must choose. OK sends the request; Cancel
            // reports every permission as denied without asking the system.
            new AlertDialog.Builder(getActivity(object))
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            executePermissionsRequest(object, perms, requestCode);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (object instanceof PermissionCallbacks) {
                                ((PermissionCallbacks) object).onPermissionsDenied(requestCode, Arrays.asList(perms));
                            }
                        }
                    })
                    .show();
        } else {
            executePermissionsRequest(object, perms, requestCode);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // This assumes grantResults is as long as permissions. For example, [CAMERA, STORAGE] with
        // [GRANTED, DENIED] gives granted [CAMERA] and denied [STORAGE], so both callbacks fire
        // and no annotated method runs.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object object : receivers) {
            if (object instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) object).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) object).onPermissionsDenied(requestCode, denied);
                }
            }
            // Runs only when every permission was granted and there was at least one; an empty
            // result runs nothing. This also applies to receivers that do not implement
            // PermissionCallbacks.
            if (!granted.isEmpty() && denied.isEmpty()) {
                runAnnotatedMethods(object, requestCode);
            }
        }
    }

    /**
     * True when at least one of the denied permissions was denied with "don't ask again", so only
     * the app's settings page can grant it.
     */
    public static boolean somePermissionPermanentlyDenied(Object object, List<String> deniedPermissions) {
        for (String perm : deniedPermissions) {
            // For a permission that was just denied, no rationale from the system means no further
            // dialog will be shown for it.
            if (!shouldShowRequestPermissionRationale(object, perm)) {
                return true;
            }
        }
        return false;
    }

    private static boolean shouldShowRequestPermissionRationale(Object object, String perm) {
        // The Fragment check comes first; every other object is treated as an Activity.
        if (object instanceof Fragment) {
            return ((Fragment) object).shouldShowRequestPermissionRationale(perm);
        }
        return ActivityCompat.shouldShowRequestPermissionRationale((Activity) object, perm);
    }

    private static void executePermissionsRequest(Object object, String[] perms, int requestCode) {
        if (object instanceof Fragment) {
            ((Fragment) object).requestPermissions(perms, requestCode);
        } else {
            ActivityCompat.requestPermissions((Activity) object, perms, requestCode);
        }
    }

    private static Activity getActivity(Object object) {
        if (object instanceof Fragment) {
            return ((Fragment) object).getActivity();
        }
        return (Activity) object;
    }

    private static void runAnnotatedMethods(Object object, int requestCode) {
        // getDeclaredMethods covers only the receiver's own class, not its superclasses.
        // setAccessible lets private methods run. A method runs only if it has no parameters and
        // matches the request code.
        for (Method method : object.getClass().getDeclaredMethods()) {
            AfterPermissionGranted ann = method.getAnnotation(AfterPermissionGranted.class);
            if (ann != null && ann.value() == requestCode && method.getParameterTypes().length == 0) {
                try {
                    method.setAccessible(true);
                    method.invoke(object);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    // Any failure, including an exception thrown by the method itself, is rethrown
                    // as unchecked with the method's name.
                    throw new RuntimeException("Cannot run " + method.getName(), e);
                }
            }
        }
    }
}
