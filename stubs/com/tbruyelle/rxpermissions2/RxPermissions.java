// Stand-in for the RxPermissions library: runtime permission requests as Rx streams.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Context context;

    public RxPermissions(@NonNull Context context) {
        this.context = context;
    }

    public boolean isGranted(@NonNull String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One true when every permission is granted, else one false. */
    @NonNull
    public Observable<Boolean> request(@NonNull String... permissions) {
        return requestEach(permissions).all(permission -> permission.granted).toObservable();
    }

    /** One Permission for each of the permissions, in order. */
    @NonNull
    public Observable<Permission> requestEach(@NonNull String... permissions) {
        // An empty permission list gives an empty stream here, and true from request, where the
        // library throws IllegalArgumentException.
        return Observable.defer(() -> ask(permissions)).subscribeOn(AndroidSchedulers.mainThread());
    }

    /** Same as {@link #requestEach(String...)}. */
    @NonNull
    public Observable<Permission> p(@NonNull String... permissions) {
        return requestEach(permissions);
    }

    /**
     * Each item of the upstream asks for the permissions and is replaced by one Permission for
     * each of them, in order (the library's ensureEach).
     */
    @NonNull
    public <T> io.reactivex.ObservableTransformer<T, Permission> d(@NonNull final String... permissions) {
        return upstream -> upstream.flatMap(ignored -> requestEach(permissions));
    }

    /** Same as {@link #requestEach(String...)} for one permission. */
    @NonNull
    public Observable<Permission> o(@NonNull String permission) {
        return requestEach(permission);
    }

    private Observable<Permission> ask(String[] permissions) {
        List<Observable<Permission>> results = new ArrayList<>();
        List<String> toAsk = new ArrayList<>();
        FragmentActivity activity = findFragmentActivity(context);
        RxPermissionsFragment fragment = activity == null ? null : fragment(activity);
        for (String permission : permissions) {
            if (isGranted(permission)) {
                results.add(Observable.just(new Permission(permission, true)));
            } else if (fragment == null) {
                Activity plain = findActivity(context);
                boolean rationale = plain != null && ActivityCompat.shouldShowRequestPermissionRationale(plain, permission);
                results.add(Observable.just(new Permission(permission, false, rationale)));
            } else {
                if (!fragment.isWaiting(permission)) {
                    toAsk.add(permission);
                }
                results.add(fragment.subjectFor(permission));
            }
        }
        if (fragment != null && !toAsk.isEmpty()) {
            fragment.ask(toAsk.toArray(new String[0]));
        }
        return Observable.concat(Observable.fromIterable(results));
    }

    private static RxPermissionsFragment fragment(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    @Nullable
    private static FragmentActivity findFragmentActivity(Context context) {
        Activity activity = findActivity(context);
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    @Nullable
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
